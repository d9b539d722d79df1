/*
 * Shows a pull-to-refresh list of articles fetched through LoveClassModel, and opens a tapped
 * article's link in WebH5Activity while reporting a click event. initRequestData submits results
 * to aAdapter, which initView creates, so initView has to run first. A refresh gesture simply
 * repeats the same request.
 */
package com.valrorel.mxy.ui.activity.loveclass

import androidx.activity.viewModels
import com.chad.library.adapter4.QuickAdapterHelper
import com.drasalio.android.common.ktx.launchAndCollect
import com.valrorel.mxy.adapter.ArticleAdapter
import com.valrorel.mxy.databinding.ActivityLoveClassBinding
import com.valrorel.mxy.di.EventReporter
import com.valrorel.mxy.ktx.clickDelay
import com.valrorel.mxy.ui.activity.webview.WebH5Activity
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class LoveClassActivity: Hilt_LoveClassActivity<ActivityLoveClassBinding, LoveClassModel>() {

    override val mViewModel: LoveClassModel by viewModels()
    private lateinit var aAdapter: ArticleAdapter
    private lateinit var helper: QuickAdapterHelper

    override fun initObserve() {
    }

    override fun initRequestData() {
        // The request runs through the view model, and its answer is handled by the callbacks
        // registered below.
        launchAndCollect({  mViewModel.getArticles() }){
            // Only the success branch replaces the whole list; every answer stops the refresh
            // indicator.
            setOnSuccess {
                aAdapter.submitList(it.data)
            }
            setOnComplete { mBinding.smartRefreshLayout.finishRefresh() }
        }
    }

    override fun ActivityLoveClassBinding.initView() {
        backIv.clickDelay { finish() }
        tvMore.clickDelay {  }
        aAdapter = ArticleAdapter()
        helper = QuickAdapterHelper.Builder(aAdapter).build()
        // The RecyclerView gets the helper's adapter rather than aAdapter itself, while data is
        // still submitted to aAdapter.
        mBinding.rv.adapter = helper.adapter
        // The click position indexes aAdapter.items directly. The article's link opens with the
        // title bar hidden before the click is reported.
        aAdapter.setOnItemClickListener { _, _, position ->
            WebH5Activity.startWebH5Activity(this@LoveClassActivity, 0, aAdapter.items[position].link, isShowTitle = false)
            EventReporter.reportEvent("mi_label_loveArticle_click")
        }
        tvMore.clickDelay {  }
        // Each pull reruns the request, and its complete handler stops the refresh animation.
        smartRefreshLayout.setOnRefreshListener { initRequestData() }
    }
}
