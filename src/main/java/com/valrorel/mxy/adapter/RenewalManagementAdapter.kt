/*
 * Fills each auto-renewal row with the plan name, expiry date, next deduction time and next charge
 * amount, each value after a fixed label prefix.
 */
package com.valrorel.mxy.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import com.drasalio.android.base.adapter.BaseBindingQuickAdapter
import com.drasalio.android.base.adapter.VBViewHolder
import com.valrorel.mxy.databinding.ItemRenewalManagementBinding
import com.valrorel.mxy.entity.RenewalBean

class RenewalManagementAdapter : BaseBindingQuickAdapter<RenewalBean, ItemRenewalManagementBinding>() {
    override fun onBindViewHolderPlus(
        holder: VBViewHolder<ItemRenewalManagementBinding>,
        position: Int,
        item: RenewalBean?
    ) {
        // A null item blanks the name, and the two time rows still show their label prefix with an
        // empty value.
        holder.binding.tvName.text = item?.name ?: ""
        holder.binding.tvTime.text = "有效期：" + (item?.vipExpiredAt ?: "")
        holder.binding.tvNextTime.text = "下次自动续费时间：" + (item?.nextDeductTime ?: "")
        // For a null item the whole price row is empty, prefix included. The price is concatenated
        // as-is, so its display depends on its toString.
        holder.binding.tvNextPrice.text = item?.let { "下次扣费金额：¥" + it.price } ?: ""
    }

    override fun createViewBinding(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): ItemRenewalManagementBinding {
        return ItemRenewalManagementBinding.inflate(inflater, parent, false)
    }
}
