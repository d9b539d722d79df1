/*
 * Shows a three-column grid of label scenes loaded by the view model for the label's type. A
 * tapped scene is written into the CustomExclusiveLabel taken from the launching intent, and that
 * same object is passed to the relationship screen. The custom-tag button passes it to the custom
 * screen without a scene. The label's type picks the subtitle, the request's tagsType and the
 * reported level. Loading state toggles a loading dialog, and an ExclusiveLabelEvent with code
 * 3000 closes the screen.
 */
package com.valrorel.mxy.ui.activity.exclusivelabel

import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.activity.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.SizeUtils
import com.drasalio.android.base.entity.RequestStateEnum
import com.valrorel.mxy.R
import com.valrorel.mxy.databinding.ActivityExclusiveLabelCreateBinding
import com.valrorel.mxy.di.EventReporter
import com.valrorel.mxy.entity.request.CustomExclusiveLabel
import com.valrorel.mxy.entity.request.DisplayParams
import com.valrorel.mxy.entity.request.ExtraParams
import com.valrorel.mxy.ktx.clickDelay
import com.valrorel.mxy.liveevent.ExclusiveLabelEvent
import com.valrorel.mxy.ui.activity.exclusivelabel.adapter.ExclusiveLabelCreateAdapter
import com.valrorel.mxy.utils.AnimatorUtils
import com.valrorel.mxy.widget.decoration.GridItemSpacingDecoration
import com.gyf.immersionbar.ImmersionBar
import com.jeremyliao.liveeventbus.LiveEventBus
import dagger.hilt.android.AndroidEntryPoint

/**
 * 专属标签第一步：自定义标签
 */
@AndroidEntryPoint
class ExclusiveLabelCreateActivity :
    Hilt_ExclusiveLabelCreateActivity<ActivityExclusiveLabelCreateBinding, ExclusiveLabelViewModel>() {

    override val mViewModel: ExclusiveLabelViewModel by viewModels()

    /**
     * Read from the "customLabel" extra and mutated in place, so later screens receive the scene
     * last tapped; when the extra is absent it is null, and grid taps and the custom-tag button do
     * nothing.
     */
    private var mCustomLabel: CustomExclusiveLabel? = null

    private var mAdapter: ExclusiveLabelCreateAdapter? = null

    companion object {
        const val TAG = "ExclusiveLabelGenerateActivity"

        /**
         * Starts the screen with a fresh label whose type is the mode as text, e.g. mode 1 gives
         * "1", which selects the first subtitle and the "恋爱" level.
         */
        fun openActivity(context: Context, mode: Int) {
            val intent = Intent(context, ExclusiveLabelCreateActivity::class.java)
            CustomExclusiveLabel().run {
                type = mode.toString()
                intent.putExtra("customLabel", this)
            }
            ActivityUtils.startActivity(intent)
        }
    }


    override fun setStatusBar() {
        BarUtils.addMarginTopEqualStatusBarHeight(mBinding.titleBar)
        BarUtils.addMarginTopEqualStatusBarHeight(mBinding.ivLogoLeft)
        BarUtils.addMarginTopEqualStatusBarHeight(mBinding.clTitleTips)
        ImmersionBar.with(this, false).run {
            statusBarDarkFont(true)
            navigationBarColor(R.color.mxy_background_color)
            init()
            init()
        }
    }


    override fun ActivityExclusiveLabelCreateBinding.initView() {
        initIntentData()

        titleBar.setLeftImageViewOnClickListener {
            finish()
        }
        rcTagList.run {
            // Three columns scrolling vertically, with 15dp spacing from the decoration.
            layoutManager = GridLayoutManager(this@ExclusiveLabelCreateActivity, 3, GridLayoutManager.VERTICAL, false)
            addItemDecoration(GridItemSpacingDecoration(SizeUtils.dp2px(15f), false))
            mAdapter = ExclusiveLabelCreateAdapter().apply {
                isAnimationFirstOnly = true
                animationEnable = false
                setOnItemClickListener { adapter, view, position ->
                    val item = adapter.getItem(position)
                    // The tapped item's title becomes the scene before the click is reported and
                    // the label forwarded; a null item leaves scene null.
                    mCustomLabel?.scene = item?.title
                    mCustomLabel?.run {
                        DisplayParams(tag = item?.title).run {
                            EventReporter.reportEvent(
                                "mi_preserves_page1_click", displayParams = this
                            )
                        }
                        ExclusiveLabelRelationshipActivity.openActivity(
                            this@ExclusiveLabelCreateActivity,
                            this
                        )
                    }
                }
            }
            adapter = mAdapter
        }
        // Forwards the label as it stands, keeping any scene set by an earlier grid tap.
        mBinding.tvCustomTag.clickDelay {
            mCustomLabel?.let {
                ExclusiveLabelCustomActivity.openActivity(mBinding.tvCustomTag.context, it)
            }
        }
        AnimatorUtils.playExclusiveLabelAnimator(mBinding.ivLogoLeft, mBinding.clTitleTips)
    }

    /**
     * The new intent must be stored before initIntentData, which reads the activity's intent; this
     * path does not reissue the config request, so the grid keeps the list loaded for the earlier
     * type.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        this.intent = intent
        initIntentData()
    }

    private fun initIntentData() {
        // From API 33 the typed overload is used; older versions use the untyped call.
        mCustomLabel =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                intent.getParcelableExtra(
                    "customLabel", CustomExclusiveLabel::class.java
                )
            } else {
                intent.getParcelableExtra("customLabel")
            }
        // Only the exact string "1" picks the first subtitle; a null label or any other type gets
        // the second.
        if ("1" == mCustomLabel?.type) {
            mBinding.tvTitleTips2.text = "和Ta来一次浪漫邂逅吧"
        } else {
            mBinding.tvTitleTips2.text = "和Ta来一次畅快的交流吧"
        }
    }

    override fun initObserve() {
        mViewModel.exclusiveLabelConfigList.observe(this) { list ->
            mAdapter?.submitList(list)
        }

        mViewModel.requestStateLD.observe(this) { rse ->
            if (RequestStateEnum.LOADING == rse) {
                showLoading()
            } else {
                dismissLoading()
            }
        }

        // A matching event with code 3000 closes this screen; events with other codes are ignored.
        LiveEventBus
            .get<ExclusiveLabelEvent>("mxy_exclusive_label_event_key")
            .observe(this) { event ->
                if (event.eventCode == 3000) {
                    finish()
                }
            }
    }

    override fun initRequestData() {
        // Falls back to type "1" when no label was supplied; scene is always sent as "1".
        val tagsType = mCustomLabel?.type ?: "1"
        val scene = "1"
        mViewModel.requestExclusiveLabelConfig(scene, tagsType)
    }


    override fun onResume() {
        super.onResume()
        // Reported on every resume, including returning from later screens; type "1" maps to "恋爱",
        // anything else, null included, to "职场".
        ExtraParams(level = if (mCustomLabel?.type == "1") "恋爱" else "职场").run {
            EventReporter.reportEvent(
                "mi_preserves_page1_page", this
            )
        }
    }
}
