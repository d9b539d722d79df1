/*
 * Fills each system-message row with its title, body and date, writing empty strings when the item
 * or a field is null.
 */
package com.valrorel.mxy.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import com.drasalio.android.base.adapter.BaseBindingQuickAdapter
import com.drasalio.android.base.adapter.VBViewHolder
import com.valrorel.mxy.databinding.ItemSystemMessageBinding
import com.valrorel.mxy.entity.SystemMessage

class SystemMessageAdapter : BaseBindingQuickAdapter<SystemMessage, ItemSystemMessageBinding>() {
    override fun onBindViewHolderPlus(
        holder: VBViewHolder<ItemSystemMessageBinding>,
        position: Int,
        item: SystemMessage?
    ) {
        // Every field is always written, so a recycled row never keeps the previous message's
        // text.
        holder.binding.apply {
            tvTitle.text = item?.title ?: ""
            tvContent.text = item?.message ?: ""
            tvDate.text = item?.date ?: ""
        }
    }

    override fun createViewBinding(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): ItemSystemMessageBinding {
        return ItemSystemMessageBinding.inflate(inflater, parent, false)
    }
}
