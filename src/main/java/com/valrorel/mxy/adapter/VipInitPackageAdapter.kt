/*
 * Binds a VipPackagesBean to each initial-package row, setting the selection state, labels and
 * monthly texts. createViewBinding inflates the row binding, and onBindViewHolderPlus fills it per
 * position. A null item is tolerated: the texts become empty and the optional labels are hidden.
 * Text and visibility are reset together on each bind so recycled rows stay consistent.
 */
package com.valrorel.mxy.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import com.drasalio.android.base.adapter.BaseBindingQuickAdapter
import com.drasalio.android.base.adapter.VBViewHolder
import com.drasalio.android.base.ktx.gone
import com.drasalio.android.base.ktx.visible
import com.valrorel.mxy.databinding.ItemVipInitPackageBinding
import com.valrorel.mxy.entity.VipPackagesBean

class VipInitPackageAdapter : BaseBindingQuickAdapter<VipPackagesBean, ItemVipInitPackageBinding>() {
    override fun onBindViewHolderPlus(
        holder: VBViewHolder<ItemVipInitPackageBinding>,
        position: Int,
        item: VipPackagesBean?
    ) {
        // Only select == true marks the container selected; null counts as not selected.
        holder.binding.clVipContainer.isSelected = item?.select == true
        holder.binding.tvName.text = item?.name ?: ""

        val price = item?.price
        // A non-empty price such as "30" becomes "¥30"; a null or empty price hides the label.
        holder.binding.tvDesc.text = if (!price.isNullOrEmpty()) "¥$price" else ""
        holder.binding.tvDesc.isVisible = !price.isNullOrEmpty()

        val describe = item?.describe
        holder.binding.tvOriginalPrice.text = describe ?: ""
        holder.binding.tvOriginalPrice.isVisible = !describe.isNullOrEmpty()

        val ratio = item?.ratio
        // The recommend tag appears only when ratio has text.
        if (!ratio.isNullOrEmpty()) {
            holder.binding.tvRecommendWord.visible()
            holder.binding.tvRecommendWord.text = ratio
        } else {
            holder.binding.tvRecommendWord.gone()
        }

        // These three texts may be null, which clears them without hiding the views.
        holder.binding.tvMonthDesc3.text = item?.avgMonthlyTxt
        holder.binding.tvMonthDesc2.text = item?.avgMonthlyPrice
        holder.binding.tvMonthDesc1.text = item?.avgMonthlyDesc
    }

    override fun createViewBinding(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): ItemVipInitPackageBinding {
        // The row is inflated with the parent but is not attached to it.
        return ItemVipInitPackageBinding.inflate(inflater, parent, false)
    }

}
