package com.valrorel.mxy.input.voice

import android.content.Context
import com.valrorel.mxy.constant.UserCache
import com.valrorel.mxy.entity.AccountBean
import com.valrorel.mxy.utils.AudioPlayer
import com.orhanobut.logger.Logger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.supervisorScope
import kotlinx.coroutines.withContext
import kotlinx.coroutines.yield

/**
 * 音色页面协调器。
 */
internal class ImeVoiceCoordinator {

    private enum class PlaybackPurpose {
        VOICE_PREVIEW,
        TEXT_RESULT,
        RECORD_READY,
        SEND_PLAYBACK
    }

    private var released = false

    private val selectionController: VoiceSelectionController
    private val host: Host
    private val applicationContext: Context
    private val scope: CoroutineScope
    private val audioPlayer: AudioPlayer

    private var page: VoicePageState
    private var operation: VoiceOperationState
    private var memberState: VoiceMemberState

    private var selectionPreviewPlaying: Boolean = false
    private var pendingPlayback: PlaybackDescriptor? = null
    private var activePlayback: PlaybackDescriptor? = null
    private var pendingPlaybackStartJob: Job? = null

    private var textResultSession: ResultSession? = null

    private var activeEntryToken: Long = 0L
    private var entryRefreshing: Boolean = false
    private var entrySequence: Long = 0L
    private var refreshJob: Job? = null

    private fun requestPlayback(descriptor: PlaybackDescriptor) {
        // Any earlier pending start is cancelled first, so only the latest request can reach
        // play().
        cancelPendingPlaybackStart()
        val previousActive = activePlayback
        // The old descriptor stops counting as active before the player is stopped. Its playing
        // visual is then reset to false.
        activePlayback = null
        audioPlayer.stop()
        if (previousActive != null) {
            updatePlaybackVisual(previousActive, false)
        }
        pendingPlayback = descriptor
        // Playback starts only after one yield. A newer request in the meantime replaces
        // pendingPlayback, so this start sees a mismatch and drops out.
        pendingPlaybackStartJob = scope.launch(Dispatchers.Main.immediate) {
            // 延后一个调度点再启动播放。
            yield()
            // Start nothing if the coordinator was released, the request was superseded, or the
            // descriptor is no longer valid. pendingPlayback is cleared only while it still holds
            // this descriptor, so a newer request is never erased.
            if (released || pendingPlayback != descriptor || !isPlaybackDescriptorValid(descriptor)) {
                if (pendingPlayback == descriptor) {
                    pendingPlayback = null
                }
                return@launch
            }
            pendingPlayback = null
            // The job drops its own reference once it commits to playing, so a later cancel does
            // not target a job that has already finished.
            pendingPlaybackStartJob = null
            activePlayback = descriptor
            updatePlaybackVisual(descriptor, true)
            audioPlayer.play(applicationContext, descriptor.audioPath, false)
        }
    }

    private fun handlePlaybackCompleted() {
        val descriptor = activePlayback ?: return
        // An invalid descriptor is dropped silently, with no visual reset and no finishSending.
        if (!isPlaybackDescriptorValid(descriptor)) {
            activePlayback = null
            return
        }
        activePlayback = null
        when (descriptor.purpose) {
            // A finished send playback completes the send with no error.
            PlaybackPurpose.SEND_PLAYBACK -> finishSending(
                token = descriptor.token,
                errorMessage = null
            )

            PlaybackPurpose.TEXT_RESULT -> resetTextResultPlaybackState(descriptor)
            else -> updatePlaybackVisual(descriptor, false)
        }
    }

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

