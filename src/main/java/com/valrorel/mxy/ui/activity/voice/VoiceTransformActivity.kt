/*
 * Drives a voice-changing screen. A category strip and paged voice cards let the user pick a
 * voice, a detail popup opens a bottom action panel in text or record mode, and a chain of popups
 * carries the generated audio from a loading state to a result and then to a send step. ViewModel
 * LiveData streams feed the lists and the generation state, while two AudioPlayer instances keep
 * card previews apart from result playback. Selection lives as flags on the VoiceCardBean objects
 * themselves, so the category list and the quick list are always cleared and re-marked together.
 * Keyboard height comes from both IME insets and the visible window frame to lift the panel, and
 * generation counters make stale recording, permission and file-submission callbacks drop out once
 * the user leaves record mode or the page goes away.
 */
package com.valrorel.mxy.ui.activity.voice

import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.text.Editable
import android.text.TextWatcher
import android.view.MotionEvent
import android.view.ViewTreeObserver
import android.view.animation.PathInterpolator
import androidx.activity.OnBackPressedCallback
import androidx.activity.SystemBarStyle
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.viewpager2.widget.ViewPager2
import com.blankj.utilcode.util.ActivityUtils
import com.drasalio.android.common.ktx.observeEvent
import com.drasalio.android.common.ui.state.UiState
import com.valrorel.mxy.R
import com.valrorel.mxy.constant.UserCache
import com.valrorel.mxy.databinding.ActivityVoiceTransformBinding
import com.valrorel.mxy.entity.VoiceBean
import com.valrorel.mxy.entity.VoiceCardBean
import com.valrorel.mxy.ui.activity.login.LoginActivity
import com.valrorel.mxy.ui.activity.voice.adapter.VoiceCardPageAdapter
import com.valrorel.mxy.ui.activity.voice.adapter.VoiceCategoryAdapter
import com.valrorel.mxy.ui.activity.voice.adapter.VoiceTransformQuickCardAdapter
import com.valrorel.mxy.ui.activity.voice.popup.VoiceGenerateResultPopup
import com.valrorel.mxy.ui.activity.voice.popup.VoiceGenerateStatusPopup
import com.valrorel.mxy.ui.activity.voice.popup.VoiceSendSettingPopup
import com.valrorel.mxy.ui.activity.voice.popup.VoiceTransformDetailPopup
import com.valrorel.mxy.ui.activity.voice.viewmodel.VoiceTransformViewModel
import com.valrorel.mxy.utils.AudioPlayer
import com.valrorel.mxy.utils.AudioRecoder
import com.hjq.toast.Toaster
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.Job
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.drasalio.android.base.ktx.dp
import com.valrorel.mxy.entity.request.ExtraParams
import com.valrorel.mxy.ktx.clickDelay
import com.valrorel.mxy.ui.activity.webview.WebH5Activity
import com.valrorel.mxy.widget.decoration.LinearItemDecoration
import android.graphics.Color
import android.view.View
import androidx.core.view.doOnLayout
import com.valrorel.mxy.ktx.smoothScrollToCenterPosition
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.interfaces.SimpleCallback
import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.ViewGroup
import androidx.core.view.updatePadding
import androidx.lifecycle.lifecycleScope
import com.valrorel.mxy.ui.activity.vip.VipPowerActivity
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import androidx.lifecycle.Lifecycle
import com.valrorel.mxy.entity.UploadBean
import com.drasalio.android.base.utils.SpUtils
import com.valrorel.mxy.AppSettingHelper
import com.valrorel.mxy.ui.activity.voice.popup.VoiceSendTarget
import android.media.AudioManager
import com.valrorel.mxy.permission.PermissionInterceptor
import com.hjq.permissions.XXPermissions
import com.valrorel.mxy.AppApplication
import com.valrorel.mxy.di.EventReporter
import com.orhanobut.logger.Logger
import java.io.File
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * This screen switches between text input and recording modes, plays voice previews and shows
 * popups for voice generation and sending.
 *
 * 变声首页页面。
 * 负责变声页面的角色切换、发送入口、播放能力和生成流程协同。
 */
