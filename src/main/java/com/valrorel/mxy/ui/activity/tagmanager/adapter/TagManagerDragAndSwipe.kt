/*
 * Decides for each row whether the item touch helper may drag or swipe it. Tone rows keep the
 * inherited flags, and every other row is locked.
 */
package com.valrorel.mxy.ui.activity.tagmanager.adapter

import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter4.dragswipe.QuickDragAndSwipe

class TagManagerDragAndSwipe: QuickDragAndSwipe() {
    override fun getMovementFlags(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder
    ): Int {
        // Only items of the tone adapter inside the concat adapter can be dragged or swiped
        return when(val adapter = recyclerView.adapter){
            is ConcatAdapter -> when(adapter.getWrappedAdapterAndPosition(viewHolder.absoluteAdapterPosition).first){
                is TagManagerToneAdapter -> super.getMovementFlags(recyclerView, viewHolder)
                else -> ItemTouchHelper.Callback.makeMovementFlags(0,0)
            }
            else -> ItemTouchHelper.Callback.makeMovementFlags(0,0)
        }
    }
}
