/*
 * Generates an exclusive label from the CustomExclusiveLabel passed in the intent, then plays a
 * simulated percentage count before opening the detail screen. initView reads the extra and asks
 * the view model to generate; initObserve reacts to the view model's exclusiveLabel LiveData. A
 * status of -1 ends the screen at once, while any other result starts the counter. When the
 * counter reaches 100 it posts an ExclusiveLabelEvent, opens ExclusiveLabelDetailActivity with the
 * current LiveData value and finishes. If no label arrived, a toast is shown after one second and
 * the screen closes.
 */
package com.valrorel.mxy.ui.activity.exclusivelabel

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Build
import android.text.style.AbsoluteSizeSpan
import androidx.activity.viewModels
import androidx.core.text.buildSpannedString
import androidx.core.text.inSpans
import androidx.lifecycle.lifecycleScope
import coil.decode.GifDecoder
import coil.load
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.BarUtils
import com.drasalio.android.base.utils.toast
import com.valrorel.mxy.R
import com.valrorel.mxy.databinding.ActivityExclusiveLabelGenerateBinding
import com.valrorel.mxy.entity.request.CustomExclusiveLabel
import com.valrorel.mxy.liveevent.ExclusiveLabelEvent
import com.gyf.immersionbar.ImmersionBar
import com.jeremyliao.liveeventbus.LiveEventBus
import dagger.hilt.android.AndroidEntryPoint
import kotlin.random.Random
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@AndroidEntryPoint
class ExclusiveLabelGenerateActivity : Hilt_ExclusiveLabelGenerateActivity<ActivityExclusiveLabelGenerateBinding, ExclusiveLabelViewModel>() {

    companion object {
        const val TAG = "ExclusiveLabelActivity"

        /**
         * The extra key "customLabel" must match the key initView reads, or the screen receives
         * null and closes.
         */
        fun openActivity(context: Context, customLabel: CustomExclusiveLabel) {
            val intent = Intent(context, ExclusiveLabelGenerateActivity::class.java)
            intent.putExtra("customLabel", customLabel)
            ActivityUtils.startActivity(intent)
        }
    }

    private var mCustomLabel: CustomExclusiveLabel? = null

    override val mViewModel: ExclusiveLabelViewModel by viewModels()

    override fun setStatusBar() {
        // Adds a top margin equal to the status bar height to the title bar, so it sits below the
        // status bar while the status bar uses dark icons.
        BarUtils.addMarginTopEqualStatusBarHeight(mBinding.titleBar)
        ImmersionBar.with(this, false).apply {
            statusBarDarkFont(true)
            navigationBarColor(R.color.mxy_background_color)
            navigationBarDarkIcon(true)
            init()
        }.init()
    }

    override fun ActivityExclusiveLabelGenerateBinding.initView() {
        // From API 33 the typed getParcelableExtra overload is used; older versions fall back to
        // the untyped call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            mCustomLabel = intent.getParcelableExtra(
                "customLabel",
                CustomExclusiveLabel::class.java
            )
        } else {
            mCustomLabel = intent.getParcelableExtra("customLabel")
        }

        mBinding.titleBar.setLeftImageViewOnClickListener { finish() }

        if (null != mCustomLabel) {
            mViewModel.generateLabel(mCustomLabel!!)
        } else {
            // The one-second delay lets the screen appear before the toast is shown and it
            // finishes.
            lifecycleScope.launch {
                delay(1000)
                toast("请检查是否有未填写或选择项")
                finish()
            }
        }

        // Coil needs GifDecoder to animate the GIF; without it only a single frame is drawn.
        mBinding.ivLoading.load(R.drawable.gif_loading) {
            decoderFactory(GifDecoder.Factory())
        }
    }

    override fun initObserve() {
        mViewModel.exclusiveLabel.observe(this) {
            if (null != it) {
                // A status of -1 counts as a failed generation: the event is posted and the screen
                // closes without the progress animation or the detail screen.
                if (null != it.status && it.status == -1) {
                    // Subscribers must listen on this exact key string to receive the event.
                    LiveEventBus.get<ExclusiveLabelEvent>("mxy_exclusive_label_event_key")
                        .post(ExclusiveLabelEvent(3000))
                    finish()
                } else {
                    startIncreasingRandomly()
                }
            }
        }
    }

    override fun initRequestData() {}

    /**
     * currentValue is never reset, so if the observer fires again after reaching 100 the loop is
     * skipped and navigation runs immediately.
     */
    private var currentValue = 1
    private val targetValue = 100 // 🎯 最终加到100
    private val duration = 1000L // ⏱ 持续加载1秒
    private val updateInterval = 100L // 每100ms更新一次
    private fun startIncreasingRandomly() {
        lifecycleScope.launch {
            // With duration 1000 and interval 100, totalSteps is 10 and maxStep is 100 / 10 = 10.
            // Each step adds 1 to 10, about 5.5 on average, so reaching 100 from 1 takes about 18
            // steps, or roughly 1.8 seconds.
            val totalSteps = (duration / updateInterval).toInt()
            val maxStep = targetValue / totalSteps  // 平均每步增长的最大值

            while (currentValue < targetValue) {
                val randomIncrement = Random.nextInt(1, maxStep + 1)
                // The cap keeps the last step from overshooting 100, for example 96 + 8 becomes
                // 100.
                currentValue = (currentValue + randomIncrement).coerceAtMost(targetValue)
                updateUI(currentValue)
                delay(updateInterval)
            }

            // 确保最终值为100
            currentValue = targetValue
            updateUI(currentValue)

            // The current LiveData value is read again here. If it is null, nothing is posted and
            // the screen stays open.
            val exclusiveLabel = mViewModel.exclusiveLabel.value
            if (null != exclusiveLabel) {
                LiveEventBus.get<ExclusiveLabelEvent>("mxy_exclusive_label_event_key")
                    .post(ExclusiveLabelEvent(3000))
                ExclusiveLabelDetailActivity.openActivity(this@ExclusiveLabelGenerateActivity,exclusiveLabel)
                finish()
            }
        }
    }

    @SuppressLint("SetTextI18n")
    private fun updateUI(value: Int) {
        // For 42 this shows "42" followed by a "%" sized to 16 dp.
        mBinding.tvPb.text = buildSpannedString {
            append(value.toString())
            inSpans(AbsoluteSizeSpan(16, true)) {
                append("%")
            }
        }
    }
}
