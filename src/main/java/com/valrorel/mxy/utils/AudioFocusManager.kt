/*
 * Requests and gives up Android audio focus for an AudioPlayer and reacts to system focus changes
 * according to a chosen strategy. requestAudioFocus picks the AudioFocusRequest path on O and
 * above or the older stream-based call below it, and records whether focus was granted. System
 * callbacks arrive through afChangeListener, which hands them to handleAudioFocusChange: it maps
 * the code to an AudioFocusState, updates hasAudioFocus, runs the pause or duck handler, then
 * notifies the listener. The flags wasPausedByFocusLoss and isDucked, with originalVolume, link a
 * loss to the later gain so only what a loss changed is undone. Set the strategy before
 * requesting, because under IGNORE both request and release return without contacting the system.
 */
package com.valrorel.mxy.utils

import android.content.Context
import android.media.AudioAttributes
import android.media.AudioFocusRequest
import android.media.AudioManager
import android.os.Build
import kotlin.ranges.coerceIn

/**
 * AudioFocusManager - Android 系统焦点统一管理
 *
 * - 请求/释放系统音频焦点，应用统一的焦点策略。
 * - 两种主要策略：失去焦点时暂停播放；或在失去焦点时暂时降低音量（duck）。
 */
class AudioFocusManager(
    private val context: Context,
    private val audioPlayer: AudioPlayer
) {

    private val audioManager: AudioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
    /**
     * Built on the first request on O and above and reused afterwards, so the abandon call in
     * releaseAudioFocusNew passes the same request object; release() clears it.
     */
    private var audioFocusRequest: AudioFocusRequest? = null
    private var hasAudioFocus = false
    /**
     * Set only when a loss actually paused a playing player, so a later gain never resumes a
     * player that was not playing when focus was lost.
     */
    private var wasPausedByFocusLoss = false // 记录是否因失去焦点而暂停了播放

    // 音频焦点策略
    enum class AudioFocusStrategy {
        PAUSE_ON_LOSS,      // 失去焦点时暂停播放
        DUCK_ON_LOSS,       // 失去焦点时降低音量
        IGNORE              // 忽略音频焦点
    }

    // 音频焦点状态
    enum class AudioFocusState {
        GAINED,             // 获得焦点
        LOST,               // 失去焦点
        LOST_TRANSIENT,     // 临时失去焦点
        LOST_TRANSIENT_CAN_DUCK // 临时失去焦点但可降音量
    }

    interface AudioFocusListener {
        fun onAudioFocusChanged(focusState: AudioFocusState, strategy: AudioFocusStrategy)
    }

    /**
     * Starting at IGNORE means requestAudioFocus returns true without asking the system until
     * another strategy is set.
     */
    private var currentStrategy: AudioFocusStrategy = AudioFocusStrategy.IGNORE
    private var audioFocusListener: AudioFocusListener? = null
    /**
     * Overwritten with the player's current volume each time a duck starts, and written back on
     * gain or release.
     */
    private var originalVolume = 1.0f // 保存原始音量用于 duck

    /**
     * One instance serves both API paths; the pre-O abandon call identifies the request by this
     * object, so it must stay the same instance.
     */
    private val afChangeListener = AudioManager.OnAudioFocusChangeListener { focusChange ->
        handleAudioFocusChange(focusChange)
    }

    // 降音时的音量比例
    private var duckVolumeRatio = 0.5f

    /** 调整焦点丢失时的降音比例（0.0 - 1.0） */
    fun setDuckVolumeRatio(ratio: Float) {
        // Out-of-range input is clamped: 1.5 becomes 1.0 (no audible ducking) and -0.2 becomes 0.0
        // (silent while ducked); the new ratio applies from the next duck.
        duckVolumeRatio = ratio.coerceIn(0f, 1f)
    }

    /**
     * 设置音频焦点策略
     */
    fun setAudioFocusStrategy(strategy: AudioFocusStrategy) {
        if (currentStrategy != strategy) {
            // releaseAudioFocus runs while currentStrategy still holds the old value; it returns
            // early under IGNORE, so assigning the new strategy first would skip the abandon.
            if (strategy == AudioFocusStrategy.IGNORE && currentStrategy != AudioFocusStrategy.IGNORE) {
                // 切换到忽略策略时，释放焦点
                releaseAudioFocus()
            }
            currentStrategy = strategy
        }
    }

    /**
     * 设置音频焦点监听器
     */
    fun setAudioFocusListener(listener: AudioFocusListener?) {
        audioFocusListener = listener
    }

    /**
     * 请求音频焦点
     * @return 请求结果
     */
    fun requestAudioFocus(): Boolean {
        if (currentStrategy == AudioFocusStrategy.IGNORE) {
            return true // 不需要请求焦点
        }

        return try {
            // Both branches return an AUDIOFOCUS_REQUEST_* code from AudioManager.
            val result = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                requestAudioFocusNew()
            } else {
                requestAudioFocusOld()
            }

            // Because the request accepts delayed gain, the result can be
            // AUDIOFOCUS_REQUEST_DELAYED; that leaves hasAudioFocus false and returns false until
            // an AUDIOFOCUS_GAIN callback sets it.
            hasAudioFocus = (result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED)
            hasAudioFocus
        } catch (e: Exception) {
            // Any exception is reported as a failed request, and hasAudioFocus keeps its previous
            // value.
            e.printStackTrace()
            false
        }
    }

    /**
     * 释放音频焦点
     */
    fun releaseAudioFocus() {
        if (currentStrategy == AudioFocusStrategy.IGNORE) {
            return
        }

        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                releaseAudioFocusNew()
            } else {
                releaseAudioFocusOld()
            }
            // State is cleared whatever code the abandon call returned; resetting
            // wasPausedByFocusLoss stops a later gain from resuming playback.
            hasAudioFocus = false
            restoreOriginalState()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 获取当前音频焦点策略
     */
    fun getCurrentStrategy(): AudioFocusStrategy {
        return currentStrategy
    }

    /**
     * 是否持有音频焦点
     */
    fun hasAudioFocus(): Boolean {
        // IGNORE counts as holding focus, so callers can use this single check before playing.
        return hasAudioFocus || currentStrategy == AudioFocusStrategy.IGNORE
    }

    /**
     * 处理音频焦点变化
     */
    private fun handleAudioFocusChange(focusChange: Int) {
        if (currentStrategy == AudioFocusStrategy.IGNORE) {
            return
        }

        // Any other code returns here, before the strategy handlers and the listener run.
        val focusState = when (focusChange) {
            AudioManager.AUDIOFOCUS_GAIN -> {
                hasAudioFocus = true
                AudioFocusState.GAINED
            }
            AudioManager.AUDIOFOCUS_LOSS -> {
                hasAudioFocus = false
                AudioFocusState.LOST
            }
            AudioManager.AUDIOFOCUS_LOSS_TRANSIENT -> {
                hasAudioFocus = false
                AudioFocusState.LOST_TRANSIENT
            }
            AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK -> {
                hasAudioFocus = false
                AudioFocusState.LOST_TRANSIENT_CAN_DUCK
            }
            else -> return
        }

        // 应用策略
        when (currentStrategy) {
            AudioFocusStrategy.PAUSE_ON_LOSS -> handlePauseStrategy(focusState)
            AudioFocusStrategy.DUCK_ON_LOSS -> handleDuckStrategy(focusState)
            AudioFocusStrategy.IGNORE -> { /* 忽略焦点变化，不做处理 */ }
        }

        // The listener runs after the player has been paused or ducked, so it observes the state
        // the strategy produced.
        audioFocusListener?.onAudioFocusChanged(focusState, currentStrategy)
    }

    /**
     * 处理暂停策略
     */
    private fun handlePauseStrategy(focusState: AudioFocusState) {
        when (focusState) {
            AudioFocusState.GAINED -> {
                // 恢复播放
                if (wasPausedByFocusLoss) {
                    audioPlayer.resumeBySystem()
                    wasPausedByFocusLoss = false
                }
                // A no-op unless a duck is still in effect, for example one started under
                // DUCK_ON_LOSS before the strategy changed.
                restoreVolume()
            }
            AudioFocusState.LOST,
            AudioFocusState.LOST_TRANSIENT -> {
                // 暂停播放
                if (audioPlayer.isPlaying()) {
                    audioPlayer.pauseBySystem()
                    wasPausedByFocusLoss = true
                }
            }
            // Under this strategy a duckable loss is treated like the other losses and pauses
            // playback.
            AudioFocusState.LOST_TRANSIENT_CAN_DUCK -> {
                // 可以降音量，但这里选择直接暂停
                if (audioPlayer.isPlaying()) {
                    audioPlayer.pauseBySystem()
                    wasPausedByFocusLoss = true
                }
            }
        }
    }

    /**
     * 处理降音策略
     */
    private fun handleDuckStrategy(focusState: AudioFocusState) {
        when (focusState) {
            // Volume is restored before resuming, so playback restarts at the level it had before
            // the duck.
            AudioFocusState.GAINED -> {
                // 恢复正常音量
                restoreVolume()
                // 如果之前因失去焦点而暂停，现在恢复播放
                if (wasPausedByFocusLoss) {
                    audioPlayer.resumeBySystem()
                    wasPausedByFocusLoss = false
                }
            }
            AudioFocusState.LOST -> {
                // 完全失去焦点，暂停播放
                if (audioPlayer.isPlaying()) {
                    audioPlayer.pauseBySystem()
                    wasPausedByFocusLoss = true
                }
            }
            AudioFocusState.LOST_TRANSIENT -> {
                // 临时失去焦点，暂停播放
                if (audioPlayer.isPlaying()) {
                    audioPlayer.pauseBySystem()
                    wasPausedByFocusLoss = true
                }
            }
            AudioFocusState.LOST_TRANSIENT_CAN_DUCK -> {
                // 可以降音量
                if (audioPlayer.isPlaying()) {
                    // Example: volume 0.8 with ratio 0.5 becomes 0.4, and a later GAIN writes back
                    // 0.8; a full LOST arriving while ducked pauses without restoring, leaving
                    // that to the gain.
                    duckVolume()
                }
            }
        }
    }

    /**
     * 降低音量
     */
    private fun duckVolume() {
        // The guard stops a second duck from capturing the already lowered volume: without it 0.8
        // -> 0.4 -> 0.2, originalVolume would become 0.4, and restoring would not return to 0.8.
        if (!isDucked) {
            originalVolume = audioPlayer.getVolume()
            val duckedVolume = originalVolume * duckVolumeRatio
            audioPlayer.setVolume(duckedVolume)
            isDucked = true
        }
    }

    /**
     * True while the player's volume is lowered by duckVolume; only restoreVolume clears it.
     */
    private var isDucked = false

    /**
     * 恢复音量
     */
    private fun restoreVolume() {
        if (isDucked) {
            audioPlayer.setVolume(originalVolume)
            isDucked = false
        }
    }

    /**
     * 恢复原始状态
     */
    private fun restoreOriginalState() {
        restoreVolume()
        wasPausedByFocusLoss = false
    }

    /**
     * Android O 及以上版本的音频焦点请求
     */
    private fun requestAudioFocusNew(): Int {
        if (audioFocusRequest == null) {
            val audioAttributes = AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_MEDIA)
                .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                .build()

            // AUDIOFOCUS_GAIN asks for long-term focus; the built request keeps these attributes
            // and the listener for every later request and abandon.
            audioFocusRequest = AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN)
                .setAudioAttributes(audioAttributes)
                .setAcceptsDelayedFocusGain(true)
                .setOnAudioFocusChangeListener(afChangeListener)
                .build()
        }

        return audioManager.requestAudioFocus(audioFocusRequest!!)
    }

    /**
     * Android O 以下版本的音频焦点请求
     */
    @Suppress("DEPRECATION")
    private fun requestAudioFocusOld(): Int {
        return audioManager.requestAudioFocus(
            afChangeListener,
            AudioManager.STREAM_MUSIC,
            AudioManager.AUDIOFOCUS_GAIN
        )
    }

    /**
     * Android O 及以上版本的音频焦点释放
     */
    private fun releaseAudioFocusNew(): Int {
        // If no request was ever built, this reports failure without calling the system, and
        // releaseAudioFocus still clears its local state.
        return audioFocusRequest?.let { audioManager.abandonAudioFocusRequest(it) }
            ?: AudioManager.AUDIOFOCUS_REQUEST_FAILED
    }

    /**
     * Android O 以下版本的音频焦点释放
     */
    @Suppress("DEPRECATION")
    private fun releaseAudioFocusOld(): Int {
        return audioManager.abandonAudioFocus(afChangeListener)
    }

    /**
     * 释放资源
     */
    fun release() {
        // Focus is released before audioFocusRequest is cleared, because releaseAudioFocusNew
        // needs that object to abandon the request.
        releaseAudioFocus()
        audioFocusListener = null
        audioFocusRequest = null
    }
}
