/*
 * Drives playback and cleanup on the activity from the generate-result popup's show and dismiss
 * events. The Ref holders are shared with the code that builds the popup, so the popup instance
 * and the reopen flag are read when each callback fires, not when this object is created.
 */
package com.valrorel.mxy.ui.activity.voice

import com.valrorel.mxy.entity.VoiceCardBean
import com.valrorel.mxy.entity.request.ExtraParams
import com.valrorel.mxy.ui.activity.voice.popup.VoiceGenerateResultPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.interfaces.SimpleCallback
import kotlin.jvm.internal.Ref

/**
 * 生成结果弹窗的展示与关闭回调。
 */
private class VoiceGenerateResultPopupCallback(
    private val activity: VoiceTransformActivity,
    private val generateScene: VoiceTransformActivity.VoiceGenerateScene,
    private val voiceUrl: String,
    private val resultPopup: Ref.ObjectRef<VoiceGenerateResultPopup?>,
    private val reopenActionPanelOnDismiss: Ref.BooleanRef,
    private val selectedVoice: VoiceCardBean
) : SimpleCallback() {
    override fun onShow(popupView: BasePopupView) {
        super.onShow(popupView)
        activity.reportVoiceAppEvent(
            "mi_voice_app_result_view",
            ExtraParams(
                null, null, null, null, null, null, null, null, null, null, null, null,
                activity.getVoiceBuryingType(generateScene)
            )
        )
        activity.logVoiceTransform("生成结果弹窗已展示，开始检测设备音量并自动播放")
        activity.warnLowDeviceAudioIfNeeded()
        // The voice preview is halted before result playback starts, while the current voice
        // selection is kept.
        activity.stopVoicePreviewKeepSelection()
        activity.startGenerateResultPlayback(voiceUrl)
    }

    override fun onDismiss(popupView: BasePopupView) {
        super.onDismiss(popupView)
        // 只在关闭的弹窗仍是当前生成结果弹窗时才释放引用。
        if (activity.mGenerateResultPopup === resultPopup.element) {
            activity.mGenerateResultPopup = null
        }
        if (reopenActionPanelOnDismiss.element) {
            // The flag is reset before reopening, so a later dismiss through this same callback
            // cannot reopen the panel a second time.
            reopenActionPanelOnDismiss.element = false
            activity.reopenActionPanelAfterGenerateResult(generateScene, selectedVoice)
        }
    }
}
