package com.drasalio.android.base.utils

import android.content.Context
import android.content.res.Resources
import android.util.DisplayMetrics
import android.util.TypedValue
import com.drasalio.android.base.BaseApplication

/**
 * Each conversion has three forms: one reads BaseApplication.context, one takes an explicit
 * Context, and the Raw ones read Resources.getSystem().
 */
object SizeUtils {
    /**
     * Value of dp to value of px.
     *
     * @param dpValue The value of dp.
     * @return value of px
     */
    @JvmStatic
    fun dp2px(dpValue: Float): Int {
        val scale: Float = BaseApplication.context.resources.displayMetrics.density
        // Adding 0.5 before toInt rounds non-negative results to the nearest pixel, e.g. 10dp at
        // density 2.75 gives 27.5 + 0.5 = 28. toInt truncates toward zero, so negative results
        // round up instead: -1dp at 2.75 gives -2.25, which becomes -2.
        return (dpValue * scale + 0.5f).toInt()
    }

    /**
     * Value of dp to value of px.
     *
     * @param dpValue The value of dp.
     * @return value of px
     */
    @JvmStatic
    fun dp2px(context: Context, dpValue: Float): Int {
        val scale: Float = context.resources.displayMetrics.density
        return (dpValue * scale + 0.5f).toInt()
    }

    /**
     * Value of px to value of dp.
     *
     * @param pxValue The value of px.
     * @return value of dp
     */
    @JvmStatic
    fun px2dp(pxValue: Float): Int {
        val scale: Float = BaseApplication.context.resources.displayMetrics.density
        // Same rounding in reverse: 28px at density 2.75 gives 10.18 + 0.5, which becomes 10.
        return (pxValue / scale + 0.5f).toInt()
    }

    /**
     * Value of px to value of dp.
     *
     * @param pxValue The value of px.
     * @return value of dp
     */
    @JvmStatic
    fun px2dp(context: Context, pxValue: Float): Int {
        val scale: Float = context.resources.displayMetrics.density
        return (pxValue / scale + 0.5f).toInt()
    }

    /**
     * Value of sp to value of px.
     *
     * @param spValue The value of sp.
     * @return value of px
     */
    @JvmStatic
    fun sp2px(spValue: Float): Int {
        // scaledDensity includes the user's font size setting, so sp results change with it while
        // dp results do not. Density 2 at font scale 1.3 gives 2.6, so 10sp becomes 26px.
        val fontScale: Float = BaseApplication.context.resources.displayMetrics.scaledDensity
        return (spValue * fontScale + 0.5f).toInt()
    }

    /**
     * Value of sp to value of px.
     *
     * @param spValue The value of sp.
     * @return value of px
     */
    @JvmStatic
    fun sp2px(context: Context, spValue: Float): Int {
        val fontScale: Float = context.resources.displayMetrics.scaledDensity
        return (spValue * fontScale + 0.5f).toInt()
    }

    /**
     * Value of px to value of sp.
     *
     * @param pxValue The value of px.
     * @return value of sp
     */
    @JvmStatic
    fun px2sp(pxValue: Float): Int {
        val fontScale: Float = BaseApplication.context.resources.displayMetrics.scaledDensity
        return (pxValue / fontScale + 0.5f).toInt()
    }

    /**
     * Value of px to value of sp.
     *
     * @param pxValue The value of px.
     * @return value of sp
     */
    @JvmStatic
    fun px2sp(context: Context, pxValue: Float): Int {
        val fontScale: Float = context.resources.displayMetrics.scaledDensity
        return (pxValue / fontScale + 0.5f).toInt()
    }

    /**
     * Value of dp to value of px.
     *
     * @param dpValue The value of dp.
     * @return value of px
     */
    @JvmStatic
    fun dp2pxFloat(dpValue: Float): Float {
        val scale: Float = BaseApplication.context.resources.displayMetrics.density
        // The Float variants skip rounding so fractional pixels are kept, e.g. 10dp at density
        // 2.75 stays 27.5.
        return dpValue * scale
    }

    /**
     * Value of dp to value of px.
     *
     * @param dpValue The value of dp.
     * @return value of px
     */
    @JvmStatic
    fun dp2pxFloat(context: Context, dpValue: Float): Float {
        val scale: Float = context.resources.displayMetrics.density
        return dpValue * scale
    }

    /**
     * Value of px to value of dp.
     *
     * @param pxValue The value of px.
     * @return value of dp
     */
    @JvmStatic
    fun px2dpFloat(pxValue: Float): Float {
        val scale: Float = BaseApplication.context.resources.displayMetrics.density
        return pxValue / scale
    }

    /**
     * Value of px to value of dp.
     *
     * @param pxValue The value of px.
     * @return value of dp
     */
    @JvmStatic
    fun px2dpFloat(context: Context, pxValue: Float): Float {
        val scale: Float = context.resources.displayMetrics.density
        return pxValue / scale
    }

    /**
     * Value of sp to value of px.
     *
     * @param spValue The value of sp.
     * @return value of px
     */
    @JvmStatic
    fun sp2pxFloat(spValue: Float): Float {
        val fontScale: Float = BaseApplication.context.resources.displayMetrics.scaledDensity
        return spValue * fontScale
    }

    /**
     * Value of sp to value of px.
     *
     * @param spValue The value of sp.
     * @return value of px
     */
    @JvmStatic
    fun sp2pxFloat(context: Context, spValue: Float): Float {
        val fontScale: Float = context.resources.displayMetrics.scaledDensity
        return spValue * fontScale
    }

