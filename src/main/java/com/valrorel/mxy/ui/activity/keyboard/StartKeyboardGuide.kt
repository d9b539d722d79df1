/*
 * Shows view with a prompt toast, waits one second, runs openGuideKeyBoard, then hides view.
 */
package com.valrorel.mxy.ui.activity.keyboard

import com.drasalio.android.base.ktx.gone
import com.drasalio.android.base.ktx.visible
import com.drasalio.android.base.utils.toast
import com.valrorel.mxy.databinding.ActivityKeyBoardExperienceBinding
import kotlinx.coroutines.delay

/**
 * 开始键盘引导流程
 */
suspend fun KeyBoardExperienceActivity.startKeyboardGuide(binding: ActivityKeyBoardExperienceBinding) {
    mBinding.view.visible()
    toast("授权键盘开启全部功能")
    delay(1000)

    openGuideKeyBoard()

    // This hides view on the binding argument, while the view shown earlier belongs to mBinding.
    binding.view.gone()
}
