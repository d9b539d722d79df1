/*
 * Bottom popup that collects a phone number and a verification code for binding a phone. Taps are
 * checked locally and then handed to an OnLoginClickListener. The caller receives onSendCode after
 * a valid number is entered and onClick once the code also passes its length check. It then drives
 * the countdown on the send-code button through updateCodeCountdown or setSendCodeEnabled. Closing
 * hides the keyboard, waits briefly, dismisses the popup, and then reports onCancel.
 */
package com.valrorel.mxy.ui.pop

import android.content.Context

import androidx.lifecycle.coroutineScope

import com.blankj.utilcode.util.KeyboardUtils
import com.drasalio.android.base.ktx.isMobileNo
import com.drasalio.android.base.utils.toast
import com.valrorel.mxy.R
import com.valrorel.mxy.databinding.BindPhoneWithMessagePopupDialogBinding
import com.lxj.xpopup.core.BottomPopupView

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class BindPhoneWithMessagePopupDialog(context: Context) : BottomPopupView(context) {
    /**
     * Assigned only in onCreate. The getters below read it without a check, so they must not be
     * called before the popup is created.
     */
    private lateinit var mBinding: BindPhoneWithMessagePopupDialogBinding
    private var mOnLoginClickListener: OnLoginClickListener? = null

    override fun getImplLayoutId(): Int = R.layout.bind_phone_with_message_popup_dialog

    override fun onCreate() {
        super.onCreate()
        mBinding = BindPhoneWithMessagePopupDialogBinding.bind(popupImplView)

        val binding = mBinding

        binding.loginDialogTvGetCode.setOnClickListener {

            val phoneNumber = binding.loginDialogEtPhoneNumber.text?.toString()?.trim().orEmpty()
            // The number is trimmed first, so " 13800000000 " is accepted if isMobileNo accepts
            // the trimmed digits.
            if (phoneNumber.isEmpty() || phoneNumber.isBlank() || !phoneNumber.isMobileNo()) {
                toast("请输入正确的手机号")
                return@setOnClickListener
            }
            // Moves focus to the code field so the user can type the code as soon as it is
            // requested.
            binding.loginDialogEtCode.isFocusable = true
            binding.loginDialogEtCode.isFocusableInTouchMode = true
            binding.loginDialogEtCode.requestFocus()
            mOnLoginClickListener?.onSendCode(phoneNumber)
        }

        binding.loginDialogTvConfirmBtn.setOnClickListener {
            val phoneNumber = binding.loginDialogEtPhoneNumber.text?.toString()?.trim().orEmpty()
            val code = binding.loginDialogEtCode.text?.toString()?.trim().orEmpty()
            if (phoneNumber.isEmpty() || phoneNumber.isBlank() || !phoneNumber.isMobileNo()) {
                toast("请输入正确的手机号")
                return@setOnClickListener
            }
            // Only the length is checked, not the content. A 4- to 10-character code passes, so
            // "12" and an 11-character code are rejected.
            if (code.isEmpty() || code.length < 4 || code.length > 10) {
                toast("请输入正确的验证码")
                return@setOnClickListener
            }
            // The keyboard is hidden before the listener runs, so it is gone before any follow-up
            // UI appears.
            KeyboardUtils.hideSoftInput(this)
            mOnLoginClickListener?.onClick(phoneNumber, code)
        }

        binding.loginDialogIvCloseBtn.setOnClickListener {
            // The coroutine runs in the popup's lifecycle scope, because the delay below has to
            // suspend.
            lifecycle.coroutineScope.launch {
                KeyboardUtils.hideSoftInput(this@BindPhoneWithMessagePopupDialog)
                // Waits 300 ms after hiding the keyboard before dismissing, so the two animations
                // do not overlap.
                delay(300)
                dismissWith {
                    mOnLoginClickListener?.onCancel()
                }
            }
        }
    }

    fun getPhoneNumber(): String {
        return mBinding.loginDialogEtPhoneNumber.text?.toString()?.trim().orEmpty()
    }

    fun getCode(): String {
        return mBinding.loginDialogEtCode.text?.toString()?.trim().orEmpty()
    }

    /**
     * Does nothing if the popup has not been created yet.
     */
    fun setSendCodeEnabled(enabled: Boolean) {
        if (::mBinding.isInitialized) {
            mBinding.loginDialogTvGetCode.isEnabled = enabled
        }
    }

    /**
     * Positive seconds show a countdown label and disable the button, for example 5 shows
     * "验证码获取中(5s)". Zero enables the button and restores the "获取验证码" label.
     */
    fun updateCodeCountdown(seconds: Int) {
        if (::mBinding.isInitialized) {
            mBinding.apply {
                loginDialogTvGetCode.text = "验证码获取中($seconds" + "s)"
                loginDialogTvGetCode.isEnabled = seconds <= 0
                if (seconds == 0) {
                    loginDialogTvGetCode.text = "获取验证码"
                }
            }
        }
    }

    fun setOnLoginClickListener(listener: OnLoginClickListener?) {
        mOnLoginClickListener = listener
    }


    override fun getPopupHeight(): Int {
        return super.getPopupHeight()
    }

    override fun onShow() {
        super.onShow()
    }


    /**
     * Callbacks fire only after the local checks pass: onSendCode after the number is valid,
     * onClick after both fields are valid, and onCancel after the close button has dismissed the
     * popup.
     */
    interface OnLoginClickListener{
        fun onSendCode(phoneNumber: String)
        fun onClick(phoneNumber: String = "", code: String = "")
        fun onCancel()
    }
}
