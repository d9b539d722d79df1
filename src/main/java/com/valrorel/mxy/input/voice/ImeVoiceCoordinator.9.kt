package com.valrorel.mxy.input.voice

import com.drasalio.android.base.utils.SpUtils
import com.valrorel.mxy.entity.AccountBean
import com.valrorel.mxy.entity.UploadBean
import com.valrorel.mxy.entity.VoiceBean
import com.valrorel.mxy.entity.VoiceCardBean
import com.valrorel.mxy.entity.request.ExtraParams
import com.valrorel.mxy.input.keyboard.ImeVoiceHeaderView
import com.orhanobut.logger.Logger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.yield

internal class ImeVoiceCoordinator(
    private val host: Host,
    private val headerView: ImeVoiceHeaderView,
    private val selectionController: VoiceSelectionController,
) {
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
        fun requestRecordPermission(
            permissionToken: Long,
            onForegroundResult: (Long, Boolean) -> Unit,
        ): RecordPermissionResult
    }

    private companion object {
        val SUPPORTED_DELAY_SECONDS = setOf(0, 2, 3, 5, 10)
    }

    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)
    private val recordFileLock = Any()
    private val ownedRecordPaths = mutableMapOf<Long, String>()
    private var released = false
    private var sendSession: SendSession? = null
    private var pendingPermission: PendingPermission? = null
    private var page: VoicePageState = VoicePageState.VoiceMain
    private var operation: VoiceOperationState = VoiceOperationState.Idle
    private var categories: List<VoiceBean> = emptyList()
    private var entryRefreshing = false
    private var hasSuccessfulCatalog = false
    private var playbackSequence = 0L
    private var textResultSession: ResultSession? = null

    private fun scheduleOwnedRecordCleanupBestEffort(owned: OwnedRecordFile) {
        // Cleanup goes ahead only while the map still ties this token to this same path; a token
        // that now points at another path, or at none, skips it.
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
                // NonCancellable keeps the delete running when the scope is cancelled after the
                // yield.
                withContext(NonCancellable + Dispatchers.IO) {
                    cleanupOwnedRecord(owned)
                }
            }
        }
    }

    private fun scheduleOrphanRecordCleanup(path: String) {
        if (path.isBlank()) return
        scheduleOwnedRecordCleanupBestEffort(registerOwnedRecordFile(path))
    }

    /**
     * The first non-blank of fileUrl, url, then path wins, and the result is trimmed; it is empty
     * when all three are blank.
     */
    private fun resolveGeneratedAudioPath(upload: UploadBean): String {
        return upload.fileUrl.orEmpty()
            .ifBlank { upload.url.orEmpty() }
            .ifBlank { upload.path.orEmpty() }
            .trim()
    }

    /**
     * A null account is UNKNOWN, not NON_MEMBER; only an explicit true on either flag makes a
     * member.
     */
    private fun resolveMemberState(account: AccountBean?): VoiceMemberState {
        return when {
            account == null -> VoiceMemberState.UNKNOWN
            account.vip == true || account.perpetualVip == true -> VoiceMemberState.MEMBER
            else -> VoiceMemberState.NON_MEMBER
        }
    }

    // Unsupported stored values fall back to 3 seconds and are written back.
    private fun readNormalizedDelaySeconds(): Int {
        val savedValue = try {
            SpUtils.getInt("delay_seconds", 3) ?: 3
        } catch (throwable: Exception) {
            Logger.t("ImeVoiceCoordinator").e("读取发送延迟失败: ${throwable.message}")
            3
        }
        // A stored 7, for example, returns 3 and writes 3 back.
        val normalized = if (savedValue in SUPPORTED_DELAY_SECONDS) {
            savedValue
        } else {
            3
        }
        // A failed read yields 3 on both sides, so nothing is written and the stored value stays
        // as it was.
        if (savedValue != normalized) {
            runCatching {
                SpUtils.putInt("delay_seconds", normalized)
            }.exceptionOrNull()?.let { throwable ->
                Logger.t("ImeVoiceCoordinator").e("修正发送延迟失败: ${throwable.message}")
            }
        }
        return normalized
    }

    private fun findCategoryNameForVoice(voiceId: Int?): String? {
        // Ids of zero or below never match; if a voice sits in several categories, the first one
        // in list order wins.
        if (voiceId == null || voiceId <= 0) return null
        return categories.firstOrNull { category ->
            (category.children ?: emptyList()).any { it.id == voiceId }
        }?.safeCategoryName()
    }

    private fun getUsableSavedVoice(): SavedVoiceSnapshot? {
        val candidate = selectionController.savedVoice ?: return null
        if (candidate.id <= 0) return null
        // Until a catalog has loaded once, the saved voice is trusted as is; after that it must
        // appear in the latest catalog.
        if (!hasSuccessfulCatalog) {
            return candidate
        }
        return candidate.takeIf { findSavedVoiceInLatestCatalog(candidate.id) != null }
    }

    private fun hasReusableTextResult(): Boolean {
        val session = textResultSession ?: return false
        return isReusableTextResult(session)
    }

    private fun isReusableTextResult(session: ResultSession): Boolean {
        // A result is reused only when its audio path exists, the header text is unchanged, and
        // the same voice is still saved; a null source text never matches.
        return session.audioPath.isNotBlank() &&
            session.sourceText != null &&
            session.sourceText == headerView.getText() &&
            selectionController.savedVoice?.id == session.voice.id
    }

    /**
     * A catalog entry without a name or thumbnail counts as absent.
     */
    private fun findSavedVoiceInLatestCatalog(voiceId: Int): VoiceCardBean? {
        return categories.asSequence()
            .flatMap { (it.children ?: emptyList()).asSequence() }
            .firstOrNull { it.id == voiceId }
            ?.takeIf { !it.name.isNullOrBlank() && !it.thumbUrl.isNullOrBlank() }
    }

    private fun showBlockedInteraction(interaction: BlockedInteraction) {
        // The busy operation sets the message first; refresh and pending permission are reported
        // only when no operation message applies.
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

    private fun canHandleMainHeaderAction(): Boolean {
        if (released) return false
        val mainPage = page == VoicePageState.TextMain || page == VoicePageState.VoiceMain
        // RecordReady allows header actions only on the voice page, never on the text page.
        val idleState = operation == VoiceOperationState.Idle ||
            (page == VoicePageState.VoiceMain && operation is VoiceOperationState.RecordReady)
        return mainPage && idleState
    }

    private fun canHandleTabSwitch(): Boolean {
        // Switching is also allowed while a send is in its playback phase.
        return canHandleMainHeaderAction() || (currentMainTab() != null && isSendPlaybackInProgress())
    }

    private fun canOpenSelectionPage(): Boolean {
        return canHandleMainHeaderAction() || (currentMainTab() != null && isSendPlaybackInProgress())
    }

    private fun canHandleSelectionAction(): Boolean {
        return !released &&
            page == VoicePageState.Selection &&
            !entryRefreshing &&
            (operation == VoiceOperationState.Idle || isSendPlaybackInProgress())
    }

    private fun isSendPlaybackInProgress(): Boolean {
        // The token check keeps a Sending state left over from a replaced session from counting as
        // playback.
        val state = operation as? VoiceOperationState.Sending ?: return false
        return state.phase == VoiceOperationState.Sending.Phase.PLAYBACK &&
            sendSession?.token == state.token
    }

    private fun currentMainTab(): ImeVoiceTab? {
        return when (page) {
            VoicePageState.TextMain -> ImeVoiceTab.TEXT
            VoicePageState.VoiceMain -> ImeVoiceTab.VOICE
            else -> null
        }
    }

    private fun pageForTab(tab: ImeVoiceTab): VoicePageState {
        return if (tab == ImeVoiceTab.TEXT) VoicePageState.TextMain else VoicePageState.VoiceMain
    }

    /**
     * Incremented before returning, so the first token is 1.
     */
    private fun nextPlaybackToken(): Long {
        playbackSequence += 1L
        return playbackSequence
    }

    /**
     * Negative input clamps to 0, and the division truncates: 2999 ms gives 2.
     */
    private fun millisToSeconds(millis: Long): Int {
        return (millis.coerceAtLeast(0L) / 1000L).toInt()
    }

    /**
     * Null or blank messages both fall back.
     */
    private fun String?.validMessageOr(fallback: String): String {
        return this?.takeIf { it.isNotBlank() } ?: fallback
    }

    private enum class BlockedInteraction {
        GENERAL,
        RECORD,
        PREVIEW,
        SEND,
    }

    private fun VoiceBean.safeCategoryName(): String? = categoryName

    private fun VoiceCardBean.safeName(): String = name ?: ""

    private fun VoiceCardBean.safeAudioUrl(): String = audioUrl ?: ""
}
