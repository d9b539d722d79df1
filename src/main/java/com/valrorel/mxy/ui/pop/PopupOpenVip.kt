/*
 * Shows a consent popup whose two buttons have caller-supplied labels and close the popup through
 * dismissWith with the matching callback. onCreate must bind popupImplView before anything touches
 * mBinding, and it builds the content text in one pass. The text is a fixed prefix followed by a
 * colored, underline-free clickable agreement title that opens WebViewActivity with "url" and
 * "title" extras. When isSubscribe is true, a connector and a second clickable title with its own
 * extras are appended.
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
import com.valrorel.mxy.R
import com.valrorel.mxy.databinding.PopupOpenVipBinding
import com.valrorel.mxy.ui.activity.webview.WebViewActivity
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class PopupOpenVip(
    context: Context,
    private val cancelText: String,
    private val agreeText: String,
    private val isSubscribe: Boolean,
    private val clickAgree: () -> Unit = {
    },
    private val clickCancel: () -> Unit = {
    },
) : Hilt_PopupOpenVip(context) {

    // Assigned in onCreate, so reading it before the popup is created throws
    // UninitializedPropertyAccessException.
    lateinit var mBinding: PopupOpenVipBinding


    override fun getImplLayoutId() = com.valrorel.mxy.R.layout.popup_open_vip

    override fun onCreate() {
        super.onCreate()
        mBinding = PopupOpenVipBinding.bind(popupImplView)
        mBinding.cancelButton.text = cancelText
        mBinding.agreeButton.text = agreeText

        // The callback is passed to dismissWith instead of being called directly, so it is tied to
        // closing the popup.
        mBinding.agreeButton.setOnClickListener {
            dismissWith {
                clickAgree.invoke()
            }
        }

        mBinding.cancelButton.setOnClickListener {
            dismissWith {
                clickCancel.invoke()
            }
        }

        mBinding.content.run {
            // Without LinkMovementMethod the ClickableSpan onClick handlers never fire, and the
            // transparent highlight hides the tap background on the span.
            movementMethod = LinkMovementMethod.getInstance();
            highlightColor = Color.TRANSPARENT
            val sb = SpannableStringBuilder()
            sb.append("请阅读并同意")
            val foregroundColorSpan = ForegroundColorSpan(Color.parseColor("#6955FF"))

            // The offset is taken before appending, so the spans cover only the title. The
            // 6-character prefix gives s = 6, and the span runs from 6 to 6 + title length.
            val s = sb.length
            sb.append(context.getString(R.string.vip_agree))
            val clickableSpan: ClickableSpan = object : ClickableSpan() {
                override fun onClick(widget: View) {
                    context.startActivity(
                        Intent(context, WebViewActivity::class.java).putExtra(
                            "url",
                            "http://docs.example/agreement/and/vip"
                        ).putExtra(
                            "title",
                            context.getString(R.string.vip_agree)
                        )
                    )
                }

                // super is not called, so the default link color and underline are skipped and the
                // ForegroundColorSpan color shows instead.
                override fun updateDrawState(ds: TextPaint) {
                    ds.isUnderlineText = false
                }
            }
            // INCLUSIVE_EXCLUSIVE leaves the end exclusive, so text appended later, such as the
            // connector, is not clickable or colored.
            sb.setSpan(clickableSpan, s, sb.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            sb.setSpan(foregroundColorSpan, s, sb.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)

            if (isSubscribe){
                sb.append("和")
                val foregroundColorSpan2 = ForegroundColorSpan(Color.parseColor("#6955FF"))

                // s2 is read after the connector is appended, so the connector stays plain and
                // only the second title is styled.
                val s2 = sb.length
                sb.append(context.getString(R.string.vip_subscribe_agree))
                val clickableSpan2: ClickableSpan = object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        context.startActivity(
                            Intent(context, WebViewActivity::class.java).putExtra(
                                "url",
                                "http://docs.example/agreement/and/subscribe"
                            ).putExtra(
                                "title",
                                context.getString(R.string.vip_subscribe_agree)
                            )
                        )
                    }

                    override fun updateDrawState(ds: TextPaint) {
                        ds.isUnderlineText = false
                    }
                }
                sb.setSpan(clickableSpan2, s2, sb.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                sb.setSpan(foregroundColorSpan2, s2, sb.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            }

            // SpannedString copies the builder into an immutable text, so later edits to sb would
            // not reach the view.
            text = SpannedString(sb)

        }
    }

    override fun onDismiss() {

    }
}
