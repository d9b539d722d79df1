/*
 * Shows a bottom-sheet login prompt with two login buttons, a close button and an agreement
 * checkbox. Each tap is reported to one registered OnLoginClickListener, together with whether the
 * checkbox is ticked. The layout is bound in onCreate, where the click handlers and the clickable
 * agreement text are built. The checkbox state lives in the view's selected flag, while
 * mPendingAgree carries a value from setAgree that onShow copies into the view and then resets to
 * false.
 */
package com.valrorel.mxy.ui.pop

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.core.content.ContextCompat
import com.valrorel.mxy.R
import com.valrorel.mxy.databinding.LoginVipPopupDialogBinding
import com.valrorel.mxy.ui.activity.webview.WebViewActivity
import com.lxj.xpopup.core.BottomPopupView

class LoginVipPopupDialog(context: Context) : BottomPopupView(context) {

    /**
     * Bound in onCreate; reading it earlier throws, which is why setAgree checks isInitialized
     * first.
     */
    private lateinit var mBinding: LoginVipPopupDialogBinding
    private var mOnLoginClickListener: OnLoginClickListener? = null
    /**
     * Agreement state for the next onShow to apply; it is consumed and reset there.
     */
    private var mPendingAgree = false

    override fun getImplLayoutId(): Int {
        return R.layout.login_vip_popup_dialog
    }

    override fun onCreate() {
        super.onCreate()
        // popupImplView exists only once onCreate runs, so setAgree before the first show keeps
        // its value until onShow applies it.
        mBinding = LoginVipPopupDialogBinding.bind(popupImplView)
        // Both login taps pass the current ticked state and are never blocked when it is unticked,
        // so enforcing agreement is left to the listener.
        mBinding.tvLoginWechat.setOnClickListener {
            mOnLoginClickListener?.onClick(
                it, OnLoginClickListener.LOGIN_WECHAT,
                mBinding.ivLoginSelection.isSelected
            )
        }
        mBinding.ivLoginPhone.setOnClickListener {
            mOnLoginClickListener?.onClick(
                it, OnLoginClickListener.LOGIN_PHONE,
                mBinding.ivLoginSelection.isSelected
            )
        }
        // The cancel callback runs inside dismissWith, so the listener hears about it only after
        // dismissal completes.
        mBinding.ivClose.setOnClickListener { view ->
            dismissWith {
                mOnLoginClickListener?.onClick(
                    view, OnLoginClickListener.LOGIN_CANCEL,
                    mBinding.ivLoginSelection.isSelected
                )
            }
        }
        mBinding.ivLoginSelection.setOnClickListener {
            mBinding.ivLoginSelection.isSelected = !mBinding.ivLoginSelection.isSelected
        }
        // The binding field is nullable, so in any layout configuration without this view no
        // agreement text is built.
        mBinding.tvLoginSelectionHint?.apply {
            // Without LinkMovementMethod the ClickableSpans would never receive taps; the
            // transparent highlight hides the pressed-link background.
            movementMethod = LinkMovementMethod.getInstance()
            highlightColor = Color.TRANSPARENT
            val ssb = SpannableStringBuilder()
            ssb.append("请阅读并同意")
            val firstColorSpan =
                ForegroundColorSpan(ContextCompat.getColor(context, R.color.color_7d6ff6))
            // firstSpanStart and firstSpanEnd both hold the length after the six-character prefix,
            // so both first spans cover characters 6 to 11, including the trailing enumeration
            // comma.
            val firstSpanStart = ssb.length
            val firstClickableSpan = object : ClickableSpan() {

                override fun onClick(widget: View) {
                    val intent = Intent(context, WebViewActivity::class.java)
                    intent.putExtra("url", "http://agreement.example/agreement/and/user")
                    intent.putExtra("title", "用户协议")
                    context.startActivity(intent)
                }

                // super is not called, so the default link colour and underline are skipped and
                // the colour comes only from the ForegroundColorSpan.
                override fun updateDrawState(ds: TextPaint) {
                    ds.isUnderlineText = false
                }
            }
            val firstSpanEnd = ssb.length
            ssb.append("用户协议、")
            ssb.setSpan(
                firstClickableSpan,
                firstSpanEnd,
                ssb.length,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )
            ssb.setSpan(
                firstColorSpan,
                firstSpanStart,
                ssb.length,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )
            val secondColorSpan =
                ForegroundColorSpan(ContextCompat.getColor(context, R.color.color_7d6ff6))
            // With the first part ending at 11, the second clickable and colour spans cover
            // characters 11 to 15.
            val secondSpanStart = ssb.length
            val secondClickableSpan = object : ClickableSpan() {
                override fun onClick(widget: View) {
                    val intent = Intent(context, WebViewActivity::class.java)
                    intent.putExtra("url", "http://agreement.example/agreement/and/privacy")
                    intent.putExtra("title", "隐私政策")
                    context.startActivity(intent)
                }

                override fun updateDrawState(ds: TextPaint) {
                    ds.isUnderlineText = false
                }
            }
            ssb.append("隐私政策")
            ssb.setSpan(secondClickableSpan, secondSpanStart, ssb.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            ssb.setSpan(
                secondColorSpan,
                secondSpanStart,
                ssb.length,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )
            // The builder is copied into an immutable SpannedString before display.
            text = SpannedString(ssb)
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
        // Agreement is cleared on every show unless setAgree was called before the popup opened.
        mBinding.ivLoginSelection.isSelected = mPendingAgree
        mPendingAgree = false
    }

    interface OnLoginClickListener {

        companion object {
            const val LOGIN_CANCEL = -1
            const val LOGIN_WECHAT = 1
            const val LOGIN_PHONE = 3
        }

        /**
         * isAgree defaults to false for other callers; all three taps in this popup pass it
         * explicitly.
         */
        fun onClick(v: View, loginType: Int, isAgree: Boolean = false)
    }

    /**
     * 设置是否勾选协议
     * @param agree Boolean 是否同意
     */
    fun setAgree(agree: Boolean) {
        mPendingAgree = agree
        // Once bound, the value is shown at once, yet mPendingAgree stays set, so the next onShow
        // applies it again before clearing it.
        if (::mBinding.isInitialized) mBinding.ivLoginSelection.isSelected = agree
    }

}
