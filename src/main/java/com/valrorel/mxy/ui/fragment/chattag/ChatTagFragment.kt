/*
 * Drives a tag screen with a collapsing header, two swipe-locked pages for type 1 and type 2, and
 * a draggable floating window. App bar offsets flow through onOffsetChanged into one of three
 * state handlers. These cross-fade a large-icon container and a small-icon row, choose which icon
 * set is clickable, and spread the small icons with setCollapsedTranslationX. switchType is the
 * only writer of mCurrentType: it restyles the header and the float, moves the pager and reports
 * an event, and the menu clicks pass mCurrentType to the screens they open. The float exists
 * between onResume and onPause; onPause stores its position and displayed number in fields that
 * the next creation reads back.
 */
package com.valrorel.mxy.ui.fragment.chattag

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.viewpager2.widget.ViewPager2
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils
import com.drasalio.android.base.utils.SpUtils
import com.drasalio.android.common.AppConfig
import com.valrorel.mxy.R
import com.valrorel.mxy.adapter.FragmentLazyStateAdapter
import com.valrorel.mxy.constant.UserCache
import com.valrorel.mxy.databinding.FragmentChatTagBinding
import com.valrorel.mxy.di.EventReporter
import com.valrorel.mxy.entity.AccountBean
import com.valrorel.mxy.entity.request.ExtraParams
import com.valrorel.mxy.liveevent.ToneTagEvent
import com.valrorel.mxy.liveevent.UserInfoEvent
import com.valrorel.mxy.ui.activity.exclusivelabel.ExclusiveLabelActivity
import com.valrorel.mxy.ui.activity.main.MainActivity
import com.valrorel.mxy.ui.activity.tagmanager.ranking.TagRankingListActivity
import com.valrorel.mxy.ui.activity.tagmanager.tagcollect.TagCollectActivity
import com.valrorel.mxy.ui.activity.voice.VoiceTransformActivity
import com.google.android.material.appbar.AppBarLayout
import com.gyf.immersionbar.ImmersionBar
import com.hjq.toast.Toaster
import com.jeremyliao.liveeventbus.LiveEventBus
import com.lzf.easyfloat.EasyFloat
import com.lzf.easyfloat.anim.DefaultAnimator
import com.lzf.easyfloat.core.FloatingWindowManager
import com.lzf.easyfloat.enums.ShowPattern
import com.lzf.easyfloat.enums.SidePattern
import com.ruffian.library.widget.RImageView
import com.ruffian.library.widget.RTextView
import dagger.hilt.android.AndroidEntryPoint
import kotlin.math.abs

/**
 * 聊天 标签
 */
