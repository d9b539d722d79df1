/*
 * Shows a two-button confirmation popup whose title, body text, body gravity and button labels all
 * come from the constructor. onCreate binds the layout and fills the views, and each button runs
 * its callback and then dismisses the popup.
 */
package com.valrorel.mxy.ui.pop

import android.content.Context
import com.valrorel.mxy.R
import com.valrorel.mxy.databinding.PopupLoginOutBinding
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class LoginOutPopup(
    context: Context,
    val title: String,
    val content: String,
    val leftText: String,
    val rightText: String,
    var leftClick: () ->Unit = {},
    var rightClick: () ->Unit = {},
    var textGravity:Int
) : Hilt_LoginOutPopup(context) {

    lateinit var mBinding: PopupLoginOutBinding

    override fun getImplLayoutId() = R.layout.popup_login_out

    override fun onCreate() {
        super.onCreate()
        mBinding = PopupLoginOutBinding.bind(popupImplView)
        mBinding.textView4.text = title
        mBinding.splashTipsTv.gravity = textGravity
        mBinding.splashTipsTv.text = content

        mBinding.cancelButton.text = leftText
        mBinding.shapeButton.text = rightText

        // The callback runs before dismiss is called. Both callbacks default to empty lambdas, so
        // a button with no callback just closes the popup.
        mBinding.cancelButton.setOnClickListener {
            leftClick()
            dismiss()
        }
        mBinding.shapeButton.setOnClickListener {
            rightClick()
            dismiss()
        }
    }

    override fun onDismiss() {
    }

}
