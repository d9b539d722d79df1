/*
 * Shows a list of voice records as rows with a name, duration, type icon, cover image, send label
 * and either a playback indicator or an edit-selection check. A full bind draws both the playback
 * views and the cover. An update carrying the record-state payload redraws only the playback
 * views, so changes to playback or edit mode never reload the cover image. Callers switch edit
 * mode through setEditModeEnabled and report per-record playback changes by id through
 * notifyPlaybackStateChanged. Playing state, progress and edit selection are read from flags on
 * each record, so those fields must be updated before notifying.
 */
package com.valrorel.mxy.ui.activity.voice.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.bumptech.glide.Glide
import com.drasalio.android.base.adapter.BaseBindingQuickAdapter
import com.drasalio.android.base.adapter.VBViewHolder
import com.valrorel.mxy.R
import com.valrorel.mxy.databinding.ItemMyVoiceRecordBinding
import com.valrorel.mxy.entity.MyVoiceRecord
import java.util.Locale

class MyVoiceAdapter : BaseBindingQuickAdapter<MyVoiceRecord, ItemMyVoiceRecordBinding>() {

    /**
     * Readable from outside but changed only through setEditModeEnabled, which also redraws every
     * row.
     */
    var editMode = false
        private set

    override fun onBindViewHolderPlus(
        holder: VBViewHolder<ItemMyVoiceRecordBinding>,
        position: Int,
        item: MyVoiceRecord?
    ) {
        val binding = holder.binding
        bindPlayback(binding, item)
        bindCover(binding, item?.iconUrl.orEmpty())
    }

    override fun onBindViewHolder(
        holder: VBViewHolder<ItemMyVoiceRecordBinding>,
        position: Int,
        item: MyVoiceRecord?,
        payloads: List<Any>
    ) {
        // A state payload only rebinds the playback/edit views, leaving the cover untouched
        val shouldRefreshPlaybackOnly = payloads.any { it == PAYLOAD_RECORD_STATE }
        if (shouldRefreshPlaybackOnly) {
            bindPlayback(holder.binding, item)
            return
        }
        // Any other update, including one with no payload at all, goes to the base adapter's
        // normal bind.
        super.onBindViewHolder(holder, position, item, payloads)
    }

    override fun createViewBinding(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): ItemMyVoiceRecordBinding {
        return ItemMyVoiceRecordBinding.inflate(inflater, parent, false)
    }

    private fun bindPlayback(binding: ItemMyVoiceRecordBinding, item: MyVoiceRecord?) {
        // A null item counts as not playing, so its row shows the play icon and no timer.
        val isPlaying = item?.isPreviewPlayingInMyVoice == true
        binding.myVoiceNameTv.text = item?.name.orEmpty()
        binding.myVoiceDurationTv.text = formatDuration(item?.duration)
        binding.myVoiceTypeIv.setImageResource(getTypeImageRes(item?.type))
        // Edit mode shows the check icon, makes send and duration INVISIBLE so they keep their
        // space, and removes the play icon and timer. Outside edit mode exactly one of the play
        // icon or timer is visible.
        binding.myVoiceEditCheckIv.visibility = if (editMode) View.VISIBLE else View.GONE
        binding.myVoiceEditCheckIv.isSelected = item?.isSelectedInMyVoiceEdit == true
        binding.myVoiceSendTv.visibility = if (editMode) View.INVISIBLE else View.VISIBLE
        binding.myVoiceDurationTv.visibility = if (editMode) View.INVISIBLE else View.VISIBLE
        binding.myVoicePlayIv.visibility = if (editMode || isPlaying) View.GONE else View.VISIBLE
        binding.myVoicePlayTimeTv.visibility = if (editMode || !isPlaying) View.GONE else View.VISIBLE
        // Progress is read only while playing, so a stopped row shows 00:00 rather than a stale
        // time.
        binding.myVoicePlayTimeTv.text = formatProgress(if (isPlaying) item?.previewProgressMsInMyVoice ?: 0 else 0)
        bindWaveAnimation(binding, isPlaying && !editMode)
    }

    fun notifyPlaybackStateChanged(recordId: Int?) {
        notifyRecordChanged(recordId, PAYLOAD_RECORD_STATE)
    }

