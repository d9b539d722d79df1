package com.valrorel.mxy.ui.activity.setting

import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.provider.Settings
import android.widget.TextView
import com.valrorel.mxy.AccountSteps
import com.valrorel.mxy.AppStart
import com.valrorel.mxy.R
import com.valrorel.mxy.constant.UserCache
import com.valrorel.mxy.pay.WXHelper
import com.valrorel.mxy.standin.StandInServer
import com.valrorel.mxy.ui.activity.login.LoginActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

/** Job 8, account settings. */
@RunWith(RobolectricTestRunner::class)
class SettingManageActivityTest {
    private val takenPhone = "13900139000"

    @After
    fun tearDown() = AppStart.stop()

    /**
     * A WeChat account (the code WeChat hands back to WXEntryActivity) copies its id, changes its
     * nickname and binds a phone another account holds: the merge is confirmed and made.
     */
    @Test
    fun copyIdRenameAndBindATakenPhoneByMerging() {
        AppStart.launch()
        AccountSteps.accountWithPhone(takenPhone)
        AppStart.open(Intent(AppStart.app, LoginActivity::class.java))
        WXHelper.loginCallback("wechat-code-1") // what WXEntryActivity does with WeChat's answer
        assertTrue(AppStart.waitFor { UserCache.isLogin() })
        val id = UserCache.accountBean!!.id.toString()

        val settings = AccountSteps.openSettings() as SettingManageActivity
        AppStart.click(R.id.cl_id)
        val clip = AppStart.app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals(id, clip.primaryClip!!.getItemAt(0).text.toString())

        AppStart.click(R.id.cl_name)
        val edit = AppStart.next() as EditUserNameActivity
        AppStart.type(R.id.et_name, "小明")
        AppStart.click(R.id.save)
        assertTrue(AppStart.waitFor { edit.isFinishing })
        assertTrue(AppStart.waitFor { settings.findViewById<TextView>(R.id.tv_name)!!.text == "小明" })

        AppStart.click(settings.findViewById<android.view.View>(R.id.cl_tel)!!) // back on the settings
        val bind = AppStart.next() as BindPhoneActivity
        val sheet = bind.mBindPhoneWithMessagePopupDialog
        sheet.findViewById<TextView>(R.id.loginDialogEtPhoneNumber)!!.text = takenPhone
        AppStart.click(sheet.findViewById<TextView>(R.id.loginDialogTvGetCode)!!)
        assertTrue(AppStart.waitFor { StandInServer.smsCode(takenPhone) != null })
        sheet.findViewById<TextView>(R.id.loginDialogEtCode)!!.text = StandInServer.smsCode(takenPhone)
        AppStart.click(sheet.findViewById<android.view.View>(R.id.loginDialogTvConfirmBtn)!!)
        // 10002: the phone is taken; the merge popup asks, "继续绑定" merges
        assertTrue(AppStart.waitFor { runCatching { AppStart.view<TextView>(R.id.textView4).text == "该手机号已被占用" }.getOrDefault(false) })
        AppStart.click(R.id.shapeButton)
        assertTrue(AppStart.waitFor { bind.isFinishing })
        assertTrue(ShadowToast.showedToast("账号已合并"))
        assertPhoneShown(settings, "139****9000")

        val (_, account) = AccountSteps.server("GET", "api/facades/account", AccountSteps.authorization())
        assertEquals(takenPhone, account.getAsJsonObject("data")["phone"].asString)
        assertEquals("小明", account.getAsJsonObject("data")["nickname"].asString)
        val again = AccountSteps.openSettings()
        assertEquals("139****9000", again.findViewById<TextView>(R.id.tv_tel)!!.text.toString())
    }

    /** Job 8: a WeChat account binds a free phone; the settings it returns to show it masked, and the row no longer binds. */
    @Test
    fun bindAFreePhoneShowsItInTheSettings() {
        AppStart.launch()
        AppStart.open(Intent(AppStart.app, LoginActivity::class.java))
        WXHelper.loginCallback("wechat-code-2")
        assertTrue(AppStart.waitFor { UserCache.isLogin() })
        val settings = AccountSteps.openSettings()
        AppStart.click(R.id.cl_tel)
        val bind = AppStart.next() as BindPhoneActivity
        AppStart.type(R.id.loginDialogEtPhoneNumber, "13700137000")
        AppStart.click(R.id.loginDialogTvGetCode)
        assertTrue(AppStart.waitFor { StandInServer.smsCode("13700137000") != null })
        AppStart.type(R.id.loginDialogEtCode, StandInServer.smsCode("13700137000")!!)
        AppStart.click(R.id.loginDialogTvConfirmBtn)
        assertTrue(AppStart.waitFor { bind.isFinishing })
        assertPhoneShown(settings, "137****7000")
    }

    /** The settings show [masked] as the bound phone, and tapping its row only says it is bound. */
    private fun assertPhoneShown(settings: android.app.Activity, masked: String) {
        assertTrue(AppStart.waitFor { AppStart.current === settings && settings.findViewById<TextView>(R.id.tv_tel)!!.text.toString() == masked })
        AppStart.waitOutRepeatTap()
        AppStart.click(R.id.cl_tel)
        assertEquals("已绑定手机号", ShadowToast.getTextOfLatestToast())
        assertNull(AccountSteps.lastStarted())
    }

    /**
     * A phone account: its bound phone only says so, WeChat binding says WeChat is absent, the
     * notification switch leads to the system's notification settings, and logging out ends the
     * session here and on the server.
     */
    @Test
    fun boundPhoneWechatAbsentNotificationsAndLogout() {
        AppStart.launch()
        AppStart.signIn(takenPhone)
        val authorization = AccountSteps.authorization()
        val settings = AccountSteps.openSettings()

        AppStart.click(R.id.cl_tel)
        assertEquals("已绑定手机号", ShadowToast.getTextOfLatestToast())
        assertNull(AccountSteps.lastStarted())
        AppStart.click(R.id.cl_wx)
        assertEquals("请先安装微信", ShadowToast.getTextOfLatestToast())

        AppStart.click(R.id.img_notify)
        AppStart.click(R.id.cancel_button) // the "close notifications" popup's way to the settings
        AppStart.idle(500)
        val opened = AccountSteps.lastStarted()!!
        assertTrue(opened.action, opened.action in listOf(Settings.ACTION_APP_NOTIFICATION_SETTINGS, Settings.ACTION_APPLICATION_DETAILS_SETTINGS))

        AppStart.click(R.id.bt_login_out)
        AppStart.click(R.id.cancel_button) // "确定"
        assertTrue(AppStart.waitFor { settings.isFinishing })
        assertFalse(UserCache.isLogin())
        assertEquals(401, AccountSteps.server("GET", "api/facades/account", authorization).first)
    }
}
