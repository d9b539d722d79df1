/*
 * Shows an advertisement image popup loaded with Coil. The close button dismisses it, while an
 * image click calls clickBuy and leaves the popup open.
 */
package com.valrorel.mxy.ui.pop

import android.content.Context
import coil.Coil
import coil.decode.GifDecoder
import coil.request.ImageRequest
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.ScreenUtils
import com.valrorel.mxy.R
import com.valrorel.mxy.databinding.PopupRedemptionMainBinding
import com.valrorel.mxy.entity.AdvertisementBean
import com.valrorel.mxy.ktx.clickDelay
import com.valrorel.mxy.ktx.clickNeedLogin
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class RedemptionMainPopup(
    context: Context,
    private val clickCancel: () -> Unit = {},
    private val clickBuy: () -> Unit = {},
    private val bean: AdvertisementBean

) :
    Hilt_RedemptionMainPopup(context) {
    override fun getImplLayoutId(): Int {
        return R.layout.popup_redemption_main
    }

    lateinit var mBinding: PopupRedemptionMainBinding


    override fun onCreate() {
        super.onCreate()
        mBinding = PopupRedemptionMainBinding.bind(popupImplView)
        // The suffix test is case-sensitive. URLs ending in ".gif" get GifDecoder.Factory for
        // animated decoding, while ".GIF" and every other URL use Coil's default decoders.
        if (bean.pictureUrl.endsWith(".gif")) {
            val url = bean.pictureUrl
            val imgBg = mBinding.imgBg
            val loader = Coil.imageLoader(imgBg.context)
            val request = ImageRequest.Builder(imgBg.context)
                .data(url)
                .target(imgBg)
                .decoderFactory(GifDecoder.Factory())
                .build()
            loader.enqueue(request)
        } else {
            val imgBg = mBinding.imgBg
            val loader = Coil.imageLoader(imgBg.context)
            loader.enqueue(
                ImageRequest.Builder(imgBg.context)
                    .data(bean.pictureUrl)
                    .target(imgBg)
                    .build()
            )
        }

        mBinding.ivClose.clickDelay {
            clickCancel.invoke()
            dismiss()
        }
        mBinding.imgBg.clickNeedLogin {
            clickBuy.invoke()
        }

    }

    // The body is empty, so dismissing runs no cleanup here and invokes no callback.
    override fun onDismiss() {
    }

    override fun getMaxWidth(): Int {
        // On a 1080 px screen at density 3, 76 dp is 228 px, so the popup is at most 852 px wide.
        return ScreenUtils.getScreenWidth() - ConvertUtils.dp2px(76f)
    }


}
