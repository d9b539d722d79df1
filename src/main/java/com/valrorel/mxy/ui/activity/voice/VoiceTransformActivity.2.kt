package com.valrorel.mxy.ui.activity.voice

import android.text.TextWatcher
import android.view.ViewTreeObserver
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.drasalio.android.base.ktx.dp
import com.valrorel.mxy.databinding.ActivityVoiceTransformBinding
import com.valrorel.mxy.entity.VoiceBean
import com.valrorel.mxy.entity.VoiceCardBean
import com.valrorel.mxy.entity.request.ExtraParams
import com.valrorel.mxy.ktx.clickDelay
import com.valrorel.mxy.ui.activity.voice.adapter.VoiceCardPageAdapter
import com.valrorel.mxy.ui.activity.voice.adapter.VoiceCategoryAdapter
import com.valrorel.mxy.ui.activity.voice.adapter.VoiceTransformQuickCardAdapter
import com.valrorel.mxy.ui.activity.voice.popup.VoiceGenerateResultPopup
import com.valrorel.mxy.ui.activity.voice.viewmodel.VoiceTransformViewModel
import com.valrorel.mxy.ui.activity.webview.WebH5Activity
import com.valrorel.mxy.utils.AudioPlayer
import com.valrorel.mxy.utils.AudioRecoder
import com.valrorel.mxy.widget.decoration.LinearItemDecoration
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.Job

@AndroidEntryPoint
/**
 * 变声首页页面。
 * 负责变声页面的角色切换、发送入口、播放能力和生成流程协同。
 */
