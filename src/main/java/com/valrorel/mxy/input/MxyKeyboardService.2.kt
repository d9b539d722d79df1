package com.valrorel.mxy.input

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleOwner
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ScreenUtils
import com.drasalio.android.base.ktx.gone
import com.drasalio.android.base.ktx.invisible
import com.drasalio.android.base.ktx.visible
import com.drasalio.android.base.utils.SpUtils
import com.dwengine.hw.DWIMECore
import com.dwengine.hw.IMDecoderService
import com.valrorel.mxy.R
import com.valrorel.mxy.constant.UserCache
import com.valrorel.mxy.databinding.ImeLoveKeyboardLayoutBinding
import com.valrorel.mxy.entity.AccountBean
import com.valrorel.mxy.entity.MxyActivity
import com.valrorel.mxy.entity.request.ExtraParams
import com.valrorel.mxy.input.utils.ImeUtil
import com.valrorel.mxy.input.voice.ImeVoiceCoordinator
import com.valrorel.mxy.liveevent.UserInfoEvent
import com.valrorel.mxy.permission.PermissionInterceptor
import com.valrorel.mxy.ui.activity.keyboard.InputPermissionsActivity
import com.hjq.permissions.XXPermissions
import com.jeremyliao.liveeventbus.LiveEventBus
import dagger.hilt.android.AndroidEntryPoint

/**
 * 我的输入法
 */
@AndroidEntryPoint
class MxyKeyboardService : Hilt_MxyKeyboardService(), LifecycleOwner, IImeService {

    var defaultKb: Int = 9
    var mViewBinding: ImeLoveKeyboardLayoutBinding? = null
        private set
    private var keyboardHeight = 0

    private fun createVoiceCoordinatorHost(): ImeVoiceCoordinator.Host = object : ImeVoiceCoordinator.Host {
        override fun renderVoiceChrome(menuVisible: Boolean, candidateVisible: Boolean, inputVisible: Boolean) {
            this@MxyKeyboardService.renderVoiceChrome(menuVisible, candidateVisible, inputVisible)
        }

        override fun setVoiceChromeAttachedToHeader(attached: Boolean) {
            this@MxyKeyboardService.updateVoiceChromeHeaderAlignment(attached)
        }

        override fun showImeToast(content: CharSequence?) {
            this@MxyKeyboardService.showImeToast(content)
        }

        override fun resetImeDecoderAndCandidates() {
            this@MxyKeyboardService.resetVoiceDecoderAndCandidates()
        }

        override fun openKeyboardVipPage(message: CharSequence) {
            // The override is cleared and the decoder reset before switching content, so the VIP
            // page does not open with voice state still applied.
            this@MxyKeyboardService.setVoiceLightVisualOverride(false)
            this@MxyKeyboardService.resetVoiceDecoderAndCandidates()
            this@MxyKeyboardService.showImeToast(message)
            this@MxyKeyboardService.setContentView(2)
        }

        override fun requestRecordPermission(
            permissionToken: Long,
            onForegroundResult: (Long, Boolean) -> Unit,
        ): ImeVoiceCoordinator.RecordPermissionResult = this@MxyKeyboardService.requestVoiceRecordPermission(
            permissionToken = permissionToken,
            onForegroundResult = onForegroundResult,
        )

        override fun openVoiceTutorial() {
            ImeUtil.openTutorialWebActivity(
                this@MxyKeyboardService,
                TUTORIAL_URL_VOICE,
                "AI变声使用教程",
            )
        }

        override fun setVoiceMenuSelected(selected: Boolean) {
            mViewBinding?.loveKbMenuAndCandidateView?.setVoiceTabSelected(selected)
        }

        override fun closeVoiceToStandardIme() {
            this@MxyKeyboardService.closeVoicePanel()
        }

        override fun publishVoiceUserInfo(account: AccountBean) {
            this@MxyKeyboardService.publishVoiceUserInfo(account = account)
        }

        override fun sendVoiceEvent(eventName: String, extraParams: ExtraParams?) {
            this@MxyKeyboardService.sendEvent(eventName, extraParams)
        }
    }

    private fun renderVoiceChrome(menuVisible: Boolean, candidateVisible: Boolean, inputVisible: Boolean) {
        // Nothing happens before the keyboard layout is inflated.
        val binding = mViewBinding ?: return
        renderVoiceMenuAndCandidates(binding, menuVisible, candidateVisible)
        if (inputVisible) {
            binding.inputView.visible()
        } else {
            binding.inputView.gone()
        }
    }

    private fun updateVoiceChromeHeaderAlignment(attached: Boolean) {
        val binding = mViewBinding ?: return
        // A bias of 0 pins the view to the top of its constraints, and 1 pins it to the bottom.
        val verticalBias = if (attached) 0f else 1f
        binding.loveKbMenuAndCandidateView.updateVerticalBias(verticalBias = verticalBias)
        binding.clCand.updateVerticalBias(verticalBias = verticalBias)
    }

