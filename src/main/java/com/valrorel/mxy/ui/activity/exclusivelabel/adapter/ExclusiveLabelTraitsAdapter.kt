/*
 * Binds each ToneTageBean to a trait row by filling in its title, loading its icon with Coil and
 * styling the label by the item's isSelect flag. Selected items get the gradient background and
 * icon, while unselected ones get a white pressed background and no icon. The label's isSelected
 * is set only after the helper styles are configured, so the view applies the style that matches
 * the item.
 */
package com.valrorel.mxy.ui.activity.exclusivelabel.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import coil.load
import com.drasalio.android.base.adapter.BaseBindingQuickAdapter
import com.drasalio.android.base.adapter.VBViewHolder
import com.drasalio.android.base.ktx.gone
import com.drasalio.android.base.ktx.visible
import com.valrorel.mxy.R
import com.valrorel.mxy.databinding.ExclusiveLabelRelationshipAdapter2Binding
import com.valrorel.mxy.entity.ToneTageBean

class ExclusiveLabelTraitsAdapter :
    BaseBindingQuickAdapter<ToneTageBean, ExclusiveLabelRelationshipAdapter2Binding>() {

    override fun onBindViewHolderPlus(
        holder: VBViewHolder<ExclusiveLabelRelationshipAdapter2Binding>,
        position: Int,
        item: ToneTageBean?
    ) {
        // A null item or null title sets empty text, so a recycled row never keeps the previous
        // row's title.
        holder.binding?.tvTone?.text = item?.title ?: ""
        holder.binding?.ivIcon?.load(item?.iconUrl)
        // A null item counts as unselected and takes the else branch.
        if (item?.isSelect == true) {
            holder.binding?.tvLabel?.helper?.setBackgroundDrawableSelected(
                ContextCompat.getDrawable(
                    context,
                    R.drawable.gradient_b9f9ff_to_f0e7ff
                )
            )
            holder.binding?.tvTone?.helper?.setTextColorSelected(
                ContextCompat.getColor(
                    context,
                    R.color.color_3d3d3d
                )
            )
            // The pressed state reuses the selected gradient and text colour, so tapping a
            // selected label does not change how it looks.
            holder.binding?.tvLabel?.helper?.setBackgroundDrawablePressed(
                ContextCompat.getDrawable(
                    context,
                    R.drawable.gradient_b9f9ff_to_f0e7ff
                )
            )
            holder.binding?.tvTone?.helper?.setTextColorPressed(
                ContextCompat.getColor(
                    context,
                    R.color.color_3d3d3d
                )
            )
            holder.binding?.ivIcon?.visible()
        } else {
            holder.binding?.tvLabel?.helper?.setBackgroundColorPressed(
                ContextCompat.getColor(
                    context,
                    R.color.white
                )
            )
            holder.binding?.tvTone?.helper?.setTextColorSelected(
                ContextCompat.getColor(
                    context,
                    R.color.color_3d3d3d
                )
            )
            // The icon is gone rather than invisible, so it takes up no space in unselected rows.
            holder.binding?.ivIcon?.gone()
        }
        // This flag switches the label between the selected and unselected styles set above.
        holder.binding?.tvLabel?.isSelected = item?.isSelect == true
    }

    override fun createViewBinding(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): ExclusiveLabelRelationshipAdapter2Binding {
        // Passing false leaves attaching the row to the RecyclerView.
        return ExclusiveLabelRelationshipAdapter2Binding.inflate(
            inflater,
            parent,
            false
        )
    }

}
