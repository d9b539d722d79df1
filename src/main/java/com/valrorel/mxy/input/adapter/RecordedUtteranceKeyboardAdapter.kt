/*
 * Binds TopicCategories entries into NewTeacherItemLayoutBinding rows for a keyboard list. Each
 * row shows the item title on a selector background and always hides tvSearchAi. It shows the
 * tvSearchPb progress view only while the item's showLoading flag is true.
 */
package com.valrorel.mxy.input.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.drasalio.android.base.adapter.BaseBindingQuickAdapter
import com.drasalio.android.base.adapter.VBViewHolder
import com.drasalio.android.base.ktx.gone
import com.valrorel.mxy.R
import com.valrorel.mxy.databinding.NewTeacherItemLayoutBinding
import com.valrorel.mxy.entity.TopicCategories

class RecordedUtteranceKeyboardAdapter : BaseBindingQuickAdapter<TopicCategories, NewTeacherItemLayoutBinding>() {
    override fun onBindViewHolderPlus(
        holder: VBViewHolder<NewTeacherItemLayoutBinding>,
        position: Int,
        item: TopicCategories?
    ) {

        // Marks the holder as not recyclable, so RecyclerView keeps this row's views out of its
        // reuse pool.
        holder.setIsRecyclable(false)
        holder.binding?.tvKeyTitle?.setText(item?.title)
        holder.binding?.llRootContainer?.setBackgroundResource(R.drawable.selector_love_kb_item_bg)
        holder.binding.tvSearchAi.gone()
        // A null item, or a showLoading that is false or null, takes the GONE branch.
        if (item?.showLoading == true) {
            holder.binding?.tvSearchPb?.visibility = View.VISIBLE
        } else {

            holder.binding?.tvSearchPb?.visibility = View.GONE
        }

    }

    override fun createViewBinding(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): NewTeacherItemLayoutBinding {
        return NewTeacherItemLayoutBinding.inflate(inflater, parent, false)
    }
}
