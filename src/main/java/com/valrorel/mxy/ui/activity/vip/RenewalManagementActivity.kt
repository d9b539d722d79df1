/*
 * Shows the user's auto-renewal subscriptions and lets them cancel one. The list comes from
 * VipViewModel. requestRenewalList hides the empty-state view and asks for data, and the observer
 * on renewalListUiStateLD renders results and ends pull-to-refresh. Tapping close on a row opens
 * one of two popups, chosen by an AppSettingHelper flag: a confirmation that calls
 * requestCloseRenewal, or a notice with manual steps. After a successful close the list is
 * requested again. Both popups are built on first use, kept in fields and reused, then dismissed
 * and destroyed in onDestroy.
 */
package com.valrorel.mxy.ui.activity.vip

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.widget.TextView
import androidx.activity.viewModels
import androidx.core.view.isVisible
import com.drasalio.android.base.utils.toast
import com.drasalio.android.common.ui.state.LoadType
import com.drasalio.android.common.ui.state.UiState
import com.valrorel.mxy.AppSettingHelper
import com.valrorel.mxy.R
import com.valrorel.mxy.adapter.RenewalManagementAdapter
import com.valrorel.mxy.databinding.ActivityRenewalManagementBinding
import com.valrorel.mxy.entity.RenewalBean
import com.valrorel.mxy.ui.activity.vip.refund.RefundApplyActivity
import com.valrorel.mxy.ui.pop.AlertCenterDialog
import com.valrorel.mxy.ui.pop.MxyConfirmDialogV2
import com.gyf.immersionbar.ImmersionBar
import com.lxj.xpopup.XPopup
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class RenewalManagementActivity : Hilt_RenewalManagementActivity<ActivityRenewalManagementBinding, VipViewModel>() {

    /**
     * Created on first access, which happens in setupRenewalList during initView.
     */
    private val mAdapter: RenewalManagementAdapter by lazy { RenewalManagementAdapter() }
    /**
     * Null until the first close tap that takes the confirmation route; later taps show the same
     * instance again.
     */
    private var mCloseRenewalDialog: MxyConfirmDialogV2? = null
    /**
     * Null until the first close tap that takes the manual-steps route; later taps reuse it with
     * refreshed content.
     */
    private var mUnsignReminderDialog: AlertCenterDialog? = null

    override fun setStatusBar() {
        ImmersionBar.with(this, false)
            .statusBarDarkFont(true)
            .titleBarMarginTop(mBinding.titleBar)
            .navigationBarDarkIcon(true)
            .navigationBarColor(R.color.color_f5f5fc)
            .init()
    }

    override fun ActivityRenewalManagementBinding.initView() {
        setupClickListeners()
        setupRenewalList()
        setupRefreshLayout()
    }

    override fun initObserve() {
        observeRenewalListUiState()
        observeCloseRenewalUiState()
        observeToastEvents()
    }

    override fun initRequestData() {
        // A non-empty list already held by the view model is redrawn without a network call. An
        // empty list, including a genuinely empty earlier result, always leads to a fresh request.
        if (mViewModel.currentRenewalList.isNotEmpty()) {
            renderRenewalList(mViewModel.currentRenewalList)
            return
        }
        requestRenewalList(LoadType.DEFAULT)
    }

    override val mViewModel: VipViewModel by viewModels()

    private fun setupClickListeners() {
        mBinding.titleBar.setLeftImageViewOnClickListener { finish() }
        mBinding.titleBar.setShowRightTextView(true)
        mBinding.titleBar.setRightTextViewOnClickListener {
            RefundApplyActivity.launch(it.context)
        }
    }

    private fun setupRenewalList() {
        // With no item animator, submitList changes appear without change animations.
        mBinding.renewalManagementListRv.itemAnimator = null
        // The callback ignores which row was tapped, and requestCloseRenewal takes no item, so
        // every row's close button starts the same flow.
        mAdapter.addOnItemChildClickListener(R.id.tv_close) { _, _, _ ->
            showUnsignDialog()
        }
        mAdapter.setStateViewLayout(this, R.layout.mxy_empty_view)
        mAdapter.stateView?.findViewById<TextView>(R.id.emptyTv)?.text = "您当前没有自动续费服务"
        mBinding.renewalManagementListRv.adapter = mAdapter
        // The empty view starts off so it does not appear before the first result arrives.
        setRenewalEmptyStateEnabled(false)
    }

    private fun setupRefreshLayout() {
        // The list has no paging, so only pull-to-refresh is enabled.
        mBinding.refreshLayout.setEnableLoadMore(false)
        mBinding.refreshLayout.setOnRefreshListener { requestRenewalList(LoadType.REFRESH) }
    }

    private fun showUnsignDialog() {
        if (AppSettingHelper.isUnsignRedirect()) {
            showCloseRenewalDialog()
        } else {
            showUnsignReminderPopup()
        }
    }

    private fun showCloseRenewalDialog() {
        if (mCloseRenewalDialog == null) {
            // Back presses and outside taps are disabled, so only the two buttons can close this
            // dialog.
            mCloseRenewalDialog = XPopup.Builder(this)
                .dismissOnBackPressed(false)
                .dismissOnTouchOutside(false)
                .navigationBarColor(Color.parseColor("#7F000000"))
                .asCustom(MxyConfirmDialogV2(this).apply {
                    setTitleText("关闭自动续费")
                    setContentText("关闭后，将无法继续享受续期优惠，确定关闭？")
                    setLeftText("取消")
                    setRightText("确定")
                    setLeftBtnClickListener { _, dialog -> dialog.dismiss() }
                    setRightClickListener { _, dialog ->
                        dialog.dismissWith { mViewModel.requestCloseRenewal() }
                    }
                }) as MxyConfirmDialogV2
        }
        mCloseRenewalDialog?.show()
    }

    private fun showUnsignReminderPopup() {
        if (mUnsignReminderDialog == null) {
            mUnsignReminderDialog = XPopup.Builder(this)
                .dismissOnBackPressed(true)
                .dismissOnTouchOutside(true)
                .navigationBarColor(Color.parseColor("#7F000000"))
                .asCustom(AlertCenterDialog(this).apply {
                    setTitleText("解约方式")
                    setContentText(getUnsignReminderContent())
                    setConfirmText("我知道了")
                }) as AlertCenterDialog
        } else {
            // The content is set again on reuse, so a changed setting shows without rebuilding the
            // popup.
            mUnsignReminderDialog?.setContentText(getUnsignReminderContent())
        }
        mUnsignReminderDialog?.show()
    }

    private fun getUnsignReminderContent(): String {
        val content = AppSettingHelper.getUnsignDescribeAndroid()
        // Blank covers empty and whitespace-only values, so "  " falls back to the built-in text.
        return content.ifBlank { DEFAULT_UNSIGN_REMINDER_CONTENT }
    }

    private fun observeRenewalListUiState() {
        mViewModel.renewalListUiStateLD.observe(this) { uiState ->
            if (uiState is UiState.Loading && uiState.isShowLoading && mAdapter.items.isEmpty()) {
                showLoading()
            }
            if (uiState is UiState.Success) {
                renderRenewalList(uiState.data)
                finishRefresh(true)
                dismissLoading()
            }
            if (uiState is UiState.Error) {
                finishRefresh(false)
                dismissLoading()
                // On error the empty view is switched back on, so a list with no items shows the
                // empty message instead of a blank screen. Rows already shown stay in place.
                setRenewalEmptyStateEnabled(true)
            }
        }
    }

    private fun observeCloseRenewalUiState() {
        mViewModel.closeRenewalUiStateLD.observe(this) { uiState ->
            if (uiState is UiState.Loading) showLoading()
            if (uiState is UiState.Success) {
                dismissLoading()
                toast("成功")
                // The list is reloaded so the closed subscription is reflected.
                requestRenewalList(LoadType.DEFAULT)
            }
            if (uiState is UiState.Error) {
                dismissLoading()
                toast(uiState.message)
            }
        }
    }

    private fun observeToastEvents() {
        mViewModel.renewalToastLD.observe(this) { message -> toast(message) }
    }

    private fun requestRenewalList(loadType: LoadType) {
        // Hiding the empty view before each request keeps a stale empty message from showing
        // during loading. Success or error turns it back on.
        setRenewalEmptyStateEnabled(false)
        mViewModel.fetchRenewalList(loadType)
    }

    private fun renderRenewalList(renewalList: List<RenewalBean>) {
        mAdapter.submitList(renewalList)
        // The tips line is visible only when at least one subscription is listed.
        mBinding.renewalManagementTipsTv.isVisible = renewalList.isNotEmpty()
        setRenewalEmptyStateEnabled(true)
    }

    private fun finishRefresh(isSuccess: Boolean) {
        // finishRefresh is called only when the refresh header is active. DEFAULT loads from
        // initRequestData or after a close never start it.
        if (mBinding.refreshLayout.isRefreshing) {
            mBinding.refreshLayout.finishRefresh(isSuccess)
        }
    }

    private fun setRenewalEmptyStateEnabled(isEnabled: Boolean) {
        mAdapter.isStateViewEnable = isEnabled
    }

    override fun onDestroy() {
        super.onDestroy()
        // Each cached popup is dismissed and destroyed so it does not outlive the activity.
        mCloseRenewalDialog?.dismiss()
        mCloseRenewalDialog?.destroy()
        mUnsignReminderDialog?.dismiss()
        mUnsignReminderDialog?.destroy()
    }

    companion object {

        /**
         * Shown whenever the remote unsign description is blank.
         */
        private const val DEFAULT_UNSIGN_REMINDER_CONTENT =
            "打开「支付宝」-点击「我的」-点击右上角「设置」-点击「支付设置」-点击「免密支付/自动扣款」-找到本APP订阅羡慕-点击进入-点击「关闭服务/解约」"

        @JvmStatic
        fun launch(context: Context) {
            context.startActivity(Intent(context, RenewalManagementActivity::class.java))
        }
    }
}
