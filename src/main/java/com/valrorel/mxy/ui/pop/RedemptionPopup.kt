/*
 * Shows an offer popup for one package. Creation binds the layout, loads the bean's image with the
 * same fallback drawable as placeholder and error, and fills in the name and the saving. Close
 * runs clickCancel and then dismisses. Buy runs clickBuy only and leaves the popup open.
 */
package com.valrorel.mxy.ui.pop

import android.content.Context
import coil.load
import com.valrorel.mxy.R
import com.valrorel.mxy.databinding.PopupRedemptionBinding
import com.valrorel.mxy.entity.VipPackagesBean
import com.valrorel.mxy.ktx.clickDelay
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class RedemptionPopup(context: Context, private val clickCancel: () -> Unit = {}, private val clickBuy: () -> Unit = {}, private val bean:VipPackagesBean) : Hilt_RedemptionPopup(context) {

    lateinit var mBinding: PopupRedemptionBinding
    override fun getImplLayoutId() = R.layout.popup_redemption

    override fun onCreate() {
        super.onCreate()
        mBinding = PopupRedemptionBinding.bind(popupImplView)
        mBinding.imgHead.load(bean.retrieveImageUrl){
            error(R.drawable.icon_redemption_bg)
            placeholder(R.drawable.icon_redemption_bg)
        }
        mBinding.title.text = bean.name

        // Shown saving, cut to at most five characters
        mBinding.price.text = (bean.originalPrice!!.toDouble() - bean.price!!.toDouble()).toString().take(5)
        mBinding.ivClose.clickDelay {
            clickCancel()
            dismiss()
        }

        mBinding.btBuy.clickDelay {
            // The popup is not dismissed here, so closing it after a purchase is up to the caller.
            clickBuy()
        }
    }


    override fun onDismiss() {

    }
}