@AndroidEntryPoint
class ChatTagFragment :
    Hilt_ChatTagFragment<FragmentChatTagBinding, ChatTagViewModel>(), View.OnClickListener,
    AppBarLayout.OnOffsetChangedListener {


    /**
     * Scoped to this fragment through the viewModels delegate and created on first access.
     */
    override val mViewModel: ChatTagViewModel by viewModels()

    companion object {
        // Key under which EasyFloat registers the floating window; every create, show, lookup,
        // helper fetch and dismiss in this class goes through it.
        const val FLOAT_TAG_CHAT_TAG = "float_tag_chat_tag_fragment"
        private const val TAG = "ChatTagFragment"
    }

    override fun initRequestData() {
    }

    override fun onLazyInit() {
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    // 浮窗标签数量
    private var mLastTagNum: Int = 0
    /**
     * Last float position saved by onPause. The value -1 means none: it fails the 0..max range
     * check in creteOrShowFloatView, so the float then falls back to bottom-end gravity placement.
     */
    private var mFloatPointX = -1
    private var mFloatPointY = -1

    // 当前标签类型
    private var mCurrentType: Int = 1

    override fun FragmentChatTagBinding.initView() {
        // 设置状态栏 添加内边距
        ImmersionBar.setTitleBar(this@ChatTagFragment, mBinding.chatTagCollapsingToolbar)
        // 类型切换
        llSwitchTypeContainer.visibility = View.GONE


        // All setup below shares one try block. If any sizing call throws, the toast is shown and
        // initViewPage2 and initViewListener never run, leaving the pager without an adapter and
        // the icons without click handlers.
        try {
            // 按比例缩放菜单图标
            val (topIconWidth, topIconHeight) = calculateScaledDimensions(
                ScreenUtils.getScreenWidth(),
                180f, 140f, 375f
            )
            // Same scaling with a 165×65 design box; on a 1080 px wide screen the width is 1080 ×
            // 165 / 375 = 475.2 → 475 and the height 65 × 475.2 / 165 = 187.2 → 187.
            val (topSmIconWidth, topSmIconHeight) = calculateScaledDimensions(
                ScreenUtils.getScreenWidth(),
                165f, 65f, 375f
            )
            // With a 175×65 box on a 1080 px screen: width 1080 × 175 / 375 = 504, height 65 × 504
            // / 175 = 187.2 → 187.
            val (topRankingIconWidth, topRankingIconHeight) = calculateScaledDimensions(
                ScreenUtils.getScreenWidth(),
                175f, 65f, 375f
            )

            // 修改 exclusive_label、ai_voice 和 ranking 宽高
            ivMenuExclusiveLabel.layoutParams?.apply {
                // If layoutParams is null, the ?.apply skips this icon and it keeps the size from
                // its layout.
                width = topIconWidth
                height = topIconHeight
            }

            ivMenuAiVoice.layoutParams?.apply {
                width = topSmIconWidth
                height = topSmIconHeight
            }

            ivMenuRanking.layoutParams?.apply {
                width = topRankingIconWidth
                height = topRankingIconHeight
            }

            // 处理折叠size
            // 1. 动态获取容器布局的可用宽度 (屏幕宽度 - 两侧内边距)
            val availableWidth = ScreenUtils.getScreenWidth() - SizeUtils.dp2px(48f)
            // 2. 计算单个图标的宽度 (可用宽度的三分之一)
            val iconWidth = availableWidth / 3
            // 3. 根据给定的比例关系计算高度 (82/109)
            val iconHeight = iconWidth * 82 / 109
            // 4. 应用计算结果到 chatTagCollapsedContainer 父容器
            chatTagCollapsedContainer.layoutParams?.apply {
                // With a 1080 px screen at density 3, availableWidth = 1080 − 144 = 936, iconWidth
                // = 312 and iconHeight = 312 × 82 / 109 = 234 after integer division. The
                // container gets that same height, so the small icons fill its full height.
                height = iconHeight
            }
            // 5. 应用计算结果到各个图标
            ivMenuExclusiveLabelSmall.layoutParams?.apply {
                width = iconWidth
                height = iconHeight
            }
            ivMenuAiVoiceSmall.layoutParams?.apply {
                width = iconWidth
                height = iconHeight
            }
            ivMenuRankingSmall.layoutParams?.apply {
                width = iconWidth
                height = iconHeight
            }

            // 初始化时设置图标间距
            setCollapsedTranslationX(SizeUtils.dp2px(30f))

            // 设置顶部最小滚动距离
            val minimumHeightSize =
                iconHeight + SizeUtils.dp2px(25f) + ImmersionBar.getStatusBarHeight(this@ChatTagFragment)
            // The collapsing toolbar stops shrinking at this height, so the small-icon row plus 25
            // dp and the status bar area stay on screen when fully collapsed. This is also what
            // fixes totalScrollRange, which the offset handlers divide by.
            chatTagCollapsingToolbar.minimumHeight = minimumHeightSize

            // 初始化viewpager
            initViewPage2()
            // Registers the click handlers and the offset listener; onDestroyView removes the
            // offset listener again.
            initViewListener()
        } catch (e: Exception) {
            e.printStackTrace()
            Toaster.show("哎呀，不好意思,出现一点小问题!!!")
        }

    }

    override fun initObserve() {

        // Only status -1 is acted on; every other status posted on this key is ignored here.
        LiveEventBus.get<UserInfoEvent>("mxy_user_info_event_key")
            .observe(viewLifecycleOwner) {
                //登出
                if (it.status == -1) {
                    // Skips the reset when the page is hidden, not resumed, or isFirstVisible is
                    // set. onResume runs the float check and switchType itself whenever the page
                    // returns, so the skipped work is redone there.
                    if (!isVisible || !isResumed || isFirstVisible) {
                        return@observe
                    }
                    // 销毁浮窗
                    destroyFloatView()
                    // 初始化类型
                    val mType = SpUtils.getString("material_kb_type", "1")
                    // getString is given "1" as its default, so the null branch only runs if
                    // SpUtils itself returns null; a stored non-numeric value makes parseInt
                    // throw.
                    if (null != mType) {
                        switchType(Integer.parseInt(mType))
                    } else {
                        switchType(1)
                    }
                }
            }
    }

    /**
     * 初始化点击事件
     */
    private fun initViewListener() {
        // The large and small variants of each menu entry share this fragment as listener, and
        // onClick tells them apart by view id.
        mBinding.ivMenuExclusiveLabel.setOnClickListener(this)
        mBinding.ivMenuExclusiveLabelSmall.setOnClickListener(this)
        mBinding.ivMenuAiVoice.setOnClickListener(this)
        mBinding.ivMenuAiVoiceSmall.setOnClickListener(this)
        mBinding.ivMenuRanking.setOnClickListener(this)
        mBinding.ivMenuRankingSmall.setOnClickListener(this)
        mBinding.llSwitchTypeContainer.setOnClickListener(this)
        mBinding.chatTagAppbarLayout.addOnOffsetChangedListener(this)
        // 所有方案
        mBinding.tvTagCollecte.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        // Null views are ignored; ids not listed in the when below fall through with no effect.
        if (v == null) return
        when (v.id) {
            // 专属标签
            R.id.iv_menu_exclusive_label, R.id.iv_menu_exclusive_label_small -> {
                // The large icon reports "顶部" and the small collapsed-row icon reports "滚动" as
                // button position, so one event records where the tap came from.
                val eventMap = ExtraParams(btnPosition = if (v.id == R.id.iv_menu_exclusive_label) "顶部" else "滚动")
                EventReporter.reportEvent("mi_label_preserves_click", eventMap)
                MainActivity.payType = ""
                // The current type goes across as a string, "1" or "2" for the values switchType
                // normally receives.
                ExclusiveLabelActivity.openActivity(v.context, mCurrentType.toString())
            }

            // AI 语音
            R.id.iv_menu_ai_voice, R.id.iv_menu_ai_voice_small -> {
                // 上报
                EventReporter.reportEvent("mi_voice_app_enter_click", ExtraParams(enterPosition = "标签商"))
                // Unlike the other entries, this one does not pass mCurrentType to the screen it
                // opens.
                VoiceTransformActivity.openActivity(v.context)
            }

            // 养猫收益排行榜
            R.id.iv_menu_ranking, R.id.iv_menu_ranking_small -> {
                // Same position rule as the exclusive label entry: large icon "顶部", small icon
                // "滚动".
                val eventMap = ExtraParams(btnPosition = if (v.id == R.id.iv_menu_ranking) "顶部" else "滚动")
                EventReporter.reportEvent("mi_label_ranking_click", eventMap)

                // 打开排行榜页
                TagRankingListActivity.open(v.context, mCurrentType.toString())
            }

            // 切换标签种类
            R.id.ll_switch_type_container -> {
                // Toggles between the two types: 1 goes to 2, and any other value, including 2,
                // goes back to 1.
                if (mCurrentType == 1) {
                    switchType(2)  // 工作
                } else {
                    switchType(1) // 恋爱
                }
            }

            // 所有方案
            R.id.tv_tag_collecte -> {
                val eventMap = ExtraParams(btnPosition = if (v.id == R.id.tv_tag_collecte) "顶部" else "滚动")
                EventReporter.reportEvent("mi_label_collect_click", eventMap)
                // Opens the collection screen for the current type, passed as a string like the
                // other entries.
                TagCollectActivity.open(v.context, mCurrentType.toString())
            }
        }
    }

    /**
     * Branch order matters. Offset 0 is tested first, so a totalScrollRange of 0 (or a null
     * appBarLayout using the fallback 0) counts as expanded, and any nonzero offset then counts as
     * collapsed. onAppBarIdle is reached only when 0 < |offset| < totalScrollRange, so its
     * division never sees a zero range.
     */
    override fun onOffsetChanged(appBarLayout: AppBarLayout?, verticalOffset: Int) {
        /**
         * verticalOffset 表示偏离初始位置的距离，负值代表收缩的多少
         * 当 verticalOffset 为 0 时，表示 CollapsingToolbar 完全展开
         * 当 verticalOffset 的绝对值等于其最大可滚动距离时，表示 CollapsingToolbar 完全收缩
         */
        when {
            // 完全展开状态
            verticalOffset == 0 -> onAppBarExpanded()

            // 完全收起状态
            abs(verticalOffset) >= (appBarLayout?.totalScrollRange ?: 0) -> onAppBarCollapsed()

            // 中间过渡状态
            else -> onAppBarIdle(appBarLayout, verticalOffset)
        }
    }

    /**
     * 展开状态 (verticalOffset == 0)
     */
    private fun onAppBarExpanded() {
        // 展开容器，显示功能图标
        mBinding.chatTagClExpandedContainer.alpha = 1.0f
        // Both containers are set explicitly because the idle handler may have left them VISIBLE
        // with partial alpha.
        mBinding.chatTagClExpandedContainer.visibility = View.VISIBLE
        // 展开背景
        mBinding.ivChatTagSecondLayerBg.alpha = 1.0f
        // 启用展开图标
        mBinding.ivMenuExclusiveLabel.setEnabled(true)
        mBinding.ivMenuAiVoice.setEnabled(true)
        mBinding.ivMenuRanking.setEnabled(true)
        // 折叠图标
        mBinding.chatTagCollapsedContainer.alpha = 0.0f
        // INVISIBLE rather than GONE keeps the collapsed row laid out, so its size stays fixed
        // while it is hidden.
        mBinding.chatTagCollapsedContainer.visibility = View.INVISIBLE
        mBinding.ivMenuExclusiveLabelSmall.setEnabled(false)
        mBinding.ivMenuAiVoiceSmall.setEnabled(false)
        mBinding.ivMenuRankingSmall.setEnabled(false)

        // Restores the 30 dp step, matching the value onAppBarIdle computes at progress 0, so the
        // next collapse starts from the same spread.
        setCollapsedTranslationX(SizeUtils.dp2px(30f))
    }

    /**
     * 完全收缩状态 (verticalOffset >= totalScrollRange)
     */
    private fun onAppBarCollapsed() {

        // 隐藏展开容器
        mBinding.chatTagClExpandedContainer.alpha = 0.0f
        // The large container is hidden and disabled, so only the small icons can receive taps in
        // this state.
        mBinding.chatTagClExpandedContainer.visibility = View.INVISIBLE
        // 展开背景
        mBinding.ivChatTagSecondLayerBg.alpha = 0.0f
        // 禁用展开图标
        mBinding.ivMenuExclusiveLabel.setEnabled(false)
        mBinding.ivMenuAiVoice.setEnabled(false)
        mBinding.ivMenuRanking.setEnabled(false)
        // 显示折叠容器
        mBinding.chatTagCollapsedContainer.alpha = 1.0f
        mBinding.chatTagCollapsedContainer.visibility = View.VISIBLE
        // 启用折叠图标
        mBinding.ivMenuExclusiveLabelSmall.setEnabled(true)
        mBinding.ivMenuAiVoiceSmall.setEnabled(true)
        mBinding.ivMenuRankingSmall.setEnabled(true)

        // At offset 0 all three small icons sit at their laid-out positions.
        setCollapsedTranslationX(0)
    }

    /**
     * 中间过渡状态
     */
    private fun onAppBarIdle(appBarLayout: AppBarLayout?, verticalOffset: Int) {
        // Exceptions are printed and swallowed, leaving the views in whatever partial state they
        // reached.
        try {
            if (appBarLayout == null) {
                return
            }

            // 设置 A 和 B 容器的可见性
            mBinding.chatTagClExpandedContainer.visibility = View.VISIBLE
            // Both containers must be visible during the transition so they can cross-fade.
            mBinding.chatTagCollapsedContainer.visibility = View.VISIBLE

            // 禁用所有点击事件
            mBinding.ivMenuExclusiveLabel.setEnabled(false)
            // Taps in mid-scroll do nothing; only onAppBarExpanded or onAppBarCollapsed re-enable
            // one of the two icon sets.
            mBinding.ivMenuAiVoice.setEnabled(false)
            mBinding.ivMenuRanking.setEnabled(false)
            mBinding.ivMenuExclusiveLabelSmall.setEnabled(false)
            mBinding.ivMenuAiVoiceSmall.setEnabled(false)
            mBinding.ivMenuRankingSmall.setEnabled(false)


            val totalScrollRange = appBarLayout.totalScrollRange
            // verticalOffset is zero or negative while collapsing, so its absolute value is the
            // scrolled distance.
            val offset = abs(verticalOffset)

            // 计算滚动进度 (0.0 到 1.0)
            val scrollProgress = offset.toFloat() / totalScrollRange

            // 根据滚动进度更新图标横向偏移
            setCollapsedTranslationX(((1f - scrollProgress) * SizeUtils.dp2px(30f)).toInt())

            // Example with totalScrollRange 400, offset 100 and density 3: progress is 0.25, the
            // step is (0.75 × 90) → 67 px, so the icons shift 67, 134 and 201 px. The large
            // container and background get alpha 0.5 and the small row 0.25. At offset 300 the
            // progress is 0.75, giving alpha 0 and 0.75.
            if (scrollProgress <= 0.5f) {
                // 基于滚动进度设置容器透明度
                mBinding.chatTagClExpandedContainer.alpha = 1f - (scrollProgress * 2f)
                mBinding.ivChatTagSecondLayerBg.alpha = 1f - (scrollProgress * 2f)
                // The small row fades in linearly over the whole scroll, while the large container
                // fades out twice as fast and reaches 0 at the halfway point.
                mBinding.chatTagCollapsedContainer.alpha = scrollProgress

            } else {
                mBinding.chatTagClExpandedContainer.alpha = 0f
                mBinding.ivChatTagSecondLayerBg.alpha = 0f
                // Past halfway, the large container and background stay fully transparent but
                // remain VISIBLE and disabled until the collapsed handler runs.
                mBinding.chatTagCollapsedContainer.alpha = scrollProgress
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 设置容器B中图标的间距
     * @param offsetPx 每个图标相对于前一个图标的偏移量（像素）
     */
    private fun setCollapsedTranslationX(offsetPx: Int) {
        // The step is multiplied by each icon's position, so at the expanded 30 dp the small icons
        // sit 30, 60 and 90 dp right of their layout spots, and at 0 they line up.
        try {
            // 对每个图标设置不同的 translationX 值
            // 第一个图标偏移 1 倍
            mBinding.ivMenuExclusiveLabelSmall.translationX = offsetPx.toFloat()

            // 第二个图标向右偏移 2 倍
            mBinding.ivMenuAiVoiceSmall.translationX = 2 * offsetPx.toFloat()

            // 第三个图标向右偏移 3 倍
            mBinding.ivMenuRankingSmall.translationX = 3 * offsetPx.toFloat()
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }


    override fun onResume() {
        // Runs on every return to the page, so the float and the type are refreshed each time, not
        // only on first display.
        super.onResume()

        // 上报埋点 标签商页面进入
        EventReporter.reportEvent("mi_label_index_page")
        // 刷新
        if (UserCache.isLogin()) {
            // Logged-in users get the float back, recreated from the position and count saved in
            // onPause.
            creteOrShowFloatView()
        } else {
            // 销毁
            destroyFloatView()
        }

        // The account's defaultKeyboardType takes precedence over the locally stored
        // material_kb_type; initViewPage2 uses the same precedence for the initial page.
        val accountBean: AccountBean? = UserCache.accountBean
        if (null != accountBean && null != accountBean.defaultKeyboardType) {
            // This call also reports the type-switch event and restyles the float if one exists.
            switchType(Integer.parseInt(accountBean.defaultKeyboardType))
        } else {
            // 本地类型回退逻辑
            switchType(SpUtils.getString("material_kb_type", "1")?.let { Integer.parseInt(it) } ?: 1)
        }

    }

    override fun onPause() {
        super.onPause()

        // The float's state is read from the live view here, because the float is dismissed at the
        // end of this method.
        try {
            //记录悬浮窗位置
            if (EasyFloat.getFloatView(FLOAT_TAG_CHAT_TAG) != null
                && null != FloatingWindowManager.getHelper(FLOAT_TAG_CHAT_TAG)
            ) {
                // The same 80 dp margin and range check are applied when the float is recreated,
                // so a position saved here passes there as long as the screen size is unchanged.
                val params: WindowManager.LayoutParams? = FloatingWindowManager.getHelper(FLOAT_TAG_CHAT_TAG)?.params
                val margin = SizeUtils.dp2px(80f)
                val maxX = ScreenUtils.getScreenWidth() - margin
                val maxY = ScreenUtils.getScreenHeight() - margin

                if (params != null) {
                    val x = params.x
                    val y = params.y
                    // Out-of-range positions are not stored, and the previous saved values stay in
                    // place. With a 1080 px width at density 3, the margin is 240 px, so any x
                    // above 840 is dropped.
                    if (x in 0..maxX && y in 0..maxY) {
                        mFloatPointX = x
                        mFloatPointY = y
                    }
                }

                EasyFloat.getFloatView(FLOAT_TAG_CHAT_TAG)?.let {
                    val tvNum = it.findViewById<RTextView>(R.id.tv_float_num)
                    if (tvNum != null) {
                        var num = 0
                        try {
                            // Text that is not a whole number leaves num at 0, which the creation
                            // callback treats as no saved count.
                            num = tvNum.text?.toString()?.toInt() ?: 0
                        } catch (e: NumberFormatException) {
                            e.printStackTrace()
                        }
                        // The count is overwritten only when the number view exists.
                        mLastTagNum = num
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            // A failure forgets the saved position, so the next float uses the default bottom-end
            // placement. mLastTagNum keeps its last value.
            mFloatPointX = -1
            mFloatPointY = -1
        }

        // 销毁浮窗
        destroyFloatView()
    }

    /**
     * 切换类型
     * type  1:love  2:work
     * */
    private fun switchType(type: Int) {
        // All later menu clicks and the float creation callback read this value.
        mCurrentType = type
        // Any type other than 1 takes the work branch, showing page 1 and the work visuals.
        if (1 == type) {
            mBinding.viewTopFirstLayerBg.setBackgroundResource(R.drawable.bg_gradient_chat_tag_top_bg_love)
            mBinding.ivMenuExclusiveLabel.setImageResource(R.drawable.img_chat_tag_top_menu_exclusive_label_love)
            mBinding.ivMenuExclusiveLabelSmall.setImageResource(R.drawable.img_chat_tag_top_menu_exclusive_label_love_small)
            // The same color is set for both normal and pressed states, so the switch button shows
            // no pressed color change.
            mBinding.llSwitchTypeContainer.helper?.apply {
                val color = ContextCompat.getColor(
                    mBinding.llSwitchTypeContainer.context,
                    R.color.mxy_skin_color_chat_tag_switch_type_bg_love
                )
                setBackgroundColorNormal(color)
                setBackgroundColorPressed(color)
            }
            mBinding.tvSwitchType.setCompoundDrawablesRelativeWithIntrinsicBounds(
                R.drawable.ic_love_black_18dp, 0, 0, 0
            )
            mBinding.tvSwitchType.text = getString(R.string.mode_love)
            mBinding.ivSwitchTypeBtn.setImageResource(R.drawable.ic_switch_type_love_14dp)
            // Without smooth scrolling the pager jumps straight to the page; page 0 holds the
            // child created with "1".
            mBinding.chatTagViewPager2.setCurrentItem(0, false)
        } else {
            mBinding.viewTopFirstLayerBg.setBackgroundResource(R.drawable.bg_gradient_chat_tag_top_bg_work)
            mBinding.ivMenuExclusiveLabel.setImageResource(R.drawable.img_chat_tag_top_menu_exclusive_label_work)
            mBinding.ivMenuExclusiveLabelSmall.setImageResource(R.drawable.img_chat_tag_top_menu_exclusive_label_work_small)
            mBinding.llSwitchTypeContainer.helper?.apply {
                val color = ContextCompat.getColor(
                    mBinding.llSwitchTypeContainer.context,
                    R.color.mxy_skin_color_chat_tag_switch_type_bg_work
                )
                setBackgroundColorNormal(color)
                setBackgroundColorPressed(color)
            }
            mBinding.tvSwitchType.setCompoundDrawablesRelativeWithIntrinsicBounds(
                R.drawable.ic_workplace_black_18dp, 0, 0, 0
            )
            mBinding.tvSwitchType.text = getString(R.string.mode_workplace)
            mBinding.ivSwitchTypeBtn.setImageResource(R.drawable.ic_switch_type_work_14dp)
            mBinding.chatTagViewPager2.setCurrentItem(1, false)
        }
        // 埋点 切换类型
        val eventMap = ExtraParams(secondPage = if (1 == type) "恋爱" else "职场")
        // Reported on every call, including the automatic calls from onResume and the logout
        // observer, not only on user toggles.
        EventReporter.reportEvent("mi_label_typeCheck_click", eventMap)

        // If no float exists yet, this does nothing; the creation callback in creteOrShowFloatView
        // styles a new float from mCurrentType.
        changeFloatViewStyle(type)
    }

    /**
     * 初始化ViewPager2
     */
    private fun initViewPage2() {
        try {
            // Page index i holds the child for type i + 1, and both switchType and the
            // default-item logic below depend on this order.
            val listFragment = mutableListOf<Fragment>(
                ChatTagChildrenFragment.newInstance("1"),
                ChatTagChildrenFragment.newInstance("2"),
            )

            val adapter = FragmentLazyStateAdapter(this, listFragment)
            mBinding.chatTagViewPager2.setAdapter(adapter)
            // A limit equal to the page count keeps both child pages alive, so switching types
            // does not rebuild them.
            mBinding.chatTagViewPager2.setOffscreenPageLimit(listFragment.size)
            mBinding.chatTagViewPager2.setOrientation(ViewPager2.ORIENTATION_HORIZONTAL)
            // Swiping is disabled, so only switchType and the default-item code here change the
            // page.
            mBinding.chatTagViewPager2.setUserInputEnabled(false)

            // 类型切换 设置默认显示项
            val accountBean: AccountBean? = UserCache.accountBean
            if (null != accountBean && null != accountBean.defaultKeyboardType) {
                // The page index is the type minus one; type 2 opens page 1.
                mBinding.chatTagViewPager2.setCurrentItem(Integer.parseInt(accountBean.defaultKeyboardType) - 1, false)
            } else {
                val type = SpUtils.getString("material_kb_type", "1")?.let { Integer.parseInt(it) } ?: 1
                // Unlike the account path, any stored type other than 1 maps to page 1.
                mBinding.chatTagViewPager2.setCurrentItem(if (type == 1) 0 else 1, false)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            // Debug builds show a distinct message through debugShow, while release builds show a
            // generic one.
            if (AppConfig.appIsDebugModel()) {
                Toaster.debugShow("初始化聊天标签页面失败,请检查")
            } else {
                Toaster.show("哎呀,出现小问题了,请稍候重试")
            }
        }
    }

    /**
     * 创造或者展示创建的浮窗
     */
    private fun creteOrShowFloatView() {
        // Requires a logged-in user even though onResume already checks login before calling this.
        if (!UserCache.isLogin()) return

        // An existing float is reused and only shown if hidden, so repeated resumes do not stack
        // windows.
        if (EasyFloat.getFloatView(FLOAT_TAG_CHAT_TAG) != null) {
            if (!EasyFloat.isShow(FLOAT_TAG_CHAT_TAG)) {
                EasyFloat.show(FLOAT_TAG_CHAT_TAG)
            }
        } else {
            // Without an attached activity no float is created.
            activity?.let {
                EasyFloat.with(it)
                    .setTag(FLOAT_TAG_CHAT_TAG)
                    .setLayout(R.layout.chat_tag_float_view) { view ->
                        view.setOnClickListener {
                            // 猫咪点击 上报
                            EventReporter.reportEvent("mi_label_catIcon_click")
                            // 猫咪浮窗图标点击
                            LiveEventBus.get<ToneTagEvent>("mxy_tag_tone_event_key")
                                .post(ToneTagEvent(from = 2))
                        }
                    }
                    .setShowPattern(ShowPattern.CURRENT_ACTIVITY)
                    .setSidePattern(SidePattern.RESULT_SIDE)
                    .setDragEnable(true)
                    .hasEditText(false)
                    .setLayoutChangedGravity(Gravity.END)
                    .setMatchParent(false, false)
                    .setAnimator(DefaultAnimator())
                    .registerCallback {
                        // 创建结果回调
                        createResult { isCreated, msg, view ->
                            if (isCreated && view != null) {
                                // Either view may be missing from the layout; the safe calls skip
                                // styling it.
                                val tvFloatNum = view.findViewById<RTextView>(R.id.tv_float_num)
                                val ivFloatBg = view.findViewById<RImageView>(R.id.float_chat_tag_bg_view)
                                // Styles by the type current at creation time. Only 1 and 2 are
                                // handled here, so other values keep the layout's own look.
                                when (mCurrentType) {
                                    1 -> {
                                        tvFloatNum?.helper?.setBackgroundDrawableNormal(
                                            ContextCompat.getDrawable(
                                                view.context, R.drawable.ic_chat_tag_float_love_num_bg
                                            )
                                        )
                                        ivFloatBg?.setImageResource(R.drawable.ic_chat_tag_float_love)
                                    }

                                    2 -> {
                                        tvFloatNum?.helper?.setBackgroundDrawableNormal(
                                            ContextCompat.getDrawable(
                                                view.context, R.drawable.ic_chat_tag_float_work_num_bg
                                            )
                                        )
                                        ivFloatBg?.setImageResource(R.drawable.ic_chat_tag_float_work)
                                    }
                                }

                                // A count of 0 means nothing was saved, and the layout's initial
                                // text is left as is.
                                if (mLastTagNum != 0) {
                                    tvFloatNum?.text = mLastTagNum.toString()
                                }
                            }
                        }

                        show {
                            // 展示回调
                        }

                        hide {
                            // 隐藏回调
                        }

                        dismiss {
                            // 消失回调
                        }

                        touchEvent { view, event ->
                            // 触摸回调
                        }

                        drag { view, motionEvent ->
                            // 拖拽回调
                        }

                        dragEnd {
                            // 拖拽结束回调
                        }
                    }.apply {
                        // Same bounds as the check in onPause: screen size minus an 80 dp margin
                        // on each axis.
                        val margin = SizeUtils.dp2px(80f)
                        val maxX = ScreenUtils.getScreenWidth() - margin
                        val maxY = ScreenUtils.getScreenHeight() - margin
                        // A saved position is reused only when both coordinates are in range; -1
                        // from no save or a failed save goes to the else branch.
                        if (mFloatPointX in 0..maxX && mFloatPointY in 0..maxY) {
                            setLocation(mFloatPointX, mFloatPointY)
                        } else {
                            // Default placement is bottom-end gravity with a y offset of −100 dp.
                            setGravity(
                                Gravity.END or Gravity.BOTTOM, 0, -SizeUtils.dp2px(100f)
                            )
                        }
                    }.show() // 直接 show，不需要后续 build
            }
        }
    }

    /**
     * love || work
     * 改变浮窗样式
     * */
    private fun changeFloatViewStyle(type: Int) {
        // 更新浮窗背景样式
        val floatView = EasyFloat.getFloatView(ChatTagFragment.FLOAT_TAG_CHAT_TAG)
        // Without a float this whole block is skipped.
        floatView?.apply {
            val tvFloatNum = findViewById<RTextView?>(R.id.tv_float_num)
            val ivFloatBg = findViewById<RImageView?>(R.id.float_chat_tag_bg_view)

            // Mirrors the styling in the creation callback, but an unknown type here falls back to
            // the love style.
            when (type) {
                1 -> {
                    tvFloatNum?.helper?.setBackgroundDrawableNormal(
                        ContextCompat.getDrawable(
                            floatView.context, R.drawable.ic_chat_tag_float_love_num_bg
                        )
                    )
                    ivFloatBg?.setImageResource(R.drawable.ic_chat_tag_float_love)
                }

                2 -> {
                    tvFloatNum?.helper?.setBackgroundDrawableNormal(
                        ContextCompat.getDrawable(
                            floatView.context, R.drawable.ic_chat_tag_float_work_num_bg
                        )
                    )
                    ivFloatBg?.setImageResource(R.drawable.ic_chat_tag_float_work)
                }

                else -> {
                    tvFloatNum?.helper?.setBackgroundDrawableNormal(
                        ContextCompat.getDrawable(
                            floatView.context, R.drawable.ic_chat_tag_float_love_num_bg
                        )
                    )
                    ivFloatBg?.setImageResource(R.drawable.ic_chat_tag_float_love)
                }
            }
        }
    }

    //根据屏幕宽度与UI设计图比例 计算缩放后的尺寸
    private fun calculateScaledDimensions(
        screenWidth: Int,
        designWidth: Float,
        designHeight: Float,
        designScreenWidth: Float
    ): Pair<Int, Int> {
        // Despite its name, scale already holds the target width in pixels: screenWidth ×
        // designWidth / designScreenWidth. The height keeps the design aspect ratio, so it equals
        // screenWidth × designHeight / designScreenWidth. For 1080 px and a 180×140 box on a 375
        // design, the width is 518.4 → 518 and the height 403.2 → 403, both truncated.
        val scale = screenWidth * (designWidth / designScreenWidth)
        val height = designHeight * scale / designWidth
        return Pair(scale.toInt(), height.toInt())
    }

    /**
     * 销毁
     */
    private fun destroyFloatView() {
        // Called from onPause, onDestroyView, the logout observer and onResume when logged out.
        // The second argument is EasyFloat's force flag.
        EasyFloat.dismiss(FLOAT_TAG_CHAT_TAG, true)
    }

    override fun onDestroyView() {
        // Removes the offset listener before the view is torn down, so no offset callback reaches
        // the binding afterwards.
        mBinding.chatTagAppbarLayout.removeOnOffsetChangedListener(this)
        super.onDestroyView()
        // The float is shown on the activity (ShowPattern.CURRENT_ACTIVITY), not inside this
        // fragment's view, so it must be dismissed explicitly here.
        destroyFloatView()
    }
}
