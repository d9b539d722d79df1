/*
 * Shows a centred popup with a generated voice's name and cover, plus play, retry, send and close
 * actions. The host calls renderPlaybackState and updateProgress to switch the play icon for an
 * elapsed-time label and to keep the animation in step with playback. onCreate binds the layout
 * and starts in the paused state at 00:00. Dismissing or destroying the popup releases the
 * binding, and after that every public method does nothing.
 */
package com.valrorel.mxy.ui.activity.voice.popup

import android.content.Context
import android.view.View
import com.blankj.utilcode.util.ScreenUtils
import com.bumptech.glide.Glide
import com.valrorel.mxy.R
import com.valrorel.mxy.databinding.DialogVoiceGenerateResultBinding
import com.lxj.xpopup.core.CenterPopupView
import java.util.Locale

class VoiceGenerateResultPopup(
    context: Context,
    private val voiceName: String,
    private val voiceIconUrl: String,
    private val onPlayClick: () -> Unit,
    private val onRetryClick: () -> Unit,
    private val onSendClick: () -> Unit,
    private val onCloseClick: () -> Unit,
) : CenterPopupView(context) {

    /**
     * Set in onCreate and cleared by releaseViews. Every method returns early when it is null, so
     * calls made before creation or after release are ignored.
     */
    private var mBinding: DialogVoiceGenerateResultBinding? = null

    companion object {
        private const val SECONDS_PER_MINUTE = 60
        private const val MILLIS_PER_SECOND = 1000
    }

    /**
     * Supplies an empty name and URL and no-op callbacks. With the blank URL, bindVoiceInfo clears
     * the cover instead of loading it.
     */
    constructor(context: Context) : this(
        context = context,
        voiceName = "",
        voiceIconUrl = "",
        onPlayClick = {},
        onRetryClick = {},
        onSendClick = {},
        onCloseClick = {},
    )

    override fun getImplLayoutId() = R.layout.dialog_voice_generate_result

    override fun onCreate() {
        super.onCreate()
        mBinding = DialogVoiceGenerateResultBinding.bind(popupImplView)
        bindVoiceInfo()
        bindClick()
        mBinding?.voiceGenerateResultCloseTv?.visibility = View.VISIBLE
        renderPlaybackState(isPlaying = false)
        updateProgress(0)
    }

    override fun onShow() {
        super.onShow()
        // Keeps the music animation still when the popup appears. Only
        // renderPlaybackState(isPlaying = true) resumes it.
        mBinding?.voiceGenerateMusicLottie?.pauseAnimation()
    }

    override fun onDismiss() {
        releaseViews()
        super.onDismiss()
    }

    override fun onDestroy() {
        releaseViews()
        super.onDestroy()
    }

    override fun getMaxWidth() = ScreenUtils.getScreenWidth()

    private fun releaseViews() {
        // Called from both onDismiss and onDestroy. The null check makes the second call return at
        // once, and cancelling the animation and clearing the Glide target are not repeated.
        val binding = mBinding ?: return
        binding.voiceGenerateMusicLottie.cancelAnimation()
        Glide.with(binding.voiceGenerateCoverIv).clear(binding.voiceGenerateCoverIv)
        mBinding = null
    }

    private fun bindVoiceInfo() {
        val binding = mBinding ?: return
        binding.voiceGenerateNameTv.text = voiceName
        if (voiceIconUrl.isBlank()) {
            binding.voiceGenerateCoverIv.setImageDrawable(null)
        } else {
            Glide.with(binding.voiceGenerateCoverIv)
                .load(voiceIconUrl)
                .into(binding.voiceGenerateCoverIv)
        }
    }

    private fun bindClick() {
        val binding = mBinding ?: return
        binding.voiceGeneratePlayIv.setOnClickListener { onPlayClick() }
        binding.voiceGeneratePlayTime.setOnClickListener { onPlayClick() }
        // Retry and close dismiss the popup after running their callback. Play, the time label and
        // send leave it open.
        binding.voiceGenerateRetryTv.setOnClickListener {
            onRetryClick()
            dismiss()
        }
        binding.voiceGenerateSendTv.setOnClickListener { onSendClick() }
        binding.voiceGenerateResultCloseTv.setOnClickListener {
            onCloseClick()
            dismiss()
        }
    }

    /**
     * isPlaying shows either the play icon or the time label, never both. resetAnimation is only
     * used while paused, where it rewinds the animation to its first frame.
     */
    fun renderPlaybackState(isPlaying: Boolean, resetAnimation: Boolean = false) {
        val binding = mBinding ?: return
        binding.voiceGeneratePlayIv.visibility = if (isPlaying) View.GONE else View.VISIBLE
        binding.voiceGeneratePlayTime.visibility = if (isPlaying) View.VISIBLE else View.GONE
        if (isPlaying) {
            binding.voiceGenerateMusicLottie.resumeAnimation()
        } else {
            binding.voiceGenerateMusicLottie.pauseAnimation()
            if (resetAnimation) {
                binding.voiceGenerateMusicLottie.progress = 0f
            }
        }
    }

    fun updateProgress(currentPositionMs: Int) {
        // Negative positions are shown as 00:00.
        mBinding?.voiceGeneratePlayTime?.text = formatProgress(currentPositionMs.coerceAtLeast(0))
    }

    /**
     * Integer division drops partial seconds: 125_500 ms gives 125 s, which is 2 min 5 s, shown as
     * "02:05". Minutes are not wrapped into hours, so 3_600_000 ms shows as "60:00".
     */
    private fun formatProgress(currentPositionMs: Int): String {
        val totalSeconds = (currentPositionMs / MILLIS_PER_SECOND).coerceAtLeast(0)
        val minutes = totalSeconds / SECONDS_PER_MINUTE
        val seconds = totalSeconds % SECONDS_PER_MINUTE
        return String.format(
            Locale.getDefault(),
            "%02d:%02d",
            minutes,
            seconds,
        )
    }
}
