/*
 * After a 1.2-second wait, switches the keyboard into reply mode. The reply tab is selected and
 * polish is deselected, and the reply container replaces imgKb. flIme is restyled with its stroke
 * colour at 0.9 opacity, and the overlay is hidden.
 */
package com.valrorel.mxy.ui.activity.keyboard

import android.graphics.Color
import com.drasalio.android.base.ktx.gone
import com.drasalio.android.base.ktx.visible
import com.valrorel.mxy.ktx.setColorWhitOpacity
import kotlinx.coroutines.delay

internal class Step4GuideDelay(private val activity: KeyBoardExperienceActivity) {
    suspend fun run() {
        delay(1_200)
        activity.mBinding.keyboardView.tvReplay.isSelected = true
        activity.mBinding.keyboardView.tvPolish.isSelected = false
        activity.mBinding.keyboardView.loveKbClReplyTaAndOpenInvitationContainer.visible()
        activity.mBinding.keyboardView.imgKb.gone()
        activity.mBinding.keyboardView.flIme.shapeBuilder?.run {
            setShapeSolidColor((activity.setColorWhitOpacity("#EDEFFF", "0.9")))
            setShapeStrokeColor(Color.parseColor("#EDEFFF"))
            into(activity.mBinding.keyboardView.flIme)
        }
        activity.mBinding.view.gone()
        // Step 5 is shown only when the activity holds no popupView; otherwise it is skipped.
        if (activity.popupView == null) {
            activity.showGuideViewStep5()
        }
    }
}
