/*
 * Shows the splash agreement popup. The agree button only passes the popup to clickAgree, leaving
 * dismissal to the caller. The cancel button stores false under "first_agreement" through SpUtils
 * and then calls clickCancel. The tips text comes from a string resource and is styled by
 * setAgreementSpan into splashTipsTv.
 */
package com.valrorel.mxy.ui.pop

import android.content.Context
import com.drasalio.android.base.utils.SpUtils
import com.valrorel.mxy.R
import com.valrorel.mxy.databinding.PopupSplashBinding
import com.valrorel.mxy.ktx.setAgreementSpan
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class PopupSplash(
    context: Context,
    private val clickAgree: (PopupSplash) -> Unit = { it: PopupSplash -> },
    private val clickCancel: (PopupSplash) -> Unit = { it: PopupSplash -> },
) : Hilt_PopupSplash(context) {

    lateinit var mBinding: PopupSplashBinding

    override fun getImplLayoutId() = R.layout.popup_splash

    override fun onCreate() {
        super.onCreate()
        mBinding = PopupSplashBinding.bind(popupImplView)
        mBinding.shapeButton.setOnClickListener {
            clickAgree(this)
        }
        mBinding.cancelButton.setOnClickListener {
            // The flag is written before the callback runs, so code reached from clickCancel
            // already sees false.
            SpUtils.put("first_agreement", false)
            clickCancel(this)
        }
        context.getString(R.string.splash_tips).setAgreementSpan(mBinding.splashTipsTv)
    }

    override fun onDismiss() {

    }
}
