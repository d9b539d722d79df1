/*
 * Shows a two-button login prompt whose content text and button labels come from the caller. Each
 * button runs its callback first and then dismisses the popup, so the callback executes while the
 * popup is still on screen. Both callbacks default to doing nothing.
 */
package com.valrorel.mxy.ui.pop

import android.content.Context
import com.valrorel.mxy.R
import com.valrorel.mxy.databinding.PopupLoginBinding
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class PopupLogin(
    context: Context,
    private val cancelText: String,
    private val agreeText: String,
    private val content: String,
    private val clickAgree: () -> Unit = {},
    private val clickCancel: () -> Unit = {}
) : Hilt_PopupLogin(context) {
    lateinit var mBinding: PopupLoginBinding
    override fun getImplLayoutId(): Int {
        return R.layout.popup_login
    }

    override fun onCreate() {
        super.onCreate()

        mBinding = PopupLoginBinding.bind(popupImplView)
        mBinding.cancelButton.text = cancelText
        mBinding.agreeButton.text = agreeText
        mBinding.agreeButton.setOnClickListener {
            clickAgree()
            dismiss()
        }
        mBinding.cancelButton.setOnClickListener {
            clickCancel()
            dismiss()
        }
        mBinding.content.text = content
    }

    override fun onDismiss() {

    }

}
