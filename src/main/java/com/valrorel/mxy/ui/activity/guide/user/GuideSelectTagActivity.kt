/*
 * Guide step that loads tone tags for the config passed in the intent, shows them in a
 * self-scrolling four-row horizontal grid, and lets the user toggle tags before moving on.
 * initView must read guideConfig and create the layout manager before the request or scroll loop
 * runs, since both dereference them with !!. Selected tags collect in tempList and are written
 * into the config's tag before it is forwarded to CreatKeyBoradActivity. Scrolling starts on
 * resume and after data loads, and stops on stop.
 */
package com.valrorel.mxy.ui.activity.guide.user

import android.annotation.SuppressLint
import android.os.Build
import android.os.Handler
import android.os.Looper
import androidx.activity.viewModels
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.blankj.utilcode.util.ActivityUtils
import com.drasalio.android.base.ktx.gone
import com.drasalio.android.base.utils.toast
import com.drasalio.android.common.ktx.launchAndCollect
import com.valrorel.mxy.AppSettingHelper
import com.valrorel.mxy.R
import com.valrorel.mxy.adapter.KryBoradTagAdapter
import com.valrorel.mxy.adapter.MneOnItemClickListener
import com.valrorel.mxy.constant.UserCache
import com.valrorel.mxy.databinding.ActivityGuideSelectTagBinding
import com.valrorel.mxy.di.EventReporter
import com.valrorel.mxy.entity.GuideConfigBean
import com.valrorel.mxy.entity.ToneTageBean
import com.valrorel.mxy.entity.request.ExtraParams
import com.valrorel.mxy.ktx.clickDelay
import com.valrorel.mxy.ktx.goTo
import com.valrorel.mxy.ktx.goToWithExtras
import com.valrorel.mxy.ui.activity.guide.GuideViewModel
import com.valrorel.mxy.ui.activity.login.LoginActivity
import com.jeremyliao.liveeventbus.LiveEventBus
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class GuideSelectTagActivity :
    Hilt_GuideSelectTagActivity<ActivityGuideSelectTagBinding, GuideViewModel>() {
    override val mViewModel: GuideViewModel by viewModels()
    var adapter: KryBoradTagAdapter? = null
    /**
     * list holds every tag shown; tempList holds the selected ones in the order they were toggled
     * on.
     */
    val list: ArrayList<ToneTageBean> = arrayListOf()
    val tempList: ArrayList<ToneTageBean> = arrayListOf()
    private var guideConfig: GuideConfigBean? = null
    private val mHandler = Handler(Looper.getMainLooper())
    /**
     * Tracks the first span's first visible position, updated by the scroll loop only when that
     * position is above 0.
     */
    var oldItem = 0

    // 自动横向滚动标签，每 30ms 一次
    private val scrollRunnable: Runnable = object : Runnable {
        override fun run() {
            // 滚动一个像素
            mBinding.rv.scrollBy(1, 0)
            // Returns one position per span (four here); index 0 is the first span.
            val findFirstVisibleItemPositions =
                staggeredGridLayoutManager!!.findFirstVisibleItemPositions(null)
            if (findFirstVisibleItemPositions[0] != oldItem && findFirstVisibleItemPositions[0] > 0) {
                oldItem = findFirstVisibleItemPositions[0]
            }
            // Re-posting itself keeps the loop alive until removeCallbacks: 1 px every 30 ms is
            // about 33 px per second.
            mHandler.postDelayed(this, 30.toLong())
        }
    }

    private var staggeredGridLayoutManager: StaggeredGridLayoutManager? = null


    override fun initObserve() {
        // Any event posted on this key closes this screen.
        LiveEventBus.get<Any>("is_finish_GUIDE").observe(this) {
            finish()
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun initRequestData() {
        launchAndCollect({
            mViewModel.getTones(
                guideConfig!!.type,
                guideConfig!!.gender, "1"
            )
        }) {
            onSuccess = {
                if (it != null) {
                    // Shuffled so tag order differs per load; a null result leaves the list empty
                    // but the adapter is still built.
                    list.addAll(it.shuffled())
                }
                adapter = KryBoradTagAdapter(list, this@GuideSelectTagActivity).apply {
                    setOnItemClickListener(object : MneOnItemClickListener {
                        override fun onItemClick(position: Int) {
                            // Each tap flips the flag, so a tag is added to tempList only when
                            // newly selected and removed when deselected.
                            list[position].isSelect = !list[position].isSelect
                            adapter?.notifyDataSetChanged()
                            if (list[position].isSelect) {
                                tempList.add(list[position])
                            } else {
                                tempList.remove(list[position])
                            }
                        }
                    })
                }
                mBinding.rv.adapter = adapter
                mHandler.removeCallbacks(scrollRunnable)
                mHandler.postDelayed(scrollRunnable, 10.toLong())
            }
        }
    }

    override fun ActivityGuideSelectTagBinding.initView() {
        sendEvent("mi_newUser_label_page")
        guideConfig = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getParcelableExtra("config", GuideConfigBean::class.java)
        } else {
            intent.getParcelableExtra("config")
        }
        // When the keyboard-type step is not in the back stack, this is the last step: both skip
        // settings at 0 give "3/3", otherwise "2/2" (e.g. 1 + 0 = 1 gives "2/2").
        if (!ActivityUtils.isActivityExistsInStack(GuideKeyboardTypeActivity::class.java)) {
            val guideSkipTag =
                AppSettingHelper.getAppSettingByKey("guide_skip_tag_android", "1").toInt()
            val guideSkipBirthday =
                AppSettingHelper.getAppSettingByKey("guide_skip_birthday_android", "1").toInt()
            tv.text = if (guideSkipBirthday + guideSkipTag == 0) "3/3" else "2/2"
            progressbar.progress = 100
        }
        btNext.clickDelay {
            // Next is blocked until at least one tag is selected; the toast asks for one.
            if (tempList.isEmpty()) {
                toast("请至少添加一个标签")
                return@clickDelay
            }
            sendEvent(
                "mi_newUser_label_click", ExtraParams(
                    null, null, null, tempList.size.toString()
                )
            )
            // Assigns tempList itself, not a copy, to the config that is passed on.
            guideConfig!!.tag = tempList
            goToWithExtras(CreatKeyBoradActivity::class.java, "config" to guideConfig)
        }
        staggeredGridLayoutManager =
            StaggeredGridLayoutManager(4, StaggeredGridLayoutManager.HORIZONTAL)
        rv.layoutManager = staggeredGridLayoutManager
        backIv.clickDelay {
            // Reports the back click with "4" before closing.
            sendCloseEvent()
            finish()
        }
        toLogin.clickDelay {
            goTo(LoginActivity::class.java)
            overridePendingTransition(
                R.anim.slide_bottom_in, R.anim.silde_bottom_out
            )
        }
    }

    private fun sendCloseEvent() {
        sendEvent("mi_newUser_back_click", ExtraParams(null, "4"))
    }


    override fun onResume() {
        super.onResume()
        // Checked on every resume, so returning from LoginActivity after logging in hides the
        // login entry.
        if (UserCache.isLogin()) {
            mBinding.toLogin.gone()
        }
        // Same remove-then-post pattern as after loading, so resuming never stacks loops.
        mHandler.removeCallbacks(scrollRunnable)
        mHandler.postDelayed(scrollRunnable, 10.toLong())
    }

    override fun onStop() {
        super.onStop()
        // Stops scrolling while the screen is not visible.
        mHandler.removeCallbacks(scrollRunnable)
    }

    private fun sendEvent(eventName: String, extraParams: ExtraParams? = null) {
        EventReporter.reportEvent(eventName, extraParams)
    }
}
