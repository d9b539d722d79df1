/*
 * Pay-success popup with Hilt injection that shows a content message and a single button.
 */
package com.valrorel.mxy.ui.pop

import android.annotation.SuppressLint
import android.content.Context
import com.valrorel.mxy.R
import com.valrorel.mxy.databinding.PopupPaySuccessBinding
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class PaySuccessPopup(
    context: Context,
    private val content: String,
    private val clickAgree: () -> Unit = {},
) : Hilt_PaySuccessPopup(context) {

    override fun getImplLayoutId(): Int = R.layout.popup_pay_success

    lateinit var mBinding: PopupPaySuccessBinding

    @SuppressLint("SetTextI18n")
    override fun onCreate() {
        super.onCreate()
        mBinding = PopupPaySuccessBinding.bind(popupImplView)
        // Content is set once, when the view is created.
        mBinding.splashTipsTv.text = content

        mBinding.shapeButton.setOnClickListener {
            // dismissWith runs clickAgree after the popup has finished dismissing, whereas
            // PayFailedPopup calls its callbacks before dismiss.
            dismissWith { clickAgree.invoke() }
        }
    }

    override fun onDismiss() {
    }

}
