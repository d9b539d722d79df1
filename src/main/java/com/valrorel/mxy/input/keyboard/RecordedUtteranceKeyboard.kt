package com.valrorel.mxy.input.keyboard

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Rect
import android.os.Handler
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.RecyclerView
import coil.Coil
import coil.decode.GifDecoder
import coil.request.ImageRequest
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ThreadUtils
import com.bumptech.glide.Glide
import com.drasalio.android.base.ktx.gone
import com.drasalio.android.base.ktx.visible
import com.drasalio.android.common.constant.NetBaseUrlConstant
import com.valrorel.mxy.R
import com.valrorel.mxy.constant.UserCache
import com.valrorel.mxy.databinding.ImeKeyboardRecordedUtteranceBinding
import com.valrorel.mxy.entity.DialogueBean
import com.valrorel.mxy.entity.DialogueType
import com.valrorel.mxy.entity.TopicCategories
import com.valrorel.mxy.entity.request.ExtraParams
import com.valrorel.mxy.input.KeyboardType
import com.valrorel.mxy.input.MxyKeyboardService
import com.valrorel.mxy.input.adapter.DialoguesAdapter
import com.valrorel.mxy.input.adapter.RecordedUtteranceKeyboardAdapter
import com.valrorel.mxy.input.coroutine.CoroutineHelper
import com.valrorel.mxy.input.model.TopicCategoriesTabItem
import com.valrorel.mxy.input.utils.ImeUtil
import com.valrorel.mxy.input.utils.SseUtil
import com.valrorel.mxy.ktx.clickDelay
import com.valrorel.mxy.ktx.isDarkTheme
import com.valrorel.mxy.ktx.setColorWhitOpacity
import com.valrorel.mxy.ui.activity.login.LoginActivity
import com.valrorel.mxy.ui.activity.setting.BindPhoneActivity
import com.google.android.material.tabs.TabLayout
import com.shencoder.pagergridlayoutmanager.PagerGridLayoutManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import okhttp3.Response
import okhttp3.sse.EventSource
import okhttp3.sse.EventSourceListener

/**
 * 记录话术键盘
 */

