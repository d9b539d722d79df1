/*
 * Robolectric tests of the in-app web page: which URL it loads and how its JavaScript interface
 * named android answers the page. The first test signs in and opens help from the Mine tab. It
 * then drives the bridge through user info, share, buy, a paySuccess callback over LiveEventBus, a
 * link to another host, and back. The second test opens a page for an MxyActivity while signed
 * out. Both tests find the WebView by walking the page's container.
 */
package com.valrorel.mxy.ui.activity.webview

import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import com.jeremyliao.liveeventbus.LiveEventBus
import com.valrorel.mxy.AppStart
import com.valrorel.mxy.R
import com.valrorel.mxy.constant.UserCache
import com.valrorel.mxy.entity.VipPackagesBean
import com.valrorel.mxy.ui.activity.login.LoginActivity
import com.valrorel.mxy.ui.activity.vip.CommonPayActivity
import com.valrorel.mxy.ui.fragment.mine.MineFragment
import com.valrorel.mxy.ui.activity.webview.common.JavaScriptToAndroid
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class WebH5ActivityTest {
    @After fun tearDown() = AppStart.stop()

    /**
     * Depth-first search: returns v when it is a WebView, else the first WebView found among its
     * descendants in child order, or null when there is none.
     */
    private fun webView(v: View): WebView? = v as? WebView ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { webView(g.getChildAt(it)) } }

    /** Job 23: the help centre from Mine loads its URL, and the page's calls to `android` are answered. */
    @Test
    fun helpCentreLoadsAndTheBridgeAnswersThePage() {
        val main = AppStart.signedInMain()
        // Switches to the third tab without animation, then idles 600 ms so its fragment exists
        // before the search below.
        main.setCurrentItem(2, false); AppStart.idle(600)
        AppStart.click((main.supportFragmentManager.fragments.first { it is MineFragment } as MineFragment).mBinding.clKefu)
        AppStart.idle(600)
        val page = AppStart.next() as WebH5Activity
        val web = webView(page.mBinding.llWebViewContainer)!!
        assertEquals("https://api.prod.example/help/android", shadowOf(web).lastLoadedUrl)
        val android = shadowOf(web).getJavascriptInterface("android") as JavaScriptToAndroid

        val token = UserCache.authTouristBean!!
        // Expected user info is the token type, the access token, 0 and the version string, joined
        // by commas.
        assertEquals("${token.tokenType},${token.accessToken},0,v1.5.6", android.getUserInfo())

        // the page calls the bridge on its own thread, not the main one
        Thread { android.shareAction("""{"link":"https://api.prod.example/activity/1","title":"t","desc":"d","icon":"https://assets.example/i.png"}""") }
            .apply { start(); join() }
        AppStart.idle(600)
        assertEquals(View.VISIBLE, AppStart.view<View>(R.id.tv_wx).visibility)

        android.buyAction("""{"id":2,"payMethod":"wx"}""")
        val pay = shadowOf(page).nextStartedActivity
        assertEquals(CommonPayActivity::class.java.name, pay.component?.className)
        // For this wx purchase the intent carries pay_type "9" and pay_way 0; the second test
        // shows that alipay gives pay_way 1.
        assertEquals("9", pay.getStringExtra("pay_type"))
        assertEquals(0, pay.getIntExtra("pay_way", -1))
        assertEquals(2, (pay.getSerializableExtra("bean") as VipPackagesBean).id)

        LiveEventBus.get<String>("finish_pay_h5").post("1")
        AppStart.idle()
        // The "1" posted on finish_pay_h5 must reach the page as the call paySuccess("1") once the
        // looper has run.
        assertEquals("paySuccess(\"1\")", shadowOf(web).lastEvaluatedJavascript)

        // a link followed to another site gets no token
        web.loadUrl("https://elsewhere.example/page")
        assertEquals("", android.getUserInfo())

        android.backAction()
        assertTrue(page.isFinishing)
    }

    /** An activity page passes its activity id into the purchase; logged out, getUserInfo opens login and gives nothing. */
    @Test
    fun activityPageBuysWithItsIdAndLoggedOutUserInfoOpensLogin() {
        AppStart.launch()
        val activity = com.google.gson.Gson().fromJson(
            """{"id":1,"name":"节日特惠","inner_link":"https://api.prod.example/activity/1"}""", com.valrorel.mxy.entity.MxyActivity::class.java)
        WebH5Activity.startWebH5Activity(AppStart.current, 3, mxyActivity = activity)
        val page = AppStart.next() as WebH5Activity
        val web = webView(page.mBinding.llWebViewContainer)!!
        assertEquals("https://api.prod.example/activity/1", shadowOf(web).lastLoadedUrl)
        val android = shadowOf(web).getJavascriptInterface("android") as JavaScriptToAndroid

        // Signed out, getUserInfo gives an empty string and also starts LoginActivity, which is
        // checked next.
        assertEquals("", android.getUserInfo())
        assertEquals(LoginActivity::class.java.name, shadowOf(page).nextStartedActivity.component?.className)

        android.buyAction("""{"id":5,"payMethod":"alipay"}""")
        val pay = shadowOf(page).nextStartedActivity
        assertEquals(1, pay.getIntExtra("pay_way", -1))
        assertEquals(1, (pay.getSerializableExtra("bean") as VipPackagesBean).activityId)
    }
}
