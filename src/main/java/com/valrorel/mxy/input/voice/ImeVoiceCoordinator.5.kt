package com.valrorel.mxy.input.voice

import android.os.SystemClock
import com.valrorel.mxy.AppSettingHelper
import com.valrorel.mxy.R
import com.valrorel.mxy.entity.request.ExtraParams
import com.valrorel.mxy.utils.AudioPlayer
import com.valrorel.mxy.utils.VoiceCountdownPlayer
import com.orhanobut.logger.Logger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class ImeVoiceCoordinator(
    private val scope: CoroutineScope,
    private val host: Host
) {

    companion object {
        private const val TAG = "ImeVoiceCoordinator"
    }

    var page: VoicePageState = VoicePageState.Hidden
        private set
    private lateinit var operation: VoiceOperationState
    private var sendSession: SendSession? = null
    private var sendSequence: Long = 0L
    private var sendCountdownJob: Job? = null
    private var selectionReturnOperation: VoiceOperationState? = null
    private var selectionSourceTab: ImeVoiceTab? = null
    private var delaySeconds: Int = 0
    private lateinit var audioPlayer: AudioPlayer
    private lateinit var voiceCountdownPlayer: VoiceCountdownPlayer
    private var activePlayback: PlaybackDescriptor? = null

    private var recordResultSession: ResultSession? = null
    private var textResultSession: ResultSession? = null

    var released = false
        private set

    private enum class PlaybackPurpose {
        VOICE_PREVIEW,
        TEXT_RESULT,
        RECORD_READY,
        SEND_PLAYBACK
    }

    private fun sendTextResult(operationToken: Long) {
        val result = operation as? VoiceOperationState.TextResult ?: return
        val session = textResultSession ?: return
        // Sends only if the operation and stored result both match the token and the text page is
        // shown.
        if (page != VoicePageState.TextMain || result.token != operationToken || session.token != operationToken) {
            return
        }
        sendTextResultSession(session, restoreResultOnCancel = true)
    }

    private fun sendTextResultSession(session: ResultSession, restoreResultOnCancel: Boolean) {
        host.sendVoiceEvent(
            "mi_voice_keyboard_wordSend_click",
            ExtraParams(
                null, null, null, null, null, null, null, null, null, null,
                null, null, null, null, null, null, null, null, null, null,
                null, session.voice.name
            )
        )
        startSending(
            sourceTab = ImeVoiceTab.TEXT,
            resultSession = session,
            restoreResultOnCancel = restoreResultOnCancel
        )
    }

    private fun sendRecordResult() {
        if (page != VoicePageState.VoiceMain) return
        val result = operation as? VoiceOperationState.RecordReady
            ?: return showBlockedInteraction(BlockedInteraction.SEND)
        val session = recordResultSession ?: return
        if (result.token != session.token) {
            return
        }
        host.sendVoiceEvent(
            "mi_voice_keyboard_soundSend_click",
            ExtraParams(
                null, null, null, null, null, null, null, null, null, null,
                null, null, null, null, null, null, null, null, null, null,
                null, session.voice.name
            )
        )
        startSending(
            sourceTab = ImeVoiceTab.VOICE,
            resultSession = session,
            restoreResultOnCancel = true
        )
    }

    private fun startSending(
        sourceTab: ImeVoiceTab,
        resultSession: ResultSession,
        restoreResultOnCancel: Boolean
    ) {
        // A blank path cannot be sent; the user is told and the state stays unchanged.
        val audioPath = resultSession.audioPath.trim()
        if (audioPath.isEmpty()) {
            host.showImeToast("音频路径为空，请重试")
            return
        }
        // Any other playback, countdown sound and low-volume hint stop before the send takes over
        // audio.
        stopPlaybackUnlessSending()
        voiceCountdownPlayer.stop()
        cancelLowVolumeHint()

        // Each send gets a new token; callbacks holding an older one are ignored.
        val token = ++sendSequence
        val delaySeconds = this.delaySeconds
        val session = SendSession(
            token,
            sourceTab,
            audioPath,
            resultSession.voice,
            delaySeconds,
            AppSettingHelper.isVoiceCountdownAudioEnabled(),
            restoreResultOnCancel,
            null
        )
        sendSession = session

        // No delay means no countdown state; playback starts at once.
        if (delaySeconds == 0) {
            startSendPlayback(session)
            return
        }

        operation = VoiceOperationState.Sending(
            token = token,
            sourceTab = sourceTab,
            phase = VoiceOperationState.Sending.Phase.COUNTDOWN,
            audioPath = audioPath
        )
        render()
        startSendCountdown(session)
    }

    private fun startSendCountdown(session: SendSession) {
        sendCountdownJob?.cancel()
        sendCountdownJob = null
        voiceCountdownPlayer.stop()

        val audioResId = resolveCountdownAudioResource(session.delaySeconds)
        // Only 2, 3, 5 and 10 seconds have a sound; other delays, or sound turned off, count down
        // silently.
        if (!session.countdownAudioEnabled || audioResId == null) {
            startSendCountdownClock(session)
            return
        }

        voiceCountdownPlayer.play(audioResId, object : VoiceCountdownPlayer.Callback {
            override fun onPlaybackStarted() {
                // The sound may start after the send was cancelled or replaced; silence it and
                // leave the stale session alone.
                if (!this@ImeVoiceCoordinator.isCurrentSending(
                        session.token,
                        VoiceOperationState.Sending.Phase.COUNTDOWN
                    )
                ) {
                    voiceCountdownPlayer.stop()
                    return
                }
                // The clock starts with the sound, not when it is requested, so the shown seconds
                // match the spoken countdown.
                startSendCountdownClock(session)
            }

            // A failed countdown sound still lets the send go on, using the text countdown alone.
            override fun onPlaybackFailed(error: Exception) {
                Logger.t(TAG).e("倒计时提示音播放失败，降级为文本倒计时: ${error.message}")
                if (this@ImeVoiceCoordinator.isCurrentSending(
                        session.token,
                        VoiceOperationState.Sending.Phase.COUNTDOWN
                    )
                ) {
                    startSendCountdownClock(session)
                }
            }
        })
    }

    private fun startSendCountdownClock(session: SendSession) {
        // Both the audio start and failure callbacks can reach here; a set deadline means the
        // clock already runs and must not start twice.
        if (
            !this.isCurrentSending(
                session.token,
                VoiceOperationState.Sending.Phase.COUNTDOWN
            ) || session.countdownDeadlineElapsedRealtime != null
        ) {
            return
        }
        // Uses elapsedRealtime, so wall-clock changes do not stretch or cut the countdown; 1000L
        // keeps the product in Long.
        val deadline = SystemClock.elapsedRealtime() + session.delaySeconds * 1000L
        session.countdownDeadlineElapsedRealtime = deadline
        session.remainingSeconds = session.delaySeconds
        sendCountdownJob = this.scope.launch(Dispatchers.Main.immediate) {
            while (this@ImeVoiceCoordinator.isCurrentSending(
                    session.token,
                    VoiceOperationState.Sending.Phase.COUNTDOWN
                )
            ) {
                val remainingMillis = deadline - SystemClock.elapsedRealtime()
                if (remainingMillis <= 0L) {
                    break
                }
                val remainingSeconds = calculateRemainingSeconds(remainingMillis)
                if (session.remainingSeconds != remainingSeconds) {
                    session.remainingSeconds = remainingSeconds
                    this@ImeVoiceCoordinator.render()
                }
                delay(calculateNextCountdownUpdateDelay(remainingMillis, remainingSeconds))
            }
            // The loop also ends when the send was cancelled or replaced, so only a reached
            // deadline may go on to playback.
            if (
                !this@ImeVoiceCoordinator.isCurrentSending(
                    session.token,
                    VoiceOperationState.Sending.Phase.COUNTDOWN
                )
            ) {
                return@launch
            }
            // Cleared before playback so later cancel or finish code does not cancel this finished
            // job.
            sendCountdownJob = null
            startSendPlayback(session)
        }
        this.render()
    }

    private fun startSendPlayback(session: SendSession) {
        // After release or once a newer send replaced this one, nothing plays.
        if (released || sendSession?.token != session.token) {
            return
        }
        voiceCountdownPlayer.stop()
        operation = VoiceOperationState.Sending(
            token = session.token,
            sourceTab = session.sourceTab,
            phase = VoiceOperationState.Sending.Phase.PLAYBACK,
            audioPath = session.audioPath
        )
        render()
        requestPlayback(
            PlaybackDescriptor(
                purpose = PlaybackPurpose.SEND_PLAYBACK,
                token = session.token,
                sourcePath = session.audioPath
            )
        )
    }

    private fun resolveCountdownAudioResource(seconds: Int): Int? {
        return when (seconds) {
            2 -> R.raw.voice_countdown_2
            3 -> R.raw.voice_countdown_3
            5 -> R.raw.voice_countdown_5
            10 -> R.raw.voice_countdown_10
            else -> null
        }
    }

    private fun calculateRemainingSeconds(remainingMillis: Long): Int {
        // Rounds up, so the label drops only when a whole second has passed, e.g. 2500 ms shows 3,
        // 2001 ms shows 3, 2000 ms shows 2; never less than 1 while time remains.
        return ((remainingMillis + 999L) / 1000L).toInt().coerceAtLeast(1)
    }

    private fun calculateNextCountdownUpdateDelay(
        remainingMillis: Long,
        remainingSeconds: Int
    ): Long {
        // Sleeps until the shown number would change, e.g. 2500 ms with 3 shown gives 2500 - 2000
        // = 500 ms; clamped to 1..1000 so the loop neither spins at 0 nor skips a second.
        val millisUntilNextSecond = remainingMillis - (remainingSeconds - 1L) * 1000L
        return millisUntilNextSecond.coerceIn(1L, 1000L)
    }

    private fun cancelSendingFromUser(token: Long) {
        val sending = operation as? VoiceOperationState.Sending ?: return
        val session = sendSession ?: return
        // Cancel applies only during the countdown, for the current token, from the page the send
        // started on.
        if (
            sending.token != token ||
            session.token != token ||
            sending.phase != VoiceOperationState.Sending.Phase.COUNTDOWN ||
            this.page != pageForTab(session.sourceTab)
        ) {
            return
        }
        host.sendVoiceEvent(
            "mi_voice_keyboard_sendCancel_click",
            ExtraParams(
                null, null, null, null, null, null, null, null, null, null,
                null, null,
                when (session.sourceTab) {
                    ImeVoiceTab.VOICE -> "语音变声"
                    ImeVoiceTab.TEXT -> "文字变声"
                }
            )
        )
        restoreResultAfterSendCancellation(session)
    }

    private fun restoreResultAfterSendCancellation(session: SendSession) {
        // Bumping the sequence means a new send never reuses the cancelled token.
        sendSequence += 1
        sendCountdownJob?.cancel()
        sendCountdownJob = null
        voiceCountdownPlayer.stop()
        cancelPendingPlaybackStart()
        sendSession = null
        // Without restoreResultOnCancel, or with no stored result, the page falls back to Idle.
        operation = if (session.restoreResultOnCancel) {
            createRestoredResultOperation(session.sourceTab)
                ?: VoiceOperationState.Idle
        } else {
            VoiceOperationState.Idle
        }
        render()
    }

    private fun createRestoredResultOperation(sourceTab: ImeVoiceTab): VoiceOperationState? {
        return when (sourceTab) {
            ImeVoiceTab.VOICE -> recordResultSession?.let { session ->
                VoiceOperationState.RecordReady(
                    session.token,
                    session.audioPath,
                    session.durationSeconds,
                    false
                )
            }

            ImeVoiceTab.TEXT -> textResultSession?.let { session ->
                VoiceOperationState.TextResult(
                    session.token,
                    session.audioPath,
                    0,
                    false
                )
            }
        }
    }

    private fun finishSending(token: Long, errorMessage: String?) {
        val session = sendSession ?: return
        val sending = operation as? VoiceOperationState.Sending ?: return
        if (session.token != token || sending.token != token) return

        val sourceTab = session.sourceTab
        val oldSessionPage = pageForTab(sourceTab)
        // Page state is read before any clearing, since render() below may change it.
        val wasVisible = page != VoicePageState.Hidden
        val wasSessionPage = page == oldSessionPage
        val wasSelectingFromSessionPage = page == VoicePageState.Selection &&
            selectionSourceTab == sourceTab
        // A failed send restores the result so it can be retried; a voice send keeps the
        // recording; a text send that worked clears it.
        val restoredOperation = if (wasSessionPage || wasSelectingFromSessionPage) {
            if (errorMessage != null) {
                createRestoredResultOperation(sourceTab)
            } else if (sourceTab == ImeVoiceTab.VOICE) {
                // 录音变声发送后保留录音。
                createRestoredResultOperation(sourceTab)
            } else {
                null
            }
        } else {
            null
        }

        sendSequence += 1
        sendCountdownJob?.cancel()
        sendCountdownJob = null
        voiceCountdownPlayer.stop()
        cancelPendingPlaybackStart()
        // The player is stopped only if it is still playing this send, so other audio started
        // meanwhile keeps playing.
        if (activePlayback?.purpose == PlaybackPurpose.SEND_PLAYBACK && activePlayback?.token == token) {
            activePlayback = null
            audioPlayer.stop()
        }
        sendSession = null

        // While choosing a voice the restored result waits in selectionReturnOperation; the page
        // itself stays Idle.
        if (page == VoicePageState.Selection) {
            selectionReturnOperation = restoredOperation
            operation = VoiceOperationState.Idle
        } else if (restoredOperation != null) {
            operation = restoredOperation
        } else {
            // If the keyboard was hidden and nothing is restored, both stored results are dropped.
            if (!wasVisible) {
                textResultSession = null
                recordResultSession = null
            }
            operation = VoiceOperationState.Idle
        }
        render()
        if (errorMessage != null) {
            host.showImeToast(errorMessage)
        }
    }

    private enum class BlockedInteraction {
        GENERAL,
        RECORD,
        PREVIEW,
        SEND
    }
}
