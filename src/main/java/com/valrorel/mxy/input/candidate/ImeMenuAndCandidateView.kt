/*
 * Draws the keyboard's top bar: three mutually exclusive tabs (reply, polish, ime) and the buttons
 * for logo, say-hi, voice, wave and close, all of which forward their actions to iImeService. The
 * chosen tab is stored in SpUtils under "ime_index" as 1, 2 or 3. Each tab handler writes that
 * index and repaints, and setView and onClick read it back. Whether the voice button is
 * highlighted lives only in isVoiceSelected. Every colour comes from UserCache.skinBean, picked by
 * isDarkImeVisualTheme, with a fixed hex fallback. One hotness number drives both the wave level
 * and the percent label.
 */
package com.valrorel.mxy.input.candidate

import android.content.Context
import android.content.res.ColorStateList
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.style.AbsoluteSizeSpan
import android.text.style.StyleSpan
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import coil.Coil
import coil.request.ImageRequest
import com.allen.library.shape.ShapeFrameLayout
import com.drasalio.android.base.ktx.gone
import com.drasalio.android.base.ktx.invisible
import com.drasalio.android.base.ktx.visible
import com.drasalio.android.base.utils.SpUtils
import com.valrorel.mxy.R
import com.valrorel.mxy.constant.UserCache
import com.valrorel.mxy.databinding.ImeMenuAndCandidateBinding
import com.valrorel.mxy.input.MxyKeyboardService.Companion.iImeService
import com.valrorel.mxy.input.keyboard.isDarkImeVisualTheme
import com.valrorel.mxy.input.utils.ImeUtil
import com.valrorel.mxy.ktx.clickDelay
import com.valrorel.mxy.ktx.setColorWhitOpacity
import com.valrorel.mxy.ui.activity.login.LoginActivity

/**
 * @describe 键盘主界面候选区域显示
 */
