/*
 * Exposes SizeUtils' dp, sp and px conversions as extension properties on Int, Long, Float and
 * Double, and as top-level functions taking Float or Int. Each entry point turns its value into a
 * Float and then calls exactly one SizeUtils method, so all the conversion math and rounding
 * happen there. There are four families: Int results, Float results (suffix F), Raw routes and Raw
 * routes with Float results. The JvmName lets Java callers reach these as static methods of
 * SizeUnitExt.
 */
@file:JvmName("SizeUnitExt")

package com.drasalio.android.base.ktx

import com.drasalio.android.base.utils.SizeUtils

// ========== dp转px ==========
/**
 * dp转px
 */
val Float.dp: Int
    get() = SizeUtils.dp2px(this)

/**
 * Function form of Float.dp with the same result, so Java callers can use SizeUnitExt.dp2px.
 */
fun dp2px(dpValue: Float): Int {
    return SizeUtils.dp2px(dpValue)
}
/**
 * Int converts to Float exactly up to 16,777,216. Larger values round to the nearest Float before
 * SizeUtils sees them.
 */
val Int.dp: Int
    get() = SizeUtils.dp2px(this.toFloat())
/**
 * Long is narrowed to Float, so large values lose precision: 16,777,217L becomes 16,777,216f
 * before the conversion.
 */
val Long.dp: Int
    get() = SizeUtils.dp2px(this.toFloat())
/**
 * Double is narrowed to Float, which keeps about seven significant digits, before the value is
 * delegated.
 */
val Double.dp: Int
    get() = SizeUtils.dp2px(this.toFloat())

/**
 * Int overload, so callers holding an Int need no cast; it gives the same result as Int.dp.
 */
fun dp2px(dpValue: Int): Int {
    return SizeUtils.dp2px(dpValue.toFloat())
}

// ========== px转dp ==========
/**
 * px转dp
 */
val Float.px2dp: Int
    get() = SizeUtils.px2dp(this)
/**
 * The Int result comes straight from SizeUtils.px2dp, so any rounding of fractional dp is decided
 * there.
 */
val Int.px2dp: Int
    get() = SizeUtils.px2dp(this.toFloat())
val Long.px2dp: Int
    get() = SizeUtils.px2dp(this.toFloat())
val Double.px2dp: Int
    get() = SizeUtils.px2dp(this.toFloat())

/**
 * Both px2dp overloads reach the same SizeUtils.px2dp call as the properties above.
 */
fun px2dp(pxValue: Float): Int {
    return SizeUtils.px2dp(pxValue)
}

fun px2dp(pxValue: Int): Int {
    return SizeUtils.px2dp(pxValue.toFloat())
}

// ========== sp转px ==========
/**
 * sp转px
 */
val Float.sp: Int
    get() = SizeUtils.sp2px(this)
/**
 * Same Int-to-Float step as Int.dp, but routed to SizeUtils.sp2px.
 */
val Int.sp: Int
    get() = SizeUtils.sp2px(this.toFloat())
val Long.sp: Int
    get() = SizeUtils.sp2px(this.toFloat())
val Double.sp: Int
    get() = SizeUtils.sp2px(this.toFloat())

fun sp2px(spValue: Float): Int {
    return SizeUtils.sp2px(spValue)
}

fun sp2px(spValue: Int): Int {
    return SizeUtils.sp2px(spValue.toFloat())
}

// ========== px转sp ==========
/**
 * px转sp
 */
val Float.px2sp: Int
    get() = SizeUtils.px2sp(this)
/**
 * Reverse of Int.sp, through SizeUtils.px2sp; a round trip through both can differ from the start
 * value wherever SizeUtils rounds to Int.
 */
val Int.px2sp: Int
    get() = SizeUtils.px2sp(this.toFloat())
val Long.px2sp: Int
    get() = SizeUtils.px2sp(this.toFloat())
val Double.px2sp: Int
    get() = SizeUtils.px2sp(this.toFloat())

fun px2sp(pxValue: Float): Int {
    return SizeUtils.px2sp(pxValue)
}

