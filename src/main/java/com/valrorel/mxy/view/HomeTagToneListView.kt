/*
 * Shows tone tags in a three-column vertical grid, capped at nine cells, with an "add" placeholder
 * cell appended when fewer than nine tags are given. submitList keeps the caller's list in
 * allToneTagList, trims or pads it, and hands the result to the inner adapter. The adapter binds
 * either the add icon or a title plus an icon loaded through Coil. Item clicks from the adapter
 * are passed on to whatever listener setOnItemClickListener last stored.
 */
package com.valrorel.mxy.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import coil.Coil
import coil.dispose
import coil.request.ErrorResult
import coil.request.ImageRequest
import coil.request.SuccessResult
import com.blankj.utilcode.util.SizeUtils
import com.drasalio.android.base.adapter.BaseBindingQuickAdapter
import com.drasalio.android.base.adapter.VBViewHolder
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.QuickAdapterHelper
import com.valrorel.mxy.R
import com.valrorel.mxy.constant.UserCache
import com.valrorel.mxy.databinding.HomeTagTonesListAdapterBinding
import com.valrorel.mxy.entity.ToneTagUserBean
import com.valrorel.mxy.widget.decoration.GridItemSpacingDecoration

class HomeTagToneListView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    RecyclerView(context, attrs, defStyleAttr) {

    companion object {
        private const val TAG = "Mxy.HomeTagToneListView"
        private const val SPAN_COUNT = 3
    }

    private val mAdapter: HomeTagToneAdapter
    private val mHelper: QuickAdapterHelper
    private var mOnItemClickListener: BaseQuickAdapter.OnItemClickListener<ToneTagUserBean>? = null
    /**
     * Holds the list exactly as last passed to submitList, null included, so it can be longer than
     * the nine cells shown and never contains the add placeholder.
     */
    var allToneTagList: List<ToneTagUserBean>? = null
        private set

    init {
        overScrollMode = OVER_SCROLL_NEVER
        layoutManager = GridLayoutManager(context, SPAN_COUNT, GridLayoutManager.VERTICAL, false)
        // Spacing is given in dp and converted to pixels here, so it scales with screen density.
        addItemDecoration(GridItemSpacingDecoration(SizeUtils.dp2px(8f), SizeUtils.dp2px(12f), false))
        mAdapter = HomeTagToneAdapter()
        mAdapter.isAnimationFirstOnly = true
        mAdapter.animationEnable = false
        // The listener field is read at click time, so a listener set after construction still
        // receives clicks; while it is null, clicks do nothing.
        mAdapter.setOnItemClickListener { adapter, view, pos ->
            mOnItemClickListener?.onClick(adapter, view, pos)
        }

        mHelper = QuickAdapterHelper.Builder(mAdapter).build()
        // The helper's wrapping adapter is attached rather than mAdapter itself.
        adapter = mHelper.adapter
    }

    fun setOnItemClickListener(listener: BaseQuickAdapter.OnItemClickListener<ToneTagUserBean>?) {
        mOnItemClickListener = listener
    }

    fun getTagToneAdapter(): HomeTagToneAdapter {
        return mAdapter
    }

    fun submitList(list: List<ToneTagUserBean>?) {
        allToneTagList = list
        if (null != list) {
            // Traced: 12 tags show the first nine and no add cell; exactly 9 show all nine and no
            // add cell; 5 show five tags plus the add cell, six cells in all.
            if (list.size >= 9) {
                // In both login states the first nine items are submitted; the logged-out branch
                // passes a mutable copy.
                if (UserCache.isLogin()) {
                    mAdapter.submitList(list.take(9))
                } else {
                    val newList = list.take(9).toMutableList()
                    mAdapter.submitList(newList)
                }
            } else {
                // Fewer than nine tags: append an "add" placeholder item
                val newList = list.toMutableList()
                newList.add(ToneTagUserBean().apply { isAddViewFlag = true })
                mAdapter.submitList(newList)
            }
        } else {
            // A null list shows only the add cell, while allToneTagList stays null.
            mAdapter.submitList(mutableListOf(ToneTagUserBean().apply { isAddViewFlag = true }))
        }
    }

    inner class HomeTagToneAdapter :
        BaseBindingQuickAdapter<ToneTagUserBean, HomeTagTonesListAdapterBinding>() {

        override fun createViewBinding(
            inflater: LayoutInflater,
            parent: ViewGroup,
        ): HomeTagTonesListAdapterBinding {
            return HomeTagTonesListAdapterBinding.inflate(inflater, parent, false)
        }

        override fun onBindViewHolderPlus(
            holder: VBViewHolder<HomeTagTonesListAdapterBinding>,
            position: Int,
            item: ToneTagUserBean?,
        ) {
            // Holders are reused, so any Coil request still running for the previous item is
            // cancelled first; otherwise its result could land in this cell.
            holder.binding?.ivTagIcon?.dispose()
            if (item != null && item.isAddViewFlag) {
                holder.binding?.tvTagTone?.visibility = View.GONE
                holder.binding?.ivTagIcon?.visibility = View.VISIBLE
                // The add icon is 16dp and tag icons are 20dp; the size is set on every bind
                // because a reused view may carry the other size.
                holder.binding?.ivTagIcon?.layoutParams?.apply {
                    width = SizeUtils.dp2px(16f)
                    height = SizeUtils.dp2px(16f)
                }
                holder.binding?.ivTagIcon?.setImageResource(R.drawable.ic_add_blue_20dp)
            } else {
                holder.binding?.ivTagIcon?.layoutParams?.apply {
                    width = SizeUtils.dp2px(20f)
                    height = SizeUtils.dp2px(20f)
                }
                holder.binding?.tvTagTone?.visibility = View.VISIBLE
                // A non-empty custom title wins; a null or empty one falls back to the tone's
                // title.
                holder.binding?.tvTagTone?.text = item?.title?.takeIf { it.isNotEmpty() }
                    ?: item?.tone?.title
                // Visibility is not reset before loading; success shows the icon and failure hides
                // it, while cancellation leaves it unchanged.
                item?.tone?.iconUrl?.let { iconUrl ->
                    holder.binding?.ivTagIcon?.let { ivTagIcon ->
                        val imageLoader = Coil.imageLoader(ivTagIcon.context)
                        val request = ImageRequest.Builder(ivTagIcon.context)
                            .data(iconUrl)
                            .target(ivTagIcon)
                            .listener(object : ImageRequest.Listener {
                                override fun onStart(request: ImageRequest) {}

                                override fun onCancel(request: ImageRequest) {}

                                override fun onError(
                                    request: ImageRequest,
                                    result: ErrorResult,
                                ) {
                                    holder.binding?.ivTagIcon?.visibility = View.GONE
                                }

                                override fun onSuccess(
                                    request: ImageRequest,
                                    result: SuccessResult,
                                ) {
                                    holder.binding?.ivTagIcon?.visibility = View.VISIBLE
                                }
                            })
                            .build()
                        imageLoader.enqueue(request)
                    }
                } ?: run {
                    // With no icon URL the image view is hidden, so the cell shows only the title.
                    holder.binding?.ivTagIcon?.visibility = View.GONE
                }
            }
        }
    }

}
