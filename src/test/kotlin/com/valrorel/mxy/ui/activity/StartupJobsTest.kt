/*
 * These tests drive the app's start-up through AppStart and check the results in several places:
 * SpUtils preferences, AppSettingHelper, the events recorded by StandInServer, and the intents
 * Robolectric captured. Each test begins with AppStart.launch or AppStart.open and ends with
 * AppStart.stop in tearDown. Popups are found by searching the shown dialogs. Deep links are
 * checked by collecting all the activity starts that a splash intent causes. The notification
 * helper's static message is cleared before each test, because its value survives from one test to
 * the next.
 */
package com.valrorel.mxy.ui.activity

import android.content.Intent
import android.provider.Settings
import android.view.inputmethod.InputMethodInfo
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.drasalio.android.base.utils.SpUtils
import com.valrorel.mxy.AppSettingHelper
import com.valrorel.mxy.AppStart
import com.valrorel.mxy.R
import com.valrorel.mxy.constant.UserCache
import com.valrorel.mxy.push.NotificationClickHelper
import com.valrorel.mxy.standin.StandInServer
import com.valrorel.mxy.ui.activity.guide.user.CreatKeyBoradActivity
import com.valrorel.mxy.ui.activity.guide.user.GuideKeyboardTypeActivity
import com.valrorel.mxy.ui.activity.guide.user.GuideSelectTagActivity
import com.valrorel.mxy.ui.activity.guide.user.GuideUserBirthActivity
import com.valrorel.mxy.ui.activity.guide.user.GuideUserSexActivity
import com.valrorel.mxy.ui.activity.keyboard.GuideKeyBoardActivity
import com.valrorel.mxy.ui.activity.keyboard.KeyBoardExperienceActivity
import com.valrorel.mxy.ui.activity.login.LoginActivity
import com.valrorel.mxy.ui.activity.main.MainActivity
import com.valrorel.mxy.ui.activity.tagmanager.TagManagerActivity
import com.valrorel.mxy.ui.activity.webview.WebViewActivity
import com.valrorel.mxy.ui.pop.MxyConfirmDialog
import com.valrorel.mxy.ui.pop.PopupSplash
import com.valrorel.mxy.ui.pop.PopupSplash_2
import com.valrorel.mxy.utils.OpenMainParam
import com.lxj.xpopup.core.BasePopupView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Jobs 1-6: launch and privacy, deep links, main-screen start-up, the guide, enabling the keyboard. */
@RunWith(RobolectricTestRunner::class)
class StartupJobsTest {
    @Before
    fun setUp() {
        // the app's singletons outlive a test's Application
        NotificationClickHelper.mNotificationMessage = null
    }

    @After
    fun tearDown() {
        AppStart.stop()
    }

    /**
     * Looks through the shown dialogs from newest to oldest and returns the first BasePopupView in
     * a dialog's view tree. When a second popup is stacked on the first, the newer one is
     * returned.
     */
    private fun popup(): BasePopupView? = ShadowDialog.getShownDialogs().asReversed()
        .firstNotNullOfOrNull { d -> d.window?.decorView?.let { AppStart.find(it) { v -> v is BasePopupView } as BasePopupView? } }

    /** Job 1: first start shows the privacy popup; agreeing loads the settings and opens the guide. */
    @Test
    fun firstStartAgreeLoadsSettingsAndOpensGuide() {
        // With agree = false the launch is expected to stop at the privacy popup, which the next
        // assertion checks.
        val splash = AppStart.launch(agree = false)
        assertTrue(splash is SplashActivity)
        assertTrue(popup() is PopupSplash)
        // The == true comparison treats a stored value that is missing the same as false.
        assertFalse(SpUtils.getBoolean("first_agreement", false) == true)
        AppStart.click(R.id.shapeButton)
        // Waits until agreeing has started some new activity; the next assertion then checks which
        // one it is.
        assertTrue(AppStart.waitFor { AppStart.next() != null })
        assertTrue(AppStart.current is GuideKeyboardTypeActivity)
        assertEquals(true, SpUtils.getBoolean("first_agreement", false))
        assertEquals("已有 1,000,000+ 用户用它聊得更好", AppSettingHelper.getAppSettingByKey("satisfied_user_text", ""))
        assertTrue(AppStart.waitFor { StandInServer.events().any { it.get("event_code")?.asString == "mi_newUser_protocol_page" } })
        assertTrue(StandInServer.events().any { it.get("event")?.asString == "active_event" })
    }

