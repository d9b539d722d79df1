package com.drasalio.android.common.widget.text

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import androidx.core.graphics.TypefaceCompat
import com.drasalio.android.common.R
import com.ruffian.library.widget.RTextView

/**
 * The RTextView twin of CckREditText: an RTextView whose font weight is set in XML by
 * android:textFontWeight, textFontWeight or fontWeightValue (the first one present). The weight
 * is applied to the current typeface, so family and italic are kept.
 */
@SuppressLint("RestrictedApi")
open class CckRTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : RTextView(context, attrs) {

    init {
        if (attrs != null) {
            val array = context.obtainStyledAttributes(attrs, R.styleable.CckRTextView, 0, 0)
            val weight = when {
                array.hasValue(R.styleable.CckRTextView_android_textFontWeight) ->
                    array.getInt(R.styleable.CckRTextView_android_textFontWeight, FONT_WEIGHT_UNSPECIFIED)
                array.hasValue(R.styleable.CckRTextView_textFontWeight) ->
                    array.getInt(R.styleable.CckRTextView_textFontWeight, FONT_WEIGHT_UNSPECIFIED)
                array.hasValue(R.styleable.CckRTextView_fontWeightValue) ->
                    array.getInt(R.styleable.CckRTextView_fontWeightValue, FONT_WEIGHT_UNSPECIFIED)
                else -> FONT_WEIGHT_UNSPECIFIED
            }
            array.recycle()
            if (weight != FONT_WEIGHT_UNSPECIFIED) {
                typeface = TypefaceCompat.create(context, typeface, weight, typeface?.isItalic == true)
            }
        }
    }

    private companion object {
        const val FONT_WEIGHT_UNSPECIFIED = -1
    }
}
