/*
 * Pay-failure popup with Hilt injection that shows a title and content and runs one of two
 * callbacks before dismissing.
 */
package com.valrorel.mxy.ui.pop

import android.annotation.SuppressLint
import android.content.Context
import com.valrorel.mxy.R
import com.valrorel.mxy.databinding.PopupPayFailedBinding
import dagger.hilt.android.AndroidEntryPoint

@SuppressLint("ViewConstructor")
@AndroidEntryPoint
class PayFailedPopup(
    context: Context,
    var title: String,
    var content: String,
    var clickAgree: () -> Unit = {},
    var clickCancel: () -> Unit = {},
) : Hilt_PayFailedPopup(context) {

    override fun getImplLayoutId(): Int = R.layout.popup_pay_failed

    lateinit var mBinding: PopupPayFailedBinding

    @SuppressLint("SetTextI18n")
    override fun onCreate() {
        super.onCreate()
        mBinding = PopupPayFailedBinding.bind(popupImplView)
        // Text is copied only here in onCreate, so changing title or content afterwards does not
        // update the views.
        mBinding.textView4.text = title
        mBinding.splashTipsTv.text = content

        // The callback runs first and dismiss second, so the callback runs while the popup is
        // still shown.
        mBinding.cancelButton.setOnClickListener {
            clickCancel.invoke()
            dismiss()
        }

        mBinding.shapeButton.setOnClickListener {
            clickAgree.invoke()
            dismiss()
        }

    }



    override fun onDismiss() {
    }

}
