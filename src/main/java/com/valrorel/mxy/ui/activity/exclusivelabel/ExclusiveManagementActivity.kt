/*
 * Shows a paged list of exclusive labels filtered by a type (1 or 2) and a state chosen by tab.
 * The type is kept only as the text of tvType, and the state is read from the tab layout's current
 * tab. Tab changes, type changes, pull-to-refresh, onResume and trailing loads all call
 * requestExclusiveLabelList with both filters. The exclusiveLabelList observer then replaces or
 * appends rows and decides whether more pages may load. Row and add-button taps send logged-out
 * users to login first, then open the detail screen, add the label for VIP users, or show a
 * confirm popup.
 */
package com.valrorel.mxy.ui.activity.exclusivelabel

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.SizeUtils
import com.drasalio.android.base.entity.RequestStateEnum
import com.chad.library.adapter4.QuickAdapterHelper
import com.chad.library.adapter4.loadState.LoadState
import com.chad.library.adapter4.loadState.trailing.TrailingLoadStateAdapter
import com.valrorel.mxy.R
import com.valrorel.mxy.constant.UserCache
import com.valrorel.mxy.databinding.ActivityExclusiveManagementBinding
import com.valrorel.mxy.ktx.clickDelay
import com.valrorel.mxy.ui.activity.exclusivelabel.adapter.ExclusiveLabelManagementAdapter
import com.valrorel.mxy.ui.activity.login.LoginActivity
import com.valrorel.mxy.ui.pop.ExclusiveLabelConfirmPopup
import com.valrorel.mxy.ui.pop.ExclusiveLabelManagementAttachPopup
import com.flyco.tablayout.listener.CustomTabEntity
import com.flyco.tablayout.listener.OnTabSelectListener
import com.gyf.immersionbar.ImmersionBar
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.interfaces.SimpleCallback
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class ExclusiveManagementActivity : Hilt_ExclusiveManagementActivity<
        ActivityExclusiveManagementBinding,
        ExclusiveLabelViewModel>(), OnTabSelectListener {
    /**
     * Lateinit and assigned in initView; the observers in initObserve use it, so reading it before
     * initView has run throws.
     */
    private lateinit var mAdapter: ExclusiveLabelManagementAdapter
    private lateinit var mAdapterHelper: QuickAdapterHelper

    override val mViewModel: ExclusiveLabelViewModel by viewModels()

    /**
     * Created on first show. The callback flips the arrow icon up while the popup is shown and
     * back down on dismiss.
     */
    private val mTypePopup: ExclusiveLabelManagementAttachPopup by lazy {
        (XPopup.Builder(this@ExclusiveManagementActivity)
            .dismissOnTouchOutside(true)
            .atView(mBinding.ivTypeArrow)
            .hasShadowBg(false)
            .isLightStatusBar(true)
            .offsetY(SizeUtils.dp2px(5F))
            .offsetX(-SizeUtils.dp2px(7F))
            .setPopupCallback(object : SimpleCallback() {
                override fun beforeShow(popupView: BasePopupView?) {
                    mBinding.ivTypeArrow.setImageResource(R.drawable.ic_arrow_up_black_14dp)
                }

                override fun onDismiss(popupView: BasePopupView?) {
                    mBinding.ivTypeArrow.setImageResource(R.drawable.ic_arrow_down_black_14dp)
                }
            })
            .asCustom(ExclusiveLabelManagementAttachPopup(this@ExclusiveManagementActivity))
                as ExclusiveLabelManagementAttachPopup)
            .apply {
                // Position 1 selects type 1; a null position or any other value selects type 2.
                setOnModelClickListener { _, position ->
                    when (position?.toInt()) {
                        1 -> {
                            this@ExclusiveManagementActivity.setTagTypeSelected(1)
                        }

                        else -> {
                            this@ExclusiveManagementActivity.setTagTypeSelected(2)
                        }
                    }
                }
            }
    }

    /**
     * Shown when a user who is not VIP taps add on a label whose status is not 1.
     */
    private val mConfirmPopup: ExclusiveLabelConfirmPopup by lazy {
        XPopup.Builder(this@ExclusiveManagementActivity)
            .dismissOnTouchOutside(true)
            .isLightStatusBar(true)
            .asCustom(ExclusiveLabelConfirmPopup(this@ExclusiveManagementActivity))
                as ExclusiveLabelConfirmPopup
    }

    override fun setStatusBar() {
        // Pushes the title bar below the status bar and keeps the status bar transparent with dark
        // icons.
        ImmersionBar.with(this, false).apply {
            titleBarMarginTop(mBinding.titleBar)
            transparentBar()
            statusBarDarkFont(true)
            navigationBarColor(R.color.mxy_background_color)
            init()
        }.init()
    }

    override fun ActivityExclusiveManagementBinding.initView() {
        mBinding.titleBar.setLeftImageViewOnClickListener {
            finish()
        }

        // Tab index 0, 1 and 2 map to state null, 1 and 0 in tagStateSelected, so the first tab
        // sends no state filter.
        tabLayout.setTabData(
            arrayListOf(
                object : CustomTabEntity {
                    override fun getTabTitle(): String {
                        return "全部"
                    }

                    override fun getTabSelectedIcon(): Int {
                        return 0
                    }

                    override fun getTabUnselectedIcon(): Int {
                        return 0
                    }
                },
                object : CustomTabEntity {
                    override fun getTabTitle(): String {
                        return "已添加"
                    }

                    override fun getTabSelectedIcon(): Int {
                        return 0
                    }

                    override fun getTabUnselectedIcon(): Int {
                        return 0
                    }
                },
                object : CustomTabEntity {
                    override fun getTabTitle(): String {
                        return "待添加"
                    }

                    override fun getTabSelectedIcon(): Int {
                        return 0
                    }

                    override fun getTabUnselectedIcon(): Int {
                        return 0
                    }
                }
            )
        )
        tabLayout.setOnTabSelectListener(this@ExclusiveManagementActivity)

        llTypeContainer.clickDelay {
            mTypePopup.show()
        }

        // This is the only call that passes a fourth argument. The refresh spinner is stopped in
        // the requestStateLD observer once the state leaves LOADING.
        refresher.setOnRefreshListener {
            mViewModel.requestExclusiveLabelList(
                tagTypeSelected,
                tagStateSelected,
                true,
                false
            )
        }

        rvExclusiveLabel.layoutManager = LinearLayoutManager(
            this@ExclusiveManagementActivity,
            RecyclerView.VERTICAL, false
        )

        mAdapter = ExclusiveLabelManagementAdapter().apply {
            animationEnable = true
            // Each tap checks login before opening the detail screen; a missing item at that
            // position is ignored.
            setOnItemClickListener { adapter, view, position ->
                if (!UserCache.isLogin()) {
                    startActivity(Intent(context, LoginActivity::class.java))
                    return@setOnItemClickListener
                }
                adapter.getItem(position)?.let {
                    ExclusiveLabelDetailActivity.openActivity(view.context, it)
                }
            }

            addOnItemChildClickListener(R.id.tv_add) { adapter, view, position ->
                if (!UserCache.isLogin()) {
                    startActivity(Intent(context, LoginActivity::class.java))
                    return@addOnItemChildClickListener
                }
                adapter.getItem(position)?.let {
                    // Status 1 opens the detail screen. Any other status goes to
                    // addLabelToKeyboard for VIP users; the result comes back through the
                    // addLabelToKeyboard LiveData observed below. A null accountBean counts as not
                    // VIP and shows the confirm popup.
                    when (it.status == 1) {
                        true -> ExclusiveLabelDetailActivity.openActivity(view.context, it)
                        false -> {
                            if (UserCache.accountBean?.vip == true) {
                                mViewModel.addLabelToKeyboard(it)
                            } else {
                                mConfirmPopup.show()
                            }
                        }
                    }
                }
            }
        }
        // Both retry and scroll-triggered loads request with refresh false, so the view model's
        // page counter decides whether rows are appended.
        mAdapterHelper = QuickAdapterHelper.Builder(mAdapter)
            .setTrailingLoadStateAdapter(
                object : TrailingLoadStateAdapter.OnTrailingListener {
                    override fun onFailRetry() {
                        mViewModel.requestExclusiveLabelList(
                            tagTypeSelected,
                            tagStateSelected,
                            false
                        )
                    }

                    override fun onLoad() {
                        mViewModel.requestExclusiveLabelList(
                            tagTypeSelected,
                            tagStateSelected,
                            false
                        )
                    }
                })
            .build()
            .apply {
                // Auto loading stays off and no footer is shown until the list observer sees a
                // full page.
                trailingLoadStateAdapter?.isAutoLoadMore = false
                trailingLoadStateAdapter?.preloadSize = 10
                trailingLoadState = LoadState.None
            }
        rvExclusiveLabel.adapter = mAdapterHelper.adapter

        // 尝试获取外部需要显示的标签模式
        try {
            // The extra arrives as a string. Null falls back to 1, a number other than 1 or 2
            // becomes 1, and non-numeric text throws NumberFormatException and also becomes 1.
            // Passing false skips the request here; onResume issues it with the chosen type.
            val type = this@ExclusiveManagementActivity.intent.getStringExtra("type")?.toInt() ?: 1
            when (type == 1 || type == 2) {
                true -> this@ExclusiveManagementActivity.setTagTypeSelected(type, false)
                else -> this@ExclusiveManagementActivity.setTagTypeSelected(1, false)
            }
        } catch (e: NumberFormatException) {
            e.printStackTrace()
            this@ExclusiveManagementActivity.setTagTypeSelected(1, false)
        }

        // Opens the create screen for the type currently shown, e.g. 2 when the workplace mode
        // text is displayed.
        emptyView.clickDelay {
            ExclusiveLabelCreateActivity.openActivity(
                this@ExclusiveManagementActivity,
                tagTypeSelected
            )
        }
    }

    override fun initObserve() {
        // Any state other than LOADING, including failures, stops the refresh spinner and hides
        // the loading dialog.
        mViewModel.requestStateLD.observe(this@ExclusiveManagementActivity, {
            if (RequestStateEnum.LOADING == it) {
                showLoading()
            } else {
                mBinding.refresher.finishRefresh()
                dismissLoading()
            }
        })

        // Page 1 replaces the list and any other page appends to it. Empty view and list
        // visibility are then set from the adapter's total count, not from this batch.
        mViewModel.exclusiveLabelList.observe(this@ExclusiveManagementActivity, { repos ->
            if (mViewModel.exclusiveLabelRequestPage == 1) {
                mAdapter.submitList(repos)
            } else {
                repos?.let { mAdapter.addAll(it) }
            }

            mBinding.emptyView.visibility = if (mAdapter.itemCount == 0) View.VISIBLE else View.GONE
            mBinding.refresher.visibility = if (mAdapter.itemCount > 0) View.VISIBLE else View.GONE

            // A batch of 20 or more means more may follow. Example: a 20-row batch gives
            // NotLoading(false) and auto load on. A later 7-row batch after 20 rows gives 27
            // total, so NotLoading(true) marks the end. A first page of 7 gives None, with no
            // footer.
            val loadMoreEnable = !repos.isNullOrEmpty() && repos.size >= 20
            mAdapterHelper.trailingLoadStateAdapter?.isAutoLoadMore = loadMoreEnable

            mAdapterHelper.trailingLoadState = when {
                loadMoreEnable -> LoadState.NotLoading(false)

                mAdapter.itemCount >= 20 -> {
                    LoadState.NotLoading(true)
                }

                else -> LoadState.None
            }
        })

        // Re-binds every row whose id matches the added label, so its add button can show the new
        // status.
        mViewModel.addLabelToKeyboard.observe(this@ExclusiveManagementActivity, {
            it?.let { label ->
                mAdapter.items.forEachIndexed { index, exclusiveLabel ->
                    if (label.id == exclusiveLabel.id) {
                        mAdapter.notifyItemChanged(index)
                    }
                }
            }
        })
    }

    override fun initRequestData() {

    }

    /**
     * Reloads page 1 with the current filters on every resume, so changes made on the detail or
     * create screens show up on return.
     */
    override fun onResume() {
        super.onResume()
        mViewModel.requestExclusiveLabelList(
            tagTypeSelected,
            tagStateSelected,
            true
        )
    }

    /**
     * Ignores -1 and otherwise requests page 1 for the newly selected tab.
     */
    override fun onTabSelect(position: Int) {
        if (position != -1) {
            this@ExclusiveManagementActivity.tagStateSelected(position)
        }
    }

    override fun onTabReselect(position: Int) {

    }

    /**
     * Positions above 3 return early. The request reads the state from the tab layout's current
     * tab through the property below, not from tabPosition.
     */
    private fun tagStateSelected(tabPosition: Int, isRefresh: Boolean = true) {
        if (tabPosition > 3) return

        if (isRefresh)
            mViewModel.requestExclusiveLabelList(
                tagTypeSelected,
                tagStateSelected,
                true
            )
    }

    private val tagStateSelected: Int?
        get() {
            // Index 1 means state 1 and index 2 means state 0; any other index gives null.
            return when (mBinding.tabLayout.currentTab) {
                1 -> 1

                2 -> 0

                else -> null
            }
        }

    /**
     * 设置标签类型
     */
    private fun setTagTypeSelected(type: Int, isRefresh: Boolean = true) {
        // The type lives only in tvType's text. Choosing the type already shown returns before any
        // request, so reopening the popup on the same mode does nothing. A type other than 1 or 2
        // changes nothing on screen but still requests when isRefresh is true.
        when (type) {
            1 -> {
                if (getString(R.string.mode_love) != mBinding.tvType.text) {

                    mBinding.tvType.text = getString(R.string.mode_love)
                    mBinding.ivTypeIcon.setImageResource(R.drawable.ic_love_black_24dp)
                } else return
            }

            2 -> {
                if (getString(R.string.mode_workplace) != mBinding.tvType.text) {

                    mBinding.tvType.text = getString(R.string.mode_workplace)
                    mBinding.ivTypeIcon.setImageResource(R.drawable.ic_workplace_black_24dp)
                } else return
            }
        }

        if (isRefresh)
            mViewModel.requestExclusiveLabelList(
                tagTypeSelected,
                tagStateSelected,
                true
            )
    }

    /**
     * Reads the type back from tvType's text; text matching neither mode string, such as before
     * any type is set, counts as 1.
     */
    private val tagTypeSelected: Int
        get() {
            return when (mBinding.tvType.text) {
                getString(R.string.mode_love) -> {
                    1
                }

                getString(R.string.mode_workplace) -> {
                    2
                }

                else -> {
                    1
                }
            }
        }

    override fun onDestroy() {
        super.onDestroy()
    }

    companion object {
        /**
         * The type is sent as a string extra named "type", which initView parses back into 1 or 2.
         */
        fun openActivity(context: Context, type: String) {
            Intent(context, ExclusiveManagementActivity::class.java).apply {
                this.putExtra("type", type)
                ActivityUtils.startActivity(this)
            }
        }
    }
}
