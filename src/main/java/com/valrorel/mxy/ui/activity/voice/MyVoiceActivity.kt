/*
 * Builds the "my voice" screen: a paged list of voice records with in-list preview playback, a
 * multi-select edit mode for batch deletion, and a send flow that prepares audio in a playback
 * service before opening another app or the home screen. List data comes from MyVoiceViewModel
 * through a UiState LiveData, which drives the adapter, the pull-to-refresh spinner and the
 * trailing load-more footer. Playback state is not kept in a field; it lives as flags on the
 * MyVoiceRecord items and is found again by scanning the adapter. The send flow runs in one
 * lifecycleScope job at a time, and the popup and that job are torn down together on dismiss or
 * destroy.
 */
package com.valrorel.mxy.ui.activity.voice

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.activity.SystemBarStyle
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.core.graphics.toColorInt
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updateLayoutParams
import androidx.lifecycle.lifecycleScope
import com.drasalio.android.base.ktx.dp
import com.drasalio.android.base.utils.SpUtils
import com.drasalio.android.base.utils.toast
import com.drasalio.android.common.ui.state.LoadType
import com.drasalio.android.common.ui.state.UiState
import com.drasalio.android.common.ui.state.canLoadMore
import com.drasalio.android.common.ui.state.errorThrowable
import com.drasalio.android.common.ui.state.isLoading
import com.chad.library.adapter4.QuickAdapterHelper
import com.chad.library.adapter4.loadState.LoadState
import com.chad.library.adapter4.loadState.trailing.TrailingLoadStateAdapter
import com.valrorel.mxy.AppSettingHelper
import com.valrorel.mxy.R
import com.valrorel.mxy.adapter.CustomLoadMoreAdapter
import com.valrorel.mxy.databinding.ActivityMyVoiceBinding
import com.valrorel.mxy.di.EventReporter
import com.valrorel.mxy.entity.MyVoiceRecord
import com.valrorel.mxy.entity.request.ExtraParams
import com.valrorel.mxy.ui.activity.voice.adapter.MyVoiceAdapter
import com.valrorel.mxy.ui.activity.voice.popup.VoiceSendSettingPopup
import com.valrorel.mxy.ui.activity.voice.popup.VoiceSendTarget
import com.valrorel.mxy.ui.activity.voice.viewmodel.MyVoiceViewModel
import com.valrorel.mxy.ui.activity.webview.WebH5Activity
import com.valrorel.mxy.utils.AudioPlayer
import com.valrorel.mxy.widget.decoration.LinearItemDecoration
import com.hjq.toast.Toaster
import com.lxj.xpopup.XPopup
import com.orhanobut.logger.Logger
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * 我的变声页。
 * 页面级样式、事件、状态和交互都放在这里。
 */
@AndroidEntryPoint
class MyVoiceActivity : Hilt_MyVoiceActivity<ActivityMyVoiceBinding, MyVoiceViewModel>() {

    /**
     * Delay values in seconds that the send popup and the playback service accept; any other
     * stored or chosen value is replaced by the default of 3.
     */
    companion object {
        private val VOICE_SEND_DELAY_SECONDS = setOf(0, 2, 3, 5, 10)
        private const val DEFAULT_VOICE_SEND_DELAY_SECONDS = 3
        private const val EMPTY_RECORD_EDIT_MESSAGE = "没有变声记录"
        private const val LOAD_MORE_PRELOAD_SIZE = 3
        private const val MY_VOICE_LOG_TAG = "MyVoice"
        private const val POPUP_NAVIGATION_BAR_COLOR = "#7F000000"
        private const val VOICE_BURYING_TYPE_RECORD = "语音变声"
        private const val VOICE_BURYING_TYPE_TEXT = "文字变声"
        /**
         * A record whose type equals this value is reported as a recorded-voice source; every
         * other type value is reported as text input.
         */
        private const val VOICE_RECORD_TYPE_RECORD = 2
        private const val VOICE_SEND_AUDIO_PREPARE_FAILED_TOAST = "音频准备失败，请稍后重试"
        /**
         * The send flow waits up to VOICE_SEND_AUDIO_PREPARE_WAIT_MS for playable audio, then up
         * to this value for the service, so the two waits passed in add up to 4500 ms.
         */
        private const val VOICE_SEND_SERVICE_READY_WAIT_MS = 2000L
        private const val VOICE_SEND_AUDIO_PREPARE_WAIT_MS = 2500L
        private const val VOICE_SEND_TARGET_DESKTOP = "桌面"

        /**
         * 打开我的变声页，统一页面启动入口。
         */
        @JvmStatic
        fun launch(context: Context) {
            context.startActivity(Intent(context, MyVoiceActivity::class.java))
        }
    }

