/*
 * Maps integer order codes from the server onto refund states, with UNKNOWN as the fallback.
 */
package com.valrorel.mxy.entity

enum class OrderStatus(val rawStatus: Int) {
    /** 已退款 */
    REFUNDED(1),

    /** 等待申请退款 */
    WAIT_REFUND_APPLY(4),

    /** 退款审核中 */
    REFUND_REVIEWING(5),

    /** 退款被驳回 */
    REFUND_REJECTED(6),

    /** 未知状态：状态值未收录或为空时的兜底 */
    UNKNOWN(Int.MIN_VALUE);

    companion object {
        /**
         * Scans entries linearly, so null or an unlisted code such as 2 returns UNKNOWN.
         */
        fun fromStatus(status: Int?): OrderStatus =
            entries.find { it.rawStatus == status } ?: UNKNOWN
    }
}
