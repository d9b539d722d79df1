/*
 * Shows a centered login-consent popup whose confirm and cancel views each dismiss the popup and
 * then run their callback through XPopup's dismissWith. onCreate builds tvTips from a fixed
 * prefix, two clickable titles and a connector between them. Each title is colored from a resource
 * and opens WebViewActivity with its own "url" and "title" extras. doMeasure picks the sizing
 * path. When useActivityContentSize is true it defers to CenterPopupView; otherwise it forces
 * MATCH_PARENT layout params and sizes the content view with screen-width maxWidth.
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
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.ScreenUtils
import com.valrorel.mxy.R
import com.valrorel.mxy.databinding.PopupShowLoginTipsBinding
import com.valrorel.mxy.ktx.clickDelay
import com.valrorel.mxy.ui.activity.webview.WebViewActivity
import com.lxj.xpopup.core.CenterPopupView
import com.lxj.xpopup.util.XPopupUtils

class PopupShowLoginTips @JvmOverloads constructor(
    context: Context,
    private val useActivityContentSize: Boolean = true,
    private val clickAgree: () -> Unit = {
    },
    private val clickCancel: () -> Unit = {
    },
) : CenterPopupView(context) {
    // Bound in onCreate from popupImplView, which exists only after the layout from
    // getImplLayoutId is inflated.
    lateinit var mBinding: PopupShowLoginTipsBinding

    override fun getImplLayoutId() = com.valrorel.mxy.R.layout.popup_show_login_tips

    override fun onCreate() {
        super.onCreate()
        mBinding = PopupShowLoginTipsBinding.bind(popupImplView)

        // In XPopup, dismissWith runs the block after dismissal completes, so the callback sees
        // the popup already closed.
        mBinding.tvComfirm.clickDelay {
            dismissWith {
                clickAgree.invoke()
            }
        }

        mBinding.tvCancel.clickDelay {
            dismissWith {
                clickCancel.invoke()
            }
        }

        mBinding.tvTips.run {
            // Clickable spans need LinkMovementMethod to receive taps, and the transparent
            // highlight hides the pressed background.
            movementMethod = LinkMovementMethod.getInstance();
            highlightColor = Color.TRANSPARENT
            val sb = SpannableStringBuilder()
            sb.append("请阅读并同意")

            val foregroundColorSpan = ForegroundColorSpan(ContextCompat.getColor(context, R.color.color_111111))

            // The prefix is 6 characters, so s = 6. The 8-character bracketed title then spans 6
            // to 14.
            val s = sb.length
            sb.append("《用户服务协议》")
            val clickableSpan: ClickableSpan = object : ClickableSpan() {
                override fun onClick(widget: View) {
                    val intent = Intent(context, WebViewActivity::class.java)
                    intent.putExtra("url", "http://docs.example/agreement/and/user")
                    intent.putExtra("title", "用户服务协议")
                    context.startActivity(intent)
                }

                // Skipping super drops the default link color and underline, leaving the
                // ForegroundColorSpan color visible.
                override fun updateDrawState(ds: TextPaint) {
                    ds.isUnderlineText = false
                }
            }
            sb.setSpan(clickableSpan, s, sb.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            sb.setSpan(foregroundColorSpan, s, sb.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)

            // The connector goes in at offset 14. Because the first spans end exclusively, it is
            // neither colored nor clickable.
            sb.append("及")

            val foregroundColorSpan2 = ForegroundColorSpan(ContextCompat.getColor(context, R.color.color_111111))

            // s2 = 15 after the connector, so the 6-character second title spans 15 to 21.
            val s2 = sb.length
            sb.append("《隐私政策》")
            val clickableSpan2: ClickableSpan = object : ClickableSpan() {
                override fun onClick(widget: View) {
                    val intent = Intent(context, WebViewActivity::class.java)
                    intent.putExtra("url", "http://docs.example/agreement/and/privacy")
                    intent.putExtra("title", "隐私政策")
                    context.startActivity(intent)
                }

                override fun updateDrawState(ds: TextPaint) {
                    ds.isUnderlineText = false
                }
            }
            sb.setSpan(clickableSpan2, s2, sb.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            sb.setSpan(foregroundColorSpan2, s2, sb.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)

            // An immutable copy is handed to the view, so sb is not shared with it.
            text = SpannedString(sb)

        }
    }

    override fun onShow() {
        super.onShow()
    }

    // The screen width becomes maxWidth, which the custom branch of doMeasure passes to
    // applyPopupSize.
    override fun getMaxWidth(): Int {
        return ScreenUtils.getScreenWidth()
    }


    override fun getPopupHeight(): Int {
        return super.getPopupHeight()
    }

    override fun getPopupWidth(): Int {
        return super.getPopupWidth()
    }

    override fun getMaxHeight(): Int {
        return super.getMaxHeight()
    }

    // When useActivityContentSize is false, this popup's own size is forced to fill its parent
    // before the inner content is sized.
    override fun doMeasure() {
        if (useActivityContentSize) {
            super.doMeasure()
        } else {
            // The existing params are reused and widened when present; only null falls back to new
            // params. Any layoutParams that is not a MarginLayoutParams fails the cast.
            val myLayoutParams = (layoutParams as ViewGroup.MarginLayoutParams?)?.apply {
                width = ViewGroup.MarginLayoutParams.MATCH_PARENT
                height = ViewGroup.MarginLayoutParams.MATCH_PARENT
            } ?: ViewGroup.MarginLayoutParams(
                ViewGroup.MarginLayoutParams.MATCH_PARENT,
                ViewGroup.MarginLayoutParams.MATCH_PARENT
            )
            layoutParams = myLayoutParams

            // Sizes popupContentView from the max and explicit width and height getters. No
            // callback is passed, so nothing runs after sizing.
            XPopupUtils.applyPopupSize(
                popupContentView as ViewGroup,
                maxWidth,
                maxHeight,
                popupWidth,
                popupHeight,
                null
            )
        }
    }

    override fun onDismiss() {
        super.onDismiss()
    }
}
