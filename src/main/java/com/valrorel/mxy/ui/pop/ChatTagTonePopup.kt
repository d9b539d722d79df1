/*
 * Shows a bottom sheet where the user can reorder tone tags in a three-column grid by long-press
 * drag, remove tags by tapping them, and save. setToneList keeps a copy of the tags, and
 * beforeShow loads that copy into the adapter and clears the removed list each time the sheet
 * opens. Taps and the save button both check the "min_tag_num" app setting (default "8"), so the
 * list never drops below that count. Saving dismisses the sheet and then hands the listener the
 * adapter's current items, in dragged order, together with the tags removed during this showing.
 */
package com.valrorel.mxy.ui.pop

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Color
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.SizeUtils
import com.drasalio.android.base.adapter.VBViewHolder
import com.chad.library.adapter4.dragswipe.QuickDragAndSwipe
import com.chad.library.adapter4.dragswipe.listener.OnItemDragListener
import com.valrorel.mxy.AppSettingHelper
import com.valrorel.mxy.R
import com.valrorel.mxy.databinding.ChatTagTonePopupBinding
import com.valrorel.mxy.databinding.TagManagerToneAdapterBinding
import com.valrorel.mxy.di.EventReporter
import com.valrorel.mxy.entity.ToneTagUserBean
import com.valrorel.mxy.ktx.clickNeedLogin
import com.valrorel.mxy.ui.activity.exclusivelabel.ExclusiveLabelActivity
import com.valrorel.mxy.ui.activity.tagmanager.adapter.TagManagerToneAdapter
import com.valrorel.mxy.utils.vibrate
import com.valrorel.mxy.widget.decoration.GridItemSpacingDecoration
import com.hjq.toast.Toaster
import com.lxj.xpopup.core.BottomPopupView

