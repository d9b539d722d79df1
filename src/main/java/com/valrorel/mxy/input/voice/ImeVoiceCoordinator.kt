/*
 * Runs the voice-changing keyboard panel. It moves between a text page, a recording page and a
 * voice selection page, and drives one operation at a time (recording, generating, showing a
 * result, choosing a send delay, sending) through the page and operation fields. User taps arrive
 * through the view listeners and recorder and player events through their listeners, while network
 * work runs through the Host's suspend calls on background coroutines whose results come back on
 * the main thread. Every asynchronous path carries a sequence token (entry, permission, record,
 * operation, send or playback), and its result is dropped once that token no longer matches the
 * current state. After each state change, render() rebuilds every view state from the fields, so
 * fields must be set before render is called; release() ends everything and bumps the counters so
 * late callbacks are ignored.
 */
package com.valrorel.mxy.input.voice

import android.content.Context
import android.media.AudioManager
import android.os.SystemClock
import android.view.View
import androidx.core.view.isVisible
import com.drasalio.android.base.entity.ApiEmptyBodyResponse
import com.drasalio.android.base.entity.ApiErrorResponse
import com.drasalio.android.base.entity.ApiFailedResponse
import com.drasalio.android.base.entity.ApiResponse
import com.drasalio.android.base.entity.ApiSuccessResponse
import com.drasalio.android.base.utils.SpUtils
import com.valrorel.mxy.AppSettingHelper
import com.valrorel.mxy.R
import com.valrorel.mxy.constant.UserCache
import com.valrorel.mxy.entity.AccountBean
import com.valrorel.mxy.entity.UploadBean
import com.valrorel.mxy.entity.VoiceBean
import com.valrorel.mxy.entity.VoiceCardBean
import com.valrorel.mxy.entity.request.ExtraParams
import com.valrorel.mxy.input.KeyBoardRepository
import com.valrorel.mxy.input.keyboard.ImeVoiceHeaderView
import com.valrorel.mxy.input.keyboard.ImeVoiceOverlayView
import com.valrorel.mxy.input.keyboard.ImeVoiceRecordBodyView
import com.valrorel.mxy.input.keyboard.ImeVoiceSelectionPageView
import com.valrorel.mxy.utils.AudioPlayer
import com.valrorel.mxy.utils.AudioRecoder
import com.valrorel.mxy.utils.VoiceCountdownPlayer
import com.orhanobut.logger.Logger
import java.io.File
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.async
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.supervisorScope
import kotlinx.coroutines.withContext
import kotlinx.coroutines.yield

/**
 * 音色页面协调器。
 *
 * Coordinates the voice keyboard's pages, selection, playback, record permission and recording.
 * Its many sequence tokens let late callbacks be matched to the request that caused them, so stale
 * ones are ignored.
 *
 * Drives the voice keyboard's recording, generation and playback. Each async step carries a token
 * from operationSequence, so a result is applied only while its token still matches the current
 * operation.
 */