class VoiceTransformActivity :
    BaseVMActivity<ActivityVoiceTransformBinding, VoiceTransformViewModel>() {

    private val mCategoryAdapter: VoiceCategoryAdapter = VoiceCategoryAdapter()
    private val mVoicePageAdapter: VoiceCardPageAdapter = VoiceCardPageAdapter()
    private val mQuickVoiceAdapter: VoiceTransformQuickCardAdapter = VoiceTransformQuickCardAdapter()
    /**
     * Created on first access.
     */
    private val mAudioRecoder: AudioRecoder by lazy { LocalRealtimeAudioRecorder(this) }
    /** 变声列表试听使用的播放器。 */
    private val mAudioPlayer: AudioPlayer = AudioPlayer(this)
    /** 生成完成弹窗专用的播放器。 */
    private val mGenerateAudioPlayer: AudioPlayer = AudioPlayer(this)
    /**
     * 文案提交副任务。
     *
     * 页面销毁时会一起终止。
     */
    private var mVoiceSendPrepareJob: Job? = null

    /** 服务端返回的原始分组列表。 */
    private var mServerVoiceCategoryList: List<VoiceBean> = emptyList()
    private var mRecommendVoiceList: List<VoiceCardBean> = emptyList()
    private var mQuickVoiceList: List<VoiceCardBean> = emptyList()
    private lateinit var mCurrentMode: VoiceTransformMode
    private var mActionPanelVisible: Boolean = false
    private var mSoftKeyboardVisible: Boolean = false
    private var mRecording: Boolean = false
    /** 录音权限请求序列号。 */
    private var mRecordPermissionRequestSerial: Int = 0
    /** 当前允许继续录音启动流程的系统弹窗序列号；页面销毁时会主动失效。 */
    private var mActiveRecordPermissionRequestGeneration: Int? = null
    /** 录音权限等待恢复的系统弹窗序列号。 */
    private var mPendingRecordStartPermissionGeneration: Int? = null
    /** 录音结束后待提交的整段音频路径。 */
    private var mPendingRecordVoicePath: String? = null

    /** 变声卡片分页切换回调。 */
    private lateinit var mVoicePageChangeCallback: ViewPager2.OnPageChangeCallback

    /** 监听软键盘显隐。 */
    private lateinit var mKeyboardGlobalLayoutListener: ViewTreeObserver.OnGlobalLayoutListener
    private lateinit var mTextInputWatcher: TextWatcher
    /** 生成完成后展示的变声结果弹窗。 */
    private var mGenerateResultPopup: VoiceGenerateResultPopup? = null
    /** 尚未唤起会员页的延迟任务。 */
    private var mPendingOpenVipPowerJob: Job? = null

    override fun onPause() {
        super.onPause()
        logVoiceTransform(
            "页面进入后台: previewState=${mAudioPlayer.getState()}, generateState=${mGenerateAudioPlayer.getState()}, recording=$mRecording"
        )
        // A system permission dialog pauses this page, so an open or pending permission request
        // keeps its generation, which lets onResume continue the recording start. Any other pause
        // invalidates it.
        if (
            mActiveRecordPermissionRequestGeneration != null ||
            mPendingRecordStartPermissionGeneration != null
        ) {
            logVoiceTransform("系统权限流程触发页面暂停，保留本次录音启动意图")
        } else {
            invalidateRecordPermissionRequest()
        }
        // Pending submissions, the delayed member-page open, both players and any live recording
        // are stopped on every pause, so nothing keeps running while the page is in the
        // background.
        cancelPendingRecordSubmission()
        cancelPendingOpenVipPowerPage()
        pauseVoicePreview()
        pauseGenerateResultPlayback()
        if (mRecording) {
            cancelVoiceRecording()
        }
    }

    override fun onResume() {
        super.onResume()
        // 返回页面后静默刷新一次用户信息。
        mViewModel.refreshUserInfoSilently()
        // Continues a recording start that was waiting on the permission dialog. It only has
        // something to do when onPause kept the generation.
        resumePendingRecordStartIfNeeded()
    }

    override fun onDestroy() {
        // 退出页面前主动终止文案提交副任务。
        mVoiceSendPrepareJob?.cancel()
        mVoiceSendPrepareJob = null
        mBinding.voiceTransformViewPager.unregisterOnPageChangeCallback(mVoicePageChangeCallback)
        mBinding.voiceTransformTextInput.removeTextChangedListener(mTextInputWatcher)
        mBinding.voiceTransformRoot.viewTreeObserver.removeOnGlobalLayoutListener(mKeyboardGlobalLayoutListener)
        cancelPendingOpenVipPowerPage()
        invalidateRecordPermissionRequest()
        cancelPendingRecordSubmission()
        if (mRecording) {
            cancelVoiceRecording()
        }
        mBinding.voiceTransformActionContainer.animate().cancel()
        mBinding.voiceTransformPageDimV.animate().cancel()
        // Popups are closed without clearing the selection, because the page is going away.
        dismissVoiceDetailPopup(clearSelection = false)
        dismissSendSettingPopup()
        dismissVoiceGeneratePopups()
        mViewModel.cancelMakeVoice()
        clearPendingRecordVoiceFile()
        // Listeners are cleared before release so that no state or progress callback reaches this
        // page after its players and recorder are released.
        mAudioRecoder.setOnRecordStateListener(null)
        mAudioRecoder.release()
        mPendingRecordVoicePath = null
        // 释放变声列表试听播放器。
        mAudioPlayer.setOnStateChangedListener(null)
        mAudioPlayer.release()
        // 释放生成完成弹窗播放器。
        mGenerateAudioPlayer.setOnStateChangedListener(null)
        mGenerateAudioPlayer.setProgressListener(null)
        mGenerateAudioPlayer.release()
        // The super call stays last, so the binding and view model are still usable for the
        // cleanup above.
        super.onDestroy()
    }

    private fun ActivityVoiceTransformBinding.initVoiceList() {
        voiceTransformCategoryRv.layoutManager = LinearLayoutManager(this@VoiceTransformActivity, RecyclerView.HORIZONTAL, false)
        voiceTransformCategoryRv.addItemDecoration(
            LinearItemDecoration.Builder()
                .setSpacingOnly(20.dp)
                .build()
        )
        voiceTransformCategoryRv.adapter = mCategoryAdapter
        voiceTransformViewPager.adapter = mVoicePageAdapter
        // One page on each side stays attached beside the current card page.
        voiceTransformViewPager.offscreenPageLimit = 1
        voiceTransformViewPager.registerOnPageChangeCallback(mVoicePageChangeCallback)

        mCategoryAdapter.setOnItemClickListener { adapter, _, position ->
            adapter.getItem(position) as VoiceBean? ?: return@setOnItemClickListener
            hideTextKeyboard()
            selectCategory(position = position)
        }
    }

    private fun ActivityVoiceTransformBinding.initActionPanel() {
        voiceTransformQuickRv.addItemDecoration(
            LinearItemDecoration.Builder()
                .setSpacingOnly(10.dp)
                .build()
        )
        voiceTransformQuickRv.adapter = mQuickVoiceAdapter
        clickDelay(voiceTransformPageDimV) {
            // While recording, tapping the dim layer does not close the panel.
            if (mRecording) {
                return@clickDelay
            }
            logVoiceTransform("背景蒙层点击关闭功能面板: mode=$mCurrentMode")
            closeActionPanel(true)
        }
    }

    private fun ActivityVoiceTransformBinding.initTextMode() {
        voiceTransformTextInput.addTextChangedListener(mTextInputWatcher)
        // The input state is set from any text already present, counting null text as zero
        // characters.
        updateTextInputState(voiceTransformTextInput.text?.length ?: 0)
        clickDelay(voiceTransformTextClearTv) {
            logVoiceTransform(
                "清空文字输入: panelVisible=$mActionPanelVisible, keyboardVisible=$mSoftKeyboardVisible, selected=${buildVoiceLogText(getSelectedVoice())}"
            )
            clearTextInputContent(keepInputFocus = true)
        }
        clickDelay(voiceTransformTextGenerateTv) {
            onGenerateClick()
        }
    }

    private fun ActivityVoiceTransformBinding.initRecordMode() {
        clickDelay(voiceTransformRecordBtn) {
            toggleRecordState()
        }
        clickDelay(voiceTransformRecordStateTv) {
            openVoiceGuidePage()
        }
    }

    /** 打开变声使用教程页，上报点击埋点并取消进行中的录音。 */
    private fun openVoiceGuidePage() {
        reportVoiceAppEvent(
            eventName = "mi_voice_app_help_click",
            extraParams = ExtraParams(
                type = getCurrentModeBuryingType()
            )
        )
        // Recording is cancelled before the guide page opens, so it does not run while this page
        // is covered.
        if (mRecording) {
            logVoiceTransform("录音中打开使用教程，先取消当前录音")
            cancelVoiceRecording()
        }
        cancelPendingRecordSubmission()
        WebH5Activity.startVoiceGuideActivity(this)
    }

    private fun initKeyboardInteraction() {
        mBinding.voiceTransformRoot.viewTreeObserver.addOnGlobalLayoutListener(mKeyboardGlobalLayoutListener)
        // Requests an insets pass so the keyboard listener sees the current layout right away.
        ViewCompat.requestApplyInsets(mBinding.voiceTransformRoot)
    }

    private fun initAudioPlayer() {
        mAudioPlayer.setOnStateChangedListener(object : AudioPlayer.OnStateChangedListener {
            override fun onStateChanged(state: AudioPlayer.PlaybackState) {
                logVoiceTransform(
                    "列表试听播放器状态变化: state=$state, selected=${buildVoiceLogText(getSelectedVoice())}"
                )
                // Posting to the root view runs the UI update on the main thread, whichever thread
                // reported the state.
                mBinding.root.post {
                    // Only end states (completed, stopped, error) reset the preview animation.
                    // Other states leave the UI as it is.
                    when (state) {
                        AudioPlayer.PlaybackState.COMPLETED,
                        AudioPlayer.PlaybackState.STOPPED,
                        AudioPlayer.PlaybackState.ERROR -> {
                            resetVoicePreviewAnimationToStart()
                            notifyVoicePreviewStateChanged()
                        }

                        else -> {
                        }
                    }
                }
            }
        })
    }

    /** 为生成结果试听播放器注册状态与进度回调。 */
    private fun initGenerateAudioPlayer() {
        mGenerateAudioPlayer.setOnStateChangedListener(object : AudioPlayer.OnStateChangedListener {
            override fun onStateChanged(state: AudioPlayer.PlaybackState) {
                logVoiceTransform(
                    "生成结果试听播放器状态变化: state=$state, position=${mGenerateAudioPlayer.getCurrentPosition()}, duration=${mGenerateAudioPlayer.getDuration()}"
                )
                mBinding.root.post {
                    renderGenerateResultPlaybackState(state)
                }
            }
        })
        mGenerateAudioPlayer.setProgressListener(object : AudioPlayer.ProgressListener {
            override fun onProgress(currentPositionMs: Int, durationMs: Int) {
                mBinding.root.post {
                    // The popup may already be dismissed. Progress is then dropped.
                    mGenerateResultPopup?.updateProgress(currentPositionMs)
                }
            }
        })
    }

    private fun renderVoiceList(list: List<VoiceBean>) {
        // The raw server list is kept so the displayed categories can be rebuilt from it.
        mServerVoiceCategoryList = list
        rebuildVoiceCategoryList()
    }

    private fun renderRecommendVoiceList(list: List<VoiceCardBean>) {
        // The selection is read before the list is replaced so that it can be restored by id
        // afterwards. The rebuilt items are new objects without the preview flags.
        val selectedVoice = getSelectedVoice()
        val restoreVoiceId = selectedVoice?.id
        val shouldRestoreVoicePlayingState = selectedVoice?.isPlayingInVoiceTransform == true
        mRecommendVoiceList = list
        // With the panel hidden, the new list is only stored, and the quick cards are built from
        // it the next time the panel opens.
        if (!mActionPanelVisible) {
            return
        }
        // The current first quick card anchors the rebuild, with the selected voice as a fallback.
        // With neither, the quick list is emptied.
        val panelVoice = mQuickVoiceList.firstOrNull() ?: getSelectedVoice() ?: run {
            clearQuickVoiceList()
            return
        }
        rebuildQuickVoiceList(panelVoice)
        restoreVoiceId?.let { voiceId ->
            clearVoicePreviewState()
            // The restored voice is looked up in the rebuilt quick list first, then among all
            // voices. The playing flag is restored only if it was set before the refresh.
            val restoredVoice = mQuickVoiceList.firstOrNull { item -> item.id == voiceId }
                ?: findVoiceById(voiceId = voiceId)
            restoredVoice?.apply {
                isPreviewSelectedInVoiceTransform = true
                isPlayingInVoiceTransform = shouldRestoreVoicePlayingState
            }
            notifyVoicePreviewStateChanged()
        }
    }

}