    /**
     * Each id is notified on its own, so switching playback from one record to another can refresh
     * both rows in one call. Null or unknown ids are skipped.
     */
    fun notifyPlaybackStateChanged(vararg recordIds: Int?) {
        recordIds.forEach { notifyPlaybackStateChanged(it) }
    }

    fun setEditModeEnabled(enabled: Boolean) {
        // An unchanged mode returns early, so no full-range refresh is issued.
        if (editMode == enabled) {
            return
        }
        editMode = enabled
        notifyRecordStateRangeChanged()
    }

    fun notifyRecordStateRangeChanged() {
        // With no rows there is nothing to refresh, so the range notification is skipped.
        if (itemCount <= 0) {
            return
        }
        notifyItemRangeChanged(0, itemCount, PAYLOAD_RECORD_STATE)
    }

    private fun bindCover(binding: ItemMyVoiceRecordBinding, iconUrl: String) {
        // Clearing the view's Glide request first stops an earlier load for a recycled row from
        // landing here. A blank URL leaves the cover empty.
        Glide.with(binding.myVoiceCoverIv).clear(binding.myVoiceCoverIv)
        binding.myVoiceCoverIv.setImageDrawable(null)
        if (iconUrl.isNotBlank()) {
            Glide.with(binding.myVoiceCoverIv)
                .load(iconUrl)
                .centerCrop()
                .into(binding.myVoiceCoverIv)
        }
    }

    private fun bindWaveAnimation(binding: ItemMyVoiceRecordBinding, shouldAnimate: Boolean) {
        if (shouldAnimate) {
            // Skipping playAnimation while the wave already runs keeps it from restarting on each
            // progress update.
            if (!binding.myVoiceWaveViewLottie.isAnimating) {
                binding.myVoiceWaveViewLottie.playAnimation()
            }
            return
        }
        resetWaveAnimation(binding)
    }

    private fun resetWaveAnimation(binding: ItemMyVoiceRecordBinding) {
        binding.myVoiceWaveViewLottie.cancelAnimation()
        // A reset leaves the wave at a fixed frame instead of the start of the animation.
        binding.myVoiceWaveViewLottie.progress = DEFAULT_WAVE_PROGRESS
    }

    private fun getTypeImageRes(type: Int?): Int {
        // Only VOICE_TYPE_RECORD gets the voice icon. Any other value, including null, gets the
        // text icon.
        return when (type) {
            VOICE_TYPE_RECORD -> R.drawable.img_my_voice_type_voice
            else -> R.drawable.img_my_voice_type_text
        }
    }

    private fun formatDuration(duration: String?): String {
        // A null or blank duration becomes "0.00", giving "时长：0.00s". Any other value is shown as
        // given, without reformatting.
        val durationText = duration.takeIf { !it.isNullOrBlank() } ?: DEFAULT_DURATION_SECONDS
        return "时长：${durationText}s"
    }

    private fun formatProgress(progressMs: Int): String {
        // Integer division drops partial seconds and negatives clamp to 0. For example, 83500 ms
        // becomes 83 s, which shows as "01:23". Minutes are not capped, so 3600000 ms shows as
        // "60:00".
        val totalSeconds = (progressMs / MILLIS_PER_SECOND).coerceAtLeast(0)
        val minutes = totalSeconds / SECONDS_PER_MINUTE
        val seconds = totalSeconds % SECONDS_PER_MINUTE
        return String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds)
    }

    private fun notifyRecordChanged(recordId: Int?, payload: Any? = null) {
        // A null id returns without notifying anything.
        val targetId = recordId ?: return
        // The first row with a matching id is used. An id with no match gives -1, which fails the
        // range check below.
        val position = items.indexOfFirst { it.id == targetId }
        if (position in 0 until itemCount) {
            if (payload == null) {
                notifyItemChanged(position)
            } else {
                notifyItemChanged(position, payload)
            }
        }
    }

    private companion object {
        /**
         * Matched against incoming payloads by equality in onBindViewHolder.
         */
        private const val PAYLOAD_RECORD_STATE = "payload_record_state"
        private const val VOICE_TYPE_RECORD = 2
        private const val MILLIS_PER_SECOND = 1000
        private const val SECONDS_PER_MINUTE = 60
        private const val DEFAULT_DURATION_SECONDS = "0.00"
        private const val DEFAULT_WAVE_PROGRESS = 0.1f
    }
}
