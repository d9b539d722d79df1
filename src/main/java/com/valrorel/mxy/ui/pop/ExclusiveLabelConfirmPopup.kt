/*
 * Shows a centered confirm dialog as wide as the screen, leading to the VIP screen. Showing it
 * reports a page event. Cancel reports its button name and closes the dialog. Confirm reports its
 * button name, and once the dismiss has finished it starts VipPowerActivity.
 */
package com.valrorel.mxy.ui.pop

import android.content.Context
import android.content.Intent
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ScreenUtils
import com.valrorel.mxy.R
import com.valrorel.mxy.databinding.ExclusiveLabelConfirmPopupBinding
import com.valrorel.mxy.di.EventReporter
import com.valrorel.mxy.entity.request.ExtraParams
import com.valrorel.mxy.ui.activity.vip.VipPowerActivity
import com.lxj.xpopup.core.CenterPopupView

class ExclusiveLabelConfirmPopup(context: Context) : CenterPopupView(context) {

    private var mBinding: ExclusiveLabelConfirmPopupBinding? = null

    override fun getImplLayoutId(): Int {
        return R.layout.exclusive_label_confirm_popup
    }

    override fun onCreate() {
        super.onCreate()

        mBinding = ExclusiveLabelConfirmPopupBinding.bind(popupImplView)

        // Both buttons report the same event and are told apart only by button_name.
        mBinding?.tvCancel?.setOnClickListener {
            EventReporter.reportEvent(
                "mi_preserves_vipSure_click",
                ExtraParams(button_name = "取消")
            )
            dismiss()
        }

        mBinding?.tvConfirm?.setOnClickListener {
            // The event and the activity start wait until the dialog has finished dismissing.
            dismissWith {
                EventReporter.reportEvent(
                    "mi_preserves_vipSure_click",
                    ExtraParams(button_name = "确定")
                )
                ActivityUtils.startActivity(Intent(it.context, VipPowerActivity::class.java))
            }
        }
    }

    /**
     * Lets the dialog span the full screen width.
     */
    override fun getMaxWidth(): Int {
        return ScreenUtils.getScreenWidth()
    }

    override fun onShow() {
        super.onShow()
        // Reported on each show, not only the first.
        EventReporter.reportEvent("mi_preserves_vipSure_page")
    }
}
