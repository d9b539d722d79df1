/*
 * Shows a single web page in an AgentWeb view that fills llLayout, beneath a title bar whose back
 * arrow closes the screen. The page address comes from the "url" intent extra. The screen loads no
 * data of its own, so the observer and request hooks are empty.
 */
package com.valrorel.mxy.ui.activity.loveclass

import android.widget.LinearLayout
import com.drasalio.android.base.mvvm.vm.EmptyViewModel
import com.valrorel.mxy.R
import com.valrorel.mxy.databinding.ActivityLoveClassDetailBinding
import com.gyf.immersionbar.ImmersionBar
import com.just.agentweb.AgentWeb
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class LoveClassDetailActivity: Hilt_LoveClassDetailActivity<ActivityLoveClassDetailBinding, EmptyViewModel>() {

    /**
     * The getter builds a new EmptyViewModel on every access.
     */
    override val mViewModel: EmptyViewModel
        get() = EmptyViewModel()

    override fun setStatusBar() {
        // Dark status-bar text, a title bar pushed below the status bar, and a white navigation
        // bar with dark icons.
        ImmersionBar.with(this, false).apply {
            statusBarDarkFont(true)
            titleBarMarginTop(mBinding.commonTitleBar)
            navigationBarDarkIcon(true)
            navigationBarColor(R.color.white)
            init()
        }.init()
    }

    override fun initObserve() {
    }

    override fun initRequestData() {
    }

    override fun ActivityLoveClassDetailBinding.initView() {
        mBinding.commonTitleBar.setLeftImageViewOnClickListener { finish() }
        // Width and height of -1 mean MATCH_PARENT. A missing "url" extra falls back to an empty
        // string.
        AgentWeb.with(this@LoveClassDetailActivity)
            .setAgentWebParent(llLayout, LinearLayout.LayoutParams(-1, -1))
            .useDefaultIndicator(resources.getColor(R.color.color_111111), 2)
            .createAgentWeb()
            .ready()
            .go(intent.getStringExtra("url") ?: "")
    }

}
