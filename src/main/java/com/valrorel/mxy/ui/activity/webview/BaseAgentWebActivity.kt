package com.valrorel.mxy.ui.activity.webview

import android.os.Bundle
import android.view.ViewGroup
import android.webkit.WebView
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBinding
import com.drasalio.android.base.mvvm.v.BaseActivity
import com.drasalio.android.base.mvvm.vm.BaseViewModel
import com.just.agentweb.AgentWeb
import com.just.agentweb.MiddlewareWebChromeBase
import com.valrorel.mxy.R

/**
 * Activity base of the web pages: once the page's views are set up (initView), it puts an AgentWeb
 * into [agentWebParent], with [middleWareWebChrome] in front of AgentWeb's chrome client, and opens
 * [url].
 */
abstract class BaseAgentWebActivity<VB : ViewBinding, VM : BaseViewModel> : BaseActivity<VB, VM>() {

    protected var mAgentWeb: AgentWeb? = null

    abstract val url: String

    abstract val agentWebParent: ViewGroup

    abstract val middleWareWebChrome: MiddlewareWebChromeBase

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        buildAgentWeb()
    }

    open fun buildAgentWeb() {
        mAgentWeb = AgentWeb.with(this)
            .setAgentWebParent(
                agentWebParent,
                ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            )
            .useDefaultIndicator(ContextCompat.getColor(this, R.color.color_111111), 2)
            .useMiddlewareWebChrome(middleWareWebChrome)
            .createAgentWeb()
            .ready()
            .go(url)
    }

    /**
     * The title the page reports; the middleware chrome client of a page hands it here.
     */
    open fun setTitle(view: WebView?, title: String?) {
    }
}
