/*
 * Hides the banner view after a 400 ms pause and leaves the stored activity untouched.
 */
package com.valrorel.mxy.input

import com.drasalio.android.base.ktx.gone
import kotlinx.coroutines.delay

internal suspend fun MxyKeyboardService.hideAcAdAfterDelay() {
    delay(400)
    mViewBinding?.reAd?.gone()
}
