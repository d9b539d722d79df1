package com.valrorel.mxy.ui.activity.voice

import android.content.Context
import android.content.Intent
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.ActivityUtils
import com.valrorel.mxy.AppApplication
import com.valrorel.mxy.R
import com.valrorel.mxy.constant.UserCache
import com.valrorel.mxy.databinding.ActivityVoiceTransformBinding
import com.valrorel.mxy.di.EventReporter
import com.valrorel.mxy.entity.VoiceCardBean
import com.valrorel.mxy.entity.request.ExtraParams
import com.valrorel.mxy.ui.activity.login.LoginActivity
import com.valrorel.mxy.ui.activity.voice.popup.VoiceSendTarget
import com.valrorel.mxy.ui.activity.voice.viewmodel.VoiceTransformViewModel
import com.hjq.toast.Toaster
import com.orhanobut.logger.Logger
import dagger.hilt.android.AndroidEntryPoint
import java.io.File
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@AndroidEntryPoint
class VoiceTransformActivity :
        BaseVBVMActivity<ActivityVoiceTransformBinding, VoiceTransformViewModel>() {

    enum class VoiceGenerateScene {
        TEXT,
        VOICE
    }

    private enum class VoiceTransformMode {
        TEXT,
        RECORD
    }

    private var mActionPanelVisible = false
    private var mPendingRecordVoicePath: String? = null
    private var mRecordSubmitGeneration = 0
    private var mRecordSubmitJob: Job? = null

    private var mRecording = false

    private var mCurrentMode = VoiceTransformMode.TEXT
    private var mCurrentGenerateScene = VoiceGenerateScene.TEXT

    private var mLastRecordTimerLogSecond = -1L

    internal fun updateRecordTimer(durationMs: Long) {
        // Ticks that arrive after recording stopped are ignored. A zero duration always passes, so
        // the display can be reset to 00:00.
        if (!mRecording && durationMs > 0L) return
        val text = formatRecordTimer(durationMs)
        val second = (durationMs / 1000L).coerceAtLeast(0L)
        // Logs at most once per whole second, even though the text is set on every tick.
        if (second != mLastRecordTimerLogSecond) {
            mLastRecordTimerLogSecond = second
            logVoiceTransform("录音计时更新: second=${second}s, text=$text")
        }
        mBinding.voiceTransformRecordTitleOrTimerTv.text = text
    }

    private fun submitRecordVoiceAfterFileCheck(
            filePath: String,
            selectedVoice: VoiceCardBean
    ) {
        cancelPendingRecordSubmission()
        val submitGeneration = ++mRecordSubmitGeneration
        // Declared before launch so the body can compare against its own Job. Those comparisons
        // run only after the IO check suspends, by which time the Job is assigned.
        var submitJob: Job? = null
        submitJob =
                lifecycleScope.launch {
                    try {
                        val fileExists = withContext(Dispatchers.IO) { File(filePath).exists() }
                        // The flow may have been cancelled or the screen left while the file was checked
                        if (!isRecordSubmissionAllowed(submitGeneration)) {
                            logVoiceTransform(
                                    "录音生成文件校验完成时流程已失效: generation=$submitGeneration, filePath=$filePath"
                            )
                            clearPendingRecordVoiceFile(filePath)
                            return@launch
                        }
                        if (!fileExists) {
                            logVoiceTransform("录音生成拦截，录音文件不存在: filePath=$filePath")
                            clearPendingRecordVoiceFile(filePath)
                            Toaster.show("录音文件不存在，请重新录制")
                            return@launch
                        }
                        mCurrentGenerateScene = VoiceGenerateScene.VOICE
                        logVoiceTransform(
                                "录音变声生成提交: filePath=$filePath, selected=${buildVoiceLogText(selectedVoice)}"
                        )
                        pauseVoicePreview()
                        // Cleared before handing off, so a later cancelPendingRecordSubmission
                        // returns early and does not delete a file the view model may now be
                        // using.
                        if (mRecordSubmitJob == submitJob) mRecordSubmitJob = null
                        // A false result means the request was not taken, so the recording is
                        // discarded.
                        if (mViewModel.makeRecordVoice(selectedVoice.id, filePath)) {
                            transferPendingRecordVoiceFileOwnership(filePath)
                        } else {
                            logVoiceTransform("录音变声生成提交被忽略，清理录音文件: filePath=$filePath")
                            clearPendingRecordVoiceFile(filePath)
                        }
                    } finally {
                        // A newer submission may already have replaced the reference, so clear it
                        // only if it still points at this Job.
                        if (mRecordSubmitJob == submitJob) mRecordSubmitJob = null
                    }
                }
        mRecordSubmitJob = submitJob
    }

    private fun isRecordSubmissionAllowed(submitGeneration: Int): Boolean {
        // The generation must still match, and the screen must be resumed with the action panel
        // open in RECORD mode. Otherwise the result is dropped and its file deleted.
        return submitGeneration == mRecordSubmitGeneration &&
                !isFinishing &&
                !isDestroyed &&
                lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED) &&
                mActionPanelVisible &&
                mCurrentMode == VoiceTransformMode.RECORD
    }

    private fun cancelPendingRecordSubmission() {
        val job = mRecordSubmitJob ?: return
        // Bumping the generation invalidates the submission that is still running
        mRecordSubmitGeneration += 1
        mRecordSubmitJob = null
        job.cancel()
        // No path is given, so whatever recording is still pending is deleted.
        clearPendingRecordVoiceFile()
    }

    private fun deleteRecordVoiceFile(filePath: String) {
        if (filePath.isBlank()) return
        // Deletion runs on the application scope, so it still completes after this activity is
        // destroyed.
        AppApplication.INSTANCE.applicationScope.launch(Dispatchers.IO) {
            File(filePath).delete()
        }
    }

    private fun clearPendingRecordVoiceFile(expectedFilePath: String? = null) {
        val pendingPath = mPendingRecordVoicePath ?: return
        // A stale check passes its own path, so it never deletes a newer recording that has since
        // become pending.
        if (expectedFilePath != null && pendingPath != expectedFilePath) return
        // Release the recorder's reference to a file that is about to be deleted.
        if (mAudioRecoder.getRecordFilePath() == pendingPath) {
            mAudioRecoder.clearRecordFileReference()
        }
        deleteRecordVoiceFile(pendingPath)
        mPendingRecordVoicePath = null
    }

    /**
     * On a successful submit the file is kept rather than deleted. The pending path and the
     * recorder reference are dropped so neither cancel nor cleanup removes it.
     */
    private fun transferPendingRecordVoiceFileOwnership(filePath: String) {
        if (mPendingRecordVoicePath != filePath) return
        if (mAudioRecoder.getRecordFilePath() == filePath) {
            mAudioRecoder.clearRecordFileReference()
        }
        mPendingRecordVoicePath = null
    }

    private fun enterRecordingUiState() {
        logVoiceTransform("进入录音 UI 状态")
        mRecording = true
        mBinding.voiceTransformViewPager.isUserInputEnabled = false
        mBinding.voiceTransformRecordBtn.setRecording(true)
        // Reset to -1 so the first tick at second 0 is logged.
        mLastRecordTimerLogSecond = -1L
        updateRecordTimer(0L)
        mBinding.voiceTransformRecordStateTv.setText("使用教程")
    }

    private fun resetRecordingUi() {
        logVoiceTransform("重置录音 UI")
        mRecording = false
        mLastRecordTimerLogSecond = -1L
        mBinding.voiceTransformViewPager.isUserInputEnabled = true
        mBinding.voiceTransformRecordBtn.setRecording(false)
        mBinding.voiceTransformRecordTitleOrTimerTv.setText("开始录制")
        mBinding.voiceTransformRecordStateTv.setText("使用教程")
    }

    private fun formatRecordTimer(durationMs: Long): String {
        // Negative input shows 00:00. 125000 ms gives "02:05". Minutes are not capped: 6000 s
        // gives "100:00".
        val totalSeconds = (durationMs / 1000L).coerceAtLeast(0L)
        val minutes = totalSeconds / 60L
        val seconds = totalSeconds % 60L
        return String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds)
    }

    fun reportVoiceAppEvent(
            eventName: String,
            extraParams: ExtraParams? = null
    ) {
        EventReporter.reportEvent(eventName, extraParams)
    }

    internal fun getVoiceBuryingType(scene: VoiceGenerateScene): String {
        return when (scene) {
            VoiceGenerateScene.TEXT -> "文字变声"
            VoiceGenerateScene.VOICE -> "语音变声"
        }
    }

    private fun getCurrentModeBuryingType(): String {
        return when (mCurrentMode) {
            VoiceTransformMode.TEXT -> "文字变声"
            VoiceTransformMode.RECORD -> "语音变声"
        }
    }

    private fun getVoiceSendTargetBuryingName(target: VoiceSendTarget): String {
        return when (target) {
            VoiceSendTarget.OTHER -> "桌面"
            else -> target.title
        }
    }

    internal fun logVoiceTransform(message: String) {
        Logger.t("VoiceTransform").d(message)
    }

    private fun buildVoiceLogText(voice: VoiceCardBean?): String {
        if (voice == null) return "null"
        return "id=${voice.id}, name=${voice.name}, vip=${voice.isVip}"
    }

    override fun isHideKeyboardOnTouchOutside(): Boolean {
        return false
    }

    companion object {
        fun openActivity(context: Context) {
            // Logged-out users are sent to the login screen instead of this activity.
            if (!UserCache.isLogin()) {
                ActivityUtils.startActivity(
                    Intent(context, LoginActivity::class.java),
                    R.anim.slide_bottom_in,
                    R.anim.silde_bottom_out
                )
            } else {
                ActivityUtils.startActivity(Intent(context, VoiceTransformActivity::class.java))
            }
        }
    }
}
