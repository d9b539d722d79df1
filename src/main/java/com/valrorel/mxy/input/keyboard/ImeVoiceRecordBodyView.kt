/*
 * A voice-recording panel for the keyboard that moves through three states (idle, recording,
 * ready) and forwards button taps to a Listener. Callers push a State into render, which stores
 * it, redraws the matching widgets and then calls updateAnimations. Click handlers read the stored
 * state, so a tap reaches the listener only in the state it belongs to. Animations depend on that
 * state and also on attach and visibility callbacks: the idle animation and the Lottie wave run
 * only while the view is attached and shown. The low-volume hint is a separate flag that is shown
 * only in Ready.
 */
package com.valrorel.mxy.input.keyboard

import android.animation.AnimatorSet
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.valrorel.mxy.R
import com.valrorel.mxy.databinding.ViewImeVoiceRecordBodyBinding
import com.valrorel.mxy.ktx.breathAnim2
import java.util.Locale

class ImeVoiceRecordBodyView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr, defStyleRes) {

    interface Listener {

        // 点击开始录制按钮
        fun onRecordClick()

        // 点击结束录制按钮
        fun onFinishRecordingClick()

        // 点击重录按钮
        fun onRetryRecordingClick()

        // 点击发送录制的按钮
        fun onReadySendClick()

        // 点击播放录音或暂停录音的按钮
        fun onReadyPlayClick()
    }

    // 此视图持有的录制状态
    sealed interface State {

        // 未录制，可点击开始录制
        data class Idle(
            val controlsEnabled: Boolean = true
        ) : State

        // 录制中，可显示录制中的时间，并点击结束录制
        data class Recording(
            val elapsedSeconds: Int,
            val controlsEnabled: Boolean = true
        ) : State

        // 已录制（准备发送、重试），可点击播放录音、重录按钮或发送录音
        data class Ready(
            val durationSeconds: Int,
            val isPlaying: Boolean,
            val controlsEnabled: Boolean = true,
            val retryEnabled: Boolean = true
        ) : State
    }

    /**
     * Inflates the layout into this view as its parent, so the binding's widgets become this
     * layout's content.
     */
    private val binding = ViewImeVoiceRecordBodyBinding.inflate(
        LayoutInflater.from(context),
        this
    )

    /**
     * Set to true in init, after binding exists. updateAnimations and stopAnimationsForHiddenView
     * return early until then, because the overridden visibility and window callbacks could fire
     * before init has run.
     */
    private var bindingInitialized = false

    private var listener: Listener? = null

    /**
     * The single source of truth for click guards, animation choice and hint visibility. It starts
     * as Idle with controls enabled.
     */
    private var renderedState: State = State.Idle()

    /**
     * Non-null only while the idle animation is running. startIdleAnimationIfNeeded checks it so
     * the animation is never started twice.
     */
    private var idleAnimator: AnimatorSet? = null

    // 录音低音量提示的显示状态
    private var lowVolumeHintVisible = false

    init {
        bindingInitialized = true
        initClickListeners()
        // Draws the default Idle state at once, so the entry button shows before any caller calls
        // render.
        render(renderedState)
    }

    fun setListener(listener: Listener?) {
        this.listener = listener
    }

    // 渲染指定的状态，并更新相应的动画效果
    fun render(state: State) {
        // Must be stored before the state-specific render runs, because renderIdle,
        // renderRecording and renderReady all reach renderLowVolumeHint, which reads
        // renderedState.
        renderedState = state

        // 根据不同的状态更新不同的视图
        when (state) {
            is State.Idle -> renderIdle(state)
            is State.Recording -> renderRecording(state)
            is State.Ready -> renderReady(state)
        }

        updateAnimations()
    }