    /** Job 1: the privacy popup's 《用户协议》 is a link that opens the agreement page. */
    @Test
    fun privacyPopupLinksOpenTheAgreement() {
        AppStart.launch(agree = false)
        val tips = AppStart.view<TextView>(R.id.splashTipsTv)
        assertTrue(tips.isShown && tips.width > 0 && tips.height > 0)
        assertTrue(tips.text.contains("《隐私政策》"))
        // Position of the user-agreement link in the spanned text; the single ClickableSpan over
        // its first character is the one that gets clicked.
        val at = tips.text.indexOf("《用户协议》")
        // what LinkMovementMethod does for a finger on the link (Robolectric's text layout can't place one)
        (tips.text as android.text.Spanned).getSpans(at, at + 1, android.text.style.ClickableSpan::class.java).single().onClick(tips)
        val page = AppStart.next()
        assertTrue(page is WebViewActivity)
        // The agreement page receives its title through the "title" extra.
        assertEquals("用户协议", page!!.intent.getStringExtra("title"))
    }

    /** Job 1: rejecting shows the second popup, rejecting again ends the app; no server, no-network dialog. */
    @Test
    fun rejectTwiceEndsAppAndNoServerShowsNoNetworkDialog() {
        val splash = AppStart.launch(agree = false)
        // The first cancel replaces PopupSplash with PopupSplash_2; the second cancel, on that
        // popup, finishes the splash without storing the agreement.
        AppStart.click(R.id.cancel_button)
        assertTrue(popup() is PopupSplash_2)
        AppStart.click(R.id.cancel_button)
        assertTrue(splash.isFinishing)
        assertFalse(SpUtils.getBoolean("first_agreement", false) == true)

        // A new launch with nothing agreed shows the privacy popup again. The server is stopped
        // before agreeing, so the start-up requests fail and the no-network dialog appears instead
        // of the guide.
        val again = AppStart.open(app().packageManager.getLaunchIntentForPackage(app().packageName)!!)
        StandInServer.stop()
        AppStart.click(R.id.shapeButton)
        assertTrue(AppStart.waitFor { popup() is MxyConfirmDialog })
        assertEquals("当前网络不可用,请检查网络设置", AppStart.view<TextView>(R.id.tv_content).text.toString())
        // The splash stays open while the dialog is shown; only the dialog's cancel button
        // finishes it.
        assertTrue(again is SplashActivity && !again.isFinishing)
        AppStart.click(R.id.tv_cancel)
        assertTrue(again.isFinishing)
    }

    private fun app() = AppStart.app

    /**
     * Opens SplashActivity with an OpenMainParam of the given type plus string extras, waits for
     * at least one activity start, then returns the last intent started. That intent is the screen
     * the link ends on. The result is null if nothing started within the wait, because the wait's
     * result is ignored.
     */
    private fun deepLink(type: Int, vararg extras: Pair<String, String>): Intent? {
        val intent = Intent(app(), SplashActivity::class.java).putExtra(OpenMainParam.KEY, OpenMainParam(type))
        extras.forEach { intent.putExtra(it.first, it.second) }
        AppStart.open(intent)
        AppStart.waitFor { shadowOf(app()).peekNextStartedActivity() != null }
        var last: Intent? = null
        // Each call to nextStartedActivity removes one intent and returns null once the queue is
        // empty. The loop therefore keeps the final intent and leaves the queue empty for the next
        // deepLink call.
        while (true) last = shadowOf(app()).nextStartedActivity ?: break
        return last
    }

