package com.valrorel.mxy.ktx

import android.text.SpannableString
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan

/**
 * The last segment of a path, used as the file name of an upload part; "/a/b/rec.m4a" gives
 * "rec.m4a".
 */
fun String.filename(): String = substringAfterLast('/')

// JvmName keeps it apart from the extension, which has the same JVM signature.
@JvmName("filenameOf")
fun filename(path: String): String = path.filename()

/**
 * A price text whose leading currency symbol is drawn at symbolSize dp, e.g. "¥68" with a small
 * "¥". Text that does not start with symbol is returned unstyled.
 */
fun String.formatPriceWithPrefixSymbolUnitText(symbol: String, symbolSize: Int): CharSequence {
    val text = SpannableString(this)
    if (symbol.isNotEmpty() && startsWith(symbol)) {
        text.setSpan(
            AbsoluteSizeSpan(symbolSize, true),
            0,
            symbol.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
    }
    return text
}