class RecordedUtteranceKeyboard @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : KeyboardView(context, attrs, defStyleAttr, defStyleRes),
    PagerGridLayoutManager.PagerChangedListener,
    TabLayout.OnTabSelectedListener,
    View.OnClickListener {

    companion object {
        private const val TAG = "CckLxyIme.ReplyTaAndOpenInvitationKeyboard"
    }

    private lateinit var mViewBinding: ImeKeyboardRecordedUtteranceBinding
    private var mIsRequestTones = false // 是否正在请求语气
    private var mAllTopicCategoriesList: List<TopicCategories>? = null // 所有分类
    private var mOpenInvitationAdapter: RecordedUtteranceKeyboardAdapter? = null
    private var mToneAdapter: DialoguesAdapter? = null
    private var _isGeneratingReply = false
    private var mEventSource: EventSource? = null
    private var mSelectedTabPosition = 0  // tab位置
    /**
     * This stays 0 until initView reads it from the account.
     */
    var kb_type = 0  //键盘类型
    var mData: List<DialogueType>? = null

    /**
     * 自定义tab
     */
    fun initCustomTab(tabData: List<DialogueType>? = null) {
        // Theme colours are applied first. This requires initView to have run, because the
        // lateinit binding throws before it is set.
        refreshView()
        // A null or empty argument keeps the previous mData, so calling with no argument rebuilds
        // the last tab list.
        if (!tabData.isNullOrEmpty()) {
            mData = tabData
        }
        mSelectedTabPosition = 0
        // The listener is detached before tabs are rebuilt, so removeAllTabs, addTab and select()
        // below do not fire onTabSelected. That would send click events and request dialogues once
        // per tab.
        mViewBinding.loveKbOpenInvitationTabLayout.removeOnTabSelectedListener(this)
        mViewBinding.loveKbOpenInvitationTabLayout.removeAllTabs()
        if (mData != null) {
            mData!!.forEachIndexed { index, tab ->
                val newTab = mViewBinding.loveKbOpenInvitationTabLayout.newTab()
                val tabItem = LayoutInflater.from(context).inflate(R.layout.layout_tab, null)
                val backGround = tabItem.findViewById<ImageView>(R.id.bg)!!
                val title = tabItem.findViewById<TextView>(R.id.tabText)!!
                title.text = tab.name
                val defaultColor = if (isDarkTheme()) {
                    UserCache.skinBean?.other?.verbalDefaultColorDark
                } else {
                    UserCache.skinBean?.other?.verbalDefaultColor
                }
                // The skin must supply this colour for the current theme. A null value throws
                // here, and a malformed string makes parseColor throw.
                title.setTextColor(defaultColor?.let { Color.parseColor(it) }!!)
                Glide.with(backGround).load(
                    if (isDarkTheme()){
                        UserCache.skinBean?.other?.verbalSelectedIconDark
                    }else{
                        UserCache.skinBean?.other?.verbalSelectedIcon
                    }
                ).into(backGround)
                backGround.invalidate()
                // The first tab is styled as selected by hand because select() runs while the
                // listener is detached, so onTabSelected never styles it.
                if (index == 0) {
                    backGround.visible()
                    val selectedColor = if (isDarkTheme()) {
                        UserCache.skinBean?.other?.verbalSelectedColorDark
                    } else {
                        UserCache.skinBean?.other?.verbalSelectedColor
                    }
                    title.setTextColor(selectedColor?.let { Color.parseColor(it) }!!)
                }
                newTab.customView = tabItem
                newTab.tag = tab
                mViewBinding.loveKbOpenInvitationTabLayout.addTab(newTab)

            }
            // 重新选中第一个tab
            mViewBinding.loveKbOpenInvitationTabLayout.getTabAt(0)?.select()
            mViewBinding.loveKbOpenInvitationTabLayout.addOnTabSelectedListener(this) // 重新添加
            //请求第一个tab的话术
            MxyKeyboardService.iImeService?.getDialogues(mData!![0].id.toString())
        }
    }

    override fun getLayoutId(): Int = R.layout.ime_keyboard_recorded_utterance

    override fun initView(view: View) {
        mViewBinding = ImeKeyboardRecordedUtteranceBinding.bind(view)
        with(mViewBinding) {
            //设置缓冲动画
            Coil.imageLoader(loveKbLoadingView.context).enqueue(
                ImageRequest.Builder(loveKbLoadingView.context)
                    .data(R.drawable.kb_loading)
                    .target(loveKbLoadingView)
                    .decoderFactory(GifDecoder.Factory())
                    .build()
            )
            // The grid pages horizontally with 3 rows and 3 columns per page.
            val gridManager = PagerGridLayoutManager(3, 3, RecyclerView.HORIZONTAL, false)
            gridManager.setHandlingSlidingConflictsEnabled(true)
            gridManager.setPagerChangedListener(this@RecordedUtteranceKeyboard)
            gridManager.setOrientation(RecyclerView.HORIZONTAL)
            mViewBinding.loveKbRcList.apply {
                layoutManager = gridManager
                addItemDecoration(ReplyTaAndOpenInvitationItemDecoration())
                isHorizontalScrollBarEnabled = true
                // Change animations are off, so notifyItemChanged for the replying state redraws
                // the row in place without a cross-fade.
                if (itemAnimator is DefaultItemAnimator) {
                    (itemAnimator as DefaultItemAnimator).supportsChangeAnimations = false
                }
            }
            //回复他适配器
            mToneAdapter = DialoguesAdapter().apply {
                isAnimationFirstOnly = true //设置动画只播放一次
                animationEnable = false
                mViewBinding.loveKbRcList.adapter = this
                setOnItemClickListener { adapter, _, position ->
                    val bean = adapter.getItem(position)
                    if (!UserCache.isLogin()) {
                        MxyKeyboardService.iImeService?.requestHideSelf(0)
                        ImeUtil.skipActivity(context, LoginActivity::class.java, 6)
                        return@setOnItemClickListener
                    }
                    // While a reply is streaming, further item clicks only show a toast.
                    if (isRequesting()) return@setOnItemClickListener
                    bean?.let {
                        val dialogueData =
                            mViewBinding.loveKbOpenInvitationTabLayout.getTabAt(mSelectedTabPosition)?.tag as DialogueType
                        MxyKeyboardService.iImeService?.sendEvent(
                            "mi_keyBoard_hiTypeText_click",
                            ExtraParams(keyword = it.keyword, label = dialogueData.name)
                        )
                        // Only the clicked item is flagged to show AI, and every other item is
                        // cleared.
                        items.forEachIndexed { i, d -> d.showAi = i == position }
                        requestToneContentBySse(it, position)
                    }
                }
            }
            mViewBinding.loveKbTvClear.setOnClickListener(this@RecordedUtteranceKeyboard)
            mViewBinding.loveKbIvDeleteBg.setOnClickListener(this@RecordedUtteranceKeyboard)
            // Long-press and touch go to the KeyboardView listeners this class inherits.
            mViewBinding.loveKbIvDeleteBg.setOnLongClickListener(this@RecordedUtteranceKeyboard)
            mViewBinding.loveKbIvDeleteBg.setOnTouchListener(this@RecordedUtteranceKeyboard)
            mViewBinding.loveKbTvSend.setOnClickListener(this@RecordedUtteranceKeyboard)
            LogUtils.dTag(TAG, "func:initView,初始化回复ta和开场邀约 请求数据")
            // This falls back to 1 when the account or its type is missing. A non-numeric type
            // throws on toInt.
            kb_type = UserCache.accountBean?.defaultKeyboardType?.toInt() ?: 1
            ivBack.clickDelay {
                MxyKeyboardService.iImeService?.setContentView(0)
            }
        }
    }

    /**
     * 设置指示器
     */
    private fun initIndicatorView() {
        with(mViewBinding.loveKbIndicatorView) {
            setOrientation(0)
            setSlideMode(0)
            setSliderColor(
                Color.parseColor("#FFFFFF"),
                (
                    if (isDarkTheme()) {
                        UserCache.skinBean?.reply?.parseBtnBgColorDark
                    } else {
                        UserCache.skinBean?.reply?.parseBtnBgColor
                    }
                )?.let { Color.parseColor(it) }!!
            )
            setIndicatorStyle(4)
            setSliderWidth(
                ConvertUtils.dp2px(5f).toFloat(),
                ConvertUtils.dp2px(10f).toFloat()
            )
            setSliderHeight(resources.getDimension(R.dimen.dp_5))
            setSliderGap(resources.getDimension(R.dimen.dp_5))
        }
    }

    override val keyboardType: KeyboardType get() = KeyboardType.REPLY_TA_AND_OPEN_INVITATION

    override fun updateCandidate() = Unit

    override fun onPagerCountChanged(pageCount: Int) {
    }

    override fun onPagerIndexSelected(prePagerIndex: Int, currentPagerIndex: Int) {
        // -1 means no page is selected, so the indicator is left as it is.
        if (currentPagerIndex == -1) {
            return
        }
        // Indicator errors are printed and ignored so a paging callback cannot crash the keyboard.
        try {
            mViewBinding.loveKbIndicatorView.onPageSelected(currentPagerIndex)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onTabSelected(tab: TabLayout.Tab?) {
        if (tab == null) return
        // 重置所有话术的loading状态
        hideAdapterLoading()
        // This position is saved so item clicks can look up the current tab's DialogueType.
        mSelectedTabPosition = tab.position // 保存选中的位置
        val openInvitationList = getOpenInvitationBySelectedTab(tab)
        mOpenInvitationAdapter?.submitList(openInvitationList)
        updateIndicator()
        // 改变选中tab样式
        tab.customView?.findViewById<ImageView>(R.id.bg)?.visible()
        tab.customView?.findViewById<TextView>(R.id.tabText)?.let {
            val selectedColor = if (isDarkTheme()) {
                UserCache.skinBean?.other?.verbalSelectedColorDark
            } else {
                UserCache.skinBean?.other?.verbalSelectedColor
            }
            it.setTextColor(selectedColor?.let { color -> Color.parseColor(color) }!!)
        }
        val dialogueData = tab.tag as DialogueType
        // The loader stays visible until requestNewData submits the new list.
        showLoadingView()
        MxyKeyboardService.iImeService?.getDialogues(dialogueData.id.toString())
        MxyKeyboardService.iImeService?.sendEvent(
            "mi_keyBoard_hiType_click",
            ExtraParams(label = dialogueData.name)
        )
    }

    override fun onTabUnselected(tab: TabLayout.Tab?) {
        tab?.customView?.findViewById<ImageView>(R.id.bg)?.gone()
        tab?.customView?.findViewById<TextView>(R.id.tabText)?.let {
            val defaultColor = if (isDarkTheme()) {
                UserCache.skinBean?.other?.verbalDefaultColorDark
            } else {
                UserCache.skinBean?.other?.verbalDefaultColor
            }
            it.setTextColor(defaultColor?.let { color -> Color.parseColor(color) }!!)
        }
    }

    override fun onTabReselected(tab: TabLayout.Tab?) = Unit

    /**
     * 根据tab获取当前开场邀约的数据
     */
    private fun getOpenInvitationBySelectedTab(tab: TabLayout.Tab?): MutableList<TopicCategories> {
        if (!mAllTopicCategoriesList.isNullOrEmpty()) {
            // This is a safe cast: a tag of another type gives null, and the lookup falls through
            // to the position-based category.
            val data = tab?.tag as? TopicCategoriesTabItem
            if (data?.id != null && data.id!! > 0) {
                // 如果 data 的id大于0 直接使用该分类
                return mAllTopicCategoriesList!!.filter { it.category == data.id }.toMutableList()
            }
            // mSelectIndex = 当前选中的position  + 1，position为-1时为1
            var mSelectIndex = 1
            if (tab?.position != -1) {
                // 当position不为-1 时 +1
                mSelectIndex += tab?.position ?: 0
            }
            var openInvitationList =
                mAllTopicCategoriesList!!.filter { it.category == mSelectIndex }.toMutableList()
            return openInvitationList
        }
        // With no categories loaded, an empty list is returned.
        return ArrayList()
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.love_kb_iv_delete_bg -> {
                // 发送删除事件
                sendDownUpKeyEvents(KeyEvent.KEYCODE_DEL)
            }

            R.id.love_kb_tv_clear -> {
                // 清除输入框
                MxyKeyboardService.iImeService?.clearInputContent()
            }

            R.id.love_kb_tv_send -> {
                // 发送消息
                MxyKeyboardService.iImeService?.sendMessage()
            }

            else -> super.onClick(v)
        }
    }

    override fun getKeyIdsForLayout(): Array<Int>? = null

    override fun getDeleteKeyIds(): Array<Int> = arrayOf(R.id.love_kb_iv_delete_bg)

    /**
     * 请求语气列表信息
     */
    fun requestNewData(toneTagBeans: List<DialogueBean>) {
        LogUtils.dTag(TAG, "func:requestNewData,请求最新数据 ")
        requestTonesList(toneTagBeans)
    }

    fun refreshView() {
        with(mViewBinding) {
            tvTitle.setTextColor(
                ContextCompat.getColor(
                    context,
                    if (isDarkTheme()) R.color.white else R.color.black
                )
            )
            ivBack.imageTintList = ColorStateList.valueOf(if (isDarkTheme()) Color.parseColor("#ffffff") else Color.parseColor("#000000"))
            if (isDarkTheme()) {
                loveKbIvDeleteDark.visible()
                loveKbIvDeleteDark.imageTintList = ColorStateList.valueOf(Color.parseColor("#ffffff"))
                loveKbIvDelete.gone()
            } else {
                loveKbIvDeleteDark.gone()
                loveKbIvDelete.visible()
            }
            //设置背景
            imageBg?.let {
                Coil.imageLoader(it.context).enqueue(
                    ImageRequest.Builder(it.context)
                        .data(
                            if (isDarkTheme()) {
                                UserCache.skinBean?.other?.keywordBackgroundDark
                            } else {
                                UserCache.skinBean?.backgroundUrl
                            }
                        )
                        .target(it)
                        .build()
                )
            }
            //退格
            loveKbIvDeleteBg.helper.setBackgroundColorNormal(
                if (isDarkTheme()) {
                    // The skin must define both colour and transparency for the current theme, or
                    // this throws.
                    setColorWhitOpacity(
                        UserCache.skinBean?.reply?.otherBtnBgColorDark!!,
                        UserCache.skinBean?.reply?.toneTransparencyDark!!
                    )
                } else {
                    setColorWhitOpacity(
                        UserCache.skinBean?.reply?.otherBtnBgColor!!,
                        UserCache.skinBean?.reply?.toneTransparency!!
                    )
                }
            )
            loveKbIvDeleteBg.helper.setBackgroundColorPressed(
                context.getColor(if (isDarkTheme()) com.drasalio.android.common.R.color.common_white40 else R.color.white)
            )
            //清除
            loveKbTvClear.helper.setBackgroundColorNormal(
                if (isDarkTheme()) {
                    setColorWhitOpacity(
                        UserCache.skinBean?.reply?.otherBtnBgColorDark!!,
                        UserCache.skinBean?.reply?.toneTransparencyDark!!
                    )
                } else {
                    setColorWhitOpacity(
                        UserCache.skinBean?.reply?.otherBtnBgColor!!,
                        UserCache.skinBean?.reply?.toneTransparency!!
                    )
                }
            )
            loveKbTvClear.setTextColor(
                (
                    if (isDarkTheme()) {
                        UserCache.skinBean?.reply?.otherBtnColorDark
                    } else {
                        UserCache.skinBean?.reply?.otherBtnColor
                    }
                )?.let { Color.parseColor(it) }!!
            )
            loveKbTvClear.helper.setBackgroundColorPressed(
                context.getColor(if (isDarkTheme()) com.drasalio.android.common.R.color.common_white40 else R.color.white)
            )
            //发送
            loveKbTvSend.helper.setBackgroundColorNormal(
                setColorWhitOpacity(if (isDarkTheme()) {
                    UserCache.skinBean?.reply?.sendBgColorDark!!
                } else {
                    UserCache.skinBean?.reply?.sendBgColor!!
                })
            )
            loveKbTvSend.helper.setBackgroundColorPressed(
                context.getColor(if (isDarkTheme()) com.drasalio.android.common.R.color.common_white40 else R.color.white)
            )
            loveKbTvSend.setTextColor(
                (
                    if (isDarkTheme()) {
                        UserCache.skinBean?.reply?.otherBtnColorDark
                    } else {
                        UserCache.skinBean?.reply?.otherBtnColor
                    }
                )?.let { Color.parseColor(it) }!!
            )
            loveKbOpenInvitationTabLayout.setBackgroundResource(if (isDarkTheme()) R.drawable.bg_515155_r12 else R.drawable.bg_white_r12)
        }
    }

    /**
     * 请求话术列表信息
     * [requestNewData] 请求最新
     */
    private fun requestTonesList(
        toneTagBeans: List<DialogueBean>,
        isRefresh: Boolean = false
    ) {
        // Nothing is submitted while a request is flagged as running.
        if (mIsRequestTones) {
            LogUtils.dTag(TAG, "已经在请求语气列表...")
            return
        }
        // This hides the loader shown by onTabSelected, then shows the list and resets the
        // indicator to page 0.
        hideLoadingView()
        mIsRequestTones = false
        mToneAdapter?.submitList(toneTagBeans)
        updateIndicator()
    }

    /**
     * 更新指示器
     */
    private fun updateIndicator() {
        // 检查缓冲指示条配置
        if (mViewBinding.loveKbRcList.adapter != null) {
            if (mViewBinding.loveKbRcList.adapter is DialoguesAdapter) {
                mViewBinding.loveKbIndicatorView.apply {
                    // 适配时的总数量
                    val adapterItemCount = mToneAdapter?.itemCount ?: 0
                    // 获取每页的数量 并计算总页数
                    val gridLayoutManager =
                        mViewBinding.loveKbRcList.layoutManager as PagerGridLayoutManager
                    val onePageSize = gridLayoutManager.onePageSize
                    // This is ceiling division. If a page holds 9 items, 20 items give 2 + 1 = 3
                    // pages, 18 give exactly 2, and 0 give 0.
                    val pageSize: Int =
                        adapterItemCount / onePageSize + (if (adapterItemCount % onePageSize == 0) 0 else 1)
                    setPageSize(pageSize)
                    setCurrentPosition(0)
                    setOrientation(0)
                    setSlideMode(0)
                    setIndicatorStyle(4)
                    setSliderWidth(
                        ConvertUtils.dp2px(5f).toFloat(),
                        ConvertUtils.dp2px(10f).toFloat()
                    )
                    setSliderHeight(resources.getDimension(R.dimen.dp_5))
                    setSliderGap(resources.getDimension(R.dimen.dp_5))
                    notifyDataChanged()
                }
            }
        }
        if (mViewBinding.loveKbRcList.layoutManager is PagerGridLayoutManager) {
            val gridLayoutManager =
                mViewBinding.loveKbRcList.layoutManager as PagerGridLayoutManager
            // The grid scrolls back to the first page so it matches the indicator reset to
            // position 0.
            gridLayoutManager.scrollToPagerIndex(0)
        }
    }

    fun isRequesting(): Boolean {
        if (_isGeneratingReply) {
            // 如果正在生成，则提示
            showImeToast("生成中，请稍候..")
            return true
        }
        return false
    }


    /**
     * 隐藏所有的话术loading(如果有)
     */
    private fun hideAdapterLoading() {
        // This is called from OkHttp callback threads as well as the UI, so adapter changes are
        // forced onto the UI thread.
        ThreadUtils.runOnUiThread {
            (mViewBinding.loveKbRcList.adapter)?.let {
                if (it is DialoguesAdapter) {
                    it.items.forEach {
                        it.replying = false
                    }
                    it.notifyDataSetChanged()
                }
            }
        }
    }

    fun showLoadingView() {
        // The view is shown on Main so this can be called from any thread.
        CoroutineHelper.getOrCreateViewScope(this).launch(Dispatchers.Main) {
            mViewBinding.loveKbClLoadingContainer.visible()
        }
    }

    fun hideLoadingView() {
        CoroutineHelper.getOrCreateViewScope(this).launch(Dispatchers.Main) {
            mViewBinding.loveKbClLoadingContainer.gone()
        }
    }

    private fun requestToneContentBySse(bean: DialogueBean?, position: Int) {
        // 需要绑定手机号
        if (UserCache.accountBean?.vip == true && UserCache.accountBean?.phonenumber.isNullOrEmpty()) {
            ImeUtil.skipActivity(context, BindPhoneActivity::class.java, 10)
            return
        }
        // The clicked item is marked as replying and only that row is refreshed.
        bean?.replying = true
        mToneAdapter?.notifyItemChanged(position)
        // 热度
        val hotness =
            if (UserCache.accountBean?.defaultKeyboardType == "1") UserCache.accountBean?.hotnessLove
                else UserCache.accountBean?.hotnessWork
        // A null dialogue id or hotness is placed into the query as the text "null".
        val url =
            "${NetBaseUrlConstant.MAIN_URL}api/facades/open/chat_stream?dialogue_id=${bean?.id}&hotness=$hotness&search_type=1"
        // The clear is queued on the UI thread before the stream opens, so the reply replaces the
        // existing input instead of appending to it.
        this.post {
            MxyKeyboardService.iImeService?.clearInputContent()
        }
        this.searchContentBySse(url, position)
    }


    private fun searchContentBySse(url: String, position: Int) {
        if (_isGeneratingReply) {
            showImeToast("生成中，请稍候..")
            // 如果正在生成，则不进行操作
            return
        }
        // Any earlier stream is cancelled before a new one starts, so chunks from two replies
        // never commit into the same input.
        CoroutineHelper.getOrCreateViewScope(this).launch(Dispatchers.IO) {
            // 如果之前这个被初始化了，取消并消除它的引用
            mEventSource?.cancel()
            mEventSource = null
            // The flag is set before the request is built, so clicks during connection are refused
            // by isRequesting and the guard above.
            _isGeneratingReply = true
            //SSE解析请求
            var request = SseUtil.buildSseRequest(url)
            mEventSource =
                SseUtil.factory.newEventSource(request, object : EventSourceListener() {
                    override fun onOpen(eventSource: EventSource, response: Response) {
                    }

                    override fun onEvent(
                        eventSource: EventSource,
                        id: String?,
                        type: String?,
                        data: String
                    ) {
                        val content = SseUtil.parseSseData(data) { message ->
                            showImeToast(message)
                        }
                        // Stream callbacks arrive off the main thread, so each parsed chunk is
                        // committed to the input on Main.
                        CoroutineHelper
                            .getOrCreateViewScope(this@RecordedUtteranceKeyboard)
                            .launch(Dispatchers.Main) {
                                commitText(content)
                            }
                    }

                    override fun onFailure(
                        eventSource: EventSource,
                        t: Throwable?,
                        response: Response?
                    ) {
                        t?.printStackTrace()
                        // The parser decides whether the generating flag stays set and whether to
                        // leave this keyboard for the input view.
                        SseUtil.parseChatStreamError(eventSource, t, response) { message, generatingReply, isBackToInput ->
                            showImeToast(message)
                            _isGeneratingReply = generatingReply
                            hideAdapterLoading()
                            if (isBackToInput) {
                                post {
                                    // This no-argument Handler is created inside post, so it binds
                                    // to the main looper. Built directly on the OkHttp callback
                                    // thread, which has no looper, it would throw. The 500 ms
                                    // delay lets the error toast show before the view switches.
                                    Handler().postDelayed(
                                        {
                                            MxyKeyboardService.iImeService?.setContentView(2)
                                        },
                                        500
                                    )
                                }
                            }
                        }
                    }

                    // The stream ended normally: the flag is cleared so the next item click is
                    // accepted. The spinner on the clicked item is also reset.
                    override fun onClosed(eventSource: EventSource) {
                        super.onClosed(eventSource)
                        eventSource.cancel()
                        hideAdapterLoading()
                        _isGeneratingReply = false
                        // This resets the item at the index captured when the stream started.
                        mToneAdapter?.getItem(position)?.replying = false
                        ThreadUtils.runOnUiThread {
                            mToneAdapter?.notifyItemChanged(position)
                        }
                    }
                })
        }
    }


    /**
     * When detached, the stream is cancelled so nothing commits after the keyboard goes away. The
     * flag is cleared so the next attach is not locked out.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        mEventSource?.cancel()
        mEventSource = null
        _isGeneratingReply = false
        hideAdapterLoading()
        hideLoadingView()
    }

    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        // The indicator is rebuilt each time this view becomes visible, so a theme change picks up
        // the current skin colour.
        if (changedView == this && visibility == View.VISIBLE) {
            initIndicatorView()
        }
    }


    /**
     * 回复他和开场邀约item样式
     */
    class ReplyTaAndOpenInvitationItemDecoration : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            super.getItemOffsets(outRect, view, parent, state)
            // getChildAdapterPosition returns -1 for a view with no adapter position. In Kotlin -1
            // % 3 is -1, so such a view falls into both else branches and gets half margins on
            // each side.
            val childAdapterPosition = parent.getChildAdapterPosition(view)
            val margin = ConvertUtils.dp2px(4f)
            // Remainder 0 gets no left inset, remainder 2 no right inset, and remainder 1 both
            // halves. At a density of 2, 4dp is 8 px, so each half is 4 px.
            when (childAdapterPosition % 3) {
                0 -> outRect.left = 0
                else -> outRect.left = margin / 2
            }
            when (childAdapterPosition % 3) {
                2 -> outRect.right = 0
                else -> outRect.right = margin / 2
            }
            outRect.top = margin / 2
            outRect.bottom = margin / 2
        }
    }

}
