/*
 * Shows a weekly ranking of tone tags for the "type" extra, where "1" picks the love theme and any
 * other value the work theme. The first three entries go into fixed header slots and the rest into
 * a RecyclerView adapter. Tapping an entry opens a detail popup. Tapping add, or the popup's
 * confirm button, goes through addChatTag, which checks login, duplicates and VIP before asking
 * the view model to add the tag. Each emission of the view model's addToneToKeyboard LiveData
 * reloads the ranking, and the success handler uses aAdapter and helper, which setList creates
 * from initView.
 */
package com.valrorel.mxy.ui.activity.tagmanager.ranking

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.activity.viewModels
import coil.load
import com.blankj.utilcode.util.ActivityUtils
import com.drasalio.android.common.ktx.launchAndCollect
import com.chad.library.adapter4.QuickAdapterHelper
import com.chad.library.adapter4.loadState.LoadState
import com.valrorel.mxy.R
import com.valrorel.mxy.adapter.CustomLoadMoreAdapter
import com.valrorel.mxy.adapter.RankTagAdapter
import com.valrorel.mxy.constant.UserCache
import com.valrorel.mxy.databinding.ActivityTagRankingListBinding
import com.valrorel.mxy.di.EventReporter
import com.valrorel.mxy.entity.ToneTageBean
import com.valrorel.mxy.entity.request.ExtraParams
import com.valrorel.mxy.ktx.clickDelay
import com.valrorel.mxy.ktx.goTo
import com.valrorel.mxy.ui.activity.login.LoginActivity
import com.valrorel.mxy.ui.activity.tagmanager.TagManagerViewModel
import com.valrorel.mxy.ui.activity.vip.VipPowerActivity
import com.valrorel.mxy.ui.pop.ChatTagToneDetailPopup
import com.valrorel.mxy.view.CircleImageView
import com.hjq.toast.Toaster
import com.lxj.xpopup.XPopup
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class TagRankingListActivity : Hilt_TagRankingListActivity<ActivityTagRankingListBinding, TagManagerViewModel>() {
    companion object {
        /**
         * Logged-out users are sent to LoginActivity and the ranking is not opened. The type extra
         * stored here is read again by initView, setList and initRequestData.
         */
        fun open(context: Context, type: String) {
            if(!UserCache.isLogin()) {
                ActivityUtils.startActivity(Intent(context, LoginActivity::class.java))
                return
            }
            val intent = Intent(context, TagRankingListActivity::class.java)
            intent.putExtra("type", type)
            ActivityUtils.startActivity(intent)
        }
    }

    override val mViewModel by viewModels<TagManagerViewModel>()

    private lateinit var aAdapter: RankTagAdapter
    private lateinit var helper: QuickAdapterHelper
    /**
     * The popup is built only on first use. Its confirm handler adds the tag and reports it with
     * popup set to true, so is_top becomes "是".
     */
    private val mChatTagToneDetailPopup by lazy {
        (XPopup.Builder(this)
            .dismissOnTouchOutside(true)
            .isLightStatusBar(true)
            .asCustom(ChatTagToneDetailPopup(this)) as ChatTagToneDetailPopup).apply {
                setOnConfirmClickListener { view, chatTagToneBean  ->
                    chatTagToneBean?.let {
                        addChatTag(it)
                        reportItemEvent(it, true)
                    }
                }
            }
    }

    /**
     * Checks run in order: login, then the duplicate check, then VIP gating. A tag with vip == 1
     * is added only for a VIP account; otherwise VipPowerActivity opens and the method returns
     * with the popup still showing. The popup is dismissed only after an add request has been
     * made.
     */
    private fun addChatTag(chatTagToneBean: ToneTageBean) {
        if (!UserCache.isLogin()) {
            goTo(LoginActivity::class.java)
            overridePendingTransition(R.anim.slide_bottom_in, R.anim.silde_bottom_out)
            return
        }
        // Toaster.show must return Unit for this to compile, so this line shows the toast and
        // leaves the function.
        if (chatTagToneBean.added == true) return Toaster.show("不可以重复添加")

        if (chatTagToneBean.vip == 1) {
            if (UserCache.accountBean?.vip == true) {
                mViewModel.addToneToKeyboard(chatTagToneBean)
            } else {
                goTo(VipPowerActivity::class.java)
                return
            }

        } else {
            mViewModel.addToneToKeyboard(chatTagToneBean)
        }
        if (mChatTagToneDetailPopup.isShow) {
            mChatTagToneDetailPopup.dismiss()
        }
    }

    override fun initObserve() {
        // Every add reloads the whole ranking, so the added flags and the add or lock icons in
        // both the header and the list are rebound from fresh data.
        mViewModel.addToneToKeyboard.observe(this) {
            initRequestData()
        }
    }

    override fun initRequestData() {
        launchAndCollect(
            {

                // A missing type extra is treated as "1", matching the default used in setList.
                mViewModel.getTagRank(intent.getStringExtra("type") ?: "1")
            }
        ) {
            onSuccess = {
                if (it.size > 3) {
                    aAdapter.submitList(it.subList(3, it.size))
                    helper.trailingLoadState = LoadState.None
                }
                // Three or fewer tags still fill the top three.
                setTop3(it.take(3))

            }
        }
    }

    private fun setTop3(list: List<ToneTageBean>) {
        // The caller passes at most three items, so only indices 0 to 2 occur; header slots beyond
        // the list's size are left untouched.
        list.forEachIndexed { index, tagRankBean ->
            when(index) {
                0 -> {
                    setTopView(mBinding.tvTagName1, mBinding.tagHead1, mBinding.tvTagHot1, mBinding.tagIsAdd1, mBinding.cl1, mBinding.imgTagVip1, tagRankBean)
                }
                1 -> {
                    setTopView(mBinding.tvTagName2, mBinding.tagHead2, mBinding.tvTagHot2, mBinding.tagIsAdd2, mBinding.cl2, mBinding.imgTagVip2,tagRankBean)
                }
                2 -> {
                    setTopView(mBinding.tvTagName3, mBinding.tagHead3, mBinding.tvTagHot3, mBinding.tagIsAdd3, mBinding.cl3, mBinding.imgTagVip3, tagRankBean)
                }
                else -> {}
            }
        }
    }

    private fun setTopView(tvTagName: TextView, tagHead: CircleImageView, tvTagHot: TextView, tagIsAdd: ImageView, cl: View, imgVip: ImageView, tagRankBean: ToneTageBean) {
        tvTagName.text = tagRankBean.title
        tagHead.load(tagRankBean.avatarUrl) {
            placeholder(R.drawable.ic_logo_100dp)
            error(R.drawable.ic_logo_100dp)
        }
        tvTagHot.text = tagRankBean.use_desc.orEmpty()
        if (tagRankBean.added == true) {
            tagIsAdd.setImageResource(R.drawable.ic_selected_white80_24dp)
        } else {
            // A tag that is not added shows the add icon when vip == 0 and the lock icon for any
            // other vip value, while the VIP badge appears only when vip == 1.
            tagIsAdd.setImageResource(if (tagRankBean.vip == 0) R.drawable.ic_add_white_circle_24dp else R.drawable.ic_locking_white_24dp)
        }
        imgVip.isVisible = tagRankBean.vip == 1
        // Both handlers capture this tagRankBean, so after a reload they act on the latest bound
        // data.
        cl.clickDelay {
            mChatTagToneDetailPopup.setData(tagRankBean)
            mChatTagToneDetailPopup.show()
        }
        tagIsAdd.clickDelay {
            addChatTag(tagRankBean)
        }
    }

    override fun ActivityTagRankingListBinding.initView() {
        // A gender of 1 reports "男", and anything else, including a null account, reports "女". A
        // type of "1" reports "恋爱" and every other value reports "职场".
        val s = if(UserCache.accountBean?.gender == 1) "男" else "女"
        val type = if(intent.getStringExtra("type") == "1") "恋爱" else "职场"
        sendEvent("mi_label_ranking_page",
            ExtraParams(parMeter = type , tone = s)
        )
        backIv.clickDelay { finish() }
        // Type "1" gets the love colour and background; every other value, including a missing
        // extra, gets the work ones.
        if( intent.getStringExtra("type") == "1") {
            main.setBackgroundColor(Color.parseColor("#F5EEFC"))
            bgTop.background = ContextCompat.getDrawable(this@TagRankingListActivity, R.drawable.bg_rank_love)
        } else {
            main.setBackgroundColor(Color.parseColor("#E5F0F9"))
            bgTop.background = ContextCompat.getDrawable(this@TagRankingListActivity, R.drawable.bg_rank_work)
        }
        setList()
    }

    private fun setList() {
        aAdapter = RankTagAdapter(intent.getStringExtra("type") ?: "1")
        helper = QuickAdapterHelper.Builder(aAdapter)
            .setTrailingLoadStateAdapter(CustomLoadMoreAdapter().apply {
            isAutoLoadMore = false
        }).build()
        mBinding.rv.adapter = helper.adapter
        aAdapter.setOnItemClickListener { adapter, view, position ->
            val chatTagToneBean = aAdapter.getItem(position)?:return@setOnItemClickListener
            mChatTagToneDetailPopup.setData(chatTagToneBean)
            mChatTagToneDetailPopup.show()

        }
        // This path reports with popup set to false, so is_top is "不是". The event is sent after
        // addChatTag whether or not the add went through.
        aAdapter.addOnItemChildClickListener(R.id.iv_chat_tag_add) { adapter, view, position ->
            val chatTagToneBean = aAdapter.getItem(position)?:return@addOnItemChildClickListener
            addChatTag(chatTagToneBean)
            reportItemEvent(chatTagToneBean, false)
        }
    }

    private fun sendEvent(eventName: String, data: ExtraParams? = null) {
        EventReporter.reportEvent(eventName, data)
    }

    private fun reportItemEvent(it: ToneTageBean, popup: Boolean = false) {
        val params = ExtraParams().apply {
            // btn_type records the state at click time. For a VIP account only added matters. For
            // a non-VIP account, a tag with vip == 1 gives "非会员不可添加" even when it is already
            // added.
            btn_type = if (UserCache.accountBean?.vip == true) {
                if (it.added == true) {
                    "已添加"
                } else {
                    "可添加"
                }
            } else {
                if (it.vip == 1) {
                    "非会员不可添加"
                } else if (it.added == true) {
                    "已添加"
                } else {
                    "可添加"
                }
            }
            page_type = "上周排行页"
            is_top = if (popup) "是" else "不是"
        }
        EventReporter.reportEvent("mi_label_addTags_click", params)
    }
}