fun px2sp(pxValue: Int): Int {
    return SizeUtils.px2sp(pxValue.toFloat())
}

// ========== 返回Float类型结果的扩展属性 ==========
/**
 * 获取dp对应的px值（Float类型）
 * 用于需要精确浮点计算的场景
 */
val Int.dpF: Float
    get() = SizeUtils.dp2pxFloat(this.toFloat())

/**
 * The result keeps SizeUtils' Float, but the Long is still narrowed to Float first, so very large
 * values lose precision.
 */
val Long.dpF: Float
    get() = SizeUtils.dp2pxFloat(this.toFloat())

val Float.dpF: Float
    get() = SizeUtils.dp2pxFloat(this)

val Double.dpF: Float
    get() = SizeUtils.dp2pxFloat(this.toFloat())

/**
 * 获取sp对应的px值（Float类型）
 * 用于需要精确浮点计算的场景
 */
val Int.spF: Float
    get() = SizeUtils.sp2pxFloat(this.toFloat())

/**
 * Float-result sp conversion for Long; it narrows the value exactly as Long.sp does.
 */
val Long.spF: Float
    get() = SizeUtils.sp2pxFloat(this.toFloat())

val Float.spF: Float
    get() = SizeUtils.sp2pxFloat(this)

val Double.spF: Float
    get() = SizeUtils.sp2pxFloat(this.toFloat())

/**
 * 获取px对应的dp值（Float类型）
 * 用于需要精确浮点计算的场景
 */
val Int.px2dpF: Float
    get() = SizeUtils.px2dpFloat(this.toFloat())

val Long.px2dpF: Float
    get() = SizeUtils.px2dpFloat(this.toFloat())

val Float.px2dpF: Float
    get() = SizeUtils.px2dpFloat(this)

val Double.px2dpF: Float
    get() = SizeUtils.px2dpFloat(this.toFloat())

/**
 * 获取px对应的sp值（Float类型）
 * 用于需要精确浮点计算的场景
 */
val Int.px2spF: Float
    get() = SizeUtils.px2spFloat(this.toFloat())

val Long.px2spF: Float
    get() = SizeUtils.px2spFloat(this.toFloat())

val Float.px2spF: Float
    get() = SizeUtils.px2spFloat(this)

val Double.px2spF: Float
    get() = SizeUtils.px2spFloat(this.toFloat())

/**
 * Raw counterpart of dp2px; the only difference here is the SizeUtils method called, so any change
 * in behaviour lives in dp2pxRaw.
 */
fun dp2pxRaw(dpValue: Float): Int {
    return SizeUtils.dp2pxRaw(dpValue)
}

fun dp2pxRaw(dpValue: Int): Int {
    return SizeUtils.dp2pxRaw(dpValue.toFloat())
}

/**
 * Raw px-to-dp function; the Int overload below converts with toFloat and then calls this same
 * SizeUtils method.
 */
fun px2dpRaw(pxValue: Float): Int {
    return SizeUtils.px2dpRaw(pxValue)
}

fun px2dpRaw(pxValue: Int): Int {
    return SizeUtils.px2dpRaw(pxValue.toFloat())
}

fun sp2pxRaw(spValue: Float): Int {
    return SizeUtils.sp2pxRaw(spValue)
}

fun sp2pxRaw(spValue: Int): Int {
    return SizeUtils.sp2pxRaw(spValue.toFloat())
}

fun px2spRaw(pxValue: Float): Int {
    return SizeUtils.px2spRaw(pxValue)
}

fun px2spRaw(pxValue: Int): Int {
    return SizeUtils.px2spRaw(pxValue.toFloat())
}


// ========== 使用 Raw 函数的扩展属性 ==========
/**
 * 获取dp对应的px值（Int类型，使用 Raw 函数）
 */
val Int.dpRaw: Int
    get() = SizeUtils.dp2pxRaw(this.toFloat())

/**
 * Property form of dp2pxRaw for Long, with the same narrowing as Long.dp.
 */
