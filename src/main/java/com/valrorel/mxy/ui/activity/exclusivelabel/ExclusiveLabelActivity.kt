/*
 * Shows a mode picker with two modes, love ("1") and workplace ("2"), then opens the label
 * creation screen or the management screen for the chosen mode. The only record of the current
 * mode is the text of tvHomeChooseMode. setLoveStyle and setWorkStyle write that text, and the
 * generate button and selectedType read it back. The starting mode comes from setViewData at the
 * end of initView. The background and bubble animations started there are resumed, paused and
 * cancelled along with the activity lifecycle.
 */
package com.valrorel.mxy.ui.activity.exclusivelabel

import android.content.Context
import android.content.Intent
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.style.UnderlineSpan
import androidx.activity.viewModels
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils
import com.valrorel.mxy.R
import com.valrorel.mxy.constant.UserCache
import com.valrorel.mxy.databinding.ActivityExclusiveLabelBinding
import com.valrorel.mxy.di.EventReporter
import com.valrorel.mxy.entity.request.ExtraParams
import com.valrorel.mxy.ktx.clickDelay
import com.valrorel.mxy.ui.activity.login.LoginActivity
import com.valrorel.mxy.ui.pop.ExclusiveLabelAttachPopup
import com.gyf.immersionbar.ImmersionBar
import com.lxj.xpopup.XPopup
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class ExclusiveLabelActivity :
    Hilt_ExclusiveLabelActivity<ActivityExclusiveLabelBinding, ExclusiveLabelViewModel>() {

    override val mViewModel: ExclusiveLabelViewModel by viewModels()

    /**
     * The popup is built the first time it is shown and sits 4dp below the switch-mode row. Its
     * listener treats position 1 as love and every other position as workplace. In both cases it
     * restyles the screen and reports the choice.
     */
    private val modelPopup: ExclusiveLabelAttachPopup by lazy {
        XPopup.Builder(this@ExclusiveLabelActivity)
            .dismissOnTouchOutside(true)
            .atView(mBinding.llHomeSwitchMode)
            .hasShadowBg(false)
            .isLightStatusBar(true)
            .offsetY(SizeUtils.dp2px(4f))
            .asCustom(ExclusiveLabelAttachPopup(this@ExclusiveLabelActivity))
            .also {
                (it as ExclusiveLabelAttachPopup).setOnModelClickListener { _, position ->
                    if (1 == position) {
                        setLoveStyle()
                        EventReporter.reportEvent("mi_preserves_keyBoard_click", ExtraParams("恋爱"))
                    } else {
                        setWorkStyle()
                        EventReporter.reportEvent("mi_preserves_keyBoard_click", ExtraParams("职场"))
                    }
                }
            } as ExclusiveLabelAttachPopup
    }

    /**
     * Pushes the back button and mode switch down by the status bar height so they are not drawn
     * under it, then sets dark status bar text and a purple navigation bar.
     */
    override fun setStatusBar() {
        BarUtils.addMarginTopEqualStatusBarHeight(mBinding.ivBack)
        BarUtils.addMarginTopEqualStatusBarHeight(mBinding.llHomeSwitchMode)
        ImmersionBar.with(this, false).apply {
            statusBarDarkFont(true)
            navigationBarColor("#A280FF")
            navigationBarDarkIcon(true)
            init()
        }.init()
    }

    override fun ActivityExclusiveLabelBinding.initView() {
        mBinding.ivBack.setOnClickListener {
            finish()
        }

        mBinding.llHomeSwitchMode.setOnClickListener {
            modelPopup.show()
        }

        // Sets the background animation's height to the screen width in pixels.
        mBinding.lottieExclusiveLabelBg.layoutParams?.height = ScreenUtils.getScreenWidth()
        mBinding.tvStartGenerate.setOnClickListener {
            val title = mBinding.tvHomeChooseMode.text
            // The mode is 1 only when the label text equals "恋爱". Any other text, including the
            // workplace label, gives mode 2.
            val mode = if ("恋爱" == title) {
                1
            } else {
                2
            }
            EventReporter.reportEvent("mi_preserves_startGenerate_click", ExtraParams(if (mode == 1) "恋爱" else "职场"))
            ExclusiveLabelCreateActivity.openActivity(this@ExclusiveLabelActivity, mode)
        }

        val tvCustomManagement = mBinding.tvCustomManagement

        // Underlines the whole of "定制管理", which spans 0 to 4 in the empty builder. The text is
        // copied into an immutable SpannedString before being set.
        val buffer = SpannableStringBuilder()
        val underlineSpan = UnderlineSpan()
        var start = buffer.length
        buffer.append("定制管理")
        buffer.setSpan(
            underlineSpan,
            start, buffer.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )

        tvCustomManagement.text = SpannedString(buffer)

        // Passes selectedType, which is read from the label at click time, so the management
        // screen opens on whatever mode is showing.
        tvCustomManagement.clickDelay {
            EventReporter.reportEvent("mi_preserves_history_click")
            ExclusiveManagementActivity.openActivity(it.context, selectedType)
        }

        mBinding.lottieExclusiveLabelBg.playAnimation()

        // Styles and places all three bubbles before startAnimation, so the animation begins with
        // its final backgrounds and positions.
        mBinding.bubbleView.topLeftBubble.setBackgroundResource(R.drawable.ic_bubble_62)
        mBinding.bubbleView.topLeftBubble.textSize = 13f
        mBinding.bubbleView.placeTopLeftBubble(80.0f, 20.0f)

        mBinding.bubbleView.topRightBubble.setBackgroundResource(R.drawable.ic_bubble_60)
        mBinding.bubbleView.topRightBubble.textSize = 14f
        mBinding.bubbleView.placeTopRightBubble(270.0f, 45.0f)


        mBinding.bubbleView.bottomLeftBubble.setBackgroundResource(R.drawable.ic_bubble_53)
        mBinding.bubbleView.bottomLeftBubble.textSize = 13f
        mBinding.bubbleView.placeButtomLeftBubble(75.0f, 260.0f)

        mBinding.bubbleView.startAnimation()

        // setViewData runs last, so the bubble text it sets lands on bubbles that are already
        // placed and animating.
        setViewData()
    }

    private fun setViewData() {
        // The type is resolved in order: the intent extra, then the cached account default, then
        // "1". For example, with no extra and no account the screen starts in love mode. Any value
        // other than "1", such as "2", selects workplace.
        val type = intent.getStringExtra("type")
            ?: UserCache.accountBean?.defaultKeyboardType ?: "1"
        if ("1" == type) {
            setLoveStyle()
        } else {
            setWorkStyle()
        }

        EventReporter.reportEvent("mi_preserves_index_page", ExtraParams(if ("1" == type) "恋爱" else "职场"))
    }

    private fun setLoveStyle() {
        mBinding.tvHomeChooseMode.text = getString(R.string.mode_love)
        mBinding.bubbleView.setBubbleText("高情商", "幽默", "文艺青年")
        mBinding.tvHomeChooseMode.setCompoundDrawablesWithIntrinsicBounds(
            R.drawable.ic_love_black_24dp,
            0,
            0,
            0
        )
    }

    private fun setWorkStyle() {
        mBinding.tvHomeChooseMode.text = getString(R.string.mode_workplace)
        mBinding.bubbleView.setBubbleText("暴躁打工人", "卑微社畜", "快乐摸鱼")
        mBinding.tvHomeChooseMode.setCompoundDrawablesWithIntrinsicBounds(
            R.drawable.ic_workplace_black_24dp,
            0,
            0,
            0
        )
    }

    /**
     * Returns "2" only when the label equals "职场" and "1" otherwise, so any unexpected label falls
     * back to love.
     */
    private val selectedType: String
        get() {
            return if ("职场" == mBinding.tvHomeChooseMode.text) {
                "2"
            } else {
                "1"
            }
        }

    companion object {

        const val TAG = "ExclusiveLabelActivity"

        /**
         * A logged-out user is sent to LoginActivity and the type is dropped. The caller has to
         * call this again after login to reach this screen.
         */
        fun openActivity(context: Context, type: String) {
            if (!UserCache.isLogin()) {
                ActivityUtils.startActivity(Intent(context, LoginActivity::class.java))
                return
            }

            val intent = Intent(context, ExclusiveLabelActivity::class.java)
            intent.putExtra("type", type)
            ActivityUtils.startActivity(intent)
        }
    }

    override fun initRequestData() {

    }

    override fun initObserve() {

    }

    /**
     * Pairs with onPause, so both animations run only while the activity is in the foreground.
     */
    override fun onResume() {
        super.onResume()
        mBinding.lottieExclusiveLabelBg.resumeAnimation()
        mBinding.bubbleView.resumeAnimation()
    }

    override fun onPause() {
        super.onPause()
        mBinding.lottieExclusiveLabelBg.pauseAnimation()
        mBinding.bubbleView.pauseAnimation()
    }

    override fun onDestroy() {
        // Cancels both animations before super.onDestroy, while the binding's views are still in
        // use.
        mBinding.lottieExclusiveLabelBg.cancelAnimation()
        mBinding.bubbleView.cancelAnimation()
        super.onDestroy()
    }
}
