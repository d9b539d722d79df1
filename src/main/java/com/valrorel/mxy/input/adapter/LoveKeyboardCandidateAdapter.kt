/*
 * Binds plain strings into single-text candidate rows, one string per row, using the same base
 * adapter as the tone keys.
 */
package com.valrorel.mxy.input.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import com.drasalio.android.base.adapter.BaseBindingQuickAdapter
import com.drasalio.android.base.adapter.VBViewHolder
import com.valrorel.mxy.databinding.ImeKeyboardCandidateAdapterBinding

class LoveKeyboardCandidateAdapter :
    BaseBindingQuickAdapter<String, ImeKeyboardCandidateAdapterBinding>() {
    override fun onBindViewHolderPlus(
        holder: VBViewHolder<ImeKeyboardCandidateAdapterBinding>,
        position: Int,
        item: String?
    ) {
        // A null item shows empty text, so a reused row does not keep the previous string.
        holder.binding?.keyboardTvCandidateContent?.text = item ?: ""
    }

    override fun createViewBinding(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): ImeKeyboardCandidateAdapterBinding {
        return ImeKeyboardCandidateAdapterBinding.inflate(inflater, parent, false)
    }
}
