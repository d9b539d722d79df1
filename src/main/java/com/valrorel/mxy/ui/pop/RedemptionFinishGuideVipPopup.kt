/*
 * Shows an advertisement image popup with a live countdown to the bean's end time. onCreate loads
 * pictureUrl into imgBg with Coil, wires the close and buy clicks, starts a one-second
 * CountDownTimer, and runs an entry animation. Both the timer's onFinish and the close button
 * dismiss the popup. onDismiss stops the timer and the animation, then reports through the disMiss
 * callback.
 */
package com.valrorel.mxy.ui.pop

import android.animation.AnimatorSet
import android.content.Context
import android.os.CountDownTimer
import android.view.View
import coil.Coil
import coil.request.ImageRequest
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.ScreenUtils
import com.drasalio.android.base.ktx.visible
import com.valrorel.mxy.R
import com.valrorel.mxy.databinding.PopupRedemptionFinishGuideVipBinding
import com.valrorel.mxy.entity.AdvertisementBean
import com.valrorel.mxy.ktx.clickDelay
import com.valrorel.mxy.ktx.clickNeedLogin
import com.valrorel.mxy.ktx.smallTOBigAnim
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class RedemptionFinishGuideVipPopup(
    context: Context,
    private val clickCancel: () -> Unit = {},
    private val clickBuy: () -> Unit = {},
    private val disMiss: () -> Unit = {},
    private val bean: AdvertisementBean

) :
    Hilt_RedemptionFinishGuideVipPopup(context) {
    override fun getImplLayoutId(): Int {
        return R.layout.popup_redemption_finish_guide_vip
    }

    lateinit var mBinding: PopupRedemptionFinishGuideVipBinding
    // Created and started in onCreate, and kept so that both onFinish and onDismiss can cancel it.
    var countDownTimer: CountDownTimer? = null
    // Holds the AnimatorSet returned by smallTOBigAnim so onDismiss can cancel it.
    private var oneAnim: AnimatorSet? = null

    override fun onCreate() {
        super.onCreate()
        mBinding = PopupRedemptionFinishGuideVipBinding.bind(popupImplView)
        val imgBg = mBinding.imgBg
        Coil.imageLoader(imgBg.context).enqueue(
            ImageRequest.Builder(imgBg.context)
                .data(bean.pictureUrl)
                .target(imgBg)
                .build()
        )
        mBinding.ivClose.clickDelay {
            clickCancel.invoke()
            dismiss()
        }
        mBinding.imgBg.clickNeedLogin {
            clickBuy.invoke()
        }
        //剩余时间（毫秒）
        val leftTime = bean.endTime * 1000 - bean.now * 1000
        countDownTimer = object : CountDownTimer(
            leftTime, 1000
        ) {
            override fun onTick(l: Long) {
                var time: String?
                //计算出剩余的时间
                var temp = l / 1000 //秒
                // Whole days are dropped, so 90061 s left (one day plus 01:01:01) shows as
                // 01:01:01, and 3725 s shows as 01:02:05.
                temp %= 24 * 60 * 60
                val hour: Long = temp / (60 * 60) //小时
                temp %= 60 * 60
                val min: Long = temp / 60 //分钟
                temp %= 60
                val sec: Long = temp //秒
                //有小时数时才显示小时
                if (hour > 0) {
                    mBinding.tvHour.visible()
                    mBinding.tv.visible()
                    //小时
                    time = if (hour < 10) "0$hour"
                    else "" + hour
                    //小时
                    mBinding.tvHour.text = time
                } else {
                    mBinding.tvHour.visibility = View.GONE
                    mBinding.tv.visibility = View.GONE
                }

                //分钟
                time = if (min < 10) "0$min"
                else "" + min
                //分钟
                mBinding.tvMinute.text = time

                //秒
                time = if (sec < 10) "0$sec"
                else "" + sec
                //秒
                mBinding.tvSecond.text = time
            }

            override fun onFinish() {
                countDownTimer?.cancel()
                dismiss()
            }
        }
        countDownTimer?.start()
        val anim = mBinding.re.smallTOBigAnim(200)
        oneAnim = anim
    }

    override fun onDismiss() {
        countDownTimer?.cancel()
        oneAnim?.cancel()
        disMiss.invoke()
    }

    override fun getMaxWidth(): Int {
        // On a 1080 px screen at density 3, 60 dp is 180 px, giving a width of 900 px.
        return ScreenUtils.getScreenWidth() - ConvertUtils.dp2px(60f)
    }


}