    private fun updatePlaybackVisual(descriptor: PlaybackDescriptor, isPlaying: Boolean) {
        when (descriptor.purpose) {
            PlaybackPurpose.VOICE_PREVIEW -> {
                // The preview visual changes only while the Selection page still previews the same
                // voice.
                if (page == VoicePageState.Selection &&
                    selectionController.previewVoiceId == descriptor.voiceId &&
                    selectionPreviewPlaying != isPlaying
                ) {
                    selectionPreviewPlaying = isPlaying
                    render()
                }
            }

            PlaybackPurpose.RECORD_READY -> {
                // Only a RecordReady operation with the same token reflects this playback.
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

    private fun updateTextResultProgress(
        descriptor: PlaybackDescriptor,
        currentPositionMs: Int,
        totalDurationMs: Int
    ) {
        // Progress is ignored for other purposes and for a non-positive total duration.
        if (descriptor.purpose != PlaybackPurpose.TEXT_RESULT || totalDurationMs <= 0) return
        val textResult = operation as? VoiceOperationState.TextResult ?: return
        val session = textResultSession ?: return
        if (textResult.token != descriptor.token || session.token != descriptor.token) return
        // The position is clamped to [0, total]. For example, 5300 ms of a 5000 ms track becomes
        // 5000.
        val boundedPosition = currentPositionMs.toLong().coerceIn(0L, totalDurationMs.toLong().coerceAtLeast(0L))
        val nextElapsedSeconds = millisToSeconds(boundedPosition)
        // Re-render only when the seconds value changes.
        if (textResult.elapsedSeconds == nextElapsedSeconds) return
        operation = textResult.copy(elapsedSeconds = nextElapsedSeconds)
        renderOverlay()
    }

    private fun resetTextResultPlaybackState(descriptor: PlaybackDescriptor) {
        val textResult = operation as? VoiceOperationState.TextResult ?: return
        val session = textResultSession ?: return
        if (descriptor.purpose != PlaybackPurpose.TEXT_RESULT ||
            textResult.token != descriptor.token ||
            session.token != descriptor.token
        ) {
            return
        }
        // Already idle at zero, so no re-render is needed.
        if (!textResult.isPlaying && textResult.elapsedSeconds == 0) return
        operation = textResult.copy(
            elapsedSeconds = 0,
            isPlaying = false
        )
        renderOverlay()
    }

    private fun stopVoicePreview() {
        if (activePlayback?.purpose == PlaybackPurpose.VOICE_PREVIEW ||
            pendingPlayback?.purpose == PlaybackPurpose.VOICE_PREVIEW
        ) {
            stopPlaybackUnlessSending()
        }
        // The preview flag and preview voice are cleared even when there was no preview playback
        // to stop.
        selectionPreviewPlaying = false
        selectionController.clearPreviewVoice()
    }

    /**
     * 停止预览 / 准备播放，但保留正在发送的音频继续播放这一例外。
     */
    private fun stopPlaybackUnlessSending() {
        val active = activePlayback
        val pending = pendingPlayback
        // While a send playback is active or pending, nothing is cancelled or stopped.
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

    private fun cancelPendingPlaybackStart() {
        pendingPlaybackStartJob?.cancel()
        pendingPlaybackStartJob = null
        pendingPlayback = null
    }

    private fun startEntryRefresh() {
        invalidateEntryRefresh()
        cancelPostGenerateUserRefresh()
        // Each refresh gets a new token. The result is applied only while activeEntryToken still
        // equals it.
        val requestToken = ++entrySequence
        activeEntryToken = requestToken
        entryRefreshing = true
        // The cached account is copied before the request. It stays the account used for member
        // state unless the user request succeeds.
        val accountSnapshot = UserCache.accountBean?.copy()
        render()
        refreshJob = scope.launch(Dispatchers.IO) {
            // supervisorScope keeps a failing child from cancelling its sibling, so both requests
            // are awaited together.
            val responses = supervisorScope {
                val userDeferred = async { VoiceApi.userRequest() }
                val voicesDeferred = async { VoiceApi.voicesRequest() }
                Pair(userDeferred.await(), voicesDeferred.await())
            }
            // A refresh cancelled while its requests were in flight stops here, before switching
            // to the main thread.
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

    private fun mergeEntryResponses(
        accountSnapshot: AccountBean?,
        userResponse: com.drasalio.android.base.entity.ApiResponse<AccountBean>,
        voicesResponse: com.drasalio.android.base.entity.ApiResponse<List<com.valrorel.mxy.entity.VoiceBean>>
    ) {
        // Checked again here as well as by the caller, so a released coordinator or hidden page
        // never takes refresh results.
        if (released || page == VoicePageState.Hidden) return
        var failureMessage: String? = null
        var latestAccount = accountSnapshot

        // Empty-body and failed user responses keep the snapshot and are not logged.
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

        // The refreshing flag is cleared and rendered on success and failure alike, before any
        // toast.
        entryRefreshing = false
        render()
        failureMessage ?: return
        val toastMessage = failureMessage
        host.showImeToast(toastMessage)
    }

}