    /**
     * Value of px to value of sp.
     *
     * @param pxValue The value of px.
     * @return value of sp
     */
    @JvmStatic
    fun px2spFloat(pxValue: Float): Float {
        val fontScale: Float = BaseApplication.context.resources.displayMetrics.scaledDensity
        return pxValue / fontScale
    }

    /**
     * Value of px to value of sp.
     *
     * @param pxValue The value of px.
     * @return value of sp
     */
    @JvmStatic
    fun px2spFloat(context: Context, pxValue: Float): Float {
        val fontScale: Float = context.resources.displayMetrics.scaledDensity
        return pxValue / fontScale
    }

    /**
     * Value of dp to value of px.
     *
     * @param dpValue The value of dp.
     * @return value of px
     */
    @JvmStatic
    fun dp2pxRaw(dpValue: Float): Int {
        // System resources follow the device configuration, not an override applied to the app's
        // or an Activity's resources, so results can differ from the Context overloads.
        val scale: Float = Resources.getSystem().displayMetrics.density
        return (dpValue * scale + 0.5f).toInt()
    }

    /**
     * Value of px to value of dp.
     *
     * @param pxValue The value of px.
     * @return value of dp
     */
    @JvmStatic
    fun px2dpRaw(pxValue: Float): Int {
        val scale: Float = Resources.getSystem().displayMetrics.density
        return (pxValue / scale + 0.5f).toInt()
    }

    /**
     * Value of sp to value of px.
     *
     * @param spValue The value of sp.
     * @return value of px
     */
    @JvmStatic
    fun sp2pxRaw(spValue: Float): Int {
        val fontScale: Float = Resources.getSystem().displayMetrics.scaledDensity
        return (spValue * fontScale + 0.5f).toInt()
    }

    /**
     * Value of px to value of sp.
     *
     * @param pxValue The value of px.
     * @return value of sp
     */
    @JvmStatic
    fun px2spRaw(pxValue: Float): Int {
        val fontScale: Float = Resources.getSystem().displayMetrics.scaledDensity
        return (pxValue / fontScale + 0.5f).toInt()
    }

    /**
     * Value of dp to value of px.
     *
     * @param dpValue The value of dp.
     * @return value of px
     */
    @JvmStatic
    fun dp2pxRawFloat(dpValue: Float): Float {
        val scale: Float = Resources.getSystem().displayMetrics.density
        return dpValue * scale
    }

    /**
     * Value of px to value of dp.
     *
     * @param pxValue The value of px.
     * @return value of dp
     */
    @JvmStatic
    fun px2dpRawFloat(pxValue: Float): Float {
        val scale: Float = Resources.getSystem().displayMetrics.density
        return pxValue / scale
    }

    /**
     * Value of sp to value of px.
     *
     * @param spValue The value of sp.
     * @return value of px
     */
    @JvmStatic
    fun sp2pxRawFloat(spValue: Float): Float {
        val fontScale: Float = Resources.getSystem().displayMetrics.scaledDensity
        return spValue * fontScale
    }

    /**
     * Value of px to value of sp.
     *
     * @param pxValue The value of px.
     * @return value of sp
     */
    @JvmStatic
    fun px2spRawFloat(pxValue: Float): Float {
        val fontScale: Float = Resources.getSystem().displayMetrics.scaledDensity
        return pxValue / fontScale
    }

    /**
     * Convert complex unit type into the original type.
     *
     * @param unit  The unit.
     * @param value The value.
     * @param metrics The metrics.
     * @return the original type.
     */
    @JvmStatic
    fun applyDimension(unit: Int, value: Float, metrics: DisplayMetrics): Float {
        // The unit is one of the TypedValue.COMPLEX_UNIT_* constants. The parameter order here is
        // unit then value, the reverse of applyDimensionRaw.
        return TypedValue.applyDimension(unit, value, metrics)
    }

    /**
     * Converts a value in the given unit to px using the system display metrics.
     * Unknown units yield 0.
     */
    @JvmStatic
    fun applyDimensionRaw(value: Float, unit: Int): Float {
        val metrics: DisplayMetrics = Resources.getSystem().displayMetrics
        var rawValue: Float = value
        // Any unit not listed below falls through and returns 0 instead of raising an error.
        when (unit) {
            TypedValue.COMPLEX_UNIT_PX -> {
                return rawValue
            }
            TypedValue.COMPLEX_UNIT_DIP -> {
                rawValue *= metrics.density
                return rawValue
            }
            TypedValue.COMPLEX_UNIT_SP -> {
                rawValue *= metrics.scaledDensity
                return rawValue
            }
            TypedValue.COMPLEX_UNIT_PT -> {
                // A point is 1/72 inch, scaled by horizontal dpi: 72pt at xdpi 320 gives 320px.
                rawValue = rawValue * metrics.xdpi * (1.0f / 72)
                return rawValue
            }
            TypedValue.COMPLEX_UNIT_IN -> {
                // Only xdpi is used, so a vertical size is also converted with the horizontal
                // density.
                rawValue *= metrics.xdpi
                return rawValue
            }
            TypedValue.COMPLEX_UNIT_MM -> {
                // An inch is 25.4mm, so 25.4mm at xdpi 320 gives 320px.
                rawValue = rawValue * metrics.xdpi * (1.0f / 25.4f)
                return rawValue
            }
        }
        return 0f
    }
}
