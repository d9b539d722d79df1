package com.valrorel.mxy.input.voice

import com.drasalio.android.base.entity.ApiErrorResponse
import com.drasalio.android.base.entity.ApiResponse
import com.valrorel.mxy.input.keyboard.ImeVoiceHeaderView
import com.valrorel.mxy.input.keyboard.ImeVoiceOverlayView
import com.valrorel.mxy.input.keyboard.ImeVoiceRecordBodyView
import com.valrorel.mxy.utils.AudioRecoder
import com.orhanobut.logger.Logger
import java.io.File
import java.util.concurrent.CancellationException
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive

// This part of ImeVoiceCoordinator covers the state builders for the header, record
// body and overlay, the checks that decide whether pending permissions, recordings,
// generations, entries, sends and playbacks are still current, the repository call
// wrapper, and the removal of owned record files.
// Members used here but declared in other parts of the class:
//   fun render()
//   private fun getUsableSavedVoice(): SavedVoiceSnapshot?
//   private fun hasReusableTextResult(): Boolean
//   private fun isSendPlaybackInProgress(): Boolean
//   private fun pageForTab(tab: ImeVoiceTab): VoicePageState
//   class OwnedRecordFile
//   class PendingPermission
//   class PlaybackDescriptor
//   class ResultSession
//   class SendSession
internal class ImeVoiceCoordinator(
    private val overlayView: ImeVoiceOverlayView,
) {
    private val selectionController = VoiceSelectionController()
    private val audioRecoder = AudioRecoder()
    private var page: VoicePageState = VoicePageState.Hidden
    private var operation: VoiceOperationState = VoiceOperationState.Idle
    private var delaySeconds = 0
    private var entryRefreshing = false
    private var pendingPermission: PendingPermission? = null
    private var permissionSequence = 0L
    private var activeEntryToken = 0L
    private var entrySequence = 0L
    private var activeRecordToken: Long? = null
    private var recordStopHandled = false
    private var activeRecordingVoice: SavedVoiceSnapshot? = null
    private var recordResultSession: ResultSession? = null
    private var textResultSession: ResultSession? = null
    private var sendSession: SendSession? = null
    private var released = false
    private var recordFileOwnerSequence = 0L
    private val recordFileLock = Any()
    private val ownedRecordPaths = mutableMapOf<Long, String>()
    private val recordPathsWithCleanupAttempt = mutableSetOf<String>()

    private fun createHeaderState(tab: ImeVoiceTab): ImeVoiceHeaderView.State {
        val sendPlaybackActive = isSendPlaybackInProgress()
        // Any operation other than idle or a finished recording counts as busy
        val operationBusy = operation != VoiceOperationState.Idle && operation !is VoiceOperationState.RecordReady
        return ImeVoiceHeaderView.State(
            tab = tab,
            delaySeconds = delaySeconds,
            selectedVoice = getUsableSavedVoice(),
            voiceEntryActive = entryRefreshing,
            menuEnabled = operationBusy,
            tabsEnabled = !operationBusy || sendPlaybackActive,
            voiceEntryEnabled = !entryRefreshing && (!operationBusy || sendPlaybackActive),
            textAction = if (hasReusableTextResult()) {
                ImeVoiceHeaderView.TextAction.SEND
            } else {
                ImeVoiceHeaderView.TextAction.GENERATE
            },
        )
    }

    private fun createRecordBodyState(): ImeVoiceRecordBodyView.State {
        return when (val state = operation) {
            VoiceOperationState.Idle -> ImeVoiceRecordBodyView.State.Idle(
                canRetryVoiceSelection = !entryRefreshing && pendingPermission == null && getUsableSavedVoice() != null,
            )

            is VoiceOperationState.Recording -> ImeVoiceRecordBodyView.State.Recording(
                elapsedSeconds = state.elapsedSeconds,
                canCancel = true,
            )

            is VoiceOperationState.Generating -> ImeVoiceRecordBodyView.State.Recording(
                elapsedSeconds = state.recordedDurationSeconds ?: 0,
                canCancel = false,
            )

            is VoiceOperationState.RecordReady -> ImeVoiceRecordBodyView.State.Ready(
                durationSeconds = state.durationSeconds,
                isPlaying = state.isPlaying,
                canSend = true,
                canRegenerate = !entryRefreshing,
            )

            is VoiceOperationState.Sending -> {
                // While sending a voice-tab result, the ready layout stays visible with send and
                // regenerate disabled.
                if (state.sourceTab == ImeVoiceTab.VOICE && recordResultSession != null) {
                    ImeVoiceRecordBodyView.State.Ready(
                        durationSeconds = recordResultSession?.durationSeconds ?: 0,
                        isPlaying = false,
                        canSend = false,
                        canRegenerate = false,
                    )
                } else {
                    ImeVoiceRecordBodyView.State.Idle(canRetryVoiceSelection = false)
                }
            }

            else -> ImeVoiceRecordBodyView.State.Idle(canRetryVoiceSelection = false)
        }
    }

    private fun renderOverlay() {
        val state = when (val operationState = operation) {
            VoiceOperationState.DelaySettings -> ImeVoiceOverlayView.State.DelaySettings(delaySeconds)
            is VoiceOperationState.Generating -> ImeVoiceOverlayView.State.Generating(
                mode = operationState.mode,
                token = operationState.token,
                canCancel = operationState.canCancel,
            )

            is VoiceOperationState.TextResult -> {
                val session = textResultSession
                // A text result whose token no longer matches the stored session hides the overlay
                // rather than showing another session's voice.
                if (session != null && session.token == operationState.token) {
                    ImeVoiceOverlayView.State.TextResult(
                        token = operationState.token,
                        voice = session.voice,
                        elapsedSeconds = operationState.elapsedSeconds,
                        isPlaying = operationState.isPlaying,
                    )
                } else {
                    ImeVoiceOverlayView.State.Hidden
                }
            }

            is VoiceOperationState.Sending -> {
                val session = sendSession
                if (session == null || session.token != operationState.token) {
                    ImeVoiceOverlayView.State.Hidden
                } else when (operationState.phase) {
                    // The guide phase shows no countdown, so remainingSeconds is null.
                    VoiceOperationState.Sending.Phase.GUIDE -> ImeVoiceOverlayView.State.SendGuide(
                        token = operationState.token,
                        remainingSeconds = null,
                    )
                    VoiceOperationState.Sending.Phase.COUNTDOWN -> ImeVoiceOverlayView.State.SendGuide(
                        token = operationState.token,
                        remainingSeconds = session.remainingSeconds,
                    )
                    // During send playback the overlay is hidden.
                    VoiceOperationState.Sending.Phase.PLAYBACK -> ImeVoiceOverlayView.State.Hidden
                }
            }

            else -> ImeVoiceOverlayView.State.Hidden
        }
        overlayView.render(state)
    }

    private fun cancelPendingPermission() {
        if (pendingPermission == null) return
        // Bumping the sequence invalidates every token handed out so far, because
        // isPendingPermissionValid requires token == permissionSequence.
        permissionSequence += 1
        pendingPermission = null
    }

    private fun clearPendingPermission(permissionToken: Long) {
        // A callback carrying a stale token leaves the current pending permission untouched and
        // skips render.
        val permission = pendingPermission ?: return
        if (permission.token == permissionToken) {
            pendingPermission = null
            render()
        }
    }

    /**
     * Returns null and keeps pendingPermission when the token differs or the request is no longer
     * valid. Only a current, valid request is cleared and returned.
     */
    private fun consumePendingPermission(permissionToken: Long): PendingPermission? {
        val permission = pendingPermission ?: return null
        if (permission.token != permissionToken || !isPendingPermissionValid(permission)) {
            return null
        }
        pendingPermission = null
        return permission
    }

    private fun isPendingPermissionValid(
        pending: PendingPermission,
    ): Boolean {
        return !released &&
            pending.token == permissionSequence &&
            pending.entryToken == activeEntryToken &&
            page == VoicePageState.VoiceMain &&
            operation == VoiceOperationState.Idle &&
            pendingPermission == pending
    }

    /**
     * Unlike isPendingPermissionValid, this ignores the permission sequence and which request is
     * stored. It only checks that the page, operation and entry still allow a start.
     */
    private fun isPendingPermissionStartState(
        pending: PendingPermission,
    ): Boolean {
        return !released &&
            page == VoicePageState.VoiceMain &&
            operation == VoiceOperationState.Idle &&
            pending.entryToken == activeEntryToken
    }

    private fun cancelActiveRecording() {
        // Returns early only when there is no active token and the recorder is neither recording
        // nor paused.
        if (activeRecordToken == null && audioRecoder.state != AudioRecoder.RecordState.RECORDING) {
            if (audioRecoder.state != AudioRecoder.RecordState.PAUSED) return
        }
        activeRecordToken = null
        activeRecordingVoice = null
        // Marks the stop as handled so a later stop result for the cancelled recording is ignored.
        recordStopHandled = true
        audioRecoder.cancel()
    }

    private fun isCurrentRecordToken(token: Long): Boolean {
        return !released &&
            activeRecordToken == token &&
            page == VoicePageState.VoiceMain &&
            operation is VoiceOperationState.Recording
    }

    private fun isCurrentGeneration(token: Long, mode: ImeVoiceTab): Boolean {
        val generating = operation as? VoiceOperationState.Generating ?: return false
        return !released &&
            page == pageForTab(mode) &&
            generating.token == token &&
            generating.mode == mode
    }

    /**
     * The token must match both the active entry and the newest entry sequence, so an older
     * refresh is rejected even if it is still active.
     */
    private fun isCurrentEntry(token: Long): Boolean {
        return !released &&
            page != VoicePageState.Hidden &&
            entryRefreshing &&
            token == activeEntryToken &&
            token == entrySequence
    }

    private fun isCurrentSending(
        token: Long,
        phase: VoiceOperationState.Sending.Phase,
    ): Boolean {
        val sending = operation as? VoiceOperationState.Sending ?: return false
        return !released &&
            sending.token == token &&
            sending.phase == phase &&
            sendSession?.token == token
    }

    private fun isPlaybackDescriptorValid(
        descriptor: PlaybackDescriptor,
    ): Boolean {
        // A blank audio path is rejected for every purpose. Each purpose then requires the page,
        // operation and session token that started the playback to still hold.
        if (released || !descriptor.audioPath.isNotBlank()) return false
        return when (descriptor.purpose) {
            PlaybackPurpose.VOICE_PREVIEW -> {
                page == VoicePageState.Selection &&
                    operation == VoiceOperationState.Idle &&
                    descriptor.voiceId != null &&
                    selectionController.previewVoiceId == descriptor.voiceId
            }
            PlaybackPurpose.RECORD_READY -> {
                val ready = operation as? VoiceOperationState.RecordReady
                page == VoicePageState.VoiceMain &&
                    ready?.token == descriptor.token &&
                    recordResultSession?.token == descriptor.token
            }
            PlaybackPurpose.TEXT_RESULT -> {
                val result = operation as? VoiceOperationState.TextResult
                page == VoicePageState.TextMain &&
                    result?.token == descriptor.token &&
                    textResultSession?.token == descriptor.token
            }
            PlaybackPurpose.SEND_PLAYBACK -> {
                val sending = operation as? VoiceOperationState.Sending
                sending != null &&
                    sending.token == descriptor.token &&
                    sending.phase == VoiceOperationState.Sending.Phase.PLAYBACK &&
                    sendSession?.token == descriptor.token
            }
        }
    }

    /**
     * Cancellation is rethrown so a cancelled caller is never turned into an ApiErrorResponse. Any
     * other throwable becomes an error response. ensureActive then throws if the coroutine was
     * cancelled while block ran, so a late result is dropped instead of returned.
     */
    private suspend fun <T> executeRepository(
        block: suspend () -> ApiResponse<T>,
    ): ApiResponse<T> {
        val response = try {
            block()
        } catch (cancellation: CancellationException) {
            throw cancellation
        } catch (exception: Throwable) {
            ApiErrorResponse(exception)
        }
        currentCoroutineContext().ensureActive()
        return response
    }

    private fun registerOwnedRecordFile(path: String): OwnedRecordFile {
        // The owner token is taken from the sequence before entering the lock. Only the map write
        // is guarded.
        val ownedRecord = OwnedRecordFile(
            ownerToken = ++recordFileOwnerSequence,
            path = path,
        )
        synchronized(recordFileLock) {
            ownedRecordPaths[ownedRecord.ownerToken] = ownedRecord.path
        }
        return ownedRecord
    }

    private fun deleteOwnedRecordFile(ownedRecord: OwnedRecordFile) {
        // Deletes only when this owner token still maps to the same path and the path has had no
        // earlier cleanup attempt. A second owner of the same path, or a repeat call, removes its
        // mapping but never deletes the file again.
        val shouldDelete = synchronized(recordFileLock) {
            val ownerMatched = ownedRecordPaths[ownedRecord.ownerToken] == ownedRecord.path
            val shouldDelete = ownerMatched && recordPathsWithCleanupAttempt.add(ownedRecord.path)
            ownedRecordPaths -= ownedRecord.ownerToken
            shouldDelete
        }
        if (!shouldDelete) return
        // A failed or throwing delete is only logged, so cleanup never propagates an error to the
        // caller.
        runCatching {
            val recordFile = File(ownedRecord.path)
            if (recordFile.exists() && !recordFile.delete()) {
                Logger.t("ImeVoiceCoordinator").e("删除录音临时文件失败")
            }
        }.onFailure { throwable ->
            Logger.t("ImeVoiceCoordinator").e("删除录音临时文件异常: ${throwable.message}")
        }
    }

    private enum class PlaybackPurpose {
        VOICE_PREVIEW,
        TEXT_RESULT,
        RECORD_READY,
        SEND_PLAYBACK,
    }
}
