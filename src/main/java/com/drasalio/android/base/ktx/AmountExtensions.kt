@file:JvmName("AmountExtensions")

package com.drasalio.android.base.ktx

import com.drasalio.android.base.utils.AmountUtils
import java.math.BigDecimal
import java.math.RoundingMode

/**
 * BigDecimal 扩展函数
 * 自定义格式格式化
 *
 * @param pattern 格式模式
 * @param roundingMode 舍入模式
 * @return 格式化后的字符串
 */
fun BigDecimal.formatAmount(pattern: String = "0.##", roundingMode: RoundingMode = RoundingMode.HALF_UP): String {
    // Defaults to at most two fraction digits, rounded half up.
    return AmountUtils.format(this, pattern, roundingMode)
}

/**
 * BigDecimal 扩展函数
 * 固定小数位格式化
 *
 * @param decimals 小数位数
 * @return 格式化后的字符串
 */
fun BigDecimal.formatFixedAmount(decimals: Int = 2): String {
    // decimals = 3 gives the pattern "0.000"; zero or a negative count gives "0", with no fraction
    // digits. The rounding mode is left to AmountUtils' default.
    val pattern = if (decimals > 0) "0." + "0".repeat(decimals) else "0"
    return AmountUtils.format(this, pattern)
}

/**
 * BigDecimal 扩展函数
 * 千分位格式化
 *
 * @param isFixed 是否固定两位小数
 * @return 格式化后的字符串
 */
fun BigDecimal.formatCommaAmount(isFixed: Boolean = false): String {
    // "#,###.00" always shows two fraction digits; "#,###.##" shows at most two.
    val pattern = if (isFixed) "#,###.00" else "#,###.##"
    return AmountUtils.format(this, pattern)
}

/**
 * String 扩展函数
 * 自定义格式格式化
 *
 * @param pattern 格式模式
 * @param roundingMode 舍入模式
 * @return 格式化后的字符串
 */
fun String.formatAmount(pattern: String = "0.##", roundingMode: RoundingMode = RoundingMode.HALF_UP): String {
    // Takes the amount as text; parsing is left to AmountUtils.
    return AmountUtils.format(this, pattern, roundingMode)
}

/**
 * String 扩展函数
 * 固定小数位格式化
 *
 * @param decimals 小数位数
 * @return 格式化后的字符串
 */
fun String.formatFixedAmount(decimals: Int = 2): String {
    // Same pattern rule as the BigDecimal version: 2 gives "0.00", 0 gives "0".
    val pattern = if (decimals > 0) "0." + "0".repeat(decimals) else "0"
    return AmountUtils.format(this, pattern)
}

/**
 * String 扩展函数
 * 千分位格式化
 *
 * @param isFixed 是否固定两位小数
 * @return 格式化后的字符串
 */
fun String.formatCommaAmount(isFixed: Boolean = false): String {
    // Same grouping patterns as the BigDecimal version.
    val pattern = if (isFixed) "#,###.00" else "#,###.##"
    return AmountUtils.format(this, pattern)
}

/**
 * Number 扩展函数
 * 自定义格式格式化
 *
 * @param pattern 格式模式
 * @param roundingMode 舍入模式
 * @return 格式化后的字符串
 */
fun Number.formatAmount(pattern: String = "0.##", roundingMode: RoundingMode = RoundingMode.HALF_UP): String {
    // Any Number subtype (Int, Double, Long...) is passed on to AmountUtils unchanged.
    return AmountUtils.format(this, pattern, roundingMode)
}

/**
 * Number 扩展函数
 * 固定小数位格式化
 *
 * @param decimals 小数位数
 * @return 格式化后的字符串
 */
fun Number.formatFixedAmount(decimals: Int = 2): String {
    val pattern = if (decimals > 0) "0." + "0".repeat(decimals) else "0"
    return AmountUtils.format(this, pattern)
}

/**
 * Number 扩展函数
 * 千分位格式化
 *
 * @param isFixed 是否固定两位小数
 * @return 格式化后的字符串
 */
fun Number.formatCommaAmount(isFixed: Boolean = false): String {
    val pattern = if (isFixed) "#,###.00" else "#,###.##"
    return AmountUtils.format(this, pattern)
}
