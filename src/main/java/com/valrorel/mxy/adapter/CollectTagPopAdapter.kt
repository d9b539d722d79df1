/*
 * Binds CollectTagPop entries to selectable tag rows: the title text is always set, and the select
 * flag switches between a highlighted style with accent text and fill colors and a visible check
 * image, and a neutral style with gray colors and the check image gone.
 */
package com.valrorel.mxy.adapter

import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import com.drasalio.android.base.adapter.BaseBindingQuickAdapter
import com.drasalio.android.base.adapter.VBViewHolder
import com.drasalio.android.base.ktx.gone
import com.drasalio.android.base.ktx.visible
import com.valrorel.mxy.databinding.ItemCollectTagPopBinding
import com.valrorel.mxy.entity.CollectTagPop

class CollectTagPopAdapter : BaseBindingQuickAdapter<CollectTagPop, ItemCollectTagPopBinding>() {

    override fun onBindViewHolderPlus(
        holder: VBViewHolder<ItemCollectTagPopBinding>,
        position: Int,
        item: CollectTagPop?
    ) {
        val binding = holder.binding ?: return
        binding.title.text = item?.title
     // Only an explicit true selects; a null item or a null or false flag takes the neutral
     // branch. Each branch sets text color, fill and check visibility, so a recycled row never
     // keeps the other state.
     if (item?.select == true) {
         binding.imgSelect.visible()
         binding.title.setTextColor(Color.parseColor("#6C60FE"))
         // The fill goes through the title's shapeBuilder and is applied back with into; when
         // shapeBuilder is null the background stays as it was.
         binding.title.shapeBuilder?.setShapeSolidColor(Color.parseColor("#EDECFC"))?.into(binding.title)
     } else {
         binding.title.setTextColor(Color.parseColor("#333333"))
         binding.title.shapeBuilder?.setShapeSolidColor(Color.parseColor("#F3F3F3"))?.into(binding.title)
         binding.imgSelect.gone()
     }
    }

    override fun createViewBinding(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): ItemCollectTagPopBinding {
        return ItemCollectTagPopBinding.inflate(inflater, parent, false)
    }

}
