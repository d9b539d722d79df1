/*
 * Shows a limited-time lifetime-membership offer, loaded by the id passed in the intent, and hands
 * the purchase to CommonPayActivity. initRequestData fetches the activity detail through the view
 * model and, on success, stores it and calls setView. setView renders the prices, sets the
 * agreement controls from the pay way and subscription flag, and starts a countdown to the offer's
 * end. The payed flag gates the pay button; it is set from the "finish_pay" event, from UserCache
 * in setView and again in onResume. The animation and timer started in setView are cancelled in
 * onDestroy.
 */
package com.valrorel.mxy.ui.activity.vip

import android.animation.AnimatorSet
import android.graphics.Paint
import android.os.CountDownTimer
import android.text.style.AbsoluteSizeSpan
import androidx.activity.viewModels
import com.drasalio.android.base.ktx.gone
import com.drasalio.android.base.ktx.visible
import com.drasalio.android.base.utils.toast
import com.drasalio.android.common.ktx.launchAndCollect
import com.drake.spannable.addSpan
import com.drake.spannable.setSpan
import com.valrorel.mxy.constant.UserCache
import com.valrorel.mxy.databinding.ActivityValentineDayVipBinding
import com.valrorel.mxy.entity.MxyActivity
import com.valrorel.mxy.entity.Type
import com.valrorel.mxy.entity.VipPackagesBean
import com.valrorel.mxy.ktx.breathAnim
import com.valrorel.mxy.ktx.clickDelay
import com.valrorel.mxy.ktx.goToWithExtras
import com.valrorel.mxy.pay.WXHelper
import com.valrorel.mxy.ui.activity.webview.WebViewActivity
import com.valrorel.mxy.ui.pop.PopupOpenVip
import com.gyf.immersionbar.ImmersionBar
import com.jeremyliao.liveeventbus.LiveEventBus
import dagger.hilt.android.AndroidEntryPoint
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.time.temporal.ChronoUnit

