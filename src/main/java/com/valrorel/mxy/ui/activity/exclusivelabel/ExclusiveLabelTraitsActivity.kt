/*
 * Lets the user pick up to three traits for a custom exclusive label, then passes the label with
 * the chosen trait titles on to the name screen. The recommended grid (mAdapter) holds the
 * selection state in each item's isSelect. The selected grid (mSelectedAdapter) is rebuilt from
 * that state after every change and padded with empty ToneTageBean slots up to three. A data
 * observer on the selected adapter turns the Next button on or off. initRequestData reads the
 * label type from mCustomLabel, which initView fills from the intent, and falls back to "1" while
 * it is null.
 */
package com.valrorel.mxy.ui.activity.exclusivelabel

import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.activity.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.SizeUtils
import com.drasalio.android.base.entity.RequestStateEnum
import com.drasalio.android.base.utils.toast
import com.valrorel.mxy.R
import com.valrorel.mxy.databinding.ActivityExclusiveLabelTraitsBinding
import com.valrorel.mxy.di.EventReporter
import com.valrorel.mxy.entity.ToneTageBean
import com.valrorel.mxy.entity.request.CustomExclusiveLabel
import com.valrorel.mxy.entity.request.DisplayParams
import com.valrorel.mxy.entity.request.ExtraParams
import com.valrorel.mxy.ktx.clickDelay
import com.valrorel.mxy.liveevent.ExclusiveLabelEvent
import com.valrorel.mxy.ui.activity.exclusivelabel.adapter.ExclusiveLabelTraitsAdapter
import com.valrorel.mxy.ui.activity.exclusivelabel.adapter.ExclusiveLabelTraitsSelectedAdapter
import com.valrorel.mxy.utils.AnimatorUtils
import com.valrorel.mxy.widget.decoration.GridItemSpacingDecoration
import com.gyf.immersionbar.ImmersionBar
import com.jeremyliao.liveeventbus.LiveEventBus
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class ExclusiveLabelTraitsActivity :
    Hilt_ExclusiveLabelTraitsActivity<ActivityExclusiveLabelTraitsBinding, ExclusiveLabelViewModel>() {

    override val mViewModel: ExclusiveLabelViewModel by viewModels()
    private var mAdapter: ExclusiveLabelTraitsAdapter? = null
    private var mSelectedAdapter: ExclusiveLabelTraitsSelectedAdapter? = null
    /**
     * Label parcelled under "customLabel" by openActivity; if it is null, Next does nothing and
     * the request uses type "1".
     */
    private var mCustomLabel: CustomExclusiveLabel? = null

    override fun setStatusBar() {
        // Each of the three views gets a top margin equal to the status bar height, so they sit
        // below the transparent status bar.
        BarUtils.addMarginTopEqualStatusBarHeight(mBinding.titleBar)
        BarUtils.addMarginTopEqualStatusBarHeight(mBinding.ivLogoRight)
        BarUtils.addMarginTopEqualStatusBarHeight(mBinding.clTitleTips)
        ImmersionBar.with(
            this,
            false
        ).apply {
            statusBarDarkFont(true)
            navigationBarColor(R.color.mxy_background_color)
            init()
        }.init()
    }

    override fun ActivityExclusiveLabelTraitsBinding.initView() {
        // From API 33 the typed getParcelableExtra overload is used; older versions use the
        // untyped form with a reified type.
        mCustomLabel = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getParcelableExtra("customLabel", CustomExclusiveLabel::class.java)
        } else {
            intent.getParcelableExtra<CustomExclusiveLabel>("customLabel")
        }
        titleBar.setLeftImageViewOnClickListener {
            finish()
        }
        // 已选特质布局
        rvChooseTraits.layoutManager = GridLayoutManager(this@ExclusiveLabelTraitsActivity, 3)
        rvChooseTraits.addItemDecoration(
            GridItemSpacingDecoration(
                SizeUtils.dp2px(12f),
                false
            )
        )
        mSelectedAdapter = ExclusiveLabelTraitsSelectedAdapter().apply {
            this.isAnimationFirstOnly = true
            this.animationEnable = false
            // Registered before any data is added, so every later full data change of this adapter
            // runs mSelectedAdapterDataObserver and updates tvNext.
            registerAdapterDataObserver(mSelectedAdapterDataObserver)
            setOnItemClickListener { adapter, _, position ->
                val item = adapter.getItem(position) as? ToneTageBean
                // Empty placeholder slots have no id or title, so only real selected traits can be
                // removed by tapping them.
                if (item?.isSelect == true) {
                    // 已选择状态的item才允许点击。
                    // 有标题和id。才允许点击
                    if (item.id != null && item.title != null) {
                        removeSelectedTraits(position)
                    }
                }
            }
        }
        rvChooseTraits.adapter = mSelectedAdapter
        // 补齐三个空的特质数据
        val emptyNum = 3 - (mSelectedAdapter?.itemCount ?: 0)
        if (emptyNum > 0) {
            for (i in 0 until emptyNum) {
                mSelectedAdapter?.add(ToneTageBean())
            }
        }
        // 推荐特质布局
        rvRecommendTraits.layoutManager = GridLayoutManager(this@ExclusiveLabelTraitsActivity, 3)
        rvRecommendTraits.addItemDecoration(
            GridItemSpacingDecoration(
                SizeUtils.dp2px(12f),
                false
            )
        )
        mAdapter = ExclusiveLabelTraitsAdapter().apply {
            this.isAnimationFirstOnly = true
            this.animationEnable = false
            setOnItemClickListener { adapter, _, position ->
                clickRecommendTraits(position)
            }
        }
        rvRecommendTraits.adapter = mAdapter
        // 下一步
        tvNext.clickDelay {
            // Collects the titles of selected slots that have a non-blank title and an id, so
            // placeholders never reach the tags.
            val list = mutableListOf<String>()
            mSelectedAdapter?.items?.forEach {
                if (it.isSelect) {
                    if (!it.title.isNullOrEmpty() && it.title?.isNotBlank() == true && it.id != null) {
                        list.add(it.title ?: "")
                    }
                }
            }
            // Overwrites the label's tags with this list, which may be empty, before the label is
            // handed to ExclusiveLabelNameActivity.
            mCustomLabel?.tags = list
            mCustomLabel?.let {
                // Type "2" reports the first page name and any other type the second. isSelected
                // carries the trait count as a string and name carries the titles joined by
                // commas.
                EventReporter.reportEvent(
                    "mi_preserves_page3_click",
                    extraParams = ExtraParams(
                        pageName = if (mCustomLabel?.type == "2") "职场" else "恋爱",
                        isSelected = list.size.toString()
                    ),
                    displayParams = DisplayParams(
                        name = list.joinToString(",")
                    )
                )
                ExclusiveLabelNameActivity.openActivity(this@ExclusiveLabelTraitsActivity, it)
            }
        }
        // 动画
        AnimatorUtils.playExclusiveLabelAnimator(
            ivLogoRight,
            clTitleTips
        )
    }

    override fun initObserve() {
        mViewModel.apply {
            // The server tag list replaces the recommended grid's items.
            toneList.observe(this@ExclusiveLabelTraitsActivity) {
                // 标签推荐
                mAdapter?.submitList(it)
            }
            requestStateLD.observe(this@ExclusiveLabelTraitsActivity) {
                if (RequestStateEnum.LOADING == it) {
                    showLoading()
                } else {
                    dismissLoading()
                }
            }
        }
        LiveEventBus.get<ExclusiveLabelEvent>("mxy_exclusive_label_event_key")
            .observe(this@ExclusiveLabelTraitsActivity) {
                // Event code 3000 on this bus key closes the screen.
                if (it.eventCode == 3000) {
                    finish()
                }
            }
    }

    override fun initRequestData() {
        // 请求接口
        mViewModel.requestTagList(mCustomLabel?.type ?: "1")
    }

    override fun onResume() {
        super.onResume()
        // Reports a page view on every resume, including returns from the name screen.
        EventReporter.reportEvent(
            "mi_preserves_page3_page",
            extraParams = ExtraParams(
                pageName = if (mCustomLabel?.type == "2") "职场" else "恋爱",
            )
        )
    }


    companion object {
        const val TAG = "ExclusiveLabelRelationshipActivity"
        fun openActivity(context: Context, customLabel: CustomExclusiveLabel) {
            val intent = Intent(context, ExclusiveLabelTraitsActivity::class.java)
            intent.putExtra("customLabel", customLabel)
            ActivityUtils.startActivity(intent)
        }
    }

    private fun clickRecommendTraits(position: Int) {
        // Counts the marks before the tap. With three already selected, any tap shows the toast
        // and changes nothing, even a tap on a trait that is already selected. With two selected,
        // the tap marks a third.
        if ((mAdapter?.items?.filter { it.isSelect }?.size ?: 0) > 2) {
            toast("最多选择3个特质")
            return
        }
        val adapter = mAdapter?.getItem(position)
        // Setting isSelect on a trait that is already selected leaves the state unchanged, but the
        // selected grid is still rebuilt.
        adapter?.isSelect = true
        mAdapter?.notifyItemChanged(position)
        // 重新设置数据
        val selectedList = mAdapter?.items?.filter { it.isSelect }
        val l = mutableListOf<ToneTageBean>()
        if (selectedList != null) {
            l.addAll(selectedList)
        }
        if (l.size < 3) {
            val nums = 3 - l.size
            for (i in 0 until nums) {
                l.add(ToneTageBean())
            }
        }
        mSelectedAdapter?.submitList(l)
    }

    private var mSelectedAdapterDataObserver =
        object : RecyclerView.AdapterDataObserver() {
            override fun onChanged() {
                super.onChanged()
                // Next is enabled only if at least one slot is selected and has a non-blank title
                // and an id. The !! is reached only after isNullOrEmpty has ruled out a null
                // title, because && short-circuits.
                val b = mSelectedAdapter?.items?.filter {
                    it.isSelect && !it.title.isNullOrEmpty()
                            && !it.title?.isBlank()!!
                            && it.id != null
                }
                mBinding.tvNext.isEnabled = b?.isNotEmpty() == true
            }
        }

    /**
     * Tapping a selected slot clears the matching recommended trait and then rebuilds the slots
     * the same way clickRecommendTraits does.
     */
    private fun removeSelectedTraits(position: Int) {
        val selectedAdapterItems = mSelectedAdapter?.getItem(position)
        mAdapter?.items?.forEachIndexed { index, adapterItem ->
            if (adapterItem.title == selectedAdapterItems?.title && adapterItem.id == selectedAdapterItems?.id) {
                adapterItem.isSelect = false
                mAdapter?.notifyItemChanged(index)
            }
        }
        // 重新设置数据
        val selectedList = mAdapter?.items?.filter { it.isSelect }
        val l = mutableListOf<ToneTageBean>()
        if (selectedList != null) {
            l.addAll(selectedList)
        }
        // For example, selected [A, B, C] with B removed becomes [A, C, empty].
        if (l.size < 3) {
            val nums = 3 - l.size
            for (i in 0 until nums) {
                l.add(ToneTageBean())
            }
        }
        mSelectedAdapter?.submitList(l)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removes the observer that initView registered on the selected adapter.
        mSelectedAdapter?.unregisterAdapterDataObserver(mSelectedAdapterDataObserver)
    }
}
