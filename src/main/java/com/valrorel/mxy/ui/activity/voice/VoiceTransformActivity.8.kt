package com.valrorel.mxy.ui.activity.voice

import android.content.Context
import android.media.AudioManager
import androidx.lifecycle.Lifecycle
import com.drasalio.android.base.utils.SpUtils
import com.valrorel.mxy.databinding.ActivityVoiceTransformBinding
import com.valrorel.mxy.entity.UploadBean
import com.valrorel.mxy.entity.VoiceCardBean
import com.valrorel.mxy.entity.request.ExtraParams
import com.valrorel.mxy.permission.PermissionInterceptor
import com.valrorel.mxy.ui.activity.voice.popup.VoiceGenerateResultPopup
import com.valrorel.mxy.ui.activity.voice.popup.VoiceGenerateStatusPopup
import com.valrorel.mxy.ui.activity.voice.popup.VoiceSendSettingPopup
import com.valrorel.mxy.ui.activity.voice.viewmodel.VoiceTransformViewModel
import com.valrorel.mxy.utils.AudioRecoder
import com.hjq.permissions.XXPermissions
import com.hjq.toast.Toaster
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.Job

@AndroidEntryPoint
class VoiceTransformActivity :
    Hilt_VoiceTransformActivity<ActivityVoiceTransformBinding, VoiceTransformViewModel>() {

    private enum class VoiceTransformMode {
        TEXT,
        RECORD
    }

    internal enum class VoiceGenerateScene {
        TEXT,
        VOICE
    }

    companion object {
        private val VOICE_SEND_DELAY_SECONDS = setOf(0, 2, 3, 5, 10)
    }

    private fun getNormalizedVoiceSendDelaySeconds(): Int {
        val delaySeconds = SpUtils.getInt("delay_seconds", 3)
        return normalizeVoiceSendDelaySeconds(delaySeconds ?: 3)
    }

    /**
     * Only the delays offered in VOICE_SEND_DELAY_SECONDS are accepted. Any other stored value,
     * for example 7, is overwritten with 3 and 3 is returned.
     */
    private fun normalizeVoiceSendDelaySeconds(delaySeconds: Int): Int {
        if (delaySeconds in VOICE_SEND_DELAY_SECONDS) {
            return delaySeconds
        }
        SpUtils.putInt("delay_seconds", 3)
        return 3
    }

    private var mCurrentMode: VoiceTransformMode? = null
    private var mCurrentGenerateScene: VoiceGenerateScene? = null
    private var mActionPanelVisible = false
    private var mRecording = false
    private var mRecordPermissionRequestGeneration = 0
    private var mActiveRecordPermissionRequestGeneration: Int? = null
    private var mPendingRecordStartPermissionGeneration: Int? = null
    private var mPendingRecordVoicePath: String? = null

    // 发送设置弹窗。
    private var mSendSettingPopup: VoiceSendSettingPopup? = null

    // 生成状态弹窗。
    private var mGenerateStatusPopup: VoiceGenerateStatusPopup? = null

    // 生成结果弹窗。
    var mGenerateResultPopup: VoiceGenerateResultPopup? = null


    // 发送准备任务。
    private var mVoiceSendPrepareJob: Job? = null

    /**
     * 音量过低时提示用户，返回是否已提示。
     */
    fun warnLowDeviceAudioIfNeeded(): Boolean {
        val audioManager = getSystemService(Context.AUDIO_SERVICE) as? AudioManager
        if (audioManager == null) {
            logVoiceTransform("设备音量检测失败: AudioManager=null")
            return false
        }

        val musicMaxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC)
        val musicVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC)
        // A non-positive max would divide by zero, so the ratio falls back to 0 and a warning is
        // raised. For example, 4/15 ≈ 0.27 warns, while 5/15 ≈ 0.33 does not.
        val volumeRatio = if (musicMaxVolume > 0) {
            musicVolume.toFloat() / musicMaxVolume.toFloat()
        } else {
            0f
        }
        val isMusicMuted = audioManager.isStreamMute(AudioManager.STREAM_MUSIC)
        val shouldWarn = musicMaxVolume <= 0 ||
            isMusicMuted ||
            musicVolume == 0 ||
            volumeRatio <= 0.3f
        logVoiceTransform(
            "设备音量检测: current=$musicVolume, max=$musicMaxVolume, ratio=$volumeRatio, " +
                "threshold=0.3, musicMute=$isMusicMuted, shouldWarn=$shouldWarn"
        )

        if (shouldWarn) {
            Toaster.show("检测到当前手机音量过小，可能会影响到使用效果哦")
            logVoiceTransform("已展示低音量提醒 Toast")
            return true
        }
        return false
    }

    /**
     * 判断页面是否仍可安全展示弹窗。
     */
    private fun canShowVoicePopup(): Boolean = !isFinishing && !isDestroyed

    /**
     * 关闭生成状态弹窗，不影响结果弹窗。
     */
    private fun dismissVoiceGenerateStatusPopup() {
        // 先置空引用再关闭。
        val popup = mGenerateStatusPopup
        mGenerateStatusPopup = null
        if (popup != null && popup.isShow) {
            popup.dismiss()
        }
    }

    /**
     * 关闭生成结果弹窗并停止结果播放。
     */
    private fun dismissVoiceGenerateResultPopup() {
        // The field is cleared and playback stopped before dismissing, so anything that runs
        // during dismiss sees no result popup.
        val popup = mGenerateResultPopup
        mGenerateResultPopup = null
        stopGenerateResultPlayback()
        if (popup != null && popup.isShow) {
            popup.dismiss()
        }
    }

    /**
     * 关闭发送设置弹窗。
     */
    private fun dismissSendSettingPopup() {
        val popup = mSendSettingPopup
        mSendSettingPopup = null
        if (popup != null && popup.isShow) {
            popup.dismiss()
        }
    }

    /**
     * 取消准备中的发送流程。
     */
    private fun cancelVoiceSendPrepareJob() {
        if (mVoiceSendPrepareJob?.isActive == true) {
            logVoiceTransform("取消准备中的发送流程")
        }
        mVoiceSendPrepareJob?.cancel()
        mVoiceSendPrepareJob = null
        // The popup's preparing state is reset even if the job had already finished, so the send
        // button never stays stuck in a loading state.
        mSendSettingPopup?.setSendPreparing(false)
    }

    /**
     * 统一关闭生成状态与结果弹窗。
     */
    private fun dismissVoiceGeneratePopups() {
        dismissVoiceGenerateStatusPopup()
        dismissVoiceGenerateResultPopup()
    }

    /**
     * 依次取 fileUrl、url、path 中第一个非空白的值。
     */
    private fun getGeneratedVoiceUrl(uploadBean: UploadBean): String {
        // A blank fileUrl falls through to url, and a blank url falls through to path. For
        // example, fileUrl " ", url null and path "a.mp3" gives "a.mp3".
        return uploadBean.fileUrl?.takeIf { it.isNotBlank() }
            ?: uploadBean.url.orEmpty().ifBlank { uploadBean.path.orEmpty() }
    }

    /**
     * 设置文本生成按钮加载态。
     */
    private fun setTextGenerateButtonLoading(loading: Boolean) {
        mBinding.voiceTransformTextGenerateTv.isEnabled = !loading
        mBinding.voiceTransformTextGenerateTv.alpha = if (loading) 0.7f else 1f
    }

    /**
     * 点击录音按钮，统一处理录音开始/停止入口。
     */
    private fun toggleRecordState() {
        hideTextKeyboard(resetKeyboardUi = true)
        if (mRecording) {
            // 当前正在录音时再次点击，表示用户希望结束本轮录制。
            logVoiceTransform("录音按钮点击: 当前录音中，准备停止录音")
            stopVoiceRecording()
            return
        }

        val selectedVoice = getSelectedVoice()
        if (selectedVoice == null) {
            logVoiceTransform("录音按钮点击失败，未选择音色")
            Toaster.show("请选择音色")
            return
        }
        val proceed = canGenerateWithSelectedVoice(VoiceGenerateScene.VOICE, selectedVoice)
        if (!proceed) {
            logVoiceTransform("录音按钮点击拦截，生成权限未通过: selected=${buildVoiceLogText(selectedVoice)}")
            return
        }
        logVoiceTransform("录音按钮点击: 权限校验通过，准备申请录音权限并开始录音")
        requestRecordPermissionThenStart()
    }

    /**
     * 申请录音权限，成功后再开始录音。
     */
    private fun requestRecordPermissionThenStart() {
        // The generation is taken before the grant check, so even the already-granted path makes
        // every older permission callback stale.
        val permissionRequestGeneration = nextRecordPermissionRequestGeneration()
        if (XXPermissions.isGranted(this@VoiceTransformActivity, "android.permission.RECORD_AUDIO")) {
            logVoiceTransform("录音权限已授权，直接开始录音: generation=$permissionRequestGeneration")
            startVoiceRecordingIfAllowed(permissionRequestGeneration)
            return
        }
        // Only the dialog path records an active generation. The already-granted path starts at
        // once and has no callback to match.
        mActiveRecordPermissionRequestGeneration = permissionRequestGeneration
        logVoiceTransform("录音权限未授权，发起权限申请: generation=$permissionRequestGeneration")

        XXPermissions.with(this)
            .permission("android.permission.RECORD_AUDIO")
            .interceptor(PermissionInterceptor("需要录音权限才能使用变声功能"))
            .request { _: MutableList<String>, allGranted: Boolean ->
                if (mActiveRecordPermissionRequestGeneration != permissionRequestGeneration ||
                    mRecordPermissionRequestGeneration != permissionRequestGeneration
                ) {
                    logVoiceTransform("忽略已失效的录音权限回调: generation=$permissionRequestGeneration")
                    return@request
                }
                mActiveRecordPermissionRequestGeneration = null
                if (allGranted) {
                    logVoiceTransform("录音权限申请通过: generation=$permissionRequestGeneration")
                    startVoiceRecordingAfterPermissionGrant(permissionRequestGeneration)
                } else {
                    // A denial also drops any start still waiting for the page to resume.
                    mPendingRecordStartPermissionGeneration = null
                    logVoiceTransform("录音权限申请被拒绝: generation=$permissionRequestGeneration")
                }
            }
    }

    /**
     * 权限通过后，页面不在前台时先记下版本号，待恢复前台后再启动录音。
     */
    private fun startVoiceRecordingAfterPermissionGrant(permissionRequestGeneration: Int) {
        if (permissionRequestGeneration != mRecordPermissionRequestGeneration) {
            return
        }
        // The permission dialog can leave the page below RESUMED when the result arrives. The
        // start is parked here and replayed by resumePendingRecordStartIfNeeded.
        if (!lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
            mPendingRecordStartPermissionGeneration = permissionRequestGeneration
            logVoiceTransform("录音权限已授权，等待页面恢复前台后启动: generation=$permissionRequestGeneration")
            return
        }
        mPendingRecordStartPermissionGeneration = null
        startVoiceRecordingIfAllowed(permissionRequestGeneration)
    }

    /**
     * 页面恢复前台后启动等待中的录音。
     */
    private fun resumePendingRecordStartIfNeeded() {
        val permissionRequestGeneration = mPendingRecordStartPermissionGeneration ?: return
        // The field is cleared before starting, so a parked start runs at most once per resume.
        mPendingRecordStartPermissionGeneration = null
        startVoiceRecordingIfAllowed(permissionRequestGeneration)
    }

    /**
     * 只允许录音器在 UI 仍处于录音模式时启动。
     */
    private fun startVoiceRecordingIfAllowed(permissionRequestGeneration: Int) {
        if (canStartVoiceRecording(permissionRequestGeneration).not()) {
            logVoiceTransform("忽略录音启动，页面状态已变化: generation=$permissionRequestGeneration")
            return
        }
        startVoiceRecording()
    }

    /**
     * 生成新权限请求版本号，旧回调会因为版本不一致被忽略。
     */
    private fun nextRecordPermissionRequestGeneration(): Int {
        mRecordPermissionRequestGeneration += 1
        return mRecordPermissionRequestGeneration
    }

    /**
     * 页面已离开录音态时，使未完成的权限回调直接自然失效。
     */
    private fun invalidateRecordPermissionRequest() {
        // Bumping the counter without issuing a new request makes both the active generation check
        // and the pending generation check fail for anything in flight.
        mRecordPermissionRequestGeneration += 1
        mActiveRecordPermissionRequestGeneration = null
        mPendingRecordStartPermissionGeneration = null
    }

    /**
     * 只有在录音模式仍然有效时才允许真正启动录音。
     */
    private fun canStartVoiceRecording(permissionRequestGeneration: Int? = null): Boolean {
        // A null generation skips the staleness check. startVoiceRecording uses this to test only
        // page state.
        if (permissionRequestGeneration != null &&
            permissionRequestGeneration != mRecordPermissionRequestGeneration
        ) {
            return false
        }
        return !isFinishing &&
            !isDestroyed &&
            lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED) &&
            mActionPanelVisible &&
            mCurrentMode == VoiceTransformMode.RECORD
    }

    /**
     * 开始录音。
     */
    private fun startVoiceRecording() {
        // Page, voice and permission checks are repeated here because the state may have changed
        // while the permission dialog was open.
        if (canStartVoiceRecording().not()) {
            logVoiceTransform("开始录音失败，当前页面状态不允许录音")
            return
        }

        val selectedVoice = getSelectedVoice()
        if (selectedVoice == null) {
            logVoiceTransform("开始录音失败，未选择音色")
            Toaster.show("请选择音色")
            return
        }
        if (canGenerateWithSelectedVoice(VoiceGenerateScene.VOICE, selectedVoice).not()) {
            logVoiceTransform("开始录音失败，生成权限未通过: selected=${buildVoiceLogText(selectedVoice)}")
            return
        }

        logVoiceTransform("开始录音: selected=${buildVoiceLogText(selectedVoice)}")
        pauseVoicePreview()
        // 录音前停止上一轮结果播放。
        stopGenerateResultPlayback()
        cancelPendingRecordSubmission()
        mPendingRecordVoicePath = null
        val recordPath = mAudioRecoder.start(this@VoiceTransformActivity)
        // A null or blank path means the recorder did not start. The UI returns to its idle state
        // instead of entering the recording state.
        if (recordPath.isNullOrBlank().not()) {
            mCurrentGenerateScene = VoiceGenerateScene.VOICE
            reportVoiceAppEvent(
                eventName = "mi_voice_app_record_click",
                extraParams = ExtraParams(cardId = selectedVoice.name)
            )
            logVoiceTransform("录音器启动成功: recordPath=$recordPath")
            enterRecordingUiState()
        } else {
            logVoiceTransform("录音器启动失败，未返回录音路径")
            resetRecordingUi()
        }
    }

    /**
     * 停止录音。
     */
    private fun stopVoiceRecording() {
        logVoiceTransform("手动停止录音")
        reportVoiceAppEvent("mi_voice_app_recordEnd_click")
        mAudioRecoder.stop()
    }

    /**
     * 取消本轮录音并恢复初始态。
     */
    private fun cancelVoiceRecording() {
        logVoiceTransform("取消录音: pendingPath=$mPendingRecordVoicePath")
        invalidateRecordPermissionRequest()
        mAudioRecoder.cancel()
        mPendingRecordVoicePath = null
        resetRecordingUi()
    }

    /**
     * 收敛录音状态变化，异常态直接回退到初始录音入口。
     */
    fun handleRecordStateChanged(state: AudioRecoder.RecordState) {
        logVoiceTransform("录音状态变化: state=$state")
        // Only ERROR changes the UI here. Other states are only logged.
        if (state == AudioRecoder.RecordState.ERROR) {
            resetRecordingUi()
        }
    }

    /**
     * 录音完成后重置录音 UI，并在文件校验后提交生成。
     */
    fun handleRecordCompleted(filePath: String) {
        logVoiceTransform("录音完成回调: filePath=$filePath, recording=$mRecording")
        // Not recording means the round was cancelled or the page left recording before the file
        // arrived. The file is discarded rather than submitted.
        if (mRecording.not()) {
            logVoiceTransform("录音完成但页面已非录音态，删除录音文件: filePath=$filePath")
            deleteRecordVoiceFile(filePath)
            resetRecordingUi()
            return
        }
        val selectedVoice = getSelectedVoice()
        if (selectedVoice == null) {
            logVoiceTransform("录音完成但未选择音色，删除录音文件: filePath=$filePath")
            deleteRecordVoiceFile(filePath)
            resetRecordingUi()
            Toaster.show("请选择音色")
            return
        }
        logVoiceTransform("录音完成，准备提交生成: filePath=$filePath, selected=${buildVoiceLogText(selectedVoice)}")
        // The path is kept as pending before the UI reset, so the file can still be found while
        // the submission runs.
        mPendingRecordVoicePath = filePath
        resetRecordingUi()
        submitRecordVoiceAfterFileCheck(filePath, selectedVoice)
    }

    /**
     * 录音异常时立即释放当前文件并恢复初始态。
     */
    fun handleRecordError(e: Exception) {
        logVoiceTransform("录音异常: message=${e.message}")
        clearPendingRecordVoiceFile()
        // The recorder's reference is cleared before deletion, so it no longer points at a removed
        // file.
        mAudioRecoder.getRecordFilePath()?.let { recordFilePath ->
            mAudioRecoder.clearRecordFileReference()
            deleteRecordVoiceFile(recordFilePath)
        }
        resetRecordingUi()
        // The exception message is shown when it has text. A null or blank message falls back to
        // the generic retry hint.
        Toaster.show(e.message?.takeIf { it.isNotBlank() } ?: "录音失败，请重试")
    }
}
