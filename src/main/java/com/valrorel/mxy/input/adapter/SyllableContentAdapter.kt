/*
 * Binds SyllableTitleBean items into fixed-size cells whose size comes from the constructor. Each
 * bind picks its colors by the IME dark theme: divider lines from the skin's reply send colors,
 * text white or black, and the cell's normal and pressed backgrounds from common resources or the
 * skin's keyword button color. Each cell's root view must be an RConstraintLayout, because the
 * background helper is reached through that cast.
 */
package com.valrorel.mxy.input.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.graphics.toColorInt
import androidx.core.view.isVisible
import com.drasalio.android.base.adapter.BaseBindingQuickAdapter
import com.drasalio.android.base.adapter.VBViewHolder
import com.valrorel.mxy.R
import com.valrorel.mxy.constant.UserCache
import com.valrorel.mxy.databinding.SyllableContentItemBinding
import com.valrorel.mxy.input.keyboard.isDarkImeVisualTheme
import com.valrorel.mxy.input.model.SyllableTitleBean
import com.ruffian.library.widget.RConstraintLayout

class SyllableContentAdapter(val height: Int, val width: Int) : BaseBindingQuickAdapter<SyllableTitleBean, SyllableContentItemBinding>() {
    override fun onBindViewHolderPlus(holder: VBViewHolder<SyllableContentItemBinding>, position: Int, item: SyllableTitleBean?) {

        holder.binding.tvTxt.setText(item?.title)
        // Every cell gets the same width and height, so all cells share one footprint set only by
        // the values passed at construction.
        holder.itemView.layoutParams = holder.itemView.layoutParams.apply {
            this.height = this@SyllableContentAdapter.height
            this.width = this@SyllableContentAdapter.width
        }
        // The English marker shows only when isEn is true; a null item or a null flag hides it.
        holder.binding.tvEn.isVisible = item?.isEn == true
        if (isDarkImeVisualTheme(context)){
            // Without UserCache.skinBean reply colors loaded, the lines keep their layout color;
            // a string toColorInt cannot parse still throws.
            UserCache.skinBean?.reply?.sendBgColorDark?.toColorInt()?.let { darkColor ->
                holder.binding.line2.setBackgroundColor(darkColor)
                holder.binding.line3.setBackgroundColor(darkColor)
            }
        }else{
            UserCache.skinBean?.reply?.sendBgColor?.toColorInt()?.let { lightColor ->
                holder.binding.line2.setBackgroundColor(lightColor)
                holder.binding.line3.setBackgroundColor(lightColor)
            }
        }
        // The theme is read again on each bind, so a rebind after a theme switch recolors the text
        // and backgrounds.
        holder.binding.tvTxt.setTextColor(
            if (isDarkImeVisualTheme(context)) context.getColor(R.color.white)
            else context.getColor(R.color.black)
        )
        (holder.itemView as RConstraintLayout).helper.also { helper ->
            helper.setBackgroundColorNormal(
                context.getColor(
                    if (isDarkImeVisualTheme(context)) {
                        com.drasalio.android.common.R.color.common_white15
                    } else {
                        R.color.white
                    }
                )
            )
            //state_pressed = "#B9B8F1"
            helper.setBackgroundColorPressed(
                if (isDarkImeVisualTheme(context)) {
                    context.getColor(com.drasalio.android.common.R.color.common_white40)
                } else {
                    // The elvis applies to the whole if-expression, but the dark branch is never
                    // null, so "#B9B8F1" is used only in the light theme when the skin lacks
                    // keywordBtnSelectedColor.
                    UserCache.skinBean?.other?.keywordBtnSelectedColor?.toColorInt()
                } ?: "#B9B8F1".toColorInt()
            )
        }
    }

    override fun createViewBinding(inflater: LayoutInflater, parent: ViewGroup): SyllableContentItemBinding {
        return SyllableContentItemBinding.inflate(inflater, parent, false)
    }
}
