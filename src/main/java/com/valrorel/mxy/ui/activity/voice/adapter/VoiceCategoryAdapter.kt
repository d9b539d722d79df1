/*
 * Draws the category tabs, marking the tab at selectedIndex as selected with bold text, and loads
 * an optional icon from its URL. The selection is stored only as an index, so updateSelectedIndex
 * redraws just the old and new tabs instead of the whole list.
 */
package com.valrorel.mxy.ui.activity.voice.adapter

import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.bumptech.glide.Glide
import com.drasalio.android.base.adapter.BaseBindingQuickAdapter
import com.drasalio.android.base.adapter.VBViewHolder
import com.valrorel.mxy.databinding.ItemVoiceCategoryTabBinding
import com.valrorel.mxy.entity.VoiceBean

class VoiceCategoryAdapter : BaseBindingQuickAdapter<VoiceBean, ItemVoiceCategoryTabBinding>() {

    /**
     * Starts at 0, so the first tab is selected before any update. It is not adjusted when the
     * list changes.
     */
    private var selectedIndex = 0

    override fun onBindViewHolderPlus(
        holder: VBViewHolder<ItemVoiceCategoryTabBinding>,
        position: Int,
        item: VoiceBean?
    ) {
        val isSelected = position == selectedIndex
        val iconUrl = item?.iconUrl.orEmpty()
        holder.binding.root.isSelected = isSelected
        holder.binding.voiceCategoryContentTv.apply {
            this.isSelected = isSelected
            text = item?.categoryName.orEmpty()
            setTypeface(Typeface.defaultFromStyle(if (isSelected) Typeface.BOLD else Typeface.NORMAL))
        }
        holder.binding.voiceCategoryIconIv.apply {
            this.isSelected = isSelected
            // A blank URL removes the icon with GONE, so it leaves no empty space.
            visibility = if (iconUrl.isBlank()) View.GONE else View.VISIBLE
            // Clearing any earlier request keeps a recycled tab from receiving another category's
            // icon.
            Glide.with(this).clear(this)
            setImageDrawable(null)
            if (iconUrl.isNotBlank()) {
                Glide.with(this)
                    .load(iconUrl)
                    .into(this)
            }
        }
    }

    override fun createViewBinding(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): ItemVoiceCategoryTabBinding {
        return ItemVoiceCategoryTabBinding.inflate(inflater, parent, false)
    }

    fun updateSelectedIndex(index: Int) {
        val previousIndex = selectedIndex
        selectedIndex = index
        // Out-of-range indexes are skipped on either side. Moving from 0 to 3 in a three-tab list
        // redraws only tab 0, and selectedIndex still becomes 3, so no tab shows as selected.
        if (previousIndex in 0 until itemCount) {
            notifyItemChanged(previousIndex)
        }
        if (index in 0 until itemCount) {
            notifyItemChanged(index)
        }
    }
}
