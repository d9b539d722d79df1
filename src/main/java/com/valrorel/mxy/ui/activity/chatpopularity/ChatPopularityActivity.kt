/*
 * Lets the user pick a chat hotness value on a ruler, shows it as a wave fill level with a
 * percentage, and displays a title and tip for the range that value falls in. Starting values come
 * from the cached account: keyboard type "1" uses the love hotness, and any other type uses the
 * work hotness. Range descriptions are requested through the view model, and its hotnessDescribe
 * list is read at index 0 for love and index 1 for work. Confirming sends the value to the view
 * model, and the screen closes once editAndRefreshSuccess emits true.
 */
package com.valrorel.mxy.ui.activity.chatpopularity

import android.content.Context
import android.content.Intent
import android.graphics.Typeface.BOLD
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.style.AbsoluteSizeSpan
import android.text.style.StyleSpan
import androidx.activity.viewModels
import com.blankj.utilcode.util.ActivityUtils
import com.drasalio.android.base.entity.RequestStateEnum
import com.drasalio.android.base.utils.toast
import com.valrorel.mxy.R
import com.valrorel.mxy.constant.UserCache
import com.valrorel.mxy.databinding.ActivityChatPopularityBinding
import com.valrorel.mxy.di.EventReporter
import com.valrorel.mxy.ktx.clickDelay
import com.valrorel.mxy.view.wave.MxyWaveView
import com.gyf.immersionbar.ImmersionBar
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class ChatPopularityActivity :
    Hilt_ChatPopularityActivity<ActivityChatPopularityBinding, ChatPopularityViewModel>() {

    companion object {
        const val TAG = "MainActivity"

        /**
         * Passes no extras, so the screen builds all of its state from UserCache and the view
         * model.
         */
        fun openActivity(context: Context) {
            ActivityUtils.startActivity(Intent(context, ChatPopularityActivity::class.java))
        }
    }

    override val mViewModel: ChatPopularityViewModel by viewModels()

    override fun setStatusBar() {
        ImmersionBar.with(this, false)
            .apply {
                statusBarDarkFont(true)
                // Shifts the title bar down so it sits below the status bar.
                titleBarMarginTop(mBinding.titleBar)
                navigationBarColor(R.color.mxy_background_color)
                navigationBarDarkIcon(true)
                init()
            }
            .init()
    }

    override fun ActivityChatPopularityBinding.initView() {
        mBinding.apply {
            titleBar.setLeftImageViewOnClickListener {
                this@ChatPopularityActivity.finish()
            }

            // The wave view reports each level change as a formatted percent string, which is
            // written into the percentage text.
            waveView.setWaveViewLevelChangeListener(object :
                MxyWaveView.WaveViewLevelChangeListener {
                override fun onWaterLevel(
                    level: Float,
                    levelPrecent: String
                ) {
                    refreshChatPopularityPercent(levelPrecent)
                }

            })

            waveView.start()

            // Each ruler change moves the wave to the same value and refreshes the description
            // with isInitData true, so an empty description list triggers a new request instead of
            // being read.
            rulerView.setOnValueChangedListener {
                val value = it.toInt()
                waveView.setWaterLevelRatioPercent(value, 0)
                refreshHotnessDescribe(value, true)
            }

            stvHomeExperienceMxyKeyboard.clickDelay {
                val hotness = rulerView.getCurrentValue().toInt()
                // Only multiples of 5 are saved. For example, 35 goes through, while 37 shows a
                // toast and sends nothing.
                if (hotness % 5 != 0) {
                    toast("热度需要是5的倍数，请重新选择")
                    return@clickDelay
                }
                // The value is re-read from UserCache on each click, so a missing account or type
                // blocks saving.
                val type = UserCache.accountBean?.defaultKeyboardType
                if (type == null) {
                    toast("无法获取当前键盘类型")
                    return@clickDelay
                }
                EventReporter.reportEvent("mi_home_heat_click")
                // For type "1", hotness goes in the first argument and the second is empty. Every
                // other type does the reverse, which matches how setViewData picks love or work
                // hotness.
                if ("1" == type) {
                    mViewModel.editAndRefreshUserInfo(hotness.toString(), "")
                } else {
                    mViewModel.editAndRefreshUserInfo("", hotness.toString())
                }
            }

            setViewData()
        }
    }

    override fun initObserve() {
        mViewModel.run {
            // The loading dialog is shown only while the state is LOADING. Any other state hides
            // it.
            requestStateLD.observe(this@ChatPopularityActivity) {
                if (RequestStateEnum.LOADING == it) {
                    showLoading()
                } else dismissLoading()
            }
            editAndRefreshSuccess.observe(this@ChatPopularityActivity) {
                if (it == true) {
                    finish()
                }
            }

            // When the descriptions arrive, the text is refreshed for the ruler's current value.
            // The default isInitData of false means an empty list is not requested again from
            // here.
            hotnessDescribe.observe(this@ChatPopularityActivity) {
                refreshHotnessDescribe(mBinding.rulerView.getCurrentValue().toInt())
            }
        }
    }

    override fun initRequestData() {
        mViewModel.requestHotnessDescribe()
    }

    override fun onStart() {
        super.onStart()
        EventReporter.reportEvent("mi_home_heat_page")
    }

    private fun setViewData() {
        // Without a cached account nothing is preset. Without a keyboard type, the wave starts at
        // 0 while the ruler still shows the love hotness.
        val accountBean = UserCache.accountBean ?: return
        val type = accountBean.defaultKeyboardType
        if (type == null) {
            mBinding.waveView.setWaterLevelRatioPercent(0)
            mBinding.rulerView.setCurrentValue(accountBean.hotnessLove?.toFloat() ?: 0f)
        } else {
            val isCurTypeLoveValue = "1" == type
            if (isCurTypeLoveValue) {
                mBinding.waveView.setWaterLevelRatioPercent(accountBean.hotnessLove ?: 0)
                mBinding.rulerView.setCurrentValue(accountBean.hotnessLove?.toFloat() ?: 0f)
            } else {
                mBinding.waveView.setWaterLevelRatioPercent(accountBean.hotnessWork ?: 0)
                mBinding.rulerView.setCurrentValue(accountBean.hotnessWork?.toFloat() ?: 0f)
            }
        }
    }

    /**
     * Builds the percent string followed by "%". Bold covers both parts, while only the "%" gets
     * the absolute size of 22 in dip units.
     */
    private fun refreshChatPopularityPercent(percentStr: String) {
        mBinding.tvChatPopularityPercent.text = SpannedString(SpannableStringBuilder().apply {
            var logSpan = StyleSpan(BOLD)
            var logSpanStart = length
            append(percentStr)
            var logSpanPercentSpan = AbsoluteSizeSpan(22, true)
            var logSpanPercentSpanStart = length
            append("%")
            setSpan(logSpanPercentSpan, logSpanPercentSpanStart, length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            setSpan(logSpan, logSpanStart, length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        })
    }

    /**
     * Sets the title and tip text for the given hotness, using the love or work description list
     * according to the cached keyboard type.
     */
    private fun refreshHotnessDescribe(chatPopularity: Int, isInitData: Boolean = false) {
        if (mViewModel.hotnessDescribe.value.isNullOrEmpty() && isInitData) {
            mViewModel.requestHotnessDescribe()
            return
        }

        // Negative values leave the current text unchanged.
        if (chatPopularity < 0) {
            return
        }
        // Both the love list (index 0) and the work list (index 1) must be present. With fewer
        // entries the text is left unchanged.
        if ((mViewModel.hotnessDescribe.value?.size ?: 0) < 2) return
        val loveType = mViewModel.hotnessDescribe.value!![0]
        val workType = mViewModel.hotnessDescribe.value!![1]

        val type = UserCache.accountBean?.defaultKeyboardType ?: return
        val isCurTypeLoveValue = "1" == type
        if (isCurTypeLoveValue) {
            // Takes the first entry, in list order, whose max is at least the value, and a null
            // max counts as 0. For example, with maxes 30, 60 and 100, a value of 45 picks the
            // second entry. If no entry matches, the title and tip are cleared.
            val describe = loveType.find { chatPopularity <= (it.max ?: 0) }
            mBinding.tvChatPopularityTitle.text = describe?.title ?: ""
            mBinding.tvChatPopularityTips.text = describe?.desc ?: ""
        } else {
            val describe = workType.find { chatPopularity <= (it.max ?: 0) }
            mBinding.tvChatPopularityTitle.text = describe?.title ?: ""
            mBinding.tvChatPopularityTips.text = describe?.desc ?: ""
        }
    }
}
