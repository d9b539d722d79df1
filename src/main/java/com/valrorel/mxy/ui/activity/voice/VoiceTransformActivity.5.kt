package com.valrorel.mxy.ui.activity.voice

import android.content.Intent
import android.graphics.Rect
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.PathInterpolator
import androidx.core.view.updatePadding
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.ActivityUtils
import com.drasalio.android.base.ktx.dp
import com.valrorel.mxy.R
import com.valrorel.mxy.constant.UserCache
import com.valrorel.mxy.databinding.ActivityVoiceTransformBinding
import com.valrorel.mxy.entity.VoiceCardBean
import com.valrorel.mxy.entity.request.ExtraParams
import com.valrorel.mxy.ui.activity.login.LoginActivity
import com.valrorel.mxy.ui.activity.vip.VipPowerActivity
import com.valrorel.mxy.ui.activity.voice.viewmodel.VoiceTransformViewModel
import com.hjq.toast.Toaster
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@AndroidEntryPoint
class VoiceTransformActivity :
    Hilt_VoiceTransformActivity<ActivityVoiceTransformBinding, VoiceTransformViewModel>() {

    // 记录当前页面处于哪一种输入模式，便于在键盘变化时做对应的上浮逻辑。
    private enum class VoiceTransformMode {
        TEXT,
        RECORD
    }

    // 区分文字转语音和声音转语音两个入口的生成权限与试用逻辑。
    enum class VoiceGenerateScene {
        TEXT,
        VOICE
    }

    // 当前采用的键盘高度。
    private var mSoftKeyboardHeight = 0

    // 底部面板的目标上浮距离。
    private var mActionContainerTargetTranslationY = 0f

    // 记录原始底部内边距，叠加导航栏/键盘安全区时不覆盖 xml 里的原有间距定义。
    private var mActionPanelOriginPaddingBottom = 0

    // 底部面板位移动画使用的插值器。
    private val mModeAnimatorInterpolator = PathInterpolator(0.2f, 0.8f, 0.2f, 1f)

    // 复用窗口可见区域，避免每次测量都重新创建 Rect。
    private val mWindowVisibleFrame = Rect()

    // 复用根布局屏幕坐标，用于计算键盘遮挡。
    private val mRootLocationOnScreen = IntArray(2)

    // 复用点击坐标命中区域，避免空白收口时频繁创建 Rect。
    private val mTouchViewRect = Rect()

    // 记录当前处于文字模式还是录音模式，决定输入区和底部栏如何切换。
    private var mCurrentMode = VoiceTransformMode.TEXT

    // 底部操作面板是否可见，不可见时不做键盘上浮。
    private var mActionPanelVisible = false

    // 文字生成按钮的原始底边距，键盘收起后恢复。
    private var mTextGenerateOriginBottomMargin = 0

    // 当前触发的生成场景。
    private lateinit var mCurrentGenerateScene: VoiceGenerateScene

    // 延迟打开 VIP 开通页，给用户一点时间看清试用次数耗尽的提示。
    private var mPendingOpenVipPowerJob: Job? = null

    // 当前是否判定为键盘可见。
    private var mSoftKeyboardVisible = false

    // IME insets 上报的键盘高度。
    private var mImeInsetsKeyboardHeight = 0

    // 根布局可见区域测得的键盘高度。
    private var mVisibleFrameKeyboardHeight = 0

    // 是否已经通过可见区域测量过键盘高度，未测量时允许用 IME insets 高度兜底。
    private var mHasVisibleFrameKeyboardMeasurement = false

    // 底部导航栏安全区高度，键盘收起时底部面板需要避让。
    private var mNavigationBarBottom = 0

    private fun updateKeyboardHeightFromVisibleFrame() {
        val focusedView = mBinding.voiceTransformRoot.rootView ?: return
        // 获取根布局在屏幕上的位置
        mBinding.voiceTransformRoot.getLocationOnScreen(mRootLocationOnScreen)
        // rootView 获得窗口可见范围，遮挡高度 = 根布局底边 - 可见边界
        focusedView.getWindowVisibleDisplayFrame(mWindowVisibleFrame)
        // The overlap is the root's bottom edge on screen minus the bottom of the visible window
        // area. For example, a root at y=0 with height 2400 and a visible bottom of 1500 gives
        // 900. The value is clamped at 0 when the visible area reaches past the root.
        val overlapHeight =
            (mRootLocationOnScreen[1] + mBinding.voiceTransformRoot.height - mWindowVisibleFrame.bottom).coerceAtLeast(0)
        // Once this is set, the IME insets height is no longer used as the height source. Only
        // hideTextKeyboard(true) clears it again.
        mHasVisibleFrameKeyboardMeasurement = true

        // Overlaps of 100dp or less are treated as no keyboard. This keeps small bottom insets
        // from lifting the panel.
        mVisibleFrameKeyboardHeight = if (overlapHeight > 100.dp) {
            // 遮挡超过 100dp 才视为键盘
            overlapHeight
        } else {
            0
        }
        applyKeyboardUiFromSources()
    }

    private fun applyKeyboardUiFromSources() {
        // IME insets 上报的高度是否足以判定为键盘
        val insetsIme = mImeInsetsKeyboardHeight > 100.dp
        // 优先用可见区域测得的高度，尚未测量时用 IME insets 兜底
        val keyboardHeight = when {
            mVisibleFrameKeyboardHeight > 100.dp -> mVisibleFrameKeyboardHeight
            // The insets height is used only before any visible-frame measurement exists. After
            // that, a measured 0 wins, even if insets still report a keyboard.
            !mHasVisibleFrameKeyboardMeasurement && insetsIme -> mImeInsetsKeyboardHeight
            else -> 0
        }
        // 任一来源判定为键盘可见即视为可见
        val keyboardVisible = insetsIme || keyboardHeight > 100.dp
        val stateChanged = keyboardVisible != mSoftKeyboardVisible
        // 高度和可见状态都没变化时只刷新安全区
        if (keyboardHeight == mSoftKeyboardHeight && !stateChanged) {
            applyActionPanelSafeArea()
            return
        }
        mSoftKeyboardHeight = keyboardHeight
        mSoftKeyboardVisible = keyboardVisible
        // 底部按钮安全区随键盘变化
        applyActionPanelSafeArea()
        // 数值或状态有效变化时，把新的键盘高度交给底部面板动画
        applyKeyboardUi(keyboardHeight, stateChanged)
    }

    private fun applyActionPanelSafeArea() {
        // This runs first because the padding below is computed from
        // mActionPanelOriginPaddingBottom.
        captureEdgeToEdgeOriginSpacing()
        // Keyboard-managed spacing applies only in text mode. In record mode the navigation bar
        // inset is always kept.
        val keyboardManaged = mCurrentMode == VoiceTransformMode.TEXT && mSoftKeyboardVisible
        val actionContainer = mBinding.voiceTransformActionContainer
        // 键盘可见时不再叠加导航栏安全区
        val bottomInset = if (keyboardManaged) {
            0
        } else {
            mNavigationBarBottom
        }
        // The inset is added to the original padding instead of the current one, so repeated calls
        // do not stack.
        actionContainer.updatePadding(bottom = mActionPanelOriginPaddingBottom + bottomInset)

        val generateButton = mBinding.voiceTransformTextGenerateTv
        val params = generateButton.layoutParams as ViewGroup.MarginLayoutParams
        // 键盘态使用较小的底边距，收起后恢复 xml 布局里的原始底边距。
        params.bottomMargin = if (keyboardManaged) 10.dp else mTextGenerateOriginBottomMargin
        generateButton.layoutParams = params
    }

    // 统一刷新计数和清除状态，保证键盘显示/隐藏和输入变化时按钮状态一致。
    private fun updateTextInputState(textLength: Int) {
        // Shows the length against 50, e.g. "12/50".
        mBinding.voiceTransformTextCountTv.text = "$textLength/50"
        val hasText = textLength > 0
        mBinding.voiceTransformTextClearTv.isEnabled = hasText
        mBinding.voiceTransformTextClearTv.alpha = if (hasText) 1f else 0.35f
    }

    // 统一收口“清空输入框”动作，避免各个触发点重复写清空逻辑。
    private fun clearTextInputContent(keepInputFocus: Boolean) {
        val inputView = mBinding.voiceTransformTextInput
        // An already-empty field gets no clear(), so the counter and clear button are refreshed
        // directly.
        if (inputView.text?.isNotEmpty() == true) {
            inputView.text?.clear()
        } else {
            updateTextInputState(0)
        }
        if (keepInputFocus) {
            inputView.requestFocus()
        }
    }

    // 文字模式下点击输入框、清除按钮和底部面板以外的区域时收起键盘。
    private fun hideTextKeyboardOnOutsideTouchIfNeeded(ev: MotionEvent) {
        if (mCurrentMode != VoiceTransformMode.TEXT) {
            return
        }
        val inputView = mBinding.voiceTransformTextInput
        if (!inputView.hasFocus()) {
            return
        }
        // 点击输入框、清除按钮和底部面板不收起键盘，其他区域统一收起。
        if (!inputView.isTouchInsideView(ev) &&
            !mBinding.voiceTransformTextClearTv.isTouchInsideView(ev) &&
            !mBinding.voiceTransformActionContainer.isTouchInsideView(ev)
        ) {
            hideSoftInputForView(inputView, true)
        }
    }

    // 判断触摸点是否落在 View 的可见区域内。
    private fun View.isTouchInsideView(ev: MotionEvent): Boolean {
        getGlobalVisibleRect(mTouchViewRect)
        return mTouchViewRect.contains(ev.rawX.toInt(), ev.rawY.toInt())
    }

    private fun hideTextKeyboard(resetKeyboardUi: Boolean = false) {
        val inputView = mBinding.voiceTransformTextInput
        hideSoftInputForView(inputView, true)
        if (resetKeyboardUi) {
            // 重置键盘状态并让底部面板回落
            mImeInsetsKeyboardHeight = 0
            mVisibleFrameKeyboardHeight = 0
            // Clearing the flag lets the next keyboard show use the IME insets height until a
            // visible-frame measurement arrives.
            mHasVisibleFrameKeyboardMeasurement = false
            mSoftKeyboardHeight = 0
            mSoftKeyboardVisible = false
            applyActionPanelSafeArea()
            // Always animates the panel back to 0, since both the height and the visibility are
            // forced to their hidden values.
            applyKeyboardUi(0, true)
        }
    }

    // 用可见键盘高度动态抬起底部面板，隐藏键盘时再平滑回到原位。
    private fun applyKeyboardUi(keyboardHeight: Int, animate: Boolean) {
        // While the panel is hidden, only the target is reset to 0. This way the next call while
        // visible is compared against the resting position.
        if (!mActionPanelVisible) {
            mActionContainerTargetTranslationY = 0f
            return
        }

        // 只有文字模式需要随键盘上浮，其他情况回到原位。
        val targetTranslationY = if (keyboardHeight > 0 && mCurrentMode == VoiceTransformMode.TEXT) {
            -keyboardHeight.toFloat()
        } else {
            0f
        }
        // An unchanged target returns early, so an animation already running toward it is not
        // restarted.
        if (targetTranslationY == mActionContainerTargetTranslationY) {
            return
        }

        mActionContainerTargetTranslationY = targetTranslationY
        // Any running animation is cancelled first, so it cannot later overwrite the new
        // translation.
        mBinding.voiceTransformActionContainer.animate().cancel()
        if (animate) {
            // 键盘弹出时按钮跟随上浮，收起时通过同样的动画轨迹回落。
            mBinding.voiceTransformActionContainer.animate()
                .translationY(targetTranslationY)
                .setDuration(180)
                .setInterpolator(mModeAnimatorInterpolator)
                .start()
            return
        }
        mBinding.voiceTransformActionContainer.translationY = targetTranslationY
    }

    // 点击生成按钮时先检查输入、音色、登录、会员和试用次数，再决定是否进入请求流程。
    private fun onGenerateClick() {
        // 收起键盘但不重置键盘状态
        hideTextKeyboard()
        pauseVoicePreview()
        // Trimming rejects whitespace-only input, and the trimmed text is what gets submitted.
        val trimmedText = mBinding.voiceTransformTextInput.text?.toString()?.trim().orEmpty()
        // The local copy allows a smart cast to non-null after the check below.
        val selectedVoice = selectedVoice
        logVoiceTransform(
            "文字变声生成按钮已触发: textLength=${trimmedText.length}, " +
                "selected=${buildVoiceLogText(selectedVoice)}, keyboardVisible=$mSoftKeyboardVisible"
        )
        if (trimmedText.isEmpty()) {
            logVoiceTransform("文字变声生成拦截，输入内容为空")
            Toaster.show("请输入要变声的文字")
            return
        }
        if (selectedVoice == null) {
            logVoiceTransform("文字变声生成拦截，未选择音色")
            Toaster.show("请选择音色")
            return
        }
        if (!canGenerateWithSelectedVoice(VoiceGenerateScene.TEXT, selectedVoice)) {
            return
        }
        // The scene is set only after every check passes. Reading this lateinit before the first
        // successful generate throws.
        mCurrentGenerateScene = VoiceGenerateScene.TEXT
        reportVoiceAppEvent(
            "mi_voice_app_wordTovoice_click",
            ExtraParams(tagName = selectedVoice.name)
        )
        logVoiceTransform(
            "文字变声生成提交: textLength=${trimmedText.length}, selected=${buildVoiceLogText(selectedVoice)}"
        )

        mViewModel.makeTextVoice(selectedVoice.id, trimmedText)
    }

    // 统一校验登录状态、会员权限和试用剩余次数。
    private fun canGenerateWithSelectedVoice(
        scene: VoiceGenerateScene,
        selectedVoice: VoiceCardBean
    ): Boolean {
        if (!UserCache.isLogin()) {
            logVoiceTransform("生成权限拦截，用户未登录: scene=$scene, selected=${buildVoiceLogText(selectedVoice)}")
            openLoginPage()
            return false
        }
        // vip 或 perpetualVip 任一为真即视为会员。
        if (isCurrentUserVip()) {
            logVoiceTransform("生成权限通过，用户为会员: scene=$scene, selected=${buildVoiceLogText(selectedVoice)}")
            return true
        }
        if (selectedVoice.isVip == 1) {
            logVoiceTransform("生成权限拦截，非会员选择会员音色: scene=$scene, selected=${buildVoiceLogText(selectedVoice)}")
            openVipPowerPage()
            return false
        }
        if (getGenerateFreeTimes(scene) > 0) {
            logVoiceTransform(
                "生成权限通过，使用试用次数: scene=$scene, freeTimes=${getGenerateFreeTimes(scene)}, " +
                    "selected=${buildVoiceLogText(selectedVoice)}"
            )
            return true
        }
        logVoiceTransform("生成权限拦截，试用次数已用完: scene=$scene, selected=${buildVoiceLogText(selectedVoice)}")
        Toaster.show("试用次数已用完")
        scheduleOpenVipPowerPage()
        return false
    }

    // 会员标识可能来自不同字段，统一在这里判断一次，避免权限逻辑分散。
    private fun isCurrentUserVip(): Boolean {
        return UserCache.getAccountBean()?.vip == true || UserCache.getAccountBean()?.perpetualVip == true
    }

    // 不同生成场景有不同的试用次数来源，这里按场景取当前剩余次数。
    private fun getGenerateFreeTimes(scene: VoiceGenerateScene): Int {
        return when (scene) {
            VoiceGenerateScene.TEXT -> UserCache.getAccountBean()?.textToSpeechFreeTimes
            VoiceGenerateScene.VOICE -> UserCache.getAccountBean()?.voiceToSpeechFreeTimes
        } ?: 0
    }

    // 未登录时跳转登录页。
    private fun openLoginPage() {
        ActivityUtils.startActivity(
            Intent(this, LoginActivity::class.java),
            R.anim.slide_bottom_in,
            R.anim.silde_bottom_out
        )
    }

    // 跳转 VIP 开通页。
    private fun openVipPowerPage() {
        ActivityUtils.startActivity(Intent(this, VipPowerActivity::class.java))
    }

    // 先让用户看到提示 Toast，再跳转到 VIP 页面，避免文案一闪而过。
    private fun scheduleOpenVipPowerPage() {
        // Cancelling the earlier job means repeated taps open the VIP page at most once.
        cancelPendingOpenVipPowerPage()
        // lifecycleScope cancels this job when the activity is destroyed, so no page opens after
        // that.
        mPendingOpenVipPowerJob = lifecycleScope.launch {
            // 给 Toast 预留一点可读时间，再跳转到 VIP 页面。
            delay(500)
            // The reference is cleared before navigating, so a later cancel does not act on a
            // finished job.
            mPendingOpenVipPowerJob = null
            openVipPowerPage()
        }
    }

    // 取消待执行的延迟跳转任务。
    private fun cancelPendingOpenVipPowerPage() {
        mPendingOpenVipPowerJob?.cancel()
        mPendingOpenVipPowerJob = null
    }

}