    /**
     * The flag persists until the next Idle or Recording render clears it. For example, set to
     * true while in Ready, the hint shows at once; set while in Recording, it stays hidden, then
     * appears if Ready is rendered before any further Recording render.
     */
    fun setLowVolumeHintVisible(visible: Boolean) {
        lowVolumeHintVisible = visible
        renderLowVolumeHint()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        updateAnimations()
    }

    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        updateAnimations()
    }

    override fun onWindowVisibilityChanged(visibility: Int) {
        super.onWindowVisibilityChanged(visibility)
        updateAnimations()
    }

    override fun onDetachedFromWindow() {
        // Stops and pauses the animations before the superclass detaches the view, so nothing
        // keeps running on a view that is off screen.
        stopAnimationsForHiddenView()
        super.onDetachedFromWindow()
    }

    // 初始化所有录制控制相关的点击监听
    private fun initClickListeners() {

        // 点击开始录制按钮
        binding.imeVoiceRecordBodyRlEntry.setOnClickListener {
            // Because renderControlState never disables a view, every button stays clickable, and
            // these state checks are what decide whether a tap is forwarded.
            if (renderedState !is State.Idle) return@setOnClickListener
            listener?.onRecordClick()
        }

        // 点击结束录制或重录按钮
        binding.imeVoiceRecordBodyTvAction.setOnClickListener {
            // One button serves two roles: in Recording it finishes the recording, in Ready it
            // retries, and in Idle it does nothing.
            when (renderedState) {
                is State.Recording -> listener?.onFinishRecordingClick()
                is State.Ready -> listener?.onRetryRecordingClick()
                is State.Idle -> Unit
            }
        }

        // 点击播放录制或暂停录音按钮
        binding.imeVoiceRecordBodyIvPlay.setOnClickListener {
            if (renderedState !is State.Ready) return@setOnClickListener
            listener?.onReadyPlayClick()
        }

        // 点击发送录音按钮
        binding.imeVoiceRecordBodyTvSend.setOnClickListener {
            if (renderedState !is State.Ready) return@setOnClickListener
            listener?.onReadySendClick()
        }
    }

    // 渲染空闲状态，可显示录制按钮并进行录制
    private fun renderIdle(state: State.Idle) {
        clearLowVolumeHint()
        binding.imeVoiceRecordBodyRlEntry.visibility = View.VISIBLE
        // Only the entry button follows controlsEnabled here. The other three buttons are set to
        // the dimmed look.
        binding.imeVoiceRecordBodyRlEntry.renderControlState(state.controlsEnabled)
        binding.imeVoiceRecordBodyClCard.visibility = View.GONE
        binding.imeVoiceRecordBodyTvAction.renderControlState(false)
        binding.imeVoiceRecordBodyTvSend.renderControlState(false)
        binding.imeVoiceRecordBodyIvPlay.renderControlState(false)
    }

    // 渲染录制中的状态，显示录制中的时间，并点击结束录制
    private fun renderRecording(state: State.Recording) {
        clearLowVolumeHint()
        binding.imeVoiceRecordBodyRlEntry.visibility = View.GONE
        binding.imeVoiceRecordBodyRlEntry.renderControlState(false)
        binding.imeVoiceRecordBodyClCard.visibility = View.VISIBLE
        binding.imeVoiceRecordBodyTvState.text = "录制中..."
        binding.imeVoiceRecordBodyTvAction.apply {
            visibility = View.VISIBLE
            text = "■  结束录制"
            renderControlState(state.controlsEnabled)
        }
        binding.imeVoiceRecordBodyTvSend.visibility = View.GONE
        binding.imeVoiceRecordBodyTvSend.renderControlState(false)
        binding.imeVoiceRecordBodyTvTime.apply {
            visibility = View.VISIBLE
            // For example, 125 elapsed seconds shows as "02:05".
            text = formatDuration(state.elapsedSeconds)
        }
        binding.imeVoiceRecordBodyIvPlay.apply {
            visibility = View.GONE
            renderControlState(false)
        }
    }

    // 渲染准备发送或重录的状态，显示录制完成，并可进行播放录制、重录、发送录制
    private fun renderReady(state: State.Ready) {
        binding.imeVoiceRecordBodyRlEntry.visibility = View.GONE
        binding.imeVoiceRecordBodyRlEntry.renderControlState(false)
        binding.imeVoiceRecordBodyClCard.visibility = View.VISIBLE
        binding.imeVoiceRecordBodyTvState.text = "录制完成"
        binding.imeVoiceRecordBodyTvAction.apply {
            visibility = View.VISIBLE
            text = "重录"
            // The retry button follows retryEnabled, so retry can be dimmed while play and send
            // stay at full alpha, or the reverse.
            renderControlState(state.retryEnabled)
        }
        binding.imeVoiceRecordBodyTvSend.apply {
            visibility = View.VISIBLE
            renderControlState(state.controlsEnabled)
        }
        binding.imeVoiceRecordBodyTvTime.visibility = View.GONE
        binding.imeVoiceRecordBodyIvPlay.apply {
            visibility = View.VISIBLE
            renderControlState(state.controlsEnabled)
            setImageResource(
                if (state.isPlaying) {
                    R.drawable.ic_recoder_pause
                } else {
                    R.drawable.ic_recoder_play
                }
            )
            contentDescription = if (state.isPlaying) "暂停录音" else "播放录音"
        }
        // Unlike the other states, Ready keeps the stored hint flag and redraws it, so a hint set
        // earlier can appear here.
        renderLowVolumeHint()
    }

    // 根据当前状态启动或停止对应的动画
    private fun updateAnimations() {
        if (!bindingInitialized) return
        if (!canRunAnimations()) {
            stopAnimationsForHiddenView()
            return
        }

        when (val state = renderedState) {
            is State.Idle -> {
                // Idle rewinds the wave to progress 0. Recording and Ready only resume or pause
                // it, so within one recording cycle the wave continues from where it stopped.
                resetRecordingAnimation()
                startIdleAnimationIfNeeded()
            }

            is State.Recording -> {
                stopIdleAnimation()
                if (state.controlsEnabled) {
                    // Resumes only when the wave is not already animating. Calling resume on a
                    // running wave is skipped, so it does not restart.
                    if (!binding.imeVoiceRecordBodyLottieWave.isAnimating) {
                        binding.imeVoiceRecordBodyLottieWave.resumeAnimation()
                    }
                } else {
                    binding.imeVoiceRecordBodyLottieWave.pauseAnimation()
                }
            }

            is State.Ready -> {
                stopIdleAnimation()
                if (state.isPlaying) {
                    if (!binding.imeVoiceRecordBodyLottieWave.isAnimating) {
                        binding.imeVoiceRecordBodyLottieWave.resumeAnimation()
                    }
                } else {
                    binding.imeVoiceRecordBodyLottieWave.pauseAnimation()
                }
            }
        }
    }

    // 是否可以运行动画，只要 View 对用户可见则可以运行动画
    private fun canRunAnimations(): Boolean {
        // isShown is true only if this view and all its ancestors are visible. The window
        // visibility check also covers the case where the whole keyboard window is hidden.
        return isAttachedToWindow && isShown && windowVisibility == VISIBLE
    }

    // 在视图不可见时，停止正在播放的动画
    private fun stopAnimationsForHiddenView() {
        if (!bindingInitialized) return
        stopIdleAnimation()
        binding.imeVoiceRecordBodyLottieWave.pauseAnimation()
    }

    // 启动空闲动画
    private fun startIdleAnimationIfNeeded() {
        if (!canRunAnimations()) return
        if (idleAnimator != null) return
        // The returned AnimatorSet is kept so stopIdleAnimation can cancel it later.
        idleAnimator = binding.imeVoiceRecordBodyIvRecord.breathAnim2()
    }

    // 停止空闲动画
    private fun stopIdleAnimation() {
        idleAnimator?.cancel()
        idleAnimator = null
        // After cancelling, the scale is reset to 1, so the icon is not left at whatever scale it
        // had when the animation stopped.
        binding.imeVoiceRecordBodyIvRecord.scaleX = 1f
        binding.imeVoiceRecordBodyIvRecord.scaleY = 1f
    }

    // 重置录制动画
    private fun resetRecordingAnimation() {
        binding.imeVoiceRecordBodyLottieWave.cancelAnimation()
        binding.imeVoiceRecordBodyLottieWave.progress = 0f
    }

    // 清除低音量提示的显示状态
    private fun clearLowVolumeHint() {
        lowVolumeHintVisible = false
        renderLowVolumeHint()
    }

    // 根据当前状态渲染低音量提示
    private fun renderLowVolumeHint() {
        // The low-volume hint and the AI notice are mutually exclusive: exactly one of the two is
        // visible at any time.
        val shouldShow = lowVolumeHintVisible && renderedState is State.Ready
        binding.imeVoiceRecordBodyTvLowVolumeHint.visibility =
            if (shouldShow) View.VISIBLE else View.GONE
        binding.imeVoiceRecordBodyTvAiNotice.visibility =
            if (shouldShow) View.GONE else View.VISIBLE
    }

    // 根据是否可用，更改按钮的透明度
    private fun View.renderControlState(controlsEnabled: Boolean) {
        // The disabled look is shown by alpha only (0.5 instead of 1). The view itself stays
        // enabled and clickable.
        isEnabled = true
        isClickable = true
        alpha = if (controlsEnabled) ENABLED_ALPHA else DISABLED_ALPHA
    }

    // 格式化时长
    private fun formatDuration(seconds: Int): String {
        // Negative input is clamped to 0, so -5 shows as "00:00". Minutes are not capped: 3600
        // shows as "60:00".
        val safeSeconds = seconds.coerceAtLeast(0)
        // Locale.ROOT keeps the digits and formatting the same whatever the device locale is.
        return String.format(
            Locale.ROOT,
            "%02d:%02d",
            safeSeconds / SECONDS_PER_MINUTE,
            safeSeconds % SECONDS_PER_MINUTE
        )
    }

    private companion object {
        const val SECONDS_PER_MINUTE = 60
        const val ENABLED_ALPHA = 1f
        const val DISABLED_ALPHA = 0.5f
    }
}
