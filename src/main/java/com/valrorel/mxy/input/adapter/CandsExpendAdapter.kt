/*
 * Binds each string of the expanded candidate list into a plain text row, with no selection,
 * marker or skin logic.
 */
package com.valrorel.mxy.input.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import com.drasalio.android.base.adapter.BaseBindingQuickAdapter
import com.drasalio.android.base.adapter.VBViewHolder
import com.valrorel.mxy.R
import com.valrorel.mxy.databinding.CandsExpendItemBinding
import com.valrorel.mxy.input.keyboard.isDarkImeVisualTheme

class CandsExpendAdapter : BaseBindingQuickAdapter<String, CandsExpendItemBinding>() {
    override fun onBindViewHolderPlus(
        holder: VBViewHolder<CandsExpendItemBinding>,
        position: Int,
        item: String?
    ) {
        holder.binding.tvTxt.text = item
        // Text color follows the IME theme on every bind, white for dark and black otherwise, so
        // recycled rows pick up a theme change once rebound.
        holder.binding.tvTxt.setTextColor(if(context.isDarkImeVisualTheme()) context.getColor(R.color.white) else context.getColor(R.color.black))
    }

    override fun createViewBinding(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): CandsExpendItemBinding {
        return CandsExpendItemBinding.inflate(inflater,parent,false)
    }

}
