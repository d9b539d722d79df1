/*
 * Shows voice cards as square tiles. Each tile's enabled look, VIP badge, selection mask and
 * playing animation follow state pushed in through renderState. renderState stores the new ids and
 * flags, then refreshes either every card or only the cards whose ids changed, using
 * PAYLOAD_EXTERNAL_STATE. onBindViewHolder sends that payload to bindExternalState, so the cover
 * is not reloaded. Tile size comes from updateCardSize through PAYLOAD_CARD_SIZE. The animation
 * runs only on the preview card while preview is playing and the host is visible; the attach,
 * detach and recycle callbacks, together with updateAttachedAnimations over attachedRecyclerView,
 * keep on-screen animations in step.
 */
package com.valrorel.mxy.input.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import coil.Coil
import coil.request.ImageRequest

import com.airbnb.lottie.LottieAnimationView
import com.drasalio.android.base.adapter.BaseBindingQuickAdapter
import com.drasalio.android.base.adapter.VBViewHolder
import com.valrorel.mxy.R
import com.valrorel.mxy.databinding.ItemVoiceSelectionCardBinding
import com.valrorel.mxy.entity.VoiceCardBean
import com.valrorel.mxy.input.voice.VoiceMemberState
import com.valrorel.mxy.ktx.bindVoiceCardBadge

