/*
 * Suspends while it shows the activity's overlay view, toasts a prompt, waits one second, opens
 * the guide keyboard and then hides the overlay, so it must be called from a coroutine.
 */
package com.valrorel.mxy.ui.activity.keyboard

import com.drasalio.android.base.ktx.gone
import com.drasalio.android.base.ktx.visible
import com.drasalio.android.base.utils.toast
import kotlinx.coroutines.delay

internal class GuideKeyboardOpener(private val activity: KeyBoardExperienceActivity) {
    suspend fun run() {
        activity.mBinding.view.visible()
        toast("授权键盘开启全部功能")
        delay(1_000)
        activity.openGuideKeyBoard()
        activity.mBinding.view.gone()
    }
}
