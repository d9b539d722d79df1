/*
 * Text view that reads an integer font weight from the fontWeightValue XML attribute at
 * construction and hands it to the inherited fontWeight property.
 */
package com.drasalio.android.common.widget.text

import android.content.Context
import android.util.AttributeSet
import com.drasalio.android.common.R

class FontWeightValueTextView(
    context: Context,
    attrs: AttributeSet? = null
) :
    FontWeightTextView(context, attrs) {
    init {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.FontWeightValueTextView, 0, 0)
        // Without the attribute, whatever fontWeight the parent constructor set is left untouched.
        if(typedArray.hasValue(R.styleable.FontWeightValueTextView_fontWeightValue)) {
            val fontWeightValueTextViewValue = typedArray.getInt(R.styleable.FontWeightValueTextView_fontWeightValue, 400)
            fontWeight = fontWeightValueTextViewValue
        }
        typedArray.recycle()
    }

}
