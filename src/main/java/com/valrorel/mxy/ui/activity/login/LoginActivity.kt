/*
 * Shows the login sheet as soon as the view is built and turns its callbacks into requests:
 * sending a code locks the send button for 60 seconds, an SMS login posts the phone and code, and
 * a WeChat login starts the app's auth and waits for the "WXHelper" event. Both login bodies get
 * the channel, the device id and the saved guide choices before they are sent. A successful login
 * stores the user and the login way, then dismisses the sheet, and the sheet's dismiss callback is
 * what finishes the activity. Destroying the page posts "closeSplash" and dismisses a sheet that
 * is still showing.
 */
package com.valrorel.mxy.ui.activity.login

import android.graphics.Color
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import com.drasalio.android.base.utils.SpUtils
import com.drasalio.android.base.utils.toast
import com.drasalio.android.common.ktx.launchAndCollect
import com.drasalio.android.common.ktx.launchWithLoadingAndCollect
import com.google.gson.Gson
import com.valrorel.mxy.constant.UserCache
import com.valrorel.mxy.databinding.ActivityLoginBinding
import com.valrorel.mxy.entity.AuthTouristBean
import com.valrorel.mxy.entity.GuideConfigBean
import com.valrorel.mxy.entity.LoginType
import com.valrorel.mxy.entity.request.login.BaseLoginBody
import com.valrorel.mxy.entity.request.login.DeviceInfo
import com.valrorel.mxy.entity.request.login.PostAuthThirdBody
import com.valrorel.mxy.entity.request.login.SMSLoginBody
import com.valrorel.mxy.pay.WXHelper
import com.valrorel.mxy.ui.pop.LoginWithMessagePopupDialog
import com.valrorel.mxy.ui.pop.PopupShowLoginTips
import com.valrorel.mxy.utils.ChannelUtils
import com.valrorel.mxy.utils.DeviceIdUtil
import com.jeremyliao.liveeventbus.LiveEventBus
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.core.PopupInfo
import com.lxj.xpopup.interfaces.SimpleCallback
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * 登录页：手机号验证码登录与微信登录。登录成功后保存登录信息并关闭页面，回到打开它的页面。
 */
@AndroidEntryPoint
class LoginActivity : Hilt_LoginActivity<ActivityLoginBinding, LoginModel>() {

    /**
     * Created on the first showLoginPopupDialog call and reused after that; onDestroy checks
     * isInitialized before touching it.
     */
    lateinit var mLoginWithMessagePopupDialog: LoginWithMessagePopupDialog

    /**
     * Resolved through the Hilt factory that the generated base class installs as the default view
     * model factory.
     */
    override val mViewModel: LoginModel by viewModels()

    override fun ActivityLoginBinding.initView() {
        // The sheet opens right away; all login input reaches this page through its listener.
        showLoginPopupDialog()
    }

    override fun initObserve() {
        // WXEntryActivity posts the WeChat auth result here; the code itself is kept in WXHelper.
        LiveEventBus.get<String>("WXHelper").observe(this) {
            // Hides the loading that a WeChat login shows, whatever the event value is.
            dismissLoading()
            // Only "login" starts a request; "wx_unbind" and any other value do nothing here.
            when (it) {
                "login" -> {
                    // Trades the code for a login through authThird, with the same shared fields
                    // as an SMS login.
                    wechatLogin(WXHelper.code)
                }

                "wx_unbind" -> {

                }
            }
        }
    }

    override fun initRequestData() {

    }

