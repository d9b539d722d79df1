/*
 * Turns loosely typed amounts into BigDecimal through toSafeBigDecimal, then formats them with a
 * DecimalFormat pattern and rounding mode; null, blank or unparsable input yields "0".
 */
package com.drasalio.android.base.utils

import java.math.BigDecimal
import java.math.RoundingMode
import java.text.DecimalFormat

object AmountUtils {

    object Pattern {
        /**
         * With # as the only integer digit, 0.5 formats as ".5", whereas DYNAMIC_2 gives "0.5".
         */
        const val PURE_DYNAMIC_2 = "#.##"
        const val DYNAMIC_2 = "0.##"
        const val FIXED_2 = "0.00"
        const val COMMA_DYNAMIC_2 = "#,###.##"
        const val COMMA_FIXED_2 = "#,###.00"
    }

    fun format(
        amount: Any?,
        pattern: String = Pattern.DYNAMIC_2,
        roundingMode: RoundingMode = RoundingMode.HALF_UP
    ): String {
        if (amount == null) return "0"
        if (amount is String && amount.isBlank()) return "0"
        return try {
            val bd = toSafeBigDecimal(amount)
            val df = DecimalFormat(pattern).apply { this.roundingMode = roundingMode }
            df.format(bd)
        } catch (e: Exception) {
            "0"
        }
    }

    fun toSafeBigDecimal(amount: Any): BigDecimal {
        return when (amount) {
            is BigDecimal -> amount
            is String -> BigDecimal(amount)
            is Double -> BigDecimal(amount.toString())
            is Float -> BigDecimal(amount.toString())
            else -> BigDecimal(amount.toString())
        }
    }
}