    /** Job 2: each openMainParam type opens its screen; type 6 opens login while logged out. */
    @Test
    fun deepLinksOpenTheirScreens() {
        AppStart.launch()
        assertEquals(TagManagerActivity::class.java.name, deepLink(OpenMainParam.OPEN_MY_TAG)?.component?.className)
        val web = deepLink(OpenMainParam.OPEN_WEB_TAG, "title" to "帮助", "url" to "https://api.prod.example/help/android")!!
        assertEquals(WebViewActivity::class.java.name, web.component?.className)
        assertEquals("https://api.prod.example/help/android", web.getStringExtra("url"))
        assertEquals(GuideKeyBoardActivity::class.java.name, deepLink(OpenMainParam.OPEN_KEYBOARD_HELP_PAGE)?.component?.className)
        assertEquals(LoginActivity::class.java.name, deepLink(OpenMainParam.OPEN_LOGIN)?.component?.className)
        val main = deepLink(OpenMainParam.OPEN_MAIN)!!
        assertEquals(MainActivity::class.java.name, main.component?.className)
        // OPEN_MAIN must open the first tab; a value of -1 here would mean the KEY_INDEX extra was
        // missing.
        assertEquals(0, main.getIntExtra(MainActivity.KEY_INDEX, -1))
    }

    /** Job 4: keyboard type, sex, birthday and tags lead to creating the keyboard, with the answers kept. */
    @Test
    fun newUserGuideKeepsAnswersAndCreatesKeyboard() {
        AppStart.launch()
        assertTrue(AppStart.current is GuideKeyboardTypeActivity)
        // Choosing bg_kb_job here, then cl_girl and the preset birthday, produces the type 2,
        // gender 0 and birth entries checked in guide_config at the end.
        AppStart.click(R.id.bg_kb_job)
        AppStart.click(R.id.bt_next)
        assertTrue(AppStart.next() is GuideUserSexActivity)
        AppStart.click(R.id.cl_girl)
        AppStart.click(R.id.bt_next)
        assertTrue(AppStart.next() is GuideUserBirthActivity)
        AppStart.click(R.id.bt_next)
        assertTrue(AppStart.next() is GuideSelectTagActivity)
        val rv = AppStart.view<RecyclerView>(R.id.rv)
        // Waits for both the data and a laid-out first row, because that row's view is clicked
        // below.
        assertTrue(AppStart.waitFor { (rv.adapter?.itemCount ?: 0) > 0 && rv.findViewHolderForAdapterPosition(0) != null })
        AppStart.click(R.id.bt_next) // no tag chosen: stays
        assertTrue(AppStart.next() == null)
        AppStart.click(rv.findViewHolderForAdapterPosition(0)!!.itemView)
        AppStart.idle()
        AppStart.click(R.id.bt_next)
        val create = AppStart.next()
        assertTrue(create is CreatKeyBoradActivity)
        // the Lottie animation whose end opens the VIP offer does not finish under Robolectric
        val config = SpUtils.getString("guide_config", "")!!
        assertTrue(config, config.contains("\"type\":\"2\"") && config.contains("\"gender\":\"0\"") && config.contains("birth"))
    }

    /** Job 5: the tutorial opens the input-method settings and moves on once the IME is enabled. */
    @Test
    fun enableKeyboardTutorialMovesOnOnceEnabled() {
        AppStart.launch()
        val guide = AppStart.open(Intent(app(), GuideKeyBoardActivity::class.java))
        // bt_one opens the system input-method settings. Coming back from them is simulated by
        // calling onWindowFocusChanged(true).
        AppStart.click(R.id.bt_one)
        assertEquals(Settings.ACTION_INPUT_METHOD_SETTINGS, shadowOf(app()).nextStartedActivity?.action)
        // While the keyboard is not enabled, regaining focus has to leave the tutorial open.
        guide.onWindowFocusChanged(true)
        AppStart.idle()
        assertFalse(guide.isFinishing)
        // Makes the app's keyboard service both an enabled input method and the default one. With
        // both in place, the next focus change finishes the tutorial and opens the experience
        // page.
        val info = InputMethodInfo(app().packageName, "com.valrorel.mxy.input.MxyKeyboardService", "mxy", null)
        shadowOf(app().getSystemService(InputMethodManager::class.java)).setEnabledInputMethodInfoList(listOf(info))
        Settings.Secure.putString(app().contentResolver, Settings.Secure.DEFAULT_INPUT_METHOD, info.id)
        guide.onWindowFocusChanged(true)
        AppStart.idle()
        assertTrue(guide.isFinishing)
        assertTrue(AppStart.next() is KeyBoardExperienceActivity)
    }
}
