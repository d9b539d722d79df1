/*
 * Shows a permission reminder popup whose single button closes it and, once dismissal is finished,
 * runs the caller's clickAgree callback, which defaults to doing nothing.
 */
package com.valrorel.mxy.ui.pop

import android.content.Context
import com.valrorel.mxy.R
import com.valrorel.mxy.databinding.PopupPermissionReminderBinding
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class PermissionReminderPopup(
    context: Context,
    private val clickAgree: () -> Unit = {}
) :
    Hilt_PermissionReminderPopup(context) {
    lateinit var mBinding: PopupPermissionReminderBinding
    override fun getImplLayoutId(): Int {
        return R.layout.popup_permission_reminder
    }

    override fun onCreate() {
        super.onCreate()
        mBinding = PopupPermissionReminderBinding.bind(popupImplView)
        mBinding.shapeButton.setOnClickListener {
            // dismissWith holds back clickAgree until the popup has closed.
            dismissWith {
                clickAgree()
            }
        }
    }

    override fun onDismiss() {

    }
}
