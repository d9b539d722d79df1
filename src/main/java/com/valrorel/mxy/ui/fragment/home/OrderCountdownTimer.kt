/*
 * Counts down the time left on an unfinished order in HomeFragment's views, ticking every 10 ms.
 * Each tick writes zero-padded minutes and seconds. When the countdown ends, it stores orderId
 * under "order_id" and hides reIncompleteOrder.
 */
package com.valrorel.mxy.ui.fragment.home

import android.os.CountDownTimer
import com.drasalio.android.base.ktx.gone
import com.drasalio.android.base.utils.SpUtils

/**
 * 未完成订单倒计时
 */
class OrderCountdownTimer(
    millisInFuture: Long,
    val homeFragment: HomeFragment,
    val orderId: String
) :
    CountDownTimer(millisInFuture, 10L) {

    override fun onFinish() {
        println("倒计时结束！")
        homeFragment.mCountDownTimer?.cancel()
        SpUtils.putString("order_id", orderId)
        homeFragment.mBinding.reIncompleteOrder.gone()
    }

    /**
     * @param millisUntilFinished：还剩余多长时间
     * 一个小时-60分钟-3600秒-3600000毫秒
     */
    override fun onTick(millisUntilFinished: Long) {
        //计算出剩下的分钟数
        val minutes: Long = millisUntilFinished % 3600000 / (60 * 1000)
        //计算剩余秒数
        val seconds: Long = millisUntilFinished % 60000 / 1000
        //计算剩余毫秒数
        val mseconds: Long = millisUntilFinished % 60000 / 10
        // Pads a single digit to two: with millisUntilFinished 125000, minutes is 2 and seconds is
        // 5, so the views show "02" and "05".
        val strHour = if (minutes.toString().length == 1) "0$minutes" else minutes.toString()
        homeFragment.mBinding.tvHour1.text = strHour
        val strMinute = if (seconds.toString().length == 1) "0$seconds" else seconds.toString()
        homeFragment.mBinding.tvMinute1.text = strMinute
        // Calls onFinish as soon as both shown fields read zero, while up to 999 ms may still
        // remain.
        if (minutes == 0L && seconds == 0L) {    //都 == 0时调用
            //调用倒计时结束方法
            onFinish()
        }
    }
}
