/*
 * Delay choice in whole seconds, with a selection flag.
 */
package com.valrorel.mxy.entity

data class DelayOptionBean(
    val seconds: Int,
    var isSelect: Boolean = false
) {
    /**
     * Zero shows as 无; any other value, such as 5, shows as "5S".
     */
    val label: String
        get() = if (seconds == 0) "无" else "${seconds}S"
}
