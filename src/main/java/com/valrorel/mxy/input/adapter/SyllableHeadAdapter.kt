/*
 * Binds SyllableTitleBean items into header cells with the title text, an English marker and white
 * or black text, depending on whether the IME uses its dark theme. No sizes or backgrounds are set
 * here, so the layout's own values stay.
 */
package com.valrorel.mxy.input.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import com.drasalio.android.base.adapter.BaseBindingQuickAdapter
import com.drasalio.android.base.adapter.VBViewHolder
import com.valrorel.mxy.R
import com.valrorel.mxy.databinding.SyllableHeadItemBinding
import com.valrorel.mxy.input.keyboard.isDarkImeVisualTheme
import com.valrorel.mxy.input.model.SyllableTitleBean

class SyllableHeadAdapter : BaseBindingQuickAdapter<SyllableTitleBean, SyllableHeadItemBinding>() {
    override fun onBindViewHolderPlus(
        holder: VBViewHolder<SyllableHeadItemBinding>,
        position: Int,
        item: SyllableTitleBean?
    ) {
        holder.binding.tvTxt.setText(item?.title)
        // A null item or a null isEn both count as false and hide the marker.
        holder.binding.tvEn.isVisible = item?.isEn == true
        holder.binding.tvTxt.setTextColor(
            if (isDarkImeVisualTheme(context)) context.getColor(R.color.white) else context.getColor(
                com.valrorel.mxy.R.color.black
            )
        )
    }

    override fun createViewBinding(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): SyllableHeadItemBinding {
        return SyllableHeadItemBinding.inflate(inflater, parent, false)
    }
}
