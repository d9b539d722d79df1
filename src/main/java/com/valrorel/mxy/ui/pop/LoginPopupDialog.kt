/*
 * Builds a bottom popup for choosing a login option, with a close button and an agreement checkbox
 * whose state is handed to a listener. Each option click passes the clicked view, a numeric login
 * type (1, 3, or -1 for close) and the checkbox's selected state to the registered listener. The
 * hint beside the checkbox is a styled string with two tappable links, and each link opens
 * WebViewActivity with "url" and "title" extras. A marker next to the option saved under
 * "login_way" shows the last login way used, and every show resets the agreement to unchecked.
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
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.drasalio.android.base.ktx.gone
import com.drasalio.android.base.ktx.visible
import com.drasalio.android.base.utils.SpUtils
import com.valrorel.mxy.R
import com.valrorel.mxy.databinding.LoginPopupDialogBinding
import com.valrorel.mxy.ui.activity.webview.WebViewActivity
import com.lxj.xpopup.core.BottomPopupView

class LoginPopupDialog(context: Context) : BottomPopupView(context) {

    private lateinit var mBinding: LoginPopupDialogBinding

    /**
     * This stays null until setOnLoginClickListener is called. While it is null, option taps do
     * nothing, and close still dismisses without reporting anything.
     */
    private var mOnLoginClickListener: OnLoginClickListener? = null

    override fun getImplLayoutId(): Int {
        return R.layout.login_popup_dialog
    }

    override fun onCreate() {
        super.onCreate()
        mBinding = LoginPopupDialogBinding.bind(popupImplView)

        mBinding.tvLoginWechat.setOnClickListener {
            // isAgree is passed through and not checked here, so the listener decides what to do
            // when the box is unticked.
            mOnLoginClickListener?.onClick(it, 1, mBinding.ivLoginSelection.isSelected)
        }
        mBinding.ivLoginPhone.setOnClickListener {
            mOnLoginClickListener?.onClick(it, 3, mBinding.ivLoginSelection.isSelected)
        }

        mBinding.ivClose.setOnClickListener {
            // The -1 report runs inside the block passed to dismissWith rather than straight away.
            // Here `it` is the close view from the outer click listener.
            dismissWith {
                mOnLoginClickListener?.onClick(it, -1, mBinding.ivLoginSelection.isSelected)
            }
        }
        mBinding.ivLoginSelection.setOnClickListener {
            // The agreement state is kept only in this view's isSelected flag.
            mBinding.ivLoginSelection.isSelected = !mBinding.ivLoginSelection.isSelected
        }

        val tvLoginSelectionHint: TextView? = mBinding.tvLoginSelectionHint
        if (tvLoginSelectionHint != null) {
            // LinkMovementMethod is needed for taps on the ClickableSpans to reach their onClick.
            // The transparent highlight hides the press highlight on a tapped link.
            tvLoginSelectionHint.movementMethod = LinkMovementMethod.getInstance()
            tvLoginSelectionHint.highlightColor = Color.TRANSPARENT
            val ssb = SpannableStringBuilder()
            ssb.append("请阅读并同意")
            //设置文字的前景色
            val color1ForegroundColorSpan = ForegroundColorSpan(
                ContextCompat.getColor(
                    tvLoginSelectionHint.context,
                    R.color.color_7d6ff6
                )
            )
            val index1 = ssb.length

            // Kotlin evaluates the arguments left to right, so the start is read before the append
            // and the end after it. The prefix is 6 characters, so the start is 6, and appending
            // the 6-character link makes the end 12.
            ssb.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    val intent =
                        Intent(
                            tvLoginSelectionHint.context,
                            WebViewActivity::class.java
                        )
                    intent.putExtra("url", "http://app.example/agreement/and/user")
                    intent.putExtra("title", "用户协议")
                    tvLoginSelectionHint.context.startActivity(intent)
                }

                override fun updateDrawState(ds: TextPaint) {
                    // This override does not call super, so only the underline setting applies
                    // here. The link's color comes from the separate ForegroundColorSpan.
                    ds.isUnderlineText = false
                }
            }, ssb.length, ssb.append("《用户协议》").length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            // This colors the same range as the link, 6 to 12, because index1 was taken before the
            // append.
            ssb.setSpan(color1ForegroundColorSpan, index1, ssb.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            ssb.append("和")

            //设置文字的前景色
            val color2ForegroundColorSpan = ForegroundColorSpan(
                ContextCompat.getColor(
                    tvLoginSelectionHint.context,
                    R.color.color_7d6ff6
                )
            )
            // After the one-character joiner the length is 13, so the second link covers 13 to 19.
            val index2 = ssb.length
            ssb.setSpan(
                object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        val intent =
                            Intent(
                                tvLoginSelectionHint.context,
                                WebViewActivity::class.java
                            )
                        intent.putExtra("url", "http://app.example/agreement/and/privacy")
                        intent.putExtra("title", "隐私政策")
                        tvLoginSelectionHint.context.startActivity(intent)
                    }
                    override fun updateDrawState(ds: TextPaint) {
                        ds.isUnderlineText = false
                    }
                }, ssb.length,
                ssb.append("《隐私政策》").length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )
            ssb.setSpan(color2ForegroundColorSpan, index2, ssb.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)

            // The builder is copied into an immutable SpannedString, so later changes to ssb would
            // not change the shown text.
            tvLoginSelectionHint.text = SpannedString(ssb)
        }

        // The empty default means nothing is stored and falls to the last branch, which hides both
        // markers. Only the exact values "wechat" and "phone_number" show a marker.
        val lastLoginWay = SpUtils.getString("login_way", "")
        if (lastLoginWay == "wechat") {
            mBinding.imgLastLoginWechat.visible()
            mBinding.imgLastLoginPhone.gone()
        } else if (lastLoginWay == "phone_number") {
            mBinding.imgLastLoginWechat.gone()
            mBinding.imgLastLoginPhone.visible()
        } else {
            mBinding.imgLastLoginPhone.gone()
            mBinding.imgLastLoginWechat.gone()
        }
    }

    interface OnLoginClickListener {
        /**
         * 点击登陆回调
         * @param v 控件
         * @param loginType 登陆方式 1：微信，3：手机号，-1：关闭
         */
        fun onClick(v: View, loginType: Int, isAgree: Boolean = false)
    }

    fun setOnLoginClickListener(listener: OnLoginClickListener) {
        mOnLoginClickListener = listener
    }

    override fun getPopupHeight(): Int {
        return super.getPopupHeight()
    }

    override fun onShow() {
        super.onShow()
        // Any choice made while the popup was last shown is cleared each time it appears again.
        mBinding.ivLoginSelection.isSelected = false
    }

    /**
     * This uses the lateinit mBinding, so calling it before onCreate throws. Calling it before the
     * popup shows is overwritten by onShow.
     */
    fun setAgree(agree: Boolean) {
        mBinding.ivLoginSelection.isSelected = agree
    }
}
