/*
 * Forgets the current activity at once, then hides the banner view after a 400 ms pause.
 */
package com.valrorel.mxy.input

import com.drasalio.android.base.ktx.gone
import kotlinx.coroutines.delay

internal suspend fun MxyKeyboardService.clearAcAdAfterDelay() {
    acId = -1
    ac = null
    delay(400)
    mViewBinding?.reAd?.gone()
}
