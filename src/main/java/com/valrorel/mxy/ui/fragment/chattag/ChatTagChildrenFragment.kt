/*
 * Shows the chat tags for one keyboard type as a row of category tabs above a grid of tags, and
 * lets the user add tags to their keyboard. Data comes from the view model's LiveData: the
 * category list builds the tabs, selecting a tab requests that category's tags, the tag list fills
 * the adapter, and each added tone marks the matching grid items. The keyboard type and the last
 * selected category id are kept in saved state, so both survive recreation. Lazy init,
 * pull-to-refresh and later resumes all issue the same pair of requests: categories and the user's
 * chosen tones.
 */
package com.valrorel.mxy.ui.fragment.chattag

import android.os.Bundle
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.core.graphics.toColorInt
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView

import coil.load
import coil.request.ErrorResult
import coil.request.ImageRequest
import coil.request.SuccessResult

import com.blankj.utilcode.util.SizeUtils
import com.drasalio.android.base.entity.RequestStateEnum
import com.chad.library.adapter4.QuickAdapterHelper
import com.valrorel.mxy.R
import com.valrorel.mxy.constant.UserCache
import com.valrorel.mxy.databinding.ChatTagCustomTabBinding
import com.valrorel.mxy.databinding.FragmentChatTagChildrenBinding
import com.valrorel.mxy.di.EventReporter
import com.valrorel.mxy.entity.ToneCategory
import com.valrorel.mxy.entity.ToneTageBean
import com.valrorel.mxy.entity.request.DisplayParams
import com.valrorel.mxy.entity.request.ExtraParams
import com.valrorel.mxy.ktx.goTo
import com.valrorel.mxy.liveevent.ToneTagEvent
import com.valrorel.mxy.ui.activity.login.LoginActivity
import com.valrorel.mxy.ui.activity.main.MainActivity
import com.valrorel.mxy.ui.activity.vip.VipPowerActivity
import com.valrorel.mxy.ui.fragment.chattag.adapter.ChatTagAdapter
import com.valrorel.mxy.ui.pop.ChatTagToneDetailPopup
import com.valrorel.mxy.ui.pop.ChatTagTonePopup
import com.valrorel.mxy.widget.decoration.GridItemSpacingDecoration
import com.google.android.material.tabs.TabLayout
import com.hjq.toast.Toaster
import com.jeremyliao.liveeventbus.LiveEventBus
import com.lxj.xpopup.XPopup
import com.lzf.easyfloat.EasyFloat
import com.ruffian.library.widget.RTextView

