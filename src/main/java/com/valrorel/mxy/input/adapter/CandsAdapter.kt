/*
 * Binds each candidate string into a candidate row, choosing marker visibility, highlight and
 * colors from IMDecoderService's global state and the cached skin in UserCache. Entries in
 * EmojiconData.mailList never get the marker. The first row of a non-associate list is drawn
 * selected and bold. Every other row is reset to the normal look, because views are recycled. A
 * row equal to the polish prompt also shows a tinted icon.
 */
package com.valrorel.mxy.input.adapter

import android.content.res.ColorStateList
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.graphics.toColorInt
import com.drasalio.android.base.adapter.BaseBindingQuickAdapter
import com.drasalio.android.base.adapter.VBViewHolder
import com.drasalio.android.base.ktx.gone
import com.drasalio.android.base.ktx.visible
import com.dwengine.hw.IMDecoderService
import com.valrorel.mxy.R
import com.valrorel.mxy.constant.UserCache
import com.valrorel.mxy.databinding.CandsItemBinding
import com.valrorel.mxy.input.keyboard.isDarkImeVisualTheme
import com.valrorel.mxy.input.model.EmojiconData

class CandsAdapter : BaseBindingQuickAdapter<String, CandsItemBinding>() {
    override fun onBindViewHolderPlus(
        holder: VBViewHolder<CandsItemBinding>,
        position: Int,
        item: String?
    ) {
        holder.binding.tvTxt.text = item
        // The marker needs language code 8. The code is read fresh on each bind, so a language
        // change shows only after the row is rebound.
        val haveTppLang = IMDecoderService.mCurrentLang == 8
        val isAssociate = IMDecoderService.IsAssociate()
        // A null item never counts as a mail entry.
        val isMail = item != null && EmojiconData.mailList.contains(item)

        // The marker is only shown for plain candidates of language 8
        if (haveTppLang && !isAssociate && !isMail) {
            holder.binding.tppView.visibility = View.VISIBLE
        } else {
            holder.binding.tppView.visibility = View.GONE
        }
        // In associate mode no row is highlighted: position 0 with IsAssociate() true takes the
        // else branch.
        if (position == 0 && !IMDecoderService.IsAssociate()) {
            holder.binding.tvTxt.isSelected = true
            // The !! needs skinBean, its reply block and the theme's color string to be present.
            // Any null in that chain throws here, and so does a color string that toColorInt
            // cannot parse.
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
            holder.binding.tvTxt.setTypeface(null, Typeface.BOLD);
        } else {
            // Overwrites every state the first branch sets, including bold, so a recycled view
            // that showed row 0 loses its highlight.
            holder.binding.tvTxt.isSelected = false
            holder.binding.tvTxt.setTypeface(null, Typeface.NORMAL);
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
            // Pressed text uses the skin reply color, so non-first rows carry the same skin
            // requirement as the first row.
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

        // Exact match on the polish prompt. The icon tint and the text share one color from
        // skinBean.polish, falling back to #867BFA if anything in that chain is null.
        if (item == "帮你润色？") {
            holder.binding.ivPolishIcon.imageTintList = ColorStateList.valueOf(if(context.isDarkImeVisualTheme()){
                UserCache.skinBean?.polish?.keyTextColorDark?.toColorInt() ?: "#867BFA".toColorInt()
            }else{
                UserCache.skinBean?.polish?.keyTextColor?.toColorInt() ?: "#867BFA".toColorInt()
            })
            holder.binding.ivPolishIcon.visible()
            holder.binding.tvTxt.setTextColor(if(context.isDarkImeVisualTheme()){
                UserCache.skinBean?.polish?.keyTextColorDark?.toColorInt() ?: "#867BFA".toColorInt()
            }else{
                UserCache.skinBean?.polish?.keyTextColor?.toColorInt() ?: "#867BFA".toColorInt()
            })
        }else{
            // Hiding the icon clears it from recycled rows that last held the polish prompt.
            holder.binding.ivPolishIcon.gone()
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