    override val mViewModel: MyVoiceViewModel by viewModels()
    /**
     * Lazy, so the adapter is created on first access from initView, and every later access
     * returns the same instance.
     */
    private val mAdapter by lazy { MyVoiceAdapter() }
    private lateinit var mAdapterHelper: QuickAdapterHelper
    /**
     * One player shared by all rows; which row it belongs to is worked out from the item flags,
     * not stored here.
     */
    private val mAudioPlayer = AudioPlayer()
    /**
     * The three origin values hold the layout sizes from before any inset was added, so that
     * repeated inset passes add the navigation bar height to the original value each time and do
     * not keep piling it on.
     */
    private var mBottomContainerOriginHeight = 0
    private var mEdgeToEdgeOriginCaptured = false
    private var mEditButtonOriginBottomMargin = 0
    /**
     * Set just before a new play() call and cleared by any later non-IDLE state or by
     * stopRecordPlayback. While it is true, an IDLE callback is ignored, so the row that was just
     * marked as playing is not reset before the new audio starts.
     */
    private var mIgnoreNextIdleForNewPlayback = false
    private var mSaveTipOriginBottomMargin = 0
    /**
     * The popup that is showing now, or null. Its onDismiss callback clears this field only if the
     * field still refers to that same popup.
     */
    private var mSendSettingPopup: VoiceSendSettingPopup? = null
    /**
     * The send-preparation job. While it is active, further send clicks are ignored, so there is
     * at most one preparation at a time.
     */
    private var mVoiceSendPrepareJob: Job? = null
    /**
     * Starts enabled. In edit mode, back only leaves edit mode and clears the selection. Otherwise
     * the callback disables itself and dispatches back again, so the default handling runs instead
     * of coming back to this callback.
     */
    private val mBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            if (mAdapter.editMode) {
                setMyVoiceEditMode(enabled = false, clearSelection = true)
                return
            }
            isEnabled = false
            onBackPressedDispatcher.onBackPressed()
        }
    }

    /**
     * 启用 edge-to-edge，决定状态栏和底部导航栏样式。
     */
    override fun beforeCreate() {
        // Both system bars are transparent with the light style. The content draws behind them,
        // and setStatusBar adds the matching spacing.
        super.beforeCreate()
        enableEdgeToEdge(
            navigationBarStyle = SystemBarStyle.light(Color.TRANSPARENT, Color.TRANSPARENT),
            statusBarStyle = SystemBarStyle.light(Color.TRANSPARENT, Color.TRANSPARENT),
        )
    }

    /**
     * 将系统栏 inset 应用到标题栏和底部区域，保持内容透出状态栏与底部导航栏。
     */
    override fun setStatusBar() {
        // The listener can run many times, for example on rotation or when the bars change.
        // getInsetsIgnoringVisibility keeps the spacing stable even when the bars are hidden. The
        // insets are returned unconsumed so child views still receive them.
        ViewCompat.setOnApplyWindowInsetsListener(mBinding.myVoiceRoot) { _, insets ->
            val systemBarsInsets = insets.getInsetsIgnoringVisibility(WindowInsetsCompat.Type.systemBars())
            applyEdgeToEdgeInsets(systemBarsInsets.top, systemBarsInsets.bottom)
            insets
        }
        // Requests a first inset pass at once, so the spacing is applied without waiting for some
        // other layout change.
        ViewCompat.requestApplyInsets(mBinding.myVoiceRoot)
    }

    /**
     * Moves the title bar down by the status bar height and grows the bottom area by the
     * navigation bar height, always based on the captured original sizes.
     */
    private fun applyEdgeToEdgeInsets(statusBarTop: Int, navigationBarBottom: Int) {
        captureEdgeToEdgeOriginSpacing()
        mBinding.myVoiceTitleBar.updateLayoutParams<ViewGroup.MarginLayoutParams> {
            topMargin = statusBarTop
        }
        mBinding.myVoiceBottomContainer.updateLayoutParams<ViewGroup.MarginLayoutParams> {
            // Only a fixed, positive original height is grown. MATCH_PARENT and WRAP_CONTENT are
            // negative constants and are left as they are. Example: an original height of 180 px
            // with a 63 px navigation bar gives 243 px on every pass.
            if (mBottomContainerOriginHeight > 0) {
                height = mBottomContainerOriginHeight + navigationBarBottom
            }
        }
        mBinding.myVoiceSaveTipTv.updateLayoutParams<ViewGroup.MarginLayoutParams> {
            bottomMargin = mSaveTipOriginBottomMargin + navigationBarBottom
        }
        mBinding.myVoiceEditCancelTv.updateLayoutParams<ViewGroup.MarginLayoutParams> {
            bottomMargin = mEditButtonOriginBottomMargin + navigationBarBottom
        }
    }

    private fun captureEdgeToEdgeOriginSpacing() {
        // Captures the values only on the first call. Later calls would read heights and margins
        // that already include an inset.
        if (mEdgeToEdgeOriginCaptured) return
        mEdgeToEdgeOriginCaptured = true
        mBottomContainerOriginHeight = mBinding.myVoiceBottomContainer.layoutParams.height
        // Views whose layout params carry no margins are treated as having a zero original margin.
        mSaveTipOriginBottomMargin = (mBinding.myVoiceSaveTipTv.layoutParams as? ViewGroup.MarginLayoutParams)
            ?.bottomMargin
            ?: 0
        mEditButtonOriginBottomMargin = (mBinding.myVoiceEditCancelTv.layoutParams as? ViewGroup.MarginLayoutParams)
            ?.bottomMargin
            ?: 0
    }

    /**
     * 初始化页面基础交互、列表、刷新和播放器回调。
     */
    override fun ActivityMyVoiceBinding.initView() {
        // Order matters: click handlers need the adapter, and setupRecordList must run first
        // because it creates mAdapterHelper, which the UiState observer and the load-more helpers
        // use.
        reportVoiceAppEvent("mi_voice_app_myVoice_view")
        setupClickListeners()
        setupRecordList()
        setupRefreshLayout()
        setupAudioPlayer()
    }

    /**
     * 监听列表状态、删除事件和 Toast 事件。
     */
    override fun initObserve() {
        observeMyVoiceUiState()
        observeDeleteEvents()
        observeToastEvents()
    }

    /**
     * 首次进入时拉取我的变声第一页，已有数据时直接展示。
     */
    override fun initRequestData() {
        // The ViewModel keeps its list when the activity is recreated. A non-empty list is shown
        // again with its footer state instead of being fetched again; only an empty list starts a
        // first-page request.
        if (mViewModel.currentRecordList.isEmpty()) {
            requestFirstPage(isRefresh = false)
        } else {
            setMyVoiceEmptyStateEnabled(true)
            mAdapter.submitList(mViewModel.currentRecordList)
            updateLoadMoreState(
                hasData = mViewModel.currentRecordList.isNotEmpty(),
                canLoadMore = mViewModel.currentPageInfo?.hasMore == true,
            )
        }
    }

    /**
     * 页面离开前收敛播放状态，避免其他页面打开后音频仍在播放。
     */
    override fun onPause() {
        super.onPause()
        pauseRecordPlayback()
    }

    /**
     * 释放播放器引用，避免 Activity 销毁后的状态回调残留。
     */
    override fun onDestroy() {
        // Cancels the send job before the popup goes, so no coroutine continues to show toasts or
        // start activities. The listeners are removed before release, so player callbacks no
        // longer reach this activity's views.
        cancelVoiceSendPrepareJob()
        dismissSendSettingPopup()
        mAudioPlayer.setOnStateChangedListener(null)
        mAudioPlayer.setProgressListener(null)
        mAudioPlayer.release()
        super.onDestroy()
    }

    /**
     * 绑定顶部返回、编辑入口和底部编辑操作。
     */
    private fun setupClickListeners() {
        // Registered with this activity as the lifecycle owner, so the callback is removed
        // together with the activity.
        onBackPressedDispatcher.addCallback(this, mBackPressedCallback)
        // The title-bar back arrow follows the same rule as system back: in edit mode it only
        // leaves edit mode.
        mBinding.myVoiceTitleBar.setLeftImageViewOnClickListener {
            if (mAdapter.editMode) {
                setMyVoiceEditMode(enabled = false, clearSelection = true)
            } else {
                finish()
            }
        }
        mBinding.myVoiceTitleBar.setShowRightTextView(true)
        mBinding.myVoiceTitleBar.setRightTextViewOnClickListener {
            onEditActionClick()
        }
        mBinding.myVoiceEditCancelTv.setOnClickListener {
            setMyVoiceEditMode(enabled = false, clearSelection = true)
        }
        mBinding.myVoiceEditDeleteTv.setOnClickListener {
            onDeleteSelectedRecordsClick()
        }
    }

    /**
     * 处理顶部“编辑 / 取消”文本点击。
     */
    private fun onEditActionClick() {
        // The right-hand title text toggles between "edit" and "cancel". Edit mode cannot be
        // entered with an empty list; a toast is shown instead.
        val wasEditMode = mAdapter.editMode
        if (wasEditMode) {
            setMyVoiceEditMode(enabled = false, clearSelection = true)
            return
        }
        if (mAdapter.items.isEmpty()) {
            Toaster.show(EMPTY_RECORD_EDIT_MESSAGE)
            return
        }
        setMyVoiceEditMode(enabled = true, clearSelection = true)
    }

    /**
     * 初始化变声列表、分页加载和点击事件。
     */
    private fun setupRecordList() {
        // With no item animator, the frequent per-row updates for progress and selection redraw in
        // place without change animations.
        mBinding.myVoiceRecordRv.itemAnimator = null
        // Adds the 15 dp spacing only once, even if this setup runs again on the same
        // RecyclerView.
        if (mBinding.myVoiceRecordRv.itemDecorationCount == 0) {
            val recordListSpacing = 15.dp
            mBinding.myVoiceRecordRv.addItemDecoration(
                LinearItemDecoration.createSpacingOnly(recordListSpacing),
            )
        }
        // The RecyclerView gets the helper's combined adapter, which is the record adapter plus
        // the footer, not mAdapter itself. Automatic load-more starts off and the footer starts
        // empty; updateLoadMoreState turns them on after the first successful page.
        mAdapterHelper = QuickAdapterHelper.Builder(mAdapter)
            .setTrailingLoadStateAdapter(createLoadMoreAdapter())
            .build()
        mAdapterHelper.trailingLoadStateAdapter?.isAutoLoadMore = false
        mAdapterHelper.trailingLoadStateAdapter?.preloadSize = LOAD_MORE_PRELOAD_SIZE
        mAdapterHelper.trailingLoadState = LoadState.None
        mBinding.myVoiceRecordRv.adapter = mAdapterHelper.adapter

        // The row, wave panel, play icon and time label all lead to handleRecordClick. The item is
        // looked up by position each time, so a stale position that has no item is ignored.
        mAdapter.addOnItemChildClickListener(R.id.myVoiceRecordRoot) { adapter, _, position ->
            val item = adapter.getItem(position) ?: return@addOnItemChildClickListener
            handleRecordClick(item)
        }
        mAdapter.addOnItemChildClickListener(R.id.myVoiceWavePanel) { adapter, _, position ->
            val item = adapter.getItem(position) ?: return@addOnItemChildClickListener
            handleRecordClick(item)
        }
        mAdapter.addOnItemChildClickListener(R.id.myVoicePlayIv) { adapter, _, position ->
            val item = adapter.getItem(position) ?: return@addOnItemChildClickListener
            handleRecordClick(item)
        }
        mAdapter.addOnItemChildClickListener(R.id.myVoicePlayTimeTv) { adapter, _, position ->
            val item = adapter.getItem(position) ?: return@addOnItemChildClickListener
            handleRecordClick(item)
        }
        mAdapter.addOnItemChildClickListener(R.id.myVoiceSendTv) { adapter, _, position ->
            if (mAdapter.editMode) return@addOnItemChildClickListener
            val item = adapter.getItem(position) ?: return@addOnItemChildClickListener
            reportVoiceAppEvent("mi_voice_app_myVoiceSend_click")
            showVoiceSendSettingPopup(item)
        }

        // The empty view is disabled at first, so an empty adapter does not show the "no records"
        // text before the first response arrives.
        mAdapter.setStateViewLayout(this, R.layout.mxy_empty_view)
        mAdapter.stateView?.findViewById<TextView>(R.id.emptyTv)?.text = "还没有变声记录哦～"
        setMyVoiceEmptyStateEnabled(enabled = false)
    }

    /**
     * 下拉刷新重新拉取第一页，分页由 trailingLoadStateAdapter 自己承接。
     */
    private fun setupRefreshLayout() {
        // The refresh layout only handles pull-down. Loading further pages is left to the trailing
        // footer adapter.
        mBinding.myVoiceRefreshLayout.setEnableLoadMore(false)
        mBinding.myVoiceRefreshLayout.setOnRefreshListener {
            requestFirstPage(isRefresh = true)
        }
    }

    /**
     * 绑定列表内置播放器的状态和进度回调。
     */
    private fun setupAudioPlayer() {
        mAudioPlayer.setOnStateChangedListener(object : AudioPlayer.OnStateChangedListener {
            override fun onStateChanged(state: AudioPlayer.PlaybackState) {
                renderRecordPlaybackState(state)
            }
        })
        // Progress ticks always mark the current row as playing, not paused, and store the
        // position the player reports.
        mAudioPlayer.setProgressListener(object : AudioPlayer.ProgressListener {
            override fun onProgress(currentPositionMs: Int, durationMs: Int) {
                updateRecordPlaybackState(
                    record = getCurrentPlaybackRecord(),
                    playing = true,
                    paused = false,
                    progressMs = currentPositionMs,
                )
            }
        })
    }

    /**
     * 监听我的变声页面状态，驱动空态、刷新和列表提交。
     */
    private fun observeMyVoiceUiState() {
        mViewModel.myVoiceUiStateLD.observe(this) { state ->
            when (state) {
                is UiState.Initial -> {
                    resetLoadMoreState()
                }

                is UiState.Loading -> {
                    // The full-screen loading dialog appears only when the list is empty. With
                    // rows already shown, the refresh spinner or the footer shows the progress.
                    if (state.isShowLoading && mAdapter.items.isEmpty()) {
                        showLoading()
                    }
                    // Load-more keeps its footer in the loading state. Any other load type resets
                    // the footer, so a stale "end" or error footer does not stay visible during a
                    // refresh.
                    if (state.type != LoadType.LOAD_MORE) {
                        resetLoadMoreState()
                    }
                }

                is UiState.Success -> {
                    // After a success the empty view is allowed again, so an empty result now
                    // shows the "no records" text.
                    mAdapter.submitList(state.data)
                    setMyVoiceEmptyStateEnabled(enabled = true)
                    finishRefresh(success = true)
                    dismissLoading()
                    updateLoadMoreState(
                        hasData = state.data.isNotEmpty(),
                        canLoadMore = state.canLoadMore,
                    )
                    // Runs after the new list is submitted, so the footer adapter can judge from
                    // the current list whether it fills the screen and turn load-more off if it
                    // does not.
                    mAdapterHelper.trailingLoadStateAdapter?.checkDisableLoadMoreIfNotFullPage()
                }

                is UiState.Error -> {
                    finishRefresh(success = false)
                    dismissLoading()
                    setMyVoiceEmptyStateEnabled(enabled = true)
                    // Only a failed load-more shows an error footer with retry. A failed first
                    // page or refresh clears the footer, and the enabled empty view takes over if
                    // there are no rows.
                    mAdapterHelper.trailingLoadState =
                        if (mViewModel.lastLoadType == LoadType.LOAD_MORE) {
                            LoadState.Error(state.errorThrowable)
                        } else {
                            LoadState.None
                        }
                }
            }
        }
    }

    /**
     * 监听 Toast 事件。
     */
    private fun observeToastEvents() {
        mViewModel.showToastLD.observe(this) { message ->
            toast(message)
        }
    }

    /**
     * 监听删除状态与删除成功结果。
     */
    private fun observeDeleteEvents() {
        // The loading dialog follows the ViewModel's delete-in-progress flag for the whole
        // request.
        mViewModel.deleteLoadingLD.observe(this) { loading ->
            if (loading) {
                showLoading()
            } else {
                dismissLoading()
            }
        }
        mViewModel.deleteSuccessLD.observe(this) { ids ->
            logMyVoice("删除变声成功: ids=$ids")
            // After a successful delete the screen leaves edit mode and clears the selection,
            // whatever the delete result holds for the list itself.
            setMyVoiceEditMode(enabled = false, clearSelection = true)
        }
    }

    /**
     * 发起第一页请求，请求发出后退出编辑态并停止试听。
     */
    private fun requestFirstPage(isRefresh: Boolean) {
        val loadType = if (isRefresh) LoadType.REFRESH else LoadType.DEFAULT
        // The side effects run only when the ViewModel accepts the request. When it declines a
        // pull-to-refresh, the spinner is stopped, because no UiState will arrive to stop it.
        if (mViewModel.fetchMyVoiceRecords(loadType = loadType)) {
            setMyVoiceEditMode(enabled = false, clearSelection = true)
            stopRecordPlayback()
            // Hides the empty view while the request is in flight, so "no records" does not flash
            // before the data arrives.
            setMyVoiceEmptyStateEnabled(enabled = false)
        } else if (isRefresh) {
            finishRefresh(success = false)
        }
    }

    /**
     * 发起下一页加载。
     */
    private fun requestMorePage() {
        // The Boolean result is not used here. isAllowLoading already blocks this call during a
        // refresh or another load.
        mViewModel.fetchMyVoiceRecords(LoadType.LOAD_MORE)
    }

    /**
     * 统一处理列表点击，编辑态切换勾选，非编辑态切换播放。
     */
    private fun handleRecordClick(record: MyVoiceRecord) {
        if (mAdapter.editMode) {
            toggleEditSelection(record)
        } else {
            toggleRecordPlayback(record)
        }
    }

    /**
     * 统一切换编辑模式文案和底部操作区显隐。
     */
    private fun setMyVoiceEditMode(enabled: Boolean, clearSelection: Boolean) {
        // Returns early only when the mode would not change and no clearing was asked for.
        // Entering edit mode stops any preview first.
        val modeChanged = mAdapter.editMode != enabled
        if (!modeChanged && !clearSelection) return
        if (enabled) stopRecordPlayback()
        // stopRecordPlayback does not touch editMode, so this holds the same value as modeChanged.
        // Selections are cleared with a range notification only when the mode stays the same; when
        // it flips, no separate notification is sent before setEditModeEnabled runs.
        val shouldRefreshRecordState = mAdapter.editMode != enabled
        if (clearSelection) {
            clearEditSelections(notifyChanged = !shouldRefreshRecordState)
        }
        mBinding.myVoiceTitleBar.setRightTextViewText(if (enabled) "取消" else "编辑")
        mBinding.myVoiceSaveTipTv.visibility = if (enabled) View.GONE else View.VISIBLE
        mBinding.myVoiceEditActionContainer.visibility = if (enabled) View.VISIBLE else View.GONE
        // Pull-to-refresh is disabled in edit mode, so a refresh cannot replace the list while
        // rows are selected.
        mBinding.myVoiceRefreshLayout.setEnableRefresh(!enabled)
        mAdapter.setEditModeEnabled(enabled)
        logMyVoice("切换编辑模式: enabled=$enabled")
    }

    /**
     * 编辑态下切换当前录音的勾选状态。
     */
    private fun toggleEditSelection(record: MyVoiceRecord) {
        // Changes the record object inside the adapter list in place and redraws only its row,
        // looked up by id.
        record.isSelectedInMyVoiceEdit = !record.isSelectedInMyVoiceEdit
        mAdapter.notifyPlaybackStateChanged(record.id)
        logMyVoice("切换编辑勾选: recordId=${record.id}, selected=${record.isSelectedInMyVoiceEdit}")
    }

    /**
     * 清空当前列表中的所有编辑勾选状态。
     */
    private fun clearEditSelections(notifyChanged: Boolean = true) {
        // Clears the flag on every loaded item, including rows that are scrolled off screen.
        mAdapter.items.forEach { item ->
            item.isSelectedInMyVoiceEdit = false
        }
        if (notifyChanged) mAdapter.notifyRecordStateRangeChanged()
    }

    /**
     * 读取当前勾选录音 id 并发起批量删除。
     */
    private fun onDeleteSelectedRecordsClick() {
        // Records whose id is null are dropped. For example, three selected rows where one has no
        // id give two ids. If nothing remains, the request is not sent.
        val ids = mAdapter.items
            .filter { it.isSelectedInMyVoiceEdit }
            .mapNotNull { it.id }
        if (ids.isEmpty()) {
            Toaster.show("请选择要删除的变声")
            return
        }
        stopRecordPlayback()
        reportVoiceAppEvent("mi_voice_app_myVoiceDelate_click")
        logMyVoice("点击删除已选变声: ids=$ids")
        // A false result is taken as a delete already running, so the user is asked to wait
        // instead of sending a second request.
        if (!mViewModel.deleteMyVoiceRecords(ids)) {
            Toaster.show("正在删除，请稍候")
        }
    }

    /**
     * 创建到底自动加载更多适配器，重试和自动加载复用同一请求。
     */
    private fun createLoadMoreAdapter(): CustomLoadMoreAdapter {
        return CustomLoadMoreAdapter().apply {
            setOnLoadMoreListener(object : TrailingLoadStateAdapter.OnTrailingListener {
                override fun onFailRetry() {
                    requestMorePage()
                }

                override fun onLoad() {
                    requestMorePage()
                }

                // Blocks the footer from requesting a page while the spinner is refreshing or the
                // UiState is already Loading, so page requests never overlap with each other.
                override fun isAllowLoading(): Boolean {
                    return !mBinding.myVoiceRefreshLayout.isRefreshing &&
                        mViewModel.myVoiceUiStateLD.value?.isLoading != true
                }
            })
        }
    }

    /**
     * 点击切换当前录音播放、暂停、继续或切换新录音。
     */
    private fun toggleRecordPlayback(record: MyVoiceRecord) {
        // A null or blank URL stops here with a toast, before the player is touched.
        val voiceUrl = record.fileUrl.orEmpty()
        if (voiceUrl.isBlank()) {
            Toaster.show("音频地址为空")
            return
        }
        val currentPlayingRecord = getCurrentPlaybackRecord()
        // Same row as the one in use: a click pauses or resumes it, a click while it is preparing
        // stops it, and in any other state it plays again from the start. A different row stops
        // the current preview first, which clears that row's flags, and then plays the new one.
        if (currentPlayingRecord?.id == record.id) {
            when (mAudioPlayer.getState()) {
                AudioPlayer.PlaybackState.PLAYING -> mAudioPlayer.pause()
                AudioPlayer.PlaybackState.PAUSED -> mAudioPlayer.resume()
                AudioPlayer.PlaybackState.PREPARING -> stopRecordPlayback()
                else -> playRecord(record, voiceUrl)
            }
            return
        }
        stopRecordPlayback()
        playRecord(record, voiceUrl)
    }

    /**
     * 开始播放指定录音，并先同步当前条目的播放态。
     */
    private fun playRecord(record: MyVoiceRecord, voiceUrl: String) {
        // Before the player starts, the new row is marked as playing at position 0. The previous
        // row's id is passed on so its row is redrawn as well.
        val previousPlayingRecord = getCurrentPlaybackRecord()
        updateRecordPlaybackState(
            record = record,
            playing = true,
            paused = false,
            progressMs = 0,
            extraNotifyRecordId = previousPlayingRecord?.id,
        )
        // Set after the flags are updated and before play(), because play() may report IDLE while
        // it resets, and that IDLE must not clear the row that was just marked.
        mIgnoreNextIdleForNewPlayback = true
        mAudioPlayer.play(applicationContext, voiceUrl, false)
    }

    /**
     * 根据录音播放器状态同步列表条目的播放 UI。
     */
    private fun renderRecordPlaybackState(state: AudioPlayer.PlaybackState) {
        // Every callback targets whichever item carries a playing or paused flag. PLAYING and
        // PREPARING both show as playing, so the row switches at once, before the audio can be
        // heard.
        when (state) {
            AudioPlayer.PlaybackState.PLAYING,
            AudioPlayer.PlaybackState.PREPARING -> {
                mIgnoreNextIdleForNewPlayback = false
                updateRecordPlaybackState(
                    record = getCurrentPlaybackRecord(),
                    playing = true,
                    paused = false,
                    progressMs = mAudioPlayer.getCurrentPosition(),
                )
            }

            AudioPlayer.PlaybackState.PAUSED -> {
                mIgnoreNextIdleForNewPlayback = false
                updateRecordPlaybackState(
                    record = getCurrentPlaybackRecord(),
                    playing = false,
                    paused = true,
                    progressMs = mAudioPlayer.getCurrentPosition(),
                )
            }

            AudioPlayer.PlaybackState.IDLE -> {
                // Skips the reset only for the IDLE that comes while a new track is starting. An
                // IDLE at any other time clears the current row.
                if (mIgnoreNextIdleForNewPlayback) {
                    logMyVoice("忽略切换新音频时播放器内部 reset 产生的 IDLE 状态")
                    return
                }
                resetRecordPlaybackState(getCurrentPlaybackRecord())
            }

            // End of playback, whether stopped, finished or failed, returns the current row to its
            // idle look with progress 0.
            AudioPlayer.PlaybackState.STOPPED,
            AudioPlayer.PlaybackState.COMPLETED,
            AudioPlayer.PlaybackState.ERROR -> {
                mIgnoreNextIdleForNewPlayback = false
                resetRecordPlaybackState(getCurrentPlaybackRecord())
            }
        }
    }

    /**
     * 页面退后台时暂停播放，避免切页面后后台继续播放。
     */
    private fun pauseRecordPlayback() {
        // A track that is still preparing is stopped, not paused, because there is nothing to
        // resume yet. Every other state is left alone.
        when (mAudioPlayer.getState()) {
            AudioPlayer.PlaybackState.PLAYING -> mAudioPlayer.pause()
            AudioPlayer.PlaybackState.PREPARING -> stopRecordPlayback()
            else -> Unit
        }
    }

    /**
     * 停止试听播放，并重置当前播放项的列表态。
     */
    private fun stopRecordPlayback() {
        // The row is looked up before stop(), because stop() may fire a state callback that clears
        // the flags, and then the row to reset would no longer be found. The flag is cleared last,
        // so later IDLE callbacks are acted on again.
        val currentPlayingRecord = getCurrentPlaybackRecord()
        mAudioPlayer.stop()
        resetRecordPlaybackState(currentPlayingRecord)
        mIgnoreNextIdleForNewPlayback = false
    }

    /**
     * 查找当前仍处于播放或暂停状态的录音。
     */
    private fun getCurrentPlaybackRecord(): MyVoiceRecord? {
        // Takes the first item with either flag set. The play paths reset the previous row before
        // marking a new one, so at most one row is expected to match.
        return mAdapter.items.firstOrNull { item ->
            item.isPreviewPlayingInMyVoice || item.isPreviewPausedInMyVoice
        }
    }

    /**
     * 刷新指定录音的播放状态和进度，并通知列表更新。
     */
    private fun updateRecordPlaybackState(
        record: MyVoiceRecord?,
        playing: Boolean,
        paused: Boolean,
        progressMs: Int,
        extraNotifyRecordId: Int? = null,
    ) {
        // A null record is a no-op. This covers player callbacks that arrive when no row is
        // flagged.
        if (record == null) return
        record.isPreviewPlayingInMyVoice = playing
        record.isPreviewPausedInMyVoice = paused
        // The stored progress is never negative and is 0 unless the row is playing or paused.
        // Example: playing with -1 ms stores 0, and stopped at 4200 ms stores 0.
        record.previewProgressMsInMyVoice = if (playing || paused) maxOf(progressMs, 0) else 0
        // Redraws the target row and, if given, a second row by id. playRecord uses this to
        // refresh the row that was previously active.
        mAdapter.notifyPlaybackStateChanged(extraNotifyRecordId, record.id)
    }

    /**
     * 重置指定录音的播放状态和进度。
     */
    private fun resetRecordPlaybackState(record: MyVoiceRecord?) {
        updateRecordPlaybackState(
            record = record,
            playing = false,
            paused = false,
            progressMs = 0,
        )
    }

    /**
     * 点击发送后弹出正式发送设置弹窗，包含延迟选择和发送目标选择。
     */
    private fun showVoiceSendSettingPopup(record: MyVoiceRecord) {
        val voiceUrl = record.fileUrl.orEmpty()
        if (voiceUrl.isBlank()) {
            Toaster.show("音频地址为空")
            return
        }
        // The popup is not built once the activity is finishing or destroyed. The preview is
        // stopped before the send audio is preloaded.
        if (!canShowVoicePopup()) return
        stopRecordPlayback()
        VoiceSendAudioPlayer.preload(applicationContext, voiceUrl)
        val defaultDelaySeconds = getNormalizedVoiceSendDelaySeconds()
        logMyVoice("展示发送设置弹窗: defaultDelay=${defaultDelaySeconds}s, voiceUrlHash=${voiceUrl.hashCode()}")
        // Declared lateinit so that onDismiss, which is created inside the builder, can compare
        // the field with this exact popup. A newer popup stored in the field is not cleared by an
        // older one's dismiss.
        lateinit var sendSettingPopup: VoiceSendSettingPopup
        sendSettingPopup = XPopup.Builder(this@MyVoiceActivity)
            .dismissOnBackPressed(true)
            .dismissOnTouchOutside(false)
            .isDestroyOnDismiss(true)
            .navigationBarColor(POPUP_NAVIGATION_BAR_COLOR.toColorInt())
            .asCustom(
                VoiceSendSettingPopup(
                    context = this@MyVoiceActivity,
                    initialDelaySeconds = defaultDelaySeconds,
                    onDelaySelected = { delaySeconds ->
                        SpUtils.putInt("delay_seconds", delaySeconds)
                        reportVoiceAppEvent(
                            "mi_voice_app_changeTime_click",
                            ExtraParams(changeTime = delaySeconds.toString()),
                        )
                    },
                    onSendClick = { target, delaySeconds ->
                        val voiceCountdownAudioEnabled = AppSettingHelper.isVoiceCountdownAudioEnabled()
                        startVoiceSendFlow(
                            voiceUrl = voiceUrl,
                            buryingType = getRecordBuryingType(record),
                            target = target,
                            delaySeconds = delaySeconds,
                            voiceCountdownAudioEnabled = voiceCountdownAudioEnabled,
                        )
                    },
                    onTutorialClick = {
                        reportVoiceAppEvent(
                            "mi_voice_app_help_click",
                            ExtraParams(buryingType = getRecordBuryingType(record)),
                        )
                        openVoiceGuidePage()
                    },
                    onCloseClick = {
                        if (mSendSettingPopup === sendSettingPopup) {
                            // Dismissing the popup also cancels any send preparation and stops the
                            // preview, so closing it leaves no work running.
                            mSendSettingPopup = null
                        }
                        cancelVoiceSendPrepareJob()
                        stopRecordPlayback()
                    },
                ),
            ) as VoiceSendSettingPopup
        // Stored before show() so that startVoiceSendFlow can switch the popup's preparing state
        // during the send.
        mSendSettingPopup = sendSettingPopup
        sendSettingPopup.show()
    }

    /**
     * 打开发送教程页面。
     */
    private fun openVoiceGuidePage() {
        WebH5Activity.startVoiceGuideActivity(this)
    }

    /**
     * 发送设置弹窗点击开始发送后，按目标类型执行发送流程。
     */
    private fun startVoiceSendFlow(
        voiceUrl: String,
        buryingType: String,
        target: VoiceSendTarget,
        delaySeconds: Int,
        voiceCountdownAudioEnabled: Boolean,
    ) {
        // Normalizing here protects the service from a delay outside the allowed set, and also
        // writes the default back to storage.
        val normalizedDelaySeconds = normalizeVoiceSendDelaySeconds(delaySeconds)
        logMyVoice(
            "点击去发送: target=${target.title}, delay=${normalizedDelaySeconds}s, " +
                "voiceCountdownAudioEnabled=$voiceCountdownAudioEnabled, voiceUrlHash=${voiceUrl.hashCode()}",
        )
        reportVoiceAppEvent(
            "mi_voice_app_changeSend_click",
            ExtraParams(
                buryingType = buryingType,
                changeTime = normalizedDelaySeconds.toString(),
                voiceSend = getVoiceSendTargetBuryingName(target),
            ),
        )
        // Preview is stopped and the target app is checked before the job starts. A missing app
        // shows a toast and no audio is prepared.
        stopRecordPlayback()
        if (!canPrepareVoiceSendTarget(target)) return
        // A second click during preparation is only logged, so the service is not started twice.
        if (mVoiceSendPrepareJob?.isActive == true) {
            logMyVoice("发送流程执行中，忽略重复点击: target=${target.title}")
            return
        }
        mSendSettingPopup?.setSendPreparing(true)
        // The steps run in order: wait for playable audio (2500 ms limit), start the playback
        // service with the prepared source and wait until it is ready (2000 ms limit), then open
        // the target. A failure at any step shows the same toast and stops the flow. The target is
        // opened only after the service is ready.
        mVoiceSendPrepareJob = lifecycleScope.launch {
            try {
                VoiceSendAudioPlayer.awaitPlayableAudio(
                    context = applicationContext,
                    voiceUrl = voiceUrl,
                    timeoutMs = VOICE_SEND_AUDIO_PREPARE_WAIT_MS,
                ).onSuccess { playableAudioSource ->
                    logMyVoice(
                        "发送目标校验通过且音频已准备，等待前台服务播放器准备: target=${target.title}, " +
                            "delay=${normalizedDelaySeconds}s, voiceCountdownAudioEnabled=$voiceCountdownAudioEnabled, " +
                            "playableHash=${playableAudioSource.hashCode()}",
                    )
                    VoiceSendAudioPlayer.startPlaybackServiceAndAwaitReady(
                        context = applicationContext,
                        voiceUrl = playableAudioSource,
                        delaySeconds = normalizedDelaySeconds,
                        timeoutMs = VOICE_SEND_SERVICE_READY_WAIT_MS,
                        countdownAudioEnabled = voiceCountdownAudioEnabled,
                    ).onSuccess { sessionId ->
                        logMyVoice(
                            "发送播放服务已准备完成，执行目标跳转: target=${target.title}, delay=${normalizedDelaySeconds}s",
                        )
                        // If the target cannot be opened after the service is ready, the session
                        // started for this send is stopped, so the delayed playback does not run
                        // without the target app.
                        if (!openVoiceSendTarget(target)) {
                            logMyVoice("发送目标打开失败，取消本次前台服务延迟播放: target=${target.title}")
                            VoiceSendAudioPlayer.stop(applicationContext, sessionId)
                        }
                    }.onFailure { throwable ->
                        logMyVoice("发送播放服务准备失败，中断跳转: error=${throwable.message}")
                        Toaster.show(VOICE_SEND_AUDIO_PREPARE_FAILED_TOAST)
                    }
                }.onFailure { throwable ->
                    logMyVoice("发送音频准备失败，中断发送流程: error=${throwable.message}, voiceUrlHash=${voiceUrl.hashCode()}")
                    Toaster.show(VOICE_SEND_AUDIO_PREPARE_FAILED_TOAST)
                }
            } finally {
                // Runs on success, failure or cancellation. The job field is cleared only if it
                // still holds this coroutine's job, because cancelVoiceSendPrepareJob may already
                // have cleared it.
                mSendSettingPopup?.setSendPreparing(false)
                coroutineContext[Job]?.takeIf { job -> mVoiceSendPrepareJob === job }?.let {
                    mVoiceSendPrepareJob = null
                }
            }
        }
    }

    /**
     * 预检查发送目标是否可打开，有包名的目标需要已安装对应应用。
     */
    private fun canPrepareVoiceSendTarget(target: VoiceSendTarget): Boolean {
        // A target without a package name, such as the home screen, is always allowed.
        val packageName = target.packageName ?: return true
        if (getVoiceSendLaunchIntent(packageName) != null) return true
        logMyVoice("发送目标不可用，未安装应用: target=${target.title}, packageName=$packageName")
        Toaster.show("请先安装${target.title}")
        return false
    }

    /**
     * 打开发送目标，有包名的目标按包名启动，没有包名时回到桌面。
     */
    private fun openVoiceSendTarget(target: VoiceSendTarget): Boolean {
        // The installed app is checked again at open time, because it may have changed during
        // preparation. Errors from startActivity become a false result plus a toast instead of an
        // exception.
        val packageName = target.packageName
        if (packageName == null) {
            logMyVoice("发送目标为其他 APP，返回桌面")
            return backToLauncher()
        }
        val intent = getVoiceSendLaunchIntent(packageName)
        if (intent == null) {
            Toaster.show("请先安装${target.title}")
            return false
        }
        return runCatching {
            startActivity(intent)
            logMyVoice("打开第三方发送目标成功: target=${target.title}, packageName=$packageName")
        }.onFailure { throwable ->
            logMyVoice("打开第三方发送目标异常: target=${target.title}, packageName=$packageName, error=${throwable.message}")
            Toaster.show("打开${target.title}失败")
        }.isSuccess
    }

    /**
     * 构建第三方应用启动 Intent。
     */
    private fun getVoiceSendLaunchIntent(packageName: String): Intent? {
        // getLaunchIntentForPackage returns null when the package has no launchable activity.
        // NEW_TASK makes the app open in its own task, not on top of this one.
        return packageManager.getLaunchIntentForPackage(packageName)?.apply {
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
    }

    /**
     * 发送到桌面或其他 APP 时返回 launcher。
     */
    private fun backToLauncher(): Boolean {
        // ACTION_MAIN with CATEGORY_HOME opens the home screen. The result is true only if
        // startActivity did not throw.
        val intent = Intent(Intent.ACTION_MAIN).apply {
            addCategory(Intent.CATEGORY_HOME)
            flags = Intent.FLAG_ACTIVITY_NEW_TASK
        }
        return runCatching {
            startActivity(intent)
            logMyVoice("返回桌面成功")
        }.onFailure { throwable ->
            logMyVoice("返回桌面异常: error=${throwable.message}")
            Toaster.show("返回桌面失败")
        }.isSuccess
    }

    /**
     * 读取并归一化发送计时延迟，避免旧值或异常值进入弹窗和服务。
     */
    private fun getNormalizedVoiceSendDelaySeconds(): Int {
        // A missing stored value falls back to 3 seconds before it is checked against the allowed
        // set.
        val storedDelaySeconds = SpUtils.getInt("delay_seconds", DEFAULT_VOICE_SEND_DELAY_SECONDS)
            ?: DEFAULT_VOICE_SEND_DELAY_SECONDS
        return normalizeVoiceSendDelaySeconds(storedDelaySeconds)
    }

    /**
     * 校验发送计时延迟是否属于支持列表，异常值统一回落到默认 3 秒。
     */
    private fun normalizeVoiceSendDelaySeconds(delaySeconds: Int): Int {
        // Example: a stored 4 is not in {0, 2, 3, 5, 10}, so 3 is written back and returned. 0 is
        // valid and is kept.
        return if (delaySeconds in VOICE_SEND_DELAY_SECONDS) {
            delaySeconds
        } else {
            SpUtils.putInt("delay_seconds", DEFAULT_VOICE_SEND_DELAY_SECONDS)
            DEFAULT_VOICE_SEND_DELAY_SECONDS
        }
    }

    /**
     * 按统一 tag 输出我的变声日志。
     */
    private fun logMyVoice(message: String) {
        Logger.t(MY_VOICE_LOG_TAG).d(message)
    }

    /**
     * 上报我的变声 app 侧埋点。
     */
    private fun reportVoiceAppEvent(eventName: String, extraParams: ExtraParams? = null) {
        EventReporter.reportEvent(eventName, extraParams)
    }

    /**
     * 语音变声埋点需要区分语音录音和文字录入来源。
     */
    private fun getRecordBuryingType(record: MyVoiceRecord): String {
        return if (record.type == VOICE_RECORD_TYPE_RECORD) {
            VOICE_BURYING_TYPE_RECORD
        } else {
            VOICE_BURYING_TYPE_TEXT
        }
    }

    /**
     * 其他 APP 目标的埋点名统一记为桌面，其余使用目标 title。
     */
    private fun getVoiceSendTargetBuryingName(target: VoiceSendTarget): String {
        // Only VoiceSendTarget.OTHER is reported under the desktop name. Every other target is
        // reported under its own title.
        return if (target == VoiceSendTarget.OTHER) VOICE_SEND_TARGET_DESKTOP else target.title
    }

    /**
     * Lifecycle 安全的弹窗展示守卫，页面已结束或已销毁时不弹 XPopup。
     */
    private fun canShowVoicePopup(): Boolean {
        return !isFinishing && !isDestroyed
    }

    /**
     * 退出页面时显式关闭发送弹窗，避免 XPopup 内部上下文在 Activity 销毁后继续持有。
     */
    private fun dismissSendSettingPopup() {
        // The field is cleared before dismiss(), so the popup's onDismiss identity check finds
        // nothing left to clear. dismiss() is only called while the popup is showing.
        val popup = mSendSettingPopup
        mSendSettingPopup = null
        if (popup != null && popup.isShow) {
            popup.dismiss()
        }
    }

    /**
     * 页面退出或用户取消时停止准备中的发送流程，避免异步回调继续弹 Toast 或启动 Activity。
     */
    private fun cancelVoiceSendPrepareJob() {
        // The job is cancelled whether or not it is still active, and the field is cleared at
        // once, so the coroutine's finally block will not clear a newer job. The popup's preparing
        // state is reset here as well, in case the finally block has not run yet.
        val prepareJob = mVoiceSendPrepareJob
        if (prepareJob?.isActive == true) {
            logMyVoice("取消准备中的发送流程")
        }
        prepareJob?.cancel()
        mVoiceSendPrepareJob = null
        mSendSettingPopup?.setSendPreparing(false)
    }

    /**
     * 仅在刷新中时结束刷新转圈。
     */
    private fun finishRefresh(success: Boolean) {
        // Touches the spinner only during a pull-to-refresh, so first-page and load-more results
        // leave it alone.
        if (mBinding.myVoiceRefreshLayout.isRefreshing) {
            mBinding.myVoiceRefreshLayout.finishRefresh(success)
        }
    }

    /**
     * 统一控制 stateView 展示节奏，避免请求进行中错误显示“还没有变声记录哦～”。
     */
    private fun setMyVoiceEmptyStateEnabled(enabled: Boolean) {
        // Turned off whenever a request starts and back on after success or error. The empty view
        // therefore only appears for a list that is truly empty.
        mAdapter.isStateViewEnable = enabled
    }

    /**
     * 重置分页底部状态，关闭自动加载并清空底部加载状态。
     */
    private fun resetLoadMoreState() {
        // Used for Initial and for non-load-more Loading states. It turns off automatic loading
        // and hides the footer until the next success.
        mAdapterHelper.trailingLoadStateAdapter?.isAutoLoadMore = false
        mAdapterHelper.trailingLoadState = LoadState.None
    }

    /**
     * 按是否有数据和是否可加载更多更新分页底部状态。
     */
    private fun updateLoadMoreState(hasData: Boolean, canLoadMore: Boolean) {
        // Automatic loading follows canLoadMore. With data and more pages the footer is
        // NotLoading(false); with data and no more pages it is NotLoading(true), the end marker;
        // with no data the footer is None and shows nothing.
        mAdapterHelper.trailingLoadStateAdapter?.isAutoLoadMore = canLoadMore
        mAdapterHelper.trailingLoadState =
            if (hasData) LoadState.NotLoading(!canLoadMore) else LoadState.None
    }
}
