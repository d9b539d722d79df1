/*
 * Holds one startup presentation plan together with its session id.
 */
package com.valrorel.mxy.ui.activity.main.startup

data class StartupPresentationSession(
    val sessionId: String,
    val plan: StartupPresentationPlan,
)
