package com.valrorel.mxy.input.voice

import com.drasalio.android.base.utils.SpUtils
import com.valrorel.mxy.entity.VoiceBean
import com.valrorel.mxy.entity.VoiceCardBean
import com.valrorel.mxy.entity.request.ExtraParams
import com.valrorel.mxy.input.keyboard.ImeVoiceHeaderView
import com.valrorel.mxy.input.keyboard.ImeVoiceOverlayView
import com.valrorel.mxy.input.keyboard.ImeVoiceRecordBodyView
import com.valrorel.mxy.input.keyboard.ImeVoiceSelectionPageView
import com.valrorel.mxy.utils.AudioPlayer
import com.valrorel.mxy.utils.AudioRecoder
import com.orhanobut.logger.Logger

class ImeVoiceCoordinator(
    private val host: Host,
    private val headerView: ImeVoiceHeaderView,
    private val recordBodyView: ImeVoiceRecordBodyView,
    private val selectionPageView: ImeVoiceSelectionPageView,
    private val overlayView: ImeVoiceOverlayView,
    private val selectionController: VoiceSelectionController,
    private val audioPlayer: AudioPlayer,
    private val audioRecoder: AudioRecoder
) {
    private companion object {
        /**
         * Any other value is rejected by selectDelay.
         */
        val SUPPORTED_DELAY_SECONDS = setOf(0, 2, 3, 5, 10)
    }

    private var page: VoicePageState = VoicePageState.Hidden
    private var operation: VoiceOperationState = VoiceOperationState.Idle
    private var activeRecordToken: Long? = null
    private var activePlayback: PlaybackDescriptor? = null
    private var delaySeconds = 0
    private var categories: List<VoiceBean> = emptyList()
    private var entryRefreshing = false
    private var selectionReturnOperation: VoiceOperationState? = null
    private var selectionSourceTab: ImeVoiceTab? = null
    private var recordReadyBeforeTransientPage: VoiceOperationState.RecordReady? = null
    private var recordResultSession: ResultSession? = null
    private var suppressTextChangeInvalidation = false
    private var selectionPreviewPlaying = false
    private var lastHeaderText: String? = null
    private var savedCategoryName: String? = null
    private var released = false

    private enum class BlockedInteraction {
        GENERAL,
        RECORD,
        PREVIEW,
        SEND
    }

    /**
     * Programmatic clears only update lastHeaderText. A callback repeating the current text is
     * ignored, so only real edits invalidate anything.
     */
    private fun handleHeaderTextChanged(text: String) {
        if (suppressTextChangeInvalidation) {
            lastHeaderText = text
            return
        }
        if (text == lastHeaderText) return
        lastHeaderText = text
        // An edit during text generation cancels it as a non-user cancel and stops there; there is
        // no reusable result to discard yet.
        if ((operation as? VoiceOperationState.Generating)?.mode == ImeVoiceTab.TEXT) {
            cancelCurrentGeneration(reportUserCancel = false)
            return
        }
        if (page != VoicePageState.Hidden) {
            discardReusableTextResult(renderAfterChange = true)
        }
    }

    private fun bindViewListeners() {
        headerView.setListener(object : ImeVoiceHeaderView.Listener {
            override fun onTabClick(tab: ImeVoiceTab) = handleTabClick(tab)

            override fun onDelayClick() = openDelaySettings()

            override fun onTutorialClick() {
                if (!canHandleMainHeaderAction()) {
                    showBlockedInteraction(BlockedInteraction.GENERAL)
                    return
                }
                cancelPendingPermission()
                host.sendVoiceEvent("mi_voice_keyboardHelp_click")
                host.openVoiceTutorial()
            }

            override fun onCloseClick() {
                // Close is ignored after release or when no main tab is showing.
                if (!released && currentMainTab() != null) {
                    host.closeVoiceToStandardIme()
                }
            }

            override fun onChangeVoiceClick() = openSelectionPage()

            override fun onGenerateTextClick(text: String) = generateFromText(text)

            override fun onSendTextResultClick() = sendReusableTextResultFromHeader()

            override fun onTextInputTouch() {
                // The IME decoder is reset only in TEXT input mode.
                if (inputMode == VoiceInputMode.TEXT) {
                    host.resetImeDecoderAndCandidates()
                }
            }

            override fun onTextChanged(text: String) = handleHeaderTextChanged(text)
        })
        recordBodyView.setListener(object : ImeVoiceRecordBodyView.Listener {
            override fun onRecordClick() = requestRecording()

            override fun onFinishRecordingClick() = finishRecordingFromUser()

            override fun onRetryRecordingClick() = retryRecording()

            override fun onReadyPlayClick() = toggleRecordResultPlayback()

            override fun onReadySendClick() = sendRecordResult()
        })
        selectionPageView.setListener(object : ImeVoiceSelectionPageView.Listener {
            override fun onCategoryClick(category: VoiceBean) = selectCategory(category)

            override fun onVoiceClick(category: VoiceBean, voice: VoiceCardBean) {
                selectAndPreviewVoice(category, voice)
            }

            override fun onSaveClick() = saveSelection()

            override fun onSaveUnavailableClick() {
                host.showImeToast("请选择音色")
            }

            override fun onCloseClick() = closeSelectionPage()
        })
        overlayView.setListener(object : ImeVoiceOverlayView.Listener {
            override fun onDelayOptionClick(seconds: Int) = selectDelay(seconds)

            override fun onGeneratingCancelClick(operationToken: Long) {
                val current = operation as? VoiceOperationState.Generating ?: return
                // The token ties the click to the generation the overlay was drawn for, so a stale
                // cancel cannot stop a newer run.
                if (current.token == operationToken && current.canCancel) {
                    cancelCurrentGeneration(reportUserCancel = true)
                }
            }

            override fun onTextResultPlayClick(operationToken: Long) {
                toggleTextResultPlayback(operationToken)
            }

            override fun onTextResultCloseClick(operationToken: Long) {
                closeTextResult(operationToken)
            }

            override fun onTextResultSendClick(operationToken: Long) =
                sendTextResult(operationToken)

            override fun onSendCancelClick(operationToken: Long) {
                cancelSendingFromUser(operationToken)
            }
        })
    }

    private fun bindRecorderListener() {
        audioRecoder.setOnRecordStateListener(object : AudioRecoder.OnRecordStateListener {
            override fun onStateChanged(state: AudioRecoder.RecordState) {
                if (state == AudioRecoder.RecordState.ERROR) {
                    handleRecordFailure("录音失败，请重试", null)
                }
            }

            override fun onCompleted(filePath: String) = handleRecordCompleted(filePath)

            override fun onDurationUpdate(durationMs: Long) {
                // Updates are dropped when nothing is recording or the token is stale. A render
                // happens only when the whole-second count changes.
                val token = activeRecordToken ?: return
                val current = operation as? VoiceOperationState.Recording ?: return
                if (!isCurrentRecordToken(token)) return
                val seconds = millisToSeconds(durationMs)
                if (current.elapsedSeconds != seconds) {
                    operation = current.copy(elapsedSeconds = seconds)
                    render()
                }
            }

            override fun onError(e: Exception) = handleRecordFailure("录音失败，请重试", e)
        })
    }

    private fun bindPlayerListeners() {
        audioPlayer.setOnStateChangedListener(object : AudioPlayer.OnStateChangedListener {
            override fun onStateChanged(state: AudioPlayer.PlaybackState) {
                // Callbacks for playback that has ended or been replaced are ignored.
                val descriptor = activePlayback ?: return
                if (!isPlaybackDescriptorValid(descriptor)) return
                when (state) {
                    AudioPlayer.PlaybackState.PREPARING,
                    AudioPlayer.PlaybackState.PLAYING -> {
                        updatePlaybackVisual(descriptor, isPlaying = true)
                        updateTextResultProgress(descriptor, audioPlayer.currentPosition, audioPlayer.duration)
                    }
                    AudioPlayer.PlaybackState.PAUSED -> {
                        updateTextResultProgress(descriptor, audioPlayer.currentPosition, audioPlayer.duration)
                        updatePlaybackVisual(descriptor, isPlaying = false)
                    }
                    else -> Unit
                }
            }
        })
        audioPlayer.setProgressListener(object : AudioPlayer.ProgressListener {
            override fun onProgress(currentPositionMs: Int, durationMs: Int) {
                val descriptor = activePlayback ?: return
                if (!isPlaybackDescriptorValid(descriptor)) return
                updateTextResultProgress(descriptor, currentPositionMs, durationMs)
            }
        })
        audioPlayer.setPlaybackListener(object : AudioPlayer.PlaybackListener {
            override fun onCompleted() = handlePlaybackCompleted()

            override fun onError(e: Exception) = handlePlaybackError(e)
        })
    }

    private fun handleTabClick(tab: ImeVoiceTab) {
        // The blocked hint is shown only while a main tab is visible; otherwise the click is
        // silently dropped.
        if (!canHandleTabSwitch()) {
            if (currentMainTab() != null) {
                showBlockedInteraction(BlockedInteraction.GENERAL)
            }
            return
        }
        val from = currentMainTab() ?: return
        if (from == tab) return

        // Pending permission, the ready recording, its session and the text draft are all cleared
        // before the page changes, so nothing from the old tab survives into the new one.
        cancelPendingPermission()
        discardRecordReadyForTabSwitch()
        recordResultSession = null
        clearTextDraftAndReusableResult()
        host.resetImeDecoderAndCandidates()
        page = pageForTab(tab)
        render()
    }

    private fun openDelaySettings() {
        if (!canHandleMainHeaderAction()) {
            showBlockedInteraction(BlockedInteraction.GENERAL)
            return
        }
        cancelPendingPermission()
        preserveRecordReadyForTransientPage()
        operation = VoiceOperationState.DelaySettings
        render()
    }

    private fun selectDelay(seconds: Int) {
        // Clicks that arrive after the delay overlay has closed, and values outside the supported
        // set, are ignored.
        if (operation != VoiceOperationState.DelaySettings) return
        if (seconds !in SUPPORTED_DELAY_SECONDS) return
        delaySeconds = seconds
        // A failed save is only logged; the new delay still applies in memory.
        runCatching {
            SpUtils.putInt("delay_seconds", delaySeconds)
        }.onFailure {
            Logger.t("ImeVoiceCoordinator").e("保存发送延迟失败: ${it.message}")
        }
        host.sendVoiceEvent(
            "mi_voice_keyboard_delayTime_click",
            ExtraParams(targetID = seconds.toString())
        )
        // The stash is one-shot: it is restored (or dropped) and then cleared.
        operation = restoreRecordReadyAfterTransientPage(currentMainTab())
        recordReadyBeforeTransientPage = null
        render()
    }

    /**
     * Any state other than RecordReady clears the stash, so an older ready recording cannot be
     * restored later.
     */
    private fun preserveRecordReadyForTransientPage() {
        val current = operation as? VoiceOperationState.RecordReady
        if (current == null) {
            recordReadyBeforeTransientPage = null
            return
        }
        stopPlaybackUnlessSending()
        cancelLowVolumeHint()
        // Playback was just stopped, so the stash always holds isPlaying = false.
        recordReadyBeforeTransientPage = current.copy(isPlaying = false)
    }

    /**
     * A stashed ready recording comes back only on the VOICE tab, for the same session token and
     * for the currently saved voice. Otherwise the session is dropped and the state falls back to
     * Idle.
     */
    private fun restoreRecordReadyAfterTransientPage(targetTab: ImeVoiceTab?): VoiceOperationState {
        val preserved = recordReadyBeforeTransientPage ?: return VoiceOperationState.Idle
        if (
            targetTab != ImeVoiceTab.VOICE ||
            recordResultSession?.token != preserved.token ||
            recordResultSession?.voice?.id != selectionController.getSavedVoice()?.id
        ) {
            recordResultSession = null
            return VoiceOperationState.Idle
        }
        return preserved.copy(isPlaying = false)
    }

    private fun openSelectionPage() {
        if (!canOpenSelectionPage() || entryRefreshing) {
            if (currentMainTab() != null) {
                showBlockedInteraction(BlockedInteraction.GENERAL)
            }
            return
        }
        val from = currentMainTab() ?: return
        cancelPendingPermission()
        selectionReturnOperation = null
        if (isSendPlaybackInProgress()) {
            // A send playback keeps running; it is neither paused nor kept as a reusable ready state.
            recordReadyBeforeTransientPage = null
        } else {
            preserveRecordReadyForTransientPage()
            operation = VoiceOperationState.Idle
        }
        selectionSourceTab = from
        // Fallback order: remembered category name, then the category containing the saved voice,
        // then the first category. This is null when no categories are loaded.
        val categoryName = savedCategoryName
            ?: findCategoryNameForVoice(selectionController.getSavedVoice()?.id)
            ?: categories.firstOrNull()?.safeCategoryName()
        selectionController.beginSelection(categoryName)
        selectionPreviewPlaying = false
        page = VoicePageState.Selection
        render()
    }

    private fun discardRecordReadyForTabSwitch() {
        // Outside RecordReady, only playback is stopped and the operation is left as it is.
        if (operation !is VoiceOperationState.RecordReady) {
            stopPlaybackUnlessSending()
            return
        }
        stopPlaybackUnlessSending()
        cancelLowVolumeHint()
        recordResultSession = null
        operation = VoiceOperationState.Idle
    }

    /**
     * The flag makes the change callback from clearText() only record the new text instead of
     * invalidating or rendering; the finally block resets it even if clearing throws.
     */
    private fun clearTextDraftAndReusableResult() {
        suppressTextChangeInvalidation = true
        try {
            headerView.clearText()
            // Reads the text back from the view rather than assuming what clearText() leaves, so
            // the next real edit compares against it.
            lastHeaderText = headerView.getText()
        } finally {
            suppressTextChangeInvalidation = false
        }
        // No render here; callers such as handleTabClick render once after all their changes.
        discardReusableTextResult(renderAfterChange = false)
    }
}
