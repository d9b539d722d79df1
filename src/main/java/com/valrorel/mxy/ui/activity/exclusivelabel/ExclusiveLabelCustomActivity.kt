/*
 * Lets the user type a custom scene name for an exclusive label, then passes that label on to the
 * relationship screen. The label arrives as a Parcelable extra under "customLabel". initView reads
 * it into mCustomLabel, and the add button later writes the typed text into it. The add button is
 * enabled only while the input has text. An ExclusiveLabelEvent with code 3000 on the event bus
 * closes this screen.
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
import com.valrorel.mxy.databinding.ActivityExclusiveLabelCustomBinding
import com.valrorel.mxy.di.EventReporter
import com.valrorel.mxy.entity.request.CustomExclusiveLabel
import com.valrorel.mxy.entity.request.DisplayParams
import com.valrorel.mxy.ktx.clickDelay
import com.valrorel.mxy.liveevent.ExclusiveLabelEvent
import com.valrorel.mxy.utils.AnimatorUtils
import com.gyf.immersionbar.ImmersionBar
import com.jeremyliao.liveeventbus.LiveEventBus
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class ExclusiveLabelCustomActivity :
    Hilt_ExclusiveLabelCustomActivity<ActivityExclusiveLabelCustomBinding, ExclusiveLabelViewModel>() {

    companion object {
        const val TAG = "ExclusiveLabelCustomActivity"
        /**
         * The context only builds the Intent, because ActivityUtils starts it. The extra key must
         * match the one read in initView.
         */
        fun openActivity(context: Context, customLabel: CustomExclusiveLabel) {
            val intent = Intent(context, ExclusiveLabelCustomActivity::class.java)
            // 给这个intent设置键值对
            intent.putExtra("customLabel", customLabel)
            ActivityUtils.startActivity(intent)
        }
    }

    override val mViewModel by viewModels<ExclusiveLabelViewModel>()

    /**
     * Stays null if the extra is missing. In that case, tapping add still reports the event with a
     * null scene but opens no next screen.
     */
    private var mCustomLabel: CustomExclusiveLabel? = null

    /**
     * Pushes the title bar, logo and tips down by the status bar height so they don't sit under
     * it.
     */
    override fun setStatusBar() {
        BarUtils.addMarginTopEqualStatusBarHeight(mBinding.titleBar)
        BarUtils.addMarginTopEqualStatusBarHeight(mBinding.ivLogoRight)
        BarUtils.addMarginTopEqualStatusBarHeight(mBinding.clTitleTips)
        ImmersionBar.with(this, false).apply {
            statusBarDarkFont(true)
            navigationBarColor(R.color.mxy_background_color)
            init()
        }.init()
    }

    override fun ActivityExclusiveLabelCustomBinding.initView() {
        // Android 13 and later use the typed overload of getParcelableExtra. Older versions fall
        // back to the untyped one.
        mCustomLabel = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getParcelableExtra("customLabel", CustomExclusiveLabel::class.java)
        } else {
            intent.getParcelableExtra("customLabel")
        }
        apply {
            titleBar.setLeftImageViewOnClickListener {
                KeyboardUtils.hideSoftInput(mBinding.etInput)
                finish()
            }

            etInput.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?, start: Int, count: Int, after: Int
                ) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }

                override fun afterTextChanged(s: Editable?) {
                    // The check is true whenever the length is above zero. For example, three
                    // spaces still show the clear icon and enable add.
                    if (s?.length ?: 0 > 0 || !s.isNullOrBlank()) {
                        mBinding.ivClear.visibility = View.VISIBLE
                        mBinding.tvAdd.isEnabled = true
                    } else {
                        mBinding.ivClear.visibility = View.INVISIBLE
                        mBinding.tvAdd.isEnabled = false
                    }
                }

            })

            // 点击清空
            ivClear.clickDelay {
                mBinding.etInput.setText("")
            }

            tvAdd.clickDelay {
                KeyboardUtils.hideSoftInput(mBinding.etInput)
                // Writes into the same label object that is handed to the next screen, so the
                // scene travels with it.
                mCustomLabel?.scene = mBinding.etInput.text?.toString() ?: ""
                EventReporter.reportEvent(
                    "mi_preserves_page1_click",
                    displayParams = DisplayParams(scene = mCustomLabel?.scene)
                )
                // 跳转到关联关系页面
                mCustomLabel?.let {
                    ExclusiveLabelRelationshipActivity.openActivity(this@ExclusiveLabelCustomActivity, it)
                }
            }

        }
        // 开启动画
        AnimatorUtils.playExclusiveLabelAnimator(mBinding.ivLogoRight, mBinding.clTitleTips)
    }

    override fun initObserve() {
        // The key must match the one the sender posts on. Other event codes are ignored here.
        LiveEventBus.get<ExclusiveLabelEvent>("mxy_exclusive_label_event_key").observe(this) {
            if (it.eventCode == 3000) {
                finish()
            }
        }
    }

    override fun initRequestData() {

    }
}
