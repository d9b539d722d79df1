// Stand-in for drake Spannable (com.drake.spannable): top-level helpers that set a span over a
// whole text or append a text with its span.
package com.drake.spannable

import android.text.SpannableStringBuilder
import android.text.Spanned

/** This text with [what] spanning all of it ([what] may be null: nothing is set). */
@JvmOverloads
fun CharSequence.setSpan(what: Any?, flags: Int = Spanned.SPAN_EXCLUSIVE_EXCLUSIVE): CharSequence {
    val builder = SpannableStringBuilder(this)
    if (what != null) builder.setSpan(what, 0, builder.length, flags)
    return builder
}

/** This text followed by [text], [what] (when given) spanning the appended part. */
@JvmOverloads
fun CharSequence.addSpan(
    text: CharSequence,
    what: Any? = null,
    flags: Int = Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
): CharSequence {
    val builder = SpannableStringBuilder(this)
    val start = builder.length
    builder.append(text)
    if (what != null) builder.setSpan(what, start, builder.length, flags)
    return builder
}
