package com.valrorel.mxy.input.voice

import android.content.Context
import android.media.AudioManager
import android.view.View
import androidx.core.view.isVisible
import com.valrorel.mxy.R
import com.valrorel.mxy.constant.UserCache
import com.valrorel.mxy.entity.VoiceBean
import com.valrorel.mxy.input.keyboard.ImeVoiceHeaderView
import com.valrorel.mxy.input.keyboard.ImeVoiceOverlayView
import com.valrorel.mxy.input.keyboard.ImeVoiceRecordBodyView
import com.valrorel.mxy.input.keyboard.ImeVoiceSelectionPageView
import com.orhanobut.logger.Logger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ImeVoiceCoordinator(
    private val scope: CoroutineScope,
    private val selectionController: VoiceSelectionController,
    private val sceneBackgroundView: View,
    private val sceneOverlayView: View,
    private val recordBodyBackdropView: View,
    private val headerView: ImeVoiceHeaderView,
    private val recordBodyView: ImeVoiceRecordBodyView,
    private val selectionPageView: ImeVoiceSelectionPageView,
    private val overlayView: ImeVoiceOverlayView,
    private val host: Host,
    private val applicationContext: Context
) {

    private var catalogErrorMessage: String? = null
    private var categories: List<VoiceBean> = emptyList()

    private var hasSuccessfulCatalog = false
    private var activeEntryToken = 0L
    private var entrySequence = 0L
    private var refreshJob: Job? = null
    private var entryRefreshing = false
    private var savedCategoryName: String? = null

    private var postGenerateUserRefreshJob: Job? = null
    private var lowVolumeJob: Job? = null
    private var lowVolumeHintVisible = false
    private var userRefreshSequence = 0L

    private var released = false
    private var selectionPreviewPlaying = false
    private var page: VoicePageState = VoicePageState.Hidden
    private var operation: VoiceOperationState = VoiceOperationState.Idle
    private var memberState: VoiceMemberState = resolveMemberState(UserCache.getAccountBean())

    private fun applyVoiceCatalogSuccess(voices: List<VoiceBean>) {
        // Capture the id before validation, because validateAfterVoicesSuccess may replace the
        // saved voice and the comparison below needs the old one.
        val previousVoiceId = selectionController.savedVoice?.id
        categories = voices
        hasSuccessfulCatalog = true
        catalogErrorMessage = null
        val result = selectionController.validateAfterVoicesSuccess(voices)
        // Generated results are dropped only when validation actually changed the saved voice id,
        // so an unchanged saved voice keeps them.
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

    private fun applyVoiceCatalogFailure(message: String?) {
        // Once any catalog has loaded, later failures are ignored and the last good list stays on
        // screen instead of an error.
        if (hasSuccessfulCatalog || categories.isNotEmpty()) return
        catalogErrorMessage = message
    }

    private fun startPostGenerationUserRefresh() {
        cancelPostGenerateUserRefresh()
        // Each launch takes a fresh token, and cancelPostGenerateUserRefresh also bumps the
        // sequence, so a result from an older request carries a stale token.
        val token = ++userRefreshSequence
        postGenerateUserRefreshJob = scope.launch(Dispatchers.IO) {
            val result = executeRepository { userRefreshRequest() }
            // If the job was cancelled while the request ran, stop here before any state is
            // touched on the main thread.
            currentCoroutineContext().ensureActive()
            withContext(Dispatchers.Main.immediate) {
                applyUserRefreshResult(token, result)
            }
        }
    }

    internal fun revalidateSavedVoiceAgainstCatalog() {
        // Without a successful catalog, categories may be empty, and validating against it is
        // skipped.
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

    private fun invalidateEntryRefresh() {
        // Bumping the sequence and zeroing activeEntryToken marks any in-flight entry refresh as
        // stale even if it finishes after the cancel.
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

    private fun validateGenerationEligibility(
        tab: ImeVoiceTab
    ): SavedVoiceSnapshot? {
        val savedVoice = selectionController.savedVoice
        // An id of zero or below counts as no usable voice.
        if (savedVoice == null || savedVoice.id <= 0) {
            host.showImeToast("暂无可用音色")
            return null
        }
        val account = UserCache.getAccountBean()
        // Membership is re-read from the cache on every attempt, so a purchase made since the last
        // check takes effect here.
        memberState = resolveMemberState(account)
        val catalogVoice = findSavedVoiceInLatestCatalog(savedVoice.id)
        // After a catalog has loaded, the saved voice must still be listed in it. Before any
        // catalog has loaded, the saved snapshot's own VIP flag is used instead.
        if (hasSuccessfulCatalog && catalogVoice == null) {
            host.showImeToast("暂无可用音色")
            return null
        }
        val voiceVipFlag = catalogVoice?.isVip() ?: savedVoice.isVip()
        // A VIP flag of 1 blocks non-members outright. Other flags fall through to the free-quota
        // check for the current tab.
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
            // A missing or zero free count sends the user to the VIP page rather than generating.
            if (remainingTimes == null || remainingTimes <= 0) {
                leaveVoicePanelForVip("免费次数已用完")
                return null
            }
        }
        return savedVoice
    }

    private fun leaveVoicePanelForVip(message: String) {
        // Playback, selection and the permission request are torn down before the panel hides and
        // the VIP page opens.
        stopPlaybackUnlessSending()
        selectionController.cancelSelection()
        cancelPendingPermission()
        onPanelHidden()
        host.openKeyboardVipPage(message)
    }

    private fun showLowVolumeHintIfNeeded(operationToken: Long) {
        // Cancel any earlier timer so it cannot hide this new hint early.
        cancelLowVolumeHint()
        val audioManager = applicationContext.getSystemService(Context.AUDIO_SERVICE) as? AudioManager ?: return
        val maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC)
        // A zero maximum would make the ratio below divide by zero.
        if (maxVolume <= 0) return
        val currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC)
        // Only hint when media volume is below 30% of its maximum.
        if (currentVolume.toFloat() / maxVolume >= 0.3f) return
        // For example, with a maximum of 15, a volume of 4 gives 0.27 and shows the hint, while 5
        // gives 0.33 and does not.
        lowVolumeHintVisible = true
        recordBodyView.setLowVolumeHintVisible(true)
        // Hide the hint after 3 s if the same recording is still ready on the voice page.
        lowVolumeJob = scope.launch(Dispatchers.Main.immediate) {
            delay(3000L)
            // If the recording is no longer ready, the flag is left set. renderVoiceMain shows the
            // hint only during RecordReady, so it stays hidden anyway.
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
        // Hidden returns early, so the Hidden branch of the when below never runs.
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
            // These pages keep whatever scene heights were last applied.
            VoicePageState.Hidden,
            VoicePageState.Selection -> Unit
        }
    }

    private fun updateSceneHeight(backgroundHeightRes: Int, overlayHeightRes: Int) {
        updateViewHeight(sceneBackgroundView, backgroundHeightRes)
        updateViewHeight(sceneOverlayView, overlayHeightRes)
    }

    private fun updateViewHeight(view: View, heightRes: Int) {
        val targetHeight = view.resources.getDimensionPixelSize(heightRes)
        val params = view.layoutParams
        // Reassigning layoutParams requests a new layout, so it is skipped when the height already
        // matches.
        if (params.height == targetHeight) return
        params.height = targetHeight
        view.layoutParams = params
    }

    private fun renderTextMain() {
        host.renderVoiceChrome(true, true, true)
        headerView.render(createHeaderState(ImeVoiceTab.TEXT))
    }

    private fun renderVoiceMain() {
        host.renderVoiceChrome(false, false, false)
        headerView.render(createHeaderState(ImeVoiceTab.VOICE))
        recordBodyView.render(createRecordBodyState())
        recordBodyView.setLowVolumeHintVisible(
            lowVolumeHintVisible && operation is VoiceOperationState.RecordReady
        )
    }

    private fun renderSelection() {
        host.renderVoiceChrome(false, false, false)
        val pending = selectionController.pendingVoice
        // The last flag is true only while no entry refresh runs and the operation is idle or send
        // playback is in progress.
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

}
