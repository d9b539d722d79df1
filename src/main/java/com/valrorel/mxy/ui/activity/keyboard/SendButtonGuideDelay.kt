/*
 * Waits half a second, then posts guide step 3 to the send button's message queue, using that
 * button as its anchor.
 */
package com.valrorel.mxy.ui.activity.keyboard

import kotlinx.coroutines.delay

internal class SendButtonGuideDelay(private val activity: KeyBoardExperienceActivity) {
    suspend fun run() {
        delay(500)
        activity.mBinding.keyboardView.loveKbTvSend.post {
            activity.showGuideViewStep3(activity.mBinding.keyboardView.loveKbTvSend)
        }
    }
}