    /**
     *显示登录
     *
     */
    private fun showLoginPopupDialog() {
        // A second call reuses the sheet and its listeners instead of building new ones.
        if (!this::mLoginWithMessagePopupDialog.isInitialized) {
            mLoginWithMessagePopupDialog = LoginWithMessagePopupDialog(this)
            val popupInfo = PopupInfo()
            // Touching outside does not close the sheet, but back press does, and either way of
            // closing reaches onDismiss below.
            popupInfo.isDismissOnTouchOutside = false
            popupInfo.isDismissOnBackPressed = true
            popupInfo.enableDrag = false
            popupInfo.hasShadowBg = false
            popupInfo.autoOpenSoftInput = true
            popupInfo.navigationBarColor = Color.WHITE
            popupInfo.xPopupCallback = object : SimpleCallback() {
                override fun onDismiss(popupView: BasePopupView) {
                    super.onDismiss(popupView)
                    // Closing the sheet, by back press, the close button or a finished login,
                    // closes the page.
                    if (!isFinishing) {
                        // The isFinishing check skips a second finish when the page is already
                        // closing, for example after onCancel.
                        finish()
                    }
                }
            }
            mLoginWithMessagePopupDialog.popupInfo = popupInfo

            mLoginWithMessagePopupDialog.setOnLoginClickListener(object :
                LoginWithMessagePopupDialog.OnLoginClickListener {
                override fun onSendCode(
                    dialog: LoginWithMessagePopupDialog,
                    v: View,
                    phoneNumber: String
                ) {
                    sendCode(phoneNumber)
                }

                override fun onClick(
                    dialog: LoginWithMessagePopupDialog,
                    v: View,
                    loginType: LoginType,
                    isAgreePrivacy: Boolean,
                    phoneNumber: String,
                    code: String
                ) {
                    // Without the agreement ticked, the tips popup asks first; agreeing ticks the
                    // box and goes on with the same login.
                    if (!isAgreePrivacy) {
                        // isDestroyOnDismiss drops the tips popup after each use, so each unticked
                        // attempt builds a fresh one.
                        XPopup.Builder(this@LoginActivity)
                            .isDestroyOnDismiss(true)
                            .asCustom(PopupShowLoginTips(this@LoginActivity, clickAgree = {
                                dialog.setAgree(true)
                                login(loginType, phoneNumber, code)
                            }))
                            .show()
                        // No login request is made unless clickAgree runs.
                        return
                    }
                    login(loginType, phoneNumber, code)
                }

                override fun onCancel(dialog: LoginWithMessagePopupDialog, v: View) {
                    if (!isFinishing) {
                        // Cancel finishes the page directly; the isFinishing check keeps a close
                        // that is already under way from being repeated.
                        finish()
                    }
                }
            })
        }

        // Runs on every call, so a sheet that was already built is shown again without being
        // rebuilt.
        mLoginWithMessagePopupDialog.show()
    }

    private fun login(loginType: LoginType, phoneNumber: String, code: String) {
        // SMS goes straight to the request. WeChat first checks that the app is installed, and
        // only then shows loading, which the "WXHelper" handler in initObserve hides. Any other
        // LoginType does nothing.
        when (loginType) {
            LoginType.SMS -> smsLogin(phoneNumber, code)
            LoginType.WECHAT -> {
                if (!WXHelper.isWxAppInstalled()) {
                    toast("请先安装微信")
                } else {
                    showLoading()
                    WXHelper.login()
                }
            }

            else -> {}
        }
    }

    private fun sendCode(phoneNumber: String) {
        launchAndCollect({
            mViewModel.sendMsg("login", phoneNumber)
        }) {
            // The countdown starts in onDataEmpty, so this callback, not onSuccess, marks a sent
            // code; a non-empty message is shown first.
            onDataEmpty = {
                if (it.isNotEmpty()) {
                    toast(it)
                }
                // 设置按钮禁用
                mLoginWithMessagePopupDialog.setSendCodeEnabled(false)
                lifecycleScope.launch {
                    // A 60-second countdown, one tick a second from 59 to 0; at 0 the button is
                    // enabled again.
                    for (i in 59 downTo 0) {
                        // Each wait comes before its update, so 59 appears one second after the
                        // send and 0 at sixty seconds. The loop runs in lifecycleScope, so it
                        // stops when the activity is destroyed.
                        delay(1000)
                        mLoginWithMessagePopupDialog.updateCodeCountdown(i)
                        if (i == 0) {
                            mLoginWithMessagePopupDialog.setSendCodeEnabled(true)
                            break
                        }
                    }
                }
            }
            // A failed send leaves the button state untouched, since only onDataEmpty disables it.
            onFailed = { _, msg, _ ->
                toast(msg)
            }
        }
    }

