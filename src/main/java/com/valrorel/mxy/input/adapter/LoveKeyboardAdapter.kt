/*
 * Binds list rows for ToneTagUserBean items, styling each row from the current skin in UserCache
 * and choosing dark or light values by context.isDarkTheme(). btnColor derives the row background
 * from the skin's colour and opacity strings. onBindViewHolderPlus then picks one of three
 * layouts: an add-icon cell for isEnd items, a loading cell for isReplying items, or a normal
 * titled cell. Images load asynchronously through Coil.
 */
package com.valrorel.mxy.input.adapter

import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup

import coil.Coil
import coil.decode.GifDecoder
import coil.request.ImageRequest

import com.drasalio.android.base.adapter.BaseBindingQuickAdapter
import com.drasalio.android.base.adapter.VBViewHolder
import com.drasalio.android.base.ktx.gone
import com.drasalio.android.base.ktx.visible
import com.valrorel.mxy.R
import com.valrorel.mxy.constant.UserCache
import com.valrorel.mxy.databinding.NewTeacherItemLayoutBinding
import com.valrorel.mxy.entity.ToneTagUserBean
import com.valrorel.mxy.ktx.isDarkTheme
import com.valrorel.mxy.ktx.setColorWhitOpacity

class LoveKeyboardAdapter :
    BaseBindingQuickAdapter<ToneTagUserBean, NewTeacherItemLayoutBinding>() {

    /**
     * Recomputed on every read from UserCache.skinBean.reply, so a skin change shows up on the
     * next bind. The chosen colour and opacity strings must both be non-null, or the !! throws a
     * NullPointerException.
     */
    val btnColor: Int
        get() {
            val colorString =
                if (context.isDarkTheme()) UserCache.skinBean?.reply?.toneBgColorDark else UserCache.skinBean?.reply?.toneBgColor

            val opacityString = if (context.isDarkTheme()) UserCache.skinBean?.reply?.toneTransparencyDark else UserCache.skinBean?.reply?.toneTransparency
            return setColorWhitOpacity(context, colorString!!, opacityString!!)
        }

    override fun onBindViewHolderPlus(
        holder: VBViewHolder<NewTeacherItemLayoutBinding>,
        position: Int,
        item: ToneTagUserBean?
    ) {
        // Views are reused across positions, so the branches below set visibility explicitly
        // rather than relying on layout defaults.
        holder.setIsRecyclable(true)
        holder.binding.llRootContainer.helper.setBackgroundColorNormal(btnColor)
        // Color.parseColor throws an IllegalArgumentException for a string it cannot parse, and a
        // missing skin colour makes the !! throw.
        holder.binding.tvKeyTitle.setTextColor(
            (if (context.isDarkTheme()) UserCache.skinBean?.reply?.toneColorDark?.let { Color.parseColor(it) }
            else UserCache.skinBean?.reply?.toneColor?.let { Color.parseColor(it) })!!
        )
        holder.binding.tvSearchAi.gone()
        var toneAddIcon: String? = null
        // item must be non-null. An isEnd item hides the ll group and shows only imgAdd, loaded
        // with the skin's tone icon.
        if (item!!.isEnd) {
            holder.binding?.imgAdd?.visible()
            holder.binding?.ll?.gone()
            holder.binding?.imgAdd?.let {
                toneAddIcon =
                if (context.isDarkTheme()) UserCache.skinBean?.reply?.toneIconDark else UserCache.skinBean?.reply?.toneIcon
                Coil.imageLoader(it.context).enqueue(
                    ImageRequest.Builder(it.context)
                        .data(toneAddIcon)
                        .target(it)
                        .build()
                )
            }
        } else {
            holder.binding?.ll?.visible()
            holder.binding?.imgAdd?.gone()
            holder.binding?.tvKeyTitle?.text = item.title

            // While replying, the kb_ai_loading GIF plays in tvSearchPb; GifDecoder.Factory is set
            // so Coil decodes it as an animation.
            if (item.isReplying) {
                holder.binding?.tvSearchPb?.apply {
                    Coil.imageLoader(context).enqueue(
                        ImageRequest.Builder(context)
                            .data(R.drawable.kb_ai_loading)
                            .target(this)
                            .decoderFactory(GifDecoder.Factory())
                            .build()
                    )
                }
                holder.binding?.rePb?.visible()
                holder.binding?.tvEmoji?.gone()
                holder.binding?.tvKeyTitle?.gone()
                holder.binding?.tvAi?.gone()
            } else {
                holder.binding?.rePb?.gone()
                if (!item.tone?.iconUrl.isNullOrEmpty()) {
                    holder.binding?.tvEmoji?.visible()
                } else {
                    holder.binding?.tvEmoji?.gone()
                }
                holder.binding?.tvKeyTitle?.visible()
                if (item.showAi) {
                    holder.binding?.tvAi?.visible()
                } else {
                    holder.binding?.tvAi?.gone()
                }
            }
            // This block runs after the state block above and decides tvEmoji's final state. With
            // an iconUrl it loads the remote image; otherwise it shows the local item.icon
            // resource. So an empty iconUrl still leaves tvEmoji visible whenever the item is not
            // replying.
            if (!item.tone?.iconUrl.isNullOrEmpty()) {
                holder.binding?.tvEmoji?.let {
                    val iconUrl = item.tone?.iconUrl ?: toneAddIcon
                    Coil.imageLoader(it.context).enqueue(
                        ImageRequest.Builder(it.context)
                            .data(iconUrl)
                            .target(it)
                            .build()
                    )
                }
                holder.binding?.tvEmoji?.apply {
                    if (item.isReplying) gone() else visible()
                }
            } else {
                if (item.isReplying) holder.binding?.tvEmoji?.gone() else holder.binding?.tvEmoji?.visible()
                holder.binding?.tvEmoji?.setImageResource(item.icon)
            }
        }
    }

    override fun createViewBinding(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): NewTeacherItemLayoutBinding {
        // attachToRoot is false because the RecyclerView attaches item views itself, while passing
        // parent lets the item layout's params apply.
        return NewTeacherItemLayoutBinding.inflate(inflater, parent, false)
    }
}