    private fun View.updateVerticalBias(verticalBias: Float) {
        val params = layoutParams as? ConstraintLayout.LayoutParams ?: return
        // Setting layoutParams again asks for a new layout, so an unchanged bias skips it.
        if (params.verticalBias == verticalBias) {
            return
        }
        params.verticalBias = verticalBias
        layoutParams = params
    }

    private fun renderVoiceMenuAndCandidates(
        binding: ImeLoveKeyboardLayoutBinding,
        menuVisible: Boolean,
        candidateVisible: Boolean,
    ) {
        when {
            !menuVisible && !candidateVisible -> {
                binding.loveKbMenuAndCandidateView.gone()
                binding.clCand.gone()
            }
            // When candidates are wanted and the candidate bar is already showing, the menu
            // becomes invisible rather than gone, so it keeps its space. The candidate bar is left
            // as it is.
            candidateVisible && binding.clCand.visibility == View.VISIBLE -> {
                binding.loveKbMenuAndCandidateView.invisible()
            }
            else -> {
                binding.clCand.gone()
                if (menuVisible) {
                    binding.loveKbMenuAndCandidateView.visible()
                } else {
                    binding.loveKbMenuAndCandidateView.gone()
                }
            }
        }
    }

    private fun requestVoiceRecordPermission(
        permissionToken: Long,
        onForegroundResult: (Long, Boolean) -> Unit,
    ): ImeVoiceCoordinator.RecordPermissionResult {
        if (XXPermissions.isGranted(this, Manifest.permission.RECORD_AUDIO)) {
            return ImeVoiceCoordinator.RecordPermissionResult.AlreadyGranted
        }
        // A service cannot host the system permission dialog. Without a usable activity of this
        // app, the transparent permission page is opened instead and the request ends there.
        val foregroundActivity = findForegroundPermissionActivity()
            ?: run {
                ActivityUtils.startActivity(Intent(this, InputPermissionsActivity::class.java))
                return ImeVoiceCoordinator.RecordPermissionResult.TransparentPageOpened
            }
        requestVoiceRecordPermissionFromActivity(
            foregroundActivity = foregroundActivity,
            permissionToken = permissionToken,
            onForegroundResult = onForegroundResult,
        )
        return ImeVoiceCoordinator.RecordPermissionResult.ForegroundRequestStarted
    }

    /**
     * 只有本应用处于前台、且未结束的顶层页面才能承载系统权限框。
     */
    private fun findForegroundPermissionActivity(): Activity? {
        // Any failed check returns null, which makes the caller open the transparent permission
        // page.
        if (!AppUtils.isAppRunning("com.valrorel.mxy")) {
            return null
        }
        if (!AppUtils.isAppForeground()) {
            return null
        }
        val topActivity = ActivityUtils.getTopActivity() ?: return null
        if (topActivity.packageName != "com.valrorel.mxy") {
            return null
        }
        // A finishing or destroyed activity cannot show the permission dialog.
        if (topActivity.isFinishing || topActivity.isDestroyed) {
            return null
        }
        return topActivity
    }

    /**
     * 在前台页面请求录音权限，并把 token 与授权结果回传给协调器。
     */
    private fun requestVoiceRecordPermissionFromActivity(
        foregroundActivity: Activity,
        permissionToken: Long,
        onForegroundResult: (Long, Boolean) -> Unit,
    ) {
        // The token is handed back unchanged with the result, so the coordinator can match the
        // answer to its own request.
        XXPermissions.with(foregroundActivity)
            .permission(Manifest.permission.RECORD_AUDIO)
            .interceptor(PermissionInterceptor(RECORD_PERMISSION_INTERCEPT_MESSAGE))
            .request { _, allGranted ->
                onForegroundResult(permissionToken, allGranted)
            }
    }


    /**
     * 统一隐藏语音进入后不需要承载的宿主 UI。
     */
    private fun prepareVoiceBase() {
       mViewBinding?.apply {
           replyTaAndOpenInvitationKeyboard.gone()
           recordedUtteranceKeyboard.gone()
           changeKbTypeView.gone()
           setHotnessView.gone()
           openVipView.gone()
           chooseIme.gone()
           setVipView.gone()
           polishSettingView.gone()
           changeSkinView.gone()
           clPolish.gone()
           reAd.gone()
       }
    }

    /**
     * 按当前语言和上次选择的 9/26 键切换键盘，并确保 Decoder 已初始化。
     */
    private fun prepareVoiceKeyboardInput() {
        val isEnglishMode = SpUtils.getString("langModel", "ch") == "en"
        val savedKeyboardTypeCode = SpUtils.getInt("keyboard_type_code", 26) ?: 26
        // English mode always uses 26 keys. Only a saved 9 in Chinese mode gives 9, and an unset
        // value falls back to 26.
        val keyboardType = if (isEnglishMode || savedKeyboardTypeCode != 9) {
            26
        } else {
            9
        }
        setKeyBoardInputView(keyboardType)
        ensureVoiceDecoderReady(
            keyboardType = keyboardType,
            isEnglishMode = isEnglishMode
        )
    }

