/*
 * Binds SyllableTitleBean items into full-width, selectable title cells of a fixed height. Each
 * bind sets the text, the cell's normal, selected and pressed background colors, the selected
 * state from isSelect, the divider color and the text color. Every color is chosen by whether the
 * IME dark theme is active. The normal background comes from btnColor, which combines skin values
 * through setColorWhitOpacity.
 */
package com.valrorel.mxy.input.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.graphics.toColorInt
import com.drasalio.android.base.adapter.BaseBindingQuickAdapter
import com.drasalio.android.base.adapter.VBViewHolder
import com.valrorel.mxy.constant.UserCache
import com.valrorel.mxy.databinding.SyllableTitleItemBinding
import com.valrorel.mxy.input.keyboard.isDarkImeVisualTheme
import com.valrorel.mxy.input.model.SyllableTitleBean
import com.valrorel.mxy.ktx.setColorWhitOpacity

class SyllableTitleAdapter(val height:Int) : BaseBindingQuickAdapter<SyllableTitleBean, SyllableTitleItemBinding>() {
    override fun onBindViewHolderPlus(holder: VBViewHolder<SyllableTitleItemBinding>, position: Int, item: SyllableTitleBean?) {

        holder.binding.tvTxt.setText(item?.title)
        holder.itemView.layoutParams = holder.itemView.layoutParams.apply {
            this.height = this@SyllableTitleAdapter.height
            this.width = ViewGroup.LayoutParams.MATCH_PARENT
        }
        // The getter runs again on each bind, so skin or theme changes reach a cell when it is
        // rebound.
        val btnColor  =  btnColor
        holder.binding.tvTxt.helper.setBackgroundColorNormal(btnColor)
        holder.binding.tvTxt.helper.setBackgroundColorSelected(
            holder.binding.tvTxt.context.getColor(
                if (isDarkImeVisualTheme(holder.binding.tvTxt.context)) {
                    com.drasalio.android.common.R.color.common_white15

                }else {
                    com.valrorel.mxy.R.color.white
                }
            )
        )
        holder.binding.tvTxt.helper.setBackgroundColorPressed(
            holder.binding.tvTxt.context.getColor(
                if (isDarkImeVisualTheme(holder.binding.tvTxt.context)) {
                    com.drasalio.android.common.R.color.common_white40

                }   else  com.valrorel.mxy.R.color.white
            )
        )
        // isSelected switches the helper between its normal and selected colors; a null item or a
        // null flag leaves the cell unselected.
        holder.binding.tvTxt.isSelected = item?.isSelect ?: false
        if (isDarkImeVisualTheme(context)){
            // Binding requires UserCache.skinBean to hold the reply send color for the active
            // theme, as a string that toColorInt can parse.
            val darkColor = UserCache.skinBean?.reply?.sendBgColorDark?.toColorInt()!!
            holder.binding.line3.setBackgroundColor(darkColor)
        }else{
            val lightColor =  UserCache.skinBean?.reply?.sendBgColor?.toColorInt()!!
            holder.binding.line3.setBackgroundColor(lightColor)
        }
        holder.binding.tvTxt.setTextColor(
            if (isDarkImeVisualTheme(context)) context.getColor(com.valrorel.mxy.R.color.white)
            else context.getColor(com.valrorel.mxy.R.color.black)
        )
    }
    /**
     * The value is computed on each access and nothing is cached. The dark theme pairs
     * otherBtnBgColorDark with otherBtnBgColorOpacityDark, and the light theme pairs
     * otherBtnBgColor with toneTransparency; both need those skin fields set.
     */
    val btnColor: Int
        get() {
            val isDarkMode = isDarkImeVisualTheme(context)
            val sendBgColor =   if (isDarkMode) UserCache.skinBean?.reply?.otherBtnBgColorDark!!  else UserCache.skinBean?.reply?.otherBtnBgColor!!
            val toneTransparency = if (isDarkMode) UserCache.skinBean?.reply?.otherBtnBgColorOpacityDark!! else UserCache.skinBean?.reply?.toneTransparency!!
            return setColorWhitOpacity(context, sendBgColor, toneTransparency)
        }

    override fun createViewBinding(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): SyllableTitleItemBinding {
        return SyllableTitleItemBinding.inflate(inflater, parent, false)
    }
}
