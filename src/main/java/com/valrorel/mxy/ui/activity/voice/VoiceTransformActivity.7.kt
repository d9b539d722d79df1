package com.valrorel.mxy.ui.activity.voice

import android.content.Context
import android.content.Intent
import android.graphics.Color
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.ActivityUtils
import com.drasalio.android.base.utils.SpUtils
import com.valrorel.mxy.AppSettingHelper
import com.valrorel.mxy.R
import com.valrorel.mxy.constant.UserCache
import com.valrorel.mxy.databinding.ActivityVoiceTransformBinding
import com.valrorel.mxy.entity.request.ExtraParams
import com.valrorel.mxy.ui.activity.login.LoginActivity
import com.valrorel.mxy.ui.activity.voice.popup.VoiceSendSettingPopup
import com.valrorel.mxy.ui.activity.voice.popup.VoiceSendTarget
import com.valrorel.mxy.ui.activity.voice.viewmodel.VoiceTransformViewModel
import com.hjq.toast.Toaster
import com.lxj.xpopup.XPopup
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

@AndroidEntryPoint
class VoiceTransformActivity :
    BaseVmActivity<ActivityVoiceTransformBinding, VoiceTransformViewModel>() {
    private var mSendSettingPopup: VoiceSendSettingPopup? = null
    private var mVoiceSendPrepareJob: Job? = null
    private var mCurrentGenerateScene: VoiceGenerateScene? = null

    companion object {
        fun openActivity(context: Context) {
            // Users who are not logged in are sent to login instead, and this screen is not
            // opened.
            if (!UserCache.isLogin()) {
                ActivityUtils.startActivity(
                    Intent(context, LoginActivity::class.java),
                    R.anim.slide_bottom_in,
                    R.anim.silde_bottom_out
                )
                return
            }
            ActivityUtils.startActivity(Intent(context, VoiceTransformActivity::class.java))
        }
    }

    /**
     * 显示发送设置弹窗
     */
    private fun showVoiceSendSettingPopup(voiceUrl: String) {
        if (!canShowVoicePopup()) {
            return
        }
        // Preloading starts when the popup opens, ahead of the send click that waits for playable
        // audio.
        VoiceSendAudioPlayer.preload(applicationContext, voiceUrl)
        val defaultDelaySeconds = getNormalizedVoiceSendDelaySeconds()
        // Only the URL's hash is logged, not the URL itself.
        logVoiceTransform("展示发送设置弹窗: defaultDelay=${defaultDelaySeconds}s, voiceUrlHash=${voiceUrl.hashCode()}")
        var sendPopup: VoiceSendSettingPopup? = null
        val popup = XPopup.Builder(this)
            .dismissOnBackPressed(true)
            .dismissOnTouchOutside(false)
            .isDestroyOnDismiss(true)
            .navigationBarColor(Color.parseColor("#7F000000"))
            .asCustom(
                VoiceSendSettingPopup(
                    context = this,
                    initialSeconds = defaultDelaySeconds,
                    onSeconds = { seconds ->
                        SpUtils.putInt("delay_seconds", seconds)
                        reportVoiceAppEvent(
                            "mi_voice_app_changeTime_click",
                            ExtraParams(returnType = seconds.toString())
                        )
                    },
                    onSend = { target, seconds ->
                        startVoiceSendFlow(
                            voiceUrl,
                            target,
                            seconds,
                            AppSettingHelper.isVoiceCountdownAudioEnabled()
                        )
                    },
                    onOpenGuide = {
                        openVoiceGuidePage()
                    },
                    onDismiss = {
                        if (mSendSettingPopup === sendPopup) {
                            mSendSettingPopup = null
                        }
                        cancelVoiceSendPrepareJob()
                        stopVoicePreviewKeepSelection()
                        stopGenerateResultPlayback()
                    }
                )
            ) as VoiceSendSettingPopup
        // The onDismiss lambda reads sendPopup, which stays null until the popup has been built
        // here.
        sendPopup = popup
        mSendSettingPopup = popup
        popup.show()
    }

    /**
     * 开启发送倒计时流程
     */
    private fun startVoiceSendFlow(
        voiceUrl: String,
        target: VoiceSendTarget,
        delaySeconds: Int,
        voiceCountdownAudioEnabled: Boolean
    ) {
        // Normalized once here, so the logged, reported and scheduled delays are the same value.
        val delay = normalizeVoiceSendDelaySeconds(delaySeconds)
        logVoiceTransform(
            "点击去发送: target=${target.title}, delay=${delay}s, voiceCountdownAudioEnabled=$voiceCountdownAudioEnabled, voiceUrlHash=${voiceUrl.hashCode()}"
        )
        reportVoiceAppEvent(
            "mi_voice_app_changeSend_click",
            ExtraParams(
                dataType = getVoiceBuryingType(mCurrentGenerateScene),
                returnType = delay.toString(),
                sonId = getVoiceSendTargetBuryingName(target)
            )
        )
        stopVoicePreviewKeepSelection()
        stopGenerateResultPlayback()
        // Checked before launching the coroutine, so no audio is prepared for a target app that is
        // not installed. Preview playback has already been stopped either way.
        if (!canPrepareVoiceSendTarget(target)) {
            return
        }
        // While a prepare job is still running, repeated send clicks are dropped, so only one
        // playback service start is in flight.
        if (mVoiceSendPrepareJob?.isActive == true) {
            logVoiceTransform("发送流程执行中，忽略重复点击: target=${target.title}")
            return
        }

        mSendSettingPopup?.setSendPreparing(true)
        mVoiceSendPrepareJob = lifecycleScope.launch {
            try {
                val playableAudioResult = VoiceSendAudioPlayer.awaitPlayableAudio(
                    context = applicationContext,
                    audioUrl = voiceUrl,
                    timeoutMs = 2500L
                )
                // On failure the flow stops before the playback service is started, so nothing is
                // left scheduled.
                val playableAudioUri = playableAudioResult.getOrElse { error ->
                    logVoiceTransform("发送音频准备失败，中断发送流程: error=${error.message}, voiceUrlHash=${voiceUrl.hashCode()}")
                    Toaster.show("音频准备失败，请稍后重试")
                    return@launch
                }
                logVoiceTransform(
                    "发送目标校验通过且音频已准备，等待前台服务播放器准备: target=${target.title}, delay=${delay}s, voiceCountdownAudioEnabled=$voiceCountdownAudioEnabled, playableHash=${playableAudioUri.hashCode()}"
                )
                val playbackId = VoiceSendAudioPlayer.startPlaybackServiceAndAwaitReady(
                    context = applicationContext,
                    audioUri = playableAudioUri,
                    delaySeconds = delay,
                    timeoutMs = 2000L,
                    voiceCountdownAudioEnabled = voiceCountdownAudioEnabled
                ).getOrElse { error ->
                    logVoiceTransform("发送播放服务准备失败，中断跳转: error=${error.message}")
                    Toaster.show("音频准备失败，请稍后重试")
                    return@launch
                }
                logVoiceTransform("发送播放服务已准备完成，执行目标跳转: target=${target.title}, delay=${delay}s")
                if (!openVoiceSendTarget(target)) {
                    logVoiceTransform("发送目标打开失败，取消本次前台服务延迟播放: target=${target.title}")
                    // Pass this flow's playbackId so only the delayed playback started here is
                    // stopped, not one started by another flow.
                    VoiceSendAudioPlayer.stop(applicationContext, expectedPlaybackId = playbackId)
                }
            } finally {
                // Runs on success, early return and cancellation alike, so the popup never stays
                // stuck in the preparing state.
                mSendSettingPopup?.setSendPreparing(false)
                // Clear the field only if it still holds this coroutine's own job, so a job
                // finishing late never wipes the reference to a newer one.
                if (mVoiceSendPrepareJob == coroutineContext[Job]) {
                    mVoiceSendPrepareJob = null
                }
            }
        }
    }

    /**
     * 点击去发送前检查发送目标应用是否已安装。
     */
    private fun canPrepareVoiceSendTarget(target: VoiceSendTarget): Boolean {
        // A null package means "other app": there is nothing to check, and opening it goes back to
        // the launcher.
        val packageName = target.packageName ?: return true
        if (getVoiceSendLaunchIntent(packageName) != null) {
            return true
        }
        logVoiceTransform("发送目标不可用，未安装应用: target=${target.title}, packageName=$packageName")
        Toaster.show("请先安装${target.title}")
        return false
    }

    /**
     * 打开发送目标，未指定包名时返回桌面。
     */
    private fun openVoiceSendTarget(target: VoiceSendTarget): Boolean {
        val packageName = target.packageName
        if (packageName == null) {
            logVoiceTransform("发送目标为其他 APP，返回桌面")
            return backToLauncher()
        }

        val intent = getVoiceSendLaunchIntent(packageName)
        if (intent == null) {
            logVoiceTransform("发送目标不可用，未安装应用: target=${target.title}, packageName=$packageName")
            Toaster.show("请先安装${target.title}")
            return false
        }
        // startActivity exceptions become a false result, which leads the caller to cancel the
        // scheduled playback.
        return runCatching {
            startActivity(intent)
            logVoiceTransform("打开第三方发送目标成功: target=${target.title}, packageName=$packageName")
        }.onFailure { error ->
            logVoiceTransform("打开第三方发送目标异常: target=${target.title}, packageName=$packageName, error=${error.message}")
            Toaster.show("打开${target.title}失败")
        }.isSuccess
    }

    /**
     * 获取第三方应用启动 Intent。
     */
    private fun getVoiceSendLaunchIntent(packageName: String): Intent? {
        val intent = packageManager.getLaunchIntentForPackage(packageName) ?: return null
        // The target app is started in its own task, not stacked on this one.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        return intent
    }

    private fun backToLauncher(): Boolean {
        val intent = Intent(Intent.ACTION_MAIN).apply {
            addCategory(Intent.CATEGORY_HOME)
            flags = Intent.FLAG_ACTIVITY_NEW_TASK
        }
        return runCatching {
            startActivity(intent)
        }.onFailure {
            Toaster.show("返回桌面失败")
        }.isSuccess
    }
}
