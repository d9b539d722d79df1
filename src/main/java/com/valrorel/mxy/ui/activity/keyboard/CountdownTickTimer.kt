/*
 * Counts down on the activity's screen once per second. Each tick splits the remaining
 * milliseconds into days, hours, minutes and seconds, then writes zero-padded hour, minute and
 * second text into the activity's binding. When the countdown ends, it cancels the activity's
 * timer and hides the time container.
 */
package com.valrorel.mxy.ui.activity.keyboard

import android.os.CountDownTimer
import com.drasalio.android.base.ktx.gone
import com.drasalio.android.base.ktx.visible

internal class CountdownTickTimer(
    private val activity: KeyBoardExperienceActivity,
    time: Long
) : CountDownTimer(time, 1000) {
    override fun onTick(millisUntilFinished: Long) {
        var remaining = millisUntilFinished
        // Days are subtracted but never displayed. For example, 90,061,000 ms gives 1 day, 1 hour,
        // 1 minute and 1 second, which shows as 01:01:01.
        val day = remaining / (24 * 60 * 60 * 1000)
        remaining -= day * (24 * 60 * 60 * 1000)
        val hour = remaining / (60 * 60 * 1000)
        remaining -= hour * (60 * 60 * 1000)
        val minute = remaining / (60 * 1000)
        remaining -= minute * (60 * 1000)
        val second = remaining / 1000
        // The hour views are made visible only when hour is above zero, and nothing in this class
        // hides them again.
        if (hour > 0) {
            activity.mBinding.tvHour.visible()
            activity.mBinding.tv.visible()
            activity.mBinding.tvHour.text = if (hour < 10) "0$hour" else hour.toString()
        }
        activity.mBinding.tvMinute.text = if (minute < 10) "0$minute" else minute.toString()
        activity.mBinding.tvSecond.text = if (second < 10) "0$second" else second.toString()
    }

    override fun onFinish() {
        activity.countDownTimer?.cancel()
        activity.mBinding.clTime.gone()
    }
}
