/*
 * Shows a paged list of system messages with pull-to-refresh and a trailing load-more footer, all
 * driven by the view model's message UI state. The state observer is the only place that turns a
 * load result into adapter, refresh-header and footer changes. Success submits the whole list and
 * recomputes the footer. Error ends the refresh and shows a retry footer only when the failed
 * request was a load-more. initRequestData reuses the view model's cached list when it has one,
 * and otherwise asks for the first page.
 */
package com.valrorel.mxy.ui.activity.message

import android.content.Context
import android.content.Intent
import android.widget.TextView
import androidx.activity.viewModels
import com.drasalio.android.base.ktx.dp
import com.drasalio.android.base.utils.toast
import com.drasalio.android.common.ui.state.LoadType
import com.drasalio.android.common.ui.state.UiState
import com.drasalio.android.common.ui.state.canLoadMore
import com.drasalio.android.common.ui.state.errorThrowable
import com.drasalio.android.common.ui.state.isLoading
import com.chad.library.adapter4.QuickAdapterHelper
import com.chad.library.adapter4.loadState.LoadState
import com.chad.library.adapter4.loadState.trailing.TrailingLoadStateAdapter
import com.valrorel.mxy.R
import com.valrorel.mxy.adapter.CustomLoadMoreAdapter
import com.valrorel.mxy.adapter.SystemMessageAdapter
import com.valrorel.mxy.databinding.ActivitySystemMessageBinding
import com.valrorel.mxy.widget.decoration.LinearItemDecoration
import com.gyf.immersionbar.ImmersionBar
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class SystemMessageActivity :
    Hilt_SystemMessageActivity<ActivitySystemMessageBinding, SystemMessageViewModel>() {

    companion object {
        /**
         * Passed to the footer adapter as its preload size once the helper is built.
         */
        private const val LOAD_MORE_PRELOAD_SIZE = 3

        @JvmStatic
        fun launch(context: Context) {
            context.startActivity(Intent(context, SystemMessageActivity::class.java))
        }
    }

    private val mAdapter: SystemMessageAdapter by lazy { SystemMessageAdapter() }
    private lateinit var mAdapterHelper: QuickAdapterHelper
    override val mViewModel: SystemMessageViewModel by viewModels()

    override fun setStatusBar() {
        ImmersionBar.with(this, false)
            .statusBarDarkFont(true)
            .titleBarMarginTop(mBinding.commonTitleBar)
            .navigationBarDarkIcon(true)
            .navigationBarColor(R.color.color_f5f5fc)
            .init()
    }

    override fun ActivitySystemMessageBinding.initView() {
        setupClickListeners()
        setupMessageList()
        setupRefreshLayout()
    }

    override fun initObserve() {
        observeMessageUiState()
        observeToastEvents()
    }

    override fun initRequestData() {
        // The view model outlives the activity, so a list kept from an earlier instance is shown
        // again without a new request.
        if (mViewModel.getCurrentMessageList().isEmpty()) {
            // First page
            requestFirstPage(false)
        } else {
            // Use cached data
            setMessageEmptyStateEnabled(true)
            mAdapter.submitList(mViewModel.getCurrentMessageList())
            // Null page info counts as having no more pages.
            updateLoadMoreState(mViewModel.getCurrentMessageList().isNotEmpty(),
                mViewModel.getCurrentPageInfo()?.hasMore == true)
        }
    }

    private fun setupClickListeners() {
        mBinding.commonTitleBar.setLeftImageViewOnClickListener { finish() }
    }

    private fun setupMessageList() {
        mBinding.rvSystemMessage.itemAnimator = null
        // The count check keeps a second setup from stacking another spacing decoration.
        if (mBinding.rvSystemMessage.itemDecorationCount == 0) {
            mBinding.rvSystemMessage.addItemDecoration(
                LinearItemDecoration.createSpacingOnly(15.dp)
            )
        }
        mAdapterHelper = QuickAdapterHelper.Builder(mAdapter)
            .setTrailingLoadStateAdapter(createLoadMoreAdapter())
            .build()

        // Auto load-more starts off, and updateLoadMoreState turns it on only after a page reports
        // more data.
        mAdapterHelper.trailingLoadStateAdapter?.isAutoLoadMore = false
        mAdapterHelper.trailingLoadStateAdapter?.preloadSize = LOAD_MORE_PRELOAD_SIZE
        mAdapterHelper.trailingLoadState = LoadState.None

        mBinding.rvSystemMessage.adapter = mAdapterHelper.adapter
        mAdapter.setStateViewLayout(this, R.layout.mxy_empty_view)
        mAdapter.stateView?.findViewById<TextView>(R.id.emptyTv)?.text = "还没有消息哦~"
        // The empty view stays hidden until a result or error arrives, so it does not flash before
        // the first page.
        setMessageEmptyStateEnabled(false)
    }

    private fun setupRefreshLayout() {
        // The refresh layout's own load-more is off because paging is handled by the trailing
        // footer.
        mBinding.refreshLayout.setEnableLoadMore(false)
        mBinding.refreshLayout.setOnRefreshListener {
            requestFirstPage(true)
        }
    }

    private fun observeMessageUiState() {
        mViewModel.messageUiStateLD.observe(this) {
            if (it is UiState.Initial) {
                resetLoadMoreState()
            }
            if (it is UiState.Loading) {
                // The blocking spinner appears only over an empty list. A refresh over existing
                // items relies on the pull header instead.
                if (it.isShowLoading && mAdapter.items.isEmpty()) {
                    showLoading()
                }
                // Refresh and default loads clear the footer, while a load-more keeps the footer
                // in its loading state.
                if (it.type != LoadType.LOAD_MORE) {
                    resetLoadMoreState()
                }
            }
            if (it is UiState.Success) {
                mAdapter.submitList(it.data)
                setMessageEmptyStateEnabled(true)
                finishRefresh(true)
                dismissLoading()
                // For example, ten items with canLoadMore false give NotLoading(true), the
                // end-of-list footer. An empty list gives None, which hides the footer and leaves
                // the empty view showing.
                updateLoadMoreState(it.data.isNotEmpty(), it.canLoadMore)
                mAdapterHelper.trailingLoadStateAdapter?.checkDisableLoadMoreIfNotFullPage()
            }
            if (it is UiState.Error) {
                finishRefresh(false)
                dismissLoading()
                setMessageEmptyStateEnabled(true)
                // A failed load-more shows an error footer whose retry calls requestMorePage. A
                // failed first page or refresh hides the footer and keeps whatever list is already
                // shown.
                mAdapterHelper.trailingLoadState =
                    if (mViewModel.getLastLoadType() == LoadType.LOAD_MORE) {
                        LoadState.Error(it.errorThrowable)
                    } else {
                        LoadState.None
                    }
            }
        }
    }

    private fun observeToastEvents() {
        mViewModel.showToastLD.observe(this) {
            toast(it)
        }
    }

    private fun requestFirstPage(isRefresh: Boolean) {
        setMessageEmptyStateEnabled(false)
        // A user refresh is sent as REFRESH, and the initial load as DEFAULT.
        mViewModel.fetchSystemMessages(if (isRefresh) LoadType.REFRESH else LoadType.DEFAULT)
    }

    private fun requestMorePage() {
        mViewModel.fetchSystemMessages(LoadType.LOAD_MORE)
    }

    private fun createLoadMoreAdapter(): CustomLoadMoreAdapter {
        return CustomLoadMoreAdapter().apply {
            setOnLoadMoreListener(object : TrailingLoadStateAdapter.OnTrailingListener {

                override fun onFailRetry() {
                    requestMorePage()
                }

                override fun onLoad() {
                    requestMorePage()
                }

                override fun isAllowLoading(): Boolean {
                    // Loading is refused while a pull-to-refresh runs or any request is loading. A
                    // null state counts as not loading.
                    return !mBinding.refreshLayout.isRefreshing && mViewModel.messageUiStateLD.value?.isLoading != true
                }

            })
        }
    }

    private fun finishRefresh(success: Boolean) {
        // The header is finished only when it is actually refreshing, so first-page loads leave it
        // untouched.
        if (mBinding.refreshLayout.isRefreshing) {
            mBinding.refreshLayout.finishRefresh(success)
        }
    }

    private fun setMessageEmptyStateEnabled(enabled: Boolean) {
        mAdapter.isStateViewEnable = enabled
    }

    private fun resetLoadMoreState() {
        mAdapterHelper.trailingLoadStateAdapter?.isAutoLoadMore = false
        mAdapterHelper.trailingLoadState = LoadState.None
    }

    /**
     * Auto load-more follows canLoadMore. The footer is hidden for an empty list, and otherwise
     * NotLoading marks the end when no more pages remain.
     */
    private fun updateLoadMoreState(hasData: Boolean, canLoadMore: Boolean) {
        mAdapterHelper.trailingLoadStateAdapter?.isAutoLoadMore = canLoadMore
        mAdapterHelper.trailingLoadState =
            if (hasData) {
                LoadState.NotLoading(!canLoadMore)
            } else {
                LoadState.None
            }
    }
}
