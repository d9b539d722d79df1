package com.valrorel.mxy.input.voice

import android.content.Context
import com.valrorel.mxy.entity.VoiceBean
import com.valrorel.mxy.entity.VoiceCardBean
import com.valrorel.mxy.entity.request.ExtraParams
import com.valrorel.mxy.input.keyboard.ImeVoiceHeaderView
import com.valrorel.mxy.utils.AudioPlayer
import com.valrorel.mxy.utils.AudioRecoder
import com.orhanobut.logger.Logger

/**
 * Coordinates the voice keyboard's pages, selection, playback, record permission and recording.
 * Its many sequence tokens let late callbacks be matched to the request that caused them, so stale
 * ones are ignored.
 */
class ImeVoiceCoordinator(
    private val host: Host,
    private val applicationContext: Context,
    private val headerView: ImeVoiceHeaderView,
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

    var released = false
        private set

    private val selectionController = VoiceSelectionController()

    private var page: VoicePageState = VoicePageState.Hidden
    private var operation: VoiceOperationState = VoiceOperationState.Idle
    private var selectionSourceTab: ImeVoiceTab = ImeVoiceTab.TEXT
    private var entryRefreshing = false

    /**
     * These hold the result state from before the selection page opened, so closing it can restore
     * that result with its playback reset.
     */
    private var recordReadyBeforeTransientPage: VoiceOperationState.RecordReady? = null
    private var selectionReturnOperation: VoiceOperationState? = null
    private var selectionPreviewPlaying = false

    private var pendingPlayback: PlaybackDescriptor? = null
    private var activePlayback: PlaybackDescriptor? = null
    private var textResultSession: ResultSession? = null
    private var recordResultSession: ResultSession? = null

    /**
     * Each permission request and each recording takes the next value from its sequence. For
     * example, after request 4 starts, a callback carrying 3 no longer matches and is dropped.
     */
    private var activeEntryToken = 0L
    private var pendingPermission: PendingPermission? = null
    private var permissionSequence = 0L
    private var activeRecordToken: Long? = null
    private var activeRecordingVoice: SavedVoiceSnapshot? = null
    /**
     * This is set once a recording's stop is handled, so a second completion, or the check after a
     * user stop, does nothing.
     */
    private var recordStopHandled = false
    private var recordSequence = 0L
    private var savedCategoryName: String? = null

    /**
     * Stops only the playback tied to this session's token. The operation is reset only if it
     * still shows this same result.
     */
    private fun discardReusableTextResult(renderAfterChange: Boolean) {
        val session = textResultSession ?: return
        stopTextResultPlaybackIfNeeded(session.token)
        textResultSession = null
        if ((operation as? VoiceOperationState.TextResult)?.token == session.token) {
            operation = VoiceOperationState.Idle
        }
        if (renderAfterChange && page != VoicePageState.Hidden) render()
    }

    /**
     * Results made with the previous saved voice must not be reused after the saved voice changes.
     * The caller renders afterwards.
     */
    private fun discardGeneratedResultsForSavedVoiceChange() {
        discardReusableTextResult(renderAfterChange = false)
        recordResultSession?.token?.let(::stopRecordResultPlaybackIfNeeded)
        recordResultSession = null
        recordReadyBeforeTransientPage = null
        selectionReturnOperation = null
        if (operation is VoiceOperationState.RecordReady) {
            operation = VoiceOperationState.Idle
        }
    }

    /**
     * Both purpose and token must match, so a voice preview or send playback is never cut off
     * here.
     */
    private fun stopTextResultPlaybackIfNeeded(token: Long) {
        if (pendingPlayback?.purpose == PlaybackPurpose.TEXT_RESULT &&
            pendingPlayback?.token == token
        ) {
            cancelPendingPlaybackStart()
        }
        if (activePlayback?.purpose == PlaybackPurpose.TEXT_RESULT &&
            activePlayback?.token == token
        ) {
            activePlayback = null
            audioPlayer.stop()
        }
    }

    private fun stopRecordResultPlaybackIfNeeded(token: Long) {
        if (pendingPlayback?.purpose == PlaybackPurpose.RECORD_READY &&
            pendingPlayback?.token == token
        ) {
            cancelPendingPlaybackStart()
        }
        if (activePlayback?.purpose == PlaybackPurpose.RECORD_READY &&
            activePlayback?.token == token
        ) {
            activePlayback = null
            audioPlayer.stop()
        }
    }

    private fun selectCategory(category: VoiceBean) {
        if (!canHandleSelectionAction()) return
        stopVoicePreview()
        selectionController.selectCategory(category.safeCategoryName())
        render()
    }

    /**
     * The tapped voice becomes pending even when preview is refused during send playback. The
     * toast still fires in that case.
     */
    private fun selectAndPreviewVoice(category: VoiceBean, voice: VoiceCardBean) {
        if (!canHandleSelectionAction()) return
        selectionController.selectPending(voice, category.safeCategoryName())
        if (isSendPlaybackInProgress()) {
            selectionPreviewPlaying = false
            selectionController.clearPreviewVoice()
            render()
            host.showImeToast("正在发送语音，暂时无法试听")
            return
        }
        val activeVoice = activePlayback
        // Tapping the voice that is already previewing toggles pause or resume instead of
        // restarting it.
        if (activeVoice?.purpose == PlaybackPurpose.VOICE_PREVIEW && activeVoice.voiceId == voice.id) {
            when (audioPlayer.state) {
                AudioPlayer.PlaybackState.PLAYING -> {
                    host.sendVoiceEvent(
                        "mi_voice_keyboard_soundPreview_click",
                        ExtraParams(clickType = "暂停", voiceName = voice.safeName())
                    )
                    audioPlayer.pause()
                }
                AudioPlayer.PlaybackState.PAUSED -> {
                    host.sendVoiceEvent(
                        "mi_voice_keyboard_soundPreview_click",
                        ExtraParams(clickType = "播放", voiceName = voice.safeName())
                    )
                    audioPlayer.resume()
                }
                AudioPlayer.PlaybackState.PREPARING -> host.showImeToast("音频加载中，请稍后")
                else -> Unit
            }
            render()
            return
        }
        // If a preview of this voice is still loading, only a toast is shown, so a second request
        // is never queued.
        if (pendingPlayback?.purpose == PlaybackPurpose.VOICE_PREVIEW &&
            pendingPlayback?.voiceId == voice.id
        ) {
            host.showImeToast("音频加载中，请稍后")
            return
        }

        val audioUrl = voice.safeAudioUrl()
        host.sendVoiceEvent(
            "mi_voice_keyboard_soundPreview_click",
            ExtraParams(clickType = "播放", voiceName = voice.safeName())
        )
        // The click event has already been sent, so a blank URL still counts as a play attempt.
        if (audioUrl.isBlank()) {
            stopVoicePreview()
            render()
            host.showImeToast("音色试听失败，请重试")
            return
        }
        selectionController.updatePreviewVoiceId(voice.id)
        requestPlayback(
            PlaybackDescriptor(
                PlaybackPurpose.VOICE_PREVIEW,
                nextPlaybackToken(),
                audioUrl,
                voice.id
            )
        )
        render()
    }

    private fun saveSelection() {
        if (!canHandleSelectionAction()) return
        val pending = selectionController.pendingVoice
        if (pending == null) {
            host.showImeToast("请选择音色")
            return
        }
        stopVoicePreview()
        // These are read before savePending() runs, while the controller still holds its pre-save
        // state.
        val previousSavedVoiceId = selectionController.savedVoice?.id
        val previousSavedCategoryName = selectionController.selectedCategoryName
        val saved = selectionController.savePending()
        if (saved == null) {
            host.showImeToast("保存失败，请重试")
            render()
            return
        }
        // Re-saving the same voice keeps the generated results. Only a changed id discards them.
        val savedVoiceChanged = previousSavedVoiceId != saved.id
        if (savedVoiceChanged) {
            discardGeneratedResultsForSavedVoiceChange()
        }
        savedCategoryName = previousSavedCategoryName
        selectionController.cancelSelection()
        revalidateSavedVoiceAgainstCatalog()
        returnFromSelection()
    }

    private fun closeSelectionPage() {
        if (!canHandleSelectionAction()) return
        stopVoicePreview()
        selectionController.cancelSelection()
        revalidateSavedVoiceAgainstCatalog()
        returnFromSelection()
    }

    private fun returnFromSelection() {
        // This is resolved before the operation is overwritten, because during send playback the
        // current operation is kept as it is.
        val targetOperation = resolveOperationAfterSelection()

        page = pageForTab(selectionSourceTab)
        operation = targetOperation
        recordReadyBeforeTransientPage = null
        selectionReturnOperation = null
        render()
    }

    /**
     * The order of precedence is: keep the state during send playback, then the saved snapshot,
     * then the earlier record-ready state.
     */
    private fun resolveOperationAfterSelection(): VoiceOperationState {
        if (isSendPlaybackInProgress()) return operation
        val restoredOperation = restoreSelectionReturnOperation()
        if (restoredOperation != null) return restoredOperation
        return restoreRecordReadyAfterTransientPage(selectionSourceTab)
    }

    // Restores the result state saved before the selection page, with its playback reset.
    private fun restoreSelectionReturnOperation(): VoiceOperationState? {
        return when (val snapshot = selectionReturnOperation) {
            is VoiceOperationState.TextResult -> {
                val session = textResultSession
                if (selectionSourceTab == ImeVoiceTab.TEXT &&
                    session?.token == snapshot.token &&
                    isReusableTextResult(session)
                ) {
                    // Playback was stopped when the selection page opened, so progress starts
                    // again from zero.
                    snapshot.copy(progress = 0, isPlaying = false)
                } else {
                    null
                }
            }
            is VoiceOperationState.RecordReady -> {
                val session = recordResultSession
                val saved = selectionController.savedVoice
                // A recorded result comes back only if it was made with the voice that is still
                // saved.
                if (selectionSourceTab == ImeVoiceTab.VOICE &&
                    session?.token == snapshot.token &&
                    saved != null &&
                    session.voice.id == saved.id
                ) {
                    snapshot.copy(isPlaying = false)
                } else {
                    null
                }
            }
            else -> null
        }
    }

    private fun generateFromText(rawContent: String) {
        if (page != VoicePageState.TextMain) return
        if (operation != VoiceOperationState.Idle || entryRefreshing) {
            showBlockedInteraction(BlockedInteraction.GENERAL)
            return
        }
        // The trimmed text is what gets generated. The raw text is passed along as the source
        // text.
        val content = rawContent.trim()
        if (content.isEmpty()) {
            host.showImeToast("请输入文字")
            return
        }
        val voice = validateGenerationEligibility(ImeVoiceTab.TEXT) ?: return
        // Pending composition is committed before the decoder and candidates are cleared.
        headerView.finishComposingText()
        host.resetImeDecoderAndCandidates()
        host.sendVoiceEvent(
            "mi_voice_keyboard_wordgemerate_click",
            ExtraParams(voiceName = voice.name)
        )
        startGeneration(
            mode = ImeVoiceTab.TEXT,
            voice = voice,
            content = content,
            sourceText = rawContent,
            recordedDurationSeconds = null,
            ownedRecordFile = null
        )
    }

    private fun requestRecording() {
        if (page != VoicePageState.VoiceMain) return
        // A permission request that is still pending blocks further record taps, so only one can
        // be in flight at a time.
        if (operation != VoiceOperationState.Idle || entryRefreshing || pendingPermission != null) {
            showBlockedInteraction(BlockedInteraction.RECORD)
            return
        }

        val voice = validateGenerationEligibility(ImeVoiceTab.VOICE) ?: return
        requestRecordPermission(voice)
    }

    private fun requestRecordPermission(voice: SavedVoiceSnapshot) {
        val token = ++permissionSequence
        // This is stored before the host call, because AlreadyGranted consumes it right after, and
        // the callback may arrive at any later time.
        pendingPermission = PendingPermission(token, activeEntryToken, voice)
        render()
        val result = try {
            host.requestRecordPermission(token) { callbackToken, granted ->
                handleForegroundPermissionResult(callbackToken, granted)
            }
        } catch (throwable: Throwable) {
            Logger.t("ImeVoiceCoordinator").e("申请录音权限失败: ${throwable.message}")
            clearPendingPermission(token)
            host.showImeToast("录音权限申请失败")
            return
        }

        when (result) {
            RecordPermissionResult.AlreadyGranted -> {
                consumePendingPermission(token)?.let(::startRecording)
            }
            RecordPermissionResult.TransparentPageOpened -> {
                clearPendingPermission(token)
            }
            RecordPermissionResult.ForegroundRequestStarted -> {
                // The result is delivered through the callback.
            }
        }
    }

    private fun handleForegroundPermissionResult(permissionToken: Long, granted: Boolean) {
        val pending = pendingPermission ?: return
        // Callbacks are ignored if their token is stale or if the pending request is no longer
        // valid.
        if (pending.token != permissionToken || !isPendingPermissionValid(pending)) return
        if (granted) {
            consumePendingPermission(permissionToken)?.let(::startRecording)
        } else {
            clearPendingPermission(permissionToken)
        }
    }

    private fun startRecording(pending: PendingPermission) {
        // The state is checked again, because the permission result can arrive after the page or
        // operation has changed.
        if (!isPendingPermissionStartState(pending)) return
        stopPlaybackUnlessSending()
        val token = ++recordSequence
        activeRecordToken = token
        activeRecordingVoice = pending.voice
        recordStopHandled = false
        operation = VoiceOperationState.Recording(0)
        render()
        host.sendVoiceEvent(
            "mi_voice_keyboard_recordStart_click",
            ExtraParams(voiceName = pending.voice.name)
        )

        val filePath = audioRecoder.start(applicationContext)
        // The token check skips the failure if start() already ended or replaced this recording.
        if (filePath.isNullOrBlank() && isCurrentRecordToken(token)) {
            handleRecordFailure("录音失败，请重试", null)
        }
    }

    private fun finishRecordingFromUser() {
        if (page != VoicePageState.VoiceMain) return
        val token = activeRecordToken
        if (operation !is VoiceOperationState.Recording) {
            showBlockedInteraction(BlockedInteraction.GENERAL)
            return
        }
        if (token == null || !isCurrentRecordToken(token) || recordStopHandled) return
        host.sendVoiceEvent(
            "mi_voice_keyboard_recordEnd_click",
            ExtraParams(
                duration = millisToSeconds(audioRecoder.recordedMillis).toString()
            )
        )
        // If stop() did not lead to handleRecordCompleted() marking the stop handled, this
        // recording is treated as a failure.
        audioRecoder.stop()
        if (isCurrentRecordToken(token) && !recordStopHandled) {
            handleRecordFailure("录音失败，请重试", null)
        }
    }

    private fun handleRecordCompleted(filePath: String) {
        val token = activeRecordToken ?: return
        if (!isCurrentRecordToken(token) || recordStopHandled) return
        recordStopHandled = true
        val voice = activeRecordingVoice
        // The duration is read before the recorder's file reference is cleared.
        val durationSeconds = millisToSeconds(audioRecoder.recordedMillis)
        activeRecordToken = null
        activeRecordingVoice = null
        audioRecoder.clearRecordFileReference()
        val path = filePath.trim()
        if (voice == null || path.isEmpty() || released || page != VoicePageState.VoiceMain) {
            // The file is cleaned up whenever it cannot become a generation input. The toast is
            // shown only while the voice page is still active.
            if (path.isNotEmpty()) scheduleOrphanRecordCleanup(path)
            if (!released && page == VoicePageState.VoiceMain) {
                operation = VoiceOperationState.Idle
                render()
                host.showImeToast("录音失败，请重试")
            }
            return
        }
        val ownedFile = registerOwnedRecordFile(path)
        startGeneration(
            mode = ImeVoiceTab.VOICE,
            voice = voice,
            content = null,
            sourceText = null,
            recordedDurationSeconds = durationSeconds,
            ownedRecordFile = ownedFile
        )
    }

}