import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class ChatTagChildrenFragment : Hilt_ChatTagChildrenFragment<FragmentChatTagChildrenBinding, ChatTagViewModel>(), TabLayout.OnTabSelectedListener {

    companion object {
        private const val ARG_KEYBOARD_TYPE = "keyboardType"
        private const val ARG_LAST_CATEGORY_ID = "lastCategoryId"

        /**
         * The keyboard type must be a numeric string, because initView passes
         * mCurrentKeyboardType.toInt() to the adapter. "1" selects one tab colour scheme and any
         * other value selects the other.
         */
        fun newInstance(keyboardType: String): ChatTagChildrenFragment {
            return ChatTagChildrenFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_KEYBOARD_TYPE, keyboardType)
                }
            }
        }
    }


    private lateinit var mAdapter: ChatTagAdapter

    private lateinit var mHelper: QuickAdapterHelper

    private var mAdapterDataObserver: RecyclerView.AdapterDataObserver? = null

    override val mViewModel: ChatTagViewModel by viewModels()

    /**
     * The popup is built on first access and needs requireContext(), so it can only be touched
     * while attached. It captures the keyboard type current at that moment. When the popup is
     * preserved, the kept and deleted tone lists go to the view model for that keyboard type.
     */
    private val mChatTagTonePopup: ChatTagTonePopup by lazy {
        val popup = XPopup.Builder(requireContext())
            .dismissOnTouchOutside(true).isLightStatusBar(true)
            .asCustom(ChatTagTonePopup(requireContext(), mCurrentKeyboardType)) as ChatTagTonePopup
        popup.setOnPreserveListener { userToneList, deleteToneList ->
            mViewModel.editUserKeyboardTagTone(mCurrentKeyboardType, userToneList, deleteToneList)
        }
        popup
    }

    /**
     * A confirm with a null item is ignored. Otherwise the tag is added without the
     * fly-to-keyboard animation and reported with isPopup = true, which marks the report as coming
     * from the detail popup.
     */
    private val mChatTagToneDetailPopup: ChatTagToneDetailPopup by lazy {
        val popup = XPopup.Builder(requireContext())
            .dismissOnTouchOutside(true).isLightStatusBar(true)
            .asCustom(ChatTagToneDetailPopup(requireContext())) as ChatTagToneDetailPopup
        popup.setOnConfirmClickListener { btn, item ->
            item?.let {
                addChatTag(it, btn, false)
                reportItemEvent(it, true)
            }
        }
        popup
    }

    // 当前键盘类型
    private var mCurrentKeyboardType: String = "1"

    // 记录上次选中的分类ID
    private var mLastCategoryId: Int = -1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 从参数中获取键盘类型
        mCurrentKeyboardType = arguments?.getString(ARG_KEYBOARD_TYPE, "1") ?: "1"
        // 恢复状态
        savedInstanceState?.let {
            mCurrentKeyboardType = it.getString(ARG_KEYBOARD_TYPE, "1")
            mLastCategoryId = it.getInt(ARG_LAST_CATEGORY_ID, -1)
        }
    }

    override fun FragmentChatTagChildrenBinding.initView() {
        mBinding.rvChatTag.apply {
            addItemDecoration(GridItemSpacingDecoration(SizeUtils.dp2px(15f), false))
        }

        // The adapter receives the keyboard type as an Int. A non-numeric argument would throw
        // here.
        mAdapter = ChatTagAdapter(mCurrentKeyboardType.toInt()).apply {
            isAnimationFirstOnly = true
            animationEnable = false
            isStateViewEnable = true
            setStateViewLayout(mBinding.rvChatTag.context, R.layout.mxy_empty_view)
            // The empty view starts hidden. Only the toneList observer decides whether to show it,
            // so it does not flash before the first result.
            stateView?.visibility = View.GONE
            // Tapping a row opens the detail popup for that item. Adding a tag from the popup goes
            // through its confirm listener.
            setOnItemClickListener { adapter, _, position ->
                val item = adapter.getItem(position) ?: return@setOnItemClickListener
                mChatTagToneDetailPopup.setData(item)
                mChatTagToneDetailPopup.show()
            }
            // The add icon adds the tag with the animation and reports it as a non-popup click.
            addOnItemChildClickListener(R.id.iv_chat_tag_add) { adapter1, view, position ->
                val item = adapter1.getItem(position) ?: return@addOnItemChildClickListener
                addChatTag(item, view)
                reportItemEvent(item)
            }
        }
        mHelper = QuickAdapterHelper.Builder(mAdapter).run {
            build()
        }
        // The RecyclerView is given the helper's wrapping adapter, not mAdapter directly.
        mBinding.rvChatTag.adapter = mHelper.adapter
        // A refresh reissues both requests. The spinner is stopped by the requestStateLD observer
        // once the state leaves LOADING.
        mBinding.smartRefreshLayout.setOnRefreshListener {
            mViewModel.requestTagCategory(mCurrentKeyboardType)
            mViewModel.getUserKeyboardTagToneByType(mCurrentKeyboardType)
        }
        mAdapterDataObserver?.let { mAdapter.registerAdapterDataObserver(it) }
    }

    override fun initObserve() {
        mViewModel.toneCategoryList.observe(viewLifecycleOwner) { toneCategoryList ->
            toneCategoryList?.let {
                initTabLayout(it)
            }
        }
        // The empty view shows for both a null list and an empty list.
        mViewModel.toneList.observe(viewLifecycleOwner) { it ->
            mAdapter.submitList(it)
            mAdapter.stateView?.visibility = if (it.isNullOrEmpty()) View.VISIBLE else View.GONE
        }
        // Every non-LOADING state, success or failure, ends the pull-to-refresh and hides the
        // loading dialog.
        mViewModel.requestStateLD.observe(viewLifecycleOwner) {
            if (RequestStateEnum.LOADING == it) {
                showLoading()
            } else {
                mBinding.smartRefreshLayout.finishRefresh()
                dismissLoading()
            }
        }
        mViewModel.userKeyboardTagToneByType.observe(viewLifecycleOwner) {
            // Updates are applied only while this fragment is resumed and visible and the floating
            // tag button exists and is showing. Otherwise the change is skipped here, and the
            // popup picks up the latest value when the event at 186 opens it.
            if (isResumed && isVisible && EasyFloat.getFloatView("float_tag_chat_tag_fragment") != null && EasyFloat.isShow(
                    "float_tag_chat_tag_fragment"
                )
            ) {
                // 用户已选择的列表变化时，更新 Popup 当前视图的数据
                mChatTagTonePopup.setToneList(it)
                // 更新浮动按钮的数量
                val floatView = EasyFloat.getFloatView("float_tag_chat_tag_fragment")
                // The badge shows the number of chosen tones, and "0" when the list is null.
                floatView?.findViewById<RTextView>(R.id.tv_float_num)?.text = it?.size?.toString() ?: "0"
            }
        }
        mViewModel.addToneToKeyboard.observe(viewLifecycleOwner) {
            // Every grid item matching the added tone on both id and type is flagged in place and
            // redrawn individually. Matching on type as well keeps tags that share an id but
            // differ in type apart.
            it?.let { tone ->
                mAdapter.items.forEachIndexed { index, toneTageBean ->
                    if (toneTageBean.id == tone.id && toneTageBean.type == tone.type) {
                        mAdapter.items[index].added = true
                        mAdapter.notifyItemChanged(index)
                    }
                }
            }
        }
        // Only events whose from equals 2 open the tone editor, and only on a resumed, visible
        // fragment, so just the fragment on screen reacts. The popup is first filled with the view
        // model's current user tones.
        LiveEventBus.get<ToneTagEvent>("mxy_tag_tone_event_key").observe(viewLifecycleOwner) { event ->
            if (isResumed && isVisible) {
                if (2 == event.from) {
                    mChatTagTonePopup.setToneList(mViewModel.userKeyboardTagToneByType.value)
                    mChatTagTonePopup.show()
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // The first visible resume is skipped, since onLazyInit issues those requests. Later
        // resumes refetch so the data stays current after returning from other screens.
        if (!isFirstVisible && isVisible) {
            mViewModel.requestTagCategory(mCurrentKeyboardType)
            mViewModel.getUserKeyboardTagToneByType(mCurrentKeyboardType)
        }
    }

    override fun onLazyInit() {
        mViewModel.requestTagCategory(mCurrentKeyboardType)
        mViewModel.getUserKeyboardTagToneByType(mCurrentKeyboardType)
    }

    override fun initRequestData() {
    }

    private fun initTabLayout(toneCategoryList: List<ToneCategory>) {
        // The previous category keeps its selection when it is still present. For example, with
        // category ids [3, 7, 9] and mLastCategoryId 7 the result is 1. If the id is 5,
        // indexOfFirst returns -1 and the first tab is used instead.
        val selectedPosition = try {
            // 如果有记录的分类ID，尝试找到对应的位置
            if (mLastCategoryId != -1) {
                toneCategoryList.indexOfFirst { it.id == mLastCategoryId }
                    .takeIf { it != -1 } ?: 0
            } else 0
        } catch (e: Exception) {
            e.printStackTrace()
            0
        }

        // Tabs are rebuilt only when the view model reports that the category list changed.
        // Otherwise the existing tabs are kept and only the selection is reapplied.
        if (mViewModel.isToneCategoryListChanged()) {
            // 移除之前的监听器和标签
            mBinding.chatTagTabLayout.removeOnTabSelectedListener(this)
            mBinding.chatTagTabLayout.removeAllTabs()

            // 添加标签
            toneCategoryList.forEachIndexed { index, toneCategory ->
                addCustomTab(index, toneCategory, toneCategoryList.size)
            }

            // 设置选中的自定义Tab
            setSelectedCustomTab(selectedPosition)

            // 添加监听器
            mBinding.chatTagTabLayout.addOnTabSelectedListener(this)

            try {
                // The TabLayout's first child is the strip holding one view per tab. Each tab
                // view's default background is cleared so only the custom view's colours show. Any
                // failure is only logged.
                for (i in 0 until mBinding.chatTagTabLayout.tabCount) {
                    (mBinding.chatTagTabLayout.getChildAt(0) as ViewGroup).getChildAt(i)
                        .setBackgroundResource(android.R.color.transparent)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else {
            // 即使分类列表没有变化，也需要确保正确的分类被选中
            setSelectedCustomTab(selectedPosition)
        }
    }

    private fun addCustomTab(position: Int, toneCategory: ToneCategory, tabCount: Int) {
        val tab = mBinding.chatTagTabLayout.newTab()

        // 绑定自定义视图
        val binding = ChatTagCustomTabBinding.inflate(layoutInflater)
        // Keyboard type "1" gets one selected/pressed background colour and every other type gets
        // the second.
        if (mCurrentKeyboardType == "1") {
            binding.root.helper?.let {
                it.backgroundColorSelected = "#AB57FF".toColorInt()
                it.backgroundColorPressed = "#AB57FF".toColorInt()
            }
        } else {
            binding.root.helper?.let {
                it.backgroundColorSelected = "#1E92FF".toColorInt()
                it.backgroundColorPressed = "#1E92FF".toColorInt()
            }
        }

        try {
            // The icon size is the category's width and height divided by 3, in dp. For example,
            // 90 × 60 gives 30dp × 20dp. A missing or non-positive dimension falls back to
            // wrap_content in both directions.
            val widthInt = (toneCategory.width ?: 0) / 3f
            val heightInt = (toneCategory.height ?: 0) / 3f
            if (widthInt > 0 && heightInt > 0) {
                binding.ivIcon.layoutParams.width = SizeUtils.dp2px(widthInt)
                binding.ivIcon.layoutParams.height = SizeUtils.dp2px(heightInt)
            } else {
                binding.ivIcon.layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
                binding.ivIcon.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            }
        } catch (e: Exception) {
            e.printStackTrace()
            binding.ivIcon.layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
            binding.ivIcon.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
        }

        // 设置图标
        val isShow = toneCategory.iconUrl?.let { iconUrl ->
            binding.ivIcon.load(iconUrl) {
                listener(object : ImageRequest.Listener {
                    override fun onStart(request: ImageRequest) {

                    }

                    override fun onCancel(request: ImageRequest) {

                    }

                    override fun onError(request: ImageRequest, result: ErrorResult) {
                        binding.ivIcon.visibility = View.GONE
                    }

                    override fun onSuccess(request: ImageRequest, result: SuccessResult) {
                        binding.ivIcon.visibility = View.VISIBLE
                    }
                })
            }
        } != null
        if (!isShow) {
            binding.ivIcon.visibility = View.GONE
        }

        // 设置名称
        binding.tvName.text = toneCategory?.name ?: ""

        // 存储数据
        tab.tag = toneCategory

        tab.customView = binding.root

        mBinding.chatTagTabLayout.addTab(tab)
    }

    // 设置选中的自定义Tab
    private fun setSelectedCustomTab(position: Int) {
        // 如果position为-1，则选择第一个Tab
        val finalPosition = if (position == -1) 0 else position
        // 确保position在有效范围内
        if (mBinding.chatTagTabLayout.tabCount > finalPosition) {
            // The tag list is requested here with the flag false. The id is recorded before
            // selectTab, so onTabSelected sees an unchanged id and skips the click report. If the
            // tab is already selected, TabLayout calls onTabReselected instead, which does
            // nothing, so only this request is made.
            val tab = mBinding.chatTagTabLayout.getTabAt(finalPosition)

            // 根据不同情况处理分类选择和标签加载
            val category = tab?.tag as? ToneCategory
            when {
                category != null -> {
                    // 记录当前选中的分类ID

                    mLastCategoryId = category.id ?: -1

                    // 始终请求该分类下的标签，不管是否是上次选中的分类
                    mViewModel.requestTagList(mCurrentKeyboardType, category.id ?: -1, false)
                }
                else -> {
                    // 如果没有分类信息，使用默认分类（ID为-1）
                    mViewModel.requestTagList(mCurrentKeyboardType, -1, false)
                }
            }

            // 设置选中的Tab，这将触发onTabSelected回调
            mBinding.chatTagTabLayout.selectTab(tab)
        }
    }

    /**
     * Applies or clears a tab's selected look. On selection it also records the category id,
     * optionally reports the click, and requests the tab's tags with the flag true. Tabs without a
     * category request id -1.
     */
    private fun setSelectedCustomTab(tab: TabLayout.Tab?, isSelected: Boolean, isReport: Boolean = false) {
        tab?.let { t ->
            t.customView?.let { customView ->
                val binding = ChatTagCustomTabBinding.bind(customView)
                binding.root.isSelected = isSelected

                if (isSelected) {
                    val category = t.tag as? ToneCategory
                    when {
                        category != null -> {
                            mLastCategoryId = category.id ?: -1
                            if (isReport) {
                                EventReporter.reportEvent(
                                    "mi_label_sort_click",
                                    ExtraParams(
                                        tabPosition = t.position.toString()
                                    ),
                                    DisplayParams(
                                        category_type = category.name,
                                    )
                                )
                            }
                            mViewModel.requestTagList(mCurrentKeyboardType, category.id ?: -1, true)
                        }
                        else -> {
                            mViewModel.requestTagList(mCurrentKeyboardType, -1, true)
                        }
                    }
                    if (mCurrentKeyboardType == "1") {
                        binding.root.helper?.backgroundColorPressed = "#AB57FF".toColorInt()
                    } else {
                        binding.root.helper?.backgroundColorPressed = "#1E92FF".toColorInt()
                    }
                    // Selected tabs use the keyboard type's colour with white text, and unselected
                    // tabs revert to a white background with grey text.
                    binding.tvName.helper?.textColorPressed = ContextCompat.getColor(customView.context, R.color.white)
                } else {
                    binding.root.helper?.backgroundColorPressed =
                        ContextCompat.getColor(customView.context, R.color.white)
                    binding.tvName.helper?.textColorPressed = ContextCompat.getColor(customView.context, R.color.color_666)
                }
            }
        }
    }

    override fun onTabSelected(tab: TabLayout.Tab?) {
        // A click is reported when the tab's category id differs from the last recorded one, or
        // when the tab carries no category. A user tapping a new tab therefore reports once, while
        // a programmatic selection from the other overload does not.
        val isReport = (tab?.tag as? ToneCategory)?.let {
            it.id != mLastCategoryId
        } ?: true
        setSelectedCustomTab(tab, true, isReport)
    }

    override fun onTabUnselected(tab: TabLayout.Tab?) {
        // Unselecting only resets colours. It makes no request and no report.
        setSelectedCustomTab(tab, false)
    }

    override fun onTabReselected(tab: TabLayout.Tab?) {
        // 不需要处理
    }

    /**
     * 添加标签
     */
    private fun addChatTag(item: ToneTageBean, view: View, showCarAnimator: Boolean = true) {
        // 如果未登录，则先去登录
        if (!UserCache.isLogin()) {
            // A logged-out user is sent to login with a bottom slide transition, and nothing is
            // added.
            activity?.goTo(LoginActivity::class.java)
            activity?.overridePendingTransition(R.anim.slide_bottom_in, R.anim.silde_bottom_out)
            return
        }
        // Items already flagged as added are refused with a toast.
        if (item.added == true) {
            Toaster.show("不可以重复添加")
            return
        }
        // VIP-only tags need an account whose vip flag is true. Otherwise the VIP page opens and
        // nothing is added. In both paths the animation runs only when the host is MainActivity
        // and showCarAnimator is set.
        if (item.vip == 1) {
            val accountBean = UserCache.accountBean
            if (accountBean?.vip != true) {
                activity?.goTo(VipPowerActivity::class.java)
                return
            }
            mViewModel.addToneToKeyboard(item)
            if (activity is MainActivity && showCarAnimator) {
                (activity as MainActivity).addKeyboardCarAnimator(view)
            }
        } else {
            mViewModel.addToneToKeyboard(item)
            if (activity is MainActivity && showCarAnimator) {
                (activity as MainActivity).addKeyboardCarAnimator(view)
            }
        }
        // Reading isShow creates the detail popup if it was never opened. A successful add closes
        // it when it is showing.
        if (mChatTagToneDetailPopup.isShow) {
            mChatTagToneDetailPopup.dismiss()
        }
    }

    /**
     * 上报点击item事件
     */
    private fun reportItemEvent(item: ToneTageBean, isPopup: Boolean = false) {
        // isEnable is true for non-VIP users. VIP users are labelled by the item's added flag. For
        // non-VIP users, VIP-only tags get the not-addable label and other tags are labelled by
        // their added flag.
        val isEnable = UserCache.accountBean?.vip != true
        val btnType = if (!isEnable) {
            // 是会员
            if (item.added == true) {
                "已添加"
            } else {
                "可添加"
            }
        } else {
            // 不是会员
            if (item.vip == 1) {
                "非会员不可添加"
            } else {
                if (item.added == true) {
                    "已添加"
                } else {
                    "可添加"
                }
            }
        }
        EventReporter.reportEvent(
            "mi_label_addTags_click",
            ExtraParams(
                btn_type = btnType,
                page_type = "聊天标签页",
                is_top = if (isPopup) "是" else "不是"
            )
        )
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // 保存当前状态
        outState.putString(ARG_KEYBOARD_TYPE, mCurrentKeyboardType)
        // These keys are the ones onCreate reads back, so the keyboard type and selected category
        // survive process death or recreation.
        outState.putInt(ARG_LAST_CATEGORY_ID, mLastCategoryId)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
        mAdapterDataObserver?.let {
            mAdapter.unregisterAdapterDataObserver(it)
        }
    }
}
