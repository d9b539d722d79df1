/*
 * Offers three share actions. Each tap runs its callback and then dismisses the popup. The
 * callbacks are public vars read at tap time, so a replacement made after construction but before
 * the tap is the one that runs.
 */
package com.valrorel.mxy.ui.pop

import android.content.Context
import com.valrorel.mxy.R
import com.valrorel.mxy.databinding.PopupShareBinding
import com.valrorel.mxy.ktx.clickDelay
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class SharePopup(
    context: Context,
    var clickDownLoad: () -> Unit = { },
    var clickWx: () -> Unit = { },
    var clickPyq: () -> Unit = { }
) : Hilt_SharePopup(context) {
    lateinit var mBinding: PopupShareBinding
    override fun getImplLayoutId() = R.layout.popup_share

    override fun onCreate() {
        super.onCreate()

        mBinding = PopupShareBinding.bind(popupImplView)

        mBinding.tvDownload.clickDelay {
            clickDownLoad()
            dismiss()
        }


        mBinding.tvWx.clickDelay {
            clickWx()
            dismiss()
        }

        mBinding.tvPyq.clickDelay {
            clickPyq()
            dismiss()
        }
    }

    override fun onDismiss() {

    }
}
