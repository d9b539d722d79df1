/*
 * Shows guide scripts fetched for the gender and type in the "config" extra and highlights them
 * one after another on a timer. initView reads the config, and initRequestData then fetches the
 * questions, wraps them as ScriptBean items and starts scrollRunnable on mHandler. The runnable
 * moves the selection forward every 1.5 seconds and reposts itself. onResume restarts it and
 * onStop cancels it.
 */
package com.valrorel.mxy.ui.activity.guide.user

import android.os.Build
import android.os.Handler
import androidx.activity.viewModels
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import com.drasalio.android.base.ktx.gone
import com.drasalio.android.common.ktx.launchAndCollect
import com.valrorel.mxy.R
import com.valrorel.mxy.adapter.GuideScriptAdapter
import com.valrorel.mxy.constant.UserCache
import com.valrorel.mxy.databinding.ActivityGuideLastBinding
import com.valrorel.mxy.entity.GuideConfigBean
import com.valrorel.mxy.entity.ScriptBean
import com.valrorel.mxy.ktx.clickDelay
import com.valrorel.mxy.ktx.goTo
import com.valrorel.mxy.ktx.goToWithExtras
import com.valrorel.mxy.ui.activity.guide.GuideViewModel
import com.valrorel.mxy.ui.activity.login.LoginActivity
import com.jeremyliao.liveeventbus.LiveEventBus
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class GuideLastActivity :
    Hilt_GuideLastActivity<ActivityGuideLastBinding, GuideViewModel>() {

    override val mViewModel: GuideViewModel by viewModels()

    private var guideConfig: GuideConfigBean? = null
    private lateinit var linearLayoutManager: LinearLayoutManager
    private var adapter : GuideScriptAdapter? = null
    private var list = ArrayList<ScriptBean>()
    private val mHandler = Handler()
    /**
     * Position counter for scrollRunnable. Starting at 3 makes the first tick select item 2 and
     * clear item 1, which holds the default selection.
     */
    var index = 3

    override fun initObserve() {
        // Lets other screens close this one by posting this event.
        LiveEventBus.get<Any>("is_finish_GUIDE").observe(
            this
        ) { finish() }
    }

    override fun initRequestData() {

        // Relies on initView having set guideConfig, since a null config throws here.
        launchAndCollect({
            mViewModel.getQuestion(
                guideConfig!!.gender,
                guideConfig!!.type
            )
        }) {
            // Needs at least two results because item 1 is selected directly, and fewer items
            // throw.
            setOnSuccess {
                it.forEach { n ->
                    list.add(ScriptBean(n))
                }
                // 默认选中第二条
                list[1].isSelect = true

                adapter = GuideScriptAdapter(list, this@GuideLastActivity)
                mBinding.rv.adapter = adapter

                mHandler.postDelayed(scrollRunnable, 1500) //每1.5秒执行一次定时任务
            }
        }
    }

    override fun ActivityGuideLastBinding.initView() {

        view.clickDelay { }

        // API 33 adds the typed getParcelableExtra overload, so older versions use the untyped
        // one.
        guideConfig = if (Build.VERSION.SDK_INT >= 33) {
            intent.getParcelableExtra("config", GuideConfigBean::class.java)
        } else {
            intent.getParcelableExtra("config")
        }

        linearLayoutManager = LinearLayoutManager(this@GuideLastActivity)
        rv.layoutManager = linearLayoutManager
        rv.itemAnimator = DefaultItemAnimator()

        btNext.clickDelay {
            goToWithExtras(CreatKeyBoradActivity::class.java,"config" to guideConfig)
        }

        backIv.clickDelay {
            finish()
        }
        toLogin.clickDelay {
            goTo(LoginActivity::class.java)
            overridePendingTransition(R.anim.slide_bottom_in, R.anim.silde_bottom_out)
        }
        // Cancel opens the same screen with the same config as Next.
        btCancel.clickDelay {
            goToWithExtras(CreatKeyBoradActivity::class.java,"config" to guideConfig)
        }
    }

    private var scrollRunnable: Runnable = object : Runnable {
        override fun run() {
            // Indices wrap with the list size. With 4 items, index 5 selects item 0 and clears
            // item 3, so the selection cycles.
            list[(index - 1) % (list.size)].isSelect = true
            list[(index - 2) % (list.size)].isSelect = false
            adapter!!.notifyDataSetChanged()

            mBinding.rv.scrollToPosition((index - 1) % (list.size))
            index++
            mHandler.postDelayed(this, 1500) //每1.5秒执行一次定时任务
        }
    }

    override fun onResume() {
        super.onResume()
        // An empty list means the data has not arrived yet, and initRequestData starts the timer
        // once it does.
        if (list.isNotEmpty()) {
            // 避免重复的定时任务
            mHandler.removeCallbacks(scrollRunnable)
            mHandler.postDelayed(scrollRunnable, 10) //立即执行定时任务
        }

        if (UserCache.isLogin()){
            mBinding.toLogin.gone()
        }
    }

    override fun onStop() {
        super.onStop()
        // Stops the ticks while the screen is hidden.
        mHandler.removeCallbacks(scrollRunnable)
    }
}
