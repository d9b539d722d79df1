/*
 * Lets the user pick one relationship tag for a custom exclusive label and then moves on to the
 * traits screen. The label arrives as a parcelable extra that initView reads. initRequestData
 * takes the label's type from it, falling back to "1" when no label is present. The view model
 * sends the tag list and the request state through LiveData. Tapping tags keeps at most one
 * selected and enables Next, which writes the chosen title into the label and forwards it. A bus
 * event with code 3000 closes the screen.
 */
package com.valrorel.mxy.ui.activity.exclusivelabel

import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.activity.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.SizeUtils
import com.drasalio.android.base.entity.RequestStateEnum
import com.valrorel.mxy.R
import com.valrorel.mxy.databinding.ActivityExclusiveLabelRelationshipBinding
import com.valrorel.mxy.di.EventReporter
import com.valrorel.mxy.entity.request.CustomExclusiveLabel
import com.valrorel.mxy.entity.request.DisplayParams
import com.valrorel.mxy.entity.request.ExtraParams
import com.valrorel.mxy.ktx.clickDelay
import com.valrorel.mxy.liveevent.ExclusiveLabelEvent
import com.valrorel.mxy.ui.activity.exclusivelabel.adapter.ExclusiveLabelRelationshipAdapter
import com.valrorel.mxy.utils.AnimatorUtils
import com.valrorel.mxy.widget.decoration.GridItemSpacingDecoration
import com.gyf.immersionbar.ImmersionBar
import com.jeremyliao.liveeventbus.LiveEventBus
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class ExclusiveLabelRelationshipActivity :
    Hilt_ExclusiveLabelRelationshipActivity<ActivityExclusiveLabelRelationshipBinding, ExclusiveLabelViewModel>() {

    companion object {
        const val TAG = "ExclusiveLabelRelationshipActivity"
        /**
         * The label is stored under the "customLabel" key, which initView reads back, so the two
         * keys must stay identical.
         */
        fun openActivity(context: Context, customLabel: CustomExclusiveLabel) {
            val bundle = Intent(context, ExclusiveLabelRelationshipActivity::class.java)
            bundle.putExtra("customLabel", customLabel)
            ActivityUtils.startActivity(bundle)
        }
    }

    override val mViewModel by viewModels<ExclusiveLabelViewModel>()
    private var mAdapter: ExclusiveLabelRelationshipAdapter? = null
    private var mCustomLabel: CustomExclusiveLabel? = null

    override fun setStatusBar() {
        BarUtils.addMarginTopEqualStatusBarHeight(mBinding.titleBar)
        BarUtils.addMarginTopEqualStatusBarHeight(mBinding.ivLogoLeft)
        BarUtils.addMarginTopEqualStatusBarHeight(mBinding.clTitleTips)
        ImmersionBar.with(this@ExclusiveLabelRelationshipActivity, false).apply {
            statusBarDarkFont(true)
            navigationBarColor(R.color.mxy_background_color)
            init()
        }.init()
    }

    override fun ActivityExclusiveLabelRelationshipBinding.initView() {
        // From API 33 the typed getParcelableExtra overload is used, and older versions use the
        // untyped form. Either way a missing extra leaves mCustomLabel null.
        mCustomLabel = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getParcelableExtra("customLabel", CustomExclusiveLabel::class.java)
        } else {
            intent.getParcelableExtra("customLabel")
        }

        titleBar.setLeftImageViewOnClickListener {
            finish()
        }
        // Tags are laid out in a vertical grid of three columns with 12dp spacing between items.
        rcTagList.layoutManager =
            GridLayoutManager(this@ExclusiveLabelRelationshipActivity, 3, LinearLayoutManager.VERTICAL, false)
        rcTagList.addItemDecoration(GridItemSpacingDecoration(SizeUtils.dp2px(12f), false))
        mAdapter = ExclusiveLabelRelationshipAdapter().apply {
            isAnimationFirstOnly = true
            this.animationEnable = false
            // The tapped item toggles and every other item is cleared, so zero or one tag is
            // selected. For example, with item 1 selected, tapping item 1 leaves none selected,
            // while tapping item 2 moves the selection to item 2. Every item is notified so the
            // old selection redraws too.
            this.setOnItemClickListener { adapter, view, position ->
                adapter.items.forEachIndexed { index, commonTagConfigEntity ->
                    commonTagConfigEntity.isSelect = if (index == position) {
                        !commonTagConfigEntity.isSelect
                    } else {
                        false
                    }
                    adapter.notifyItemChanged(index)
                }
                mBinding.tvNext.isEnabled = adapter.items.any { it.isSelect }
            }
        }
        rcTagList.adapter = mAdapter
        tvNext.clickDelay {
            // With no selection the relation becomes an empty string. When the label is null,
            // nothing is reported and no screen opens.
            val relation = mAdapter?.items?.firstOrNull { it.isSelect }
            mCustomLabel?.relation = relation?.title ?: ""
            mCustomLabel?.let {
                EventReporter.reportEvent(
                    "mi_preserves_page2_click",
                    displayParams = DisplayParams(relationship = relation?.title)
                )
                ExclusiveLabelTraitsActivity.openActivity(this@ExclusiveLabelRelationshipActivity, it)
            }
        }
        AnimatorUtils.playExclusiveLabelAnimator(mBinding.ivLogoLeft, mBinding.clTitleTips)
    }

    override fun initObserve() {
        mViewModel.exclusiveLabelConfigList.observe(this) {
            mAdapter?.submitList(it)
        }
        // Every state other than LOADING hides the loader, errors included.
        mViewModel.requestStateLD.observe(this) {
            if (RequestStateEnum.LOADING == it) {
                showLoading()
            } else {
                dismissLoading()
            }
        }
        // Only code 3000 is handled here; any other code is ignored. Senders must post on this
        // same key string.
        LiveEventBus.get<ExclusiveLabelEvent>("mxy_exclusive_label_event_key").observe(this) {
            when(it.eventCode) {
                3000 -> {
                    finish()
                }
            }
        }
    }

    override fun initRequestData() {
        // A missing label falls back to type "1", the same case that onResume reports as 恋爱.
        val type = mCustomLabel?.type ?: "1"
        mViewModel.requestExclusiveLabelConfig("2", type)
    }

    override fun onResume() {
        super.onResume()
        // Type "2" is reported as 职场 (workplace), and any other value, null included, as 恋爱
        // (romance).
        EventReporter.reportEvent("mi_preserves_page2_page",
            extraParams = ExtraParams(
                pageName = if(mCustomLabel?.type == "2") "职场" else "恋爱"
            ))
    }

    override fun onPause() {
        super.onPause()
    }
}
