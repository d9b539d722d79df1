/*
 * Lists the outcomes a startup presentation can end with.
 */
package com.valrorel.mxy.ui.activity.main.startup

enum class StartupPresentationOutcome {
    SKIPPED,
    DISMISSED,
    REQUEST_POST_KEYBOARD_VIP,
    NAVIGATED,
    CONSUMED,
    FAILED,
    BLOCKED,
}
