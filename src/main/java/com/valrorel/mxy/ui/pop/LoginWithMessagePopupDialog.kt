/*
 * A bottom popup for logging in either by phone number plus SMS code or by WeChat. The click
 * handlers only check the input and pass it to an OnLoginClickListener set through
 * setOnLoginClickListener; the dialog itself never sends a code or performs a login. The host
 * drives the UI back through setSendCodeEnabled, updateCodeCountdown and setAgree. The binding is
 * created in onCreate, so those setters do nothing if called earlier. onCreate also builds the
 * agreement text with two tappable links and marks the login method stored as last used.
 */
package com.valrorel.mxy.ui.pop

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View

import androidx.core.content.ContextCompat
import androidx.lifecycle.coroutineScope

import com.blankj.utilcode.util.KeyboardUtils
import com.drasalio.android.base.ktx.isMobileNo
import com.drasalio.android.base.ktx.visible
import com.drasalio.android.base.utils.SpUtils
import com.drasalio.android.base.utils.toast
import com.valrorel.mxy.R
import com.valrorel.mxy.databinding.LoginWithMessagePopupDialogBinding
import com.valrorel.mxy.entity.LoginType
import com.valrorel.mxy.ui.activity.webview.WebViewActivity
import com.lxj.xpopup.core.BottomPopupView

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class LoginWithMessagePopupDialog(context: Context) : BottomPopupView(context) {
    /**
     * Stays null until setOnLoginClickListener is called; every `?.` call then does nothing,
     * although the validation toasts still appear.
     */
    private var mOnLoginClickListener: OnLoginClickListener? = null
    private lateinit var mBinding: LoginWithMessagePopupDialogBinding

    override fun getImplLayoutId() = R.layout.login_with_message_popup_dialog

    override fun onCreate() {
        super.onCreate()
        // popupImplView is the view inflated from getImplLayoutId, so the binding matches
        // login_with_message_popup_dialog.
        mBinding = LoginWithMessagePopupDialogBinding.bind(popupImplView)
        mBinding.run {
            // This handler checks only the phone number and moves focus to the code field.
            // Starting any countdown is up to the listener, for example through setSendCodeEnabled
            // or updateCodeCountdown.
            loginDialogTvGetCode.setOnClickListener { view ->
                val phone = loginDialogEtPhoneNumber.text?.trim()?.toString() ?: ""
                if (phone.isEmpty() || phone.isBlank() || !phone.isMobileNo()) {
                    toast("请输入正确的手机号")
                    return@setOnClickListener
                }
                loginDialogEtCode.isFocusable = true;//可编辑
                loginDialogEtCode.isFocusableInTouchMode = true;//可编辑
                loginDialogEtCode.requestFocus();//获取焦点
                //发送验证码
                mOnLoginClickListener?.onSendCode(this@LoginWithMessagePopupDialog, view, phone)
            }

            loginDialogTvConfirmBtn.setOnClickListener { view ->
                val phone = loginDialogEtPhoneNumber.text?.trim()?.toString() ?: ""
                val code = loginDialogEtCode.text?.trim()?.toString() ?: ""
                if (phone.isEmpty() || phone.isBlank() || !phone.isMobileNo()) {
                    toast("请输入正确的手机号")
                    return@setOnClickListener
                }
                // The code must be 4 to 10 characters after trimming: "12345" passes and "123" is
                // rejected.
                if (code.isEmpty() || code.length < 4 || code.length > 10) {
                    toast("请输入正确的验证码")
                    return@setOnClickListener
                }
                // The checkbox state is passed on, not enforced here, so the listener decides
                // whether an unticked agreement blocks login.
                val isAgree = loginDialogCbAgreement.isChecked
                //登录
                mOnLoginClickListener?.onClick(
                    this@LoginWithMessagePopupDialog,
                    view,
                    LoginType.SMS,
                    isAgreePrivacy = isAgree,
                    phone,
                    code
                )
            }

            // WeChat login skips the phone and code checks and relies on the interface defaults,
            // so phoneNumber and code arrive as empty strings.
            loginDialogIvLoginWechat.setOnClickListener { view ->
                val isAgree = loginDialogCbAgreement.isChecked
                KeyboardUtils.hideSoftInput(this@LoginWithMessagePopupDialog)
                loginDialogEtCode.clearFocus()
                loginDialogEtPhoneNumber.clearFocus()
                //登录
                mOnLoginClickListener?.onClick(
                    this@LoginWithMessagePopupDialog,
                    view,
                    loginType = LoginType.WECHAT,
                    isAgreePrivacy = isAgree
                )
            }
            // Cancelling runs in a coroutine on the popup's lifecycle scope so the delay below can
            // suspend without blocking the UI thread.
            loginDialogIvCloseBtn.setOnClickListener { view ->
                lifecycle.coroutineScope.launch {
                    KeyboardUtils.hideSoftInput(this@LoginWithMessagePopupDialog)
                    // The keyboard is hidden, then 300 ms pass before the dismissal starts.
                    // onCancel is given to dismissWith, so it fires only after the popup has
                    // finished dismissing.
                    delay(300)
                    dismissWith {
                        //取消
                        mOnLoginClickListener?.onCancel(this@LoginWithMessagePopupDialog, view)
                    }
                }
            }
            loginDialogTvAgreement.let {
                // Without LinkMovementMethod the ClickableSpans would not receive taps. The
                // transparent highlight removes the tap background colour.
                it.movementMethod = LinkMovementMethod.getInstance()
                it.highlightColor = Color.TRANSPARENT
                val ssb = SpannableStringBuilder()
                ssb.append("我已阅读并同意")
                // start is recorded before appending the link text, so the click span and the
                // colour span both cover exactly "《用户服务协议》".
                var start = ssb.length
                val colorSpan = ForegroundColorSpan(
                    ContextCompat.getColor(
                        it.context,
                        R.color.color_7d6ff6
                    )
                )
                ssb.append("《用户服务协议》")
                ssb.setSpan(object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        val intent = Intent(it.context, WebViewActivity::class.java)
                        intent.putExtra("url", "http://app-host.example/agreement/and/user")
                        intent.putExtra("title", "用户协议")

                        it.context.startActivity(intent)
                    }

                    override fun updateDrawState(ds: TextPaint) {
                        // 去除链接下划线

                        ds.isUnderlineText = false

                    }
                }, start, ssb.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                ssb.setSpan(colorSpan, start, ssb.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                start = ssb.length
                // Kotlin evaluates arguments left to right, so the `also` block appends "《隐私政策》"
                // before ssb.length is read. The colour span therefore runs from start to the new
                // end, covering the same range as the inner click span.
                ssb.setSpan(ForegroundColorSpan(
                    ContextCompat.getColor(
                        it.context,
                        R.color.color_7d6ff6
                    )
                ).also { _ ->
                    val clickStart = ssb.length
                    ssb.append("《隐私政策》")
                    ssb.setSpan(object : ClickableSpan() {
                        override fun onClick(widget: View) {
                            val intent = Intent(it.context, WebViewActivity::class.java)
                            intent.putExtra("url", "http://app-host.example/agreement/and/privacy")
                            intent.putExtra("title", "隐私政策")
                            it.context.startActivity(intent)
                        }

                        override fun updateDrawState(ds: TextPaint) {
                            // 去除链接下划线

                            ds.isUnderlineText = false

                        }
                    }, clickStart, ssb.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                }, start, ssb.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                // Wrapping in SpannedString gives the TextView a copy that later edits to ssb
                // cannot change.
                it.text = SpannedString(ssb)

                // Only "wechat" or "phone_number" show a badge; an empty or any other value leaves
                // both hidden.
                val loginType = SpUtils.getString("login_way", "")
                if (loginType == "wechat") {
                   loginDialogIvLastLoginWechat.visible()
                }else if (loginType == "phone_number"){
                    loginDialogIvLastLoginPhoneNo.visible()
                }
            }

        }

    }

    override fun getPopupHeight(): Int {
        return super.getPopupHeight()
    }

    override fun onShow() {
        super.onShow()
    }

    /**
     * These getters read mBinding without an isInitialized check, so calling them before onCreate
     * throws UninitializedPropertyAccessException.
     */
    val phoneNumber: String get() = mBinding.loginDialogEtPhoneNumber.text?.trim()?.toString() ?: ""

    val code: String get() = mBinding.loginDialogEtCode.text?.trim()?.toString() ?: ""
    fun setAgree(agree: Boolean) {
        if (::mBinding.isInitialized) {
            mBinding.let {
                it.loginDialogCbAgreement.isChecked = agree
            }
        }
    }

    /**
     * Returns false before onCreate instead of throwing.
     */
    val isAgreePrivacy get() = if (::mBinding.isInitialized) mBinding.loginDialogCbAgreement.isChecked else false

    fun setSendCodeEnabled(enabled: Boolean) {
        if (::mBinding.isInitialized) {
            mBinding.let {
                it.loginDialogTvGetCode.isEnabled = enabled
            }
        }
    }

    /**
     * With seconds = 30 the button reads "验证码获取中(30s)" and is disabled. At 0 it is re-enabled and
     * its text reset. A negative value enables it but keeps the countdown text.
     */
    fun updateCodeCountdown(seconds: Int) {
        if (::mBinding.isInitialized) {
            mBinding.let {
                val res = "验证码获取中(${seconds}s)"
                it.loginDialogTvGetCode.text = res
                it.loginDialogTvGetCode.isEnabled = seconds <= 0
                if (seconds == 0) {
                    it.loginDialogTvGetCode.text = "获取验证码"
                }
            }
        }
    }

    fun setOnLoginClickListener(listener: OnLoginClickListener) {
        this.mOnLoginClickListener = listener
    }

    /**
     * The defaults on onClick let WeChat callers omit phoneNumber and code. Every callback
     * receives the dialog and the tapped view.
     */
    interface OnLoginClickListener {

        fun onSendCode(dialog: LoginWithMessagePopupDialog, v: View, phoneNumber: String)

        fun onClick(
            dialog: LoginWithMessagePopupDialog,
            v: View,
            loginType: LoginType,
            isAgreePrivacy: Boolean = false,
            phoneNumber: String = "",
            code: String = ""
        )

        fun onCancel(dialog: LoginWithMessagePopupDialog, v: View)
    }
}