@AndroidEntryPoint
class ValentineDayVipActivity :
    Hilt_ValentineDayVipActivity<ActivityValentineDayVipBinding, VipViewModel>() {

    private val vipViewModel: VipViewModel by viewModels()
    override val mViewModel: VipViewModel get() = vipViewModel
    /**
     * Assigned only when the detail request succeeds, so openVip checks isInitialized in case the
     * button is tapped before then or after a failed load.
     */
    private lateinit var localVipPackagesBean: MxyActivity
    private var mPopupOpenVip: PopupOpenVip? = null
    var countDownTimer: CountDownTimer? = null

    /**
     * Copied from the package's defaultSelected in setView; "wechat" picks the WeChat path, and
     * any other value, including empty, is sent as pay way 1.
     */
    private var defaultPayWay = ""
    /**
     * Once true, the pay button only toasts instead of opening payment.
     */
    private var payed = false

    private var breathAnim: AnimatorSet? = null

    override fun setStatusBar() {
        ImmersionBar.with(this, false).apply {
            transparentStatusBar()
            statusBarDarkFont(true)
            titleBarMarginTop(mBinding.backIv)
            navigationBarColor("#FFF7ED")
            navigationBarDarkIcon(true)
            init()
        }.init()
    }

    override fun initObserve() {
        // The observer is bound to this activity's lifecycle, so a completed payment switches the
        // screen to the member state and stops the button animation.
        LiveEventBus.get<Boolean>("finish_pay").observe(this) {
            payed = true
            mBinding.btPay.text = "您已经是终身会员"
            mBinding.tvTip.gone()
            breathAnim?.cancel()
        }
    }

    override fun initRequestData() {
        // -1 marks a missing id, which toasts and closes the screen without any request.
        val id = intent.getIntExtra("id", -1)
        if (id != -1) {
            launchAndCollect({
                mViewModel.getActivityDetail(id.toString())
            }) {
                onSuccess = {
                    localVipPackagesBean = it
                    setView()
                }
                onError = { t, m ->
                    toast("获取数据失败")
                }
            }
        } else {
            toast("获取数据失败")
            finish()
        }
    }

    private fun setView() {
        mBinding.tvVipType.text = "终身会员"
        mBinding.tvPrice.text =
            "¥".setSpan(AbsoluteSizeSpan(20, true)).addSpan(
                localVipPackagesBean.packageX.price,
                AbsoluteSizeSpan(32, true)
            )
        mBinding.tvOldPrice.text = "原价¥${localVipPackagesBean.packageX.originalPrice}"
        mBinding.tvOldPrice.paintFlags =
            mBinding.tvOldPrice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        defaultPayWay = localVipPackagesBean.packageX.defaultSelected
        //判断是否已经是会员
        if (UserCache.accountBean?.perpetualVip == true) {
            payed = true
            mBinding.btPay.text = "您已经是终身会员"
            mBinding.tvTip.gone()
        } else {
            // Kept so the later member checks and onDestroy can cancel it; members never get the
            // animation.
            breathAnim = mBinding.btPay.breathAnim()
            mBinding.btPay.text = localVipPackagesBean.btnDesc
        }

        // For WeChat, or for a package that is not a subscription, the checkbox is pre-ticked and
        // hidden so openVip's agreement check passes. Only a non-WeChat subscription needs an
        // explicit tick and shows the subscription agreement link.
        if (defaultPayWay == "wechat") {
            mBinding.checkbox.isChecked = true
            mBinding.checkbox.gone()
            mBinding.agreementTip.text = "开通前确认"
            mBinding.agreementTv2.gone()
        } else {
            if (localVipPackagesBean.packageX.isSubscribe == 1) {
                mBinding.checkbox.isChecked = false
                mBinding.agreementTip.text = "请阅读并同意"
                mBinding.checkbox.visible()
                mBinding.agreementTv2.visible()
            } else {
                mBinding.agreementTip.text = "开通前确认"
                mBinding.checkbox.isChecked = true
                mBinding.checkbox.gone()
                mBinding.agreementTv2.gone()
            }
        }

        // Both ends come from the server's "now" and "endAt", so the countdown ignores the device
        // clock. A string that does not match the pattern makes parse throw.
        val formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")
        val localDateTime = LocalDateTime.parse(localVipPackagesBean.now, formatter)
        val end = LocalDateTime.parse(localVipPackagesBean.endAt, formatter)
        // Example: if endAt is 1 day 2 hours after now, interval is 93,600,000 ms.
        val interval: Long = ChronoUnit.MILLIS.between(localDateTime, end)
        countDownTimer = object : CountDownTimer(interval, 1000) {
            override fun onTick(ms: Long) {
                // Each unit is divided out and subtracted in turn. For ms = 93,784,000: day 1,
                // leaving 7,384,000; hour 2, leaving 184,000; minute 3, leaving 4,000; second 4.
                // That shows "1天", "02", "03", "04".
                val day: Long = ms / (60 * 60 * 24 * 1000)
                var tempMs = ms - day * (60 * 60 * 24 * 1000)
                val hour: Long = tempMs / (60 * 60 * 1000)
                tempMs -= hour * (60 * 60 * 1000)
                val minute: Long = tempMs / (60 * 1000)
                tempMs -= minute * (60 * 1000)
                val second = tempMs / 1000
                mBinding.tvDay.text = "${day}天"
                mBinding.tvHour.text = if (hour < 10) "0$hour" else "$hour"
                mBinding.tvMinute.text = if (minute < 10) "0$minute" else "$minute"
                mBinding.tvSecond.text = if (second < 10) "0$second" else "$second"
            }

            // The screen closes when the offer runs out.
            override fun onFinish() {
                countDownTimer?.cancel()
                finish()
            }
        }.start()
    }


    override fun ActivityValentineDayVipBinding.initView() {
        backIv.clickDelay {
            finish()
        }
        agreementTv.clickDelay {
            goToWithExtras(
                WebViewActivity::class.java,
                "url" to "http://app.example/agreement/and/vip",
                "title" to "会员协议"
            )
        }
        agreementTv2.clickDelay {
            goToWithExtras(
                WebViewActivity::class.java,
                "url" to "http://app.example/agreement/and/subscribe",
                "title" to "连续订阅协议"
            )
        }
        // Payment is only offered while the user is not yet a lifetime member.
        btPay.clickDelay {
            if (!payed) {
                openVip()
            } else {
                toast("您已经是终身会员")
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Re-checked on every resume, so membership recorded in UserCache while the screen was in
        // the background updates the button.
        if (UserCache.accountBean?.perpetualVip == true) {
            payed = true
            mBinding.btPay.text = "您已经是终身会员"
            mBinding.tvTip.gone()
            breathAnim?.cancel()
        }
    }

    /**
     * Cancelling the timer stops later ticks from writing to the views or finishing the activity
     * after destroy.
     */
    override fun onDestroy() {
        super.onDestroy()
        mPopupOpenVip?.dismiss()
        countDownTimer?.cancel()
        breathAnim?.cancel()
    }

    private fun openVip() {
        if (!::localVipPackagesBean.isInitialized) {
            toast("获取数据失败")
            return
        }
        // This only blocks the subscription case, because setView pre-ticks the box in every other
        // case.
        if (!mBinding.checkbox.isChecked) {
            toast("请阅读并同意协议")
            return
        }
        // The install check applies only to the WeChat pay way.
        if (defaultPayWay == "wechat") {
            if (!WXHelper.isWxAppInstalled()) {
                toast("请先安装微信")
                return
            }
        }
        // This maps the activity detail onto the bean that the payment screen expects. activityId
        // is the activity's own id, and id is its packageId.
        val vipPackagesBean = VipPackagesBean(
            price = localVipPackagesBean.packageX.price.toString(),
            type = Type(title = localVipPackagesBean.packageX.name),
            recommend = localVipPackagesBean.packageX.recommend,
            isSubscribe = localVipPackagesBean.packageX.isSubscribe,
            activityId = localVipPackagesBean.id,
            id = localVipPackagesBean.packageId
        )
        // pay_way is 0 for WeChat and 1 for any other default.
        goToWithExtras(
            CommonPayActivity::class.java,
            "bean" to vipPackagesBean,
            "pay_type" to "6",
            "pay_way" to if (defaultPayWay == "wechat") {
                0
            } else {
                1
            }
        )
    }

}