val Long.dpRaw: Int
    get() = SizeUtils.dp2pxRaw(this.toFloat())

val Float.dpRaw: Int
    get() = SizeUtils.dp2pxRaw(this)

val Double.dpRaw: Int
    get() = SizeUtils.dp2pxRaw(this.toFloat())

/**
 * 获取sp对应的px值（Int类型，使用 Raw 函数）
 */
val Int.spRaw: Int
    get() = SizeUtils.sp2pxRaw(this.toFloat())

val Long.spRaw: Int
    get() = SizeUtils.sp2pxRaw(this.toFloat())

val Float.spRaw: Int
    get() = SizeUtils.sp2pxRaw(this)

val Double.spRaw: Int
    get() = SizeUtils.sp2pxRaw(this.toFloat())

/**
 * 获取px对应的dp值（Int类型，使用 Raw 函数）
 */
val Int.px2dpRaw: Int
    get() = SizeUtils.px2dpRaw(this.toFloat())

val Long.px2dpRaw: Int
    get() = SizeUtils.px2dpRaw(this.toFloat())

val Float.px2dpRaw: Int
    get() = SizeUtils.px2dpRaw(this)

val Double.px2dpRaw: Int
    get() = SizeUtils.px2dpRaw(this.toFloat())

/**
 * 获取px对应的sp值（Int类型，使用 Raw 函数）
 */
val Int.px2spRaw: Int
    get() = SizeUtils.px2spRaw(this.toFloat())

val Long.px2spRaw: Int
    get() = SizeUtils.px2spRaw(this.toFloat())

val Float.px2spRaw: Int
    get() = SizeUtils.px2spRaw(this)

val Double.px2spRaw: Int
    get() = SizeUtils.px2spRaw(this.toFloat())

/**
 * 获取dp对应的px值（Float类型，使用 Raw 函数）
 */
val Int.dpRawF: Float
    get() = SizeUtils.dp2pxRawFloat(this.toFloat())

/**
 * Raw variant with a Float result; nothing in this file converts to Int, so any rounding comes
 * from SizeUtils.dp2pxRawFloat.
 */
val Long.dpRawF: Float
    get() = SizeUtils.dp2pxRawFloat(this.toFloat())

val Float.dpRawF: Float
    get() = SizeUtils.dp2pxRawFloat(this)

val Double.dpRawF: Float
    get() = SizeUtils.dp2pxRawFloat(this.toFloat())

/**
 * 获取sp对应的px值（Float类型，使用 Raw 函数）
 */
val Int.spRawF: Float
    get() = SizeUtils.sp2pxRawFloat(this.toFloat())

val Long.spRawF: Float
    get() = SizeUtils.sp2pxRawFloat(this.toFloat())

val Float.spRawF: Float
    get() = SizeUtils.sp2pxRawFloat(this)

val Double.spRawF: Float
    get() = SizeUtils.sp2pxRawFloat(this.toFloat())

/**
 * 获取px对应的dp值（Float类型，使用 Raw 函数）
 */
val Int.px2dpRawF: Float
    get() = SizeUtils.px2dpRawFloat(this.toFloat())

val Long.px2dpRawF: Float
    get() = SizeUtils.px2dpRawFloat(this.toFloat())

val Float.px2dpRawF: Float
    get() = SizeUtils.px2dpRawFloat(this)

val Double.px2dpRawF: Float
    get() = SizeUtils.px2dpRawFloat(this.toFloat())

/**
 * 获取px对应的sp值（Float类型，使用 Raw 函数）
 */
val Int.px2spRawF: Float
    get() = SizeUtils.px2spRawFloat(this.toFloat())

val Long.px2spRawF: Float
    get() = SizeUtils.px2spRawFloat(this.toFloat())

val Float.px2spRawF: Float
    get() = SizeUtils.px2spRawFloat(this)

/**
 * Like every other Double receiver in this file, it narrows with toFloat before delegating.
 */
val Double.px2spRawF: Float
    get() = SizeUtils.px2spRawFloat(this.toFloat())
