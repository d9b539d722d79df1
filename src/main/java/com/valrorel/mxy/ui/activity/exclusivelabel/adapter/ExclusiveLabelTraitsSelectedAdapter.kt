/*
 * Draws slots for the chosen traits: a filled slot shows the title, the icon, a delete button and
 * the gradient style, and an empty slot shows only a question mark with a white background and a
 * black pressed border. Each branch sets every visibility, selection flag and pressed style it
 * touches, so a recycled view does not carry over a slot's earlier look.
 */
package com.valrorel.mxy.ui.activity.exclusivelabel.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import coil.load
import com.drasalio.android.base.adapter.BaseBindingQuickAdapter
import com.drasalio.android.base.adapter.VBViewHolder
import com.valrorel.mxy.R
import com.valrorel.mxy.databinding.ExclusiveLabelTraitsSelectedAdapterBinding
import com.valrorel.mxy.entity.ToneTageBean

class ExclusiveLabelTraitsSelectedAdapter :
    BaseBindingQuickAdapter<ToneTageBean, ExclusiveLabelTraitsSelectedAdapterBinding>() {

    override fun onBindViewHolderPlus(
        holder: VBViewHolder<ExclusiveLabelTraitsSelectedAdapterBinding>,
        position: Int,
        item: ToneTageBean?
    ) {
        // A slot counts as filled only when the item is selected and has a non-empty title. For
        // example, a selected item whose title is "" is drawn as an empty slot.
        if (item?.isSelect == true && !item?.title.isNullOrEmpty()) {
            holder.binding?.tvTone?.text = item?.title
            holder.binding?.llToneContainer?.visibility = View.VISIBLE
            holder.binding?.ivDelete?.visibility = View.VISIBLE
            // This selected flag switches clLabel into its selected style.
            holder.binding?.clLabel?.isSelected = true
            holder.binding?.ivQuestionMark?.visibility = View.GONE
            holder.binding?.ivIcon?.load(item?.iconUrl)

            holder.binding?.clLabel?.helper?.setBackgroundDrawablePressed(
                ContextCompat.getDrawable(
                    context,
                    R.drawable.gradient_b9f9ff_to_f0e7ff
                )
            )
            // A transparent pressed border lets the gradient show without an outline, while an
            // empty slot gets a black one.
            holder.binding?.clLabel?.helper?.setBorderColorPressed(
                ContextCompat.getColor(
                    context,
                    R.color.transparent
                )
            )
        } else {
            // The text is cleared even though its container is hidden, so a later rebind never
            // shows an old title.
            holder.binding?.tvTone?.text = ""
            holder.binding?.llToneContainer?.visibility = View.GONE
            holder.binding?.ivDelete?.visibility = View.GONE
            holder.binding?.clLabel?.isSelected = false
            holder.binding?.ivQuestionMark?.visibility = View.VISIBLE
            holder.binding?.clLabel?.helper?.setBackgroundColorPressed(
                ContextCompat.getColor(
                    context,
                    R.color.white
                )
            )
            holder.binding?.clLabel?.helper?.setBorderColorPressed(
                ContextCompat.getColor(
                    context,
                    R.color.black
                )
            )
        }
    }

    override fun createViewBinding(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): ExclusiveLabelTraitsSelectedAdapterBinding {
        // Passing false leaves attaching the slot to the RecyclerView.
        return ExclusiveLabelTraitsSelectedAdapterBinding.inflate(
            inflater,
            parent,
            false
        )
    }
}
