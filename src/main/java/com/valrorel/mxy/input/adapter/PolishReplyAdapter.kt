/*
 * Binds polish reply suggestions, choosing every colour and drawable from the dark or light theme
 * on each bind, and switching each row between a loading animation and the reply text.
 */
package com.valrorel.mxy.input.adapter

import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup

import coil.Coil
import coil.request.ImageRequest

import com.drasalio.android.base.adapter.BaseBindingQuickAdapter
import com.drasalio.android.base.adapter.VBViewHolder
import com.drasalio.android.base.ktx.gone
import com.drasalio.android.base.ktx.invisible
import com.drasalio.android.base.ktx.visible
import com.valrorel.mxy.R
import com.valrorel.mxy.databinding.PolishReplyItemBinding
import com.valrorel.mxy.entity.Replies
import com.valrorel.mxy.ktx.isDarkTheme

class PolishReplyAdapter : BaseBindingQuickAdapter<Replies, PolishReplyItemBinding>() {

    override fun onBindViewHolderPlus(
        holder: VBViewHolder<PolishReplyItemBinding>, position: Int, item: Replies?
    ) {
        // The selected-state gradient depends on the theme. Selection follows item.isSelect, so a
        // null item is drawn unselected.
        holder.binding.rvBg.helper
            .setBackgroundDrawableSelected(if (isDarkTheme(context)) context.getDrawable(R.drawable.gradient_454545_to_6e6a93) else context.getDrawable(
                R.drawable.gradient_ffffff_to_ddefff
            ))
        holder.binding.rvBg.isSelected = item?.isSelect == true
        holder.binding.mianRoot.helper.setBackgroundColorNormal(Color.parseColor(if (isDarkTheme(context)) "#474747" else "#FBFBFF"))
        holder.binding.ivImg.helper.setBackgroundColorNormal(Color.parseColor(if (isDarkTheme(context)) "#585858" else "#E7E9F4"))
        holder.binding.tvTxt.setTextColor(if (isDarkTheme(context)) context.getColor(com.drasalio.android.common.R.color.common_white80) else Color.parseColor("#333333"))
        val ivRefresh = holder.binding.ivRefresh
        val refreshIcon = if (isDarkTheme(context)) R.drawable.ic_polish_refresh_dark else R.drawable.ic_polish_refresh_light
        // The theme-matched refresh icon is requested through Coil on every bind.
        Coil.imageLoader(ivRefresh.context)
            .enqueue(ImageRequest.Builder(ivRefresh.context).data(refreshIcon).target(ivRefresh).build())
        // Loading makes the refresh icon invisible (it keeps its space), plays the Lottie
        // animation, shows the placeholder image and clears the text, so a recycled row shows no
        // old reply.
        if (item?.loading==true){
            holder.binding.ivRefresh.invisible()
            holder.binding.lottieExclusiveLabelBg.visible()
            holder.binding.lottieExclusiveLabelBg.playAnimation()
            holder.binding.ivImg.visible()
            holder.binding.tvTxt.text=""
        }else{
            // Cancelling here stops a row recycled from the loading state from animating while
            // hidden; a null item sets null content, which shows as empty text.
            holder.binding.lottieExclusiveLabelBg.gone()
            holder.binding.ivRefresh.visible()
            holder.binding.lottieExclusiveLabelBg.cancelAnimation()
            holder.binding.ivImg.gone()
            holder.binding.tvTxt.text=item?.content
        }
    }

    override fun createViewBinding(
        inflater: LayoutInflater, parent: ViewGroup
    ): PolishReplyItemBinding = PolishReplyItemBinding.inflate(inflater, parent, false)
}
