package com.valrorel.mxy.ui.activity.login

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.drasalio.android.base.utils.SpUtils
import com.valrorel.mxy.AccountSteps
import com.valrorel.mxy.AppStart
import com.valrorel.mxy.R
import com.valrorel.mxy.constant.UserCache
import com.valrorel.mxy.standin.StandInServer
import com.valrorel.mxy.view.HomeTagToneListView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

/** Job 7, login; and a check of the stand-in server through it. */
@RunWith(RobolectricTestRunner::class)
class LoginActivityTest {
    private val phone = "13800138000"

    @After
    fun tearDown() = AppStart.stop()

    /**
     * From the guide's login link, the phone and the code the stand-in server sent sign in and the
     * token is stored; the next start's home screen shows the tags the server gave the account.
     */
    @Test
    fun smsCodeSignsInAndHomeShowsTheServersTags() {
        AppStart.launch()
        AppStart.click(R.id.to_login)
        val login = AppStart.next() as LoginActivity
        AppStart.type(R.id.loginDialogEtPhoneNumber, phone)
        AppStart.click(R.id.loginDialogTvGetCode)
        assertTrue(AppStart.waitFor { StandInServer.smsCode(phone) != null })
        AppStart.type(R.id.loginDialogEtCode, StandInServer.smsCode(phone)!!)
        AppStart.click(R.id.loginDialogCbAgreement)
        AppStart.click(R.id.loginDialogTvConfirmBtn)

        assertTrue(AppStart.waitFor { login.isFinishing })
        assertTrue(UserCache.isLogin())
        assertEquals(phone, UserCache.accountBean!!.phone)
        val (status, _) = AccountSteps.server("GET", "api/facades/account", AccountSteps.authorization())
        assertEquals(200, status)
        assertEquals("phone_number", SpUtils.getString("login_way", ""))

        val main = AppStart.main()
        val shown = { tagTitles(main.findViewById<HomeTagToneListView>(R.id.rc_home_tag_tone_list)!!) }
        AppStart.waitFor { shown() == listOf("幽默", "高情商", "暖心") }
        assertEquals(listOf("幽默", "高情商", "暖心"), shown())
    }

    /**
     * The sheet refuses a malformed phone and an unticked agreement with the app's messages, a
     * wrong code with the server's message, and WeChat login says WeChat is absent.
     */
    @Test
    fun refusals() {
        AppStart.launch()
        AppStart.open(Intent(AppStart.app, LoginActivity::class.java))
        AppStart.type(R.id.loginDialogEtPhoneNumber, "1380013")
        AppStart.click(R.id.loginDialogTvGetCode)
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast())
        assertNull(StandInServer.smsCode("1380013"))

        AppStart.type(R.id.loginDialogEtPhoneNumber, phone)
        AppStart.click(R.id.loginDialogTvGetCode)
        assertTrue(AppStart.waitFor { StandInServer.smsCode(phone) != null })
        val wrong = if (StandInServer.smsCode(phone) == "111111") "222222" else "111111"
        AppStart.type(R.id.loginDialogEtCode, wrong)
        AppStart.click(R.id.loginDialogTvConfirmBtn)
        // unticked: the tips popup asks first, and nothing is sent
        assertTrue(AppStart.view<TextView>(R.id.tv_tips).text.startsWith("请阅读并同意"))
        assertFalse(UserCache.isLogin())
        // agreeing there goes on with the same login; the server refuses the wrong code
        AppStart.click(R.id.tv_comfirm)
        assertTrue(AppStart.waitFor { ShadowToast.showedToast("验证码错误或已失效") })
        assertFalse(UserCache.isLogin())

        AppStart.click(R.id.loginDialogIvLoginWechat)
        assertEquals("请先安装微信", ShadowToast.getTextOfLatestToast())
        assertFalse(UserCache.isLogin())
    }

    /** A later 401 (the token was signed out elsewhere) logs out and opens the login again. */
    @Test
    fun unauthorizedLogsOutAndReturnsToLogin() {
        AppStart.launch()
        AppStart.signIn(phone)
        val main = AppStart.main()
        AccountSteps.server("DELETE", "api/facades/auth", AccountSteps.authorization())
        AccountSteps.lastStarted()
        main.setCurrentItem(2, false) // a tab change reloads the account
        assertTrue(AppStart.waitFor { !UserCache.isLogin() })
        AppStart.idle()
        assertEquals(LoginActivity::class.java.name, AccountSteps.lastStarted()?.component?.className)
    }

    private fun tagTitles(list: HomeTagToneListView): List<String> {
        AppStart.laidOut(list)
        return (0 until list.childCount).mapNotNull { i ->
            (list.getChildAt(i) as? ViewGroup)?.findViewById<TextView>(R.id.tv_tag_tone)?.takeIf { it.visibility == View.VISIBLE }?.text?.toString()
        }
    }
}
