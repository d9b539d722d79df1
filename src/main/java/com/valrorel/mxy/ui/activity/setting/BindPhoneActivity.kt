/*
 * Runs the phone-binding screen: a popup dialog collects a phone number and code, sending a code
 * goes through smsCodeLogin, and submitting goes through bind. When bind ends in setOnDataEmpty,
 * the phone is written into UserCache, the user is refreshed, and closePage runs. The "needUpdate"
 * intent extra shapes both ends: it triggers a user refresh on start, and on exit it posts
 * "needClose" and, for "1", opens GuideKeyBoardActivity. onResume leaves for SplashActivity once
 * the cached account has a phone number.
 */
package com.valrorel.mxy.ui.activity.setting

import android.content.Intent
import android.graphics.Color
import android.view.Gravity
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.ActivityUtils
import com.drasalio.android.base.utils.toast
import com.drasalio.android.common.ktx.launchAndCollect
import com.drasalio.android.common.ktx.launchWithLoadingAndCollect
import com.valrorel.mxy.constant.UserCache
import com.valrorel.mxy.databinding.ActivityBindPhoneBinding
import com.valrorel.mxy.ktx.goTo
import com.valrorel.mxy.ui.activity.SplashActivity
import com.valrorel.mxy.ui.activity.keyboard.GuideKeyBoardActivity
import com.valrorel.mxy.ui.pop.BindPhoneWithMessagePopupDialog
import com.valrorel.mxy.ui.pop.LoginOutPopup
import com.jeremyliao.liveeventbus.LiveEventBus
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.core.PopupInfo
import com.lxj.xpopup.interfaces.SimpleCallback
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.system.exitProcess

@AndroidEntryPoint
class BindPhoneActivity : Hilt_BindPhoneActivity<ActivityBindPhoneBinding, SettingModel>() {

    /**
     * Set only inside showLoginPopupDialog, and reading it before that throws, which is why
     * onDestroy checks isInitialized first.
     */
    lateinit var mBindPhoneWithMessagePopupDialog: BindPhoneWithMessagePopupDialog

    override val mViewModel: SettingModel by viewModels()

    override fun ActivityBindPhoneBinding.initView() {
        // Any non-empty value refreshes the user and caches the result; a null or empty value
        // skips the refresh. The dialog is shown in both cases.
        intent.getStringExtra("needUpdate")?.let {
            if (it.isNotEmpty()) {
                this@BindPhoneActivity.launchAndCollect({
                    mViewModel.upDateUser()
                }) {
                    setOnSuccess {
                        UserCache.setUserInfo(it)
                    }
                }
            }
        }
        showLoginPopupDialog()
    }

    override fun onResume() {
        super.onResume()
        // Checked on every resume, including the first one. A null accountBean counts as empty, so
        // the screen stays.
        if (!UserCache.accountBean?.phonenumber.isNullOrEmpty()) {
            startActivity(Intent(this, SplashActivity::class.java))
            finish()
        }
    }

    /**
     *显示登录
     *
     */
    private fun showLoginPopupDialog() {
        // The dialog and its listeners are built once; later calls only show the same instance
        // again.
        if (!this::mBindPhoneWithMessagePopupDialog.isInitialized) {
            mBindPhoneWithMessagePopupDialog = BindPhoneWithMessagePopupDialog(this)
            val popupInfo = PopupInfo()
            // Touching outside cannot dismiss the dialog, but the back key can; any dismissal
            // reaches onDismiss below.
            popupInfo.isDismissOnTouchOutside = false
            popupInfo.isDismissOnBackPressed = true
            popupInfo.enableDrag = false
            popupInfo.hasShadowBg = false
            popupInfo.autoOpenSoftInput = true
            popupInfo.navigationBarColor = Color.WHITE
            popupInfo.xPopupCallback = object : SimpleCallback() {
                override fun onDismiss(popupView: BasePopupView) {
                    super.onDismiss(popupView)
                    // closePage runs only when the activity is not already finishing.
                    if (!isFinishing) {
                        closePage()
                    }

                }
            }
            mBindPhoneWithMessagePopupDialog.popupInfo = popupInfo

            mBindPhoneWithMessagePopupDialog.setOnLoginClickListener(object :
                BindPhoneWithMessagePopupDialog.OnLoginClickListener {
                override fun onCancel() {
                    mBindPhoneWithMessagePopupDialog.dismissWith {
                        if (!isFinishing) {
                            closePage()
                        }
                    }
                }

                override fun onSendCode(phoneNumber: String) {
                    smsCodeLogin(phoneNumber)
                }

                override fun onClick(phoneNumber: String, code: String) {
                    // An empty action requests a plain bind; the merge popup repeats the call with
                    // "merge".
                    bind(phoneNumber, code, "")
                }
            })
        }

        mBindPhoneWithMessagePopupDialog.show()

    }

