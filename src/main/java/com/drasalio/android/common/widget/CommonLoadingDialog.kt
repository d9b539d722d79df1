/*
 * Runs a loading animation inside a centered popup: onCreate binds the inflated popup view, then
 * onShow plays the animation, onDismiss pauses it and onDestroy cancels it.
 */
package com.drasalio.android.common.widget

import android.content.Context
import com.drasalio.android.common.R
import com.drasalio.android.common.databinding.CommonLoadingDialogBinding
import com.lxj.xpopup.core.CenterPopupView

class CommonLoadingDialog(context: Context) : CenterPopupView(context) {

    /**
     * Null until onCreate binds it, so the safe calls in onShow, onDismiss and onDestroy do
     * nothing before then.
     */
    private var mBinding: CommonLoadingDialogBinding? = null

    override fun getImplLayoutId(): Int {
        return R.layout.common_loading_dialog
    }

    override fun onCreate() {
        super.onCreate()
        mBinding = CommonLoadingDialogBinding.bind(this.popupImplView)
    }

    override fun onShow() {
        super.onShow()
        mBinding?.commonLoading?.playAnimation()
    }

    override fun onDismiss() {
        super.onDismiss()
        mBinding?.commonLoading?.pauseAnimation()
    }

    override fun onDestroy() {
        super.onDestroy()
        mBinding?.commonLoading?.cancelAnimation()
    }
}
