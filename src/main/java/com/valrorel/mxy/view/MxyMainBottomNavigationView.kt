/*
 * Draws a three-tab bottom bar and keeps its selected tab in step with an optional ViewPager2.
 * Taps and pager swipes both end in setCurrentItem, which lets the listener veto through
 * onTabSelect, records selectedTabIndex, moves the pager if it can, then updates the tab views in
 * setTabSelected. Every pager event is also passed on to a callback the caller supplies.
 */
package com.valrorel.mxy.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.viewpager2.widget.ViewPager2
import androidx.viewpager2.widget.ViewPager2.OnPageChangeCallback
import com.valrorel.mxy.R
import com.valrorel.mxy.databinding.MxyMainBottomNavigationViewBinding

/**
 * 底部导航标签栏
 */
class MxyMainBottomNavigationView @JvmOverloads constructor( context: Context,attrs: AttributeSet? = null,defStyleAttr: Int = 0 ) : LinearLayout(context, attrs, defStyleAttr), View.OnClickListener {
    /**
     * The two-argument inflate attaches the layout's views directly into this LinearLayout, so the
     * tabs become its horizontal children.
     */
    private val mBinding = MxyMainBottomNavigationViewBinding.inflate(LayoutInflater.from(context),this)
    /**
     * Viewpager2
     */
    private var mViewPager2: ViewPager2? = null
    /**
     * Viewpager2滑动回调
     */
    private var mPageChangeCallback: ViewPager2.OnPageChangeCallback? = null
    /**
     * 底部导航选择监听
     */
    private var mNavigationItemSelectedListener: OnNavigationItemSelectedListener? = null
    /**
     * 当前选择标签索引
     */
    var selectedTabIndex = 0
        private set
    /**
     * 点击底部导航时，ViewPager2是否平滑滚动，默认false
     */
    var smoothScroll = false

    /**
     * Viewpager页面改变监听器
     */
    private val onPageChangeCallback = object : OnPageChangeCallback(){
        override fun onPageSelected(position: Int) {
            // Tapping tab 2 sets selectedTabIndex to 2 before the pager moves, so the resulting
            // onPageSelected(2) is skipped here. A user swipe to page 1 differs from the index and
            // goes through setCurrentItem to update the tabs.
            if (position != selectedTabIndex) setCurrentItem(position)
            mPageChangeCallback?.onPageSelected(position)
        }

        override fun onPageScrolled(
            position: Int,
            positionOffset: Float,
            positionOffsetPixels: Int
        ) {
            mPageChangeCallback?.onPageScrolled(position, positionOffset, positionOffsetPixels)
        }

        override fun onPageScrollStateChanged(state: Int) {
            mPageChangeCallback?.onPageScrollStateChanged(state)
        }
    }

    init {
        orientation = HORIZONTAL
        setBackgroundResource(R.drawable.img_mxy_main_tab_bg)
        // onClick maps these three views to pages 0, 1 and 2; clicks with any other id do nothing.
        mBinding.llContainerChatTag.setOnClickListener(this)
        mBinding.lavHomeKeyboard.setOnClickListener(this)
        mBinding.llContainerMine.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        when(v?.id){
            R.id.ll_container_chat_tag->{
                setCurrentItem(0)
            }
            R.id.lav_home_keyboard->{
                setCurrentItem(1)
            }
            R.id.ll_container_mine->{
                setCurrentItem(2)
            }
        }
    }

