/*
 * Binds ExclusiveLabelConfig items as selectable text labels. Each row shows the config's title
 * and takes its colors and selected state from isSelect. The rendering is driven entirely by the
 * item's isSelect flag.
 */
package com.valrorel.mxy.ui.activity.exclusivelabel.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.drasalio.android.base.adapter.BaseBindingQuickAdapter
import com.drasalio.android.base.adapter.VBViewHolder
import com.valrorel.mxy.R
import com.valrorel.mxy.databinding.ExclusiveLabelRelationshipAdapterBinding
import com.valrorel.mxy.entity.ExclusiveLabelConfig

class ExclusiveLabelRelationshipAdapter :
    BaseBindingQuickAdapter<ExclusiveLabelConfig, ExclusiveLabelRelationshipAdapterBinding>() {

    override fun createViewBinding(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): ExclusiveLabelRelationshipAdapterBinding =
        ExclusiveLabelRelationshipAdapterBinding.inflate(inflater, parent, false)

    override fun onBindViewHolderPlus(
        holder: VBViewHolder<ExclusiveLabelRelationshipAdapterBinding>,
        position: Int,
        item: ExclusiveLabelConfig?
    ) {
        // A null item or a null or empty title yields empty text, so a recycled row never keeps
        // the previous title.
        holder.binding?.tvLabel?.text = item?.takeIf {
            !it.title.isNullOrEmpty()
        }?.run {
            item?.title ?: ""
        } ?: ""
        // A null isSelect counts as unselected. Selected labels get a dark pressed background with
        // white text; unselected ones get a white background with dark text.
        if (item?.isSelect ?: false) {
            holder.binding?.tvLabel?.helper?.setBackgroundColorPressed(
                ContextCompat.getColor(context, R.color.color_111))
            holder.binding?.tvLabel?.helper?.setTextColorPressed(
                ContextCompat.getColor(context, R.color.white))
        } else {
            holder.binding?.tvLabel?.helper?.setBackgroundColorPressed(
                ContextCompat.getColor(context, R.color.white))
            holder.binding?.tvLabel?.helper?.setTextColorPressed(
                ContextCompat.getColor(context, R.color.color_3d3d3d))
        }
        // The view's selected state mirrors the same flag that chose the colors above, with null
        // again treated as false.
        holder.binding?.tvLabel?.isSelected = item?.isSelect ?: false
    }
  }
