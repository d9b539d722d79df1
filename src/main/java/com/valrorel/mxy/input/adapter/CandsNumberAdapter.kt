/*
 * Binds candidate strings into the same row layout as the main candidate adapter, but never shows
 * the language marker and never changes the typeface. The first row of a non-associate list gets
 * the skin's reply color and the selected state, and other rows are reset to theme defaults. A row
 * matching the polish prompt is then forced into the selected look, whatever its position.
 */
package com.valrorel.mxy.input.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.graphics.toColorInt
import com.drasalio.android.base.adapter.BaseBindingQuickAdapter
import com.drasalio.android.base.adapter.VBViewHolder
import com.dwengine.hw.IMDecoderService
import com.valrorel.mxy.R
import com.valrorel.mxy.constant.UserCache
import com.valrorel.mxy.databinding.CandsItemBinding
import com.valrorel.mxy.input.keyboard.isDarkImeVisualTheme

class CandsNumberAdapter : BaseBindingQuickAdapter<String, CandsItemBinding>() {
    override fun onBindViewHolderPlus(
        holder: VBViewHolder<CandsItemBinding>,
        position: Int,
        item: String?
    ) {
        holder.binding.tvTxt.text = item

        // The marker view is hidden for every row, regardless of language or mode.
        holder.binding.tppView.visibility = View.GONE

        if(IMDecoderService.IsAssociate()) holder.binding.tppView.visibility = View.GONE

        // Only row 0 outside associate mode is highlighted. In associate mode all rows, including
        // row 0, take the else branch.
        if(position == 0 && !IMDecoderService.IsAssociate()){
            holder.binding.tvTxt.isSelected = true
            // The !! needs skinBean, its reply block and the theme's color string to be present. A
            // null there throws, and so does an unparseable color.
            holder.binding.tvTxt.helper.setTextColorNormal(
                if (context.isDarkImeVisualTheme()) {
                    UserCache.skinBean?.reply?.pasteBarColorDark?.toColorInt()
                } else {
                    UserCache.skinBean?.reply?.parseBtnBgColor?.toColorInt()
                }!!
            )
            holder.binding.tvTxt.helper.setBackgroundColorPressed(
                if (context.isDarkImeVisualTheme()) {
                    context.getColor(R.color.white10)
                } else {
                    context.getColor(R.color.white)
                }
            )
            holder.binding.tvTxt.helper.backgroundColorSelected =
                if (context.isDarkImeVisualTheme()) {
                    context.getColor(R.color.white10)
                } else {
                    context.getColor(R.color.white)
                }
        }else{
            // Resets each state the first branch sets, so a recycled view that showed row 0 does
            // not stay highlighted.
            holder.binding.tvTxt.isSelected = false
            holder.binding.tvTxt.helper.setTextColorNormal(
                if (context.isDarkImeVisualTheme()) {
                    "#ffffff"
                } else {
                    "#ff222222"
                }.toColorInt()
            )
            holder.binding.tvTxt.helper.setBackgroundColorPressed(
                if (context.isDarkImeVisualTheme()) {
                    context.getColor(R.color.white10)
                } else {
                    context.getColor(R.color.white)
                }
            )
            // Pressed text color uses the same skin reply colors, so non-first rows carry the same
            // skin requirement.
            holder.binding.tvTxt.helper.setTextColorPressed(
                if (context.isDarkImeVisualTheme()) {
                    UserCache.skinBean?.reply?.pasteBarColorDark?.toColorInt()
                } else {
                    UserCache.skinBean?.reply?.parseBtnBgColor?.toColorInt()
                }!!
            )
            holder.binding.tvTxt.helper.backgroundColorSelected = if (context.isDarkImeVisualTheme()) {
                context.getColor(R.color.white10)
            } else {
                context.getColor(R.color.white)
            }
        }

        // Runs after the position branch and overrides it. For example, a polish prompt at
        // position 2 still ends up selected with the skin reply text color. Unlike the main
        // candidate adapter, no icon is shown here.
        if(item=="帮你润色？") {
            holder.binding.tvTxt.isSelected = true
            holder.binding.tvTxt.helper.setTextColorNormal(
                if (context.isDarkImeVisualTheme()) {
                    UserCache.skinBean?.reply?.pasteBarColorDark?.toColorInt()
                } else {
                    UserCache.skinBean?.reply?.parseBtnBgColor?.toColorInt()
                }!!
            )
            holder.binding.tvTxt.helper.setBackgroundColorPressed(
                if (context.isDarkImeVisualTheme()) {
                    context.getColor(R.color.white10)
                } else {
                    context.getColor(R.color.white)
                }
            )
            holder.binding.tvTxt.helper.backgroundColorSelected =
                if (context.isDarkImeVisualTheme()) {
                    context.getColor(R.color.white10)
                } else {
                    context.getColor(R.color.white)
                }
        }
    }

    override fun createViewBinding(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): CandsItemBinding {
        // attachToParent stays false because the list attaches the row itself.
        return CandsItemBinding.inflate(inflater,parent,false)
    }

}
