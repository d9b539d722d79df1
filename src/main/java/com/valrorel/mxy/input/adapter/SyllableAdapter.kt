/*
 * Shows syllable strings as theme-colored cells whose height is a quarter of a height the host
 * supplies, either in the constructor or later through setHeight.
 */
package com.valrorel.mxy.input.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import com.drasalio.android.base.adapter.BaseBindingQuickAdapter
import com.drasalio.android.base.adapter.VBViewHolder
import com.valrorel.mxy.R
import com.valrorel.mxy.databinding.SyllableItemBinding
import com.valrorel.mxy.input.keyboard.isDarkImeVisualTheme

class SyllableAdapter(private var height: Int = 0) : BaseBindingQuickAdapter<String, SyllableItemBinding>() {
    override fun onBindViewHolderPlus(holder: VBViewHolder<SyllableItemBinding>, position: Int, item: String?) {

        holder.binding.tvTxt.setText(item)
        holder.binding.tvTxt.setTextColor(
            if (isDarkImeVisualTheme(context)) context.getColor(R.color.white)
            else context.getColor(R.color.black)
        )
        // A height of 400 gives rows of 100, and integer division drops any remainder; the default
        // 0 gives rows of height 0 until setHeight is called.
        holder.binding.root.layoutParams = holder.binding.root.layoutParams.apply {
            this.height = this@SyllableAdapter.height / 4
        }
        // The pressed background is translucent white in the dark theme and plain white otherwise.
        holder.binding.tvTxt.helper.setBackgroundColorPressed(
            context.getColor(
                if (isDarkImeVisualTheme(context)) com.drasalio.android.common.R.color.common_white40 else R.color.white
            )
        )

    }

    override fun createViewBinding(inflater: LayoutInflater, parent: ViewGroup): SyllableItemBinding {
        return SyllableItemBinding.inflate(inflater, parent, false)
    }

    fun setHeight(newHeight: Int) {
        // A height of 0 is ignored, so the last usable size stays; any other value rebinds every
        // row so the new quarter-height applies.
        if (newHeight == 0) return
        this.height = newHeight
        notifyDataSetChanged()

    }
}
