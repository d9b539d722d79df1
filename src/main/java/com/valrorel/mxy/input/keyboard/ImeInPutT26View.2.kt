package com.valrorel.mxy.input.keyboard

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import coil.load
import com.drasalio.android.base.ktx.gone
import com.drasalio.android.base.ktx.visible
import com.drasalio.android.common.R.color.common_white15
import com.drasalio.android.common.R.color.common_white40
import com.dwengine.hw.IMDecoderService
import com.valrorel.mxy.R
import com.valrorel.mxy.constant.UserCache
import com.valrorel.mxy.databinding.ImeInputViewBinding
import com.valrorel.mxy.input.MxyKeyboardService
import com.valrorel.mxy.ktx.setColorWhitOpacity
import com.ruffian.library.widget.RRelativeLayout
import com.ruffian.library.widget.RTextView

class ImeInPutT26View @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
) : BaseInputKeyboard(context, attrs, defStyle), View.OnClickListener, View.OnLongClickListener,
    View.OnTouchListener {
    private lateinit var mViewBinding: ImeInputViewBinding

    //双击时间间隔阈值，单位毫秒
    private val DOUBLE_TAP_DELAY: Long = 300
    /**
     * Starts at 0, so the first shift tap never counts as a double tap.
     */
    private var lastTapTime: Long = 0
    // 是否大写
    private var isUpCase = false
    private var isUpCaseCN = false
    private var isEmail = false
    // 是否全大写
    private var allUpCase = false

    private var viewList: ArrayList<View>? = null
    override fun updateSkin() {
        // Computed once, so every key in this pass uses the same theme.
        val visualDark = isDarkImeVisualTheme(this)
        if (visualDark) {
            mViewBinding.imageDelDark.visible()
            mViewBinding.imageDelDark.imageTintList = ColorStateList.valueOf(Color.parseColor("#ffffff"))
            mViewBinding.imageDel.gone()
            mViewBinding.imageShift.imageTintList = ColorStateList.valueOf(Color.parseColor("#ffffff"))
            mViewBinding.imageDelDark2.visible()
            mViewBinding.imageDelDark2.imageTintList = ColorStateList.valueOf(Color.parseColor("#ffffff"))
            mViewBinding.imageDel2.gone()
        } else {
            mViewBinding.imageDelDark2.gone()
            mViewBinding.imageDel2.visible()
            mViewBinding.imageDelDark.gone()
            mViewBinding.imageDel.visible()
            mViewBinding.imageShift.imageTintList = ColorStateList.valueOf(Color.parseColor("#000000"))
        }
        // Position in viewList sets the styling: indices 0 to 4 use the button colour, the last
        // entry is enter, and the rest are letter keys. Every view also gets this click listener.
        viewList?.forEachIndexed { index, it ->
            it.setOnClickListener(this)
            if (index in 0..4) {
                when (it) {
                    is RRelativeLayout -> {
                        it.helper.backgroundColorNormal = getBtnColor()
                        it.helper.backgroundColorPressed =
                            context.getColor(if (visualDark) common_white40 else R.color.white)
                    }
                    is RTextView -> {
                        it.helper.backgroundColorNormal = getBtnColor()
                        it.helper.backgroundColorPressed =
                            context.getColor(if (visualDark) common_white40 else R.color.white)
                        //设置文字颜色
                        it.setTextColor(context.getColor(if (visualDark) R.color.white else R.color.black))
                    }
                }

            } else if (index == viewList!!.size - 1) {//enter
                // The enter colour needs the skin reply colour for the current theme. If it is
                // null, the `!!` throws.
                mViewBinding.tvEnter.helper.backgroundColorNormal = (if (visualDark)
                    UserCache.skinBean?.reply?.parseBtnBgColorDark else UserCache.skinBean?.reply?.parseBtnBgColor)
                    ?.let { color -> Color.parseColor(color) }!!
                mViewBinding.tvEnter.helper.backgroundColorPressed =
                    if (visualDark) setColorWhitOpacity(
                        UserCache.skinBean?.reply?.sendBgColorDark!!
                    ) else context.getColor(R.color.white)
                mViewBinding.tvEnter.helper.textColorPressed = context.getColor(if (visualDark) R.color.white else R.color.black)
                //更新submit背景色
            } else {
                // Space and language keys skip the touch listener and the pressed text colour.
                // Every other view here is cast to RTextView, so it must be one.
                if (it != mViewBinding.tvSpace && it != mViewBinding.rlChangeLang) {
                    it.setOnTouchListener(this)
                    (it as RTextView).helper.textColorPressed = if (visualDark) context.getColor(
                        common_white40
                    ) else Color.parseColor("#ffffff")
                }
                when (it) {
                    is RRelativeLayout -> {
                        it.helper.backgroundColorNormal =
                            context.getColor(
                                if (visualDark) common_white15 else R.color.white
                            )
                        // Falls back to #B9B8F1 when the skin gives no selected key colour.
                        it.helper.backgroundColorPressed = if (visualDark) context.getColor(
                            common_white40
                        ) else UserCache.skinBean?.other?.keywordBtnSelectedColor?.let { color ->
                            Color.parseColor(color)
                        } ?: Color.parseColor(
                            "#B9B8F1"
                        )
                    }
                    is RTextView -> {
                        it.helper.backgroundColorNormal = context.getColor(
                            if (visualDark) common_white15 else R.color.white
                        )
                        it.helper.backgroundColorPressed = if (visualDark) context.getColor(
                            common_white40
                        ) else UserCache.skinBean?.other?.keywordBtnSelectedColor?.let { color ->
                            Color.parseColor(color)
                        } ?: Color.parseColor(
                            "#B9B8F1"
                        )
                        //设置文字颜色
                        it.setTextColor(context.getColor(if (visualDark) R.color.white else R.color.black))
                    }
                }
            }
        }
        setLangIcon()
        // Runs after the loop, so the shift handler replaces any generic click listener the loop
        // set on rlShift.
        setupShiftClickListener()
    }

    private fun setupShiftClickListener() {
        // 添加按钮点击事件监听器
        mViewBinding.rlShift.setOnClickListener {
            val currentTime = System.currentTimeMillis()
            // 检查是否快速双击
            if (currentTime - lastTapTime < DOUBLE_TAP_DELAY) {
                isUpCase = true
                isUpCaseCN = true
                // Both case flags are set, so the next single tap toggles them off.
                allUpCase = true //全大写
                mViewBinding.imageShift.load(R.drawable.icon_kb_up_case_all_time)
                changeButtonText(allUpCase)
            } else {
                // A single tap clears caps lock. Only language 13 toggles isUpCase and relabels
                // the keys; other languages toggle only isUpCaseCN and the icon.
                allUpCase = false //全大写
                if (IMDecoderService.mCurrentLang == 13) {
                    isUpCase = !isUpCase
                    mViewBinding.imageShift.load(if (isUpCase) R.drawable.icon_kb_up_case else R.drawable.icon_kb_up)
                    changeButtonText(isUpCase)
                } else {
                    isUpCaseCN = !isUpCaseCN
                    mViewBinding.imageShift.load(if (isUpCaseCN) R.drawable.icon_kb_up_case else R.drawable.icon_kb_up)
                }
            }
            buttonVibration()
            // 更新上次点击时间为当前时间
            lastTapTime = currentTime
        }
    }


    override fun candsItemClick(content: String, position: Int) {
        buttonVibration()
        // In email mode the candidate text is committed directly, without the decoder. The flag
        // clears first, so this happens for one pick only.
        if (isEmail) {
            isEmail = false
            MxyKeyboardService.iImeService?.commitText(content)
            clearDate()
        } else {
            // The candidate must be selected before allowCommit is checked. updateCand runs
            // whether or not anything was committed.
            IMDecoderService.selectCand(position)
            if (IMDecoderService.allowCommit()) {
                if (IMDecoderService.mCurrentLang == 8) {
                    MxyKeyboardService.iImeService?.commitText(IMDecoderService.getCommitString())
                } else {
                    MxyKeyboardService.iImeService?.commitText(IMDecoderService.getCommitString())
                }

            }
            updateCand()
        }

    }


}
