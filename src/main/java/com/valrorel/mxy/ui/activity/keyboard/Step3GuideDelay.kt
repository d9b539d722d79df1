/*
 * Waits half a second, then posts guide step 4 to flIme's message queue, passing flIme as the
 * anchor.
 */
package com.valrorel.mxy.ui.activity.keyboard

import kotlinx.coroutines.delay

internal class Step3GuideDelay(private val activity: KeyBoardExperienceActivity) {
    suspend fun run() {
        delay(500)
        activity.mBinding.keyboardView.flIme.post {
            activity.showGuideViewStep4(flIme = activity.mBinding.keyboardView.flIme)
        }
    }
}
