/*
 * Shows voice cards grouped into pages, one page per category, where each page is a two-column
 * grid RecyclerView holding its category's children in its own VoiceTransformCardAdapter. Each
 * view holder builds its grid, card adapter and click handling once. Binding only swaps in the
 * card list and the empty-state flag. The empty view stays off until submitList is first called,
 * so the page shown before data arrives does not show "暂无音色". Clicking a card passes its
 * VoiceCardBean to the constructor callback.
 */
package com.valrorel.mxy.ui.activity.voice.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.drasalio.android.base.ktx.dp
import com.chad.library.adapter4.layoutmanager.QuickGridLayoutManager
import com.valrorel.mxy.R
import com.valrorel.mxy.entity.VoiceBean
import com.valrorel.mxy.entity.VoiceCardBean
import com.valrorel.mxy.widget.decoration.GridItemSpacingDecoration

class VoiceCardPageAdapter(
    private val onVoiceClick: (VoiceCardBean) -> Unit
) : RecyclerView.Adapter<VoiceCardPageAdapter.VoiceCardPageViewHolder>() {

    private var voiceCategoryList: List<VoiceBean> = emptyList()
    private var isEmptyStateEnabled = false

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VoiceCardPageViewHolder {
        // The page is built in code and fills its parent. clipToPadding off lets cards draw into
        // the padding. With no item animator, a new card list replaces the old one without
        // animation.
        val recyclerView = RecyclerView(parent.context).apply {
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            clipToPadding = false
            overScrollMode = View.OVER_SCROLL_NEVER
            itemAnimator = null
            layoutManager = QuickGridLayoutManager(context, VOICE_CARD_SPAN_COUNT)
            addItemDecoration(
                GridItemSpacingDecoration(
                    15.dp,
                    false
                )
            )
        }
        return VoiceCardPageViewHolder(recyclerView, onVoiceClick)
    }

    override fun onBindViewHolder(holder: VoiceCardPageViewHolder, position: Int) {
        // A position past the list, such as the single placeholder page of an empty list, gets
        // null and so binds an empty card list.
        val category = voiceCategoryList.getOrNull(position)
        holder.bind(category?.children.orEmpty(), isEmptyStateEnabled)
    }

    override fun getItemCount(): Int {
        // At least one page so the empty state can be shown
        return voiceCategoryList.size.coerceAtLeast(1)
    }

    fun submitList(list: List<VoiceBean>) {
        voiceCategoryList = list
        // Any submission, even an empty list, turns on the empty view.
        isEmptyStateEnabled = true
        // The page count and every page's cards may change, so the whole dataset is refreshed.
        notifyDataSetChanged()
    }

    /**
     * Can turn the empty view back off, for example while reloading. An unchanged value skips the
     * refresh.
     */
    fun setEmptyStateEnabled(enabled: Boolean) {
        if (isEmptyStateEnabled == enabled) {
            return
        }
        isEmptyStateEnabled = enabled
        notifyDataSetChanged()
    }

    class VoiceCardPageViewHolder(
        private val voiceCardRecyclerView: RecyclerView,
        private val onVoiceClick: (VoiceCardBean) -> Unit
    ) : RecyclerView.ViewHolder(voiceCardRecyclerView) {

        /**
         * Each holder keeps one card adapter and reuses it for whichever category it is bound to.
         */
        private val cardAdapter = VoiceTransformCardAdapter()

        init {
            setupCardAdapter()
            voiceCardRecyclerView.adapter = cardAdapter
        }

        private fun setupCardAdapter() {
            cardAdapter.setStateViewLayout(voiceCardRecyclerView.context, R.layout.mxy_empty_view)
            // The empty text is set once, right after the state layout is attached.
            cardAdapter.stateView?.findViewById<TextView>(R.id.emptyTv)?.text = "暂无音色"
            cardAdapter.setOnItemClickListener { adapter, _, position ->
                val item = adapter.getItem(position) ?: return@setOnItemClickListener
                onVoiceClick(item)
            }
        }

        fun bind(cards: List<VoiceCardBean>, isEmptyStateEnabled: Boolean) {
            cardAdapter.submitList(cards)
            cardAdapter.isStateViewEnable = isEmptyStateEnabled
        }

        fun getCardAdapter(): VoiceTransformCardAdapter = cardAdapter
    }

    private companion object {
        private const val VOICE_CARD_SPAN_COUNT = 2
    }
}
