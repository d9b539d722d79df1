/*
 * Shows a web page in an AgentWeb view under a title bar. The URL and title come from the
 * launching intent's "url" and "title" extras, and the bar's left icon finishes the activity.
 * Status bar styling is set separately and offsets the title bar below the status bar.
 */
package com.valrorel.mxy.ui.activity.webview

import android.widget.LinearLayout

import com.drasalio.android.base.mvvm.vm.EmptyViewModel
import com.valrorel.mxy.R
import com.valrorel.mxy.databinding.ActivityWebViewBinding
import com.gyf.immersionbar.ImmersionBar
import com.just.agentweb.AgentWeb

import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class WebViewActivity : Hilt_WebViewActivity<ActivityWebViewBinding,EmptyViewModel>() {


    /**
     * The getter builds a new EmptyViewModel on every access rather than keeping one.
     */
    override val mViewModel: EmptyViewModel
        get() = EmptyViewModel()

    override fun setStatusBar() {
        ImmersionBar.with(this, false).apply {
            statusBarDarkFont(false)
            // Pushes the title bar down by the status bar height so it is not drawn under the
            // light status text.
            titleBarMarginTop(mBinding.commonTitleBar)
            navigationBarColor(R.color.color_f5f5fc)
            navigationBarDarkIcon(true)
            init()
        }
    }

    override fun ActivityWebViewBinding.initView() {
        // Missing extras become empty strings instead of null.
        val url = intent.getStringExtra("url") ?: ""
        val title = intent.getStringExtra("title") ?: ""
        commonTitleBar.setTitleText(title)
        mBinding.commonTitleBar.setLeftImageViewOnClickListener{
            finish()
        }
        // The web view fills llLayout, with -1 meaning match-parent width and height, and shows a
        // progress indicator in color_111111.
        AgentWeb.with(this@WebViewActivity)
            .setAgentWebParent(llLayout, LinearLayout.LayoutParams(-1, -1))
            .useDefaultIndicator(resources.getColor(R.color.color_111111),2)
            .createAgentWeb()
            .ready()
            .go(url)
    }

    override fun initRequestData() {

    }

    override fun initObserve() {
       
    }

}
