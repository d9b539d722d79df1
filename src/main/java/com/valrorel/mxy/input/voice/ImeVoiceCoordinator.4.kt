package com.valrorel.mxy.input.voice

import com.drasalio.android.base.entity.ApiEmptyBodyResponse
import com.drasalio.android.base.entity.ApiErrorResponse
import com.drasalio.android.base.entity.ApiFailedResponse
import com.drasalio.android.base.entity.ApiResponse
import com.drasalio.android.base.entity.ApiSuccessResponse
import com.valrorel.mxy.entity.UploadBean
import com.valrorel.mxy.entity.request.ExtraParams
import com.valrorel.mxy.input.keyboard.ImeVoiceHeaderView
import com.valrorel.mxy.utils.AudioPlayer
import com.valrorel.mxy.utils.AudioRecoder
import com.orhanobut.logger.Logger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Drives the voice keyboard's recording, generation and playback. Each async step carries a token
 * from operationSequence, so a result is applied only while its token still matches the current
 * operation.
 */
class ImeVoiceCoordinator(
    private val scope: CoroutineScope,
    private val headerView: ImeVoiceHeaderView,
    internal val host: Host,
    private val audioPlayer: AudioPlayer,
    private val audioRecoder: AudioRecoder
) {

    private enum class BlockedInteraction {
        GENERAL,
        RECORD,
        PREVIEW,
        SEND
    }

    private enum class PlaybackPurpose {
        VOICE_PREVIEW,
        TEXT_RESULT,
        RECORD_READY,
        SEND_PLAYBACK
    }

    /**
     * Must be assigned before any handler runs, because reading an unassigned lateinit property
     * throws.
     */
    internal lateinit var page: VoicePageState
        private set
    private lateinit var operation: VoiceOperationState

    /**
     * Only ever increases. Every generation takes the next value, and a cancel also advances it,
     * so a cancelled token never equals the newest one.
     */
    private var operationSequence = 0L
    private var activeRecordToken: Long? = null
    private var activeRecordingVoice: SavedVoiceSnapshot? = null
    private var recordStopHandled = false
    private var entryRefreshing = false
    private var generateJob: Job? = null
    private var generateCancelDelayJob: Job? = null
    private var recordResultSession: ResultSession? = null
    private var textResultSession: ResultSession? = null
    private var pendingPlayback: PlaybackDescriptor? = null
    private var activePlayback: PlaybackDescriptor? = null
    internal var released = false
        private set

    /**
     * Handles only the first failure for the active recording token. Later calls for the same
     * stop, or calls with no active token, return early.
     */
    private fun handleRecordFailure(message: String, throwable: Throwable?) {
        val token = activeRecordToken ?: return
        if (!isCurrentRecordToken(token) || recordStopHandled) {
            return
        }
        recordStopHandled = true
        activeRecordToken = null
        activeRecordingVoice = null
        if (throwable != null) {
            Logger.t("ImeVoiceCoordinator").e("录音失败: ${throwable.message}")
        }
        // The path is read before the recorder reference is cleared, so the file can still be
        // scheduled for cleanup. A blank path is not scheduled.
        val orphanPath = audioRecoder.recordFilePath?.takeIf { it.isNotBlank() }
        audioRecoder.clearRecordFileReference()
        orphanPath?.let(::scheduleOrphanRecordCleanup)
        // If the user has left the recording screen, state is cleared silently without a toast or
        // render.
        if (page == VoicePageState.VoiceMain && operation is VoiceOperationState.Recording) {
            operation = VoiceOperationState.Idle
            render()
            host.showImeToast(message)
        }
    }
    private fun retryRecording() {
        if (page != VoicePageState.VoiceMain) {
            return
        }
        if (entryRefreshing) {
            showBlockedInteraction(BlockedInteraction.RECORD)
            return
        }
        val ready = operation as? VoiceOperationState.RecordReady ?: run {
            showBlockedInteraction(BlockedInteraction.RECORD)
            return
        }
        // Retry applies only to the result session that produced the shown RecordReady state. A
        // session from another token is ignored.
        val session = recordResultSession ?: return
        if (session.token != ready.token) {
            return
        }
        host.sendVoiceEvent(
            eventName = "mi_voice_keyboard_resultRecord_click",
            extraParams = ExtraParams(voiceName = session.voice.name)
        )
        // Playback and the hint are stopped and the old result dropped before recording starts, so
        // the new recording begins from Idle.
        stopPlaybackUnlessSending()
        cancelLowVolumeHint()
        recordResultSession = null
        operation = VoiceOperationState.Idle
        render()
        requestRecording()
    }
    private fun startGeneration(
        mode: ImeVoiceTab,
        voice: SavedVoiceSnapshot,
        content: String,
        sourceText: String?,
        recordedDurationSeconds: Int?,
        ownedRecordFile: OwnedRecordFile?
    ) {
        // Any generation already running is cancelled first, without the user-cancel event, so
        // only one generation is active.
        cancelCurrentGeneration(false)
        stopPlaybackUnlessSending()
        cancelLowVolumeHint()
        // Example: if the sequence is 4, this generation gets token 5, and a response carrying
        // token 4 no longer matches.
        val token = ++operationSequence
        operation = VoiceOperationState.Generating(
            mode = mode,
            token = token,
            stillWorking = false,
            recordedDurationSeconds = recordedDurationSeconds
        )
        if (mode == ImeVoiceTab.TEXT) {
            textResultSession = null
        } else {
            recordResultSession = null
        }
        render()
        // After 5 seconds of waiting, mark the still-current generation as taking long.
        generateCancelDelayJob = scope.launch(Dispatchers.Main.immediate) {
            delay(5_000L)
            val current = operation as? VoiceOperationState.Generating ?: return@launch
            // The check also covers release and a mode switch, so a stale timer never marks a
            // different generation as slow.
            if (released || current.token != token || current.mode != mode || !this@ImeVoiceCoordinator.isActive) {
                return@launch
            }
            operation = current.copy(stillWorking = true)
            render()
        }
        val job = scope.launch(Dispatchers.IO) {
            val response = if (mode == ImeVoiceTab.TEXT) {
                host.generateTextVoice(
                    content = content,
                    voiceId = voice.id
                )
            } else {
                val audioFile = ownedRecordFile?.file ?: return@launch
                host.generateRecordVoice(
                    audioFile = audioFile,
                    targetVoiceId = voice.id
                )
            }
            // The response is handled on Main, so state and render changes stay on the main
            // thread.
            withContext(Dispatchers.Main) {
                handleGenerationResponse(
                    token = token,
                    mode = mode,
                    voice = voice,
                    sourceText = sourceText,
                    recordedDurationSeconds = recordedDurationSeconds,
                    response = response
                )
            }
        }
        // invokeOnCompletion also fires on cancellation and failure, so the owned recording file
        // is cleaned up on every outcome.
        ownedRecordFile?.let { owned ->
            job.invokeOnCompletion {
                scheduleOwnedRecordCleanupBestEffort(owned)
            }
        }
        generateJob = job
    }

    internal fun handleGenerationResponse(
        token: Long,
        mode: ImeVoiceTab,
        voice: SavedVoiceSnapshot,
        sourceText: String?,
        recordedDurationSeconds: Int?,
        response: ApiResponse<UploadBean>
    ) {
        // The slow-generation timer is stopped for every response type, so it cannot fire after
        // the result is handled.
        generateCancelDelayJob?.cancel()
        generateCancelDelayJob = null
        when (response) {
            is ApiSuccessResponse<UploadBean> -> {
                val outputPath = resolveGeneratedAudioPath(response.data)
                // A success without a usable audio path is treated as a failure.
                if (outputPath.isBlank()) {
                    finishGenerationFailure(token, mode, "生成结果为空", null)
                } else {
                    finishGenerationSuccess(
                        token = token,
                        mode = mode,
                        voice = voice,
                        sourceText = sourceText,
                        outputPath = outputPath,
                        recordedDurationSeconds = recordedDurationSeconds
                    )
                }
            }

            is ApiEmptyBodyResponse<UploadBean> -> {
                finishGenerationFailure(
                    token,
                    mode,
                    response.message.validMessageOr("生成结果为空"),
                    null
                )
            }

            is ApiFailedResponse<UploadBean> -> {
                finishGenerationFailure(
                    token,
                    mode,
                    response.message.validMessageOr("服务繁忙，请稍候重试"),
                    null
                )
            }

            is ApiErrorResponse<UploadBean> -> {
                finishGenerationFailure(token, mode, "服务繁忙，请稍候重试", response.throwable)
            }

            else -> {
                Logger.t("ImeVoiceCoordinator").e("生成接口返回未知响应类型: ${response::class.java.simpleName}")
                finishGenerationFailure(
                    token,
                    mode,
                    response.message.validMessageOr("服务繁忙，请稍候重试"),
                    response.throwable
                )
            }
        }
    }
    private fun finishGenerationSuccess(
        token: Long,
        mode: ImeVoiceTab,
        voice: SavedVoiceSnapshot,
        sourceText: String?,
        outputPath: String,
        recordedDurationSeconds: Int?
    ) {
        if (!isCurrentGeneration(token, mode)) {
            return
        }
        if (mode == ImeVoiceTab.TEXT) {
            // The audio was generated from sourceText. If the header text has changed since then,
            // the result is rejected instead of shown.
            if (sourceText == null || headerView.getText() != sourceText) {
                finishGenerationFailure(token, mode, "输入内容已变化，请重新生成", null)
                return
            }
            textResultSession = ResultSession(
                token = token,
                audioPath = outputPath,
                recordDurationSeconds = 0,
                voice = voice,
                sourceText = sourceText
            )
            operation = VoiceOperationState.TextResult(
                token = token,
                audioPath = outputPath,
                outputDurationSeconds = 0,
                resultMarkedSent = false
            )
            render()
            requestPlayback(
                PlaybackDescriptor(
                    purpose = PlaybackPurpose.TEXT_RESULT,
                    token = token,
                    path = outputPath
                )
            )
        } else {
            // A null or negative duration becomes 0. For example, -3 gives 0 and 12 stays 12.
            val duration = (recordedDurationSeconds ?: 0).coerceAtLeast(0)
            recordResultSession = ResultSession(
                token = token,
                audioPath = outputPath,
                recordDurationSeconds = duration,
                voice = voice,
                sourceText = null
            )
            operation = VoiceOperationState.RecordReady(
                token = token,
                audioPath = outputPath,
                durationSeconds = duration,
                resultMarkedSent = false
            )
            render()
            showLowVolumeHintIfNeeded(token)
            requestPlayback(
                PlaybackDescriptor(
                    purpose = PlaybackPurpose.RECORD_READY,
                    token = token,
                    path = outputPath
                )
            )
        }
        // The refresh runs only after a current, successful generation. Stale responses return
        // before reaching this point.
        startPostGenerationUserRefresh()
    }

    private fun finishGenerationFailure(
        token: Long,
        mode: ImeVoiceTab,
        message: String,
        throwable: Throwable?
    ) {
        // Stale or cancelled generations are dropped here without a toast.
        if (!isCurrentGeneration(token, mode)) {
            return
        }
        if (throwable != null) {
            Logger.t("ImeVoiceCoordinator").e("变声生成失败: ${throwable.message}")
        }
        if (mode == ImeVoiceTab.TEXT) {
            textResultSession = null
        } else {
            recordResultSession = null
        }
        operation = VoiceOperationState.Idle
        render()
        host.showImeToast(message)
    }

    private fun cancelCurrentGeneration(reportUserCancel: Boolean) {
        val current = operation as? VoiceOperationState.Generating ?: return
        if (reportUserCancel) {
            host.sendVoiceEvent("mi_voice_keyboard_gemeraClose_click")
        }
        // Advancing the sequence makes the cancelled generation's token differ from the newest
        // one, so its late response cannot claim the result.
        operationSequence += 1
        generateCancelDelayJob?.cancel()
        generateCancelDelayJob = null
        operation = VoiceOperationState.Idle
        if (current.mode == ImeVoiceTab.TEXT) {
            textResultSession = null
        } else {
            recordResultSession = null
        }
        render()
        // cancel() only requests cancellation. A response already posted to Main can still arrive,
        // which is why the state was reset first.
        generateJob?.cancel()
        generateJob = null
    }
    private fun toggleTextResultPlayback(operationToken: Long) {
        val state = operation as? VoiceOperationState.TextResult ?: return
        val session = textResultSession ?: return
        if (page != VoicePageState.TextMain || state.token != operationToken || session.token != operationToken) {
            return
        }
        toggleResultPlayback(
            purpose = PlaybackPurpose.TEXT_RESULT,
            token = operationToken,
            audioPath = session.audioPath,
            eventName = "mi_voice_keyboard_play_click",
            voiceName = null
        )
    }
    private fun toggleRecordResultPlayback() {
        if (page != VoicePageState.VoiceMain) {
            return
        }
        val ready = operation as? VoiceOperationState.RecordReady ?: run {
            showBlockedInteraction(BlockedInteraction.PREVIEW)
            return
        }
        val session = recordResultSession ?: return
        if (ready.token != session.token) {
            return
        }
        toggleResultPlayback(
            purpose = PlaybackPurpose.RECORD_READY,
            token = ready.token,
            audioPath = session.audioPath,
            eventName = "mi_voice_keyboard_resultPreview_click",
            voiceName = session.voice.name
        )
    }
    private fun toggleResultPlayback(
        purpose: PlaybackPurpose,
        token: Long,
        audioPath: String,
        eventName: String,
        voiceName: String?
    ) {
        // A playback of this result that is still waiting to start is not requested again. The
        // user gets a loading toast instead.
        if (pendingPlayback?.purpose == purpose && pendingPlayback?.token == token) {
            host.showImeToast("音频加载中，请稍后")
            return
        }
        val active = activePlayback
        // A second tap on the playing result toggles it. Playing pauses, paused resumes, and
        // preparing stops outright, logged with the same label as a pause.
        if (active?.purpose == purpose && active.token == token) {
            when (audioPlayer.getState()) {
                AudioPlayer.PlaybackState.PLAYING -> {
                    host.sendVoiceEvent(
                        eventName,
                        ExtraParams(previewPlayState = "暂停", voiceName = voiceName)
                    )
                    audioPlayer.pause()
                }
                AudioPlayer.PlaybackState.PAUSED -> {
                    host.sendVoiceEvent(
                        eventName,
                        ExtraParams(previewPlayState = "播放", voiceName = voiceName)
                    )
                    audioPlayer.resume()
                }
                AudioPlayer.PlaybackState.PREPARING -> {
                    host.sendVoiceEvent(
                        eventName,
                        ExtraParams(previewPlayState = "暂停", voiceName = voiceName)
                    )
                    stopPlaybackUnlessSending()
                }
                else -> Unit
            }
            return
        }

        // Any other state starts a fresh playback request for this result.
        host.sendVoiceEvent(eventName, ExtraParams(previewPlayState = "播放", voiceName = voiceName))
        requestPlayback(
            PlaybackDescriptor(
                purpose = purpose,
                token = token,
                path = audioPath
            )
        )
    }
    private fun closeTextResult(operationToken: Long) {
        val state = operation as? VoiceOperationState.TextResult ?: return
        if (page != VoicePageState.TextMain || state.token != operationToken) {
            return
        }
        // Playback is stopped before the state goes to Idle.
        stopTextResultPlaybackIfNeeded(operationToken)
        operation = VoiceOperationState.Idle
        render()
    }
    private fun sendReusableTextResultFromHeader() {
        if (page != VoicePageState.TextMain) {
            return
        }
        // Sending requires Idle and no entry refresh in progress. Otherwise the blocked-send
        // feedback is shown.
        if (operation != VoiceOperationState.Idle || entryRefreshing) {
            showBlockedInteraction(BlockedInteraction.SEND)
            return
        }
        val session = textResultSession
        // With no session there is nothing to send, so the view is just re-rendered to match the
        // state.
        if (session == null) {
            render()
            return
        }
        // A session that can no longer be reused is discarded rather than sent.
        if (!isReusableTextResult(session)) {
            discardReusableTextResult(true)
            return
        }
        sendTextResultSession(session, false)
    }

}
