/*
 * Draws the footer row of a paged list for BRVAH's trailing load state. The library calls
 * onCreateViewHolder to build the holder and onBindViewHolder with each new LoadState. The two tap
 * handlers pass control back to the library's retry and load-more callbacks.
 */
package com.valrorel.mxy.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter4.R
import com.chad.library.adapter4.loadState.LoadState
import com.chad.library.adapter4.loadState.trailing.TrailingLoadStateAdapter

/**
 * 列表底部的加载更多：加载中、加载失败（点击重试）、还有更多（点击加载）、没有更多
 */
class CustomLoadMoreAdapter : TrailingLoadStateAdapter<CustomLoadMoreAdapter.LoadMoreVH>() {

    /**
     * Each view is looked up once; requireViewById throws if the library layout lacks the id,
     * rather than leaving a null.
     */
    class LoadMoreVH(view: View) : RecyclerView.ViewHolder(view) {
        val loading: View = ViewCompat.requireViewById(view, R.id.load_more_loading_view)
        val fail: View = ViewCompat.requireViewById(view, R.id.load_more_load_fail_view)
        val complete: View = ViewCompat.requireViewById(view, R.id.load_more_load_complete_view)
        val end: View = ViewCompat.requireViewById(view, R.id.load_more_load_end_view)
    }

    override fun onCreateViewHolder(parent: ViewGroup, loadState: LoadState): LoadMoreVH {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.brvah_trailing_load_more, parent, false)
        // Listeners are set at creation, not at bind, so rebinding never stacks them; a tap only
        // lands while its view is visible.
        return LoadMoreVH(view).apply {
            fail.setOnClickListener { invokeFailRetry() }
            complete.setOnClickListener { invokeLoadMore() }
        }
    }

    override fun onBindViewHolder(holder: LoadMoreVH, loadState: LoadState) {
        // Each known state shows exactly one view; for example, NotLoading with
        // endOfPaginationReached false shows complete. Any other LoadState hides all four.
        holder.loading.visibility = if (loadState is LoadState.Loading) View.VISIBLE else View.GONE
        holder.fail.visibility = if (loadState is LoadState.Error) View.VISIBLE else View.GONE
        holder.complete.visibility = if (loadState is LoadState.NotLoading && !loadState.endOfPaginationReached) View.VISIBLE else View.GONE
        holder.end.visibility = if (loadState is LoadState.NotLoading && loadState.endOfPaginationReached) View.VISIBLE else View.GONE
    }
}
