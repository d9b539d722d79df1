/*
 * Maps integer page codes from push redirect paths to the screens that
 * NotificationClickHelper.openAppPage handles, with UNKNOWN as the fallback for any unlisted code.
 */
package com.valrorel.mxy.push

enum class PushPath(val path: Int) {
    PLATFORM_VIP(1),      // 平台会员
    MINE(3),             // 我的
    HOME(9),             // 首页
    CHAT_TAG(11),        // 聊天标签
    EXCLUSIVE_TAG(12),   // 专属标签
    CUSTOM_MANAGE(13),   // 自定义管理
    TAG_MANAGE(14),      // 标签管理

    PLATFORM_VIP_PAY(15), // 平台会员支付弹窗
    HOME_PAY(16),        // 首页支付弹窗
    CHAT_HOT(17),        // 热聊
    MINE_SETTING(18),    // 设置
    VIP_OPERATION(19),    // VIP运营
    UN_PAY_ORDER(20),    // 用户未支付订单
    PACKAGE(21),
    ACTIVITY_PAGE(23),
    VOICE_TRANSFORM(24),

    UNKNOWN(-1);         // 未知路径

    companion object {
        // 通过整数获取枚举值
        fun fromInt(value: Int): PushPath {
            return values().find { it.path == value } ?: UNKNOWN
        }

        // 通过字符串路径获取枚举值
        fun fromString(value: String): PushPath {
            // Each code is compared by its exact decimal text, so " 21" or "021" gives UNKNOWN.
            return values().find { it.path.toString() == value } ?: UNKNOWN
        }
    }

    fun toInt() = path
}
