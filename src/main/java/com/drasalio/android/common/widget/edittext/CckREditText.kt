/*
 * Extends REditText so a font weight can come from layout XML or be set at runtime. The init block
 * reads at most one of three styleable attributes into mFontWeight and, if one was found, hands it
 * to setFontWeight. setFontWeight rebuilds the typeface with TypefaceCompat.create and keeps the
 * current italic flag. getFontWeight reports the last stored value, or -1 when no weight was ever
 * given.
 */
package com.drasalio.android.common.widget.edittext

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import androidx.annotation.FloatRange
import androidx.core.graphics.TypefaceCompat
import com.drasalio.android.common.R
import com.ruffian.library.widget.REditText

/**
 * @描述：支持通过 android:textFontWeight / textFontWeight / fontWeightValue 属性设置字重的 REditText
 *
 * @使用方式：
 *              <com.drasalio.android.common.widget.edittext.CckREditText
 *                 android:layout_width="120dp"
 *                 android:layout_height="60dp"
 *                 android:textStyle="normal"
 *                 android:textFontWeight="400"/>
 *
 */
@SuppressLint("RestrictedApi")
open class CckREditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : REditText(context, attrs) {


    /**
     * Stays at FONT_WEIGHT_UNSPECIFIED (-1) until an XML attribute or a setFontWeight call
     * supplies a weight.
     */
    @FloatRange(from = 0.0, to = 1000.0)
    private var mFontWeight = FONT_WEIGHT_UNSPECIFIED

    init {
        if (attrs != null) {
            try {
                val attrResId = R.styleable.CckREditText
                val array = context.obtainStyledAttributes(attrs, attrResId, 0, 0)
                    //优先使用原生支持的属性
                if (array.hasValue(R.styleable.CckREditText_android_textFontWeight)) {
                    // The order of the checks sets precedence. For example, with
                    // android:textFontWeight=500 and fontWeightValue=700 both set, the weight
                    // becomes 500 and fontWeightValue is never read.
                    mFontWeight = array.getInt(R.styleable.CckREditText_android_textFontWeight, FONT_WEIGHT_UNSPECIFIED)
                } else if (array.hasValue(R.styleable.CckREditText_textFontWeight)) {
                    mFontWeight = array.getInt(R.styleable.CckREditText_textFontWeight, FONT_WEIGHT_UNSPECIFIED)
                } else if (array.hasValue(R.styleable.CckREditText_fontWeightValue)) {
                    mFontWeight = array.getInt(R.styleable.CckREditText_fontWeightValue, FONT_WEIGHT_UNSPECIFIED)
                }
                array.recycle()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        // Runs after parsing, so the weight is applied to the typeface the view holds at this
        // point.
        innerSetFontWeight()
    }

    private fun innerSetFontWeight() {
        val fontWeight = mFontWeight
        if (fontWeight == FONT_WEIGHT_UNSPECIFIED) {
            // no font weight specified, do nothing
            return
        }
        setFontWeight(fontWeight)
    }

    /**
     * 动态设置字重
     * */
    fun setFontWeight(@FloatRange(from = 0.0, to = 1000.0) weight: Int) {
        mFontWeight = weight
        // The new typeface is built from the current one, so only the weight changes. A null
        // typeface counts as non-italic.
        typeface = TypefaceCompat.create(
            context,
            typeface,
            weight,
            typeface?.isItalic == true
        )
    }

    fun getFontWeight(): Int {
        return mFontWeight
    }

    companion object {
        /**
         * Sentinel for "no weight given". innerSetFontWeight returns early on it, so the typeface
         * is left untouched.
         */
        private const val FONT_WEIGHT_UNSPECIFIED = -1
    }

}
