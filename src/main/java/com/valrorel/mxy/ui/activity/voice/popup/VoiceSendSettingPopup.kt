/*
 * Shows a centered popup where the user picks a send target from a four-column grid and a delay
 * from a five-column grid, then reports the choice through callbacks. The popup's own fields hold
 * the selection. Both inner adapters read those fields while binding rows, so each click handler
 * updates its field first and then rebinds only the old and new rows. While the owner prepares the
 * audio, setSendPreparing locks every choice. onCloseClick fires at most once, whether onDismiss
 * or onDestroy runs first, and the views are released after it.
 */
package com.valrorel.mxy.ui.activity.voice.popup

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.core.view.updateLayoutParams
import androidx.recyclerview.widget.GridLayoutManager

import com.blankj.utilcode.util.ScreenUtils
import com.drasalio.android.base.adapter.BaseBindingQuickAdapter
import com.drasalio.android.base.adapter.VBViewHolder
import com.drasalio.android.base.ktx.dp
import com.valrorel.mxy.R
import com.valrorel.mxy.databinding.DialogVoiceSendSettingBinding
import com.valrorel.mxy.databinding.ItemVoiceSendDelayBinding
import com.valrorel.mxy.databinding.ItemVoiceSendTargetBinding
import com.valrorel.mxy.widget.decoration.GridItemSpacingDecoration
import com.lxj.xpopup.core.CenterPopupView

/**
 * onDelaySelected fires on every delay change, and onSendClick gets both the current target and
 * the delay when the send button is pressed.
 */