    /**
     * 已经初始化到目标引擎时直接复用。
     */
    private fun ensureVoiceDecoderReady(keyboardType: Int, isEnglishMode: Boolean) {
        val targetLanguage = if (isEnglishMode) 13 else 8
        val targetInputMode = if (isEnglishMode) 11 else 1
        // This repeats the rule from prepareVoiceKeyboardInput, so any value other than 9 counts
        // as 26.
        val targetKeyboardType = if (isEnglishMode || keyboardType != 9) {
            26
        } else {
            9
        }
        // The engine is left as it is when language, input mode and keyboard type already match.
        if (DWIMECore.getLanguage() == targetLanguage
            && DWIMECore.getInputMode() == targetInputMode
            && DWIMECore.getKBType() == targetKeyboardType
        ) {
            return
        }
        val initResult = if (isEnglishMode) {
            IMDecoderService.latinInit(this, 13)
        } else {
            IMDecoderService.pyInit(this, keyboardType)
        }
        // A failed init is only logged, and the keyboard stays on screen.
        if (!initResult) {
            LogUtils.eTag(TAG, "变声键盘 Decoder 初始化失败")
        }
    }

    /**
     * 离开语音时恢复标准键盘布局和输入引擎。
     */
    private fun restoreStandardKeyboardAfterVoice() {
        resetVoiceDecoderAndCandidates()
        // The index is written before changeIme() runs.
        SpUtils.putInt("ime_index", 3)
        changeIme()
        mViewBinding?.loveKbMenuAndCandidateView?.setView(
            UserCache.getAccountBean()?.defaultKeyboardType?.toInt() ?: defaultKb
        )
        restoreCachedAdIfNeeded()
    }

    /**
     * 清空输入引擎和候选。
     */
    private fun resetVoiceDecoderAndCandidates() {
        IMDecoderService.reset()
        hideTopBar(true)
    }

    /**
     * 广告开关开启且有活动数据时显示广告栏，否则隐藏。
     */
    private fun restoreCachedAdIfNeeded() {
        // The ad switch counts as on when unset, and the bar also needs activity data in ac.
        if (SpUtils.getBoolean("show_kb_ad", true) == true && ac != null) {
            mViewBinding?.reAd?.visible()
        } else {
            mViewBinding?.reAd?.gone()
        }
    }

    companion object {
        private const val TAG = "MxyKeyboardService"

        private const val RECORD_PERMISSION_INTERCEPT_MESSAGE = "需要录音权限才能使用变声功能"
        private const val TUTORIAL_URL_VOICE = "http://help.example/helpcenter/android/aivoice"
    }

    /**
     * 缓存最新账户并通过 LiveEventBus 广播用户信息事件。
     */
    private fun publishVoiceUserInfo(account: AccountBean) {
        UserCache.setUserInfo(account)
        LiveEventBus.get<UserInfoEvent>("mxy_user_info_event_key").post(UserInfoEvent(2))
    }

    internal var ac: MxyActivity? = null


    /**
     * 设置高度
     */
    private fun setHeight() {
        // Portrait uses 27% of the screen height and landscape uses 45%. For example, 2400 px
        // gives 648 in portrait, and 1080 px gives 486 in landscape.
        keyboardHeight = if (ScreenUtils.isPortrait()) {
            (ScreenUtils.getScreenHeight() * 0.27).toInt()
        } else {
            (ScreenUtils.getScreenHeight() * 0.45).toInt()
        }
        // The height is still stored without a binding, but no view is resized.
        val binding = mViewBinding ?: return
        val keyboardParams = binding.loveKbKeyboardContainer.layoutParams
        if (keyboardParams.height != keyboardHeight) {
            keyboardParams.height = keyboardHeight
            binding.loveKbKeyboardContainer.layoutParams = keyboardParams
        }
        // The voice body is at least the keyboard height plus dp_113.
        val voiceContentHeight = keyboardHeight + resources.getDimensionPixelSize(R.dimen.dp_113)
        // If these are not ConstraintLayout params, the method returns early and the selection
        // page height is left unchanged.
        val voiceBodyParams = binding.imeVoiceRecordBody.layoutParams as? ConstraintLayout.LayoutParams ?: return
        if (voiceBodyParams.matchConstraintMinHeight != voiceContentHeight) {
            voiceBodyParams.matchConstraintMinHeight = voiceContentHeight
            binding.imeVoiceRecordBody.layoutParams = voiceBodyParams
        }
        // The selection page is the keyboard height plus dp_225.
        val voiceSelectionHeight = keyboardHeight + resources.getDimensionPixelSize(R.dimen.dp_225)
        val voiceParams = binding.imeVoiceSelectionPage.layoutParams
        if (voiceParams.height != voiceSelectionHeight) {
            voiceParams.height = voiceSelectionHeight
            binding.imeVoiceSelectionPage.layoutParams = voiceParams
        }
    }

    override fun setCandidatesView(view: View?) {
        super.setCandidatesView(view)
    }

    /**
     * 先把 View 从旧的父容器中移除，再交给系统设置。
     */
    override fun setInputView(view: View) {
        (view.parent as? ViewGroup)?.removeView(view)
        super.setInputView(view)
    }

}
