/*
 * Enumerates the startup presentation plans that a presentation identity can carry.
 */
package com.valrorel.mxy.ui.activity.main.startup

enum class StartupPresentationPlan {
    SPLASH_FULL,
    FIRST_GUIDE_FULL,
    LEGACY_COLD_START,
    LEGACY_SALVAGE,
    LEGACY_POST_KEYBOARD_VIP,
    LEGACY_ACTIVITY_PROMO,
    VERSION_ONLY,
}
