/*
 * Shows a promotional dialog whose background image is loaded with Coil from the advertisement's
 * picture URL, using a GIF decoder when the URL ends in ".gif". The close button runs clickCancel
 * and then dismisses the dialog. A tap on the image reports an event and then runs clickBuy. Half
 * a second after creation the re view is shown and animated, and onDismiss cancels that animation.
 */
package com.valrorel.mxy.ui.pop

import android.animation.AnimatorSet
import android.content.Context
import android.os.CountDownTimer
import androidx.lifecycle.lifecycleScope
import coil.Coil
import coil.decode.GifDecoder
import coil.request.ImageRequest
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.ScreenUtils
import com.drasalio.android.base.ktx.visible
import com.valrorel.mxy.R
import com.valrorel.mxy.databinding.PopupStartGuideVipBinding
import com.valrorel.mxy.di.EventReporter
import com.valrorel.mxy.entity.AdvertisementBean
import com.valrorel.mxy.entity.request.ExtraParams
import com.valrorel.mxy.ktx.clickDelay
import com.valrorel.mxy.ktx.clickNeedLogin
import com.valrorel.mxy.ktx.smallTOBigAnim
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@AndroidEntryPoint
class StartGuideVipPopup(
    context: Context,
    private val clickCancel: () -> Unit = {},
    private val clickBuy: () -> Unit = {},
    private val bean: AdvertisementBean
) :
    Hilt_StartGuideVipPopup(context) {
    lateinit var mBinding: PopupStartGuideVipBinding
    private var oneAnim: AnimatorSet? = null
    var countDownTimer: CountDownTimer? = null

    override fun getImplLayoutId() = R.layout.popup_start_guide_vip

    override fun onCreate() {
        super.onCreate()
        mBinding = PopupStartGuideVipBinding.bind(popupImplView)
        mBinding.imgBg.run {
            val imageUrl = bean.pictureUrl
            // The check is case-sensitive, so a URL ending in ".GIF" goes through the plain
            // request below.
            if (imageUrl.endsWith(".gif")) {
                Coil.imageLoader(context).enqueue(
                    ImageRequest.Builder(context).data(imageUrl)
                        .target(this).decoderFactory(GifDecoder.Factory()).build()
                )
            } else {
                Coil.imageLoader(context).enqueue(
                    ImageRequest.Builder(context).data(imageUrl)
                        .target(this).build()
                )
            }
        }
        mBinding.ivClose.clickDelay {
            clickCancel()
            dismiss()
        }
        mBinding.imgBg.clickNeedLogin {
            sendEvent("mi_newuser_coupon_click")

            clickBuy()
        }
        // lifecycleScope runs this on the main thread, so the view can be changed after the delay.
        // The job is dropped when the lifecycle is destroyed.
        lifecycleScope.launch {
            delay(500)
            mBinding.re.visible()
            // The animation is kept so that onDismiss can cancel it. If the dialog is dismissed
            // within the first 500 ms, it is still null and nothing is cancelled.
            oneAnim = mBinding.re.smallTOBigAnim(500)
        }
    }

    private fun sendEvent(eventName: String, extraParams: ExtraParams? = null) {
        EventReporter.reportEvent(eventName, extraParams)
    }

    override fun onDismiss() {
        countDownTimer?.cancel()
        oneAnim?.cancel()
    }

    override fun getMaxWidth(): Int {
        // The width is the screen width minus 95 dp. For example, a 1080 px screen at density 3
        // gives 1080 − 285 = 795 px.
        return ScreenUtils.getScreenWidth() - ConvertUtils.dp2px(95f)
    }
}