class ChatTagTonePopup(context: Context, val type: String) : BottomPopupView(context),
    OnItemDragListener {

    /**
     * Bound in onCreate and stays null until then, so every access goes through a safe call.
     */
    private var mBinding: ChatTagTonePopupBinding? = null
    private lateinit var mAdapter: TagManagerToneAdapter
    private var mQuickDragAndSwipe: QuickDragAndSwipe? = null

    /**
     * Gets the remaining tags in their on-screen order first and the tags removed in this session
     * second.
     */
    private var mOnPreserveListener: ((List<ToneTagUserBean>, List<ToneTagUserBean>) -> Unit)? = null
    /**
     * The list that beforeShow submits to the adapter each time the sheet opens.
     */
    private var mToneList: List<ToneTagUserBean>? = null

    /**
     * Filled only by item taps and emptied in beforeShow, so it holds only this session's
     * removals.
     */
    private val deleteToneList = mutableListOf<ToneTagUserBean>()

    override fun getImplLayoutId(): Int {
        return R.layout.chat_tag_tone_popup
    }

    override fun onCreate() {
        super.onCreate()
        mBinding = ChatTagTonePopupBinding.bind(popupImplView)
        mBinding?.tvBack?.setOnClickListener { dismiss() }

        initRecyclerView()

        mBinding?.tvGenerate?.clickNeedLogin {
            EventReporter.reportEvent("mi_label_catPreserves_click")
            ExclusiveLabelActivity.openActivity(it.context, type)
        }
        mBinding?.tvSave?.clickNeedLogin {
            val minTagNum = AppSettingHelper.getAppSettingByKey("min_tag_num", "8")
            // Uses < here and > on item taps, so with a minimum of 8, saving with exactly 8 tags
            // is allowed.
            if (mAdapter.itemCount < minTagNum.toInt()) {
                Toaster.show("至少保留${minTagNum}个标签")
                return@clickNeedLogin
            }
            // The event and callback run only after the dismiss animation finishes.
            dismissWith {
                EventReporter.reportEvent("mi_label_catSave_click")
                mOnPreserveListener?.invoke(mAdapter.items, deleteToneList)
            }
        }
    }

    private fun initRecyclerView() {
        mAdapter = TagManagerToneAdapter().apply {
            isAnimationFirstOnly = true
            animationEnable = false
            setOnItemClickListener { adapter, view, position ->
                val minTagNum = AppSettingHelper.getAppSettingByKey("min_tag_num", "8")
                // A tap removes an item only while the count is above the minimum: with 9 tags and
                // a minimum of 8, one removal leaves 8 and the next tap shows the toast.
                if (this.itemCount > minTagNum.toInt()) {
                    this@ChatTagTonePopup.mAdapter.getItem(position)?.let {
                        // The item is flagged, recorded for the save callback and then taken out
                        // of the grid.
                        it.isDeleted = true
                        deleteToneList.add(it)
                        adapter.remove(it)
                    }
                    EventReporter.reportEvent("mi_label_catClose_click")
                } else {
                    Toaster.show("至少保留${minTagNum}个标签")
                }
            }
        }

        mBinding?.rcTagToneList?.let {
            it.overScrollMode = OVER_SCROLL_NEVER
            it.layoutManager = GridLayoutManager(it.context, 3)
            it.addItemDecoration(
                GridItemSpacingDecoration(
                    SizeUtils.dp2px(11f),
                    SizeUtils.dp2px(15f),
                    false
                )
            )
            it.adapter = mAdapter
            // setDataCallback lets the helper move items inside mAdapter, so mAdapter.items
            // already holds the dragged order when save reads it.
            mQuickDragAndSwipe = QuickDragAndSwipe()
                .setDragMoveFlags(ItemTouchHelper.UP or ItemTouchHelper.DOWN or ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT)
                .setDataCallback(mAdapter)
                .setItemViewSwipeEnabled(false)
                .setLongPressDragEnabled(true)
                .setItemDragListener(this)
                .attachToRecyclerView(it)
        }
    }

    override fun beforeShow() {
        super.beforeShow()
        // Restores the stored list on every show, discarding unsaved removals and reordering from
        // an earlier session.
        deleteToneList.clear()
        mAdapter.submitList(mToneList)
    }

    fun setToneList(list: List<ToneTagUserBean>?) {
        // Stores a copy so that later changes to the caller's list don't change what the next show
        // submits.
        mToneList = list?.toList()
        // While hidden, the list waits in mToneList until beforeShow submits it.
        if (isShow) mAdapter.submitList(list)
    }

    fun setOnPreserveListener(listener: ((List<ToneTagUserBean>, List<ToneTagUserBean>) -> Unit)?) {
        mOnPreserveListener = listener
    }

    override fun onItemDragStart(viewHolder: RecyclerView.ViewHolder?, pos: Int) {
        // Only view-binding holders can be cast to the row binding that the highlight needs.
        if (viewHolder is VBViewHolder<*>) {
            context?.vibrate()
            // Fades the dragged row's background from white to light grey over 300 ms.
            ValueAnimator.ofArgb(Color.WHITE, Color.rgb(245, 245, 245)).apply {
                addUpdateListener {
                    val binding =
                        viewHolder.binding as TagManagerToneAdapterBinding?
                    binding?.llContentContainer?.helper?.setBackgroundColorNormal(it.animatedValue as Int)
                }
                duration = 300
            }.start()
        }
    }

    /**
     * Nothing to do here, because the data callback already moves items as they are dragged.
     */
    override fun onItemDragMoving(
        source: RecyclerView.ViewHolder,
        from: Int,
        target: RecyclerView.ViewHolder,
        to: Int
    ) {
    }

    override fun onItemDragEnd(viewHolder: RecyclerView.ViewHolder, pos: Int) {
        if (viewHolder is VBViewHolder<*>) {
            // Reverses the drag-start fade, bringing the row back to white.
            ValueAnimator.ofArgb(Color.rgb(245, 245, 245), Color.WHITE).apply {
                addUpdateListener {
                    val binding =
                        viewHolder.binding as TagManagerToneAdapterBinding?
                    binding?.llContentContainer?.helper?.setBackgroundColorNormal(it.animatedValue as Int)
                }
                duration = 300
            }.start()
        }
    }
}
