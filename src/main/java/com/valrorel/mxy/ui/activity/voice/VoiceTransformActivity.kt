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
import com.drasalio.android.base.ktx.SizeUnitExt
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

/**
 * This screen switches between text input and recording modes, plays voice previews and shows
 * popups for voice generation and sending.
 */
@AndroidEntryPoint
class VoiceTransformActivity :
    Hilt_VoiceTransformActivity<ActivityVoiceTransformBinding, VoiceTransformViewModel>() {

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
            // Users who are not logged in go to the login page with a slide-up animation instead
            // of this page.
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

    internal enum class VoiceGenerateScene {
        TEXT,
        VOICE,
    }

    private enum class VoiceTransformMode {
        TEXT,
        RECORD,
    }

    private var mActionContainerTargetTranslationY = 0f

    /** 功能面板的原始底部内边距。 */
    private var mActionPanelOriginPaddingBottom = 0

    /** 功能面板当前是否可见。 */
    private var mActionPanelVisible = false

    private var mActiveRecordPermissionRequestGeneration: Int? = null

    /** 标记音色分类是否由用户手动触发。 */
    private var mCategorySelectionExplicit = false

    /** 是否已记录 edge-to-edge 前的原始间距。 */
    private var mEdgeToEdgeOriginCaptured = false

    /** 当前展示的音色生成结果弹窗。 */
    internal var mGenerateResultPopup: VoiceGenerateResultPopup? = null

    /** 当前展示的音色生成状态弹窗。 */
    private var mGenerateStatusPopup: VoiceGenerateStatusPopup? = null

    private var mHasVisibleFrameKeyboardMeasurement = false
    private var mImeInsetsKeyboardHeight = 0
    private var mNavigationBarBottom = 0
    private var mPendingOpenVipPowerJob: Job? = null
    private var mPendingRecordStartPermissionGeneration: Int? = null
    private var mPendingRecordVoicePath: String? = null
    private var mRecommendVoiceLoading = false
    private var mRecordPermissionRequestGeneration = 0
    private var mRecordSubmitGeneration = 0
    private var mRecordSubmitJob: Job? = null
    private var mRecording = false

    /** 当前选中的左侧分类索引。 */
    private var mSelectedCategoryIndex: Int = 0

    /** 当前展示的发送设置弹窗。 */
    private var mSendSettingPopup: VoiceSendSettingPopup? = null

    private var mSoftKeyboardHeight = 0
    private var mSoftKeyboardVisible = false

    /** 文字输入态的原始 margin-bottom。 */
    private var mTextGenerateOriginBottomMargin = 0

    private var mVisibleFrameKeyboardHeight = 0

    /** 当前展示的音色详情弹窗。 */
    private var mVoiceDetailPopup: VoiceTransformDetailPopup? = null

    private var mVoicePagerOriginBottomMargin = 0
    private var mVoiceSendPrepareJob: Job? = null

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
     * The recorder and its state listener are created only on first access.
     */
    private val mAudioRecoder by lazy {
        AudioRecoder().apply {
            setOnRecordStateListener(VoiceTransformRecordStateListener(this@VoiceTransformActivity))
        }
    }

    private val mGenerateAudioPlayer = AudioPlayer()

    /**
     * This cubic-bezier eases out, so mode transitions decelerate sharply near their end.
     */
    private val mModeAnimatorInterpolator = PathInterpolator(0.22f, 1f, 0.36f, 1f)

    /** 系统返回：功能面板可见时先关闭面板。 */
    private val mBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            // An open function panel takes the first back press, and the callback stays enabled
            // for the next one.
            if (mActionPanelVisible) {
                logVoiceTransform("系统返回关闭功能面板: mode=$mCurrentMode")
                closeActionPanel(true)
                return
            }
            // The callback disables itself before re-dispatching so the dispatcher skips it and
            // runs the default back handling. Left enabled, the dispatch would come straight back
            // here.
            isEnabled = false
            onBackPressedDispatcher.onBackPressed()
        }
    }

    /**
     * 监听音色主分页切换，录音中禁止切换分类。
     */
    private val mVoicePageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageScrollStateChanged(state: Int) {
            // Only a user drag marks the change as explicit. Programmatic `setCurrentItem` calls
            // never reach the dragging state.
            if (state == ViewPager2.SCROLL_STATE_DRAGGING) {
                // 用户开始拖动主音色分页时标记为显式切换分类。
                mCategorySelectionExplicit = true
            }
        }

        override fun onPageSelected(position: Int) {
            // While recording, the pager is snapped back to the selected category without
            // animation, and `handleCategoryChanged` is skipped.
            if (mRecording) {
                if (position != mSelectedCategoryIndex) {
                    // This `setCurrentItem` fires `onPageSelected` again with the selected index,
                    // which returns without a second toast.
                    mBinding.voiceTransformViewPager.setCurrentItem(mSelectedCategoryIndex, false)
                    Toaster.show("录音中暂不支持切换分类")
                }
                return
            }
            handleCategoryChanged(position, true, true)
        }
    }

    private var mServerVoiceCategoryList: List<VoiceBean> = emptyList()

    private var mRecommendVoiceList: List<VoiceCardBean> = emptyList()

    /** 左侧音色分类数据。 */
    private var mVoiceCategoryList: List<VoiceBean> = emptyList()

    /** 快捷音色列表。 */
    private var mQuickVoiceList: List<VoiceCardBean> = emptyList()

    /** 当前页面模式。 */
    private var mCurrentMode = VoiceTransformMode.TEXT

    /** 当前正在生成的场景。 */
    private var mCurrentGenerateScene: VoiceGenerateScene = VoiceGenerateScene.TEXT

    private var mLastRecordTimerLogSecond = -1L

    /**
     * The rects and location array are allocated once and reused for every layout pass and touch.
     */
    private val mWindowVisibleFrame = Rect()

    private val mRootLocationOnScreen = IntArray(2)

    private val mTouchViewRect = Rect()

    private val mKeyboardGlobalLayoutListener = ViewTreeObserver.OnGlobalLayoutListener {
        updateKeyboardHeightFromVisibleFrame()
    }

    private val mTextInputWatcher = object : TextWatcher {
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            // A null sequence counts as length 0.
            updateTextInputState(s?.length ?: 0)
        }

        override fun afterTextChanged(s: Editable?) {}

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    }

    override fun beforeCreate() {
        super.beforeCreate()
        // Both bar scrims get colour 0, so the bars are transparent, and the light style keeps
        // their icons dark. Layout spacing for the bars is applied by hand in `setStatusBar`.
        enableEdgeToEdge(SystemBarStyle.light(0, 0), SystemBarStyle.light(0, 0))
    }

    override fun setStatusBar() {
        ViewCompat.setOnApplyWindowInsetsListener(mBinding.voiceTransformRoot) { _, insets ->
            val systemBars = insets.getInsetsIgnoringVisibility(WindowInsetsCompat.Type.systemBars())
            val imeVisible = insets.isVisible(WindowInsetsCompat.Type.ime())
            // The IME inset counts only while the keyboard is visible, so a stale bottom inset is
            // never applied.
            val imeBottom = if (imeVisible) insets.getInsets(WindowInsetsCompat.Type.ime()).bottom else 0
            applyEdgeToEdgeInsets(systemBars.top, systemBars.bottom, imeBottom, imeVisible)
            // Insets are returned unconsumed, so child views still receive them.
            insets
        }
        // This asks for an inset pass so the new listener runs once even if insets were already
        // dispatched.
        ViewCompat.requestApplyInsets(mBinding.voiceTransformRoot)
    }

    override fun ActivityVoiceTransformBinding.initView() {
        // Registered with the activity as lifecycle owner, the callback is removed automatically
        // when the activity is destroyed.
        onBackPressedDispatcher.addCallback(this@VoiceTransformActivity, mBackPressedCallback)
        voiceTransformTitleBar.setLeftImageViewOnClickListener {
            finish()
        }
        voiceTransformTitleBar.setRightTextViewOnClickListener {
            MyVoiceActivity.launch(this@VoiceTransformActivity)
        }
        // 将操作容器置于最上层。
        voiceTransformActionContainer.bringToFront()
        voiceTransformActionContainer.elevation = SizeUnitExt.getDp(ACTION_CONTAINER_ELEVATION_DP).toFloat()
        initVoiceList()
        initActionPanel()
        initTextMode()
        initRecordMode()
        initAudioPlayer()
        initGenerateAudioPlayer()
        initKeyboardInteraction()
        // The page starts in text mode with the panel hidden without animation, so no transition
        // plays on first show.
        applyTransformMode(VoiceTransformMode.TEXT)
        hideActionPanelImmediately()
    }

    override fun initObserve() {
        mViewModel.voiceListUiStateLD.observe(this) { state ->
            if (state is UiState.Loading) {
                // The empty state is turned off during loading so it does not flash before data
                // arrives. Errors turn it back on.
                mVoicePageAdapter.setEmptyStateEnabled(false)
                if (state.isShowLoading) {
                    showLoading()
                }
            }
            if (state is UiState.Success) {
                dismissLoading()
                renderVoiceList(state.data)
            }
            if (state is UiState.Error) {
                dismissLoading()
                // 接口失败时显示空态。
                mVoicePageAdapter.setEmptyStateEnabled(true)
            }
        }
        mViewModel.recommendVoiceListUiStateLD.observe(this) { state ->
            if (state is UiState.Loading) {
                // The loading flag is set before rendering so the quick-voice list shows its
                // loading state.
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
                // A failed refresh toasts only when the panel is open and nothing is cached. An
                // older list stays on screen silently.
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
        mViewModel.refreshUserInfoSilently()
        mViewModel.getVoiceList()
        ensureRecommendVoiceList()
    }

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        // Only `ACTION_DOWN` is checked for hiding the keyboard, and the event always goes on to
        // `super`, so the touch is never consumed here.
        if (ev != null && ev.action == MotionEvent.ACTION_DOWN) {
            hideTextKeyboardOnOutsideTouchIfNeeded(ev)
        }
        return super.dispatchTouchEvent(ev)
    }

}
