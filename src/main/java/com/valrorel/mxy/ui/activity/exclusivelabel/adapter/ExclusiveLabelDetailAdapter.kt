/*
 * Binds plain strings into a list of labels, with each row's text view showing one string. A null
 * item is written as empty text rather than being skipped, so a recycled row never keeps the
 * previous row's label.
 */
package com.valrorel.mxy.ui.activity.exclusivelabel.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import com.drasalio.android.base.adapter.BaseBindingQuickAdapter
import com.drasalio.android.base.adapter.VBViewHolder
import com.valrorel.mxy.databinding.ExclusiveLabelDetailAdapterBinding

class ExclusiveLabelDetailAdapter : BaseBindingQuickAdapter<String, ExclusiveLabelDetailAdapterBinding>() {

    override fun createViewBinding(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): ExclusiveLabelDetailAdapterBinding =
        ExclusiveLabelDetailAdapterBinding.inflate(inflater, parent, false)

    override fun onBindViewHolderPlus(
        holder: VBViewHolder<ExclusiveLabelDetailAdapterBinding>,
        position: Int,
        item: String?
    ) {
        holder.binding?.tvLabel?.text = item ?: ""
    }
  }