class VoiceSelectionCardAdapter :
    BaseBindingQuickAdapter<VoiceCardBean, ItemVoiceSelectionCardBinding>() {
    /**
     * A value of 0 means no size has been set yet, and bindCardSize leaves layout params alone
     * until the value is positive.
     */
    private var cardSizePx = 0
    /**
     * Set on attach and cleared on detach. While it is null, updateAttachedAnimations does
     * nothing.
     */
    private var attachedRecyclerView: RecyclerView? = null
    /**
     * The card with this id is drawn selected, with the mask shown and the animation view visible.
     */
    private var pendingVoiceId: Int? = null
    /**
     * The card with this id is the only one whose animation can play, and only while
     * previewPlaying is true.
     */
    private var previewVoiceId: Int? = null
    private var previewPlaying = false
    private var memberState = VoiceMemberState.UNKNOWN
    private var interactionEnabled = false
    /**
     * Gates every playAnimation call in updatePlayingLottie. It is changed through renderState or
     * setAnimationHostVisible.
     */
    private var animationHostVisible = false

    override fun createViewBinding(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): ItemVoiceSelectionCardBinding {
        return ItemVoiceSelectionCardBinding.inflate(inflater, parent, false)
    }

    override fun onBindViewHolderPlus(
        holder: VBViewHolder<ItemVoiceSelectionCardBinding>,
        position: Int,
        item: VoiceCardBean?
    ) {
        val binding = holder.binding
        // The size is applied before the other bindings, so a full bind also picks up the current
        // cardSizePx.
        bindCardSize(binding)
        binding.imeVoiceSelectionCardTvName.text = item?.name.orEmpty()
        binding.root.contentDescription = item?.name.orEmpty()
        bindCover(binding, item)
        bindExternalState(binding, item)
    }

    override fun onBindViewHolder(
        holder: VBViewHolder<ItemVoiceSelectionCardBinding>,
        position: Int,
        item: VoiceCardBean?,
        payloads: List<Any>
    ) {
        // Partial rebinds only touch the size or the external state; otherwise do a full bind.
        val shouldRebindLayout = payloads.any { payload -> payload == PAYLOAD_CARD_SIZE }
        // For example, payloads [size] rebinds only the size. [external] or [size, external]
        // rebinds the external state, plus the size when that payload is present, and returns.
        // Empty payloads fall through to super for a full bind.
        if (shouldRebindLayout) {
            bindCardSize(holder.binding)
        }
        if (payloads.any { payload -> payload == PAYLOAD_EXTERNAL_STATE }) {
            bindExternalState(holder.binding, item)
            return
        }
        if (!shouldRebindLayout) {
            super.onBindViewHolder(holder, position, item, payloads)
        }
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        // The animation is stopped and rewound so a reused view does not keep playing for the item
        // it is bound to next.
        holder.itemView.findViewById<LottieAnimationView?>(R.id.ime_voice_selection_card_lottie_playing)
            ?.resetPlayingLottie()
        super.onViewRecycled(holder)
    }

    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        super.onViewAttachedToWindow(holder)
        // Detach resets the animation, so it is checked again here; a card that comes back on
        // screen as the preview target starts playing again.
        updateHolderAnimation(holder)
    }

    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        holder.itemView.findViewById<LottieAnimationView?>(R.id.ime_voice_selection_card_lottie_playing)
            ?.resetPlayingLottie()
        super.onViewDetachedFromWindow(holder)
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        attachedRecyclerView = recyclerView
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        // All on-screen animations are stopped first, because updateAttachedAnimations needs
        // attachedRecyclerView and does nothing once it is null.
        updateAttachedAnimations(forceStop = true)
        attachedRecyclerView = null
        super.onDetachedFromRecyclerView(recyclerView)
    }

    fun renderState(
        pendingVoiceId: Int?,
        previewVoiceId: Int?,
        previewPlaying: Boolean,
        memberState: VoiceMemberState,
        interactionEnabled: Boolean,
        animationHostVisible: Boolean
    ) {
        val changedVoiceIds = mutableSetOf<Int>()
        val oldPendingVoiceId = this.pendingVoiceId
        val oldPreviewVoiceId = this.previewVoiceId
        val oldPreviewPlaying = this.previewPlaying
        // Both changes are measured against the stored fields before those fields are overwritten
        // below.
        val externalStateChanged =
            this.memberState != memberState || this.interactionEnabled != interactionEnabled
        this.pendingVoiceId = pendingVoiceId
        this.previewVoiceId = previewVoiceId
        this.previewPlaying = previewPlaying
        this.memberState = memberState
        this.interactionEnabled = interactionEnabled
        val animationVisibilityChanged = this.animationHostVisible != animationHostVisible
        this.animationHostVisible = animationHostVisible

        // A change to member state or interaction changes every card's enabled look and badge. The
        // whole range is therefore rebound, which also covers any id changes, so the per-id diff
        // below is skipped.
        if (externalStateChanged) {
            notifyAllExternalStateChanged()
            if (animationVisibilityChanged) {
                updateAttachedAnimations()
            }
            return
        }

        // For example, pending id 3 → 5 marks cards 3 and 5. A null id on either side adds
        // nothing, and the set removes duplicates when several checks add the same id.
        if (oldPendingVoiceId != pendingVoiceId) {
            oldPendingVoiceId?.let { voiceId -> changedVoiceIds.add(voiceId) }
            pendingVoiceId?.let { voiceId -> changedVoiceIds.add(voiceId) }
        }
        if (oldPreviewVoiceId != previewVoiceId) {
            oldPreviewVoiceId?.let { voiceId -> changedVoiceIds.add(voiceId) }
            previewVoiceId?.let { voiceId -> changedVoiceIds.add(voiceId) }
        }
        // A change to the playing flag alone adds the preview id even if it did not change. For
        // example, preview 5 with playing true → false rebinds card 5 so its animation stops.
        if (oldPreviewPlaying != previewPlaying) {
            oldPreviewVoiceId?.let { voiceId -> changedVoiceIds.add(voiceId) }
            previewVoiceId?.let { voiceId -> changedVoiceIds.add(voiceId) }
        }
        notifyExternalStateChanged(changedVoiceIds)
        // No payload carries host visibility, so on-screen animations are updated directly instead
        // of through a rebind.
        if (animationVisibilityChanged) {
            updateAttachedAnimations()
        }
    }

    fun updateCardSize(sizePx: Int) {
        // Sizes of 0 or below and an unchanged size are ignored, so repeated calls with the same
        // value trigger no rebind.
        if (sizePx <= 0 || cardSizePx == sizePx) {
            return
        }
        cardSizePx = sizePx
        if (items.isNotEmpty()) {
            notifyItemRangeChanged(0, items.size, PAYLOAD_CARD_SIZE)
        }
    }

    fun setAnimationHostVisible(animationHostVisible: Boolean) {
        this.animationHostVisible = animationHostVisible
        // All on-screen animations are swept on every call, even when the value is unchanged; no
        // card is rebound.
        updateAttachedAnimations()
    }

    private fun bindCardSize(binding: ItemVoiceSelectionCardBinding) {
        if (cardSizePx <= 0) {
            return
        }
        val layoutParams = binding.root.layoutParams
        // With no params yet, square RecyclerView params are created. Existing params are written
        // back only when they differ, so a same-size rebind does not reassign them.
        if (layoutParams == null) {
            binding.root.layoutParams = RecyclerView.LayoutParams(cardSizePx, cardSizePx)
            return
        }
        if (layoutParams.width == cardSizePx && layoutParams.height == cardSizePx) {
            return
        }
        layoutParams.width = cardSizePx
        layoutParams.height = cardSizePx
        binding.root.layoutParams = layoutParams
    }

    private fun bindCover(
        binding: ItemVoiceSelectionCardBinding,
        item: VoiceCardBean?
    ) {
        val cover = binding.imeVoiceSelectionCardIvCover
        val loader = Coil.imageLoader(cover.context)
        // The placeholder logo is shown while the cover loads and again if the load fails.
        val builder = ImageRequest.Builder(cover.context)
            .data(item?.thumbUrl)
            .target(cover)
        builder.placeholder(R.drawable.ic_placeholder_logo)
        builder.error(R.drawable.ic_placeholder_logo)
        loader.enqueue(builder.build())
    }

    private fun bindExternalState(
        binding: ItemVoiceSelectionCardBinding,
        item: VoiceCardBean?
    ) {
        // A null item is never pending or the preview target, and it is always shown disabled.
        val isPending = item != null && item.id == pendingVoiceId
        val isPreviewTarget = item != null && item.id == previewVoiceId
        val enabled = item != null && interactionEnabled
        binding.root.isEnabled = enabled
        binding.root.isClickable = enabled
        binding.root.isSelected = isPending
        // Disabled cards are drawn at 0.55 alpha and enabled cards at full alpha.
        binding.root.alpha = if (enabled) ENABLED_ALPHA else DISABLED_ALPHA

        // The VIP marker is shown only when isVip equals 1 and the member state is anything other
        // than MEMBER, UNKNOWN included.
        val showVipMarker = item?.isVip == VOICE_CARD_VIP_FLAG && memberState != VoiceMemberState.MEMBER
        binding.imeVoiceSelectionCardIvBadge.bindVoiceCardBadge(
            item,
            R.drawable.ic_voice_vip,
            showVipMarker
        )
        binding.imeVoiceSelectionCardViewSelectedMask.visibility =
            if (isPending) View.VISIBLE else View.GONE
        // The animation view is visible for both the pending card and the preview card, but
        // updatePlayingLottie decides whether it actually plays.
        binding.imeVoiceSelectionCardLottiePlaying.visibility =
            if (isPending || isPreviewTarget) View.VISIBLE else View.GONE
        binding.imeVoiceSelectionCardLottiePlaying.updatePlayingLottie(item)
    }

    private fun notifyAllExternalStateChanged() {
        if (items.isNotEmpty()) {
            notifyItemRangeChanged(0, items.size, PAYLOAD_EXTERNAL_STATE)
        }
    }

    private fun notifyExternalStateChanged(voiceIds: Set<Int>) {
        if (voiceIds.isEmpty()) {
            return
        }
        // Each call scans the whole item list once, and each index whose id is in the set is
        // notified separately; ids not in the list are ignored.
        items.forEachIndexed { index, voiceCardBean ->
            if (voiceIds.contains(voiceCardBean.id)) {
                notifyItemChanged(index, PAYLOAD_EXTERNAL_STATE)
            }
        }
    }

    private fun LottieAnimationView.resetPlayingLottie() {
        cancelAnimation()
        // Rewinding to progress 0 makes a stopped card show the first frame instead of the frame
        // where it was cancelled.
        progress = 0f
    }

    private fun updateAttachedAnimations(forceStop: Boolean = false) {
        val recyclerView = attachedRecyclerView ?: return
        // Only child views currently laid out are visited. A child with no adapter position gets a
        // null item and is therefore reset.
        for (index in 0 until recyclerView.childCount) {
            val childView = recyclerView.getChildAt(index)
            val adapterPosition = recyclerView.getChildAdapterPosition(childView)
            val item = adapterPosition.takeIf { it != RecyclerView.NO_POSITION }
                ?.let { getItem(it) }
            val lottie = childView.findViewById<LottieAnimationView?>(R.id.ime_voice_selection_card_lottie_playing)
                ?: continue
            if (forceStop) {
                lottie.resetPlayingLottie()
            } else {
                lottie.updatePlayingLottie(item)
            }
        }
    }

    private fun updateHolderAnimation(holder: RecyclerView.ViewHolder) {
        // A holder without a position gets a null item, so its animation is reset instead of
        // played.
        val adapterPosition = holder.bindingAdapterPosition
        val item = adapterPosition.takeIf { it != RecyclerView.NO_POSITION }
            ?.let { getItem(it) }
        holder.itemView.findViewById<LottieAnimationView?>(R.id.ime_voice_selection_card_lottie_playing)
            ?.updatePlayingLottie(item)
    }

    private fun LottieAnimationView.updatePlayingLottie(item: VoiceCardBean?) {
        // For example, with the host visible, preview playing and previewVoiceId 7, card 7 plays
        // while card 3 is reset.
        val shouldPlay = animationHostVisible &&
            previewPlaying &&
            item != null &&
            item.id == previewVoiceId
        if (!shouldPlay) {
            resetPlayingLottie()
            return
        }
        // The isAnimating check keeps repeated calls from restarting an animation that is already
        // running from its first frame.
        if (!isAnimating) {
            playAnimation()
        }
    }

    private companion object {
        private const val DISABLED_ALPHA = 0.55f
        private const val ENABLED_ALPHA = 1f
        private const val VOICE_CARD_VIP_FLAG = 1
        /**
         * Payloads are matched against these strings by equality in onBindViewHolder.
         */
        private const val PAYLOAD_CARD_SIZE = "payload_card_size"
        private const val PAYLOAD_EXTERNAL_STATE = "payload_external_state"
    }
}
