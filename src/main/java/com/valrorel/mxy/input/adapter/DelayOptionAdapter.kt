/*
 * Binds delay option beans into selectable text rows, copying each bean's label and selection flag
 * onto the row.
 */
package com.valrorel.mxy.input.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import com.drasalio.android.base.adapter.BaseBindingQuickAdapter
import com.drasalio.android.base.adapter.VBViewHolder
import com.valrorel.mxy.databinding.ItemDelayOptionBinding
import com.valrorel.mxy.entity.DelayOptionBean

/**
 * 快候选延时选项
 */
class DelayOptionAdapter : BaseBindingQuickAdapter<DelayOptionBean, ItemDelayOptionBinding>() {


    override fun onBindViewHolderPlus(
        holder: VBViewHolder<ItemDelayOptionBinding>,
        position: Int,
        item: DelayOptionBean?
    ) {
        // A null item leaves the recycled row showing whatever it last held.
        if (item == null) return
        val vb = holder.binding
        vb.apply {
            tvDelayOption.text = item.label
            // The bean's isSelect flag is mirrored into the view's selected state on each bind, so
            // a changed flag shows only after the row is rebound.
            tvDelayOption.isSelected=item.isSelect
        }

    }

    override fun createViewBinding(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): ItemDelayOptionBinding {
        return ItemDelayOptionBinding.inflate(inflater, parent, false)
    }

}