    private fun smsLogin(phoneNumber: String, code: String) {
        launchWithLoadingAndCollect({
            // The body gets the shared login fields from withLoginInfo before it is sent.
            mViewModel.authSmsCode(SMSLoginBody(phoneNumber, code).withLoginInfo())
        }) {
            onSuccess = {
                loginSuccess(it, "phone_number")
            }
            onFailed = { _, msg, _ ->
                toast(msg)
            }
        }
    }

    private fun wechatLogin(code: String) {
        launchWithLoadingAndCollect({
            // Passes "wechat" with a body that holds only the code plus the shared fields; on
            // success, "wechat" is stored as the login way.
            mViewModel.authThird("wechat", PostAuthThirdBody(code).withLoginInfo())
        }) {
            onSuccess = {
                loginSuccess(it, "wechat")
            }
            onFailed = { _, msg, _ ->
                toast(msg)
            }
        }
    }

    /**
     * The fields every login sends: the channel, this device, and what the user chose in the guide
     * (kept under "guide_config"), so a new account starts with them.
     */
    private fun <B : BaseLoginBody> B.withLoginInfo(): B {
        // A stored AndroidId is used first; when it is null or empty, DeviceIdUtil is asked
        // instead.
        val androidId = SpUtils.getString("AndroidId", "")
        source = ChannelUtils.getChannelName(this@LoginActivity)
        device = DeviceInfo(if (androidId.isNullOrEmpty()) DeviceIdUtil.getAndroidId() else androidId)
        val guideConfig = try {
            // An empty string makes Gson return null, and a malformed one throws and becomes null
            // below; either way the guide fields stay unset and the login still goes ahead.
            Gson().fromJson(SpUtils.getString("guide_config", ""), GuideConfigBean::class.java)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
        // Each empty string becomes null, so a skipped guide step sends no value rather than an
        // empty one. Tags with a null id are dropped: ids 3, null, 7 give [3, 7].
        guideConfig?.let { config ->
            gender = config.gender.takeIf { it.isNotEmpty() }
            defaultKeyboardType = config.type.takeIf { it.isNotEmpty() }
            birthday = config.birth.takeIf { it.isNotEmpty() }
            tagIds = config.tag?.mapNotNull { it.id }?.toIntArray()
        }
        // Returns the same body, now filled, so the call can wrap the constructor directly.
        return this
    }

    private fun loginSuccess(data: AuthTouristBean, loginWay: String) {
        // The user is cached before the coroutine starts, so storing the login does not wait on
        // the bddID call.
        UserCache.login(data)
        // 记录最近一次登录方式
        SpUtils.putString("login_way", loginWay)
        lifecycleScope.launch {
            // 发送 bddID 到服务器，再关闭页面
            val csjbddid = SpUtils.getString("mxy_byte_dance_bdid", "").toString()
            if (csjbddid.isNotEmpty()) {
                mViewModel.refreshBddID(csjbddid)
            }
            // Dismissing runs the sheet's onDismiss, which finishes the activity.
            mLoginWithMessagePopupDialog.dismiss()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Opened from the splash (keyboard menu, tag 6), the splash is still below; it closes too.
        LiveEventBus.get<String>("closeSplash").post("")
        // A sheet that is still showing is dismissed so it does not outlive the page; its
        // onDismiss then sees isFinishing and does not call finish again.
        if (this::mLoginWithMessagePopupDialog.isInitialized && mLoginWithMessagePopupDialog.isShow) {
            mLoginWithMessagePopupDialog.dismiss()
        }
    }
}