    /**
     * 设置底部导航选择状态
     * @param position 设置索引
     */
    private fun setTabSelected(position: Int) {
        // Re-selecting the current tab reports onTabReselect and returns early, leaving every view
        // untouched. A position outside 0 to 2 matches no branch and changes nothing.
        when(position){
            0->{
                if ((mBinding.llContainerChatTag.isSelected) or (mBinding.tvChatTag.isSelected)) {
                    //已经被选中的tab再次点击
                    mNavigationItemSelectedListener?.onTabReselect(0)
                    return
                }
                mBinding.llContainerChatTag.isSelected = true
                mBinding.tvChatTag.isSelected = true
                mBinding.lavHomeKeyboard.isSelected = false
                // The keyboard animation runs only while tab 1 is selected, so the other two
                // branches pause it.
                mBinding.lavHomeKeyboard.pauseAnimation()
                mBinding.llContainerMine.isSelected = false
                mBinding.tvMine.isSelected = false
            }
            1->{
                // Tab 1 is judged by the animation view's state alone, while tabs 0 and 2 check
                // both their container and their text.
                if (mBinding.lavHomeKeyboard.isSelected) {
                    //已经被选中的tab再次点击
                    mNavigationItemSelectedListener?.onTabReselect(1)
                    return
                }
                mBinding.llContainerChatTag.isSelected = false
                mBinding.tvChatTag.isSelected = false
                mBinding.lavHomeKeyboard.isSelected = true
                mBinding.lavHomeKeyboard.playAnimation()
                mBinding.llContainerMine.isSelected = false
                mBinding.tvMine.isSelected = false
            }
            2->{
                if ((mBinding.llContainerMine.isSelected) or (mBinding.tvMine.isSelected)) {
                    //已经被选中的tab再次点击
                    mNavigationItemSelectedListener?.onTabReselect(2)
                    return
                }
                mBinding.llContainerChatTag.isSelected = false
                mBinding.tvChatTag.isSelected = false
                mBinding.lavHomeKeyboard.isSelected = false
                mBinding.lavHomeKeyboard.pauseAnimation()
                mBinding.llContainerMine.isSelected = true
                mBinding.tvMine.isSelected = true
            }
        }
    }

    /**
     * 设置需要选中的tab
     * @param item 索引
     */
    fun setCurrentItem(item: Int) {
        // A true return from onTabSelect cancels the whole change: selectedTabIndex, the pager and
        // the tab views all stay as they were.
        if (mNavigationItemSelectedListener?.onTabSelect(item) == true) {
            return
        }
        selectedTabIndex = item
        mViewPager2?.let {
            // The pager moves only if it has an adapter, the index is below the item count and the
            // page differs from the current one. For example, with 3 pages, item 3 skips the
            // pager, and setTabSelected then matches no tab.
            if ((it.adapter != null) and (item < (it.adapter?.itemCount?:0)) and (it.currentItem != item)) {
                it.setCurrentItem(item, smoothScroll)
            }
        }
        setTabSelected(item)
    }

    /**
     * 设置ViewPager
     * @param viewPage2 ViewPage2
     * @param initialPosition 初始选中的索引
     */
    fun setViewPager(viewPage2: ViewPager2?, initialPosition: Int) {
        setViewPager(viewPage2)
        setCurrentItem(initialPosition)
    }

    /**
     * 设置ViewPager
     * @param viewPage2 ViewPage2
     */
    fun setViewPager(viewPage2: ViewPager2?) {
        // Unregistering from the previous pager first stops it from still driving these tabs;
        // passing null just detaches.
        mViewPager2?.unregisterOnPageChangeCallback(onPageChangeCallback)
        mViewPager2 = viewPage2
        mViewPager2?.registerOnPageChangeCallback(onPageChangeCallback)
    }

    /**
     * 设置ViewPager的页面改变监听器
     * @param pageChangeCallback
     */
    fun setOnPageChangeListener(pageChangeCallback: OnPageChangeCallback?) {
        // Only one callback is held: a new call replaces the previous one, and null stops
        // forwarding.
        mPageChangeCallback = pageChangeCallback
    }

    /**
     * 设置底部导航选择监听
     * @param onNavigationItemListener
     */
    fun setOnNavigationItemSelectedListener(onNavigationItemListener: OnNavigationItemSelectedListener?) {
        mNavigationItemSelectedListener = onNavigationItemListener
    }

    /**
     * onTabSelect runs first on every request, including a request for the current tab, and
     * returning true vetoes it. onTabReselect follows only when the tab was already selected.
     */
    interface OnNavigationItemSelectedListener{
        fun onTabReselect(position: Int)
        fun onTabSelect(position: Int): Boolean
    }

}
