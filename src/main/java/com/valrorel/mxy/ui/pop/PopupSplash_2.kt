/*
 * Shows a second splash agreement popup with no tips text to style. Agree hands the popup to
 * clickAgree without dismissing it. Cancel first stores false under "first_agreement" through
 * SpUtils and then calls clickCancel with the popup.
 */
package com.valrorel.mxy.ui.pop

import android.content.Context
import com.drasalio.android.base.utils.SpUtils
import com.valrorel.mxy.R
import com.valrorel.mxy.databinding.PopupSplash2Binding
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class PopupSplash_2(
    context: Context,
    private val clickAgree: (PopupSplash_2) -> Unit = { it: PopupSplash_2 -> },
    private val clickCancel: (PopupSplash_2) -> Unit = { it: PopupSplash_2 -> },
) : Hilt_PopupSplash_2(context) {

    lateinit var mBinding: PopupSplash2Binding

    override fun getImplLayoutId() = R.layout.popup_splash_2

    override fun onCreate() {
        super.onCreate()
        mBinding = PopupSplash2Binding.bind(popupImplView)
        mBinding.shapeButton.setOnClickListener {
            clickAgree(this)
        }
        mBinding.cancelButton.setOnClickListener {
            // Stored ahead of the callback, so clickCancel observes the updated value.
            SpUtils.put("first_agreement", false)
            clickCancel(this)
        }
    }

    override fun onDismiss() {

    }
}
