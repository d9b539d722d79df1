/*
 * Fills each card row from a VoiceCardBean with its name, description, hotness label and icon, a
 * VIP badge and a Glide-loaded cover. The hotness icon and label share one blank check, so they
 * are shown or hidden together. The cover is cleared before any new load, so a reused row never
 * keeps the previous item's image.
 */
package com.valrorel.mxy.ui.activity.voice.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import com.bumptech.glide.Glide
import com.drasalio.android.base.adapter.BaseBindingQuickAdapter
import com.drasalio.android.base.adapter.VBViewHolder
import com.valrorel.mxy.R
import com.valrorel.mxy.databinding.ItemVoiceTransformCardBinding
import com.valrorel.mxy.entity.VoiceCardBean
import com.valrorel.mxy.ktx.bindVoiceCardBadge

class VoiceTransformCardAdapter() :
    BaseBindingQuickAdapter<VoiceCardBean, ItemVoiceTransformCardBinding>() {

    override fun onBindViewHolderPlus(
        holder: VBViewHolder<ItemVoiceTransformCardBinding>,
        position: Int,
        item: VoiceCardBean?
    ) {
        holder.binding.run {
            val hotnessDesc = item?.hotnessDesc.orEmpty()
            voiceCardNameTv.text = item?.name.orEmpty()
            voiceCardDescriptionTv.text = item?.desc.orEmpty()
            voiceCardHotnessTv.text = hotnessDesc
            // A hotness value made only of spaces is still set as the label text, but both views
            // are hidden because the check is isNotBlank.
            voiceCardHotIv.isVisible = hotnessDesc.isNotBlank()
            voiceCardHotnessTv.isVisible = hotnessDesc.isNotBlank()
            // The VIP badge is requested only when isVip equals 1. A null item, 0 or 2 all pass
            // false.
            voiceCardBadgeIv.bindVoiceCardBadge(
                item = item,
                vipBadgeRes = R.drawable.ic_vip_voice_card,
                shouldShowVipBadge = item?.isVip == VOICE_CARD_VIP_FLAG
            )
            // 缩略图为空白时回退到图标地址
            bindCover(this, item?.thumbUrl?.ifBlank { item.iconUrl } ?: "")
        }
    }

    override fun createViewBinding(
        inflater: LayoutInflater,
        parent: ViewGroup
    ) = ItemVoiceTransformCardBinding.inflate(inflater, parent, false)

    private fun bindCover(
        binding: ItemVoiceTransformCardBinding,
        iconUrl: String
    ) {
        // Clearing the pending Glide request and the drawable first keeps a recycled row from
        // showing or later receiving its old item's cover.
        Glide.with(binding.voiceCardCoverIv).clear(binding.voiceCardCoverIv)
        binding.voiceCardCoverIv.setImageDrawable(null)
        // A blank URL leaves the cover empty and starts no request.
        if (iconUrl.isBlank()) {
            return
        }
        Glide.with(binding.voiceCardCoverIv)
            .load(iconUrl)
            .centerCrop()
            .into(binding.voiceCardCoverIv)
    }

    private companion object {
        private const val VOICE_CARD_VIP_FLAG = 1
    }
}
