/*
 * Binds each voice category tab from a VoiceBean. The icon is loaded with Coil when iconUrl is not
 * empty, and the name is shown with a colour and fake bold that depend on isSelected. A null item
 * returns early and leaves the view as it was last bound.
 */
package com.valrorel.mxy.input.adapter

import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup

import coil.Coil
import coil.dispose
import coil.request.ImageRequest

import com.drasalio.android.base.adapter.BaseBindingQuickAdapter
import com.drasalio.android.base.adapter.VBViewHolder
import com.valrorel.mxy.databinding.ItemVoiceTabBinding
import com.valrorel.mxy.entity.VoiceBean

class VoiceTabAdapter : BaseBindingQuickAdapter<VoiceBean, ItemVoiceTabBinding>() {

    override fun createViewBinding(inflater: LayoutInflater, parent: ViewGroup): ItemVoiceTabBinding {
        return ItemVoiceTabBinding.inflate(inflater, parent, false)
    }

    override fun onBindViewHolderPlus(holder: VBViewHolder<ItemVoiceTabBinding>, position: Int, item: VoiceBean?) {
        // Because of this early return, a recycled view bound to a null item keeps its previous
        // icon and text.
        if (item == null) return
        val binding = holder.binding
        // Selection is read only from the item, so changing the selected tab needs updated
        // isSelected flags and a rebind.
        val selected = item.isSelected
        // An empty URL loads no image; any pending load is cancelled and the icon cleared.
        if (item.iconUrl.isNotEmpty()) {
            val ivTabIcon = binding.ivTabIcon
            val iconUrl = item.iconUrl
            Coil.imageLoader(ivTabIcon.context)
                .enqueue(ImageRequest.Builder(ivTabIcon.context).data(iconUrl).target(ivTabIcon).build())
        } else {
            // The pending load is disposed first so that a request for an earlier item cannot
            // finish later and overwrite the cleared icon.
            binding.ivTabIcon.dispose()
            binding.ivTabIcon.setImageDrawable(null)
        }
        binding.tvTabName.text = item.categoryName
        binding.tvTabName.setTextColor(Color.parseColor(if (selected) "#3D3D3D" else "#888888"))
        // Fake bold is set for both states, so a recycled view that was bold for a selected tab is
        // returned to normal weight.
        binding.tvTabName.paint.isFakeBoldText = selected
    }
}