class VoiceSendSettingPopup(
    context: Context,
    private val initialDelaySeconds: Int,
    private val onDelaySelected: (Int) -> Unit,
    private val onSendClick: (VoiceSendTarget, Int) -> Unit,
    private val onTutorialClick: () -> Unit,
    private val onCloseClick: () -> Unit
) : CenterPopupView(context) {
    private val mTargetAdapter = VoiceSendTargetAdapter()
    private val mDelayAdapter = VoiceSendDelayAdapter()

    private var mBinding: DialogVoiceSendSettingBinding? = null
    private var mSelectedTarget = VoiceSendTarget.WECHAT
    /**
     * An offered value passes through unchanged, so 5 stays 5, while 4 or a negative number falls
     * back to 3.
     */
    private var mSelectedDelaySeconds = normalizeDelaySeconds(initialDelaySeconds)
    /**
     * Both onDismiss and onDestroy call the dispatcher, and this flag keeps onCloseClick to a
     * single call.
     */
    private var mCloseCallbackDispatched = false
    /**
     * While this is true, target clicks, delay clicks and the send button are all ignored.
     */
    private var mPreparingSendAudio = false

    /**
     * Uses the default 3-second delay and no-op callbacks.
     */
    constructor(context: Context) : this(
        context = context,
        initialDelaySeconds = DEFAULT_DELAY_SECONDS,
        onDelaySelected = {},
        onSendClick = { _, _ -> },
        onTutorialClick = {},
        onCloseClick = {}
    )

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_voice_send_setting
    }

    override fun onCreate() {
        super.onCreate()
        
        // The binding must be set first, because the steps after it return early while mBinding is
        // null.
        mBinding = DialogVoiceSendSettingBinding.bind(popupImplView)
        bindClick()
        initTargetRecyclerView()
        initDelayRecyclerView()
        // The first target is WECHAT, so the hint starts hidden and the delay header starts with a
        // 20dp top margin.
        renderOtherTargetHint()
    }

    override fun onDismiss() {
        // Runs the close callback before the binding is dropped.
        dispatchCloseCallbackIfNeeded()
        releaseViews()
        super.onDismiss()
    }

    override fun onDestroy() {
        dispatchCloseCallbackIfNeeded()
        releaseViews()
        super.onDestroy()
    }

    override fun getMaxWidth(): Int {
        return ScreenUtils.getScreenWidth()
    }

    private fun releaseViews() {
        // Detaches the adapters from the RecyclerViews. With mBinding null, a later
        // setSendPreparing call still sets the flag but skips every view update.
        mBinding?.voiceSendTargetRv?.adapter = null
        mBinding?.voiceSendDelayRv?.adapter = null
        mBinding = null
    }

    private fun bindClick() {
        mBinding?.apply {
            voiceSendTutorialTv.setOnClickListener {
                onTutorialClick()
            }

            voiceSendSubmitTv.setOnClickListener {
                if (mPreparingSendAudio) return@setOnClickListener
                onSendClick(mSelectedTarget, mSelectedDelaySeconds)
            }

            voiceSendCloseIv.setOnClickListener {
                // Closing goes through dismiss, so onCloseClick arrives by way of onDismiss rather
                // than being called here.
                dismiss()
            }
        }
    }
    private fun dispatchCloseCallbackIfNeeded() {
        if (mCloseCallbackDispatched) {
            return
        }
        mCloseCallbackDispatched = true
        onCloseClick()
    }

    private fun handleTargetClick(target: VoiceSendTarget) {
        if (mPreparingSendAudio) return
        // Tapping the target that is already selected changes nothing and rebinds nothing.
        if (mSelectedTarget == target) return
        val oldTarget = mSelectedTarget
        mSelectedTarget = target
        // The field is set before this call because onBindViewHolderPlus compares each row against
        // mSelectedTarget.
        mTargetAdapter.notifySelectedChanged(oldTarget, target)
        renderOtherTargetHint()
    }

    private fun renderOtherTargetHint() {
        val binding = mBinding ?: return
        val showHint = mSelectedTarget == VoiceSendTarget.OTHER
        // For OTHER the hint shows and the delay header's top margin shrinks to 6dp; for any other
        // target the hint is hidden and the margin is 20dp.
        binding.voiceSendOtherTargetHintTv.visibility = if (showHint) VISIBLE else GONE

        val dp20 = TARGET_TO_DELAY_HEADER_SPACING_DP.dp
        val dp6 = OTHER_TARGET_HINT_BOTTOM_SPACING_DP.dp
        binding.voiceSendDelayHeaderContainer.updateLayoutParams<ViewGroup.MarginLayoutParams> {
            topMargin = if (showHint) dp6 else dp20
        }
    }

    private fun handleDelayClick(seconds: Int) {
        if (mPreparingSendAudio) return
        if (mSelectedDelaySeconds == seconds) return
        val oldSeconds = mSelectedDelaySeconds
        mSelectedDelaySeconds = seconds
        // The owner hears about the new delay right away, before any send, and the same value is
        // also passed to onSendClick later.
        onDelaySelected(seconds)
        mDelayAdapter.notifySelectedChanged(oldSeconds, seconds)
    }

    private fun initTargetRecyclerView() {
        val binding = mBinding ?: return
        binding.voiceSendTargetRv.apply {
            layoutManager = GridLayoutManager(context, TARGET_COLUMN_COUNT)
            adapter = mTargetAdapter
            // No item animator, so the notifyItemChanged calls made on selection changes rebind
            // rows without a change animation.
            itemAnimator = null
            isNestedScrollingEnabled = false
            overScrollMode = OVER_SCROLL_NEVER
            addItemDecoration(
                GridItemSpacingDecoration(
                    SEND_ITEM_SPACING_DP.dp,
                    false
                )
            )
        }
        mTargetAdapter.setOnItemClickListener { _, _, position ->
            mTargetAdapter.getItem(position)?.let(::handleTargetClick)
        }
        // Every enum entry is submitted in declaration order, so the four targets fill exactly one
        // row of the four-column grid.
        mTargetAdapter.submitList(VoiceSendTarget.entries.toList())
    }

    private fun initDelayRecyclerView() {
        val binding = mBinding ?: return
        binding.voiceSendDelayRv.apply {
            layoutManager = GridLayoutManager(context, DELAY_COLUMN_COUNT)
            adapter = mDelayAdapter
            itemAnimator = null
            isNestedScrollingEnabled = false
            overScrollMode = OVER_SCROLL_NEVER
            addItemDecoration(
                GridItemSpacingDecoration(
                    SEND_ITEM_SPACING_DP.dp,
                    false
                )
            )
        }
        mDelayAdapter.setOnItemClickListener { _, _, position ->
            mDelayAdapter.getItem(position)?.let(::handleDelayClick)
        }
        // The five delay options fill one row of the five-column grid.
        mDelayAdapter.submitList(SEND_DELAY_SECONDS.toList())
    }

    // Falls back to the default delay when the value is not one of the offered options.
    private fun normalizeDelaySeconds(seconds: Int): Int {
        return if (seconds in SEND_DELAY_SECONDS) seconds else DEFAULT_DELAY_SECONDS
    }

    /**
     * Returns early when the state is unchanged. The flag is set before the binding check, so the
     * lock holds even after the views are released.
     */
    fun setSendPreparing(preparing: Boolean) {
        if (mPreparingSendAudio == preparing) return
        mPreparingSendAudio = preparing

        val binding = mBinding ?: return
        // The disabled button shows preparing text, and the loading view appears next to it.
        binding.voiceSendSubmitTv.isEnabled = !preparing
        binding.voiceSendSubmitTv.text = if (preparing) {
            SEND_PREPARING_TEXT
        } else {
            SEND_SUBMIT_TEXT
        }
        binding.voiceSendSubmitLoadingView.visibility = if (preparing) VISIBLE else GONE
        
        // Options are dimmed to 0.6 alpha while preparing and restored to 1 afterwards. The
        // RecyclerViews are only dimmed, and their clicks are blocked by the flag in the click
        // handlers.
        val alpha = if (preparing) DISABLED_OPTION_ALPHA else ENABLED_OPTION_ALPHA
        binding.voiceSendTargetRv.alpha = alpha
        binding.voiceSendDelayRv.alpha = alpha
        binding.voiceSendTutorialTv.alpha = if (preparing) DISABLED_OPTION_ALPHA else ENABLED_OPTION_ALPHA
        // The tutorial link is both dimmed and disabled.
        binding.voiceSendTutorialTv.isEnabled = !preparing
    }

    /**
     * An inner class, so it can read the popup's mSelectedTarget while binding.
     */
    private inner class VoiceSendTargetAdapter :
        BaseBindingQuickAdapter<VoiceSendTarget, ItemVoiceSendTargetBinding>() {
        override fun onBindViewHolderPlus(
            holder: VBViewHolder<ItemVoiceSendTargetBinding>,
            position: Int,
            item: VoiceSendTarget?
        ) {
            item ?: return
            val target = item
            holder.binding.apply {
                // Only the row whose target equals mSelectedTarget gets its root marked as
                // selected.
                voiceSendTargetRoot.isSelected = target == mSelectedTarget
                voiceSendTargetTitleTv.text = target.title
                voiceSendTargetIconIv.setImageResource(target.iconRes)
            }
        }

        override fun createViewBinding(
            inflater: LayoutInflater,
            parent: ViewGroup
        ): ItemVoiceSendTargetBinding {
            return ItemVoiceSendTargetBinding.inflate(inflater, parent, false)
        }

        fun notifySelectedChanged(oldTarget: VoiceSendTarget, newTarget: VoiceSendTarget) {
            // Rebinds the old row and then the new one. Each position comes from a linear scan of
            // the items.
            notifyItemChangedSafely(findTargetPosition(oldTarget))
            notifyItemChangedSafely(findTargetPosition(newTarget))
        }

        private fun findTargetPosition(target: VoiceSendTarget): Int {
            for (index in 0 until itemCount) {
                if (getItem(index) == target) {
                    return index
                }
            }
            // A target that is not in the list gives -1, and notifyItemChangedSafely skips it.
            return POSITION_NOT_FOUND
        }

        private fun notifyItemChangedSafely(position: Int) {
            // Only positions inside the current item range are notified, so -1 or a stale index
            // does nothing.
            if (position in 0 until itemCount) {
                notifyItemChanged(position)
            }
        }
    }

    private inner class VoiceSendDelayAdapter :
        BaseBindingQuickAdapter<Int, ItemVoiceSendDelayBinding>() {
        override fun onBindViewHolderPlus(
            holder: VBViewHolder<ItemVoiceSendDelayBinding>,
            position: Int,
            item: Int?
        ) {
            item ?: return
            val seconds = item
            holder.binding.apply {
                // The root and the border view both carry the selected state.
                val selected = seconds == mSelectedDelaySeconds
                root.isSelected = selected
                voiceSendDelayBorderView.isSelected = selected
                // 0 shows NO_DELAY_TEXT. Any other value is formatted by the
                // voice_send_delay_seconds string resource, so 5 is passed in as its argument.
                voiceSendDelayItemTv.text = if (seconds == NO_DELAY_SECONDS) {
                    NO_DELAY_TEXT
                } else {
                    holder.itemView.context.getString(R.string.voice_send_delay_seconds, seconds)
                }
            }
        }

        override fun createViewBinding(
            inflater: LayoutInflater,
            parent: ViewGroup
        ): ItemVoiceSendDelayBinding {
            return ItemVoiceSendDelayBinding.inflate(inflater, parent, false)
        }

        fun notifySelectedChanged(oldSeconds: Int, newSeconds: Int) {
            notifyItemChangedSafely(findDelayPosition(oldSeconds))
            notifyItemChangedSafely(findDelayPosition(newSeconds))
        }

        private fun findDelayPosition(seconds: Int): Int {
            for (index in 0 until itemCount) {
                if (getItem(index) == seconds) {
                    return index
                }
            }
            return POSITION_NOT_FOUND
        }

        private fun notifyItemChangedSafely(position: Int) {
            if (position in 0 until itemCount) {
                notifyItemChanged(position)
            }
        }
    }

    private companion object {
        private const val TARGET_COLUMN_COUNT = 4
        private const val DELAY_COLUMN_COUNT = 5
        private const val POSITION_NOT_FOUND = -1
        /**
         * The order here is the order of the delay grid. normalizeDelaySeconds accepts only these
         * values, so DEFAULT_DELAY_SECONDS needs to stay in this list.
         */
        private val SEND_DELAY_SECONDS = listOf(0, 2, 3, 5, 10)
        private const val DEFAULT_DELAY_SECONDS = 3
        private const val NO_DELAY_SECONDS = 0
        private const val NO_DELAY_TEXT = "无"
        private const val ENABLED_OPTION_ALPHA = 1f
        private const val TARGET_TO_DELAY_HEADER_SPACING_DP = 20
        private const val OTHER_TARGET_HINT_BOTTOM_SPACING_DP = 6
        private const val SEND_ITEM_SPACING_DP = 15
        private const val SEND_PREPARING_TEXT = "准备中..."
        private const val SEND_SUBMIT_TEXT = "去发送"
        private const val DISABLED_OPTION_ALPHA = 0.6f
    }
}
