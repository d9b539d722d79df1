/*
 * Binds dialogue entries into keyword rows whose colors come from the reply section of the cached
 * skin, using the dark-theme values when isDarkTheme reports dark. Each bind first resets the
 * shared child views, then shows either a loading GIF while the entry is replying, or the keyword
 * with an optional AI marker. Both the text color and the background color assume the skin and its
 * reply tone values are present.
 */
package com.valrorel.mxy.input.adapter

import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import coil.decode.GifDecoder
import coil.load
import com.drasalio.android.base.adapter.BaseBindingQuickAdapter
import com.drasalio.android.base.adapter.VBViewHolder
import com.drasalio.android.base.ktx.gone
import com.drasalio.android.base.ktx.visible
import com.valrorel.mxy.R
import com.valrorel.mxy.constant.UserCache
import com.valrorel.mxy.databinding.NewTeacherItemLayout2Binding
import com.valrorel.mxy.entity.DialogueBean
import com.valrorel.mxy.ktx.isDarkTheme
import com.valrorel.mxy.ktx.setColorWhitOpacity

class DialoguesAdapter : BaseBindingQuickAdapter<DialogueBean, NewTeacherItemLayout2Binding>() {


    override fun createViewBinding(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): NewTeacherItemLayout2Binding {
        return NewTeacherItemLayout2Binding.inflate(
            inflater,
            parent,
            false
        )
    }

    override fun onBindViewHolderPlus(
        holder: VBViewHolder<NewTeacherItemLayout2Binding>,
        position: Int,
        item: DialogueBean?
    ) {
        // Marks this holder as not recyclable, so RecyclerView keeps it out of its reuse pool.
        holder.setIsRecyclable(false)
        holder.binding.llRootContainer.helper.setBackgroundColorNormal(getBtnColor())
        // If the chosen tone color is missing, let returns null and the trailing !! throws. A
        // malformed color string makes Color.parseColor throw.
        holder.binding.tvKeyTitle.setTextColor((if (isDarkTheme(context)) UserCache.skinBean?.reply?.toneColorDark?.let { Color.parseColor(it) } else UserCache.skinBean?.reply?.toneColor?.let { Color.parseColor(it) })!!)
        holder.binding?.ll?.visible()
        holder.binding?.imgAdd?.gone()
        holder.binding?.tvEmoji?.gone()
        holder.binding?.tvKeyTitle?.text = item?.keyword
        holder.binding.tvSearchAi.gone()
        // A null item or a null flag counts as not replying.
        if (item?.isReplying == true) {
            holder.binding?.tvSearchPb?.load(R.drawable.kb_ai_loading) {
                decoderFactory(GifDecoder.Factory())
            }
            holder.binding?.rePb?.visible()
            holder.binding?.tvAi?.gone()
            holder.binding?.tvKeyTitle?.gone()
        } else {
            holder.binding?.rePb?.gone()
            holder.binding?.tvKeyTitle?.visible()
            if (item?.showAi == true) {
                holder.binding?.tvAi?.visible()
            } else {
                holder.binding?.tvAi?.gone()
            }
        }
    }

    /**
     * Background color and opacity are both taken from the same theme variant and passed to
     * setColorWhitOpacity. If either value is missing, the !! throws.
     */
    fun getBtnColor(): Int {
        return context.setColorWhitOpacity(
            color = if (isDarkTheme(context)) UserCache.skinBean?.reply?.toneBgColorDark!! else UserCache.skinBean?.reply?.toneBgColor!!,
            opacity = if (isDarkTheme(context)) UserCache.skinBean?.reply?.toneTransparencyDark!! else UserCache.skinBean?.reply?.toneTransparency!!
        )
    }

}
