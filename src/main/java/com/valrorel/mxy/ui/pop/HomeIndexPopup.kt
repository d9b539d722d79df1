/*
 * Shows a centered image popup for imageUrl. Tapping the close icon or the image calls its own
 * callback first and then dismisses. Width is capped at 280dp.
 */
package com.valrorel.mxy.ui.pop

import android.content.Context
import coil.load
import com.blankj.utilcode.util.ConvertUtils
import com.valrorel.mxy.R
import com.valrorel.mxy.databinding.PopupHomeIndexBinding
import com.valrorel.mxy.ktx.clickDelay
import com.lxj.xpopup.core.CenterPopupView

class HomeIndexPopup(
    context: Context,
    private val imageUrl: String,
    private val clickClose: () -> Unit = {},
    private val clickImage: () -> Unit = {},
) : CenterPopupView(context) {


    private lateinit var mBinding: PopupHomeIndexBinding

    private companion object {

        private const val MAX_WIDTH_DP = 280f

    }

    override fun getImplLayoutId(): Int = R.layout.popup_home_index

    override fun onCreate() {
        super.onCreate()
        mBinding = PopupHomeIndexBinding.bind(popupImplView)
        mBinding.imgBg.load(imageUrl)
        mBinding.ivClose.clickDelay {
            clickClose()
            dismiss()
        }
        mBinding.imgBg.clickDelay {
            clickImage()
            dismiss()
        }
    }

    // The 280dp cap converts to pixels at runtime, for example 560px at density 2.
    override fun getMaxWidth(): Int = ConvertUtils.dp2px(MAX_WIDTH_DP)


}
