/*
 * A confirmation popup that shows a caller-supplied title and message and sends button taps to the
 * given callbacks, which default to doing nothing. onCreate binds the inflated layout and fills in
 * the text. When type is "1" it also switches the visible button row and wires btAgain. Every
 * wired button runs its callback first and then dismisses the popup.
 */
package com.valrorel.mxy.ui.pop

import android.content.Context
import com.drasalio.android.base.ktx.gone
import com.drasalio.android.base.ktx.visible
import com.valrorel.mxy.R
import com.valrorel.mxy.databinding.PopupCancelUserBinding
import com.valrorel.mxy.ktx.clickDelay
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class CancelUserPopup(
    context: Context,
    var title: String,
    var content: String,
    var type: String,
    var clickAgree: () -> Unit = {},
    var clickCancel: () -> Unit = {},
) : Hilt_CancelUserPopup(context) {

    // Assigned only in onCreate, so reading it before the popup is created throws
    // UninitializedPropertyAccessException.
    lateinit var mBinding: PopupCancelUserBinding

    override fun getImplLayoutId(): Int {
        return R.layout.popup_cancel_user
    }

    override fun onDismiss() {

    }

    override fun onCreate() {
        super.onCreate()
        val view = popupImplView;
        mBinding = PopupCancelUserBinding.bind(view)
        mBinding.textView4.text = title
        mBinding.splashTipsTv.text = content
        // Type "1" swaps in the alternate button row with an extra confirm button
        if (type == "1") {
            mBinding.ll2.gone()
            mBinding.ll1.visible()
            // Goes through clickDelay, unlike the two plain listeners below, but runs the same
            // agree path.
            mBinding.btAgain.clickDelay {
                clickAgree.invoke()
                dismiss()
            }
        }
        // These two listeners are attached whatever the type is, so they are wired even when ll2
        // has been hidden.
        mBinding.cancelButton.setOnClickListener {
            clickCancel.invoke()
            dismiss()
        }
        mBinding.shapeButton.setOnClickListener {
            clickAgree.invoke()
            dismiss()
        }
    }
}