class ImeVoiceCoordinator(
    private val appContext: Context,
    private val scope: CoroutineScope,
    internal val repository: KeyBoardRepository,
    private val selectionController: VoiceSelectionController,
    private val sceneBackgroundView: View,
    private val sceneOverlayView: View,
    private val recordBodyBackdropView: View,
    private val headerView: ImeVoiceHeaderView,
    private val recordBodyView: ImeVoiceRecordBodyView,
    private val selectionPageView: ImeVoiceSelectionPageView,
    private val overlayView: ImeVoiceOverlayView,
    internal val host: Host
) {

    /**
     * Services the coordinator needs from the keyboard service: chrome and menu rendering, toasts,
     * analytics events, navigation to the VIP and tutorial pages, the record permission request
     * and the two generation calls. The suspend generation methods are invoked from a
     * Dispatchers.IO coroutine in startGeneration, and their ApiResponse is handed back on the
     * main dispatcher.
     */
    interface Host {
        fun publishVoiceUserInfo(account: AccountBean)
        fun setVoiceMenuSelected(selected: Boolean)
        fun renderVoiceChrome(
            menuVisible: Boolean,
            candidateVisible: Boolean,
            inputVisible: Boolean,
        )

        fun setVoiceChromeAttachedToHeader(attached: Boolean)
        fun resetImeDecoderAndCandidates()
        fun closeVoiceToStandardIme()
        fun showImeToast(content: CharSequence)
        fun sendVoiceEvent(eventName: String, extraParams: ExtraParams? = null)
        fun openKeyboardVipPage(message: CharSequence)
        fun openVoiceTutorial()
        /**
         * Returns at once with how the request proceeded. For ForegroundRequestStarted the grant
         * arrives later through onForegroundResult with the same permissionToken, and
         * handleForegroundPermissionResult drops it unless that token is still the pending one.
         */
        fun requestRecordPermission(
            permissionToken: Long,
            onForegroundResult: (Long, Boolean) -> Unit,
        ): RecordPermissionResult
        suspend fun generateTextVoice(content: String?, voiceId: Int): ApiResponse<UploadBean>
        suspend fun generateRecordVoice(audioFile: File, targetVoiceId: Int): ApiResponse<UploadBean>
    }

    private companion object {
        const val TAG = "ImeVoiceCoordinator"
        const val ONE_SECOND_MS = 1_000L
        const val GENERATE_CANCEL_DELAY_MS = 5_000L
        const val DEFAULT_DELAY_SECONDS = 3
        const val NO_SEND_DELAY_SECONDS = 0
        /**
         * Send delays, in seconds, treated as supported. The zero entry matches
         * NO_SEND_DELAY_SECONDS.
         * Any other value is rejected by selectDelay.
         */
        val SUPPORTED_DELAY_SECONDS = setOf(0, 2, 3, 5, 10)
        const val VIP_FLAG = 1
        const val TYPE_TEXT = 1
        const val TYPE_VOICE = 2
        const val LOW_VOLUME_HINT_DURATION_MS = 3_000L
        const val LOW_VOLUME_RATIO = 0.3f
        const val EVENT_VOICE_MODE = "语音变声"
        const val EVENT_TEXT_MODE = "文字变声"
        const val EVENT_PLAY = "播放"
        const val EVENT_PAUSE = "暂停"
        const val MESSAGE_FREE_TIMES_EXHAUSTED = "免费次数已用完"
        const val MESSAGE_ENTER_TEXT = "请输入文字"
        const val MESSAGE_SELECT_VOICE = "请选择音色"
        const val MESSAGE_TEXT_CHANGED = "输入内容已变化，请重新生成"
        const val MESSAGE_EMPTY_GENERATION = "生成结果为空"
        const val MESSAGE_GENERATE_FAILED = "服务繁忙，请稍候重试"
        const val MESSAGE_RECORDING_BLOCKED = "正在录音无法操作"
        const val MESSAGE_GENERATING_BLOCKED = "正在生成音色，暂时无法操作"
        const val MESSAGE_TEXT_RESULT_BLOCKED = "请先处理当前生成结果"
        const val MESSAGE_RECORD_PERMISSION_FAILED = "录音权限申请失败"
        const val MESSAGE_RECORD_PERMISSION_PENDING = "正在申请录音权限，请稍后"
        const val MESSAGE_RECORD_FAILED = "录音失败，请重试"
        const val MESSAGE_VOICE_LOADING = "音色加载中，请稍后"
        const val MESSAGE_RECORD_BLOCKED_WHILE_SENDING = "正在发送语音，暂时无法录音"
        const val MESSAGE_PREVIEW_BLOCKED_WHILE_SENDING = "正在发送语音，暂时无法试听"
        const val MESSAGE_VOICE_LIST_FAILED = "音色加载失败，请稍后重试"
        const val MESSAGE_OPEN_MEMBER = "请先开通会员"
        const val MESSAGE_AUDIO_LOADING = "音频加载中，请稍后"
        const val MESSAGE_AUDIO_PATH_EMPTY = "音频路径为空，请重试"
        const val MESSAGE_PLAY_FAILED = "音频播放失败，请重试"
        const val MESSAGE_SAVE_FAILED = "保存失败，请重试"
        const val MESSAGE_SEND_FAILED = "音频发送失败，请重试"
        const val MESSAGE_NO_VOICE = "暂无可用音色"
        const val MESSAGE_PREVIEW_FAILED = "音色试听失败，请重试"
        const val MESSAGE_REPEAT_SEND_BLOCKED = "正在发送语音，请勿重复操作"
        const val MESSAGE_DELAY_SETTINGS_BLOCKED = "请先完成发送延迟设置"
        const val MESSAGE_OPERATION_BLOCKED = "当前状态暂时无法操作"
        const val MESSAGE_OPERATION_BLOCKED_WHILE_SENDING = "正在发送语音，暂时无法操作"
    }

    private val applicationContext = appContext.applicationContext
    /**
     * One player serves voice previews, text results, recorded results and send playback.
     * activePlayback and pendingPlayback record which purpose and token currently own it, and
     * every player callback is checked against them.
     */
    private val audioPlayer = AudioPlayer()
    private val audioRecoder = AudioRecoder()
    private val voiceCountdownPlayer = VoiceCountdownPlayer(applicationContext)

    /**
     * The screen being shown; Hidden means the panel is inactive. Only the coordinator sets it,
     * and render() derives every view's visibility from it.
     */
    internal var page: VoicePageState = VoicePageState.Hidden
        private set
    /**
     * The single action in progress. Most click handlers require Idle (or RecordReady on the voice
     * page) and show a blocked toast otherwise. States that carry a token tie player and overlay
     * callbacks to the operation that created them.
     */
    private var operation: VoiceOperationState = VoiceOperationState.Idle
    /**
     * Chosen send delay in seconds, read from storage here and again in openPanel. startSending
     * copies it into the SendSession, so a later change does not alter a countdown already
     * running.
     */
    private var delaySeconds: Int = readNormalizedDelaySeconds()
    /**
     * Voice catalog from the latest successful entry refresh; the selection page and the
     * saved-voice checks both read it.
     */
    private var categories: List<VoiceBean> = emptyList()
    /**
     * Latest generated audio for each tab. These outlive the TextResult or RecordReady operation,
     * so the header can resend a text result and a cancelled or finished send can restore the
     * result view.
     */
    private var textResultSession: ResultSession? = null
    private var recordResultSession: ResultSession? = null
    /**
     * Counter for voice preview tokens only; the other playback purposes reuse their operation or
     * send token.
     */
    private var playbackSequence: Long = 0L
    private var activePlayback: PlaybackDescriptor? = null
    /**
     * Descriptor queued by requestPlayback but not yet handed to the player. It waits one yield
     * inside pendingPlaybackStartJob and is checked again before it starts.
     */
    private var pendingPlayback: PlaybackDescriptor? = null
    private var pendingPlaybackStartJob: Job? = null

    /**
     * Non-null while a recording started by startRecording is live. Recorder callbacks compare
     * against it, and it is cleared when the recording completes, fails or is cancelled.
     */
    private var activeRecordToken: Long? = null
    /**
     * Voice captured when permission was requested; handleRecordCompleted generates with this
     * snapshot rather than reading the saved voice again.
     */
    private var activeRecordingVoice: SavedVoiceSnapshot? = null
    /**
     * RecordReady state set aside while the delay settings overlay or the selection page replaces
     * the operation, with isPlaying forced to false. restoreRecordReadyAfterTransientPage brings
     * it back if it is still valid.
     */
    private var recordReadyBeforeTransientPage: VoiceOperationState.RecordReady? = null
    // 记录是否成功加载过音色目录。
    private var hasSuccessfulCatalog: Boolean = false
    // 记录最近一次目录加载失败的提示。
    private var catalogErrorMessage: String? = null

    /**
     * Increments for each recording started; the value becomes activeRecordToken.
     */
    private var recordSequence: Long = 0L
    /**
     * Set once a recording's outcome has been processed. A completion followed by an error
     * callback, or a stop followed by the failure check, is then handled only once.
     */
    private var recordStopHandled: Boolean = false

    /**
     * The running generation request; cancelCurrentGeneration and release cancel it.
     */
    private var generateJob: Job? = null

    private var refreshJob: Job? = null
    /**
     * entrySequence counts entry refreshes, and activeEntryToken is the one whose result may still
     * be merged (0 when none). entryRefreshing blocks generation, recording, selection and retry
     * until mergeEntryResponses clears it.
     */
    private var entrySequence: Long = 0L
    private var activeEntryToken: Long = 0L
    private var entryRefreshing: Boolean = false
    /**
     * Bumped when a post-generation user refresh starts or is cancelled, and in release. The token
     * is handed to applyUserRefresh together with the result.
     */
    internal var userRefreshSequence: Long = 0L

    private var postGenerateUserRefreshJob: Job? = null
    /**
     * permissionSequence supplies permission tokens and is bumped on cancel, so late results no
     * longer match. pendingPermission is non-null while a request is outstanding, which blocks
     * requestRecording.
     */
    private var permissionSequence: Long = 0L
    private var pendingPermission: PendingPermission? = null
    /**
     * Whether the previewed voice card shows as playing on the selection page;
     * updatePlaybackVisual changes it only while that page is shown.
     */
    private var selectionPreviewPlaying: Boolean = false
    /**
     * Result state that finishSending computed while the selection page was on top;
     * returnFromSelection restores it if the result is still valid.
     */
    private var selectionReturnOperation: VoiceOperationState? = null
    /**
     * True only while clearTextDraftAndReusableResult clears the header. The text change callback
     * this triggers then records the text without cancelling work or discarding results.
     */
    private var suppressTextChangeInvalidation: Boolean = false
    /**
     * Source of tokens for Generating, TextResult and RecordReady. cancelCurrentGeneration and
     * release bump it, so a response already in flight fails isCurrentGeneration.
     */
    private var operationSequence: Long = 0L
    private var sendSession: SendSession? = null
    /**
     * sendSequence supplies send tokens and is bumped on cancel, finish and release. Countdown
     * callbacks for a send that has ended then fail isCurrentSending.
     */
    private var sendSequence: Long = 0L
    private var sendCountdownJob: Job? = null
    /**
     * Category of the saved voice as resolved by the last catalog validation, falling back to the
     * page's selected category after a save. The selection page opens on it first.
     */
    private var savedCategoryName: String? = null
    /**
     * Mirrors the record body's low-volume hint; lowVolumeJob hides the hint after a delay.
     */
    private var lowVolumeHintVisible: Boolean = false
    private var lowVolumeJob: Job? = null
    /**
     * Timer that makes a Generating state cancellable after five seconds. It is cancelled when the
     * response arrives or the generation is cancelled.
     */
    private var generateCancelDelayJob: Job? = null
    // 会员登录态跟随账号缓存刷新。
    internal var memberState: VoiceMemberState = resolveMemberState(UserCache.accountBean)
    /**
     * Main tab the selection page was opened from; the selection page returns to it on save or
     * close.
     */
    private var selectionSourceTab: ImeVoiceTab = ImeVoiceTab.VOICE
    /**
     * Last header text seen, so repeated change callbacks with the same text are ignored.
     */
    private var lastHeaderText: String? = headerView.getText()
    /**
     * Lock for the two collections below. They are touched on the main thread and also from job
     * completion handlers, which can run on other threads.
     */
    private val recordFileLock = Any()
    /**
     * Maps each owner token to the record file that owner may delete; an entry is removed when
     * deletion is attempted for that owner.
     */
    private val ownedRecordPaths = mutableMapOf<Long, String>()
    /**
     * Paths already given a deletion attempt, so a path registered by two owners is deleted only
     * once.
     */
    private val recordPathsWithCleanupAttempt = linkedSetOf<String>()
    private var recordFileOwnerSequence: Long = 0L

    /**
     * Set once by release(). The panel methods then return early and inputMode stays INACTIVE;
     * there is no way back to an active state.
     */
    var released = false
        private set

    /**
     * Listeners are bound before the first render. With page Hidden, that render hides every voice
     * view and clears the menu selection.
     */
    init {
        bindViewListeners()
        bindRecorderListener()
        bindPlayerListeners()
        render()
    }

    /**
     * TEXT only on the text page while idle or while a send is playing back; INACTIVE when hidden;
     * BLOCKED in every other case. The keyboard-facing edit methods below route keys to the header
     * only in TEXT mode.
     */
    val inputMode: VoiceInputMode
        get() = when {
            page == VoicePageState.Hidden -> VoiceInputMode.INACTIVE
            page == VoicePageState.TextMain &&
                (operation == VoiceOperationState.Idle || isSendPlaybackInProgress()) ->
                VoiceInputMode.TEXT
            else -> VoiceInputMode.BLOCKED
        }

    val isActive: Boolean
        get() = page != VoicePageState.Hidden

    val textLength: Int
        get() = if (inputMode == VoiceInputMode.TEXT) headerView.getTextLength() else 0

    /**
     * When the panel is already shown this only re-renders. Otherwise it reloads the delay, saved
     * voice and member state, picks the page, and starts the entry refresh; the entryRefreshing
     * flag set there keeps most actions blocked until mergeEntryResponses clears it.
     */
    fun openPanel() {
        if (released) return
        if (page != VoicePageState.Hidden) {
            render()
            return
        }

        delaySeconds = readNormalizedDelaySeconds()
        selectionController.restoreSavedVoice()
        memberState = resolveMemberState(UserCache.accountBean)

        // onPanelHidden leaves a Sending operation running, so reopening lands on the page of the
        // tab the send came from instead of resetting to Idle.
        val sending = operation as? VoiceOperationState.Sending
        if (sending != null) {
            page = pageForTab(sending.sourceTab)
        } else {
            operation = VoiceOperationState.Idle
            page = VoicePageState.VoiceMain
        }
        startEntryRefresh()
    }

    fun onPanelShown() {
        if (released || page == VoicePageState.Hidden) return
        render()
    }

    /**
     * Tears down everything tied to the visible panel: the entry refresh, permission request,
     * selection, text draft and low-volume hint. A Sending operation is kept so its countdown or
     * playback can end through finishSending. Otherwise generation, recording, playback and both
     * results are dropped.
     */
    fun onPanelHidden() {
        if (released || page == VoicePageState.Hidden) return

        invalidateEntryRefresh()
        cancelPendingPermission()
        selectionController.cancelSelection()
        clearTextDraftAndReusableResult()
        cancelLowVolumeHint()
        recordReadyBeforeTransientPage = null
        selectionReturnOperation = null
        if (operation !is VoiceOperationState.Sending) {
            cancelCurrentGeneration(reportUserCancel = false)
            cancelActiveRecording()
            stopPlaybackUnlessSending()
            textResultSession = null
            recordResultSession = null
            operation = VoiceOperationState.Idle
        }
        page = VoicePageState.Hidden
        render()
    }

    fun renderCurrentState() {
        if (released) return
        render()
    }

    /**
     * Bumps every sequence counter before cancelling jobs, so any coroutine or callback already
     * past its cancellation point fails its token check. Players and recorder are released,
     * listeners detached and a final render hides the panel; a second call returns at once.
     */
    fun release() {
        if (released) return
        released = true

        entrySequence += 1L
        operationSequence += 1L
        permissionSequence += 1L
        sendSequence += 1L
        userRefreshSequence += 1L
        activeEntryToken = 0L
        entryRefreshing = false
        pendingPermission = null
        refreshJob?.cancel()
        refreshJob = null
        generateCancelDelayJob?.cancel()
        generateCancelDelayJob = null
        postGenerateUserRefreshJob?.cancel()
        postGenerateUserRefreshJob = null
        sendCountdownJob?.cancel()
        sendCountdownJob = null
        lowVolumeJob?.cancel()
        lowVolumeJob = null
        cancelPendingPlaybackStart()
        generateJob?.cancel()
        generateJob = null
        cancelActiveRecording()
        activePlayback = null
        pendingPlayback = null
        voiceCountdownPlayer.release()
        audioPlayer.release()
        audioRecoder.release()
        selectionController.cancelSelection()
        textResultSession = null
        recordResultSession = null
        sendSession = null
        recordReadyBeforeTransientPage = null
        selectionReturnOperation = null
        lowVolumeHintVisible = false
        operation = VoiceOperationState.Idle
        page = VoicePageState.Hidden

        headerView.setListener(null)
        recordBodyView.setListener(null)
        selectionPageView.setListener(null)
        overlayView.setListener(null)
        render()
    }

    /**
     * Edits reach the header only in TEXT mode; in BLOCKED or INACTIVE mode they are dropped.
     */
    fun commitText(content: CharSequence, appendTrailingSpaceIfFits: Boolean = false) {
        if (inputMode == VoiceInputMode.TEXT) {
            headerView.commitText(content, appendTrailingSpaceIfFits)
        }
    }

    fun setComposingText(content: CharSequence) {
        if (inputMode == VoiceInputMode.TEXT) {
            headerView.setComposingText(content)
        }
    }

    /**
     * Unlike the other edit methods, this also runs in BLOCKED mode, so leftover composing text is
     * cleared on any visible page.
     */
    fun clearComposingText() {
        if (inputMode != VoiceInputMode.INACTIVE) {
            headerView.clearComposingText()
        }
    }

    fun clearText() {
        if (inputMode == VoiceInputMode.TEXT) {
            headerView.clearText()
        }
    }

    fun deleteText() {
        if (inputMode == VoiceInputMode.TEXT) {
            headerView.deleteText()
        }
    }

    /**
     * Picks the toast showBlockedInteraction shows while a send is active; for every other
     * operation the message depends on the operation alone.
     */
    private enum class BlockedInteraction {
        GENERAL,
        RECORD,
        PREVIEW,
        SEND
    }

    /**
     * Typing while a text generation runs cancels it without an analytics event, since
     * finishGenerationSuccess would reject a result whose source text differs. Otherwise a
     * reusable text result is discarded because its sourceText no longer matches the header.
     */
    private fun handleHeaderTextChanged(text: String) {
        if (suppressTextChangeInvalidation) {
            lastHeaderText = text
            return
        }
        if (text == lastHeaderText) return
        lastHeaderText = text
        if ((operation as? VoiceOperationState.Generating)?.mode == ImeVoiceTab.TEXT) {
            cancelCurrentGeneration(reportUserCancel = false)
            return
        }
        if (page != VoicePageState.Hidden) {
            discardReusableTextResult(renderAfterChange = true)
        }
    }

    /**
     * Routes every view callback into the coordinator. Overlay callbacks carry the operation token
     * the overlay was rendered with, so taps on an overlay drawn for an older operation are
     * ignored.
     */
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

            // Closing is accepted from either main page whatever the operation is; on the
            // selection page this listener does nothing.
            override fun onCloseClick() {
                if (!released && currentMainTab() != null) {
                    host.closeVoiceToStandardIme()
                }
            }

            override fun onChangeVoiceClick() = openSelectionPage()

            override fun onGenerateTextClick(text: String) = generateFromText(text)

            override fun onSendTextResultClick() = sendReusableTextResultFromHeader()

            override fun onTextInputTouch() {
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

            // Cancel counts only for the generation the overlay was drawn for, and only after the
            // five-second timer has set canCancel.
            override fun onGeneratingCancelClick(operationToken: Long) {
                val current = operation as? VoiceOperationState.Generating ?: return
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

    /**
     * Both the ERROR state and onError lead to handleRecordFailure; recordStopHandled turns the
     * second of them into a no-op.
     */
    private fun bindRecorderListener() {
        audioRecoder.setOnRecordStateListener(object : AudioRecoder.OnRecordStateListener {
            override fun onStateChanged(state: AudioRecoder.RecordState) {
                if (state == AudioRecoder.RecordState.ERROR) {
                    handleRecordFailure("录音失败，请重试", null)
                }
            }

            override fun onCompleted(filePath: String) = handleRecordCompleted(filePath)

            // Progress is kept in whole seconds and rendered only when the second changes. Updates
            // at 1200 ms and 1900 ms both give 1, so only the first renders.
            override fun onDurationUpdate(durationMs: Long) {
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

    /**
     * Each player callback first checks that activePlayback is still valid for the current state.
     * Events from a playback whose page or operation has moved on change nothing.
     */
    private fun bindPlayerListeners() {
        audioPlayer.setOnStateChangedListener(object : AudioPlayer.OnStateChangedListener {
            override fun onStateChanged(state: AudioPlayer.PlaybackState) {
                val descriptor = activePlayback ?: return
                if (!isPlaybackDescriptorValid(descriptor)) return
                when (state) {
                    // PREPARING is shown as playing, so the button offers pause while the audio
                    // loads.
                    AudioPlayer.PlaybackState.PREPARING,
                    AudioPlayer.PlaybackState.PLAYING -> {
                        updatePlaybackVisual(descriptor, isPlaying = true)
                        updateTextResultProgress(descriptor, audioPlayer.getCurrentPosition(), audioPlayer.getDuration())
                    }
                    AudioPlayer.PlaybackState.PAUSED -> {
                        updateTextResultProgress(descriptor, audioPlayer.getCurrentPosition(), audioPlayer.getDuration())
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

    /**
     * Blocked taps show a toast only on a main page. A switch clears the pending permission, any
     * recorded result, the text draft and any text result, so neither result carries over to the
     * other tab; the decoder is reset before the new page renders.
     */
    private fun handleTabClick(tab: ImeVoiceTab) {
        if (!canHandleTabSwitch()) {
            if (currentMainTab() != null) {
                showBlockedInteraction(BlockedInteraction.GENERAL)
            }
            return
        }
        val from = currentMainTab() ?: return
        if (from == tab) return

        cancelPendingPermission()
        discardRecordReadyForTabSwitch()
        recordResultSession = null
        clearTextDraftAndReusableResult()
        host.resetImeDecoderAndCandidates()
        page = pageForTab(tab)
        render()
    }

    /**
     * RecordReady is set aside before DelaySettings replaces the operation, and selectDelay
     * restores it.
     */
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

    /**
     * Ignores taps unless the delay overlay is open and the value is supported. A failure to
     * persist is logged, but the new value still applies in memory; the operation returns to the
     * preserved RecordReady or to Idle.
     */
    private fun selectDelay(seconds: Int) {
        if (operation != VoiceOperationState.DelaySettings) return
        if (seconds !in SUPPORTED_DELAY_SECONDS) return
        delaySeconds = seconds
        runCatching {
            SpUtils.putInt("delay_seconds", delaySeconds)
        }.onFailure {
            Logger.t("ImeVoiceCoordinator").e("保存发送延迟失败: ${it.message}")
        }
        host.sendVoiceEvent(
            "mi_voice_keyboard_delayTime_click",
            ExtraParams(targetID = seconds.toString())
        )
        operation = restoreRecordReadyAfterTransientPage(currentMainTab())
        recordReadyBeforeTransientPage = null
        render()
    }

    /**
     * Stops the result's playback and low-volume hint before storing a non-playing copy; any other
     * operation clears the stored copy.
     */
    private fun preserveRecordReadyForTransientPage() {
        val current = operation as? VoiceOperationState.RecordReady
        if (current == null) {
            recordReadyBeforeTransientPage = null
            return
        }
        stopPlaybackUnlessSending()
        cancelLowVolumeHint()
        recordReadyBeforeTransientPage = current.copy(isPlaying = false)
    }

    /**
     * Returns the saved RecordReady only for the voice tab, and only while recordResultSession
     * still has its token and the saved voice is the one it was made with. Example: saving a
     * different voice on the selection page fails the last check, so the session is dropped and
     * Idle is returned. Callers clear recordReadyBeforeTransientPage themselves.
     */
    private fun restoreRecordReadyAfterTransientPage(targetTab: ImeVoiceTab?): VoiceOperationState {
        val preserved = recordReadyBeforeTransientPage ?: return VoiceOperationState.Idle
        if (
            targetTab != ImeVoiceTab.VOICE ||
            recordResultSession?.token != preserved.token ||
            recordResultSession?.voice?.id != selectionController.savedVoice?.id
        ) {
            recordResultSession = null
            return VoiceOperationState.Idle
        }
        return preserved.copy(isPlaying = false)
    }

    /**
     * Allowed from a main page while idle or showing a recorded result, or while a send plays
     * back, but not during the entry refresh. The initial category is savedCategoryName, else the
     * category that holds the saved voice, else the first category.
     */
    private fun openSelectionPage() {
        if (!canOpenSelectionPage() || entryRefreshing) {
            if (currentMainTab() != null) {
                showBlockedInteraction(BlockedInteraction.GENERAL)
            }
            return
        }
        val from = currentMainTab() ?: return
        cancelPendingPermission()
        // Cleared on entry because only finishSending, running while this page is open, fills it.
        selectionReturnOperation = null
        if (isSendPlaybackInProgress()) {
            // A send playback keeps running; it is neither paused nor kept as a reusable ready state.
            recordReadyBeforeTransientPage = null
        } else {
            preserveRecordReadyForTransientPage()
            operation = VoiceOperationState.Idle
        }
        selectionSourceTab = from
        val categoryName = savedCategoryName
            ?: findCategoryNameForVoice(selectionController.savedVoice?.id)
            ?: categories.firstOrNull()?.safeCategoryName()
        selectionController.beginSelection(categoryName)
        selectionPreviewPlaying = false
        page = VoicePageState.Selection
        render()
    }

    /**
     * For a tab switch, playback stops unless a send owns it, and a RecordReady result is
     * discarded along with its session.
     */
    private fun discardRecordReadyForTabSwitch() {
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
     * The flag makes the header's text change callback, triggered by clearText, only record the
     * new text; finally resets the flag even if clearing throws. The text result is then discarded
     * explicitly without rendering.
     */
    private fun clearTextDraftAndReusableResult() {
        suppressTextChangeInvalidation = true
        try {
            headerView.clearText()
            lastHeaderText = headerView.getText()
        } finally {
            suppressTextChangeInvalidation = false
        }
        discardReusableTextResult(renderAfterChange = false)
    }

    /**
     * Stops this result's playback and drops the session. The operation returns to Idle only when
     * it shows this same result token.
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
     * Both results were generated with the previous voice, so a voice change drops them, their
     * playback and any saved return states.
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
     * Touches the player only when this text result owns the pending or active playback; other
     * purposes keep playing.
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

    /**
     * Same as stopTextResultPlaybackIfNeeded, but for the recorded result.
     */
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

    /**
     * Stops any preview before changing the category, so no card keeps a playing state.
     */
    private fun selectCategory(category: VoiceBean) {
        if (!canHandleSelectionAction()) return
        stopVoicePreview()
        selectionController.selectCategory(category.safeCategoryName())
        render()
    }

    /**
     * Marks the voice as pending, then acts as a play toggle. While a send plays back, the player
     * stays with the send and the preview is refused. Tapping the card that owns the player pauses
     * or resumes it; tapping one still loading shows a toast; any other card starts a new preview
     * with a fresh playbackSequence token.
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
        if (activeVoice?.purpose == PlaybackPurpose.VOICE_PREVIEW && activeVoice.voiceId == voice.id) {
            when (audioPlayer.getState()) {
                AudioPlayer.PlaybackState.PLAYING -> {
                    host.sendVoiceEvent(
                        "mi_voice_keyboard_soundPreview_click",
                        ExtraParams(click_type = "暂停", voiceName = voice.safeName())
                    )
                    audioPlayer.pause()
                }
                AudioPlayer.PlaybackState.PAUSED -> {
                    host.sendVoiceEvent(
                        "mi_voice_keyboard_soundPreview_click",
                        ExtraParams(click_type = "播放", voiceName = voice.safeName())
                    )
                    audioPlayer.resume()
                }
                AudioPlayer.PlaybackState.PREPARING -> host.showImeToast("音频加载中，请稍后")
                else -> Unit
            }
            render()
            return
        }
        // A tap on the card whose preview is queued but not yet started only shows a toast, so the
        // queued start is not restarted.
        if (pendingPlayback?.purpose == PlaybackPurpose.VOICE_PREVIEW &&
            pendingPlayback?.voiceId == voice.id
        ) {
            host.showImeToast("音频加载中，请稍后")
            return
        }

        val audioUrl = voice.safeAudioUrl()
        host.sendVoiceEvent(
            "mi_voice_keyboard_soundPreview_click",
            ExtraParams(click_type = "播放", voiceName = voice.safeName())
        )
        // A blank audio URL clears the preview and shows a toast after the play event has been
        // reported.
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

    /**
     * Requires a pending voice. The saved voice id before and after savePending decides whether
     * generated results are discarded. savedCategoryName takes the category selected on the page,
     * read before the save, and revalidateSavedVoiceAgainstCatalog then replaces it once a catalog
     * has loaded.
     */
    private fun saveSelection() {
        if (!canHandleSelectionAction()) return
        val pending = selectionController.pendingVoice
        if (pending == null) {
            host.showImeToast("请选择音色")
            return
        }
        stopVoicePreview()
        val previousSavedVoiceId = selectionController.savedVoice?.id
        val previousSavedCategoryName = selectionController.selectedCategoryName
        val saved = selectionController.savePending()
        if (saved == null) {
            host.showImeToast("保存失败，请重试")
            render()
            return
        }
        val savedVoiceChanged = previousSavedVoiceId != saved.id
        if (savedVoiceChanged) {
            discardGeneratedResultsForSavedVoiceChange()
        }
        savedCategoryName = previousSavedCategoryName
        selectionController.cancelSelection()
        revalidateSavedVoiceAgainstCatalog()
        returnFromSelection()
    }

    /**
     * Leaves without saving, but still revalidates the saved voice against the catalog and returns
     * through the same path as saveSelection.
     */
    private fun closeSelectionPage() {
        if (!canHandleSelectionAction()) return
        stopVoicePreview()
        selectionController.cancelSelection()
        revalidateSavedVoiceAgainstCatalog()
        returnFromSelection()
    }

    /**
     * Switches back to the source tab's page with the operation resolved for it, then clears both
     * saved return states so they cannot be restored twice.
     */
    private fun returnFromSelection() {
        val targetOperation = resolveOperationAfterSelection()

        page = pageForTab(selectionSourceTab)
        operation = targetOperation
        recordReadyBeforeTransientPage = null
        selectionReturnOperation = null
        render()
    }

    /**
     * Order of priority: a running send playback keeps its operation; then the result
     * finishSending saved for this page; then the RecordReady set aside when the page opened;
     * otherwise Idle.
     */
    private fun resolveOperationAfterSelection(): VoiceOperationState {
        if (isSendPlaybackInProgress()) return operation
        val restoredOperation = restoreSelectionReturnOperation()
        if (restoredOperation != null) return restoredOperation
        return restoreRecordReadyAfterTransientPage(selectionSourceTab)
    }

    // Restores the result state saved before the selection page, with its playback reset.
    private fun restoreSelectionReturnOperation(): VoiceOperationState? {
        // A text snapshot returns only to the text tab, and only while its session is still
        // reusable (header text and saved voice unchanged). A record snapshot returns only to the
        // voice tab while its session matches the saved voice.
        return when (val snapshot = selectionReturnOperation) {
            is VoiceOperationState.TextResult -> {
                val session = textResultSession
                if (selectionSourceTab == ImeVoiceTab.TEXT &&
                    session?.token == snapshot.token &&
                    isReusableTextResult(session)
                ) {
                    snapshot.copy(elapsedSeconds = 0, isPlaying = false)
                } else {
                    null
                }
            }
            is VoiceOperationState.RecordReady -> {
                val session = recordResultSession
                val saved = selectionController.savedVoice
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

    /**
     * Runs only on the text page while Idle and not refreshing. The request uses the trimmed text,
     * while the raw header text becomes sourceText: for "  hi " the server gets "hi", and the
     * result stays valid only while the header still reads "  hi ".
     */
    private fun generateFromText(rawContent: String) {
        if (page != VoicePageState.TextMain) return
        if (operation != VoiceOperationState.Idle || entryRefreshing) {
            showBlockedInteraction(BlockedInteraction.GENERAL)
            return
        }
        val content = rawContent.trim()
        if (content.isEmpty()) {
            host.showImeToast("请输入文字")
            return
        }
        // Returns null after showing a toast, or after leaving for the VIP page, when the voice or
        // account does not qualify.
        val voice = validateGenerationEligibility(ImeVoiceTab.TEXT) ?: return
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

    /**
     * Runs only from Idle on the voice page with no refresh or permission request pending.
     * Eligibility is checked before permission is requested.
     */
    private fun requestRecording() {
        if (page != VoicePageState.VoiceMain) return
        if (operation != VoiceOperationState.Idle || entryRefreshing || pendingPermission != null) {
            showBlockedInteraction(BlockedInteraction.RECORD)
            return
        }

        val voice = validateGenerationEligibility(ImeVoiceTab.VOICE) ?: return
        requestRecordPermission(voice)
    }

    /**
     * The pending request stores the current entry token, so a grant that arrives after a new
     * entry refresh or a hide is rejected. AlreadyGranted starts recording immediately;
     * TransparentPageOpened clears the pending state without recording; ForegroundRequestStarted
     * waits for the callback. An exception from the host clears the request and shows a toast.
     */
    private fun requestRecordPermission(voice: SavedVoiceSnapshot) {
        val token = ++permissionSequence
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

    /**
     * Ignores results for any request other than the pending one, and any that arrive after the
     * page or operation has changed; a denial just clears the request.
     */
    private fun handleForegroundPermissionResult(permissionToken: Long, granted: Boolean) {
        val pending = pendingPermission ?: return
        if (pending.token != permissionToken || !isPendingPermissionValid(pending)) return
        if (granted) {
            consumePendingPermission(permissionToken)?.let(::startRecording)
        } else {
            clearPendingPermission(permissionToken)
        }
    }

    /**
     * Checks page, operation and entry token again, since the permission result may arrive later.
     * Recording(0) is rendered before the recorder starts, and a null or blank path from start
     * counts as a failure if the recording is still current.
     */
    private fun startRecording(pending: PendingPermission) {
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
        if (filePath.isNullOrBlank() && isCurrentRecordToken(token)) {
            handleRecordFailure("录音失败，请重试", null)
        }
    }

    /**
     * Reports the duration, then stops the recorder. If stop() returns without a completion or
     * error having been handled for this token, the recording is treated as failed.
     */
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
                duration = millisToSeconds(audioRecoder.getRecordedMillis()).toString()
            )
        )
        audioRecoder.stop()
        if (isCurrentRecordToken(token) && !recordStopHandled) {
            handleRecordFailure("录音失败，请重试", null)
        }
    }

    /**
     * Accepts only the current, unhandled recording, and reads the duration before the recorder's
     * file reference is cleared. Without a voice or path, the file is scheduled for deletion and a
     * toast shown. Otherwise the file is registered as owned and handed to a voice-mode
     * generation, which schedules its deletion when the request ends.
     */
    private fun handleRecordCompleted(filePath: String) {
        val token = activeRecordToken ?: return
        if (!isCurrentRecordToken(token) || recordStopHandled) return
        recordStopHandled = true
        val voice = activeRecordingVoice
        val durationSeconds = millisToSeconds(audioRecoder.getRecordedMillis())
        activeRecordToken = null
        activeRecordingVoice = null
        audioRecoder.clearRecordFileReference()
        val path = filePath.trim()
        if (voice == null || path.isEmpty() || released || page != VoicePageState.VoiceMain) {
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

    /**
     * Marks the recording handled and takes the recorder's file path before clearing the
     * reference, so the partial file can still be deleted. The state is reset and the toast shown
     * only if the voice page still shows Recording.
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
        val orphanPath = audioRecoder.getRecordFilePath()?.takeIf { it.isNotBlank() }
        audioRecoder.clearRecordFileReference()
        orphanPath?.let(::scheduleOrphanRecordCleanup)
        if (page == VoicePageState.VoiceMain && operation is VoiceOperationState.Recording) {
            operation = VoiceOperationState.Idle
            render()
            host.showImeToast(message)
        }
    }
    /**
     * Discards the current recorded result and renders Idle, then goes through requestRecording,
     * which checks eligibility and requests permission again.
     */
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
        val session = recordResultSession ?: return
        if (session.token != ready.token) {
            return
        }
        host.sendVoiceEvent(
            eventName = "mi_voice_keyboard_resultRecord_click",
            extraParams = ExtraParams(voiceName = session.voice.name)
        )
        stopPlaybackUnlessSending()
        cancelLowVolumeHint()
        recordResultSession = null
        operation = VoiceOperationState.Idle
        render()
        requestRecording()
    }
    /**
     * Cancels any earlier generation first, which bumps operationSequence, then takes a new token
     * and clears that tab's previous result. The request runs on Dispatchers.IO and its response
     * is handled on the main dispatcher. In voice mode the owned record file is scheduled for
     * deletion when the job ends by success, failure or cancellation.
     */
    private fun startGeneration(
        mode: ImeVoiceTab,
        voice: SavedVoiceSnapshot,
        content: String?,
        sourceText: String?,
        recordedDurationSeconds: Int?,
        ownedRecordFile: OwnedRecordFile?
    ) {
        cancelCurrentGeneration(false)
        stopPlaybackUnlessSending()
        cancelLowVolumeHint()
        val token = ++operationSequence
        operation = VoiceOperationState.Generating(
            mode = mode,
            token = token,
            canCancel = false,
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
            // isActive here is the coordinator's own property (panel not hidden); the qualifier
            // keeps the coroutine's isActive from being used.
            if (released || current.token != token || current.mode != mode || !this@ImeVoiceCoordinator.isActive) {
                return@launch
            }
            operation = current.copy(canCancel = true)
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
            // handleGenerationResponse checks the token again, so a response for a generation
            // cancelled or replaced in the meantime changes nothing.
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
        // invokeOnCompletion fires on normal completion, failure and cancellation alike.
        ownedRecordFile?.let { owned ->
            job.invokeOnCompletion {
                scheduleOwnedRecordCleanupBestEffort(owned)
            }
        }
        generateJob = job
    }

    /**
     * Maps each response type to success or failure with a message: a server message is used when
     * it is not blank, otherwise a fallback. A success whose data yields no audio path counts as
     * an empty result. The five-second cancel timer is stopped first.
     */
    internal fun handleGenerationResponse(
        token: Long,
        mode: ImeVoiceTab,
        voice: SavedVoiceSnapshot,
        sourceText: String?,
        recordedDurationSeconds: Int?,
        response: ApiResponse<UploadBean>
    ) {
        generateCancelDelayJob?.cancel()
        generateCancelDelayJob = null
        when (response) {
            is ApiSuccessResponse<UploadBean> -> {
                val outputPath = resolveGeneratedAudioPath(response.data)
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
    /**
     * Ignored unless the generation is still current and its page is shown. A text result is
     * accepted only if the header still holds exactly the source text; otherwise it becomes a
     * failure. Both modes store a result session, switch to the result state and start playback,
     * and a voice result also checks the media volume. A user refresh follows every success.
     */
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
            if (sourceText == null || headerView.getText() != sourceText) {
                finishGenerationFailure(token, mode, "输入内容已变化，请重新生成", null)
                return
            }
            textResultSession = ResultSession(
                token = token,
                audioPath = outputPath,
                durationSeconds = 0,
                voice = voice,
                sourceText = sourceText
            )
            operation = VoiceOperationState.TextResult(
                token = token,
                audioPath = outputPath,
                elapsedSeconds = 0,
                isPlaying = false
            )
            render()
            requestPlayback(
                PlaybackDescriptor(
                    purpose = PlaybackPurpose.TEXT_RESULT,
                    token = token,
                    audioPath = outputPath
                )
            )
        } else {
            // The duration comes from the recording, not the generated audio; a missing value
            // becomes 0 and negative values are clamped to 0.
            val duration = (recordedDurationSeconds ?: 0).coerceAtLeast(0)
            recordResultSession = ResultSession(
                token = token,
                audioPath = outputPath,
                durationSeconds = duration,
                voice = voice,
                sourceText = null
            )
            operation = VoiceOperationState.RecordReady(
                token = token,
                audioPath = outputPath,
                durationSeconds = duration,
                isPlaying = false
            )
            render()
            showLowVolumeHintIfNeeded(token)
            requestPlayback(
                PlaybackDescriptor(
                    purpose = PlaybackPurpose.RECORD_READY,
                    token = token,
                    audioPath = outputPath
                )
            )
        }
        startPostGenerationUserRefresh()
    }

    /**
     * Drops the tab's result session and returns to Idle only when the generation is still
     * current; errors are logged and the message is shown as a toast.
     */
    private fun finishGenerationFailure(
        token: Long,
        mode: ImeVoiceTab,
        message: String,
        throwable: Throwable?
    ) {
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

    /**
     * The token is bumped before the job is cancelled, so a response already switching to the main
     * thread fails isCurrentGeneration. The analytics event is sent only when the report flag is
     * set.
     */
    private fun cancelCurrentGeneration(reportUserCancel: Boolean) {
        val current = operation as? VoiceOperationState.Generating ?: return
        if (reportUserCancel) {
            host.sendVoiceEvent("mi_voice_keyboard_gemeraClose_click")
        }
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
        generateJob?.cancel()
        generateJob = null
    }
    /**
     * Requires the text page showing this result, with both operation and session holding the
     * overlay's token.
     */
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
    /**
     * A queued start only shows a toast. For the playback that owns the player: PLAYING pauses,
     * PAUSED resumes, and PREPARING stops it altogether (reported as a pause). Otherwise a new
     * playback starts with the result's token.
     */
    private fun toggleResultPlayback(
        purpose: PlaybackPurpose,
        token: Long,
        audioPath: String,
        eventName: String,
        voiceName: String?
    ) {
        if (pendingPlayback?.purpose == purpose && pendingPlayback?.token == token) {
            host.showImeToast("音频加载中，请稍后")
            return
        }
        val active = activePlayback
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

        host.sendVoiceEvent(eventName, ExtraParams(previewPlayState = "播放", voiceName = voiceName))
        requestPlayback(
            PlaybackDescriptor(
                purpose = purpose,
                token = token,
                audioPath = audioPath
            )
        )
    }
    /**
     * Leaves the overlay but keeps textResultSession, so while the header text and voice are
     * unchanged the header offers to send the result instead of generating again.
     */
    private fun closeTextResult(operationToken: Long) {
        val state = operation as? VoiceOperationState.TextResult ?: return
        if (page != VoicePageState.TextMain || state.token != operationToken) {
            return
        }
        stopTextResultPlaybackIfNeeded(operationToken)
        operation = VoiceOperationState.Idle
        render()
    }
    /**
     * Sends the kept text result from Idle; a result that no longer matches the header or voice is
     * discarded instead. restoreResultOnCancel is false here, so a cancelled countdown returns to
     * Idle rather than reopening the overlay.
     */
    private fun sendReusableTextResultFromHeader() {
        if (page != VoicePageState.TextMain) {
            return
        }
        if (operation != VoiceOperationState.Idle || entryRefreshing) {
            showBlockedInteraction(BlockedInteraction.SEND)
            return
        }
        val session = textResultSession
        if (session == null) {
            render()
            return
        }
        if (!isReusableTextResult(session)) {
            discardReusableTextResult(true)
            return
        }
        sendTextResultSession(session, false)
    }

    /**
     * Sends from the result overlay; a cancelled countdown brings the overlay back.
     */
    private fun sendTextResult(operationToken: Long) {
        val result = operation as? VoiceOperationState.TextResult ?: return
        val session = textResultSession ?: return
        if (page != VoicePageState.TextMain || result.token != operationToken || session.token != operationToken) {
            return
        }
        sendTextResultSession(session, restoreResultOnCancel = true)
    }

    /**
     * The voice name goes in the 22nd positional argument of ExtraParams, with all earlier
     * arguments null.
     */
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

    /**
     * A blank path is refused. Other playback and the countdown sound are stopped, then the delay
     * and countdown-sound setting are copied into a new SendSession. A zero delay goes straight to
     * playback with no countdown phase; any other delay starts in COUNTDOWN, so 3 seconds shows 3,
     * 2, 1 first.
     */
    private fun startSending(
        sourceTab: ImeVoiceTab,
        resultSession: ResultSession,
        restoreResultOnCancel: Boolean
    ) {
        val audioPath = resultSession.audioPath.trim()
        if (audioPath.isEmpty()) {
            host.showImeToast("音频路径为空，请重试")
            return
        }
        stopPlaybackUnlessSending()
        voiceCountdownPlayer.stop()
        cancelLowVolumeHint()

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

    /**
     * Only delays with a sound resource (2, 3, 5 and 10) can play one. When the sound is disabled
     * or missing, the clock starts at once. Otherwise it starts when the sound reports it has
     * started, or as a fallback when the sound fails, provided the send is still counting down.
     */
    private fun startSendCountdown(session: SendSession) {
        sendCountdownJob?.cancel()
        sendCountdownJob = null
        voiceCountdownPlayer.stop()

        val audioResId = resolveCountdownAudioResource(session.delaySeconds)
        if (!session.countdownAudioEnabled || audioResId == null) {
            startSendCountdownClock(session)
            return
        }

        voiceCountdownPlayer.play(audioResId, object : VoiceCountdownPlayer.Callback {
            override fun onPlaybackStarted() {
                if (!this@ImeVoiceCoordinator.isCurrentSending(
                        session.token,
                        VoiceOperationState.Sending.Phase.COUNTDOWN
                    )
                ) {
                    voiceCountdownPlayer.stop()
                    return
                }
                startSendCountdownClock(session)
            }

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

    /**
     * A non-null deadline means the clock has already started, so a second call is ignored. The
     * loop works from an elapsedRealtime deadline instead of counting ticks: with 3 seconds it
     * shows 3, 2 and 1 at roughly 1000 ms steps, then breaks at the deadline and starts playback
     * if the send is still current.
     */
    private fun startSendCountdownClock(session: SendSession) {
        if (
            !this.isCurrentSending(
                session.token,
                VoiceOperationState.Sending.Phase.COUNTDOWN
            ) || session.countdownDeadlineElapsedRealtime != null
        ) {
            return
        }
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
            if (
                !this@ImeVoiceCoordinator.isCurrentSending(
                    session.token,
                    VoiceOperationState.Sending.Phase.COUNTDOWN
                )
            ) {
                return@launch
            }
            sendCountdownJob = null
            startSendPlayback(session)
        }
        // Renders the remainingSeconds just set, since the loop renders only when the value
        // changes and its first pass finds it unchanged.
        this.render()
    }

    /**
     * Proceeds only for the current send session. The phase becomes PLAYBACK, which hides the
     * overlay and keeps tab switching and selection available, and the audio plays under the send
     * token.
     */
    private fun startSendPlayback(session: SendSession) {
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
                audioPath = session.audioPath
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

    /**
     * Rounds up to whole seconds with a floor of 1: 2001 ms gives 3, 2000 ms gives 2 and 1 ms
     * gives 1.
     */
    private fun calculateRemainingSeconds(remainingMillis: Long): Int {
        return ((remainingMillis + 999L) / 1000L).toInt().coerceAtLeast(1)
    }

    /**
     * Time until the displayed second should drop: with 2500 ms left and 3 shown, 2500 - 2000 =
     * 500 ms. Bounded to 1..1000 ms, so the loop neither spins nor oversleeps.
     */
    private fun calculateNextCountdownUpdateDelay(
        remainingMillis: Long,
        remainingSeconds: Int
    ): Long {
        val millisUntilNextSecond = remainingMillis - (remainingSeconds - 1L) * 1000L
        return millisUntilNextSecond.coerceIn(1L, 1000L)
    }

    /**
     * Cancel is accepted only during COUNTDOWN, for the current send, while the page of the send's
     * tab is shown. The event records which tab the send came from.
     */
    private fun cancelSendingFromUser(token: Long) {
        val sending = operation as? VoiceOperationState.Sending ?: return
        val session = sendSession ?: return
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

    /**
     * Bumping sendSequence and clearing the session stops the countdown loop and any sound
     * callback. The result view comes back only when the send was started with
     * restoreResultOnCancel.
     */
    private fun restoreResultAfterSendCancellation(session: SendSession) {
        sendSequence += 1
        sendCountdownJob?.cancel()
        sendCountdownJob = null
        voiceCountdownPlayer.stop()
        cancelPendingPlaybackStart()
        sendSession = null
        operation = if (session.restoreResultOnCancel) {
            createRestoredResultOperation(session.sourceTab)
                ?: VoiceOperationState.Idle
        } else {
            VoiceOperationState.Idle
        }
        render()
    }

    /**
     * Rebuilds the result state from the kept session, not playing and with elapsed time 0;
     * returns null when no session remains.
     */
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

    /**
     * Ignored unless both session and operation hold this token. The restored state is computed
     * before anything is cleared. When the send's page, or the selection page opened from it, is
     * showing: a failure restores the result, a successful recorded send keeps the recorded
     * result, and a successful text send goes to Idle. On the selection page the state is stored
     * in selectionReturnOperation, and if the panel was hidden both results are dropped.
     */
    private fun finishSending(token: Long, errorMessage: String?) {
        val session = sendSession ?: return
        val sending = operation as? VoiceOperationState.Sending ?: return
        if (session.token != token || sending.token != token) return

        val sourceTab = session.sourceTab
        val oldSessionPage = pageForTab(sourceTab)
        val wasVisible = page != VoicePageState.Hidden
        val wasSessionPage = page == oldSessionPage
        val wasSelectingFromSessionPage = page == VoicePageState.Selection &&
            selectionSourceTab == sourceTab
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
        // The player is stopped only if it still belongs to this send.
        if (activePlayback?.purpose == PlaybackPurpose.SEND_PLAYBACK && activePlayback?.token == token) {
            activePlayback = null
            audioPlayer.stop()
        }
        sendSession = null

        if (page == VoicePageState.Selection) {
            selectionReturnOperation = restoredOperation
            operation = VoiceOperationState.Idle
        } else if (restoredOperation != null) {
            operation = restoredOperation
        } else {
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

    /**
     * Stops whatever playback is current, send playback included, then queues the descriptor. The
     * start runs after one yield on the main dispatcher, and only if the same descriptor is still
     * queued and valid; data class equality is used, so an equal descriptor queued again also
     * counts.
     */
    private fun requestPlayback(descriptor: PlaybackDescriptor) {
        cancelPendingPlaybackStart()
        val previousActive = activePlayback
        activePlayback = null
        audioPlayer.stop()
        if (previousActive != null) {
            updatePlaybackVisual(previousActive, false)
        }
        pendingPlayback = descriptor
        pendingPlaybackStartJob = scope.launch(Dispatchers.Main.immediate) {
            // 延后一个调度点再启动播放。
            yield()
            if (released || pendingPlayback != descriptor || !isPlaybackDescriptorValid(descriptor)) {
                // A descriptor that lost its slot to a newer request leaves that newer request in
                // place.
                if (pendingPlayback == descriptor) {
                    pendingPlayback = null
                }
                return@launch
            }
            pendingPlayback = null
            pendingPlaybackStartJob = null
            activePlayback = descriptor
            updatePlaybackVisual(descriptor, true)
            audioPlayer.play(applicationContext, descriptor.audioPath, false)
        }
    }

    /**
     * activePlayback is cleared first. A completed send playback finishes the send, a text result
     * resets to its start, and the other purposes simply show as not playing.
     */
    private fun handlePlaybackCompleted() {
        val descriptor = activePlayback ?: return
        if (!isPlaybackDescriptorValid(descriptor)) {
            activePlayback = null
            return
        }
        activePlayback = null
        when (descriptor.purpose) {
            PlaybackPurpose.SEND_PLAYBACK -> finishSending(
                token = descriptor.token,
                errorMessage = null
            )

            PlaybackPurpose.TEXT_RESULT -> resetTextResultPlaybackState(descriptor)
            else -> updatePlaybackVisual(descriptor, false)
        }
    }

    /**
     * A failed send playback finishes the send with the send-failed toast; the other purposes
     * reset their playing state and show a toast.
     */
    private fun handlePlaybackError(error: Exception) {
        val descriptor = activePlayback ?: return
        if (!isPlaybackDescriptorValid(descriptor)) {
            activePlayback = null
            return
        }
        activePlayback = null
        Logger.t("ImeVoiceCoordinator").e("音频播放失败(${descriptor.purpose}): ${error.message}")
        when (descriptor.purpose) {
            PlaybackPurpose.VOICE_PREVIEW -> {
                updatePlaybackVisual(descriptor, false)
                host.showImeToast("音色试听失败，请重试")
            }
            PlaybackPurpose.RECORD_READY -> {
                updatePlaybackVisual(descriptor, false)
                host.showImeToast("音频播放失败，请重试")
            }
            PlaybackPurpose.TEXT_RESULT -> {
                resetTextResultPlaybackState(descriptor)
                host.showImeToast("音频播放失败，请重试")
            }
            PlaybackPurpose.SEND_PLAYBACK -> finishSending(
                token = descriptor.token,
                errorMessage = "音频发送失败，请重试"
            )
        }
    }

    /**
     * Renders only when the displayed playing state for this descriptor actually changes; send
     * playback has no visual.
     */
    private fun updatePlaybackVisual(descriptor: PlaybackDescriptor, isPlaying: Boolean) {
        when (descriptor.purpose) {
            PlaybackPurpose.VOICE_PREVIEW -> {
                if (page == VoicePageState.Selection &&
                    selectionController.previewVoiceId == descriptor.voiceId &&
                    selectionPreviewPlaying != isPlaying
                ) {
                    selectionPreviewPlaying = isPlaying
                    render()
                }
            }

            PlaybackPurpose.RECORD_READY -> {
                val defineResult = operation as? VoiceOperationState.RecordReady ?: return
                if (defineResult.token == descriptor.token && defineResult.isPlaying != isPlaying) {
                    operation = defineResult.copy(isPlaying = isPlaying)
                    render()
                }
            }

            PlaybackPurpose.TEXT_RESULT -> {
                val textResult = operation as? VoiceOperationState.TextResult ?: return
                if (textResult.token == descriptor.token && textResult.isPlaying != isPlaying) {
                    operation = textResult.copy(isPlaying = isPlaying)
                    render()
                }
            }

            PlaybackPurpose.SEND_PLAYBACK -> Unit
        }
    }

    /**
     * Applies only to the current text result with a known duration. The position is clamped to
     * 0..duration and floored to seconds, so 2500 ms of 4000 ms shows 2; only the overlay is
     * re-rendered.
     */
    private fun updateTextResultProgress(
        descriptor: PlaybackDescriptor,
        currentPositionMs: Int,
        totalDurationMs: Int
    ) {
        if (descriptor.purpose != PlaybackPurpose.TEXT_RESULT || totalDurationMs <= 0) return
        val textResult = operation as? VoiceOperationState.TextResult ?: return
        val session = textResultSession ?: return
        if (textResult.token != descriptor.token || session.token != descriptor.token) return
        val boundedPosition = currentPositionMs.toLong().coerceIn(0L, totalDurationMs.toLong().coerceAtLeast(0L))
        val nextElapsedSeconds = millisToSeconds(boundedPosition)
        if (textResult.elapsedSeconds == nextElapsedSeconds) return
        operation = textResult.copy(elapsedSeconds = nextElapsedSeconds)
        renderOverlay()
    }

    /**
     * Skips the render when the result already shows 0 s and is not playing.
     */
    private fun resetTextResultPlaybackState(descriptor: PlaybackDescriptor) {
        val textResult = operation as? VoiceOperationState.TextResult ?: return
        val session = textResultSession ?: return
        if (descriptor.purpose != PlaybackPurpose.TEXT_RESULT ||
            textResult.token != descriptor.token ||
            session.token != descriptor.token
        ) {
            return
        }
        if (!textResult.isPlaying && textResult.elapsedSeconds == 0) return
        operation = textResult.copy(
            elapsedSeconds = 0,
            isPlaying = false
        )
        renderOverlay()
    }

    /**
     * Stops a pending or active preview, and clears the preview marks even when none was playing.
     */
    private fun stopVoicePreview() {
        if (activePlayback?.purpose == PlaybackPurpose.VOICE_PREVIEW ||
            pendingPlayback?.purpose == PlaybackPurpose.VOICE_PREVIEW
        ) {
            stopPlaybackUnlessSending()
        }
        selectionPreviewPlaying = false
        selectionController.clearPreviewVoice()
    }

    /**
     * 停止预览 / 准备播放，但保留正在发送的音频继续播放这一例外。
     */
    private fun stopPlaybackUnlessSending() {
        // The early return also leaves any pending start untouched, so nothing is stopped while a
        // send owns the player or is about to.
        val active = activePlayback
        val pending = pendingPlayback
        if (active?.purpose == PlaybackPurpose.SEND_PLAYBACK ||
            pending?.purpose == PlaybackPurpose.SEND_PLAYBACK
        ) {
            return
        }
        cancelPendingPlaybackStart()
        activePlayback = null
        audioPlayer.stop()
        if (active != null) {
            updatePlaybackVisual(active, false)
        }
    }

    /**
     * Cancels the deferred start coroutine; the player itself is not touched.
     */
    private fun cancelPendingPlaybackStart() {
        pendingPlaybackStartJob?.cancel()
        pendingPlaybackStartJob = null
        pendingPlayback = null
    }

    /**
     * Invalidates any earlier refresh and any post-generation user refresh, then fetches user info
     * and the voice list in parallel on Dispatchers.IO. The account is copied beforehand so the
     * member state can fall back to it. Results merge on the main dispatcher only while the
     * coordinator is alive, this token is current and the panel is shown.
     */
    private fun startEntryRefresh() {
        invalidateEntryRefresh()
        cancelPostGenerateUserRefresh()
        val requestToken = ++entrySequence
        activeEntryToken = requestToken
        entryRefreshing = true
        val accountSnapshot = UserCache.accountBean?.copy()
        render()
        refreshJob = scope.launch(Dispatchers.IO) {
            val responses = supervisorScope {
                val userDeferred = async { fetchUserEntry() }
                val voicesDeferred = async { fetchVoiceEntries() }
                Pair(userDeferred.await(), voicesDeferred.await())
            }
            // A refresh cancelled while the requests ran stops here instead of switching to the
            // main thread.
            currentCoroutineContext().ensureActive()
            withContext(Dispatchers.Main.immediate) {
                // 协调器已释放、入口请求已过期或页面已隐藏时丢弃结果。
                if (released ||
                    activeEntryToken != requestToken ||
                    page == VoicePageState.Hidden
                ) return@withContext
                mergeEntryResponses(accountSnapshot, responses.first, responses.second)
            }
        }
    }

    /**
     * User info: a success is published and used for the member state; empty or failed responses
     * keep the snapshot silently; anything else is logged. Voice list: a success or empty body
     * applies the catalog, and failures record a message. entryRefreshing is cleared only here,
     * which unblocks the panel, and the failure toast comes after the render.
     */
    internal fun mergeEntryResponses(
        accountSnapshot: AccountBean?,
        userResponse: com.drasalio.android.base.entity.ApiResponse<AccountBean>,
        voicesResponse: com.drasalio.android.base.entity.ApiResponse<List<com.valrorel.mxy.entity.VoiceBean>>
    ) {
        if (released || page == VoicePageState.Hidden) return
        var failureMessage: String? = null
        var latestAccount = accountSnapshot

        if (userResponse is com.drasalio.android.base.entity.ApiSuccessResponse) {
            host.publishVoiceUserInfo(userResponse.data)
            latestAccount = userResponse.data
        } else if (userResponse !is com.drasalio.android.base.entity.ApiEmptyBodyResponse &&
            userResponse !is com.drasalio.android.base.entity.ApiFailedResponse
        ) {
            when (userResponse) {
                is com.drasalio.android.base.entity.ApiErrorResponse -> {
                    Logger.t("ImeVoiceCoordinator").e("刷新用户信息失败: ${userResponse.throwable?.message}")
                }
                else -> Logger.t("ImeVoiceCoordinator").e("用户接口返回未知响应类型: ${userResponse::class.java.simpleName}")
            }
        }
        // 会员态按最新账号重新计算。
        memberState = resolveMemberState(latestAccount)

        when (voicesResponse) {
            is com.drasalio.android.base.entity.ApiSuccessResponse -> {
                applyVoiceCatalogSuccess(voicesResponse.data.orEmpty())
            }
            is com.drasalio.android.base.entity.ApiEmptyBodyResponse -> {
                applyVoiceCatalogSuccess(emptyList())
            }
            is com.drasalio.android.base.entity.ApiFailedResponse -> {
                val message = voicesResponse.message.validMessageOr("音色加载失败，请稍后重试")
                failureMessage = message
                applyVoiceCatalogFailure(message)
            }
            is com.drasalio.android.base.entity.ApiErrorResponse -> {
                Logger.t("ImeVoiceCoordinator").e("刷新音色列表失败: ${voicesResponse.throwable?.message}")
                val message = "音色加载失败，请稍后重试"
                failureMessage = message
                applyVoiceCatalogFailure(message)
            }
            else -> {
                Logger.t("ImeVoiceCoordinator").e("音色接口返回未知响应类型: ${voicesResponse::class.java.simpleName}")
                val message = voicesResponse.message.validMessageOr("音色加载失败，请稍后重试")
                failureMessage = message
                applyVoiceCatalogFailure(message)
            }
        }

        entryRefreshing = false
        render()
        failureMessage ?: return
        val toastMessage = failureMessage
        host.showImeToast(toastMessage)
    }

    /**
     * Replaces the catalog and has the selection controller validate the saved voice against it; a
     * changed saved voice id discards generated results. Duplicate ids and a failed save of the
     * fallback are only logged.
     */
    private fun applyVoiceCatalogSuccess(voices: List<VoiceBean>) {
        val previousVoiceId = selectionController.savedVoice?.id
        categories = voices
        hasSuccessfulCatalog = true
        catalogErrorMessage = null
        val result = selectionController.validateAfterVoicesSuccess(voices)
        if (previousVoiceId != result.savedVoice?.id) {
            discardGeneratedResultsForSavedVoiceChange()
        }
        savedCategoryName = result.resolvedCategoryName
        if (result.duplicateIds.isNotEmpty()) {
            Logger.t("ImeVoiceCoordinator").e("音色列表存在重复ID: ${result.duplicateIds.joinToString()}")
        }
        if (!result.persistenceSucceeded) {
            Logger.t("ImeVoiceCoordinator").e("音色兜底结果持久化失败，保留原设备级快照")
        }
    }

    /**
     * After any successful catalog, the old list stays in use and a failure leaves no message on
     * the selection page.
     */
    private fun applyVoiceCatalogFailure(message: String?) {
        if (hasSuccessfulCatalog || categories.isNotEmpty()) return
        catalogErrorMessage = message
    }

    /**
     * Replaces any earlier refresh. The result, or an error response from executeRepository, is
     * passed with its token to applyUserRefresh on the main dispatcher.
     */
    private fun startPostGenerationUserRefresh() {
        cancelPostGenerateUserRefresh()
        val token = ++userRefreshSequence
        postGenerateUserRefreshJob = scope.launch(Dispatchers.IO) {
            val result = executeRepository { fetchUserInfo() }
            currentCoroutineContext().ensureActive()
            withContext(Dispatchers.Main.immediate) {
                applyUserRefresh(token, result)
            }
        }
    }

    /**
     * Does nothing until a catalog has loaded; after that it applies the same validation as a
     * catalog success, against the stored categories.
     */
    internal fun revalidateSavedVoiceAgainstCatalog() {
        if (!hasSuccessfulCatalog) return
        val previousVoiceId = selectionController.savedVoice?.id
        val result = selectionController.validateAfterVoicesSuccess(categories)
        if (previousVoiceId != result.savedVoice?.id) {
            discardGeneratedResultsForSavedVoiceChange()
        }
        savedCategoryName = result.resolvedCategoryName
        if (result.duplicateIds.isNotEmpty()) {
            Logger.t("ImeVoiceCoordinator").e("音色列表存在重复ID: ${result.duplicateIds.joinToString()}")
        }
        if (!result.persistenceSucceeded) {
            Logger.t("ImeVoiceCoordinator").e("音色目录重校验后的兜底持久化失败")
        }
    }

    /**
     * Resetting activeEntryToken to 0 also makes any pending permission from the old entry fail
     * its entry-token check.
     */
    private fun invalidateEntryRefresh() {
        entrySequence++
        activeEntryToken = 0L
        entryRefreshing = false
        refreshJob?.cancel()
        refreshJob = null
    }

    private fun cancelPostGenerateUserRefresh() {
        userRefreshSequence++
        postGenerateUserRefreshJob?.cancel()
        postGenerateUserRefreshJob = null
    }

    /**
     * Checks in order: a saved voice with a positive id; presence in the catalog once one has
     * loaded; the VIP flag, preferring the catalog card's value; then free uses. Membership is
     * read again from the account cache, and an UNKNOWN state (no account) skips the VIP and
     * free-use checks. Example: a non-member on the text tab with a non-VIP voice and
     * textToSpeechFreeTimes 0 leaves for the VIP page.
     */
    private fun validateGenerationEligibility(
        tab: ImeVoiceTab
    ): SavedVoiceSnapshot? {
        val savedVoice = selectionController.savedVoice
        if (savedVoice == null || savedVoice.id <= 0) {
            host.showImeToast("暂无可用音色")
            return null
        }
        val account = UserCache.accountBean
        memberState = resolveMemberState(account)
        val catalogVoice = findSavedVoiceInLatestCatalog(savedVoice.id)
        if (hasSuccessfulCatalog && catalogVoice == null) {
            host.showImeToast("暂无可用音色")
            return null
        }
        val voiceVipFlag = catalogVoice?.isVip ?: savedVoice.isVip
        if (memberState == VoiceMemberState.NON_MEMBER && voiceVipFlag == 1) {
            leaveVoicePanelForVip("请先开通会员")
            return null
        }
        if (memberState == VoiceMemberState.NON_MEMBER && voiceVipFlag != 1) {
            val remainingTimes = if (tab == ImeVoiceTab.TEXT) {
                account?.textToSpeechFreeTimes
            } else {
                account?.voiceToSpeechFreeTimes
            }
            if (remainingTimes == null || remainingTimes <= 0) {
                leaveVoicePanelForVip("免费次数已用完")
                return null
            }
        }
        return savedVoice
    }

    /**
     * Hides the panel through onPanelHidden before asking the host to open the VIP page with the
     * message.
     */
    private fun leaveVoicePanelForVip(message: String) {
        stopPlaybackUnlessSending()
        selectionController.cancelSelection()
        cancelPendingPermission()
        onPanelHidden()
        host.openKeyboardVipPage(message)
    }

    /**
     * Compares the media stream volume with its maximum: 4 of 15 is about 0.27, below 0.3, so the
     * hint shows. A zero maximum or a missing service skips it. The hint hides after three seconds
     * only if the same result is still shown on the voice page.
     */
    private fun showLowVolumeHintIfNeeded(operationToken: Long) {
        cancelLowVolumeHint()
        val audioManager = applicationContext.getSystemService(Context.AUDIO_SERVICE) as? AudioManager ?: return
        val maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC)
        if (maxVolume <= 0) return
        val currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC)
        // Only hint when media volume is below 30% of its maximum.
        if (currentVolume.toFloat() / maxVolume >= 0.3f) return
        lowVolumeHintVisible = true
        recordBodyView.setLowVolumeHintVisible(true)
        // Hide the hint after 3 s if the same recording is still ready on the voice page.
        lowVolumeJob = scope.launch(Dispatchers.Main.immediate) {
            delay(3000L)
            val readyState = operation as? VoiceOperationState.RecordReady ?: return@launch
            if (!released && page == VoicePageState.VoiceMain && readyState.token == operationToken) {
                lowVolumeHintVisible = false
                recordBodyView.setLowVolumeHintVisible(false)
            }
        }
    }

    private fun cancelLowVolumeHint() {
        lowVolumeJob?.cancel()
        lowVolumeJob = null
        lowVolumeHintVisible = false
        recordBodyView.setLowVolumeHintVisible(false)
    }

    /**
     * Rebuilds all views from page and operation. Visibility is set first; a hidden panel renders
     * an empty overlay and stops there, and each visible page renders its own views before the
     * overlay.
     */
    internal fun render() {
        val isTextMain = page == VoicePageState.TextMain
        val isVoiceMain = page == VoicePageState.VoiceMain
        val showVoiceChrome = isTextMain || isVoiceMain
        renderSceneSize()
        sceneBackgroundView.isVisible = showVoiceChrome
        sceneOverlayView.isVisible = showVoiceChrome
        host.setVoiceChromeAttachedToHeader(showVoiceChrome)
        recordBodyBackdropView.isVisible = isVoiceMain
        headerView.isVisible = showVoiceChrome
        recordBodyView.isVisible = isVoiceMain
        selectionPageView.isVisible = page == VoicePageState.Selection
        if (page == VoicePageState.Hidden) {
            overlayView.render(ImeVoiceOverlayView.State.Hidden)
            host.setVoiceMenuSelected(false)
            return
        }
        host.setVoiceMenuSelected(true)
        when (page) {
            VoicePageState.TextMain -> renderTextMain()
            VoicePageState.VoiceMain -> renderVoiceMain()
            VoicePageState.Selection -> renderSelection()
            VoicePageState.Hidden -> Unit
        }
        renderOverlay()
    }

    /**
     * The text and voice pages each have their own background and overlay heights; the selection
     * and hidden pages leave the last heights in place.
     */
    private fun renderSceneSize() {
        when (page) {
            VoicePageState.TextMain -> updateSceneHeight(
                R.dimen.dp_224,
                R.dimen.dp_182
            )
            VoicePageState.VoiceMain -> updateSceneHeight(
                R.dimen.dp_166,
                R.dimen.dp_124
            )
            VoicePageState.Hidden,
            VoicePageState.Selection -> Unit
        }
    }

    private fun updateSceneHeight(backgroundHeightRes: Int, overlayHeightRes: Int) {
        updateViewHeight(sceneBackgroundView, backgroundHeightRes)
        updateViewHeight(sceneOverlayView, overlayHeightRes)
    }

    /**
     * Assigning layoutParams requests a layout pass, so it is skipped when the height already
     * matches.
     */
    private fun updateViewHeight(view: View, heightRes: Int) {
        val targetHeight = view.resources.getDimensionPixelSize(heightRes)
        val params = view.layoutParams
        if (params.height == targetHeight) return
        params.height = targetHeight
        view.layoutParams = params
    }

    /**
     * The text page shows the keyboard chrome (menu, candidates, input), while the voice and
     * selection pages hide it.
     */
    private fun renderTextMain() {
        host.renderVoiceChrome(true, true, true)
        headerView.render(createHeaderState(ImeVoiceTab.TEXT))
    }

    private fun renderVoiceMain() {
        host.renderVoiceChrome(false, false, false)
        headerView.render(createHeaderState(ImeVoiceTab.VOICE))
        recordBodyView.render(createRecordBodyState())
        // The hint stays visible only while a recorded result is shown.
        recordBodyView.setLowVolumeHintVisible(
            lowVolumeHintVisible && operation is VoiceOperationState.RecordReady
        )
    }

    private fun renderSelection() {
        host.renderVoiceChrome(false, false, false)
        // The last field enables actions under the same condition canHandleSelectionAction checks,
        // apart from released.
        val pending = selectionController.pendingVoice
        val state = ImeVoiceSelectionPageView.State(
            categories,
            selectionController.selectedCategoryName,
            pending?.id,
            selectionController.previewVoiceId,
            selectionPreviewPlaying,
            memberState,
            entryRefreshing,
            catalogErrorMessage,
            !entryRefreshing &&
                (operation == VoiceOperationState.Idle || isSendPlaybackInProgress())
        )
        selectionPageView.render(state)
    }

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
    private fun createHeaderState(tab: ImeVoiceTab): ImeVoiceHeaderView.State {
        // Operation states other than Idle and RecordReady count as busy, but during send playback
        // the tabs and voice change stay enabled. The text action is SEND while a kept text result
        // still matches the header and voice, and GENERATE otherwise.
        val sendPlaybackActive = isSendPlaybackInProgress()
        // Any operation other than idle or a finished recording counts as busy
        val operationBusy = operation != VoiceOperationState.Idle && operation !is VoiceOperationState.RecordReady
        return ImeVoiceHeaderView.State(
            tab = tab,
            delaySeconds = delaySeconds,
            savedVoice = getUsableSavedVoice(),
            refreshing = entryRefreshing,
            operationBlocked = operationBusy,
            tabSwitchEnabled = !operationBusy || sendPlaybackActive,
            changeVoiceEnabled = !entryRefreshing && (!operationBusy || sendPlaybackActive),
            textAction = if (hasReusableTextResult()) {
                ImeVoiceHeaderView.TextAction.SEND
            } else {
                ImeVoiceHeaderView.TextAction.GENERATE
            },
        )
    }

    /**
     * Maps the operation to the record body. A Generating state keeps the Recording look with the
     * recorded seconds but disabled, a send from the voice tab shows its result disabled, and
     * states without their own view show a disabled idle body.
     */
    private fun createRecordBodyState(): ImeVoiceRecordBodyView.State {
        return when (val state = operation) {
            VoiceOperationState.Idle -> ImeVoiceRecordBodyView.State.Idle(
                controlsEnabled = !entryRefreshing && pendingPermission == null && getUsableSavedVoice() != null,
            )

            is VoiceOperationState.Recording -> ImeVoiceRecordBodyView.State.Recording(
                elapsedSeconds = state.elapsedSeconds,
                controlsEnabled = true,
            )

            is VoiceOperationState.Generating -> ImeVoiceRecordBodyView.State.Recording(
                elapsedSeconds = state.recordedDurationSeconds ?: 0,
                controlsEnabled = false,
            )

            is VoiceOperationState.RecordReady -> ImeVoiceRecordBodyView.State.Ready(
                durationSeconds = state.durationSeconds,
                isPlaying = state.isPlaying,
                controlsEnabled = true,
                retryEnabled = !entryRefreshing,
            )

            is VoiceOperationState.Sending -> {
                if (state.sourceTab == ImeVoiceTab.VOICE && recordResultSession != null) {
                    ImeVoiceRecordBodyView.State.Ready(
                        durationSeconds = recordResultSession?.durationSeconds ?: 0,
                        isPlaying = false,
                        controlsEnabled = false,
                        retryEnabled = false,
                    )
                } else {
                    ImeVoiceRecordBodyView.State.Idle(controlsEnabled = false)
                }
            }

            else -> ImeVoiceRecordBodyView.State.Idle(controlsEnabled = false)
        }
    }

    /**
     * Only DelaySettings, Generating, a TextResult with a matching session and a Sending state
     * with a matching session get an overlay. The GUIDE phase shows no remaining seconds, and
     * PLAYBACK hides the overlay.
     */
    private fun renderOverlay() {
        val state = when (val operationState = operation) {
            VoiceOperationState.DelaySettings -> ImeVoiceOverlayView.State.DelaySettings(delaySeconds)
            is VoiceOperationState.Generating -> ImeVoiceOverlayView.State.Generating(
                mode = operationState.mode,
                operationToken = operationState.token,
                canCancel = operationState.canCancel,
            )

            is VoiceOperationState.TextResult -> {
                val session = textResultSession
                if (session != null && session.token == operationState.token) {
                    ImeVoiceOverlayView.State.TextResult(
                        operationToken = operationState.token,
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
                    VoiceOperationState.Sending.Phase.GUIDE -> ImeVoiceOverlayView.State.SendGuide(
                        operationToken = operationState.token,
                        remainingSeconds = null,
                    )
                    VoiceOperationState.Sending.Phase.COUNTDOWN -> ImeVoiceOverlayView.State.SendGuide(
                        operationToken = operationState.token,
                        remainingSeconds = session.remainingSeconds,
                    )
                    VoiceOperationState.Sending.Phase.PLAYBACK -> ImeVoiceOverlayView.State.Hidden
                }
            }

            else -> ImeVoiceOverlayView.State.Hidden
        }
        overlayView.render(state)
    }

    /**
     * Bumping the sequence makes a later callback for the cancelled request fail its token check.
     */
    private fun cancelPendingPermission() {
        if (pendingPermission == null) return
        permissionSequence += 1
        pendingPermission = null
    }

    /**
     * Clears the request and renders only if the pending request is the one with this token.
     */
    private fun clearPendingPermission(permissionToken: Long) {
        val permission = pendingPermission ?: return
        if (permission.token == permissionToken) {
            pendingPermission = null
            render()
        }
    }

    /**
     * Takes the pending request out only while it is still valid, so it can start at most one
     * recording.
     */
    private fun consumePendingPermission(permissionToken: Long): PendingPermission? {
        val permission = pendingPermission ?: return null
        if (permission.token != permissionToken || !isPendingPermissionValid(permission)) {
            return null
        }
        pendingPermission = null
        return permission
    }

    /**
     * Valid only for the latest request, made during the current entry refresh, while the voice
     * page is Idle and the request is still pending.
     */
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
     * Same as isPendingPermissionValid without the token checks, since consumePendingPermission
     * has already removed the request.
     */
    private fun isPendingPermissionStartState(
        pending: PendingPermission,
    ): Boolean {
        return !released &&
            page == VoicePageState.VoiceMain &&
            operation == VoiceOperationState.Idle &&
            pending.entryToken == activeEntryToken
    }

    /**
     * Acts when a recording token exists or the recorder reports RECORDING or PAUSED. Marking the
     * stop as handled makes any later completion or error callback a no-op.
     */
    private fun cancelActiveRecording() {
        if (activeRecordToken == null && audioRecoder.getState() != AudioRecoder.RecordState.RECORDING) {
            if (audioRecoder.getState() != AudioRecoder.RecordState.PAUSED) return
        }
        activeRecordToken = null
        activeRecordingVoice = null
        recordStopHandled = true
        audioRecoder.cancel()
    }

    /**
     * A recorder callback counts only for the active token while the voice page shows Recording.
     */
    private fun isCurrentRecordToken(token: Long): Boolean {
        return !released &&
            activeRecordToken == token &&
            page == VoicePageState.VoiceMain &&
            operation is VoiceOperationState.Recording
    }

    /**
     * A response counts only while the generation of the same mode with this token is running and
     * its tab's page is shown; a hidden panel or a different page rejects it.
     */
    internal fun isCurrentGeneration(token: Long, mode: ImeVoiceTab): Boolean {
        val generating = operation as? VoiceOperationState.Generating ?: return false
        return !released &&
            page == pageForTab(mode) &&
            generating.token == token &&
            generating.mode == mode
    }

    /**
     * True only while a refresh is running for the newest entry token and the panel is shown.
     */
    internal fun isCurrentEntry(token: Long): Boolean {
        return !released &&
            page != VoicePageState.Hidden &&
            entryRefreshing &&
            token == activeEntryToken &&
            token == entrySequence
    }

    /**
     * Requires the Sending operation in the given phase with a live session, all carrying the same
     * token.
     */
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

    /**
     * Blank paths are never valid. A preview needs the selection page, Idle and that card
     * previewed. The results need their own main page with operation and session on this token.
     * Send playback needs a PLAYBACK phase with that token, on any page.
     */
    private fun isPlaybackDescriptorValid(
        descriptor: PlaybackDescriptor,
    ): Boolean {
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
     * Cancellation passes through, while any other throwable becomes an ApiErrorResponse. The
     * final ensureActive throws if the caller was cancelled while the call ran, so the result is
     * not used.
     */
    internal suspend fun <T> executeRepository(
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

    /**
     * Each registration gets a new owner token, so the same path registered twice has two owners.
     */
    private fun registerOwnedRecordFile(path: String): OwnedRecordFile {
        val ownedRecord = OwnedRecordFile(
            ownerToken = ++recordFileOwnerSequence,
            path = path,
        )
        synchronized(recordFileLock) {
            ownedRecordPaths[ownedRecord.ownerToken] = ownedRecord.path
        }
        return ownedRecord
    }

    /**
     * Deletion is attempted only if this owner still maps to this path and the path has not been
     * attempted before; the owner entry is removed either way. A missing file counts as success,
     * and a failed delete or an exception is logged.
     */
    internal fun deleteOwnedRecordFile(ownedRecord: OwnedRecordFile) {
        val shouldDelete = synchronized(recordFileLock) {
            val ownerMatched = ownedRecordPaths[ownedRecord.ownerToken] == ownedRecord.path
            val shouldDelete = ownerMatched && recordPathsWithCleanupAttempt.add(ownedRecord.path)
            ownedRecordPaths -= ownedRecord.ownerToken
            shouldDelete
        }
        if (!shouldDelete) return
        runCatching {
            val recordFile = File(ownedRecord.path)
            if (recordFile.exists() && !recordFile.delete()) {
                Logger.t("ImeVoiceCoordinator").e("删除录音临时文件失败")
            }
        }.onFailure { throwable ->
            Logger.t("ImeVoiceCoordinator").e("删除录音临时文件异常: ${throwable.message}")
        }
    }

    /**
     * Only an owner still registered in ownedRecordPaths gets a cleanup coroutine, launched
     * undispatched on Dispatchers.IO.
     */
    private fun scheduleOwnedRecordCleanupBestEffort(owned: OwnedRecordFile) {
        val shouldSchedule = synchronized(recordFileLock) {
            ownedRecordPaths[owned.ownerToken] == owned.path
        }
        if (!shouldSchedule) {
            return
        }
        scope.launch(
            Dispatchers.IO,
            start = CoroutineStart.UNDISPATCHED,
        ) {
            // Yields once; the cleanup runs afterwards even if the job was cancelled.
            try {
                yield()
            } finally {
                withContext(NonCancellable + Dispatchers.IO) {
                    cleanupOwnedRecordFile(owned)
                }
            }
        }
    }

    /**
     * A path from a failed or discarded recording gets its own owner and goes through the same
     * cleanup.
     */
    private fun scheduleOrphanRecordCleanup(path: String) {
        if (path.isBlank()) return
        scheduleOwnedRecordCleanupBestEffort(registerOwnedRecordFile(path))
    }

    /**
     * Takes the first non-blank of fileUrl, url and path, trimmed: with fileUrl blank and url set,
     * url is used. If all are blank the result is empty, which the caller treats as an empty
     * result.
     */
    private fun resolveGeneratedAudioPath(upload: UploadBean): String {
        return upload.fileUrl.orEmpty()
            .ifBlank { upload.url.orEmpty() }
            .ifBlank { upload.path.orEmpty() }
            .trim()
    }

    /**
     * No account gives UNKNOWN, and vip or perpetualVip exactly true gives MEMBER; null flags
     * count as non-member.
     */
    internal fun resolveMemberState(account: AccountBean?): VoiceMemberState {
        return when {
            account == null -> VoiceMemberState.UNKNOWN
            account.vip == true || account.perpetualVip == true -> VoiceMemberState.MEMBER
            else -> VoiceMemberState.NON_MEMBER
        }
    }

    // Unsupported stored values fall back to 3 seconds and are written back.
    private fun readNormalizedDelaySeconds(): Int {
        // Example: a stored 7 is not supported, so 3 is returned and written back, while a stored
        // 5 is returned with no write. A read failure also yields 3, and a failed write-back is
        // only logged.
        val savedValue = try {
            SpUtils.getInt("delay_seconds", 3) ?: 3
        } catch (throwable: Exception) {
            Logger.t("ImeVoiceCoordinator").e("读取发送延迟失败: ${throwable.message}")
            3
        }
        val normalized = if (savedValue in SUPPORTED_DELAY_SECONDS) {
            savedValue
        } else {
            3
        }
        if (savedValue != normalized) {
            runCatching {
                SpUtils.putInt("delay_seconds", normalized)
            }.exceptionOrNull()?.let { throwable ->
                Logger.t("ImeVoiceCoordinator").e("修正发送延迟失败: ${throwable.message}")
            }
        }
        return normalized
    }

    /**
     * Returns the first category whose children contain the id; ids of 0 or below never match.
     */
    private fun findCategoryNameForVoice(voiceId: Int?): String? {
        if (voiceId == null || voiceId <= 0) return null
        return categories.firstOrNull { category ->
            (category.children ?: emptyList()).any { it.id == voiceId }
        }?.safeCategoryName()
    }

    /**
     * Before any catalog loads, the stored snapshot is used as is; afterwards it must still be in
     * the catalog with a name and thumbnail.
     */
    private fun getUsableSavedVoice(): SavedVoiceSnapshot? {
        val candidate = selectionController.savedVoice ?: return null
        if (candidate.id <= 0) return null
        if (!hasSuccessfulCatalog) {
            return candidate
        }
        return candidate.takeIf { findSavedVoiceInLatestCatalog(candidate.id) != null }
    }

    private fun hasReusableTextResult(): Boolean {
        val session = textResultSession ?: return false
        return isReusableTextResult(session)
    }

    /**
     * A text result is reusable only if it has audio, the header still holds its exact source
     * text, and the saved voice is the one that generated it.
     */
    private fun isReusableTextResult(session: ResultSession): Boolean {
        return session.audioPath.isNotBlank() &&
            session.sourceText != null &&
            session.sourceText == headerView.getText() &&
            selectionController.savedVoice?.id == session.voice.id
    }

    /**
     * Searches the children of all categories for the first card with this id; a match without a
     * name or thumbnail counts as absent.
     */
    private fun findSavedVoiceInLatestCatalog(voiceId: Int): VoiceCardBean? {
        return categories.asSequence()
            .flatMap { (it.children ?: emptyList()).asSequence() }
            .firstOrNull { it.id == voiceId }
            ?.takeIf { !it.name.isNullOrBlank() && !it.thumbUrl.isNullOrBlank() }
    }

    /**
     * The message follows the operation, and the interaction kind matters only while sending. With
     * no blocking operation, the entry refresh and then the pending permission explain the block.
     */
    private fun showBlockedInteraction(interaction: BlockedInteraction) {
        val message = when (operation) {
            is VoiceOperationState.Recording -> "正在录音无法操作"
            is VoiceOperationState.Generating -> "正在生成音色，暂时无法操作"
            is VoiceOperationState.Sending -> when (interaction) {
                BlockedInteraction.PREVIEW -> "正在发送语音，暂时无法试听"
                BlockedInteraction.RECORD -> "正在发送语音，暂时无法录音"
                BlockedInteraction.SEND -> "正在发送语音，请勿重复操作"
                BlockedInteraction.GENERAL -> "正在发送语音，暂时无法操作"
            }

            VoiceOperationState.DelaySettings -> "请先完成发送延迟设置"
            is VoiceOperationState.TextResult -> "请先处理当前生成结果"
            else -> when {
                entryRefreshing -> "音色加载中，请稍后"
                pendingPermission != null -> "正在申请录音权限，请稍后"
                else -> "当前状态暂时无法操作"
            }
        }
        host.showImeToast(message)
    }

    /**
     * Header actions are accepted on a main page that is Idle, or on the voice page while it shows
     * a recorded result.
     */
    private fun canHandleMainHeaderAction(): Boolean {
        if (released) return false
        val mainPage = page == VoicePageState.TextMain || page == VoicePageState.VoiceMain
        val idleState = operation == VoiceOperationState.Idle ||
            (page == VoicePageState.VoiceMain && operation is VoiceOperationState.RecordReady)
        return mainPage && idleState
    }

    /**
     * Send playback also allows switching tabs from a main page.
     */
    private fun canHandleTabSwitch(): Boolean {
        return canHandleMainHeaderAction() || (currentMainTab() != null && isSendPlaybackInProgress())
    }

    /**
     * Same rule as tab switching; the caller checks the entry refresh.
     */
    private fun canOpenSelectionPage(): Boolean {
        return canHandleMainHeaderAction() || (currentMainTab() != null && isSendPlaybackInProgress())
    }

    /**
     * Selection-page actions need the selection page, no entry refresh, and Idle or a send
     * playback.
     */
    private fun canHandleSelectionAction(): Boolean {
        return !released &&
            page == VoicePageState.Selection &&
            !entryRefreshing &&
            (operation == VoiceOperationState.Idle || isSendPlaybackInProgress())
    }

    /**
     * True only in the PLAYBACK phase of the live send session.
     */
    private fun isSendPlaybackInProgress(): Boolean {
        val state = operation as? VoiceOperationState.Sending ?: return false
        return state.phase == VoiceOperationState.Sending.Phase.PLAYBACK &&
            sendSession?.token == state.token
    }

    /**
     * Maps the page to its tab; the selection and hidden pages have none.
     */
    private fun currentMainTab(): ImeVoiceTab? {
        return when (page) {
            VoicePageState.TextMain -> ImeVoiceTab.TEXT
            VoicePageState.VoiceMain -> ImeVoiceTab.VOICE
            else -> null
        }
    }

    /**
     * Every tab other than TEXT maps to the voice page.
     */
    private fun pageForTab(tab: ImeVoiceTab): VoicePageState {
        return if (tab == ImeVoiceTab.TEXT) VoicePageState.TextMain else VoicePageState.VoiceMain
    }

    private fun nextPlaybackToken(): Long {
        playbackSequence += 1L
        return playbackSequence
    }

    /**
     * Floors to whole seconds, with negative values clamped to 0: 1999 ms gives 1.
     */
    private fun millisToSeconds(millis: Long): Int {
        return (millis.coerceAtLeast(0L) / 1000L).toInt()
    }

    /**
     * Null or blank messages give the fallback.
     */
    private fun String?.validMessageOr(fallback: String): String {
        return this?.takeIf { it.isNotBlank() } ?: fallback
    }

    private fun VoiceBean.safeCategoryName(): String? = categoryName

    private fun VoiceCardBean.safeName(): String = name ?: ""

    private fun VoiceCardBean.safeAudioUrl(): String = audioUrl ?: ""

    /**
     * Identifies one playback request, and requestPlayback compares descriptors by data class
     * equality. voiceId is set only for previews.
     */
    private data class PlaybackDescriptor(
        val purpose: PlaybackPurpose,
        val token: Long,
        val audioPath: String,
        val voiceId: Int? = null,
    )

    /**
     * A permission request with the entry token it was made under and the voice captured at that
     * moment.
     */
    private data class PendingPermission(
        val token: Long,
        val entryToken: Long,
        val voice: SavedVoiceSnapshot,
    )

    /**
     * A record file together with the owner token that may delete it; file builds a new File
     * object on each read.
     */
    internal data class OwnedRecordFile(
        val ownerToken: Long,
        val path: String,
    ) {
        val file: File
            get() = File(path)
    }

    /**
     * Data for one send, fixed at start except remainingSeconds (the countdown shown) and the
     * deadline, whose non-null value marks the clock as started.
     */
    private data class SendSession(
        val token: Long,
        val sourceTab: ImeVoiceTab,
        val audioPath: String,
        val voice: SavedVoiceSnapshot,
        val delaySeconds: Int,
        val countdownAudioEnabled: Boolean,
        val restoreResultOnCancel: Boolean,
        var remainingSeconds: Int?,
        var countdownDeadlineElapsedRealtime: Long? = null,
    )

    /**
     * Generated audio kept for reuse or restore. durationSeconds is the recorded length (0 for
     * text), and sourceText is the exact header text (null for voice).
     */
    private data class ResultSession(
        val token: Long,
        val audioPath: String,
        val durationSeconds: Int,
        val voice: SavedVoiceSnapshot,
        val sourceText: String?,
    )

    /**
     * Which feature owns the shared player; each value has its own validity rule in
     * isPlaybackDescriptorValid.
     */
    private enum class PlaybackPurpose {
        VOICE_PREVIEW,
        TEXT_RESULT,
        RECORD_READY,
        SEND_PLAYBACK,
    }

    /**
     * How host.requestRecordPermission proceeded; requestRecordPermission handles each value.
     */
    sealed interface RecordPermissionResult {
        data object AlreadyGranted : RecordPermissionResult
        data object ForegroundRequestStarted : RecordPermissionResult
        data object TransparentPageOpened : RecordPermissionResult
    }
}
