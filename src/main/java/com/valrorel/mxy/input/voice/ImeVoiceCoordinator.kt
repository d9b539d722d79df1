package com.valrorel.mxy.input.voice

import android.content.Context
import android.view.View
import com.valrorel.mxy.constant.UserCache
import com.valrorel.mxy.entity.VoiceBean
import com.valrorel.mxy.input.KeyBoardRepository
import com.valrorel.mxy.input.keyboard.ImeVoiceHeaderView
import com.valrorel.mxy.input.keyboard.ImeVoiceOverlayView
import com.valrorel.mxy.input.keyboard.ImeVoiceRecordBodyView
import com.valrorel.mxy.input.keyboard.ImeVoiceSelectionPageView
import com.valrorel.mxy.utils.AudioPlayer
import com.valrorel.mxy.utils.AudioRecoder
import com.valrorel.mxy.utils.VoiceCountdownPlayer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

class ImeVoiceCoordinator(
    private val appContext: Context,
    private val scope: CoroutineScope,
    private val repository: KeyBoardRepository,
    private val selectionController: VoiceSelectionController,
    private val sceneBackgroundView: View,
    private val sceneOverlayView: View,
    private val recordBodyBackdropView: View,
    private val headerView: ImeVoiceHeaderView,
    private val recordBodyView: ImeVoiceRecordBodyView,
    private val selectionPageView: ImeVoiceSelectionPageView,
    private val overlayView: ImeVoiceOverlayView,
    private val host: Host
) {

    private companion object {
        const val TAG = "ImeVoiceCoordinator"
        const val ONE_SECOND_MS = 1_000L
        const val GENERATE_CANCEL_DELAY_MS = 5_000L
        const val DEFAULT_DELAY_SECONDS = 3
        const val NO_SEND_DELAY_SECONDS = 0
        /**
         * Send delays, in seconds, treated as supported. The zero entry matches
         * NO_SEND_DELAY_SECONDS.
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
    private val audioPlayer = AudioPlayer()
    private val audioRecoder = AudioRecoder()
    private val voiceCountdownPlayer = VoiceCountdownPlayer(applicationContext)

    private var page: VoicePageState = VoicePageState.Hidden
    private var operation: VoiceOperationState = VoiceOperationState.Idle
    /**
     * Read again on every openPanel, so a changed setting applies on the next opening.
     */
    private var delaySeconds: Int = readNormalizedDelaySeconds()
    private var categories: List<VoiceBean> = emptyList()
    private var textResultSession: ResultSession? = null
    private var recordResultSession: ResultSession? = null
    private var playbackSequence: Long = 0L
    private var activePlayback: PlaybackDescriptor? = null
    private var pendingPlayback: PlaybackDescriptor? = null
    private var pendingPlaybackStartJob: Job? = null

    private var activeRecordToken: Long? = null
    private var activeRecordingVoice: SavedVoiceSnapshot? = null
    private var recordReadyBeforeTransientPage: VoiceOperationState.RecordReady? = null
    // 记录是否成功加载过音色目录。
    private var hasSuccessfulCatalog: Boolean = false
    // 记录最近一次目录加载失败的提示。
    private var catalogErrorMessage: String? = null

    private var recordSequence: Long = 0L
    private var recordStopHandled: Boolean = false

    private var generateJob: Job? = null

    private var refreshJob: Job? = null
    private var entrySequence: Long = 0L
    private var activeEntryToken: Long = 0L
    private var entryRefreshing: Boolean = false
    private var userRefreshSequence: Long = 0L

    private var postGenerateUserRefreshJob: Job? = null
    private var permissionSequence: Long = 0L
    private var pendingPermission: PendingPermission? = null
    private var selectionPreviewPlaying: Boolean = false
    private var selectionReturnOperation: VoiceOperationState? = null
    private var suppressTextChangeInvalidation: Boolean = false
    private var operationSequence: Long = 0L
    private var sendSession: SendSession? = null
    private var sendSequence: Long = 0L
    private var sendCountdownJob: Job? = null
    private var savedCategoryName: String? = null
    private var lowVolumeHintVisible: Boolean = false
    private var lowVolumeJob: Job? = null
    private var generateCancelDelayJob: Job? = null
    // 会员登录态跟随账号缓存刷新。
    private var memberState: VoiceMemberState = resolveMemberState(UserCache.getAccountBean())
    private var selectionSourceTab: ImeVoiceTab = ImeVoiceTab.VOICE
    /**
     * Header text captured once at construction.
     */
    private var lastHeaderText: String? = headerView.getText()
    private val recordFileLock = Any()
    private val ownedRecordPaths = mutableMapOf<Long, String>()
    private val recordPathsWithCleanupAttempt = linkedSetOf<String>()
    private var recordFileOwnerSequence: Long = 0L

    private var released = false

    /**
     * Runs after all property initialisers above, so listeners and the first render see the loaded
     * delay, member state and header text.
     */
    init {
        bindViewListeners()
        bindRecorderListener()
        bindPlayerListeners()
        render()
    }

    /**
     * Hidden gives INACTIVE. TEXT needs the text page plus either no operation or a send playback
     * in progress, so typing stays possible while a sent clip plays. Any other mix gives BLOCKED.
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

    /**
     * Reports 0 whenever input is not TEXT, even if the header still holds text.
     */
    val textLength: Int
        get() = if (inputMode == VoiceInputMode.TEXT) headerView.getTextLength() else 0

    /**
     * If the panel is already visible this only re-renders. It does not reload settings or start
     * another entry refresh.
     */
    fun openPanel() {
        if (released) return
        if (page != VoicePageState.Hidden) {
            render()
            return
        }

        delaySeconds = readNormalizedDelaySeconds()
        selectionController.restoreSavedVoice()
        // Member state is recomputed from the cached account each time the panel opens.
        memberState = resolveMemberState(UserCache.getAccountBean())

        // A send survives hiding the panel. Reopening returns to the page of the tab that started
        // it instead of resetting to the voice page.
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
     * The text draft, pending permission, selection and low-volume hint are always dropped.
     * Generation, recording, playback and both result sessions are torn down only when no send is
     * running, so hiding never interrupts a send.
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
     * Repeat calls return early. Afterwards page is Hidden, so inputMode is INACTIVE and the
     * text-editing methods below do nothing.
     */
    fun release() {
        if (released) return
        released = true

        // Every sequence counter is advanced so values captured before release no longer equal the
        // current ones.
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
        // Pending and running jobs are cancelled before the players and recorder are released.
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

        // Detaching view listeners stops later taps from reaching this released coordinator. The
        // final render draws the hidden state.
        headerView.setListener(null)
        recordBodyView.setListener(null)
        selectionPageView.setListener(null)
        overlayView.setListener(null)
        render()
    }

    /**
     * Edits are dropped unless input is TEXT.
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
     * Unlike the other text methods, this also runs while input is BLOCKED, so a leftover
     * composition can be cleared during other operations.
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
}
