/*
 * Renders one VipPackagesBean per list row into an inflated package item layout. createViewBinding
 * supplies the row binding, and onBindViewHolderPlus fills it for the item at that position. The
 * item may be null; then every text falls back to empty and the optional labels are hidden. Each
 * optional view gets both its text and its visibility on every bind, so a recycled row never keeps
 * a value from the item it showed before.
 */
package com.valrorel.mxy.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import com.drasalio.android.base.adapter.BaseBindingQuickAdapter
import com.drasalio.android.base.adapter.VBViewHolder
import com.drasalio.android.base.ktx.gone
import com.drasalio.android.base.ktx.visible
import com.valrorel.mxy.databinding.ItemVipFinishGuidePackageBinding
import com.valrorel.mxy.entity.VipPackagesBean

class VipFinishGuideAdapter :
    BaseBindingQuickAdapter<VipPackagesBean, ItemVipFinishGuidePackageBinding>() {
    override fun onBindViewHolderPlus(
        holder: VBViewHolder<ItemVipFinishGuidePackageBinding>,
        position: Int,
        item: VipPackagesBean?
    ) {
        // The container is selected only when select is exactly true; a null item or a null flag
        // both leave it unselected.
        holder.binding.clVipContainer.isSelected = item?.select == true
        holder.binding.tvName.text = item?.name ?: ""

        val price = item?.price
        // The yuan sign is added only to a non-empty price, so "30" shows "¥30", while null or ""
        // hides the label instead of showing a bare sign.
        holder.binding.tvDesc.text = if (!price.isNullOrEmpty()) "¥$price" else ""
        holder.binding.tvDesc.isVisible = !price.isNullOrEmpty()

        val describe = item?.describe
        holder.binding.tvOriginalPrice.text = describe ?: ""
        holder.binding.tvOriginalPrice.isVisible = !describe.isNullOrEmpty()

        val ratio = item?.ratio
        // The recommend tag is shown only for a non-empty ratio and is hidden otherwise.
        if (!ratio.isNullOrEmpty()) {
            holder.binding.tvRecommendWord.visible()
            holder.binding.tvRecommendWord.text = ratio
        } else {
            holder.binding.tvRecommendWord.gone()
        }

        // Monthly texts are assigned as they are, with no visibility toggle; a null value leaves
        // the view showing empty text.
        holder.binding.tvMonthDesc3.text = item?.avgMonthlyTxt
        holder.binding.tvMonthDesc2.text = item?.avgMonthlyPrice
        holder.binding.tvMonthDesc1.text = item?.avgMonthlyDesc
    }

    override fun createViewBinding(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): ItemVipFinishGuidePackageBinding {
        // The row is inflated against the parent for layout params but is not attached to it here.
        return ItemVipFinishGuidePackageBinding.inflate(inflater, parent, false)
    }
}
