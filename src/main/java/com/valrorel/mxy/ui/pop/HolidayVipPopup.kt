/*
 * Shows a holiday membership image popup built from an MxyActivity. The image is loaded from
 * bean.indexPopUrl with Coil. The close icon reports clickCancel and dismisses. Tapping the image
 * goes through clickNeedLogin, then reports clickBuy and dismisses. Width is the screen width
 * minus 76dp.
 */
package com.valrorel.mxy.ui.pop

import android.content.Context
import coil.decode.GifDecoder
import coil.load
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.ScreenUtils
import com.valrorel.mxy.R
import com.valrorel.mxy.databinding.PopupRedemptionMainBinding
import com.valrorel.mxy.entity.MxyActivity
import com.valrorel.mxy.ktx.clickDelay
import com.valrorel.mxy.ktx.clickNeedLogin
import dagger.hilt.android.AndroidEntryPoint

/**
 * 节日会员购买弹窗
 */
@AndroidEntryPoint
class HolidayVipPopup(
    context: Context,
    private val clickCancel: () -> Unit = {},
    private val clickBuy: () -> Unit = {},
    private val bean: MxyActivity
) : Hilt_HolidayVipPopup(context) {

    lateinit var mBinding: PopupRedemptionMainBinding

    override fun getImplLayoutId(): Int {
        return R.layout.popup_redemption_main
    }

    override fun onCreate() {
        super.onCreate()
        mBinding = PopupRedemptionMainBinding.bind(popupImplView)
        // endsWith is case-sensitive. "a.gif" gets the GIF decoder, but "a.GIF" takes the plain
        // load path.
        if (bean.indexPopUrl.endsWith(".gif")) {
            mBinding.imgBg.load(bean.indexPopUrl) {
                decoderFactory(GifDecoder.Factory())
            }
        } else {
            mBinding.imgBg.load(bean.indexPopUrl)
        }
        mBinding.ivClose.clickDelay {
            clickCancel.invoke()
            dismiss()
        }
        // The image uses clickNeedLogin, while the close icon uses clickDelay.
        mBinding.imgBg.clickNeedLogin {
            clickBuy.invoke()
            dismiss()
        }
    }

    // On a 1080px-wide screen at density 3, this gives 1080 - 228 = 852px.
    override fun getMaxWidth(): Int = ScreenUtils.getScreenWidth() - ConvertUtils.dp2px(76f)

    override fun onDismiss() {}
}
