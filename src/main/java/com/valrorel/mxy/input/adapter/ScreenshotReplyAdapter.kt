/*
 * Inflates an ItemScreenshotReplyBinding row for each String item; binding applies no per-item
 * data, so every row shows the layout as inflated.
 */
package com.valrorel.mxy.input.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import com.drasalio.android.base.adapter.BaseBindingQuickAdapter
import com.drasalio.android.base.adapter.VBViewHolder
import com.valrorel.mxy.databinding.ItemScreenshotReplyBinding

class ScreenshotReplyAdapter : BaseBindingQuickAdapter<String, ItemScreenshotReplyBinding>() {

    override fun createViewBinding(inflater: LayoutInflater, parent: ViewGroup): ItemScreenshotReplyBinding {

        // attachToParent is false because RecyclerView adds the row itself; the parent only
        // supplies layout params.
        return ItemScreenshotReplyBinding.inflate(inflater, parent, false)
    }

    override fun onBindViewHolderPlus(
        holder: VBViewHolder<ItemScreenshotReplyBinding>,
        position: Int,
        item: String?
    ) {

    }
}
