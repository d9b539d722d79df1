package com.valrorel.mxy.ui.activity.voice

import android.graphics.Color
import androidx.lifecycle.Lifecycle
import com.drasalio.android.common.ui.state.UiState
import com.valrorel.mxy.databinding.ActivityVoiceTransformBinding
import com.valrorel.mxy.entity.UploadBean
import com.valrorel.mxy.entity.VoiceCardBean
import com.valrorel.mxy.entity.request.ExtraParams
import com.valrorel.mxy.ui.activity.voice.popup.VoiceGenerateResultPopup
import com.valrorel.mxy.ui.activity.voice.popup.VoiceGenerateStatusPopup
import com.valrorel.mxy.ui.activity.voice.viewmodel.VoiceTransformViewModel
import com.valrorel.mxy.utils.AudioPlayer
import com.hjq.toast.Toaster
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.interfaces.SimpleCallback
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class VoiceTransformActivity : Hilt_VoiceTransformActivity<ActivityVoiceTransformBinding, VoiceTransformViewModel>() {

    private enum class VoiceTransformMode {
        TEXT,
        RECORD
    }

    enum class VoiceGenerateScene {
        TEXT,
        VOICE
    }

    private var mGenerateStatusPopup: VoiceGenerateStatusPopup? = null
    private var mGenerateResultPopup: VoiceGenerateResultPopup? = null
    private val mGenerateAudioPlayer = AudioPlayer()
    /**
     * lateinit, so reading it before a generation sets it throws; the close and send callbacks
     * read it.
     */
    private lateinit var mCurrentGenerateScene: VoiceGenerateScene

    private fun observeMakeVoiceUiState() {
        getMViewModel().makeVoiceUiStateLD.observe(this) { result ->
            // 变声生成会经历等待、成功、失败三个状态，统一在这里同步状态弹窗与输入按钮。
            if (result is UiState.Loading) {
                setTextGenerateButtonLoading(true)
                showVoiceGenerateLoadingPopup()
            }
            if (result is UiState.Success) {
                setTextGenerateButtonLoading(false)
                handleMakeVoiceSuccess(result.data)
            }
            if (result is UiState.Error) {
                setTextGenerateButtonLoading(false)
                dismissVoiceGenerateStatusPopup()
                handleMakeVoiceError(result.message, result.errorCode)
            }
        }
    }

    private fun handleMakeVoiceSuccess(data: UploadBean) {
        // The pending recording is cleared on success, error and user cancel alike.
        clearPendingRecordVoiceFile()
        val voiceUrl = getGeneratedVoiceUrl(data)
        // Only whether the URL is present and its hash are logged, not the URL itself.
        logVoiceTransform("变声生成成功: hasVoiceUrl=${voiceUrl.isNotBlank()}, voiceUrlHash=${voiceUrl.hashCode()}")
        // A blank URL counts as success with nothing to play: the status popup closes and no
        // result popup is shown.
        if (voiceUrl.isBlank()) {
            dismissVoiceGenerateStatusPopup()
            Toaster.show("生成成功，暂无播放音频")
            return
        }
        showVoiceGenerateSuccessPopup(voiceUrl)
    }

    private fun handleMakeVoiceError(message: String, errorCode: Int) {
        clearPendingRecordVoiceFile()
        logVoiceTransform("变声生成失败: errorCode=$errorCode, message=$message")
        // 403: 试用次数已用完，引导到会员页
        if (errorCode == 403) {
            Toaster.show(message.ifBlank { "试用次数已用完" })
            openVipPowerPage()
            return
        }
        Toaster.show(message)
    }

    private fun showVoiceGenerateLoadingPopup() {
        dismissVoiceGenerateResultPopup()
        // 转圈弹窗是生成等待阶段的主反馈，结果页只负责成功后的操作入口。
        if (mGenerateStatusPopup?.isShow() == true) {
            return
        }
        // Declared before assignment so the onClose lambda can refer to this popup; the check at
        // 102 then clears the field only if no newer status popup has replaced it.
        var statusPopup: VoiceGenerateStatusPopup? = null
        statusPopup = XPopup.Builder(this)
            .dismissOnBackPressed(false)
            .dismissOnTouchOutside(false)
            .isDestroyOnDismiss(true)
            .navigationBarColor(Color.parseColor("#7F000000"))
            .asCustom(VoiceGenerateStatusPopup(this, onClose = {
                reportVoiceAppEvent("mi_voice_app_generateClose_click", ExtraParams(voiceGeneratePosition = getVoiceBuryingType(mCurrentGenerateScene)))
                // 用户主动关闭等待弹窗时只中断当前生成请求，不清空上一次可用结果。
                stopVoicePreviewKeepSelection()
                stopGenerateResultPlayback()
                getMViewModel().cancelMakeVoice()
                clearPendingRecordVoiceFile()
                setTextGenerateButtonLoading(false)
                if (mGenerateStatusPopup === statusPopup) {
                    mGenerateStatusPopup = null
                }
            })) as VoiceGenerateStatusPopup
        mGenerateStatusPopup = statusPopup
        statusPopup.show()
    }

    private fun showVoiceGenerateSuccessPopup(voiceUrl: String) {
        // 成功时先把状态弹窗切到完成态，再收起面板展示结果弹窗。
        val voiceCard = getSelectedVoice()
        // Scene and voice card are captured now because showSuccess may call back later, after
        // another generation has changed the current scene.
        val scene = mCurrentGenerateScene
        fun showResultPopup() {
            // The status popup is dropped from the field on this path whether or not it was still
            // showing, so a later Loading state builds a new one.
            mGenerateStatusPopup = null
            if (!canShowVoicePopup()) {
                return
            }
            closeActionPanel(
                animate = false,
                clearVoiceSelection = false,
                clearTextInput = false
            )
            showVoiceGenerateResultPopup(voiceUrl, voiceCard, scene)
        }
        val activeStatusPopup = mGenerateStatusPopup
        if (activeStatusPopup?.isShow() == true) {
            activeStatusPopup.showSuccess {
                showResultPopup()
            }
            return
        }
        showResultPopup()
    }

    private fun showVoiceGenerateResultPopup(
        voiceUrl: String,
        voiceCard: VoiceCardBean?,
        generateScene: VoiceGenerateScene
    ) {
        dismissVoiceGenerateResultPopup()
        if (!canShowVoicePopup()) {
            return
        }
        // Same pattern as the status popup: the lambdas compare the field against this instance so
        // an older popup's callbacks cannot clear a newer one.
        var resultPopup: VoiceGenerateResultPopup? = null
        // Captured by both callbacks below: the re-record button sets it and onDismiss reads it,
        // so the action panel reopens only after re-record, never after close or send.
        var reopenActionPanelOnDismiss = false
        resultPopup = XPopup.Builder(this)
            .dismissOnBackPressed(false)
            .dismissOnTouchOutside(false)
            .isDestroyOnDismiss(true)
            .navigationBarColor(Color.parseColor("#7F000000"))
            .setPopupCallback(object : SimpleCallback() {
                override fun onDismiss(popupView: BasePopupView) {
                    // 重录只是关闭结果弹窗后让用户重新处理音源，因此复用当前选中音色并回到动作面板。
                    if (reopenActionPanelOnDismiss) {
                        // Posted so the panel opens after the dismiss callback returns, not while
                        // the result popup is still closing.
                        binding.voiceTransformRoot.post {
                            reopenActionPanelAfterGenerateResult(generateScene, voiceCard)
                        }
                    }
                }
            })
            .asCustom(
                VoiceGenerateResultPopup(
                    context = this,
                    voiceName = voiceCard?.name.orEmpty(),
                    iconUrl = voiceCard?.iconUrl.orEmpty(),
                    onPlayClick = {
                        toggleGenerateResultPlayback(voiceUrl)
                    },
                    onReRecordClick = {
                        reportVoiceAppEvent("mi_voice_app_Rerecord_click", ExtraParams(voiceGeneratePosition = getVoiceBuryingType(generateScene)))
                        // 重录入口延迟到弹窗收起后再打开动作面板。
                        reopenActionPanelOnDismiss = true
                        stopVoicePreviewKeepSelection()
                        stopGenerateResultPlayback()
                        if (mGenerateResultPopup === resultPopup) {
                            mGenerateResultPopup = null
                        }
                    },
                    onSendClick = {
                        reportVoiceAppEvent("mi_voice_app_resultSend_click", ExtraParams(voiceGeneratePosition = getVoiceBuryingType(mCurrentGenerateScene)))
                        handleGenerateResultSendClick(voiceUrl)
                    },
                    onClose = {
                        stopVoicePreviewKeepSelection()
                        stopGenerateResultPlayback()
                        if (mGenerateResultPopup === resultPopup) {
                            mGenerateResultPopup = null
                        }
                    }
                )
            ) as VoiceGenerateResultPopup
        mGenerateResultPopup = resultPopup
        resultPopup.show()
    }

    private fun reopenActionPanelAfterGenerateResult(
        generateScene: VoiceGenerateScene,
        voiceCard: VoiceCardBean?
    ) {
        // The post may run after the page is paused or finishing, so reopening is skipped unless
        // the activity is at least RESUMED.
        if (!canShowVoicePopup() || !lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
            logVoiceTransform("结果重录恢复面板已忽略，页面当前不可交互: scene=$generateScene")
            return
        }
        // Prefers the current copy of the captured voice from the list, then the captured card
        // itself, then whatever is selected now; null only when all three are missing.
        val selectedVoice = voiceCard?.let { findVoiceById(it.id) }
            ?: voiceCard
            ?: getSelectedVoice()
        if (selectedVoice == null) {
            logVoiceTransform("结果重录恢复面板失败，生成音色已不存在: scene=$generateScene")
            Toaster.show("音色已失效，请重新选择")
            return
        }
        val mode = when (generateScene) {
            VoiceGenerateScene.TEXT -> VoiceTransformMode.TEXT
            VoiceGenerateScene.VOICE -> VoiceTransformMode.RECORD
        }
        logVoiceTransform("结果重录恢复功能面板: scene=$generateScene, selected=${buildVoiceLogText(selectedVoice)}")
        openActionPanel(mode, selectedVoice)
    }

    private fun toggleGenerateResultPlayback(voiceUrl: String) {
        // Stops the voice preview first so two players never sound at once.
        stopVoicePreviewKeepSelection()
        // PLAYING pauses, PREPARING stops, PAUSED resumes; IDLE, STOPPED, COMPLETED and ERROR
        // start again from the beginning.
        when (mGenerateAudioPlayer.getState()) {
            AudioPlayer.PlaybackState.PLAYING -> {
                logVoiceTransform("暂停生成结果试听: voiceUrlHash=${voiceUrl.hashCode()}")
                mGenerateAudioPlayer.pause()
            }
            AudioPlayer.PlaybackState.PREPARING -> {
                logVoiceTransform("停止准备中的生成结果试听: voiceUrlHash=${voiceUrl.hashCode()}")
                stopGenerateResultPlayback()
            }
            AudioPlayer.PlaybackState.PAUSED -> {
                logVoiceTransform("恢复生成结果试听: voiceUrlHash=${voiceUrl.hashCode()}")
                mGenerateAudioPlayer.resume()
            }
            else -> startGenerateResultPlayback(voiceUrl)
        }
    }

    private fun startGenerateResultPlayback(voiceUrl: String) {
        logVoiceTransform("开始生成结果试听: voiceUrlHash=${voiceUrl.hashCode()}")
        // Stops any earlier playback and resets progress to 0 before loading the URL again.
        mGenerateAudioPlayer.stop()
        mGenerateResultPopup?.updateProgress(0)
        mGenerateAudioPlayer.play(
            context = applicationContext,
            source = voiceUrl,
            loop = false
        )
    }

    private fun renderGenerateResultPlaybackState(state: AudioPlayer.PlaybackState) {
        // 播放器状态切换时同步到结果弹窗。
        when (state) {
            // PREPARING is drawn as playing so the button reacts at once while the source loads.
            AudioPlayer.PlaybackState.PLAYING, AudioPlayer.PlaybackState.PREPARING -> {
                mGenerateResultPopup?.renderPlaybackState(isPlaying = true)
                mGenerateResultPopup?.updateProgress(mGenerateAudioPlayer.getCurrentPosition())
            }
            AudioPlayer.PlaybackState.PAUSED -> {
                mGenerateResultPopup?.renderPlaybackState(isPlaying = false)
            }
            AudioPlayer.PlaybackState.IDLE,
            AudioPlayer.PlaybackState.STOPPED,
            AudioPlayer.PlaybackState.COMPLETED,
            AudioPlayer.PlaybackState.ERROR -> {
                mGenerateResultPopup?.renderPlaybackState(isPlaying = false, isLoading = true)
            }
        }
    }

    private fun stopGenerateResultPlayback() {
        val currentState = mGenerateAudioPlayer.getState()
        val currentPosition = mGenerateAudioPlayer.getCurrentPosition()
        logVoiceTransform("停止生成结果试听: state=$currentState, position=$currentPosition")
        mGenerateAudioPlayer.stop()
        mGenerateResultPopup?.renderPlaybackState(isPlaying = false, isLoading = true)
        mGenerateResultPopup?.updateProgress(0)
    }

    /**
     * Meant for the page going to the background: a preparing source is stopped rather than
     * paused, other states are left alone.
     */
    private fun pauseGenerateResultPlayback() {
        when (mGenerateAudioPlayer.getState()) {
            AudioPlayer.PlaybackState.PLAYING -> {
                logVoiceTransform("页面后台暂停生成结果试听: position=${mGenerateAudioPlayer.getCurrentPosition()}")
                mGenerateAudioPlayer.pause()
            }
            AudioPlayer.PlaybackState.PREPARING -> {
                logVoiceTransform("页面后台停止准备中的生成结果试听")
                stopGenerateResultPlayback()
            }
            else -> Unit
        }
    }

    private fun handleGenerateResultSendClick(voiceUrl: String) {
        // 先收起生成结果弹窗，再显示发送设置弹窗，保证同一时刻只有一个功能弹窗处于前台。
        val popup = mGenerateResultPopup
        // Field cleared before dismissal so that closing this popup's callbacks see it as stale
        // and leave the field alone.
        mGenerateResultPopup = null
        stopVoicePreviewKeepSelection()
        stopGenerateResultPlayback()
        if (popup != null && popup.isShow()) {
            popup.dismissWith {
                // Checked again after the dismiss animation, since the page may have become unable
                // to show popups meanwhile.
                if (canShowVoicePopup()) {
                    showVoiceSendSettingPopup(voiceUrl)
                }
            }
            return
        }
        showVoiceSendSettingPopup(voiceUrl)
    }

}
