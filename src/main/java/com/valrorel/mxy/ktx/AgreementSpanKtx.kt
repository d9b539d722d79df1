package com.valrorel.mxy.ktx

import android.content.Intent
import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.valrorel.mxy.R
import com.valrorel.mxy.ui.activity.webview.WebViewActivity

/**
 * Shows this text in tv with every 《用户协议》 and 《隐私政策》 in it made a link that opens the
 * agreement page, as on the login and about screens.
 */
fun String.setAgreementSpan(tv: TextView) {
    val text = SpannableString(this)
    val agreements = listOf(
        Triple("《用户协议》", "用户协议", "http://docs.example/agreement/and/user"),
        Triple("《隐私政策》", "隐私政策", "http://docs.example/agreement/and/privacy")
    )
    for ((mark, title, url) in agreements) {
        var start = indexOf(mark)
        while (start >= 0) {
            val end = start + mark.length
            text.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    val intent = Intent(widget.context, WebViewActivity::class.java)
                    intent.putExtra("url", url)
                    intent.putExtra("title", title)
                    widget.context.startActivity(intent)
                }

                override fun updateDrawState(ds: TextPaint) {
                    // No underline; the colour comes from the ForegroundColorSpan.
                    ds.isUnderlineText = false
                }
            }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            text.setSpan(
                ForegroundColorSpan(ContextCompat.getColor(tv.context, R.color.color_7d6ff6)),
                start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            start = indexOf(mark, end)
        }
    }
    // Links get no taps without LinkMovementMethod; the transparent highlight hides the press.
    tv.movementMethod = LinkMovementMethod.getInstance()
    tv.highlightColor = Color.TRANSPARENT
    tv.text = text
}
