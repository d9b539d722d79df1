/*
 * Collects a name for a custom exclusive label. The screen reads a CustomExclusiveLabel from its
 * intent and enables saving only while the input holds text. On save it writes the typed text into
 * the label's name and passes the label on to ExclusiveLabelGenerateActivity. It closes itself
 * when an exclusive label event with code 3000 arrives.
 */
package com.valrorel.mxy.ui.activity.exclusivelabel

import android.content.Context
import android.content.Intent
import android.os.Build
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.activity.viewModels
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.valrorel.mxy.R
import com.valrorel.mxy.databinding.ActivityExclusiveLabelNameBinding
import com.valrorel.mxy.entity.request.CustomExclusiveLabel
import com.valrorel.mxy.ktx.clickDelay
import com.valrorel.mxy.liveevent.ExclusiveLabelEvent
import com.valrorel.mxy.utils.AnimatorUtils
import com.gyf.immersionbar.ImmersionBar
import com.jeremyliao.liveeventbus.LiveEventBus
import dagger.hilt.android.AndroidEntryPoint

/**
 * 专属标签名称
 */
@AndroidEntryPoint
class ExclusiveLabelNameActivity : Hilt_ExclusiveLabelNameActivity<ActivityExclusiveLabelNameBinding, ExclusiveLabelViewModel>() {
    companion object {
        const val TAG = "ExclusiveLabelCustomActivity"

        /**
         * Stores the label under "customLabel", the same key initView reads back.
         */
        fun openActivity(context: Context, customLabel: CustomExclusiveLabel) {
            val intent = Intent(context, ExclusiveLabelNameActivity::class.java)
            intent.putExtra("customLabel", customLabel)
            ActivityUtils.startActivity(intent)
        }
    }

    override val mViewModel: ExclusiveLabelViewModel by viewModels()

    /**
     * Stays null if the extra is missing; a save tap then only hides the keyboard.
     */
    private var mCustomLabel: CustomExclusiveLabel? = null

    override fun setStatusBar() {
        // Shifts these three views down by the status bar height so they sit below the status bar
        // drawn by ImmersionBar.
        BarUtils.addMarginTopEqualStatusBarHeight(mBinding.titleBar)
        BarUtils.addMarginTopEqualStatusBarHeight(mBinding.ivLogoLeft)
        BarUtils.addMarginTopEqualStatusBarHeight(mBinding.clTitleTips)

        ImmersionBar.with(this, false).apply {
            statusBarDarkFont(true)
            navigationBarColor(R.color.mxy_background_color)
            init()
        }.init()
    }

    override fun initRequestData() {
    }

    override fun ActivityExclusiveLabelNameBinding.initView() {
        // API 33 and up use the typed getParcelableExtra overload; older versions fall back to the
        // untyped one.
        mCustomLabel = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getParcelableExtra("customLabel", CustomExclusiveLabel::class.java)
        } else {
            intent.getParcelableExtra("customLabel")
        }

        titleBar.setLeftImageViewOnClickListener {
            KeyboardUtils.hideSoftInput(mBinding.etInput)

            finish()
        }

        etInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                // Any non-empty text passes the first check, so whitespace such as "  " also shows
                // the clear icon and enables save.
                if ((s?.isNotEmpty() == true) || (s?.isNotBlank() == true)) {
                    mBinding.ivClear.visibility = View.VISIBLE
                    mBinding.tvSave.isEnabled = true
                } else {
                    mBinding.ivClear.visibility = View.INVISIBLE
                    mBinding.tvSave.isEnabled = false
                }
            }
        })

        ivClear.clickDelay {
            // Emptying the field runs afterTextChanged, which hides the clear icon and disables
            // save.
            mBinding.etInput.setText("")
        }

        tvSave.clickDelay {
            KeyboardUtils.hideSoftInput(mBinding.etInput)

            // Sets the name on the same object this screen holds, with an empty string if the text
            // is null.
            mCustomLabel?.name = mBinding.etInput.text?.toString() ?: ""
            mCustomLabel?.let { ExclusiveLabelGenerateActivity.openActivity(this@ExclusiveLabelNameActivity, it) }
        }

        AnimatorUtils.playExclusiveLabelAnimator(mBinding.ivLogoLeft, mBinding.clTitleTips)
    }

    override fun initObserve() {
        // Only code 3000 closes this screen; other codes are ignored, and delivery follows this
        // activity's lifecycle.
        LiveEventBus.get<ExclusiveLabelEvent>("mxy_exclusive_label_event_key").observe(this) { event ->
            if (event.eventCode == 3000) {
                finish()
            }
        }
    }
}
