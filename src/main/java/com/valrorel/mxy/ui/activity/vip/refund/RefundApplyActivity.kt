/*
 * Shows the user's refundable orders and runs a two-step refund flow: tapping an order's action
 * first asks the view model to check eligibility, and only an allowed result opens a confirm
 * dialog that submits the application. Three view-model LiveData streams (order list, check,
 * apply) are observed, and each maps Loading, Success and Error onto the list, the pull-to-refresh
 * layout or a shared status loading dialog. The id of the order being checked is held between the
 * check request and its result, and it is saved across recreation. Each dialog is built on first
 * use, reused with new content, and dismissed and destroyed in onDestroy. A successful application
 * refetches the list with REFRESH.
 */
package com.valrorel.mxy.ui.activity.vip.refund

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.widget.TextView
import androidx.activity.viewModels
import com.blankj.utilcode.util.ClipboardUtils
import com.drasalio.android.base.ktx.dp
import com.drasalio.android.base.utils.toast
import com.drasalio.android.common.ui.state.LoadType
import com.drasalio.android.common.ui.state.UiState
import com.valrorel.mxy.AppSettingHelper
import com.valrorel.mxy.R
import com.valrorel.mxy.adapter.RefundApplyAdapter
import com.valrorel.mxy.databinding.ActivityRefundApplyBinding
import com.valrorel.mxy.entity.RefundCheckResult
import com.valrorel.mxy.entity.RefundOrder
import com.valrorel.mxy.ui.pop.MxyConfirmDialogV2
import com.valrorel.mxy.ui.pop.MxyStatusLoadingDialog
import com.valrorel.mxy.ui.pop.RefundCheckFailedDialog
import com.valrorel.mxy.widget.decoration.LinearItemDecoration
import com.gyf.immersionbar.ImmersionBar
import com.lxj.xpopup.XPopup
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class RefundApplyActivity : Hilt_RefundApplyActivity<ActivityRefundApplyBinding, RefundApplyViewModel>() {

    /**
     * The four dialog fields start null and are filled the first time their show method runs, so
     * later calls reuse the same popup instead of building a new one.
     */
    private var mRefundRuleDialog: MxyConfirmDialogV2? = null
    private var mStatusLoadingDialog: MxyStatusLoadingDialog? = null
    private var mRefundCheckFailedDialog: RefundCheckFailedDialog? = null
    /**
     * Cached like the others, but its left-button listener is replaced on every show because the
     * order id it submits changes between calls.
     */
    private var mApplyRefundConfirmDialog: MxyConfirmDialogV2? = null
    override val mViewModel: RefundApplyViewModel by viewModels()
    /** 适配器 */
    private val mAdapter by lazy {
        RefundApplyAdapter()
    }
    /**
     * Set by requestRefundCheck just before the check starts and read when a check Success
     * arrives, so the confirm dialog submits the order that was checked; an empty value is
     * rejected later by requestApplyRefund's blank check.
     */
    private var mPendingApplyRefundOrderId: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        // Restored before the observers run so a replayed check result keeps its order id.
        mPendingApplyRefundOrderId = savedInstanceState?.getString(KEY_PENDING_APPLY_REFUND_ORDER_ID).orEmpty()
        super.onCreate(savedInstanceState)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Pairs with the restore in onCreate, so a recreated screen still knows which order a
        // pending check belongs to.
        outState.putString(KEY_PENDING_APPLY_REFUND_ORDER_ID, mPendingApplyRefundOrderId)
    }

    override fun setStatusBar() {
        ImmersionBar.with(this, false).apply {
            statusBarDarkFont(true)
            // Adds a top margin to the title bar so it sits below the status bar while the page
            // draws behind it.
            titleBarMarginTop(mBinding.titleBar)
            navigationBarDarkIcon(true)
            navigationBarColor(R.color.color_f5f5fc)
            init()
        }
    }

    override fun ActivityRefundApplyBinding.initView() {
        setupClickListeners()
        setupRefundOrderList()
        setupRefreshLayout()
    }

    override fun initObserve() {
        observeRefundOrderListUiState()
        observeRefundCheckUiState()
        observeApplyRefundUiState()
        observeToastEvents()
    }

    override fun initRequestData() {
        // If the view model still has a non-empty list, such as after recreation, it is rendered
        // again without a network call; otherwise the first load uses DEFAULT.
        if (mViewModel.currentRefundOrderList.isNotEmpty()) {
            renderRefundOrderList(orderList = mViewModel.currentRefundOrderList)
        } else {
            requestRefundOrderList(loadType = LoadType.DEFAULT)
        }
    }

    private fun setupClickListeners() {
        mBinding.titleBar.setLeftImageViewOnClickListener {
            finish()
        }

        mBinding.titleBar.setShowRightTextView(true)
        mBinding.titleBar.setRightTextViewOnClickListener {
            showRefundRuleDialog()
        }
    }

    private fun setupRefundOrderList() {
        // Turning off the item animator stops change animations from running when submitList swaps
        // in a refreshed list.
        mBinding.refundApplyListRv.itemAnimator = null
        // The count guard keeps the 15dp spacing decoration from being added twice if this setup
        // runs again on the same RecyclerView.
        if (mBinding.refundApplyListRv.itemDecorationCount == 0) {
            mBinding.refundApplyListRv.addItemDecoration(
                LinearItemDecoration.createSpacingOnly(15.dp)
            )
        }

        // The adapter decides whether an order can be refunded: an available order goes to the
        // eligibility check, and any other order only shows the adapter's reason. Items that are
        // not a RefundOrder are ignored.
        mAdapter.addOnItemChildClickListener(R.id.refundActionTv) { adapter, _, position ->
            val refundOrder = adapter.getItem(position) as? RefundOrder ?: return@addOnItemChildClickListener
            if (mAdapter.isRefundAvailable(order = refundOrder)) {
                requestRefundCheck(order = refundOrder)
            } else {
                toast(mAdapter.getRefundUnavailableMessage(order = refundOrder))
            }
        }
        mAdapter.addOnItemChildClickListener(R.id.copyTv) { adapter, _, position ->
            val refundOrder = adapter.getItem(position) as? RefundOrder ?: return@addOnItemChildClickListener
            ClipboardUtils.copyText(refundOrder.id)
            toast("复制成功")
        }

        // The empty view is attached now but kept disabled until a result arrives, so the empty
        // text does not flash before the first load finishes.
        mAdapter.setStateViewLayout(this, R.layout.mxy_empty_view)
        mAdapter.stateView?.findViewById<TextView>(R.id.emptyTv)?.text = "暂无可申请退款订单"

        mBinding.refundApplyListRv.adapter = mAdapter
        setRefundOrderEmptyStateEnabled(enabled = false)
    }

    private fun setupRefreshLayout() {
        // Only pull-to-refresh is offered; there is no paging, so every fetch replaces the whole
        // list.
        mBinding.refreshLayout.setEnableLoadMore(false)
        mBinding.refreshLayout.setOnRefreshListener {
            requestRefundOrderList(loadType = LoadType.REFRESH)
        }
    }

    private fun showRefundRuleDialog() {
        if (mRefundRuleDialog == null) {
            val popupView = XPopup.Builder(this)
                .dismissOnBackPressed(true)
                .dismissOnTouchOutside(true)
                .navigationBarColor(Color.parseColor("#7F000000"))
                .asCustom(
                    MxyConfirmDialogV2(this).apply {
                        setTitleText("退款规则")
                        setContentText(DEFAULT_REFUND_RULE_CONTENT)
                        setLeftText("联系客服")
                        setRightText("我知道了")

                        // dismissWith opens customer service only after the popup has finished
                        // closing, not while it is still on screen.
                        setLeftBtnClickListener { _, popup ->
                            popup.dismissWith { openCustomService() }
                        }
                        setRightClickListener { _, popup ->
                            popup.dismiss()
                        }
                    }
                ) as MxyConfirmDialogV2
            mRefundRuleDialog = popupView
        }
        mRefundRuleDialog?.show()
    }

    /**
     * One loading popup serves both the check and the apply requests. Back press and outside touch
     * are disabled so the user waits for the result. On reuse, only the title and subtitle text
     * are updated.
     */
    private fun showStatusLoadingDialog(titleText: CharSequence, subtitleText: CharSequence = "请稍后") {
        if (mStatusLoadingDialog == null) {
            val popupView = XPopup.Builder(this)
                .dismissOnBackPressed(false)
                .dismissOnTouchOutside(false)
                .navigationBarColor(Color.parseColor("#7F000000"))
                .asCustom(
                    MxyStatusLoadingDialog(this).apply {
                        setTitleText(titleText)
                        setSubtitleText(subtitleText)
                    }
                ) as MxyStatusLoadingDialog
            mStatusLoadingDialog = popupView
        } else {
            mStatusLoadingDialog?.setTitleText(titleText)?.setSubtitleText(subtitleText)
        }
        mStatusLoadingDialog?.show()
    }

    private fun dismissStatusLoadingDialog() {
        // Guarded so that an Error or Success arriving when the popup was never shown does not
        // call dismiss on a hidden dialog.
        if (mStatusLoadingDialog?.isShow == true) {
            mStatusLoadingDialog?.dismiss()
        }
    }

    private fun showRefundCheckFailedDialog(checkResult: RefundCheckResult) {
        if (mRefundCheckFailedDialog == null) {
            val popupView = XPopup.Builder(this)
                .dismissOnBackPressed(true)
                .dismissOnTouchOutside(true)
                .navigationBarColor(Color.parseColor("#7F000000"))
                .asCustom(
                    RefundCheckFailedDialog(this).apply {
                        setCheckResult(checkResult)
                    }
                ) as RefundCheckFailedDialog
            mRefundCheckFailedDialog = popupView
        } else {
            mRefundCheckFailedDialog?.setCheckResult(checkResult)
        }
        mRefundCheckFailedDialog?.show()
    }

    private fun showApplyRefundConfirmDialog(orderId: String) {
        if (mApplyRefundConfirmDialog == null) {
            val popupView = XPopup.Builder(this)
                .dismissOnBackPressed(true)
                .dismissOnTouchOutside(true)
                .navigationBarColor(Color.parseColor("#7F000000"))
                .asCustom(
                    MxyConfirmDialogV2(this).apply {
                        setTitleText("确认发起申请")
                        setContentText(DEFAULT_APPLY_REFUND_CONFIRM_CONTENT)
                        setLeftText("继续发起")
                        setRightText("我再想想")
                        setRightClickListener { _, popup ->
                            popup.dismiss()
                        }
                    }
                ) as MxyConfirmDialogV2
            mApplyRefundConfirmDialog = popupView
        }
        // The apply dialog is not closed here; it stays open during the request and is dismissed
        // only when the apply observer gets Success, so after an Error the user can tap again.
        mApplyRefundConfirmDialog?.setLeftBtnClickListener { _, _ ->
            requestApplyRefund(orderId = orderId)
        }
        mApplyRefundConfirmDialog?.show()
    }

    /**
     * Opens the customer-service URL from AppSettingHelper with ACTION_VIEW, and a blank URL only
     * shows a retry toast. Any exception, including a device with no app to handle the URL, is
     * printed and swallowed so the screen stays open.
     */
    private fun openCustomService() {
        try {
            val url = AppSettingHelper.getCustomServerUrl()
            if (url.isNotBlank()) {
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                startActivity(intent)
            } else {
                toast("请稍候再试～")
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun observeRefundOrderListUiState() {
        mViewModel.refundOrderListUiStateLD.observe(this) { state ->
            if (state is UiState.Loading && state.isShowLoading && mAdapter.items.isEmpty()) {
                showLoading()
            }
            if (state is UiState.Success) {
                renderRefundOrderList(orderList = state.data)
                finishRefresh(isSuccess = true)
                dismissLoading()
            }
            if (state is UiState.Error) {
                finishRefresh(isSuccess = false)
                dismissLoading()
                // After an error the empty view is enabled again, so a list with no items shows
                // the empty message instead of a blank page.
                setRefundOrderEmptyStateEnabled(enabled = true)
            }
        }
    }

    private fun observeRefundCheckUiState() {
        mViewModel.refundCheckUiStateLD.observe(this) { state ->
            if (state is UiState.Loading) {
                // A blank loadingText falls back to the default checking message.
                showStatusLoadingDialog(
                    titleText = state.loadingText.ifBlank { "正在检测订单状态" }
                )
            }
            if (state is UiState.Success) {
                dismissStatusLoadingDialog()
                // An allowed result opens the confirm dialog for the stored pending order id; any
                // other result shows the failed dialog with the returned check details.
                if (state.data.isRefundAllowed) {
                    showApplyRefundConfirmDialog(orderId = mPendingApplyRefundOrderId)
                } else {
                    showRefundCheckFailedDialog(checkResult = state.data)
                }
            }
            if (state is UiState.Error) {
                dismissStatusLoadingDialog()
                toast(state.message)
            }
        }
    }

    private fun observeApplyRefundUiState() {
        mViewModel.applyRefundUiStateLD.observe(this) { state ->
            if (state is UiState.Loading) {
                showStatusLoadingDialog(
                    titleText = state.loadingText.ifBlank { "正在提交退款申请" }
                )
            }
            // On success the loading and confirm dialogs close and the list is refetched, so the
            // refunded order's new state appears.
            if (state is UiState.Success) {
                dismissStatusLoadingDialog()
                mApplyRefundConfirmDialog?.dismiss()
                toast("操作成功")
                requestRefundOrderList(loadType = LoadType.REFRESH)
            }
            if (state is UiState.Error) {
                dismissStatusLoadingDialog()
                toast(state.message)
            }
        }
    }

    private fun observeToastEvents() {
        mViewModel.refundOrderToastLD.observe(this) { message ->
            toast(message)
        }
    }

    private fun requestRefundOrderList(loadType: LoadType) {
        // The empty view is hidden before each fetch so an old empty message is not shown while
        // new data loads; render or error turns it back on.
        setRefundOrderEmptyStateEnabled(enabled = false)
        mViewModel.fetchRefundOrderList(loadType = loadType)
    }

    private fun requestRefundCheck(order: RefundOrder) {
        val orderId = order.id
        // A blank id returns before mPendingApplyRefundOrderId is changed, so the previous pending
        // id stays as it was.
        if (orderId.isBlank()) {
            toast("订单信息异常，请刷新后重试")
            return
        }
        mPendingApplyRefundOrderId = orderId
        mViewModel.checkRefundOrder(orderId = orderId)
    }

    private fun requestApplyRefund(orderId: String) {
        if (orderId.isBlank()) {
            toast("订单信息异常，请刷新后重试")
            return
        }
        mViewModel.applyRefundOrder(orderId = orderId)
    }

    private fun renderRefundOrderList(orderList: List<RefundOrder>) {
        // The list is submitted before the empty view is enabled, so an empty result shows the
        // empty message and a non-empty one shows rows.
        mAdapter.submitList(orderList)
        setRefundOrderEmptyStateEnabled(enabled = true)
    }

    private fun finishRefresh(isSuccess: Boolean) {
        // Only a refresh started by the pull gesture is finished here, so the initial DEFAULT load
        // and the refetch after applying leave the header alone.
        if (mBinding.refreshLayout.isRefreshing) {
            mBinding.refreshLayout.finishRefresh(isSuccess)
        }
    }

    private fun setRefundOrderEmptyStateEnabled(enabled: Boolean) {
        mAdapter.isStateViewEnable = enabled
    }

    override fun onDestroy() {
        // Each cached popup is dismissed and then destroyed so none outlive the activity that
        // built it.
        super.onDestroy()
        mRefundRuleDialog?.dismiss()
        mRefundRuleDialog?.destroy()
        mStatusLoadingDialog?.dismiss()
        mStatusLoadingDialog?.destroy()
        mRefundCheckFailedDialog?.dismiss()
        mRefundCheckFailedDialog?.destroy()
        mApplyRefundConfirmDialog?.dismiss()
        mApplyRefundConfirmDialog?.destroy()
    }

    companion object {
        /**
         * Bundle key for mPendingApplyRefundOrderId, used in both onSaveInstanceState and
         * onCreate.
         */
        private const val KEY_PENDING_APPLY_REFUND_ORDER_ID = "pending_apply_refund_order_id"
        private const val DEFAULT_REFUND_RULE_CONTENT =
            "1.官方APP内购买且在会员有效期内；\n" +
                "2.账号未处于异常/风险状态；\n" +
                "3.一年内未产生过退款；\n" +
                "4.未产生核心功能使用记录；"
        private const val DEFAULT_APPLY_REFUND_CONFIRM_CONTENT =
            "确认发起退款申请后，请勿继续使用应用功能，否则可能会被驳回。申请通过后原路返回。"

        @JvmStatic
        fun launch(context: Context) {
            context.startActivity(Intent(context, RefundApplyActivity::class.java))
        }
    }
}
