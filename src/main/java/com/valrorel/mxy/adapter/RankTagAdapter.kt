/*
 * Binds ranked tag rows: a circular avatar with a logo for error, placeholder and missing URL, a
 * VIP badge, the title, the description and a rank number. The trailing icon shows whether the tag
 * is added, locked or addable, coloured by the type given to the constructor.
 */
package com.valrorel.mxy.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import coil.load
import coil.transform.CircleCropTransformation
import com.drasalio.android.base.adapter.BaseBindingQuickAdapter
import com.drasalio.android.base.adapter.VBViewHolder
import com.valrorel.mxy.R
import com.valrorel.mxy.databinding.RankTagAdapterBinding
import com.valrorel.mxy.entity.ToneTageBean

class RankTagAdapter(val type: String) : BaseBindingQuickAdapter<ToneTageBean, RankTagAdapterBinding>() {


    override fun onBindViewHolderPlus(
        holder: VBViewHolder<RankTagAdapterBinding>,
        position: Int,
        item: ToneTageBean?,
    ) {
        holder.binding?.ivChatTagAvatar?.apply {
            load(item?.avatarUrl) {
                transformations(CircleCropTransformation())
                error(R.drawable.ic_logo_100dp)
                placeholder(R.drawable.ic_logo_100dp)
                fallback(R.drawable.ic_logo_100dp)
            }
        }
        holder.binding?.ivVip?.apply {
            // The badge shows only when vip equals 1; null or any other value hides it.
            isVisible = item?.vip == 1
        }
        holder.binding?.tvChatTagName?.text = item?.title.orEmpty()
        // use_desc is turned into text with toString, and null becomes an empty string.
        holder.binding?.tvChatTagDescription?.text = item?.use_desc?.toString().orEmpty()
        // Ranks start at 4, so position 0 shows "4" and position 2 shows "6".
        holder.binding?.tvIndex?.text = (position + 4).toString()
        // Added items show the selected icon and return early, so the type and vip checks below
        // never run for them.
        if (item?.added == true) {
            holder.binding?.ivChatTagAdd?.setImageResource(R.drawable.ic_selected_ebebeb_24dp)
            return
        }
        // type "1" picks red icons and any other string picks blue ones. Within each colour, vip 0
        // shows the add icon, and any other value, including a null item, shows the lock.
        if (type == "1") {
            if (item?.vip == 0){
                holder.binding?.ivChatTagAdd?.setImageResource(R.drawable.ic_add_red_circle_24dp)
            }else{
                holder.binding?.ivChatTagAdd?.setImageResource(R.drawable.ic_locking_red_24dp)
            }
        } else {
            if (item?.vip == 0){
                holder.binding?.ivChatTagAdd?.setImageResource(R.drawable.ic_add_lightblue_circle_24dp)
            }else{
                holder.binding?.ivChatTagAdd?.setImageResource(R.drawable.ic_locking_blue_24dp)
            }
        }
    }

    override fun createViewBinding(
        inflater: LayoutInflater,
        parent: ViewGroup,
    ): RankTagAdapterBinding {
        val binding = RankTagAdapterBinding.inflate(inflater, parent, false)
        return binding
    }

}
