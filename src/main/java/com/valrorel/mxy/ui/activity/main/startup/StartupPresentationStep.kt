/*
 * Names each step a startup presentation can be in, from VERSION_GATE to BLOCKED.
 */
package com.valrorel.mxy.ui.activity.main.startup

enum class StartupPresentationStep {
    VERSION_GATE,
    PRIMARY_COLD_VIP,
    SALVAGE,
    KEYBOARD_FLOW,
    POST_KEYBOARD_COLD_VIP,
    ACTIVITY_PROMO,
    INDEX_PROMO,
    COMPLETED,
    CANCELLED,
    BLOCKED,
}
