/*
 * Pairs a presentation identity with the outcome it ended with.
 */
package com.valrorel.mxy.ui.activity.main.startup

data class StartupPresentationResult(
    val identity: StartupPresentationIdentity,
    val outcome: StartupPresentationOutcome,
)
