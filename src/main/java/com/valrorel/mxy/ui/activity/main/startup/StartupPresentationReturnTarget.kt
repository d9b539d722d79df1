/*
 * Enumerates the two return targets a presentation identity can record.
 */
package com.valrorel.mxy.ui.activity.main.startup

enum class StartupPresentationReturnTarget {
    MAIN,
    EXPERIENCE,
}
