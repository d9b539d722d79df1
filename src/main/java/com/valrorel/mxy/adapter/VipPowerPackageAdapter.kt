/*
 * Binds VipPackagesBean entries to package rows that show the current price, a struck-through
 * original price, a remark, a recommend tag and monthly texts. createViewBinding inflates the row,
 * and onBindViewHolderPlus fills it for each position. Selection drives two things: the
 * container's selected state and the text colour of the middle monthly line. Null items and fields
 * fall back to empty text. Where visibility depends on a field, it is set on every bind so
 * recycled rows are reset.
 */
package com.valrorel.mxy.adapter

import android.graphics.Color
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.style.StrikethroughSpan
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import com.drasalio.android.base.adapter.BaseBindingQuickAdapter
import com.drasalio.android.base.adapter.VBViewHolder
import com.drasalio.android.base.ktx.invisible
import com.drasalio.android.base.ktx.visible
import com.valrorel.mxy.databinding.ItemVipPackageBinding
import com.valrorel.mxy.entity.VipPackagesBean

class VipPowerPackageAdapter : BaseBindingQuickAdapter<VipPackagesBean, ItemVipPackageBinding>() {
    override fun onBindViewHolderPlus(
        holder: VBViewHolder<ItemVipPackageBinding>,
        position: Int,
        item: VipPackagesBean?
    ) {
        holder.binding.clVipContainer.isSelected = item?.select == true
        holder.binding.tvName.text = item?.name ?: ""

        val price = item?.price
        // Unlike the original price, the current price is shown without a yuan prefix; null
        // becomes "".
        holder.binding.tvPrice.text = if (!price.isNullOrEmpty()) price else ""

        holder.binding.tvOriginalPrice.apply {
            val ssb = SpannableStringBuilder()
            val strikethroughSpan = StrikethroughSpan()
            // The builder is new, so start is 0 and the span covers the whole text. For example,
            // originalPrice "68" gives a struck-through "¥68".
            val start = ssb.length
            ssb.append("¥")
            ssb.append(item?.originalPrice ?: "")
            val end = ssb.length
            ssb.setSpan(strikethroughSpan, start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            text = SpannedString(ssb)
            // When originalPrice is null or empty, the text is still built as a lone "¥", but the
            // view is hidden.
            isVisible = !item?.originalPrice.isNullOrEmpty()
        }

        holder.binding.tvDesc.apply {
            text = item?.remark ?: ""
            isVisible = !item?.describe.isNullOrEmpty()
        }

        val ratio = item?.ratio
        // With no ratio, the recommend tag is made invisible rather than gone.
        with(holder.binding.tvRecommendWord) {
            if (!ratio.isNullOrEmpty()) {
                visible()
                text = ratio
            } else {
                invisible()
            }
        }

        holder.binding.tvMonthDesc3.text = item?.avgMonthlyTxt
        holder.binding.tvMonthDesc2.text = item?.avgMonthlyPrice
        // The colour follows the selection flag on every bind. parseColor reads these strings as
        // #AARRGGBB.
        holder.binding.tvMonthDesc2.setTextColor(Color.parseColor(if (item?.select == true) "#fff62e24" else "#ff333333"))
        holder.binding.tvMonthDesc1.text = item?.avgMonthlyDesc
    }

    override fun createViewBinding(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): ItemVipPackageBinding {
        // The row is inflated against the parent for layout params but is not attached to it.
        return ItemVipPackageBinding.inflate(inflater, parent, false)
    }
}
