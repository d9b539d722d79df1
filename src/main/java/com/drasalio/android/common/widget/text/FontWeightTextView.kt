package com.drasalio.android.common.widget.text

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.graphics.TypefaceCompat
import com.drasalio.android.common.R

/**
 * A text view whose font weight (1..1000, e.g. 500 for medium) is set by android:textFontWeight
 * or textFontWeight, or in code through fontWeight, on every API level. The weight is applied to
 * the current typeface, so family and italic are kept.
 */
@SuppressLint("RestrictedApi")
open class FontWeightTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatTextView(context, attrs) {

    /**
     * The weight last applied; FONT_WEIGHT_UNSPECIFIED (-1) until one is set.
     */
    var fontWeight: Int = FONT_WEIGHT_UNSPECIFIED
        set(value) {
            field = value
            if (value != FONT_WEIGHT_UNSPECIFIED) {
                typeface = TypefaceCompat.create(context, typeface, value, typeface?.isItalic == true)
            }
        }

    init {
        if (attrs != null) {
            val array = context.obtainStyledAttributes(attrs, R.styleable.FontWeightTextView, 0, 0)
            // The platform attribute wins over the app one.
            val weight = when {
                array.hasValue(R.styleable.FontWeightTextView_android_textFontWeight) ->
                    array.getInt(R.styleable.FontWeightTextView_android_textFontWeight, FONT_WEIGHT_UNSPECIFIED)
                array.hasValue(R.styleable.FontWeightTextView_textFontWeight) ->
                    array.getInt(R.styleable.FontWeightTextView_textFontWeight, FONT_WEIGHT_UNSPECIFIED)
                else -> FONT_WEIGHT_UNSPECIFIED
            }
            array.recycle()
            if (weight != FONT_WEIGHT_UNSPECIFIED) {
                fontWeight = weight
            }
        }
    }

    companion object {
        const val FONT_WEIGHT_UNSPECIFIED = -1
    }
}
