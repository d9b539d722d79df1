/*
 * A settings panel lets the user pick a hotness value on a ruler and save it through the keyboard
 * service. Moving the ruler sets the wave view's water level. The wave's level callback then
 * redraws the bold percentage label. The same ruler value picks a tip title from the description
 * lists. Descriptions must be supplied through setDesc first, since the tip needs at least two
 * lists. setViewData seeds the ruler from the cached account's hotness for its keyboard type.
 */
package com.valrorel.mxy.input.keyboard

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.style.AbsoluteSizeSpan
import android.text.style.StyleSpan
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import com.valrorel.mxy.R
import com.valrorel.mxy.constant.UserCache
import com.valrorel.mxy.databinding.ImeSetHotnessBinding
import com.valrorel.mxy.entity.HotnessDescribe
import com.valrorel.mxy.input.MxyKeyboardService
import com.valrorel.mxy.ktx.clickDelay
import com.valrorel.mxy.ktx.isDarkTheme
import com.valrorel.mxy.view.wave.MxyWaveView

class ImeSetHotnessView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, defStyleRes: Int = 0) : ConstraintLayout(context, attrs, defStyleAttr, defStyleRes) {

    private lateinit var mViewBinding: ImeSetHotnessBinding

    /**
     * Index 0 holds the descriptions used for keyboard type "1" and index 1 those for any other
     * type; setDesc appends, so only the first two lists added are ever read.
     */
    var list = arrayListOf<List<HotnessDescribe>>()

    init {
        initView(context, attrs, defStyleAttr, defStyleRes)
    }

    private fun initView(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) {
        mViewBinding = ImeSetHotnessBinding.bind(inflate(context, R.layout.ime_set_hotness, this))

        mViewBinding.ivBack.clickDelay {
            MxyKeyboardService.iImeService?.setContentView(0)
        }

        mViewBinding.save.clickDelay {
            MxyKeyboardService.iImeService?.sendEvent("mi_keyBoard_heat_click")
            // The ruler's float value is truncated to Int before saving, then the panel returns to
            // content view 0 exactly as the back button does.
            MxyKeyboardService.iImeService?.upDateHotness(mViewBinding.rulerView.currentValue.toInt())
            MxyKeyboardService.iImeService?.setContentView(0)
        }

        mViewBinding.wvHomeWave.start()
        mViewBinding.wvHomeWave.setWaveViewLevelChangeListener(object : MxyWaveView.WaveViewLevelChangeListener {
            override fun onWaterLevel(level: Float, levelPrecent: String) {
                refreshChatPopularityPercent(levelPrecent)
            }
        });

        mViewBinding.rulerView.setOnValueChangedListener {
            val value = it.toInt()
            // Changing the wave level leads to its level callback, which rewrites the percentage
            // label, so the label follows the ruler indirectly.
            mViewBinding.wvHomeWave.setWaterLevelRatioPercent(value, 0)
            refreshHotnessDescribe(value)
        }
    }

    private fun refreshHotnessDescribe(value: Int, flag: Boolean = false) {
        if (value < 0) {
            return
        }
        if (list.size < 2) {
            return
        }
        val livedList = list[0]
        val workList = list[1]
        // With no cached account or no keyboard type, the tip is left as it was, whereas
        // setViewData treats a missing type as type "1".
        val defaultKeyboardType = UserCache.accountBean?.defaultKeyboardType ?: return
        val chatDescribeList = if ("1" == defaultKeyboardType) livedList else workList
        // Takes the first entry whose max is at least the value, with a null max counting as 0, so
        // list order matters; e.g. maxes 30, 60, 100 and value 45 select the second entry, and a
        // value above every max clears the tip.
        val value1 = chatDescribeList.firstOrNull { item ->
            value <= (item.max ?: 0)
        }
        mViewBinding.tvTip.text = value1?.title ?: ""
    }

    fun setViewData() {
        val accountInfo = UserCache.accountBean
        accountInfo?.let {
            // No keyboard type set falls back to the love hotness
            val isLivedChat = accountInfo.defaultKeyboardType?.let { "1" == accountInfo.defaultKeyboardType } ?: true
            val currentValue = if (isLivedChat) accountInfo.hotnessLove else accountInfo.hotnessWork
            mViewBinding.rulerView.currentValue = currentValue?.toFloat() ?: 0f
        }
        mViewBinding.wvHomeWave.start()
    }

    private fun refreshChatPopularityPercent(percentVal: String) {
        val label = mViewBinding.tvChatPopularityPercent
        val builder = SpannableStringBuilder()
        val boldSpan = StyleSpan(Typeface.BOLD)
        builder.append(percentVal)
        // Only the "%" gets the 8dp size, because true makes the size unit dip, while the bold
        // span covers number and sign; e.g. "42" becomes "42%" with just the last character small.
        val startIndex = builder.length
        val sizeSpan = AbsoluteSizeSpan(8, true)
        val endIndex = startIndex + "%".length
        builder.append("%")
        builder.setSpan(sizeSpan, startIndex, endIndex, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        builder.setSpan(boldSpan, 0, endIndex, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        label.text = SpannedString(builder)
        mViewBinding.wvHomeWave.start()
    }

    fun setDesc(it: List<List<HotnessDescribe>>) {
        list.addAll(it)
    }

    /**
     * True until any description lists have been added through setDesc.
     */
    fun needDesc(): Boolean {
        return list.isEmpty()
    }

    /**
     * Colours follow the app-wide dark-theme check rather than the keyboard's own visual theme.
     */
    fun setUI() {
        mViewBinding.loveKbClTopContainer.setBackgroundResource(
            if (isDarkTheme()) {
                R.drawable.bg_change_kb_type_dark
            } else {
                R.drawable.bg_change_kb_type
            }
        )

        mViewBinding.ivBack.imageTintList = context.getColorStateList(if (isDarkTheme()) R.color.white else R.color.black)
        mViewBinding.tvTitle.setTextColor(if (isDarkTheme()) context.getColor(R.color.white) else Color.parseColor("#ff111111"))
    }

    companion object {
        private const val TAG = "ImeChangekeyBoardView"
    }

}
