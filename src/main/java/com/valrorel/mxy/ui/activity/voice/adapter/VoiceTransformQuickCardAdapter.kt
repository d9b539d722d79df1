/*
 * Binds VoiceCardBean items into quick cards, each showing a name, a VIP badge, a cover and a
 * preview state made of a selected mask and a Lottie sound-wave. Taps send the non-null item to
 * onVoiceClick. Callers first change the bean's preview flags, then call
 * notifyPreviewStateChanged. That sends a payload, and the payload path in onBindViewHolder
 * rebinds only the preview state, leaving the cover alone. The attach, detach and recycle
 * callbacks start or reset the Lottie, so it runs only while the card is on screen and its item is
 * both selected and playing.
 */
package com.valrorel.mxy.ui.activity.voice.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.bumptech.glide.Glide
import com.drasalio.android.base.adapter.BaseBindingQuickAdapter
import com.drasalio.android.base.adapter.VBViewHolder
import com.valrorel.mxy.R
import com.valrorel.mxy.databinding.ItemVoiceTransformQuickCardBinding
import com.valrorel.mxy.entity.VoiceCardBean
import com.valrorel.mxy.ktx.bindVoiceCardBadge

/**
 * 说明：语音变换当前语音卡片 Adapter。
 */
class VoiceTransformQuickCardAdapter(
    private val onVoiceClick: (VoiceCardBean) -> Unit
) : BaseBindingQuickAdapter<VoiceCardBean, ItemVoiceTransformQuickCardBinding>() {

    /**
     * 初始化。
     */
    init {
        // When the item at the position resolves to null, nothing is called.
        setOnItemClickListener { adapter, _, position ->
            adapter.getItem(position)?.let(onVoiceClick)
        }
    }

    /**
     * 渲染语音卡片。
     * @param holder 当前 holder。
     * @param position 当前位置。
     * @param item 当前卡片数据。
     */
    override fun onBindViewHolderPlus(
        holder: VBViewHolder<ItemVoiceTransformQuickCardBinding>,
        position: Int,
        item: VoiceCardBean?
    ) {
        val binding = holder.binding
        binding.voiceQuickCardNameTv.text = item?.name.orEmpty()
        // The content description mirrors the name, so accessibility services read the card's
        // name.
        binding.root.contentDescription = item?.name.orEmpty()
        binding.voiceQuickCardBadgeIv.bindVoiceCardBadge(
            item = item,
            vipBadgeRes = R.drawable.ic_voice_vip,
            shouldShowVipBadge = item?.isVip == VOICE_CARD_VIP_FLAG
        )
        // A full bind reloads the cover. The payload path below skips this step and refreshes only
        // the mask and animation.
        bindCover(binding, item)
        bindPreviewState(binding, item)
    }

    /**
     * 局部刷新播放态。
     * @param holder 当前 holder。
     * @param position 当前位置。
     * @param item 当前卡片数据。
     * @param payloads 局部刷新负载。
     */
    override fun onBindViewHolder(
        holder: VBViewHolder<ItemVoiceTransformQuickCardBinding>,
        position: Int,
        item: VoiceCardBean?,
        payloads: List<Any>
    ) {
        // When any payload matches the preview marker, only the preview state is rebound, even if
        // other payloads are also present. Any other payload list, including an empty one, goes to
        // the base implementation.
        if (payloads.any { it == PAYLOAD_PREVIEW_STATE }) {
            bindPreviewState(holder.binding, item)
            return
        }
        super.onBindViewHolder(holder, position, item, payloads)
    }

    /**
     * 创建 ViewBinding。
     * @param inflater 当前布局加载器。
     * @param parent 当前父容器。
     * @return 绑定对象。
     */
    override fun createViewBinding(
        inflater: LayoutInflater,
        parent: ViewGroup
    ) = ItemVoiceTransformQuickCardBinding.inflate(inflater, parent, false)

    /**
     * item 挂到窗口时同步播放态。
     * @param holder 当前 holder。
     */
    override fun onViewAttachedToWindow(holder: androidx.recyclerview.widget.RecyclerView.ViewHolder) {
        super.onViewAttachedToWindow(holder)
        // A holder with no adapter position yields a null item, so shouldAnimate is false and the
        // animation is reset.
        val item = holder.bindingAdapterPosition.takeIf { it != RecyclerView.NO_POSITION }?.let(::getItem)
        // The holder arrives as the plain RecyclerView type, so the Lottie is found by id. A null
        // result skips the update.
        holder.itemView.findViewById<LottieAnimationView?>(R.id.voiceQuickCardPlayingLottie)
            ?.updatePlayingLottie(shouldAnimate(item))
    }

    /**
     * item 从窗口移除时重置动画。
     * @param holder 当前 holder。
     */
    override fun onViewDetachedFromWindow(holder: androidx.recyclerview.widget.RecyclerView.ViewHolder) {
        // The reset runs before super, so a card that leaves the screen stops animating and
        // returns at frame 0.
        holder.itemView.findViewById<LottieAnimationView?>(R.id.voiceQuickCardPlayingLottie)
            ?.resetPlayingLottie()
        super.onViewDetachedFromWindow(holder)
    }

    /**
     * item 被回收时重置动画。
     * @param holder 当前 holder。
     */
    override fun onViewRecycled(holder: androidx.recyclerview.widget.RecyclerView.ViewHolder) {
        // Resetting on recycle means the next item bound into this holder starts from a stopped
        // animation.
        holder.itemView.findViewById<LottieAnimationView?>(R.id.voiceQuickCardPlayingLottie)
            ?.resetPlayingLottie()
        super.onViewRecycled(holder)
    }

    /**
     * 通知指定卡片的选中/播放态发生变化；未传 id 时刷新全部。
     * @param voiceIds 需要刷新的语音 id。
     */
    fun notifyPreviewStateChanged(vararg voiceIds: Int?) {
        // Nulls are dropped and duplicates merged. For example, (3, null, 3) becomes {3}, while ()
        // or (null) refresh every row.
        val targetIds = voiceIds.filterNotNull().toSet()
        if (targetIds.isEmpty()) {
            // With zero items, no range notification is sent.
            if (itemCount > 0) {
                notifyItemRangeChanged(0, itemCount, PAYLOAD_PREVIEW_STATE)
            }
            return
        }
        // Every item is scanned, so every row whose id matches gets its own notification. Ids with
        // no matching row change nothing.
        items.forEachIndexed { index, voiceCardBean ->
            if (targetIds.contains(voiceCardBean.id)) {
                notifyItemChanged(index, PAYLOAD_PREVIEW_STATE)
            }
        }
    }

    /**
     * 加载卡片封面。
     * @param binding 当前绑定对象。
     * @param item 当前卡片数据。
     */
    private fun bindCover(
        binding: ItemVoiceTransformQuickCardBinding,
        item: VoiceCardBean?
    ) {
        // A null item or null thumbUrl ends as an empty string, and a blank thumbUrl falls back to
        // iconUrl.
        val iconUrl = item?.thumbUrl?.ifBlank { item.iconUrl }.orEmpty()
        Glide.with(binding.voiceQuickCardCoverIv).clear(binding.voiceQuickCardCoverIv)
        binding.voiceQuickCardCoverIv.setImageDrawable(null)
        if (iconUrl.isBlank()) {
            return
        }
        Glide.with(binding.voiceQuickCardCoverIv)
            .load(iconUrl)
            .centerCrop()
            .into(binding.voiceQuickCardCoverIv)
    }

    /**
     * 同步播放态 mask 和音浪动画。
     * @param binding 当前绑定对象。
     * @param item 当前卡片数据。
     */
    private fun bindPreviewState(
        binding: ItemVoiceTransformQuickCardBinding,
        item: VoiceCardBean?
    ) {
        // Only a true flag counts as selected. A null item is treated as unselected.
        val selected = item?.isPreviewSelectedInVoiceTransform == true
        binding.root.isSelected = selected
        binding.voiceQuickCardMaskV.isVisible = selected
        // A card that is selected but paused shows the mask and a still Lottie, because
        // updatePlayingLottie resets it to frame 0.
        binding.voiceQuickCardPlayingLottie.isVisible = selected
        binding.voiceQuickCardPlayingLottie.updatePlayingLottie(shouldAnimate(item))
    }

    /**
     * 判断当前是否真正处于播放态。
     * @param item 当前卡片数据。
     * @return `true` 表示选中且正在播放，需要动画。
     */
    private fun shouldAnimate(
        item: VoiceCardBean?
    ): Boolean {
        // Selected with playing false gives false. Not selected gives false whatever the playing
        // flag is.
        return item?.isPreviewSelectedInVoiceTransform == true && item.isPlayingInVoiceTransform
    }

    /**
     * 控制音浪动画启停。
     * @param shouldAnimate 是否需要动画播放。
     */
    private fun LottieAnimationView.updatePlayingLottie(
        shouldAnimate: Boolean
    ) {
        if (shouldAnimate) {
            // Lottie's playAnimation starts from the beginning, so this guard keeps repeated
            // payload binds from restarting a running wave.
            if (!isAnimating) {
                playAnimation()
            }
        } else {
            resetPlayingLottie()
        }
    }

    /**
     * 停止并归位音浪动画。
     */
    private fun LottieAnimationView.resetPlayingLottie() {
        cancelAnimation()
        // Returning to progress 0 after the cancel makes the stopped view show the first frame,
        // and the next playback starts there.
        progress = 0f
    }

    private companion object {
        private const val VOICE_CARD_VIP_FLAG = 1
        /**
         * This marker is matched by equality in the payload check of onBindViewHolder.
         */
        private const val PAYLOAD_PREVIEW_STATE = "payload_preview_state"
    }
}
