package com.valrorel.mxy.ui.activity.voice

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import android.view.ViewGroup
import android.view.animation.PathInterpolator
import com.drasalio.android.base.ktx.dp
import com.valrorel.mxy.databinding.ActivityVoiceTransformBinding
import com.valrorel.mxy.entity.VoiceBean
import com.valrorel.mxy.entity.VoiceCardBean
import com.valrorel.mxy.ui.activity.voice.adapter.VoiceTransformQuickCardAdapter
import com.valrorel.mxy.ui.activity.voice.popup.VoiceTransformDetailPopup
import com.valrorel.mxy.ui.activity.voice.viewmodel.VoiceTransformViewModel
import com.valrorel.mxy.utils.AudioPlayer
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class VoiceTransformActivity : Hilt_VoiceTransformActivity<ActivityVoiceTransformBinding, VoiceTransformViewModel>() {

    private var mActionPanelOriginPaddingBottom = 0
    private var mActionPanelVisible = false
    private var mEdgeToEdgeOriginCaptured = false
    private var mImeInsetsKeyboardHeight = 0
    private var mNavigationBarBottom = 0
    private var mRecommendVoiceLoading = false
    private var mRecording = false
    private var mSoftKeyboardVisible = false
    private var mTextGenerateOriginBottomMargin = 0
    private var mVoiceDetailPopup: VoiceTransformDetailPopup? = null
    private var mVoicePagerOriginBottomMargin = 0
    private val mQuickVoiceAdapter: VoiceTransformQuickCardAdapter
    private val mAudioPlayer: AudioPlayer
    private val mModeAnimatorInterpolator: PathInterpolator
    private var mRecommendVoiceList: List<VoiceCardBean> = emptyList()
    private var mVoiceCategoryList: List<VoiceBean> = emptyList()
    private var mQuickVoiceList: List<VoiceCardBean> = emptyList()
    private var mCurrentMode: VoiceTransformMode

    /**
     * 功能面板与遮罩共用同一套关闭动画与收口逻辑。
     */
    private fun closeActionPanel(animate: Boolean, clearVoiceSelection: Boolean, clearTextInput: Boolean) {
        // Closing an already closed panel does nothing, so repeated taps on the dim view are
        // harmless.
        if (mActionPanelVisible.not()) {
            logVoiceTransform("忽略关闭功能面板，面板已处于关闭状态")
            return
        }
        logVoiceTransform(
            "开始关闭功能面板: mode=$mCurrentMode, animate=$animate, " +
                "clearVoiceSelection=$clearVoiceSelection, clearTextInput=$clearTextInput, " +
                "keyboardVisible=$mSoftKeyboardVisible"
        )
        if (mRecording) {
            cancelVoiceRecording()
        }
        cancelPendingRecordSubmission()
        hideTextKeyboard(resetKeyboardUi = true)
        // Text input is cleared only in TEXT mode, and only on request.
        if (mCurrentMode == VoiceTransformMode.TEXT && clearTextInput) {
            clearTextInputContent(keepInputFocus = false)
        }
        if (clearVoiceSelection) {
            stopVoicePreview()
        } else {
            stopVoicePreviewKeepSelection()
        }
        // The flag is set before animating so the end/cancel callbacks see the closed state.
        // Reopening during the animation flips it back and stops the hide.
        mActionPanelVisible = false
        if (animate) {
            val actionContainerAnimator = mBinding.voiceTransformActionContainer.animate()
            // Any running animation on either view is cancelled so the new one starts from the
            // current position.
            actionContainerAnimator.cancel()
            val pageDimAnimator = mBinding.voiceTransformPageDimV.animate()
            pageDimAnimator.cancel()
            // Slides down by its own height. Only this 260 ms animation carries the listener, so
            // the 180 ms dim fade never triggers the final hide.
            actionContainerAnimator.translationY(mBinding.voiceTransformActionContainer.height.toFloat())
                .alpha(0f)
                .setDuration(260L)
                .setInterpolator(mModeAnimatorInterpolator)
                .setListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        finishActionPanelCloseIfNeeded()
                    }

                    override fun onAnimationCancel(animation: Animator) {
                        finishActionPanelCloseIfNeeded()
                    }
                }).start()
            pageDimAnimator
                .alpha(0f)
                .setDuration(180L)
                .start()
        } else {
            hideActionPanelImmediately()
        }
    }

    private fun hideActionPanelImmediately() {
        mActionPanelVisible = false
        // Listeners are cleared before cancel so cancelling does not call back into
        // finishActionPanelCloseIfNeeded while this method is resetting the views.
        mBinding.voiceTransformActionContainer.animate().setListener(null).cancel()
        mBinding.voiceTransformPageDimV.animate().setListener(null).cancel()
        mBinding.voiceTransformActionContainer.visibility = View.GONE
        // Translation and alpha go back to rest values so the next opening starts from a visible,
        // unshifted panel.
        mBinding.voiceTransformActionContainer.translationY = 0f
        mBinding.voiceTransformActionContainer.alpha = 1f
        mBinding.voiceTransformPageDimV.visibility = View.GONE
        mBinding.voiceTransformPageDimV.alpha = 1f
    }

    /**
     * Runs on both end and cancel of the close animation. The listener is dropped first so it
     * fires once. If the panel was reopened meanwhile (flag back to true), the views are left
     * alone instead of being hidden under the new panel.
     */
    private fun finishActionPanelCloseIfNeeded() {
        mBinding.voiceTransformActionContainer.animate().setListener(null)
        if (mActionPanelVisible) {
            return
        }
        hideActionPanelImmediately()
    }

    /**
     * 快捷音色列表固定使用“当前音色 + 去重推荐项”组合，当前音色始终排在第一个位置。
     */
    private fun rebuildQuickVoiceList(currentVoice: VoiceCardBean) {
        // HashSet.add returns false for ids already present. For example, current id 5 with
        // recommendations [3, 5, 3, 7] gives [5, 3, 7].
        val addedVoiceIdSet = hashSetOf(currentVoice.id)
        val quickVoiceList = buildList {
            add(currentVoice)
            mRecommendVoiceList.asSequence()
                .filter { voiceBean -> addedVoiceIdSet.add(voiceBean.id) }
                .forEach(::add)
        }
        mQuickVoiceList = quickVoiceList
        mQuickVoiceAdapter.submitList(quickVoiceList)
        notifyVoicePreviewStateChanged()
    }

    private fun clearQuickVoiceList() {
        mQuickVoiceList = emptyList()
        mQuickVoiceAdapter.submitList(emptyList())
    }

    /**
     * 快捷音色容器保持可见；推荐音色加载中且列表为空时，隐藏列表占位并展示进度条。
     */
    private fun renderQuickVoiceLoadingState() {
        mBinding.voiceTransformQuickContainer.visibility = View.VISIBLE
        // The spinner shows only while loading with nothing to show. An existing list stays
        // visible during a reload.
        val showQuickLoading = mRecommendVoiceLoading && mRecommendVoiceList.isEmpty()
        // INVISIBLE keeps the list's space, so the container does not collapse while loading.
        mBinding.voiceTransformQuickRv.visibility = if (showQuickLoading) View.INVISIBLE else View.VISIBLE
        mBinding.voiceTransformQuickLoadingPb.visibility = if (showQuickLoading) View.VISIBLE else View.GONE
    }

    /**
     * 把最新的试听状态同步给快捷列表与音色详情弹窗。
     */
    private fun notifyVoicePreviewStateChanged() {
        mQuickVoiceAdapter.notifyPreviewStateChanged()
        val selectedVoice = getSelectedVoice()
        mVoiceDetailPopup?.updatePreviewState(
            selectedVoice != null,
            selectedVoice != null && selectedVoice.isPlayingInVoiceTransform
        )
    }

    /**
     * 暂停当前试听：处于准备中的资源直接 stop，其余情况走 pause。
     */
    private fun pauseVoicePreview() {
        logVoiceTransform("暂停音色试听: state=${mAudioPlayer.state}, selected=${buildVoiceLogText(getSelectedVoice())}")
        // A player still preparing is stopped instead of paused.
        if (mAudioPlayer.state == AudioPlayer.PlaybackState.PREPARING) {
            mAudioPlayer.stop()
        } else {
            mAudioPlayer.pause()
        }
        resetVoicePreviewAnimationToStart()
        notifyVoicePreviewStateChanged()
    }

    private fun stopVoicePreview() {
        logVoiceTransform("停止音色试听并清理选中态: state=${mAudioPlayer.state}, selected=${buildVoiceLogText(getSelectedVoice())}")
        // Selection is cleared and listeners notified before the player stops.
        clearVoicePreviewState()
        notifyVoicePreviewStateChanged()
        mAudioPlayer.stop()
    }

    /**
     * 停止播放中的动画与音频，但保留当前已选中的试听对象。
     */
    internal fun stopVoicePreviewKeepSelection() {
        logVoiceTransform("停止音色试听但保留选中态: state=${mAudioPlayer.state}, selected=${buildVoiceLogText(getSelectedVoice())}")
        resetVoicePreviewAnimationToStart()
        notifyVoicePreviewStateChanged()
        mAudioPlayer.stop()
    }

    /**
     * 把选中试听项的播放态重置为未播放，让封面动画回到起始状态。
     */
    private fun resetVoicePreviewAnimationToStart() {
        // Only the selected item is reset. It may sit in the quick list or under a category, so
        // both are scanned.
        mQuickVoiceList.forEach { voiceBean ->
            if (voiceBean.isPreviewSelectedInVoiceTransform) {
                voiceBean.isPlayingInVoiceTransform = false
            }
        }
        mVoiceCategoryList.forEach { category ->
            category.children.orEmpty().forEach { voiceBean ->
                if (voiceBean.isPreviewSelectedInVoiceTransform) {
                    voiceBean.isPlayingInVoiceTransform = false
                }
            }
        }
    }

    private fun clearVoicePreviewState() {
        mQuickVoiceList.forEach { voiceBean ->
            voiceBean.isPreviewSelectedInVoiceTransform = false
            voiceBean.isPlayingInVoiceTransform = false
        }
        mVoiceCategoryList.forEach { category ->
            category.children.orEmpty().forEach { voiceBean ->
                voiceBean.isPreviewSelectedInVoiceTransform = false
                voiceBean.isPlayingInVoiceTransform = false
            }
        }
    }

    private fun getSelectedVoice(): VoiceCardBean? {
        // The quick list wins when both hold a selected item. A null children list counts as
        // empty.
        return mQuickVoiceList.firstOrNull { voiceBean -> voiceBean.isPreviewSelectedInVoiceTransform }
            ?: mVoiceCategoryList.flatMap { category -> category.children.orEmpty() }
                .firstOrNull { voiceBean -> voiceBean.isPreviewSelectedInVoiceTransform }
    }

    /**
     * 先收起键盘并收口录音，再更新当前模式，最后刷新各入口可见性。
     */
    private fun applyTransformMode(mode: VoiceTransformMode) {
        // Keyboard UI is reset only if the keyboard was showing.
        hideTextKeyboard(resetKeyboardUi = mSoftKeyboardVisible)
        val textMode = mode == VoiceTransformMode.TEXT
        if (textMode && mRecording) {
            cancelVoiceRecording()
        }
        if (textMode) {
            cancelPendingRecordSubmission()
        }
        // The mode changes only after any recording or pending submission is cancelled, so it is
        // never TEXT with a live recording.
        mCurrentMode = mode
        if (textMode) {
            invalidateRecordPermissionRequest()
        }
        // Recommendations are loaded only while the panel is open.
        if (mActionPanelVisible) {
            ensureRecommendVoiceList()
        }
        applyModeVisibility(textMode)
    }

    private fun applyModeVisibility(textMode: Boolean) {
        mBinding.voiceTransformTextInputContainer.visibility = if (textMode) View.VISIBLE else View.GONE
        mBinding.voiceTransformTextGenerateTv.visibility = if (textMode) View.VISIBLE else View.GONE
        mBinding.voiceTransformRecordHeaderContainer.visibility = if (textMode) View.GONE else View.VISIBLE
        mBinding.voiceTransformRecordOperationContainer.visibility = if (textMode) View.GONE else View.VISIBLE
        val quickParams = mBinding.voiceTransformQuickContainer.layoutParams as ViewGroup.MarginLayoutParams
        quickParams.topMargin = if (textMode) 12.dp else 16.dp
        mBinding.voiceTransformQuickContainer.layoutParams = quickParams
        applyActionPanelSafeArea()
        renderQuickVoiceLoadingState()
    }

    /**
     * 根据系统栏与输入法高度调整标题栏、底部面板与音色分页的间距，并刷新键盘相关界面。
     */
    private fun applyEdgeToEdgeInsets(
        statusBarTop: Int,
        navigationBarBottom: Int,
        keyboardHeight: Int,
        keyboardVisible: Boolean
    ) {
        // Original spacing is captured once, so repeated inset passes add to the layout values
        // rather than stacking. A pager margin of 20 with a navigation bar of 48 stays 68 on every
        // call.
        captureEdgeToEdgeOriginSpacing()
        mNavigationBarBottom = navigationBarBottom
        val titleBarParams = mBinding.voiceTransformTitleBar.layoutParams as ViewGroup.MarginLayoutParams
        titleBarParams.topMargin = statusBarTop
        mBinding.voiceTransformTitleBar.layoutParams = titleBarParams
        val actionContainerParams = mBinding.voiceTransformActionContainer.layoutParams as ViewGroup.MarginLayoutParams
        // The action container never keeps a bottom margin. Its bottom spacing is handled by
        // applyActionPanelSafeArea.
        actionContainerParams.bottomMargin = 0
        mBinding.voiceTransformActionContainer.layoutParams = actionContainerParams
        val viewPagerParams = mBinding.voiceTransformViewPager.layoutParams as ViewGroup.MarginLayoutParams
        viewPagerParams.bottomMargin = mVoicePagerOriginBottomMargin + navigationBarBottom
        mBinding.voiceTransformViewPager.layoutParams = viewPagerParams
        // A keyboard height reported while hidden is ignored.
        mImeInsetsKeyboardHeight = if (keyboardVisible) keyboardHeight else 0
        applyKeyboardUiFromSources()
    }

    private fun captureEdgeToEdgeOriginSpacing() {
        if (mEdgeToEdgeOriginCaptured) {
            return
        }
        mEdgeToEdgeOriginCaptured = true
        mActionPanelOriginPaddingBottom = mBinding.voiceTransformActionContainer.paddingBottom
        // Non-margin or missing layout params count as a 0 origin margin.
        mTextGenerateOriginBottomMargin = mBinding.voiceTransformTextGenerateTv.layoutParams
            ?.let { layoutParams -> layoutParams as? ViewGroup.MarginLayoutParams }
            ?.bottomMargin
            ?: 0
        mVoicePagerOriginBottomMargin = mBinding.voiceTransformViewPager.layoutParams
            ?.let { layoutParams -> layoutParams as? ViewGroup.MarginLayoutParams }
            ?.bottomMargin
            ?: 0
    }

    private enum class VoiceTransformMode {
        TEXT,
        RECORD
    }
}
