package com.valrorel.mxy.ui.activity.main.startup

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay

internal suspend fun StartupPresentationCoordinator.scheduleDelayedStep(
    delayMs: Long,
    job: Ref.ObjectRef<Job>,
    identity: StartupPresentationIdentity,
    action: () -> Unit,
) {
    // If the job is cancelled during this delay, nothing below runs.
    delay(delayMs)
    // Only clear the pending job if it is still the one that scheduled this step
    if (delayedStepJob === job.element) {
        delayedStepJob = null
    }
    // After the wait, a step whose identity is no longer current does nothing.
    if (isCurrent(identity)) {
        runWhenHostReady(identity, action)
    }
}