@AndroidEntryPoint
class VoiceTransformActivity :
    Hilt_VoiceTransformActivity<ActivityVoiceTransformBinding, VoiceTransformViewModel>() {

    /**
     * Holds the entry point and the set of allowed send delays that normalizeVoiceSendDelaySeconds
     * consults; a stored delay outside that set is reset to three seconds.
     */
    companion object {
        private const val ACTION_CONTAINER_ELEVATION_DP = 12
        private const val ACTION_PANEL_ANIMATION_DURATION = 260L
        private const val ACTION_PANEL_DIM_ANIMATION_DURATION = 180L
        private const val DEFAULT_VOICE_SEND_DELAY_SECONDS = 3
        private const val KEYBOARD_ANIMATION_DURATION = 180L
        private const val KEYBOARD_VISIBLE_THRESHOLD_DP = 100
        private const val LOW_DEVICE_VOLUME_THRESHOLD = 0.3f
        private const val LOW_DEVICE_VOLUME_TOAST = "检测到当前手机音量过小，可能会影响到使用效果哦"
        private const val MILLIS_PER_SECOND = 1000L
        private const val OPEN_VIP_PAGE_AFTER_TRIAL_EMPTY_DELAY_MS = 500L
        private const val POPUP_NAVIGATION_BAR_COLOR = "#7F000000"
        private const val QUICK_VOICE_ITEM_SPACING_DP = 10
        private const val RECORD_QUICK_VOICE_TOP_MARGIN_DP = 16
        private const val SECONDS_PER_MINUTE = 60L
        private const val TEXT_ACTION_KEYBOARD_BOTTOM_GAP_DP = 10
        private const val TEXT_CLEAR_DISABLE_ALPHA = 0.35f
        private const val TEXT_CLEAR_ENABLE_ALPHA = 1.0f
        private const val TEXT_GENERATE_ENABLE_ALPHA = 1.0f
        private const val TEXT_GENERATE_LOADING_ALPHA = 0.7f
        private const val TEXT_QUICK_VOICE_TOP_MARGIN_DP = 12
        private const val VOICE_BURYING_TYPE_RECORD = "语音变声"
        private const val VOICE_BURYING_TYPE_TEXT = "文字变声"
        private const val VOICE_CARD_VIP_FLAG = 1
        private const val VOICE_SEND_AUDIO_PREPARE_FAILED_TOAST = "音频准备失败，请稍后重试"
        private const val VOICE_SEND_AUDIO_PREPARE_WAIT_MS = 2500L
        private const val VOICE_SEND_SERVICE_READY_WAIT_MS = 2000L
        private const val VOICE_SEND_TARGET_DESKTOP = "桌面"
        private const val VOICE_TEXT_MAX_LENGTH = 50
        private const val VOICE_TRANSFORM_LOG_TAG = "VoiceTransform"

        /** 可选的发送延迟秒数。 */
        private val VOICE_SEND_DELAY_SECONDS: Set<Int> = setOf(0, 2, 3, 5, 10)

        /** 打开变声页面，未登录时先跳转登录页。 */
        fun openActivity(context: Context) {
            // A logged-out caller gets LoginActivity with a slide-from-bottom animation pair
            // instead, and this screen is not queued behind it, so the caller has to call
            // openActivity again after login.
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

    // 区分文字转语音和声音转语音两个入口的生成权限与试用逻辑。
    internal enum class VoiceGenerateScene {
        /**
         * The scene selects which free-trial counter getGenerateFreeTimes reads and which label
         * analytics events carry; reopenActionPanelAfterGenerateResult maps TEXT back to text mode
         * and VOICE to record mode.
         */
        TEXT,
        VOICE,
    }

    // 记录当前页面处于哪一种输入模式，便于在键盘变化时做对应的上浮逻辑。
    private enum class VoiceTransformMode {
        /**
         * Only TEXT lets the panel follow the keyboard in applyKeyboardUi and shrink the generate
         * button margin in applyActionPanelSafeArea; RECORD is a precondition for starting a
         * recording and for submitting a recorded file.
         */
        TEXT,
        RECORD,
    }

    // 底部面板的目标上浮距离。
    private var mActionContainerTargetTranslationY = 0f

    // 记录原始底部内边距，叠加导航栏/键盘安全区时不覆盖 xml 里的原有间距定义。
    /** 功能面板的原始底部内边距。 */
    private var mActionPanelOriginPaddingBottom = 0

    // 底部操作面板是否可见，不可见时不做键盘上浮。
    /** 功能面板当前是否可见。 */
    private var mActionPanelVisible = false

    /** 当前允许继续录音启动流程的系统弹窗序列号；页面销毁时会主动失效。 */
    private var mActiveRecordPermissionRequestGeneration: Int? = null

    /** 标记音色分类是否由用户手动触发。 */
    private var mCategorySelectionExplicit = false

    /** 是否已记录 edge-to-edge 前的原始间距。 */
    private var mEdgeToEdgeOriginCaptured = false

    /** 当前展示的音色生成结果弹窗。 */
    internal var mGenerateResultPopup: VoiceGenerateResultPopup? = null

    /** 当前展示的音色生成状态弹窗。 */
    private var mGenerateStatusPopup: VoiceGenerateStatusPopup? = null

    // 是否已经通过可见区域测量过键盘高度，未测量时允许用 IME insets 高度兜底。
    private var mHasVisibleFrameKeyboardMeasurement = false
    // IME insets 上报的键盘高度。
    private var mImeInsetsKeyboardHeight = 0
    // 底部导航栏安全区高度，键盘收起时底部面板需要避让。
    private var mNavigationBarBottom = 0
    // 延迟打开 VIP 开通页，给用户一点时间看清试用次数耗尽的提示。
    /** 尚未唤起会员页的延迟任务。 */
    private var mPendingOpenVipPowerJob: Job? = null
    /** 录音权限等待恢复的系统弹窗序列号。 */
    private var mPendingRecordStartPermissionGeneration: Int? = null
    /** 录音结束后待提交的整段音频路径。 */
    private var mPendingRecordVoicePath: String? = null
    /**
     * True from the recommended list's Loading state until its Success or Error; together with an
     * empty recommended list it makes renderQuickVoiceLoadingState swap the quick list for a
     * progress bar.
     */
    private var mRecommendVoiceLoading = false
    /**
     * Raised by nextRecordPermissionRequestGeneration on every request and by
     * invalidateRecordPermissionRequest on every invalidation; a permission callback or a deferred
     * start goes ahead only while its captured number still equals this value.
     */
    private var mRecordPermissionRequestGeneration = 0
    /** 录音权限请求序列号。 */
    private var mRecordPermissionRequestSerial: Int = 0
    /**
     * Incremented for each new submission and again when one is cancelled, so a file check still
     * running in submitRecordVoiceAfterFileCheck sees a mismatch and discards its file.
     */
    private var mRecordSubmitGeneration = 0
    /**
     * Job of the submission that is checking its file; it is cleared before the ViewModel call, so
     * a later cancel no longer deletes a file that was handed over.
     */
    private var mRecordSubmitJob: Job? = null
    /**
     * Set only in enterRecordingUiState and cleared only in resetRecordingUi; while true, category
     * switches, voice clicks and dim-layer taps are refused.
     */
    private var mRecording = false

    /** 当前选中的左侧分类索引。 */
    private var mSelectedCategoryIndex: Int = 0

    /** 当前展示的发送设置弹窗。 */
    private var mSendSettingPopup: VoiceSendSettingPopup? = null

    // 当前采用的键盘高度。
    private var mSoftKeyboardHeight = 0
    // 当前是否判定为键盘可见。
    private var mSoftKeyboardVisible = false

    // 文字生成按钮的原始底边距，键盘收起后恢复。
    /** 文字输入态的原始 margin-bottom。 */
    private var mTextGenerateOriginBottomMargin = 0

    // 根布局可见区域测得的键盘高度。
    private var mVisibleFrameKeyboardHeight = 0

    /** 当前展示的音色详情弹窗。 */
    private var mVoiceDetailPopup: VoiceTransformDetailPopup? = null

    /**
     * Pager bottom margin as laid out before insets, captured once; applyEdgeToEdgeInsets adds the
     * navigation bar height to it on every inset pass.
     */
    private var mVoicePagerOriginBottomMargin = 0
    // 发送准备任务。
    /**
     * 文案提交副任务。
     *
     * 页面销毁时会一起终止。
     */
    private var mVoiceSendPrepareJob: Job? = null

    /**
     * Scoped to this activity by the viewModels delegate; its LiveData streams are observed in
     * initObserve.
     */
    override val mViewModel: VoiceTransformViewModel by viewModels()

    /** 分类列表适配器。 */
    private val mCategoryAdapter = VoiceCategoryAdapter()

    /** 音色卡片分页适配器。 */
    private val mVoicePageAdapter = VoiceCardPageAdapter { item ->
        handleMainVoiceCardClick(item)
    }

    /** 横滑音色条目适配器。 */
    private val mQuickVoiceAdapter = VoiceTransformQuickCardAdapter { item ->
        handleQuickVoiceClick(item)
    }

    /** 音色试听播放器。 */
    private val mAudioPlayer = AudioPlayer()

    /**
     * Created on first use and wired to a listener that holds this activity; onDestroy detaches
     * the listener before release, which creates the recorder there if nothing touched it earlier.
     */
    private val mAudioRecoder by lazy {
        AudioRecoder().apply {
            setOnRecordStateListener(VoiceTransformRecordStateListener(this@VoiceTransformActivity))
        }
    }

    /** 生成完成弹窗专用的播放器。 */
    private val mGenerateAudioPlayer = AudioPlayer()

    /**
     * This cubic-bezier eases out, so mode transitions decelerate sharply near their end.
     */
    // 底部面板位移动画使用的插值器。
    private val mModeAnimatorInterpolator = PathInterpolator(0.22f, 1f, 0.36f, 1f)

    /** 系统返回：功能面板可见时先关闭面板。 */
    private val mBackPressedCallback = object : OnBackPressedCallback(true) {
        // With the panel open the first back press only closes it, with animation, clearing
        // selection and text.
        override fun handleOnBackPressed() {
            if (mActionPanelVisible) {
                logVoiceTransform("系统返回关闭功能面板: mode=$mCurrentMode")
                closeActionPanel(true)
                return
            }
            // Disabling this callback before re-dispatching lets the dispatcher fall through to
            // the next handler; left enabled, onBackPressed would call this method again and loop.
            isEnabled = false
            onBackPressedDispatcher.onBackPressed()
        }
    }

    /**
     * 监听音色主分页切换，录音中禁止切换分类。
     */
    private val mVoicePageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        // A drag marks the category choice as explicit, so rebuildVoiceCategoryList later keeps
        // the dragged-to category instead of falling back to the first one.
        override fun onPageScrollStateChanged(state: Int) {
            if (state == ViewPager2.SCROLL_STATE_DRAGGING) {
                // 用户开始拖动主音色分页时标记为显式切换分类。
                mCategorySelectionExplicit = true
            }
        }

        override fun onPageSelected(position: Int) {
            // While recording, any page change that reaches here is reverted without animation to
            // the stored index; that setCurrentItem fires onPageSelected again with the equal
            // index, which returns without a second toast.
            if (mRecording) {
                if (position != mSelectedCategoryIndex) {
                    mBinding.voiceTransformViewPager.setCurrentItem(mSelectedCategoryIndex, false)
                    Toaster.show("录音中暂不支持切换分类")
                }
                return
            }
            // Outside recording the page index becomes the selected category and the preview is
            // stopped; when selectCategory started the change, the index already matches and
            // handleCategoryChanged only re-centres the strip.
            handleCategoryChanged(position, true, true)
        }
    }

    /** 服务端返回的原始分组列表。 */
    private var mServerVoiceCategoryList: List<VoiceBean> = emptyList()

    /**
     * Recommended voices from the ViewModel; rebuildQuickVoiceList appends them, deduplicated by
     * id, after the current voice, and ensureRecommendVoiceList requests them only while this list
     * is empty.
     */
    private var mRecommendVoiceList: List<VoiceCardBean> = emptyList()

    /** 左侧音色分类数据。 */
    private var mVoiceCategoryList: List<VoiceBean> = emptyList()

    /** 快捷音色列表。 */
    private var mQuickVoiceList: List<VoiceCardBean> = emptyList()

    // 记录当前处于文字模式还是录音模式，决定输入区和底部栏如何切换。
    /** 当前页面模式。 */
    private var mCurrentMode = VoiceTransformMode.TEXT

    /** 当前正在生成的场景。 */
    private var mCurrentGenerateScene: VoiceGenerateScene = VoiceGenerateScene.TEXT

    /**
     * Last whole second written to the log by updateRecordTimer; -1 makes the first tick after
     * entering or resetting the recording UI always get logged.
     */
    private var mLastRecordTimerLogSecond = -1L

    /**
     * The rects and location array are allocated once and reused for every layout pass and touch.
     */
    // 复用窗口可见区域，避免每次测量都重新创建 Rect。
    private val mWindowVisibleFrame = Rect()

    // 复用根布局屏幕坐标，用于计算键盘遮挡。
    private val mRootLocationOnScreen = IntArray(2)

    // 复用点击坐标命中区域，避免空白收口时频繁创建 Rect。
    private val mTouchViewRect = Rect()

    /** 监听软键盘显隐。 */
    private val mKeyboardGlobalLayoutListener = ViewTreeObserver.OnGlobalLayoutListener {
        // Runs after every global layout of the root, so the keyboard height is re-measured from
        // the visible window frame as a second source beside IME insets.
        updateKeyboardHeightFromVisibleFrame()
    }

    private val mTextInputWatcher = object : TextWatcher {
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            // A null sequence counts as zero characters, so the counter and clear button follow
            // every edit, including the clear() issued by clearTextInputContent.
            updateTextInputState(s?.length ?: 0)
        }

        override fun afterTextChanged(s: Editable?) {}

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    }

    override fun beforeCreate() {
        super.beforeCreate()
        // Both bars use the light style with zero scrim colours and the content is drawn edge to
        // edge, which is why setStatusBar applies every inset by hand.
        enableEdgeToEdge(SystemBarStyle.light(0, 0), SystemBarStyle.light(0, 0))
    }

    override fun setStatusBar() {
        // getInsetsIgnoringVisibility keeps the system bar sizes even while the bars are hidden,
        // whereas the IME bottom is read only when the IME is visible and is 0 otherwise. The
        // insets are returned unconsumed so children still receive them.
        ViewCompat.setOnApplyWindowInsetsListener(mBinding.voiceTransformRoot) { _, insets ->
            val systemBars = insets.getInsetsIgnoringVisibility(WindowInsetsCompat.Type.systemBars())
            val imeVisible = insets.isVisible(WindowInsetsCompat.Type.ime())
            val imeBottom = if (imeVisible) insets.getInsets(WindowInsetsCompat.Type.ime()).bottom else 0
            applyEdgeToEdgeInsets(systemBars.top, systemBars.bottom, imeBottom, imeVisible)
            insets
        }
        // Asks for an immediate dispatch so the listener runs once now instead of waiting for the
        // next inset change.
        ViewCompat.requestApplyInsets(mBinding.voiceTransformRoot)
    }

    override fun ActivityVoiceTransformBinding.initView() {
        // Registered with this activity as lifecycle owner, so the callback is active only while
        // the activity is at least started.
        onBackPressedDispatcher.addCallback(this@VoiceTransformActivity, mBackPressedCallback)
        voiceTransformTitleBar.setLeftImageViewOnClickListener {
            finish()
        }
        voiceTransformTitleBar.setRightTextViewOnClickListener {
            MyVoiceActivity.launch(this@VoiceTransformActivity)
        }
        // 将操作容器置于最上层。
        voiceTransformActionContainer.bringToFront()
        // Raising both z-order and elevation makes the panel draw above sibling views such as the
        // voice pager.
        voiceTransformActionContainer.elevation = ACTION_CONTAINER_ELEVATION_DP.dp.toFloat()
        initVoiceList()
        initActionPanel()
        initTextMode()
        initRecordMode()
        initAudioPlayer()
        initGenerateAudioPlayer()
        initKeyboardInteraction()
        // Order matters: adapters and listeners exist before the mode is applied, and
        // hideActionPanelImmediately runs last so the page starts in text mode with the panel gone
        // and mActionPanelVisible false.
        applyTransformMode(VoiceTransformMode.TEXT)
        hideActionPanelImmediately()
    }

    override fun initObserve() {
        mViewModel.voiceListUiStateLD.observe(this) { state ->
            if (state is UiState.Loading) {
                mVoicePageAdapter.setEmptyStateEnabled(false)
                if (state.isShowLoading) {
                    showLoading()
                }
            }
            if (state is UiState.Success) {
                dismissLoading()
                renderVoiceList(state.data)
            }
            // Error keeps whatever list was shown before and only enables the adapter's empty
            // view.
            if (state is UiState.Error) {
                dismissLoading()
                // 接口失败时显示空态。
                mVoicePageAdapter.setEmptyStateEnabled(true)
            }
        }
        mViewModel.recommendVoiceListUiStateLD.observe(this) { state ->
            if (state is UiState.Loading) {
                // Each branch updates the loading flag and then calls
                // renderQuickVoiceLoadingState, so spinner and list visibility always match the
                // latest state.
                mRecommendVoiceLoading = true
                renderQuickVoiceLoadingState()
            }
            if (state is UiState.Success) {
                mRecommendVoiceLoading = false
                renderRecommendVoiceList(state.data)
                renderQuickVoiceLoadingState()
            }
            if (state is UiState.Error) {
                mRecommendVoiceLoading = false
                renderQuickVoiceLoadingState()
                // The error toast appears only when the user can see the quick list and it has
                // nothing in it; with cached recommendations or a closed panel the failure stays
                // silent.
                if (mActionPanelVisible && mRecommendVoiceList.isEmpty()) {
                    Toaster.show(state.message)
                }
            }
        }
        mViewModel.toastEventLD.observeEvent(this) { message ->
            Toaster.show(message)
        }
        observeMakeVoiceUiState()
    }

    override fun initRequestData() {
        // User info is refreshed because canGenerateWithSelectedVoice reads VIP flags and trial
        // counters from UserCache; recommendations are fetched only when none are cached.
        mViewModel.refreshUserInfoSilently()
        mViewModel.getVoiceList()
        ensureRecommendVoiceList()
    }

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        // Only ACTION_DOWN is inspected, so each gesture decides keyboard hiding once; the event
        // is always forwarded to super afterwards.
        if (ev != null && ev.action == MotionEvent.ACTION_DOWN) {
            hideTextKeyboardOnOutsideTouchIfNeeded(ev)
        }
        return super.dispatchTouchEvent(ev)
    }


    override fun onPause() {
        super.onPause()
        logVoiceTransform(
            "页面进入后台: previewState=${mAudioPlayer.getState()}, generateState=${mGenerateAudioPlayer.getState()}, recording=$mRecording"
        )
        // A system permission dialog pauses this activity; while a request is outstanding or a
        // granted start waits for resume, the generation is kept so
        // resumePendingRecordStartIfNeeded can still start. Otherwise every late permission
        // callback is made stale.
        if (
            mActiveRecordPermissionRequestGeneration != null ||
            mPendingRecordStartPermissionGeneration != null
        ) {
            logVoiceTransform("系统权限流程触发页面暂停，保留本次录音启动意图")
        } else {
            invalidateRecordPermissionRequest()
        }
        // Everything that needs the page in front is torn down here: the pending file submission,
        // the delayed VIP jump, both players and any live recording.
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
        // Starts a recording that was granted while the page was paused; does nothing when no
        // start is pending.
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
        // clearSelection is false because the preview player is released below in any case.
        dismissVoiceDetailPopup(clearSelection = false)
        dismissSendSettingPopup()
        dismissVoiceGeneratePopups()
        mViewModel.cancelMakeVoice()
        // Deletes a recorded file still owned by this screen; a file already handed to
        // makeRecordVoice has had its pending path cleared and is left in place.
        clearPendingRecordVoiceFile()
        // Detached first so no record-state callback reaches the activity while it is being
        // destroyed.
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
        // Keeps one neighbouring page on each side alive; pages further away are rebuilt when
        // swiped to.
        voiceTransformViewPager.offscreenPageLimit = 1
        voiceTransformViewPager.registerOnPageChangeCallback(mVoicePageChangeCallback)

        // Clicks on positions the adapter cannot resolve to a VoiceBean are ignored.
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
        // Tapping the dim layer closes the panel with animation, clearing selection and text;
        // during recording the tap is swallowed because closeActionPanel would cancel the
        // recording.
        voiceTransformPageDimV.clickDelay {
            if (mRecording) {
                return@clickDelay
            }
            logVoiceTransform("背景蒙层点击关闭功能面板: mode=$mCurrentMode")
            closeActionPanel(true)
        }
    }

    private fun ActivityVoiceTransformBinding.initTextMode() {
        voiceTransformTextInput.addTextChangedListener(mTextInputWatcher)
        // Syncs the counter and clear button with any text already in the field, since the watcher
        // only reacts to later edits.
        updateTextInputState(voiceTransformTextInput.text?.length ?: 0)
        voiceTransformTextClearTv.clickDelay {
            logVoiceTransform(
                "清空文字输入: panelVisible=$mActionPanelVisible, keyboardVisible=$mSoftKeyboardVisible, selected=${buildVoiceLogText(getSelectedVoice())}"
            )
            // keepInputFocus true leaves the caret in the field so the user can type again at
            // once.
            clearTextInputContent(keepInputFocus = true)
        }
        voiceTransformTextGenerateTv.clickDelay {
            onGenerateClick()
        }
    }

    private fun ActivityVoiceTransformBinding.initRecordMode() {
        voiceTransformRecordBtn.clickDelay {
            toggleRecordState()
        }
        // Both enterRecordingUiState and resetRecordingUi set this label to the tutorial text, so
        // tapping it always opens the guide.
        voiceTransformRecordStateTv.clickDelay {
            openVoiceGuidePage()
        }
    }

    /** 打开变声使用教程页，上报点击埋点并取消进行中的录音。 */
    private fun openVoiceGuidePage() {
        // The event carries the current mode's label; a live recording is cancelled and a pending
        // submission is dropped, deleting its file, before the web page opens.
        reportVoiceAppEvent(
            eventName = "mi_voice_app_help_click",
            extraParams = ExtraParams(
                type = getCurrentModeBuryingType()
            )
        )
        if (mRecording) {
            logVoiceTransform("录音中打开使用教程，先取消当前录音")
            cancelVoiceRecording()
        }
        cancelPendingRecordSubmission()
        WebH5Activity.startVoiceGuideActivity(this)
    }

    private fun initKeyboardInteraction() {
        // Sets up both keyboard sources: the global layout listener for the visible frame and a
        // fresh inset dispatch for IME insets.
        mBinding.voiceTransformRoot.viewTreeObserver.addOnGlobalLayoutListener(mKeyboardGlobalLayoutListener)
        ViewCompat.requestApplyInsets(mBinding.voiceTransformRoot)
    }

    private fun initAudioPlayer() {
        mAudioPlayer.setOnStateChangedListener(object : AudioPlayer.OnStateChangedListener {
            override fun onStateChanged(state: AudioPlayer.PlaybackState) {
                logVoiceTransform(
                    "列表试听播放器状态变化: state=$state, selected=${buildVoiceLogText(getSelectedVoice())}"
                )
                // State changes are posted to the root view so UI work runs on the main thread.
                // Only terminal states reset the cover animation; PLAYING and PAUSED rely on the
                // flags already set when the card was tapped.
                mBinding.root.post {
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
        // Each state change is logged with position and duration, then posted to the main thread
        // and mapped onto the result popup by renderGenerateResultPlaybackState.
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
        // Progress ticks are posted to the main thread and reach the result popup only while one
        // is referenced.
        mGenerateAudioPlayer.setProgressListener(object : AudioPlayer.ProgressListener {
            override fun onProgress(currentPositionMs: Int, durationMs: Int) {
                mBinding.root.post {
                    mGenerateResultPopup?.updateProgress(currentPositionMs)
                }
            }
        })
    }

    /**
     * The raw server list is kept separately so rebuildVoiceCategoryList can reapply selection and
     * panel state against it.
     */
    private fun renderVoiceList(list: List<VoiceBean>) {
        mServerVoiceCategoryList = list
        rebuildVoiceCategoryList()
    }

    /**
     * Selection and playing flag are read before anything changes, because the rebuild below may
     * replace the bean instances that carry them.
     */
    private fun renderRecommendVoiceList(list: List<VoiceCardBean>) {
        val selectedVoice = getSelectedVoice()
        val restoreVoiceId = selectedVoice?.id
        val shouldRestoreVoicePlayingState = selectedVoice?.isPlayingInVoiceTransform == true
        mRecommendVoiceList = list
        // With the panel hidden the list is only stored; openActionPanel picks it up later through
        // rebuildQuickVoiceList.
        if (!mActionPanelVisible) {
            return
        }
        // The first quick item is the panel's current voice, so it stays first after the rebuild;
        // if neither it nor a selection exists, the quick list is emptied.
        val panelVoice = mQuickVoiceList.firstOrNull() ?: getSelectedVoice() ?: run {
            clearQuickVoiceList()
            return
        }
        rebuildQuickVoiceList(panelVoice)
        // New instances arrive without flags, so the old selection and playing flag are moved onto
        // whichever instance now has the same id, preferring the one in the quick list.
        restoreVoiceId?.let { voiceId ->
            clearVoicePreviewState()
            val restoredVoice = mQuickVoiceList.firstOrNull { item -> item.id == voiceId }
                ?: findVoiceById(voiceId = voiceId)
            restoredVoice?.apply {
                isPreviewSelectedInVoiceTransform = true
                isPlayingInVoiceTransform = shouldRestoreVoicePlayingState
            }
            notifyVoicePreviewStateChanged()
        }
    }

    /**
     * Example: the user explicitly picked the category at index 2 and the server now returns it at
     * index 4, so strip and pager jump to 4; with no explicit choice and no selected voice, the
     * first category is used.
     */
    private fun rebuildVoiceCategoryList() {
        val selectedVoice = getSelectedVoice()
        val selectedVoiceId = selectedVoice?.id
        val selectedVoicePlaying = selectedVoice?.isPlayingInVoiceTransform == true
        // The category name, not the index, is remembered because the new list may reorder
        // categories.
        val selectedCategoryName = if (mCategorySelectionExplicit || selectedVoiceId != null) {
            mVoiceCategoryList.getOrNull(mSelectedCategoryIndex)?.categoryName
        } else {
            null
        }
        val panelCurrentVoiceId = if (mActionPanelVisible) {
            mQuickVoiceList.firstOrNull()?.id
        } else {
            null
        }
        mVoiceCategoryList = mServerVoiceCategoryList
        clearVoicePreviewState()
        // Lookup order: the very same object in the quick list, then a card with that id in the
        // new categories, then a quick item with that id; the found bean gets the saved flags
        // back.
        val selectedVoiceInList = selectedVoiceId?.let { voiceId ->
            mQuickVoiceList.firstOrNull { it === selectedVoice }
                ?: findVoiceById(voiceId)
                ?: mQuickVoiceList.firstOrNull { it.id == voiceId }
        }
        selectedVoiceInList?.apply {
            isPreviewSelectedInVoiceTransform = true
            isPlayingInVoiceTransform = selectedVoicePlaying
        }
        // If the selected voice is in no list any more, the preview audio is stopped, since
        // nothing could show it as playing.
        if (selectedVoiceId != null && selectedVoiceInList == null) {
            mAudioPlayer.stop()
        }
        mCategoryAdapter.submitList(mVoiceCategoryList)
        mVoicePageAdapter.submitList(mVoiceCategoryList)
        // An empty list resets the index to 0 and clears the strip highlight, leaving the panel as
        // it is.
        if (mVoiceCategoryList.isEmpty()) {
            mSelectedCategoryIndex = 0
            mCategoryAdapter.updateSelectedIndex(RecyclerView.NO_POSITION)
            return
        }
        val targetCategoryIndex = selectedCategoryName
            ?.let { categoryName ->
                mVoiceCategoryList.indexOfFirst { it.categoryName == categoryName }
                    .takeIf { it >= 0 }
            }
            ?: 0
        mSelectedCategoryIndex = targetCategoryIndex
        mCategoryAdapter.updateSelectedIndex(mSelectedCategoryIndex)
        mBinding.voiceTransformViewPager.setCurrentItem(mSelectedCategoryIndex, false)
        mBinding.voiceTransformCategoryRv.smoothScrollToCenterPosition(mSelectedCategoryIndex, false)
        notifyVoicePreviewStateChanged()
        // The panel keeps its current voice first when that voice is still found, otherwise falls
        // back to the selection; with neither, the quick list is emptied.
        if (mActionPanelVisible) {
            val actionVoice = panelCurrentVoiceId
                ?.let { currentVoiceId ->
                    findVoiceById(currentVoiceId) ?: mQuickVoiceList.firstOrNull { it.id == currentVoiceId }
                }
                ?: getSelectedVoice()
            if (actionVoice != null) {
                rebuildQuickVoiceList(actionVoice)
            } else {
                clearQuickVoiceList()
            }
        }
    }

    /**
     * Walks category children in order and returns the first id match; null children count as
     * empty, and null means the voice is no longer offered.
     */
    private fun findVoiceById(voiceId: Int): VoiceCardBean? {
        return mVoiceCategoryList.asSequence()
            .flatMap { category -> category.children.orEmpty().asSequence() }
            .firstOrNull { it.id == voiceId }
    }

    /**
     * handleCategoryChanged stores the new index before the pager moves, so the onPageSelected
     * that follows sees an equal index and only re-centres the strip instead of stopping the
     * preview again.
     */
    private fun selectCategory(position: Int) {
        if (position !in mVoiceCategoryList.indices) return
        if (mRecording) {
            Toaster.show("录音中暂不支持切换分类")
            return
        }
        cancelPendingRecordSubmission()
        mCategorySelectionExplicit = true
        handleCategoryChanged(position, resetVoice = true, smoothCategory = true)
        mBinding.voiceTransformViewPager.setCurrentItem(position, true)
    }

    /**
     * Equal indexes only re-centre; a real change stores the index, optionally stops and clears
     * the preview, highlights the strip item and centres it.
     */
    private fun handleCategoryChanged(position: Int, resetVoice: Boolean, smoothCategory: Boolean) {
        if (position !in mVoiceCategoryList.indices) return
        if (position == mSelectedCategoryIndex) {
            if (smoothCategory) {
                mBinding.voiceTransformCategoryRv.smoothScrollToCenterPosition(position)
            }
            return
        }
        mSelectedCategoryIndex = position
        if (resetVoice) {
            stopVoicePreview()
        }
        mCategoryAdapter.updateSelectedIndex(position)
        if (smoothCategory) {
            mBinding.voiceTransformCategoryRv.smoothScrollToCenterPosition(position)
        }
    }

    /**
     * Three outcomes: no audio clears everything, the selected card toggles, a different card
     * moves the selection and starts playing; all are refused while recording.
     */
    private fun handleVoicePreviewClick(item: VoiceCardBean) {
        hideTextKeyboard()
        if (mRecording) {
            logVoiceTransform("录音中拦截音色试听点击: ${buildVoiceLogText(item)}")
            Toaster.show("录音中暂不支持切换音色")
            return
        }
        cancelPendingRecordSubmission()
        // A card without audio clears every preview flag and stops the player instead of leaving a
        // stale playing state.
        if (item.audioUrl.isBlank()) {
            logVoiceTransform("音色试听失败，缺少音频地址: ${buildVoiceLogText(item)}")
            clearVoicePreviewState()
            notifyVoicePreviewStateChanged()
            mAudioPlayer.stop()
            Toaster.show("暂无试听音频")
            return
        }
        // On the selected card a playing preview is paused; otherwise play is called again on the
        // same URL, with the playing flag set first so the views update before audio starts.
        if (item.isPreviewSelectedInVoiceTransform) {
            if (item.isPlayingInVoiceTransform) {
                logVoiceTransform("暂停当前音色试听: ${buildVoiceLogText(item)}")
                pauseVoicePreview()
            } else {
                logVoiceTransform("恢复当前音色试听: ${buildVoiceLogText(item)}")
                item.isPlayingInVoiceTransform = true
                notifyVoicePreviewStateChanged()
                mAudioPlayer.play(applicationContext, item.audioUrl)
            }
            return
        }
        // A different card moves the selection: all flags are cleared, then this card alone is
        // marked selected and playing.
        logVoiceTransform("切换并开始音色试听: ${buildVoiceLogText(item)}")
        clearVoicePreviewState()
        item.isPreviewSelectedInVoiceTransform = true
        item.isPlayingInVoiceTransform = true
        notifyVoicePreviewStateChanged()
        mAudioPlayer.play(applicationContext, item.audioUrl)
    }

    /**
     * selectVoice stops any preview before the detail popup opens for the card; both steps are
     * refused while recording.
     */
    private fun handleMainVoiceCardClick(item: VoiceCardBean) {
        hideTextKeyboard()
        when {
            mRecording -> {
                Toaster.show("录音中暂不支持切换音色")
            }

            else -> {
                cancelPendingRecordSubmission()
                selectVoice(item)
                showVoiceDetailPopup(item)
            }
        }
    }

    /**
     * Quick list taps go straight to preview toggling and never open the detail popup.
     */
    private fun handleQuickVoiceClick(item: VoiceCardBean) {
        when {
            mRecording -> {
                Toaster.show("录音中暂不支持切换音色")
            }

            else -> {
                handleVoicePreviewClick(item)
                notifyVoicePreviewStateChanged()
            }
        }
    }

    /**
     * The selection moves only when the id differs, so picking the already selected voice keeps
     * its flags; either way its playing flag is cleared and the preview player stopped.
     */
    private fun selectVoice(item: VoiceCardBean) {
        val selectedVoice = getSelectedVoice()
        if (selectedVoice?.id != item.id) {
            clearVoicePreviewState()
            item.isPreviewSelectedInVoiceTransform = true
        }
        item.isPlayingInVoiceTransform = false
        mAudioPlayer.stop()
        notifyVoicePreviewStateChanged()
    }

    private fun showVoiceDetailPopup(voice: VoiceCardBean) {
        // Any earlier detail popup is dismissed without clearing selection, since selectVoice has
        // just set it.
        dismissVoiceDetailPopup(false)
        val popup = VoiceTransformDetailPopup(
            this,
            voice,
            {
                // Closing the popup also clears the selection and stops the preview.
                dismissVoiceDetailPopup(true)
            },
            {
                // The card is looked up again by id in case the category list was rebuilt while
                // the popup was open, and the popup is refreshed from that instance's flags.
                val targetVoice = findVoiceById(voice.id) ?: voice
                handleVoicePreviewClick(targetVoice)
                mVoiceDetailPopup?.updatePreviewState(
                    targetVoice.isPreviewSelectedInVoiceTransform,
                    targetVoice.isPlayingInVoiceTransform
                )
            },
            {
                dismissVoiceDetailPopup(false)
                // Text entry opens the panel with freshly cleared input; record entry below keeps
                // any existing text.
                openActionPanel(VoiceTransformMode.TEXT, findVoiceById(voice.id) ?: voice, clearTextInput = true)
            },
            {
                dismissVoiceDetailPopup(false)
                openActionPanel(VoiceTransformMode.RECORD, findVoiceById(voice.id) ?: voice)
            }
        )
        mVoiceDetailPopup = popup
        XPopup.Builder(this)
            .dismissOnTouchOutside(false)
            .dismissOnBackPressed(false)
            .isDestroyOnDismiss(true)
            .navigationBarColor(Color.parseColor("#7F000000"))
            .setPopupCallback(
                object : SimpleCallback() {
                    override fun onDismiss(popupView: BasePopupView) {
                        // Clears the field only if it still refers to this popup; a newer popup
                        // may already have replaced it.
                        if (mVoiceDetailPopup === popup) {
                            mVoiceDetailPopup = null
                        }
                    }
                }
            )
            .asCustom(popup)
            .show()
        // Initial preview state is pushed after show, from the flags selectVoice just set.
        popup.updatePreviewState(
            voice.isPreviewSelectedInVoiceTransform,
            voice.isPlayingInVoiceTransform
        )
    }

    private fun dismissVoiceDetailPopup(clearSelection: Boolean) {
        mVoiceDetailPopup?.dismiss()
        mVoiceDetailPopup = null
        if (clearSelection) {
            stopVoicePreview()
        }
    }

    private fun openActionPanel(
        mode: VoiceTransformMode,
        voice: VoiceCardBean,
        clearTextInput: Boolean = false
    ) {
        if (mode == VoiceTransformMode.TEXT && clearTextInput) {
            clearTextInputContent(keepInputFocus = false)
        }
        // selectVoice followed by rebuildQuickVoiceList puts this voice selected and first in the
        // quick list before the panel becomes visible.
        selectVoice(voice)
        rebuildQuickVoiceList(voice)
        mActionPanelVisible = true
        mBinding.voiceTransformActionContainer.visibility = View.VISIBLE
        mBinding.voiceTransformPageDimV.visibility = View.VISIBLE
        renderQuickVoiceLoadingState()
        applyTransformMode(mode)
        mBinding.voiceTransformActionContainer.animate().cancel()
        // Alpha 0 hides the panel until the layout pass gives it a height to slide from.
        mBinding.voiceTransformActionContainer.alpha = 0f
        // Slide the panel in from below once its height is known
        mBinding.voiceTransformActionContainer.doOnLayout { view ->
            if (!mActionPanelVisible) return@doOnLayout
            // Example: a 600 px tall panel starts 600 px below its place and animates to 0 over
            // 260 ms with the decelerating curve, fading in at the same time.
            view.translationY = view.height.toFloat()
            view.animate()
                .translationY(0f)
                .alpha(1f)
                .setDuration(260L)
                .setInterpolator(mModeAnimatorInterpolator)
                .start()
        }
        mBinding.voiceTransformPageDimV.alpha = 0f
        mBinding.voiceTransformPageDimV.animate()
            .alpha(1f)
            .setDuration(180L)
            .start()
    }

    /**
     * Fetches only when nothing is cached; a failed load leaves the list empty, so the next panel
     * open or mode switch asks again.
     */
    private fun ensureRecommendVoiceList() {
        if (mRecommendVoiceList.isNotEmpty()) return
        mViewModel.getRecommendVoiceList()
    }

    /**
     * 功能面板与遮罩共用同一套关闭动画与收口逻辑。
     */
    private fun closeActionPanel(animate: Boolean, clearVoiceSelection: Boolean = true, clearTextInput: Boolean = true) {
        // Closing an already closed panel is a logged no-op, so back, dim-layer and result paths
        // can all call this freely.
        if (mActionPanelVisible.not()) {
            logVoiceTransform("忽略关闭功能面板，面板已处于关闭状态")
            return
        }
        logVoiceTransform(
            "开始关闭功能面板: mode=$mCurrentMode, animate=$animate, " +
                "clearVoiceSelection=$clearVoiceSelection, clearTextInput=$clearTextInput, " +
                "keyboardVisible=$mSoftKeyboardVisible"
        )
        // Teardown happens before the flag flips: recording cancelled, pending submission dropped,
        // keyboard state reset so the panel falls back, text cleared in text mode when asked, then
        // the preview stopped with or without its selection.
        if (mRecording) {
            cancelVoiceRecording()
        }
        cancelPendingRecordSubmission()
        hideTextKeyboard(resetKeyboardUi = true)
        if (mCurrentMode == VoiceTransformMode.TEXT && clearTextInput) {
            clearTextInputContent(keepInputFocus = false)
        }
        if (clearVoiceSelection) {
            stopVoicePreview()
        } else {
            stopVoicePreviewKeepSelection()
        }
        // Cleared before animating, so applyKeyboardUi and canStartVoiceRecording already treat
        // the panel as gone during the slide-out.
        mActionPanelVisible = false
        if (animate) {
            val actionContainerAnimator = mBinding.voiceTransformActionContainer.animate()
            actionContainerAnimator.cancel()
            val pageDimAnimator = mBinding.voiceTransformPageDimV.animate()
            pageDimAnimator.cancel()
            // The panel slides down by its full height from wherever it is; both end and cancel go
            // to finishActionPanelCloseIfNeeded, which hides the views only if the panel was not
            // reopened meanwhile.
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

    /**
     * Listeners are removed before cancel so cancelling does not fire
     * finishActionPanelCloseIfNeeded; translation and alpha go back to neutral so the next open
     * starts from a known state.
     */
    private fun hideActionPanelImmediately() {
        mActionPanelVisible = false
        mBinding.voiceTransformActionContainer.animate().setListener(null).cancel()
        mBinding.voiceTransformPageDimV.animate().setListener(null).cancel()
        mBinding.voiceTransformActionContainer.visibility = View.GONE
        mBinding.voiceTransformActionContainer.translationY = 0f
        mBinding.voiceTransformActionContainer.alpha = 1f
        mBinding.voiceTransformPageDimV.visibility = View.GONE
        mBinding.voiceTransformPageDimV.alpha = 1f
    }

    /**
     * The listener is removed first because a ViewPropertyAnimator keeps it for later animations;
     * if openActionPanel set the flag again during the slide-out, the views stay visible.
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
        // Example: current voice id 5 and recommendations with ids 3, 5, 7, 3 give the list 5, 3,
        // 7, because the set's add returns false for ids already present.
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
        // The list is made INVISIBLE rather than GONE so the container keeps its height while the
        // spinner shows in its place.
        mBinding.voiceTransformQuickContainer.visibility = View.VISIBLE
        val showQuickLoading = mRecommendVoiceLoading && mRecommendVoiceList.isEmpty()
        mBinding.voiceTransformQuickRv.visibility = if (showQuickLoading) View.INVISIBLE else View.VISIBLE
        mBinding.voiceTransformQuickLoadingPb.visibility = if (showQuickLoading) View.VISIBLE else View.GONE
    }

    /**
     * 把最新的试听状态同步给快捷列表与音色详情弹窗。
     */
    private fun notifyVoicePreviewStateChanged() {
        // The detail popup's state comes from whatever getSelectedVoice returns, so it mirrors the
        // global selection.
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
        logVoiceTransform("暂停音色试听: state=${mAudioPlayer.getState()}, selected=${buildVoiceLogText(getSelectedVoice())}")
        // In both branches the selected card keeps its selection while its playing flag is cleared
        // and the views are refreshed.
        if (mAudioPlayer.getState() == AudioPlayer.PlaybackState.PREPARING) {
            mAudioPlayer.stop()
        } else {
            mAudioPlayer.pause()
        }
        resetVoicePreviewAnimationToStart()
        notifyVoicePreviewStateChanged()
    }

    /**
     * Flags are cleared and views refreshed before stop, so the STOPPED callback posted afterwards
     * finds nothing left to reset.
     */
    private fun stopVoicePreview() {
        logVoiceTransform("停止音色试听并清理选中态: state=${mAudioPlayer.getState()}, selected=${buildVoiceLogText(getSelectedVoice())}")
        clearVoicePreviewState()
        notifyVoicePreviewStateChanged()
        mAudioPlayer.stop()
    }

    /**
     * 停止播放中的动画与音频，但保留当前已选中的试听对象。
     */
    internal fun stopVoicePreviewKeepSelection() {
        // Used whenever result playback, sending or generation takes over the audio, so the card
        // stays selected but silent.
        logVoiceTransform("停止音色试听但保留选中态: state=${mAudioPlayer.getState()}, selected=${buildVoiceLogText(getSelectedVoice())}")
        resetVoicePreviewAnimationToStart()
        notifyVoicePreviewStateChanged()
        mAudioPlayer.stop()
    }

    /**
     * 把选中试听项的播放态重置为未播放，让封面动画回到起始状态。
     */
    private fun resetVoicePreviewAnimationToStart() {
        // Both lists are walked because the quick list and the categories may hold separate bean
        // objects for the same voice.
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

    /**
     * Clears selection and playing flags on every bean in both lists; callers notify the views
     * afterwards.
     */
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

    /**
     * The quick list is searched first so that, when two instances share an id, the panel's
     * instance is returned; null means nothing is selected.
     */
    private fun getSelectedVoice(): VoiceCardBean? {
        return mQuickVoiceList.firstOrNull { voiceBean -> voiceBean.isPreviewSelectedInVoiceTransform }
            ?: mVoiceCategoryList.flatMap { category -> category.children.orEmpty() }
                .firstOrNull { voiceBean -> voiceBean.isPreviewSelectedInVoiceTransform }
    }

    /**
     * 先收起键盘并收口录音，再更新当前模式，最后刷新各入口可见性。
     */
    private fun applyTransformMode(mode: VoiceTransformMode) {
        // The keyboard UI is reset only if it was visible. Switching to text cancels a live
        // recording, any pending submission and any permission request; switching to record leaves
        // them as they are.
        hideTextKeyboard(resetKeyboardUi = mSoftKeyboardVisible)
        val textMode = mode == VoiceTransformMode.TEXT
        if (textMode && mRecording) {
            cancelVoiceRecording()
        }
        if (textMode) {
            cancelPendingRecordSubmission()
        }
        mCurrentMode = mode
        if (textMode) {
            invalidateRecordPermissionRequest()
        }
        if (mActionPanelVisible) {
            ensureRecommendVoiceList()
        }
        applyModeVisibility(textMode)
    }

    /**
     * Text mode shows the input and generate button, record mode the header and record controls;
     * the quick list top margin becomes 12 dp or 16 dp, and safe area and loading state are
     * reapplied for the new mode.
     */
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
        // Origins are captured on the first call, before any margin here changes, so later passes
        // add insets to the XML values rather than to already adjusted ones.
        captureEdgeToEdgeOriginSpacing()
        mNavigationBarBottom = navigationBarBottom
        val titleBarParams = mBinding.voiceTransformTitleBar.layoutParams as ViewGroup.MarginLayoutParams
        titleBarParams.topMargin = statusBarTop
        mBinding.voiceTransformTitleBar.layoutParams = titleBarParams
        val actionContainerParams = mBinding.voiceTransformActionContainer.layoutParams as ViewGroup.MarginLayoutParams
        // The panel's bottom margin is zeroed; the navigation bar is handled through its bottom
        // padding in applyActionPanelSafeArea instead.
        actionContainerParams.bottomMargin = 0
        mBinding.voiceTransformActionContainer.layoutParams = actionContainerParams
        val viewPagerParams = mBinding.voiceTransformViewPager.layoutParams as ViewGroup.MarginLayoutParams
        viewPagerParams.bottomMargin = mVoicePagerOriginBottomMargin + navigationBarBottom
        mBinding.voiceTransformViewPager.layoutParams = viewPagerParams
        // A hidden IME counts as 0 even if its inset still carries a value.
        mImeInsetsKeyboardHeight = if (keyboardVisible) keyboardHeight else 0
        applyKeyboardUiFromSources()
    }

    /**
     * One-shot: later calls return at once, so these origins must be read before any code changes
     * them.
     */
    private fun captureEdgeToEdgeOriginSpacing() {
        if (mEdgeToEdgeOriginCaptured) {
            return
        }
        mEdgeToEdgeOriginCaptured = true
        mActionPanelOriginPaddingBottom = mBinding.voiceTransformActionContainer.paddingBottom
        mTextGenerateOriginBottomMargin = mBinding.voiceTransformTextGenerateTv.layoutParams
            ?.let { layoutParams -> layoutParams as? ViewGroup.MarginLayoutParams }
            ?.bottomMargin
            ?: 0
        mVoicePagerOriginBottomMargin = mBinding.voiceTransformViewPager.layoutParams
            ?.let { layoutParams -> layoutParams as? ViewGroup.MarginLayoutParams }
            ?.bottomMargin
            ?: 0
    }

    /**
     * Example: root at y=0 with height 2400 and a visible frame ending at 1500 gives 900 px of
     * overlap; where 100 dp is 300 px that counts as a keyboard, while a 130 px navigation bar
     * overlap stays below and yields 0.
     */
    private fun updateKeyboardHeightFromVisibleFrame() {
        val focusedView = mBinding.voiceTransformRoot.rootView ?: return
        // 获取根布局在屏幕上的位置
        mBinding.voiceTransformRoot.getLocationOnScreen(mRootLocationOnScreen)
        // rootView 获得窗口可见范围，遮挡高度 = 根布局底边 - 可见边界
        focusedView.getWindowVisibleDisplayFrame(mWindowVisibleFrame)
        val overlapHeight =
            (mRootLocationOnScreen[1] + mBinding.voiceTransformRoot.height - mWindowVisibleFrame.bottom).coerceAtLeast(0)
        // Once set, the frame measurement decides the height instead of IME insets until
        // hideTextKeyboard resets this flag.
        mHasVisibleFrameKeyboardMeasurement = true

        mVisibleFrameKeyboardHeight = if (overlapHeight > 100.dp) {
            // 遮挡超过 100dp 才视为键盘
            overlapHeight
        } else {
            0
        }
        applyKeyboardUiFromSources()
    }

    /**
     * Example: insets report 900 px while an earlier frame pass measured 0, so insetsIme is true
     * but the height falls to 0 because a measurement exists, yet visible is still true; with no
     * measurement yet the height would be 900.
     */
    private fun applyKeyboardUiFromSources() {
        // IME insets 上报的高度是否足以判定为键盘
        val insetsIme = mImeInsetsKeyboardHeight > 100.dp
        // 优先用可见区域测得的高度，尚未测量时用 IME insets 兜底
        val keyboardHeight = when {
            mVisibleFrameKeyboardHeight > 100.dp -> mVisibleFrameKeyboardHeight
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
        captureEdgeToEdgeOriginSpacing()
        // keyboardManaged needs text mode and a visible keyboard; then the navigation bar is left
        // out of the padding because the panel sits on the keyboard.
        val keyboardManaged = mCurrentMode == VoiceTransformMode.TEXT && mSoftKeyboardVisible
        val actionContainer = mBinding.voiceTransformActionContainer
        // 键盘可见时不再叠加导航栏安全区
        val bottomInset = if (keyboardManaged) {
            0
        } else {
            mNavigationBarBottom
        }
        // Example: 20 px XML padding and a 130 px navigation bar give 150 px with no keyboard and
        // 20 px with the keyboard up in text mode.
        actionContainer.updatePadding(bottom = mActionPanelOriginPaddingBottom + bottomInset)

        val generateButton = mBinding.voiceTransformTextGenerateTv
        val params = generateButton.layoutParams as ViewGroup.MarginLayoutParams
        // 键盘态使用较小的底边距，收起后恢复 xml 布局里的原始底边距。Set only on a change: this runs
        // on every global layout, and new layout params ask for another layout.
        val bottomMargin = if (keyboardManaged) 10.dp else mTextGenerateOriginBottomMargin
        if (params.bottomMargin != bottomMargin) {
            params.bottomMargin = bottomMargin
            generateButton.layoutParams = params
        }
    }

    // 统一刷新计数和清除状态，保证键盘显示/隐藏和输入变化时按钮状态一致。
    private fun updateTextInputState(textLength: Int) {
        // Example: 12 characters reads 12/50; at zero length the clear button is disabled and
        // faded to 0.35.
        mBinding.voiceTransformTextCountTv.text = "$textLength/50"
        val hasText = textLength > 0
        mBinding.voiceTransformTextClearTv.isEnabled = hasText
        mBinding.voiceTransformTextClearTv.alpha = if (hasText) 1f else 0.35f
    }

    // 统一收口“清空输入框”动作，避免各个触发点重复写清空逻辑。
    private fun clearTextInputContent(keepInputFocus: Boolean) {
        val inputView = mBinding.voiceTransformTextInput
        // Clearing non-empty text fires the watcher, which updates the counter; empty text fires
        // nothing, so the state is refreshed directly.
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
        // Acts only in text mode and only while the input has focus; touches on the input, clear
        // button or panel keep the keyboard open.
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
        // Compares the raw touch point with the view's global visible rect, reusing a single Rect
        // for every check.
        getGlobalVisibleRect(mTouchViewRect)
        return mTouchViewRect.contains(ev.rawX.toInt(), ev.rawY.toInt())
    }

    /**
     * Without resetKeyboardUi only the IME is asked to hide and later layout passes move the
     * panel; with it, every keyboard source is zeroed at once and the panel drops back with
     * animation without waiting for those passes.
     */
    private fun hideTextKeyboard(resetKeyboardUi: Boolean = false) {
        val inputView = mBinding.voiceTransformTextInput
        hideSoftInputForView(inputView, true)
        if (resetKeyboardUi) {
            // 重置键盘状态并让底部面板回落
            mImeInsetsKeyboardHeight = 0
            mVisibleFrameKeyboardHeight = 0
            mHasVisibleFrameKeyboardMeasurement = false
            mSoftKeyboardHeight = 0
            mSoftKeyboardVisible = false
            applyActionPanelSafeArea()
            applyKeyboardUi(0, true)
        }
    }

    // 用可见键盘高度动态抬起底部面板，隐藏键盘时再平滑回到原位。
    private fun applyKeyboardUi(keyboardHeight: Int, animate: Boolean) {
        // With the panel hidden only the stored target is reset, so the next open starts from
        // zero.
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
        // Comparing against the last target, not the current translation, avoids restarting an
        // animation already heading to the same place.
        if (targetTranslationY == mActionContainerTargetTranslationY) {
            return
        }

        mActionContainerTargetTranslationY = targetTranslationY
        // Any running animation, including a slide-in, is cancelled so it cannot override the new
        // target.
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
        // The preview is paused before any check, so it is silent even when generation is refused.
        pauseVoicePreview()
        // Surrounding whitespace is trimmed, so whitespace-only input counts as empty.
        val trimmedText = mBinding.voiceTransformTextInput.text?.toString()?.trim().orEmpty()
        val selectedVoice = getSelectedVoice()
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
        // A failed permission check has already opened login or the VIP page or shown a toast, so
        // nothing more is needed here.
        if (!canGenerateWithSelectedVoice(VoiceGenerateScene.TEXT, selectedVoice)) {
            return
        }
        // The scene is set only after every check passes.
        mCurrentGenerateScene = VoiceGenerateScene.TEXT
        reportVoiceAppEvent(
            "mi_voice_app_wordTovoice_click",
            ExtraParams(tagName = selectedVoice.name)
        )
        logVoiceTransform(
            "文字变声生成提交: textLength=${trimmedText.length}, selected=${buildVoiceLogText(selectedVoice)}"
        )

        // makeVoiceUiStateLD then drives the loading, success and error popups through
        // observeMakeVoiceUiState.
        mViewModel.makeTextVoice(selectedVoice.id, trimmedText)
    }

    // 统一校验登录状态、会员权限和试用剩余次数。
    private fun canGenerateWithSelectedVoice(
        scene: VoiceGenerateScene,
        selectedVoice: VoiceCardBean
    ): Boolean {
        // Order: not logged in opens login; any VIP passes; a non-VIP picking a card whose isVip
        // is 1 goes to the VIP page; otherwise a positive trial count for the scene passes, and
        // zero shows a toast and opens the VIP page after a short delay.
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
        // A missing account counts as non-VIP.
        return UserCache.accountBean?.vip == true || UserCache.accountBean?.perpetualVip == true
    }

    // 不同生成场景有不同的试用次数来源，这里按场景取当前剩余次数。
    private fun getGenerateFreeTimes(scene: VoiceGenerateScene): Int {
        // A missing account or counter reads as 0 trials left.
        return when (scene) {
            VoiceGenerateScene.TEXT -> UserCache.accountBean?.textToSpeechFreeTimes
            VoiceGenerateScene.VOICE -> UserCache.accountBean?.voiceToSpeechFreeTimes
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
        // Only one pending jump exists; scheduling again restarts the 500 ms wait, and onPause and
        // onDestroy cancel it so the jump never fires from a page in the background.
        cancelPendingOpenVipPowerPage()
        mPendingOpenVipPowerJob = lifecycleScope.launch {
            // 给 Toast 预留一点可读时间，再跳转到 VIP 页面。
            delay(500)
            // Cleared before navigating so a later cancel does not act on a finished job.
            mPendingOpenVipPowerJob = null
            openVipPowerPage()
        }
    }

    // 取消待执行的延迟跳转任务。
    private fun cancelPendingOpenVipPowerPage() {
        mPendingOpenVipPowerJob?.cancel()
        mPendingOpenVipPowerJob = null
    }

    private fun observeMakeVoiceUiState() {
        // Loading disables the generate button and shows the status popup; Success and Error
        // re-enable it, and Error also closes the status popup because no result follows.
        mViewModel.makeVoiceUiStateLD.observe(this) { result ->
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

    /**
     * A successful record submission has already handed its file over, so clearing here deletes
     * only a file still owned by this screen; an empty URL ends the flow with a toast.
     */
    private fun handleMakeVoiceSuccess(data: UploadBean) {
        clearPendingRecordVoiceFile()
        val voiceUrl = getGeneratedVoiceUrl(data)
        logVoiceTransform("变声生成成功: hasVoiceUrl=${voiceUrl.isNotBlank()}, voiceUrlHash=${voiceUrl.hashCode()}")
        if (voiceUrl.isBlank()) {
            dismissVoiceGenerateStatusPopup()
            Toaster.show("生成成功，暂无播放音频")
            return
        }
        showVoiceGenerateSuccessPopup(voiceUrl)
    }

    /**
     * Code 403 shows the server message, or a default when it is blank, and opens the VIP page at
     * once; other errors only show the message.
     */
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

    /**
     * Any older result popup is dismissed first, stopping its playback; a status popup already on
     * screen is reused rather than stacked.
     */
    private fun showVoiceGenerateLoadingPopup() {
        dismissVoiceGenerateResultPopup()
        // 转圈弹窗是生成等待阶段的主反馈，结果页只负责成功后的操作入口。
        if (mGenerateStatusPopup?.isShow() == true) {
            return
        }
        var statusPopup: VoiceGenerateStatusPopup? = null
        // Its close callback reports the event with the current scene, silences both players,
        // cancels the request, deletes any owned recording and re-enables the button; statusPopup
        // is declared first so that callback can compare identities.
        statusPopup = XPopup.Builder(this)
            .dismissOnBackPressed(false)
            .dismissOnTouchOutside(false)
            .isDestroyOnDismiss(true)
            .navigationBarColor(Color.parseColor("#7F000000"))
            .asCustom(VoiceGenerateStatusPopup(this, onCloseClick = {
                reportVoiceAppEvent("mi_voice_app_generateClose_click", ExtraParams(voiceGeneratePosition = getVoiceBuryingType(mCurrentGenerateScene)))
                // 用户主动关闭等待弹窗时只中断当前生成请求，不清空上一次可用结果。
                stopVoicePreviewKeepSelection()
                stopGenerateResultPlayback()
                mViewModel.cancelMakeVoice()
                clearPendingRecordVoiceFile()
                setTextGenerateButtonLoading(false)
                if (mGenerateStatusPopup === statusPopup) {
                    mGenerateStatusPopup = null
                }
            })) as VoiceGenerateStatusPopup
        mGenerateStatusPopup = statusPopup
        statusPopup.show()
    }

    /**
     * voiceCard and scene are captured now, before the status popup's success animation, so later
     * changes cannot alter what the result popup shows.
     */
    private fun showVoiceGenerateSuccessPopup(voiceUrl: String) {
        // 成功时先把状态弹窗切到完成态，再收起面板展示结果弹窗。
        val voiceCard = getSelectedVoice()
        val scene = mCurrentGenerateScene
        // Shared continuation: closes the panel without animation but keeps selection and text, so
        // retry can reopen it with the same voice.
        fun showResultPopup() {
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
        // When the status popup is on screen it plays its success state first and then calls back;
        // otherwise the result popup is shown directly.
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
        // Any earlier result popup is closed and its playback stopped before the new one is built.
        dismissVoiceGenerateResultPopup()
        if (!canShowVoicePopup()) {
            return
        }
        var resultPopup: VoiceGenerateResultPopup? = null
        // Set by the retry button and read in onDismiss; the reopen is posted so it runs after the
        // popup has fully left.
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
                        mBinding.voiceTransformRoot.post {
                            reopenActionPanelAfterGenerateResult(generateScene, voiceCard)
                        }
                    }
                }
            })
            .asCustom(
                VoiceGenerateResultPopup(
                    context = this,
                    voiceName = voiceCard?.name.orEmpty(),
                    voiceIconUrl = voiceCard?.iconUrl.orEmpty(),
                    onPlayClick = {
                        toggleGenerateResultPlayback(voiceUrl)
                    },
                    onRetryClick = {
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
                    onCloseClick = {
                        stopVoicePreviewKeepSelection()
                        stopGenerateResultPlayback()
                        if (mGenerateResultPopup === resultPopup) {
                            mGenerateResultPopup = null
                        }
                    }
                )
            ) as VoiceGenerateResultPopup
        // Stored so playback and progress callbacks can reach it; close, retry and send each clear
        // the field only if it still refers to this popup.
        mGenerateResultPopup = resultPopup
        resultPopup.show()
    }

    internal fun reopenActionPanelAfterGenerateResult(
        generateScene: VoiceGenerateScene,
        voiceCard: VoiceCardBean?
    ) {
        // Skipped while the page is finishing or not resumed, since openActionPanel would then
        // show a panel nobody can use.
        if (!canShowVoicePopup() || !lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
            logVoiceTransform("结果重录恢复面板已忽略，页面当前不可交互: scene=$generateScene")
            return
        }
        // Prefers the current instance of the generated voice by id, then the captured object,
        // then whatever is selected now.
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

    /**
     * Preview audio stops first. PLAYING pauses, PREPARING stops and resets, PAUSED resumes, and
     * IDLE, STOPPED, COMPLETED or ERROR start over from the beginning.
     */
    private fun toggleGenerateResultPlayback(voiceUrl: String) {
        stopVoicePreviewKeepSelection()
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

    internal fun startGenerateResultPlayback(voiceUrl: String) {
        logVoiceTransform("开始生成结果试听: voiceUrlHash=${voiceUrl.hashCode()}")
        // Stopping first and resetting progress to 0 makes every start begin at the top of the
        // file, with looping off.
        mGenerateAudioPlayer.stop()
        mGenerateResultPopup?.updateProgress(0)
        mGenerateAudioPlayer.play(
            context = applicationContext,
            audioPath = voiceUrl,
            loop = false
        )
    }

    /**
     * PREPARING is drawn as playing so the button responds at once; IDLE and the terminal states
     * also reset the animation.
     */
    private fun renderGenerateResultPlaybackState(state: AudioPlayer.PlaybackState) {
        // 播放器状态切换时同步到结果弹窗。
        when (state) {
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
                mGenerateResultPopup?.renderPlaybackState(isPlaying = false, resetAnimation = true)
            }
        }
    }

    /**
     * The popup is reset directly too, since the STOPPED callback is posted and would only reach
     * it later.
     */
    private fun stopGenerateResultPlayback() {
        val currentState = mGenerateAudioPlayer.getState()
        val currentPosition = mGenerateAudioPlayer.getCurrentPosition()
        logVoiceTransform("停止生成结果试听: state=$currentState, position=$currentPosition")
        mGenerateAudioPlayer.stop()
        mGenerateResultPopup?.renderPlaybackState(isPlaying = false, resetAnimation = true)
        mGenerateResultPopup?.updateProgress(0)
    }

    /**
     * Only playing audio is paused; preparing audio is stopped and reset, and every other state is
     * left alone.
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

    /**
     * The field is cleared before dismissing so callbacks during the dismiss animation no longer
     * target this popup; the send popup opens only after the dismiss finishes and the page is
     * still alive.
     */
    private fun handleGenerateResultSendClick(voiceUrl: String) {
        // 先收起生成结果弹窗，再显示发送设置弹窗，保证同一时刻只有一个功能弹窗处于前台。
        val popup = mGenerateResultPopup
        mGenerateResultPopup = null
        stopVoicePreviewKeepSelection()
        stopGenerateResultPlayback()
        if (popup != null && popup.isShow()) {
            popup.dismissWith {
                if (canShowVoicePopup()) {
                    showVoiceSendSettingPopup(voiceUrl)
                }
            }
            return
        }
        showVoiceSendSettingPopup(voiceUrl)
    }

    /**
     * 显示发送设置弹窗
     */
    private fun showVoiceSendSettingPopup(voiceUrl: String) {
        if (!canShowVoicePopup()) {
            return
        }
        // Preloading starts as the popup appears, so audio preparation overlaps with the user
        // choosing a target and delay.
        VoiceSendAudioPlayer.preload(applicationContext, voiceUrl)
        // The default delay is the stored preference, normalized into the allowed set.
        val defaultDelaySeconds = getNormalizedVoiceSendDelaySeconds()
        logVoiceTransform("展示发送设置弹窗: defaultDelay=${defaultDelaySeconds}s, voiceUrlHash=${voiceUrl.hashCode()}")
        var sendPopup: VoiceSendSettingPopup? = null
        // Picking a delay persists it under delay_seconds at once, so the next popup opens with
        // it; sending reads the countdown-audio setting at tap time.
        val popup = XPopup.Builder(this)
            .dismissOnBackPressed(true)
            .dismissOnTouchOutside(false)
            .isDestroyOnDismiss(true)
            .navigationBarColor(Color.parseColor("#7F000000"))
            .asCustom(
                VoiceSendSettingPopup(
                    context = this,
                    initialDelaySeconds = defaultDelaySeconds,
                    onDelaySelected = { seconds ->
                        SpUtils.putInt("delay_seconds", seconds)
                        reportVoiceAppEvent(
                            "mi_voice_app_changeTime_click",
                            ExtraParams(returnType = seconds.toString())
                        )
                    },
                    onSendClick = { target, seconds ->
                        startVoiceSendFlow(
                            voiceUrl,
                            target,
                            seconds,
                            AppSettingHelper.isVoiceCountdownAudioEnabled()
                        )
                    },
                    onTutorialClick = {
                        openVoiceGuidePage()
                    },
                    onCloseClick = {
                        if (mSendSettingPopup === sendPopup) {
                            mSendSettingPopup = null
                        }
                        cancelVoiceSendPrepareJob()
                        stopVoicePreviewKeepSelection()
                        stopGenerateResultPlayback()
                    }
                )
            ) as VoiceSendSettingPopup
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
        // Flow: normalize the delay, report, silence both players, check the target is installed,
        // refuse duplicates, then in a coroutine wait up to 2.5 s for playable audio and 2 s for
        // the playback service before opening the target app or the home screen.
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
        // The install check runs before any job starts, so a missing app is reported without
        // waiting.
        if (!canPrepareVoiceSendTarget(target)) {
            return
        }
        // A second tap while a job is active is ignored rather than queued.
        if (mVoiceSendPrepareJob?.isActive == true) {
            logVoiceTransform("发送流程执行中，忽略重复点击: target=${target.title}")
            return
        }

        // The popup shows its preparing state until the finally block clears it, whether the job
        // succeeds, fails or is cancelled.
        mSendSettingPopup?.setSendPreparing(true)
        mVoiceSendPrepareJob = lifecycleScope.launch {
            try {
                val playableAudioResult = VoiceSendAudioPlayer.awaitPlayableAudio(
                    context = applicationContext,
                    voiceUrl = voiceUrl,
                    timeoutMs = 2500L
                )
                // On failure getOrElse ends the coroutine through return@launch; the finally block
                // still runs.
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
                    voiceUrl = playableAudioUri,
                    delaySeconds = delay,
                    timeoutMs = 2000L,
                    countdownAudioEnabled = voiceCountdownAudioEnabled
                ).getOrElse { error ->
                    logVoiceTransform("发送播放服务准备失败，中断跳转: error=${error.message}")
                    Toaster.show("音频准备失败，请稍后重试")
                    return@launch
                }
                logVoiceTransform("发送播放服务已准备完成，执行目标跳转: target=${target.title}, delay=${delay}s")
                // If the target cannot be opened, the delayed playback already scheduled in the
                // service is stopped by its id so it does not play over this page.
                if (!openVoiceSendTarget(target)) {
                    logVoiceTransform("发送目标打开失败，取消本次前台服务延迟播放: target=${target.title}")
                    VoiceSendAudioPlayer.stop(applicationContext, taskId = playbackId)
                }
            } finally {
                mSendSettingPopup?.setSendPreparing(false)
                // Only the job still held in the field clears it; a newer job that replaced it
                // keeps its reference.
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
        // A target without a package name means going home, which needs no install check.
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
        // Returns whether navigation started; every failure shows a toast naming the target.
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
        // startActivity can throw, for example ActivityNotFoundException, so it is wrapped; a
        // failure is logged and returns false.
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
        // NEW_TASK launches the other app in its own task instead of on top of this one; null
        // means the package is not installed, has no launcher entry or is not visible to this app.
        val intent = packageManager.getLaunchIntentForPackage(packageName) ?: return null
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        return intent
    }

    private fun backToLauncher(): Boolean {
        // Same intent as pressing Home; NEW_TASK is needed because the launcher lives in its own
        // task.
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

    private fun getNormalizedVoiceSendDelaySeconds(): Int {
        // The extra fallback to 3 covers a null return from SpUtils.getInt.
        val delaySeconds = SpUtils.getInt("delay_seconds", 3)
        return normalizeVoiceSendDelaySeconds(delaySeconds ?: 3)
    }

    /**
     * Example: 5 is returned unchanged, while a stored 7 is rewritten to 3 in preferences and 3 is
     * returned, so a bad value is fixed on first read.
     */
    private fun normalizeVoiceSendDelaySeconds(delaySeconds: Int): Int {
        if (delaySeconds in VOICE_SEND_DELAY_SECONDS) {
            return delaySeconds
        }
        SpUtils.putInt("delay_seconds", 3)
        return 3
    }

    /**
     * 音量过低时提示用户，返回是否已提示。
     */
    fun warnLowDeviceAudioIfNeeded(): Boolean {
        // Example: volume 4 of 15 gives about 0.27, at or below 0.3, so the toast shows; 5 of 15
        // gives 0.33 and passes unless the stream is muted; a maximum of 0 always warns.
        val audioManager = getSystemService(Context.AUDIO_SERVICE) as? AudioManager
        if (audioManager == null) {
            logVoiceTransform("设备音量检测失败: AudioManager=null")
            return false
        }

        val musicMaxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC)
        val musicVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC)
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
        // Clearing the field before dismiss means any callback that checks identity already finds
        // it null.
        mGenerateStatusPopup = null
        if (popup != null && popup.isShow) {
            popup.dismiss()
        }
    }

    /**
     * 关闭生成结果弹窗并停止结果播放。
     */
    private fun dismissVoiceGenerateResultPopup() {
        val popup = mGenerateResultPopup
        mGenerateResultPopup = null
        // Playback stops even when the popup is already gone, so result audio never outlives its
        // popup.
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
        // cancel has no effect on a finished job; the popup's preparing state is cleared at once
        // rather than waiting for the job's finally block.
        if (mVoiceSendPrepareJob?.isActive == true) {
            logVoiceTransform("取消准备中的发送流程")
        }
        mVoiceSendPrepareJob?.cancel()
        mVoiceSendPrepareJob = null
        mSendSettingPopup?.setSendPreparing(false)
    }

    /**
     * 统一关闭生成状态与结果弹窗。
     */
    private fun dismissVoiceGeneratePopups() {
        // Status popup first, then result popup, each clearing its field before dismissing.
        dismissVoiceGenerateStatusPopup()
        dismissVoiceGenerateResultPopup()
    }

    /**
     * 依次取 fileUrl、url、path 中第一个非空白的值。
     */
    private fun getGeneratedVoiceUrl(uploadBean: UploadBean): String {
        // Example: a non-blank fileUrl wins; with fileUrl blank and url empty, path is used; if
        // all are blank the result is blank and handleMakeVoiceSuccess ends with a toast.
        return uploadBean.fileUrl?.takeIf { it.isNotBlank() }
            ?: uploadBean.url.orEmpty().ifBlank { uploadBean.path.orEmpty() }
    }

    /**
     * 设置文本生成按钮加载态。
     */
    private fun setTextGenerateButtonLoading(loading: Boolean) {
        // Loading disables the button and dims it to 0.7; finishing enables it and restores full
        // alpha, whatever the current input.
        mBinding.voiceTransformTextGenerateTv.isEnabled = !loading
        mBinding.voiceTransformTextGenerateTv.alpha = if (loading) 0.7f else 1f
    }

    /**
     * 点击录音按钮，统一处理录音开始/停止入口。
     */
    private fun toggleRecordState() {
        // Keyboard state is reset first. A tap while recording stops; otherwise the checks run as
        // voice selected, then login, VIP and trial, then the runtime permission.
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
        // Every tap takes a new generation, even when permission is already granted, which also
        // makes any older pending callback stale.
        val permissionRequestGeneration = nextRecordPermissionRequestGeneration()
        if (XXPermissions.isGranted(this@VoiceTransformActivity, "android.permission.RECORD_AUDIO")) {
            logVoiceTransform("录音权限已授权，直接开始录音: generation=$permissionRequestGeneration")
            startVoiceRecordingIfAllowed(permissionRequestGeneration)
            return
        }
        // Marks this generation as the one waiting on a system dialog; onPause checks it to keep
        // the start intent alive.
        mActiveRecordPermissionRequestGeneration = permissionRequestGeneration
        logVoiceTransform("录音权限未授权，发起权限申请: generation=$permissionRequestGeneration")

        // The callback goes ahead only if this request is both the active one and still the latest
        // generation; a cancelled recording, mode switch or newer tap makes it stale and it is
        // ignored.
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
                    // A denial also drops any start that was waiting for resume.
                    mPendingRecordStartPermissionGeneration = null
                    logVoiceTransform("录音权限申请被拒绝: generation=$permissionRequestGeneration")
                }
            }
    }

    /**
     * 权限通过后，页面不在前台时先记下版本号，待恢复前台后再启动录音。
     */
    private fun startVoiceRecordingAfterPermissionGrant(permissionRequestGeneration: Int) {
        // Granted while not resumed, the start is deferred to onResume; granted while resumed, it
        // starts at once.
        if (permissionRequestGeneration != mRecordPermissionRequestGeneration) {
            return
        }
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
        // Cleared before starting so a second resume cannot start the recording twice.
        val permissionRequestGeneration = mPendingRecordStartPermissionGeneration ?: return
        mPendingRecordStartPermissionGeneration = null
        startVoiceRecordingIfAllowed(permissionRequestGeneration)
    }

    /**
     * 只允许录音器在 UI 仍处于录音模式时启动。
     */
    private fun startVoiceRecordingIfAllowed(permissionRequestGeneration: Int) {
        // Rechecks generation, lifecycle, panel and mode, since any of them may have changed while
        // permission was pending.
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
        // Example: 4 becomes 5 and 5 is returned, so any callback still holding 4 is now stale.
        mRecordPermissionRequestGeneration += 1
        return mRecordPermissionRequestGeneration
    }

    /**
     * 页面已离开录音态时，使未完成的权限回调直接自然失效。
     */
    private fun invalidateRecordPermissionRequest() {
        // Bumping without handing out the new value makes every held generation stale; the active
        // and pending markers are cleared too.
        mRecordPermissionRequestGeneration += 1
        mActiveRecordPermissionRequestGeneration = null
        mPendingRecordStartPermissionGeneration = null
    }

    /**
     * 只有在录音模式仍然有效时才允许真正启动录音。
     */
    private fun canStartVoiceRecording(permissionRequestGeneration: Int? = null): Boolean {
        // A null generation skips the counter check, as when startVoiceRecording re-checks only
        // the page state.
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
        // Checks are repeated because this can run after a deferred resume, when login, trial
        // counters or selection may differ from the moment of the tap.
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
        // Both players are silenced before the microphone opens, and any older submission is
        // dropped along with its file.
        pauseVoicePreview()
        // 录音前停止上一轮结果播放。
        stopGenerateResultPlayback()
        cancelPendingRecordSubmission()
        mPendingRecordVoicePath = null
        // A null or blank path from start means the recorder did not start, so the UI is reset
        // instead of entering the recording state.
        val recordPath = mAudioRecoder.start(this@VoiceTransformActivity)
        if (recordPath.isNullOrBlank().not()) {
            // The scene is set here so the later result and send events carry the voice label.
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
        // Only asks the recorder to stop; mRecording stays true until resetRecordingUi runs from
        // handleRecordCompleted, handleRecordError or an ERROR state.
        logVoiceTransform("手动停止录音")
        reportVoiceAppEvent("mi_voice_app_recordEnd_click")
        mAudioRecoder.stop()
    }

    /**
     * 取消本轮录音并恢复初始态。
     */
    private fun cancelVoiceRecording() {
        // Makes permission callbacks stale, cancels the recorder, clears the pending path and
        // resets the UI.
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
        // Only ERROR resets the UI; every other state is just logged.
        if (state == AudioRecoder.RecordState.ERROR) {
            resetRecordingUi()
        }
    }

    /**
     * 录音完成后重置录音 UI，并在文件校验后提交生成。
     */
    fun handleRecordCompleted(filePath: String) {
        // The file is deleted when the page already left recording or no voice is selected;
        // otherwise it becomes the pending file owned by this screen, the UI resets, and the file
        // is checked before submission.
        logVoiceTransform("录音完成回调: filePath=$filePath, recording=$mRecording")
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
        mPendingRecordVoicePath = filePath
        resetRecordingUi()
        submitRecordVoiceAfterFileCheck(filePath, selectedVoice)
    }

    /**
     * 录音异常时立即释放当前文件并恢复初始态。
     */
    fun handleRecordError(e: Exception) {
        // Deletes both the pending file and the recorder's current file, dropping the recorder's
        // reference first; the toast uses the exception message when it has one.
        logVoiceTransform("录音异常: message=${e.message}")
        clearPendingRecordVoiceFile()
        mAudioRecoder.getRecordFilePath()?.let { recordFilePath ->
            mAudioRecoder.clearRecordFileReference()
            deleteRecordVoiceFile(recordFilePath)
        }
        resetRecordingUi()
        Toaster.show(e.message?.takeIf { it.isNotBlank() } ?: "录音失败，请重试")
    }

    internal fun updateRecordTimer(durationMs: Long) {
        // Once recording has ended, positive durations are ignored; a zero duration always passes
        // and shows 00:00.
        if (!mRecording && durationMs > 0L) return
        val text = formatRecordTimer(durationMs)
        // Logs at most once per whole second; ticks at 1200 ms and 1800 ms both map to second 1
        // and only the first is logged.
        val second = (durationMs / 1000L).coerceAtLeast(0L)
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
        // Any older submission is cancelled first and a new generation taken; the existence check
        // runs on the IO dispatcher.
        cancelPendingRecordSubmission()
        val submitGeneration = ++mRecordSubmitGeneration
        // Declared before launch so the coroutine body can compare mRecordSubmitJob with its own
        // job.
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
                            // A stale submission deletes the file only if it is still the pending
                            // one.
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
                        // Cleared before the ViewModel call, so a cancelPendingRecordSubmission
                        // during that call finds no job and does not delete the file.
                        if (mRecordSubmitJob == submitJob) mRecordSubmitJob = null
                        // True hands the file over, dropping the pending path and recorder
                        // reference without deleting it; false means the ViewModel did not take
                        // it, so it is deleted.
                        if (mViewModel.makeRecordVoice(selectedVoice.id, filePath)) {
                            transferPendingRecordVoiceFileOwnership(filePath)
                        } else {
                            logVoiceTransform("录音变声生成提交被忽略，清理录音文件: filePath=$filePath")
                            clearPendingRecordVoiceFile(filePath)
                        }
                    } finally {
                        if (mRecordSubmitJob == submitJob) mRecordSubmitJob = null
                    }
                }
        mRecordSubmitJob = submitJob
    }

    /**
     * Same page checks as canStartVoiceRecording, plus the submission generation.
     */
    private fun isRecordSubmissionAllowed(submitGeneration: Int): Boolean {
        return submitGeneration == mRecordSubmitGeneration &&
                !isFinishing &&
                !isDestroyed &&
                lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED) &&
                mActionPanelVisible &&
                mCurrentMode == VoiceTransformMode.RECORD
    }

    /**
     * Returns early when no submission job is running, so a file already handed to the ViewModel
     * is left alone.
     */
    private fun cancelPendingRecordSubmission() {
        val job = mRecordSubmitJob ?: return
        // Bumping the generation invalidates the submission that is still running
        mRecordSubmitGeneration += 1
        mRecordSubmitJob = null
        job.cancel()
        clearPendingRecordVoiceFile()
    }

    private fun deleteRecordVoiceFile(filePath: String) {
        if (filePath.isBlank()) return
        // Runs in the application scope on IO so deletion finishes even if the activity is
        // destroyed right after; blank paths are skipped.
        AppApplication.INSTANCE.applicationScope.launch(Dispatchers.IO) {
            File(filePath).delete()
        }
    }

    /**
     * With an expected path only that file is deleted, protecting a newer recording that replaced
     * it; the recorder's own reference is dropped when it points at the same file.
     */
    private fun clearPendingRecordVoiceFile(expectedFilePath: String? = null) {
        val pendingPath = mPendingRecordVoicePath ?: return
        if (expectedFilePath != null && pendingPath != expectedFilePath) return
        if (mAudioRecoder.getRecordFilePath() == pendingPath) {
            mAudioRecoder.clearRecordFileReference()
        }
        deleteRecordVoiceFile(pendingPath)
        mPendingRecordVoicePath = null
    }

    /**
     * Ownership moves to the ViewModel's request: both references are dropped but the file is
     * kept.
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
        // Pager swiping is disabled while recording, and the timer restarts at 00:00 with the next
        // whole second logged.
        mRecording = true
        mBinding.voiceTransformViewPager.isUserInputEnabled = false
        mBinding.voiceTransformRecordBtn.setRecording(true)
        mLastRecordTimerLogSecond = -1L
        updateRecordTimer(0L)
        mBinding.voiceTransformRecordStateTv.setText("使用教程")
    }

    /**
     * Resets every recording flag and label; every path that ends a recording, successful or not,
     * comes through here.
     */
    private fun resetRecordingUi() {
        logVoiceTransform("重置录音 UI")
        mRecording = false
        mLastRecordTimerLogSecond = -1L
        mBinding.voiceTransformViewPager.isUserInputEnabled = true
        mBinding.voiceTransformRecordBtn.setRecording(false)
        mBinding.voiceTransformRecordTitleOrTimerTv.setText("开始录制")
        mBinding.voiceTransformRecordStateTv.setText("使用教程")
    }

    /**
     * Example: 125000 ms is 125 s, shown as 02:05; minutes are not capped, so 3725000 ms shows
     * 62:05, and negative durations clamp to 00:00.
     */
    private fun formatRecordTimer(durationMs: Long): String {
        val totalSeconds = (durationMs / 1000L).coerceAtLeast(0L)
        val minutes = totalSeconds / 60L
        val seconds = totalSeconds % 60L
        return String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds)
    }

    /**
     * Every event on this screen goes through this one call; extraParams defaults to null.
     */
    fun reportVoiceAppEvent(
            eventName: String,
            extraParams: ExtraParams? = null
    ) {
        EventReporter.reportEvent(eventName, extraParams)
    }

    /**
     * The returned labels double as analytics values, one per scene.
     */
    internal fun getVoiceBuryingType(scene: VoiceGenerateScene): String {
        return when (scene) {
            VoiceGenerateScene.TEXT -> "文字变声"
            VoiceGenerateScene.VOICE -> "语音变声"
        }
    }

    /**
     * Same labels as getVoiceBuryingType but chosen from the page mode, used for the tutorial
     * click.
     */
    private fun getCurrentModeBuryingType(): String {
        return when (mCurrentMode) {
            VoiceTransformMode.TEXT -> "文字变声"
            VoiceTransformMode.RECORD -> "语音变声"
        }
    }

    /**
     * OTHER reports a fixed desktop label; every other target reports its own title.
     */
    private fun getVoiceSendTargetBuryingName(target: VoiceSendTarget): String {
        return when (target) {
            VoiceSendTarget.OTHER -> "桌面"
            else -> target.title
        }
    }

    /**
     * All logs from this screen share one tag so they can be filtered together.
     */
    internal fun logVoiceTransform(message: String) {
        Logger.t("VoiceTransform").d(message)
    }

    /**
     * Only id, name and the VIP flag are logged; a null voice prints as null.
     */
    private fun buildVoiceLogText(voice: VoiceCardBean?): String {
        if (voice == null) return "null"
        return "id=${voice.id}, name=${voice.name}, vip=${voice.isVip}"
    }

    /**
     * Returning false leaves keyboard hiding on outside touches to
     * hideTextKeyboardOnOutsideTouchIfNeeded, which spares the input, clear button and panel.
     */
    override fun isHideKeyboardOnTouchOutside(): Boolean {
        return false
    }
}