    private fun closePage() {
        mBindPhoneWithMessagePopupDialog.dismiss()
        // Any non-empty value posts "needClose", but only exactly "1" also opens the guide. For
        // example, "2" posts the event and skips the guide.
        intent.getStringExtra("needUpdate")?.let {
            if (it.isNotEmpty()) {
                LiveEventBus.get<String>("needClose").post("")
            }
        }
        intent.getStringExtra("needUpdate")?.let {
            if (it == "1") {
                goTo(GuideKeyBoardActivity::class.java)
            }
        }
        // When this screen is the only activity open, every activity is finished and the
        // process exits with status 0; otherwise only this screen finishes.
        if (ActivityUtils.getActivityList().size == 1) {
            ActivityUtils.finishAllActivities()
            exitProcess(0)
        } else
            finish()
    }


    override fun initObserve() {

    }

    override fun initRequestData() {

    }

    /**
     * Error code 10002 opens the merge confirmation instead of a toast. Other failures toast the
     * message, or a fallback text when it is null. setOnDataEmpty is the success path here.
     */
    private fun bind(phone: String, code: String, action: String) {
            launchWithLoadingAndCollect({
                mViewModel.putAccountPhoneBody(phone, code, action)
            }) {
                setOnFailed { errorCode, msg, _ ->
                    if (errorCode != 10002) {
                        toast(msg ?: "绑定失败")
                    }else{
                        showMergePop(phone, code)
                    }
                }
                setOnDataEmpty {
                    toast(it ?: "操作成功")
                    // The phone is cached before updateUser so a later onResume sees a non-empty
                    // number.
                    UserCache.accountBean?.phonenumber = phone
                    updateUser()
                }
            }
    }

    /**
     * The confirm action rebinds with the same phone and code plus action "merge", and cancel does
     * nothing. isDestroyOnDismiss means each call builds a fresh popup.
     */
    fun showMergePop(phone: String, code: String) {
        XPopup.Builder(this@BindPhoneActivity)
            .dismissOnBackPressed(true)
            .dismissOnTouchOutside(true)
            .isDestroyOnDismiss(true)
            .asCustom(
                LoginOutPopup(
                    this@BindPhoneActivity,
                    "该手机号已被占用",
                    "继续绑定，我们将为您把手机号绑定至当前账号。",
                    "取消",
                    "继续绑定",
                    {
                    },
                    {
                        bind(phone, code, "merge")
                    },
                    Gravity.START
                )
            ).show()
    }




    /**
     * The page closes only once the refresh succeeds; on any other outcome the user stays on this
     * screen.
     */
    private fun updateUser() {
        this@BindPhoneActivity.launchAndCollect({
            mViewModel.upDateUser()
        }) {
            setOnSuccess {
                UserCache.setUserInfo(it)
                closePage()
            }
        }
    }

    /**
     * The countdown starts only when the response carries a non-null message; otherwise the send
     * button stays enabled.
     */
    private fun smsCodeLogin(phoneNumber: String) {
        this@BindPhoneActivity.launchAndCollect({
            mViewModel.smsCodeLogin(phoneNumber)
        }) {
            setOnDataEmpty {
                it?.let { it1 ->
                    toast(it1)
                    // 设置按钮禁用
                    mBindPhoneWithMessagePopupDialog.setSendCodeEnabled(false)
                    lifecycleScope.launch {
                        // The loop waits one second before each update and passes 59, 58, …, 0, so
                        // about 60 seconds in total. At 0 it re-enables the button. lifecycleScope
                        // cancels the loop when the activity is destroyed.
                        for (i in 59 downTo 0) {
                            delay(1000)
                            // 更新倒计时文字，例如同时通知对话框更新
                            mBindPhoneWithMessagePopupDialog.updateCodeCountdown(i)
                            if (i == 0) {
                                // 重新启用按钮
                                mBindPhoneWithMessagePopupDialog.setSendCodeEnabled(true)
                                mBindPhoneWithMessagePopupDialog.updateCodeCountdown(0)
                                break
                            }
                        }
                    }
                }
            }
        }
    }


    override fun onDestroy() {
        super.onDestroy()
        // "closeSplash" is posted on every destroy. The dialog is dismissed only if it was built
        // and is still showing.
        LiveEventBus.get<String>("closeSplash").post("")
        if (this::mBindPhoneWithMessagePopupDialog.isInitialized && mBindPhoneWithMessagePopupDialog.isShow()) {
            mBindPhoneWithMessagePopupDialog.dismiss()
        }
    }

    override fun onBackPressed() {
        // super is not called, so back goes through closePage and gets the same dismissal, event
        // and exit handling as cancel.
        closePage()
    }


}
