/*
 * Identifies one startup presentation; being a data class, two identities are equal only when
 * every field matches.
 */
package com.valrorel.mxy.ui.activity.main.startup

data class StartupPresentationIdentity(
    val sessionId: String,
    val plan: StartupPresentationPlan,
    val step: StartupPresentationStep,
    val presentationId: Long,
    val ownerComponent: String,
    val returnTarget: StartupPresentationReturnTarget,
)
