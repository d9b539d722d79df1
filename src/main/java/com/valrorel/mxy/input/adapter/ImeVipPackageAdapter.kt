/*
 * Binds keyboard VIP packages into cards. The select flag drives the container's selected state,
 * and the price is shown with a yuan prefix only when present. A recommendation badge appears only
 * when the ratio text is non-empty.
 */
package com.valrorel.mxy.input.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import com.drasalio.android.base.adapter.BaseBindingQuickAdapter
import com.drasalio.android.base.adapter.VBViewHolder
import com.drasalio.android.base.ktx.gone
import com.drasalio.android.base.ktx.visible
import com.valrorel.mxy.databinding.KbTemVipPackageBinding
import com.valrorel.mxy.entity.VipPackagesBean
import com.valrorel.mxy.ktx.formatPriceWithPrefixSymbolUnitText

class ImeVipPackageAdapter :
    BaseBindingQuickAdapter<VipPackagesBean, KbTemVipPackageBinding>() {

    override fun createViewBinding(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): KbTemVipPackageBinding {
        return KbTemVipPackageBinding.inflate(inflater, parent, false)
    }

    override fun onBindViewHolderPlus(
        holder: VBViewHolder<KbTemVipPackageBinding>,
        position: Int,
        item: VipPackagesBean?
    ) {
        // A null item or a null flag leaves the card unselected.
        holder.binding.llVipContainer.isSelected =
            item?.select == true
        holder.binding.tvName.text = item?.keyboardPackageName ?: ""
        holder.binding.tvDesc.isVisible =
            item?.keyboardPrice.isNullOrEmpty().not()
        // For a price of 30, the string ¥30 is passed to the formatter with the symbol at size 14.
        // A null or empty price gives empty text, and the view is hidden.
        holder.binding.tvDesc.text = if (item?.keyboardPrice.isNullOrEmpty()
                .not()
        ) "¥${item?.keyboardPrice ?: ""}".formatPriceWithPrefixSymbolUnitText(
            symbol = "¥", symbolSize = 14
        ) else ""

        holder.binding.tvMonthDesc3.text = item?.avgMonthlyTxt
        holder.binding.tvMonthDesc2.text =
            item?.avgMonthlyPrice
        holder.binding.tvMonthDesc1.text =
            item?.avgMonthlyDesc
        // When this check fails, item is known to be non-null in the else branch, so item is used
        // there without a safe call.
        if (item?.keyboardRatio == null || item.keyboardRatio?.isEmpty() == true) {
            holder.binding.tvRecommendWord.gone()
        } else {
            holder.binding.tvRecommendWord.visible()
            holder.binding.tvRecommendWord.text = item.keyboardRatio ?: "";
        }

    }


}
