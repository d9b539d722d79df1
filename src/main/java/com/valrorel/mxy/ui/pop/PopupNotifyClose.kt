/*
 * Shows a two-button prompt in which both buttons dismiss the popup. Only the cancel button
 * triggers a callback, clickCancel, which runs after dismissal has finished and defaults to doing
 * nothing.
 */
package com.valrorel.mxy.ui.pop

import android.content.Context
import com.valrorel.mxy.R
import com.valrorel.mxy.databinding.PopupNotifyCloseBinding
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class PopupNotifyClose(
    context: Context,
    private val clickCancel: () -> Unit = {},
) : Hilt_PopupNotifyClose(context) {
    lateinit var mBinding: PopupNotifyCloseBinding
    override fun getImplLayoutId(): Int {
        return R.layout.popup_notify_close
    }

    override fun onCreate() {
        super.onCreate()
        mBinding = PopupNotifyCloseBinding.bind(popupImplView)
        mBinding.shapeButton.setOnClickListener {
            // The completion is empty, so this button closes the popup without notifying the
            // caller.
            dismissWith {
            }
        }
        mBinding.cancelButton.setOnClickListener {
            dismissWith {
                clickCancel()
            }
        }
    }

    override fun onDismiss() {

    }

}