class ImeMenuAndCandidateView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) :
    ConstraintLayout(context, attrs, defStyleAttr, defStyleRes), View.OnClickListener {

    companion object {
        private const val TAG = "ImeMenuAndCandidateView"
    }

    /** 视图Binding对象 */
    private lateinit var mViewBinding: ImeMenuAndCandidateBinding
    private var acId = -1
    /**
     * Read at the end of onClick to decide how flVoice is painted. Every handler except the
     * flVoice one sets it to false, and setVoiceTabSelected sets it from outside.
     */
    private var isVoiceSelected = false //变声选中

    /**
     * Runs during construction, so mViewBinding is assigned before any public method can be
     * called.
     */
    init {
        initView(context, attrs, defStyleAttr, defStyleRes)
    }

    /**
     * Inflating with this as the root attaches the layout to this view, and bind wraps that
     * result. The steps then run in order: listeners, typefaces, hotness and wave, click lambdas,
     * setReplayTypeUi, then setView.
     */
    private fun initView(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) {
        mViewBinding =
            ImeMenuAndCandidateBinding.bind(inflate(context, R.layout.ime_menu_and_candidate, this))

        // These four views go through onClick, which checks login before anything else. flWave,
        // flCloseIme and the tabs use clickDelay lambdas instead.
        mViewBinding.imgChange.setOnClickListener(this)
        mViewBinding.imgLogo.setOnClickListener(this)
        mViewBinding.flSayHi.setOnClickListener(this)
        mViewBinding.flVoice.setOnClickListener(this)

        mViewBinding.tvReplay.setTypeface(Typeface.SANS_SERIF, Typeface.BOLD_ITALIC)
        mViewBinding.tvPolish.setTypeface(Typeface.SANS_SERIF, Typeface.BOLD_ITALIC)
        // Starts at 30. A logged-in user with defaultKeyboardType "1" gets hotnessLove, and any
        // other type gets hotnessWork; a null field keeps 30. For example, logged in with type "2"
        // and hotnessWork 72 gives 72. An exception leaves hot at whatever it last held.
        var hot = 30
        try {
            if (UserCache.isLogin()) {
                if (UserCache.accountBean?.defaultKeyboardType == "1") {
                    hot = UserCache.accountBean?.hotnessLove ?: 30
                } else {
                    hot = UserCache.accountBean?.hotnessWork ?: 30
                }
            }
        }catch (e:java.lang.Exception){

        }

        // The same number sets the wave's fill percent and the "72%" style label, so both stay in
        // step.
        mViewBinding.wvHomeWave.setWaterLevelRatioPercent(hot)
        mViewBinding.wvHomeWave.start()
        refreshChatPopularityPercent((hot.toString()))
        // A logged-out user gets the keyboard hidden and LoginActivity opened, and the return
        // skips setContentView(3).
        mViewBinding.flWave.clickDelay {
            isVoiceSelected = false
            hideVoiceView()
            if (!UserCache.isLogin()) {
                iImeService?.requestHideSelf(0)
                ImeUtil.skipActivity(context, LoginActivity::class.java, 6)
                return@clickDelay
            }
            iImeService?.setContentView(3)
        }
        mViewBinding.flCloseIme.clickDelay {
            isVoiceSelected = false
            hideVoiceView()
            iImeService?.requestHideSelf(0)
        }
        //默认 切换为
        val type = UserCache.accountBean?.defaultKeyboardType?.toInt() ?: 1
        // setReplayTypeUi paints reply as selected and installs the tab handlers. setView then
        // repaints from the stored ime_index, so the stored tab is what ends up shown.
        setReplayTypeUi(type)

        //设置颜色
        setView(type)

    }

    /**
     * Which tab is painted depends only on SpUtils "ime_index", not on the type argument. An index
     * outside 1 to 3 matches no branch and leaves the tab colours unchanged. The logo, voice,
     * common backgrounds and close tint are repainted in every case.
     */
    fun setView(type: Int) {

        when (SpUtils.getInt("ime_index", 1)) {
            1 -> {
                applyPolishUnselected()
                applyReplaySelected()
                // imgChange shows only on the reply tab. On ime, invisible keeps its space in the
                // layout; on polish, gone removes it.
                mViewBinding.imgChange.visible()
                setTextColor(1)
                setFlImeUnselected()
            }

            2 -> {
                mViewBinding.imgChange.gone()
                applyReplayUnselected()
                applyPolishSelected()
                setTextColor(2)
                setFlImeUnselected()
            }

            3 -> {
                setFlImeSelected()
                applyReplayUnselected()
                applyPolishUnselected()
                mViewBinding.imgChange.invisible()
                setTextColor(3)
            }
        }


        //logo
        val imageResId = if (isDarkImeVisualTheme(this)) R.drawable.ic_kb_logo_dark else R.drawable.ic_kb_logo
        val imgLogo = mViewBinding.imgLogo
        Coil.imageLoader(imgLogo.context)
            .enqueue(ImageRequest.Builder(imgLogo.context).data(imageResId).target(imgLogo).build())

        // flVoice is always painted unselected here, whatever isVoiceSelected holds.
        setFlVoiceUnselected()

        applyCommonUnselectedBg(mViewBinding.flSayHi)
        applyCommonUnselectedBg(mViewBinding.flWave)
        applyCommonUnselectedBg(mViewBinding.flCloseIme)
        // The dark theme tints the close icon white at 0.55 opacity; the light theme uses solid
        // gray.
        mViewBinding.imageCloseIme.imageTintList = if (isDarkImeVisualTheme(this)) {
            val fallbackDarkIconColor = "#ffffff"
            ColorStateList.valueOf(setColorWhitOpacity(fallbackDarkIconColor, "0.55"))
        } else {
            val commonIconColor = "#757575"
            ColorStateList.valueOf(setColorWhitOpacity(commonIconColor, "1"))
        }
    }

    /**
     * 设置选中文本颜色
     */
    private fun setTextColor(type: Int) {

        // In the dark theme both labels share this colour: polish selectedColorDark, or black, at
        // 0.7 opacity. In the light theme each label uses its own reply or polish selectedColor,
        // or black.
        val polishFallbackColor = UserCache.skinBean?.polish?.selectedColorDark ?: "#000000"
        val polishDarkColor = setColorWhitOpacity(polishFallbackColor, "0.7")

        mViewBinding.tvReplay.setTextColor(
            if (isDarkImeVisualTheme(this)) polishDarkColor
            else UserCache.skinBean?.reply?.selectedColor?.let { Color.parseColor(it) }
                ?: Color.parseColor("#000000")
        )
        mViewBinding.tvPolish.setTextColor(
            if (isDarkImeVisualTheme(this)) polishDarkColor
            else UserCache.skinBean?.polish?.selectedColor?.let { Color.parseColor(it) }
                ?: Color.parseColor("#000000")
        )
        // The border used in the selected state matches getSelectedBorderColor. It shows only on a
        // label whose isSelected is true, as set by the apply*Selected helpers.
        mViewBinding.tvReplay.helper.setBorderColorSelected(if (isDarkImeVisualTheme(this)) {
            val darkColor = UserCache.skinBean?.other?.commonSelectedBorderColorDark ?: "#8A8A8A"
            setColorWhitOpacity(darkColor, "0.7")
        } else {
            UserCache.skinBean?.other?.commonSelectedBorderColor?.let { Color.parseColor(it) }
                ?: Color.parseColor("#BDB7FF")
        })
        mViewBinding.tvPolish.helper.setBorderColorSelected(if (isDarkImeVisualTheme(this)) {
            val darkColor = UserCache.skinBean?.other?.commonSelectedBorderColorDark ?: "#8A8A8A"
            setColorWhitOpacity(darkColor, "0.7")
        } else {
            UserCache.skinBean?.other?.commonSelectedBorderColor?.let { Color.parseColor(it) }
                ?: Color.parseColor("#BDB7FF")
        })

    }


    /**
     * 设置 Replay 状态UI
     */
    private fun setReplayTypeUi(type: Int = 1) {
        // Reply is painted as the default. Each call replaces the click handlers on all three
        // tabs, and changeType calls this again.
        applyPolishUnselected()
        applyReplaySelected()
        setFlImeUnselected()

        mViewBinding.tvReplay.clickDelay {
            isVoiceSelected = false
            hideVoiceView()
            // The index is written before repainting so that later setView and onClick calls read
            // the new tab.
            SpUtils.putInt("ime_index", 1)
            mViewBinding.imgChange.visible()
            // Passes the account's default keyboard type, with 1 if absent, not the type argument
            // of this method.
            iImeService?.changeType(UserCache.accountBean?.defaultKeyboardType?.toInt() ?: 1)
            applyPolishUnselected()
            applyReplaySelected()
            setFlImeUnselected()
            setTextColor(1)
        }

        //事件
        mViewBinding.tvPolish.clickDelay {
            isVoiceSelected = false
            hideVoiceView()
            SpUtils.putInt("ime_index", 2)
            // Unlike the reply tab, this handler leaves imgChange's visibility unchanged.
            iImeService?.changePolish(true)
            applyReplayUnselected()
            applyPolishSelected()
            setFlImeUnselected()
            setTextColor(2)
        }

        mViewBinding.flIme.clickDelay {
            isVoiceSelected = false
            hideVoiceView()
            // Index 3 marks the ime tab, which onClick's imgLogo and flSayHi branches switch to
            // when polish (2) is stored.
            SpUtils.putInt("ime_index", 3)
            iImeService?.changeIme()
            mViewBinding.imgChange.invisible()
            applyReplayUnselected()
            applyPolishUnselected()
            setFlImeSelected()
            setTextColor(3)
        }
    }

    private fun hideVoiceView() {
        iImeService?.closeVoicePanel()
    }

    /**
     * Builds, for example, "72%": the digits span 0..2, "%" spans 2..3 at 4 dip (the true flag
     * means dip), and bold covers 0..3.
     */
    private fun refreshChatPopularityPercent(value: String) {
        val tv = mViewBinding.tvChatPopularityPercent
        val builder = SpannableStringBuilder()

        // 整段加粗，"%" 使用小号字体
        val spanBold = StyleSpan(Typeface.BOLD)
        val boldStart = builder.length
        builder.append(value.toString())

        val spanSmall = AbsoluteSizeSpan(4, true)
        val smallStart = builder.length
        builder.append("%")
        // With INCLUSIVE_EXCLUSIVE, text inserted at a span's start would take the span, and text
        // inserted at its end would not.
        builder.setSpan(spanSmall, smallStart, builder.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        builder.setSpan(spanBold, boldStart, builder.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)

        // SpannedString copies the builder into text that can't be changed before it is assigned.
        tv.text = SpannedString(builder)
    }

    override fun onClick(v: View?) {
        // The login gate comes first for every view routed here. A logged-out tap hides the
        // keyboard, opens login and skips the repaint at the end.
        if (!UserCache.isLogin()) {
            iImeService?.requestHideSelf(0)
            ImeUtil.skipActivity(context, LoginActivity::class.java, 6)
            return
        }
        when (v) {
            mViewBinding.imgChange -> {
                isVoiceSelected = false
                hideVoiceView()
                // If polish (2) is stored, performClick runs flIme's handler first, which stores 3
                // and calls changeIme, before the content view changes.
                val id = SpUtils.getInt("ime_index", 1)
                if (id == 2) {
                    mViewBinding.flIme.performClick()
                }
                iImeService?.setContentView(1)

            }

            mViewBinding.imgLogo -> {
                isVoiceSelected = false
                hideVoiceView()
                iImeService?.sendEvent("mi_keyBoard_tagsIcon_click")
                val id = SpUtils.getInt("ime_index", 1)
                if (id == 2) {
                    mViewBinding.flIme.performClick()
                }

                iImeService?.setContentView(4)
                // setView repaints from the stored index, which performClick above may have set to
                // 3.
                setView(1)
            }

            mViewBinding.flSayHi -> { // 打招呼
                isVoiceSelected = false
                hideVoiceView()
                iImeService?.sendEvent("mi_keyBoard_hi_click")
                val id = SpUtils.getInt("ime_index", 1)
                if (id == 2) {
                    mViewBinding.flIme.performClick()
                }
                iImeService?.setContentView(5)

            }
            mViewBinding.flVoice -> { // 变声
                // In landscape a toast is shown, and the return skips the voice repaint below.
                if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    iImeService?.showImeToast("横屏状态下不支持变声功能")
                    return
                }
                iImeService?.sendEvent("mi_voice_keyboard_click")
                // isVoiceSelected is not set here, so the repaint below follows its current value.
                // setVoiceTabSelected is how it gets set to true.
                iImeService?.openVoicePanel()
            }
            mViewBinding.flWave -> {
                isVoiceSelected = false
                hideVoiceView()
                val id = SpUtils.getInt("ime_index", 1)
                if (id == 2) {
                    mViewBinding.flIme.performClick()
                }
                iImeService?.setContentView(3)

            }
        }
        // Runs after every branch that didn't return, so flVoice always matches isVoiceSelected.
        if (isVoiceSelected) {
            setFlVoiceSelected()
        } else {
            setFlVoiceUnselected()
        }
    }

    // ===== 常用状态UI =====

    /** 常用未选态背景色 */
    private fun getUnselectedBgColor(): Int {
        // The elvis applies to the whole if-expression. Its white fallback therefore applies only
        // when the light branch gives null, because the dark branch always produces a colour.
        return if (isDarkImeVisualTheme(this)) {
            val fallbackBg = UserCache.skinBean?.other?.commonUnselectedBgColorDark ?: "#474747"
            setColorWhitOpacity(fallbackBg, "0.15")
        } else {
            UserCache.skinBean?.other?.commonUnselectedBgColor?.let { Color.parseColor(it) }
        } ?: Color.parseColor("#ffffff")
    }

    /** 常用选中态背景色 */
    private fun getSelectedBgColor(): Int {
        return if (isDarkImeVisualTheme(this)) {
            val fallbackSelectedBg = UserCache.skinBean?.other?.commonSelectedBgColorDark ?: "#515151"
            setColorWhitOpacity(fallbackSelectedBg, "0.2")
        } else {
            UserCache.skinBean?.other?.commonSelectedBgColor?.let { Color.parseColor(it) }
        } ?: Color.parseColor("#FFFFFF")
    }

    /** 常用选中态边框色 */
    private fun getSelectedBorderColor(): Int {
        return if (isDarkImeVisualTheme(this)) {
            val darkColor = UserCache.skinBean?.other?.commonSelectedBorderColorDark ?: "#8A8A8A"
            setColorWhitOpacity(darkColor, "0.7")
        } else {
            UserCache.skinBean?.other?.commonSelectedBorderColor?.let { Color.parseColor(it) }
                ?: Color.parseColor("#BDB7FF")
        }
    }

    /**
     * A null shapeBuilder does nothing. into applies the built shape back to flIme.
     */
    private fun setFlImeSelected() {
        mViewBinding.flIme.shapeBuilder?.apply {
            setShapeSolidColor(getSelectedBgColor())
            setShapeStrokeColor(getSelectedBorderColor())
            into(mViewBinding.flIme)
        }
    }

    private fun setFlImeUnselected() {
        mViewBinding.flIme.shapeBuilder?.apply {
            setShapeSolidColor(getUnselectedBgColor())
            // The stroke uses the background colour, so the border disappears into the fill when
            // unselected.
            setShapeStrokeColor(getUnselectedBgColor())
            into(mViewBinding.flIme)
        }
    }

    /**
     * Selecting clears the highlight on the reply, polish and ime tabs but leaves "ime_index"
     * unchanged, so the next setView restores the stored tab.
     */
    fun setVoiceTabSelected(selected: Boolean) {
        isVoiceSelected = selected
        if (selected) {
            setFlVoiceSelected()
            applyReplayUnselected()
            applyPolishUnselected()
            setFlImeUnselected()
        } else {
            setFlVoiceUnselected()
        }
    }

    private fun setFlVoiceSelected() {
        mViewBinding.flVoice.shapeBuilder?.apply {
            setShapeSolidColor(getSelectedBgColor())
            setShapeStrokeColor(getSelectedBorderColor())
            into(mViewBinding.flVoice)
        }
    }

    private fun setFlVoiceUnselected() {
        mViewBinding.flVoice.shapeBuilder?.apply {
            setShapeSolidColor(getUnselectedBgColor())
            setShapeStrokeColor(getUnselectedBgColor())
            into(mViewBinding.flVoice)
        }
    }

    private fun applyReplaySelected() {
        // isSelected switches the label to the selected border set in setTextColor. The normal
        // background is set separately.
        mViewBinding.tvReplay.isSelected = true
        mViewBinding.tvReplay.helper.setBackgroundColorNormal(getSelectedBgColor())
    }

    private fun applyReplayUnselected() {
        mViewBinding.tvReplay.isSelected = false
        mViewBinding.tvReplay.helper.setBackgroundColorNormal(getUnselectedBgColor())
    }

    private fun applyPolishSelected() {
        mViewBinding.tvPolish.isSelected = true
        mViewBinding.tvPolish.helper.setBackgroundColorNormal(getSelectedBgColor())
    }

    private fun applyPolishUnselected() {
        mViewBinding.tvPolish.isSelected = false
        mViewBinding.tvPolish.helper.setBackgroundColorNormal(getUnselectedBgColor())
    }

    /**
     * The light fallback here is #EDEFFF, not the #ffffff used by getUnselectedBgColor, so these
     * frames can differ from the unselected tabs.
     */
    private fun applyCommonUnselectedBg(frameLayout: ShapeFrameLayout) {
        frameLayout.shapeBuilder?.apply {
            setShapeSolidColor(if (isDarkImeVisualTheme(this@ImeMenuAndCandidateView)) {
                val fallbackBg = UserCache.skinBean?.other?.commonUnselectedBgColorDark ?: "#474747"
                setColorWhitOpacity(fallbackBg, "0.15")
            } else {
                UserCache.skinBean?.other?.commonUnselectedBgColor?.let { Color.parseColor(it) }
            } ?: Color.parseColor("#EDEFFF"))
            into(frameLayout)
        }
    }

    /**
     * Type 1 picks hotnessLove and any other type picks hotnessWork; logged out, or a null field,
     * keeps 30. Unlike init and setHot, the wave is not restarted.
     */
    fun changeType(type: Int) {
        var hot = 30
        try {
            if (UserCache.isLogin()) {
                if (type == 1) {
                    hot = UserCache.accountBean?.hotnessLove ?: 30
                } else {
                    hot = UserCache.accountBean?.hotnessWork ?: 30
                }
            }
        }catch (e:java.lang.Exception){

        }

        mViewBinding.wvHomeWave.setWaterLevelRatioPercent(hot)
        refreshChatPopularityPercent((hot.toString()))
        setReplayTypeUi(type)
        // The stored index decides the tabs here too, as in init.
        val type = UserCache.accountBean?.defaultKeyboardType?.toInt() ?: 1
        setView(type)
    }

    /**
     * A null value shows 30 on both the label and the wave, and the wave is restarted.
     */
    fun setHot(fire:Int?) {
        refreshChatPopularityPercent((fire ?: 30).toString())
        mViewBinding.wvHomeWave.setWaterLevelRatioPercent(fire ?: 30)
        mViewBinding.wvHomeWave.start()
    }

    /**
     * The dark theme uses reply's dark colour and its own opacity string. The light theme uses
     * reply's colour at full opacity, with white as the fallback in both themes.
     */
    fun getTagBgColor(): Int {
        return if (isDarkImeVisualTheme(this)) {
            val fallbackColor = UserCache.skinBean?.reply?.unSelectedBgColorDark ?: "#ffffff"
            val fallbackOpacity = UserCache.skinBean?.reply?.unSelectedBgColorDarkOpacity ?: "1"
            setColorWhitOpacity(fallbackColor, fallbackOpacity)
        } else {
            //白色模式
            val fallbackColor = UserCache.skinBean?.reply?.unSelectedBgColor ?: "#ffffff"
             setColorWhitOpacity(fallbackColor,"1")
        }
    }

    /**
     * isPolish picks the polish colour, but the opacity comes from reply's
     * selectedBgColorDarkOpacity in both branches.
     */
    fun getTagSelectColorDark(isPolish: Boolean = false): Int {
        return if (isPolish) {
            val fallbackColor = UserCache.skinBean?.polish?.selectedBgColorDark ?: "#ffffff"
            val fallbackOpacity = UserCache.skinBean?.reply?.selectedBgColorDarkOpacity ?: "1"
            setColorWhitOpacity(fallbackColor, fallbackOpacity)
        } else {
            val fallbackColor = UserCache.skinBean?.reply?.selectedBgColorDark ?: "#ffffff"
            val fallbackOpacity = UserCache.skinBean?.reply?.selectedBgColorDarkOpacity ?: "1"
             setColorWhitOpacity(fallbackColor, fallbackOpacity)
        }
    }
}
