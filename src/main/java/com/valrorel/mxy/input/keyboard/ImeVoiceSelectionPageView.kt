/*
 * Shows a voice-picking page inside an input method: a horizontal row of category tabs above a
 * four-column grid of voice cards, plus a status label and close and save buttons. Callers pass a
 * complete State to render. It removes duplicate voices, marks the selected tab, shows that
 * category's cards, then sets the status text and the enabled state and alpha of each control.
 * Click handlers read the interactionEnabled and saveEnabled flags stored by the last render
 * before calling the Listener. Card width is recalculated when the grid's width changes, and card
 * animations are switched on or off as attachment and visibility change.
 */
package com.valrorel.mxy.input.keyboard

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.valrorel.mxy.R
import com.valrorel.mxy.databinding.ViewImeVoiceSelectionPageBinding
import com.valrorel.mxy.entity.VoiceBean
import com.valrorel.mxy.entity.VoiceCardBean
import com.valrorel.mxy.input.adapter.VoiceSelectionCardAdapter
import com.valrorel.mxy.input.adapter.VoiceTabAdapter
import com.valrorel.mxy.input.voice.VoiceMemberState
import com.valrorel.mxy.widget.decoration.GridItemSpacingDecoration

/**
 * IME 语音选择页视图：负责分类 Tab 渲染、音色卡片网格展示、空态与加载提示、关闭与保存按钮交互。
 */
class ImeVoiceSelectionPageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr, defStyleRes) {

    /**
     * A full snapshot for one render call. A refreshing value of true disables interaction even
     * when interactionEnabled is true. A pendingVoiceId that is null or not positive counts as no
     * selection.
     */
    data class State(
        val categories: List<VoiceBean>,
        val selectedCategoryName: String?,
        val pendingVoiceId: Int?,
        val previewVoiceId: Int?,
        val previewPlaying: Boolean,
        val memberState: VoiceMemberState,
        val refreshing: Boolean,
        val errorMessage: String?,
        val interactionEnabled: Boolean,
    )

    /**
     * Category and voice clicks are dropped while interaction is disabled. Close is always
     * forwarded, and a save tap goes to onSaveClick or onSaveUnavailableClick depending on
     * saveEnabled.
     */
    interface Listener {
        fun onCloseClick()
        fun onSaveClick()
        fun onSaveUnavailableClick()
        fun onCategoryClick(category: VoiceBean)
        fun onVoiceClick(category: VoiceBean, voice: VoiceCardBean)
    }

    private val tabAdapter = VoiceTabAdapter()
    private val cardAdapter = VoiceSelectionCardAdapter()
    /**
     * Used both as the grid decoration's spacing and in the card width calculation, so cards fill
     * exactly the grid's content width.
     */
    private val cardSpacingPx = resources.getDimensionPixelSize(R.dimen.dp_15)

    private lateinit var mBinding: ViewImeVoiceSelectionPageBinding

    /**
     * Guards the visibility and detach callbacks so they do nothing until init has inflated the
     * binding.
     */
    private var bindingInitialized = false

    /**
     * Copied from the last render and read by the click listeners, so it always matches what the
     * screen currently shows.
     */
    private var interactionEnabled = false
    private var saveEnabled = false

    /**
     * The category whose cards are on screen; voice clicks report it as their category.
     */
    private var displayedCategory: VoiceBean? = null

    private var listener: Listener? = null

    init {
        mBinding = ViewImeVoiceSelectionPageBinding.inflate(LayoutInflater.from(context), this)
        bindingInitialized = true
        initAdapterClickListeners()
        initRecyclerViews()
        initPageClickListeners()
        // Starts with an empty state: no cards, not refreshing and no error, so the label shows
        // the empty message, interaction is off and save is dimmed.
        render(
            State(
                categories = emptyList(),
                selectedCategoryName = null,
                pendingVoiceId = null,
                previewVoiceId = null,
                previewPlaying = false,
                memberState = VoiceMemberState.UNKNOWN,
                refreshing = false,
                errorMessage = null,
                interactionEnabled = false,
            )
        )
    }

    fun setListener(listener: Listener?) {
        this.listener = listener
    }

    fun render(state: State) {
        // For example, interactionEnabled true with refreshing true stores false, which blocks tab
        // and card clicks until refreshing ends.
        interactionEnabled = state.interactionEnabled && !state.refreshing
        val tabCategories = createDisplayCategories(state)
        val displayedCategory = renderCategories(tabCategories)
        this.displayedCategory = displayedCategory
        val displayedCards = displayedCategory?.children.orEmpty()
        // Skips resubmitting when the deduplicated cards equal the current items.
        if (cardAdapter.items != displayedCards) {
            cardAdapter.submitList(displayedCards)
        }
        // Runs on every render, even when the list is unchanged, so pending, preview and member
        // highlights follow the state.
        cardAdapter.renderState(
            state.pendingVoiceId,
            state.previewVoiceId,
            state.previewPlaying,
            state.memberState,
            interactionEnabled,
            canRunCardAnimations(),
        )
        renderListState(state, displayedCards)
        renderInteractionState(state, tabCategories)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        updateCardAnimationVisibility()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Ignores zero widths and unchanged widths. The post waits for layout so the grid reports
        // its own width, and falls back to the page width if that is still zero.
        if (w <= 0 || w == oldw) return
        mBinding.imeVoiceSelectionPageRvCards.post {
            val rvWidth = mBinding.imeVoiceSelectionPageRvCards.width
            updateCardSizeForContainerWidth(if (rvWidth > 0) rvWidth else w)
        }
    }

    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        if (bindingInitialized) {
            updateCardAnimationVisibility()
        }
    }

    override fun onWindowVisibilityChanged(visibility: Int) {
        super.onWindowVisibilityChanged(visibility)
        if (bindingInitialized) {
            updateCardAnimationVisibility()
        }
    }

    override fun onDetachedFromWindow() {
        // Turns card animations off before the view leaves the window.
        if (bindingInitialized) {
            cardAdapter.setAnimationHostVisible(false)
        }
        super.onDetachedFromWindow()
    }

    private fun initAdapterClickListeners() {
        tabAdapter.setOnItemClickListener { adapter, _, position ->
            if (!interactionEnabled) return@setOnItemClickListener
            adapter.getItem(position)?.let { listener?.onCategoryClick(it) }
        }
        cardAdapter.setOnItemClickListener { adapter, _, position ->
            if (!interactionEnabled) return@setOnItemClickListener
            // Null when no tab matched the selected name, so card taps are ignored.
            val category = displayedCategory ?: return@setOnItemClickListener
            adapter.getItem(position)?.let { listener?.onVoiceClick(category, it) }
        }
    }

    private fun initRecyclerViews() {
        mBinding.imeVoiceSelectionPageRvCategories.layoutManager =
            LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        mBinding.imeVoiceSelectionPageRvCategories.adapter = tabAdapter
        mBinding.imeVoiceSelectionPageRvCards.layoutManager = GridLayoutManager(context, CARD_COLUMN_COUNT)
        mBinding.imeVoiceSelectionPageRvCards.addItemDecoration(
            GridItemSpacingDecoration(
                cardSpacingPx,
                cardSpacingPx,
                false,
            )
        )
        // Removes the default item animations, so list updates are not animated.
        mBinding.imeVoiceSelectionPageRvCards.itemAnimator = null
        mBinding.imeVoiceSelectionPageRvCards.adapter = cardAdapter
        // Sizes cards from the screen width until onSizeChanged reports the real width.
        updateCardSizeForContainerWidth(resources.displayMetrics.widthPixels)
    }

    /**
     * Example: container 1080, total padding 40, spacing 45 gives content 1040, total spacing 135,
     * and a card width of (1040 - 135) / 4 = 226; the remainder is dropped by integer division.
     */
    private fun updateCardSizeForContainerWidth(containerWidthPx: Int) {
        val rv = mBinding.imeVoiceSelectionPageRvCards
        val contentWidth = containerWidthPx - (rv.paddingLeft + rv.paddingRight)
        val totalSpacing = cardSpacingPx * (CARD_COLUMN_COUNT - 1)
        val cardWidth = (contentWidth - totalSpacing) / CARD_COLUMN_COUNT
        cardAdapter.updateCardSize(cardWidth)
    }

    private fun initPageClickListeners() {
        mBinding.imeVoiceSelectionPageIvClose.setOnClickListener {
            listener?.onCloseClick()
        }
        mBinding.imeVoiceSelectionPageTvSave.setOnClickListener {
            // The save button stays clickable, so a tap while saving is unavailable still reaches
            // the listener through onSaveUnavailableClick.
            if (saveEnabled) {
                listener?.onSaveClick()
            } else {
                listener?.onSaveUnavailableClick()
            }
        }
    }

    private fun createDisplayCategories(state: State): List<VoiceBean> {
        // The value is -1 when no category name matches, and then no tab is selected and no cards
        // are shown.
        val targetCategoryIndex = state.categories.indexOfFirst { category ->
            category.categoryName == state.selectedCategoryName
        }
        // This set is shared across all categories, so each voice id keeps only its first
        // occurrence in category order. Example: if A has ids 1 and 2 and B has 2 and 3, B shows
        // only 3.
        val allowedVoiceIds = LinkedHashSet<Int>()
        return state.categories.mapIndexed { index, category ->
            val uniqueChildren = category.children.orEmpty().filter { voice ->
                allowedVoiceIds.add(voice.id)
            }
            // Returns copies with a new children list, so the objects in state.categories are not
            // changed.
            category.copy(
                children = ArrayList(uniqueChildren),
                isSelected = index == targetCategoryIndex,
            )
        }
    }

    private fun renderCategories(categories: List<VoiceBean>): VoiceBean? {
        if (tabAdapter.items != categories) {
            tabAdapter.submitList(categories)
        }
        return categories.firstOrNull { it.isSelected }
    }

    private fun renderListState(state: State, cards: List<VoiceCardBean>) {
        // Checked in priority order. Any cards hide the label; otherwise refreshing shows the
        // loading text, then a non-blank error, then the empty message.
        val emptyMessage = when {
            cards.isNotEmpty() -> null
            state.refreshing -> LOADING_MESSAGE
            !state.errorMessage.isNullOrBlank() -> state.errorMessage
            else -> EMPTY_MESSAGE
        }
        mBinding.imeVoiceSelectionPageTvState.text = emptyMessage.orEmpty()
        mBinding.imeVoiceSelectionPageTvState.isVisible = emptyMessage != null
    }

    private fun renderInteractionState(
        state: State,
        categories: List<VoiceBean>,
    ) {
        // True only if interaction is allowed and the pending id still exists after deduplication.
        saveEnabled = interactionEnabled && hasValidPendingVoice(state, categories)
        mBinding.imeVoiceSelectionPageRvCategories.isEnabled = interactionEnabled
        mBinding.imeVoiceSelectionPageRvCategories.alpha = if (interactionEnabled) ENABLED_ALPHA else DISABLED_ALPHA
        mBinding.imeVoiceSelectionPageRvCards.isEnabled = interactionEnabled
        // Close and save stay enabled while interaction is off, so their taps always reach the
        // listener; only alpha shows whether save is available.
        mBinding.imeVoiceSelectionPageTvSave.isEnabled = true
        mBinding.imeVoiceSelectionPageTvSave.isClickable = true
        mBinding.imeVoiceSelectionPageTvSave.alpha = if (saveEnabled) ENABLED_ALPHA else DISABLED_ALPHA
        mBinding.imeVoiceSelectionPageIvClose.isEnabled = true
        mBinding.imeVoiceSelectionPageIvClose.alpha = ENABLED_ALPHA
    }

    /**
     * 保存入口只允许展示中仍存在的声色提交，空 ID 或非正 ID 视为未选择。
     */
    private fun hasValidPendingVoice(
        state: State,
        categories: List<VoiceBean>,
    ): Boolean {
        val pendingVoiceId = state.pendingVoiceId?.takeIf { it > 0 } ?: return false
        // Searches every category, not only the selected tab, so a pending voice in another
        // category still allows saving.
        return categories.any { category ->
            category.children.orEmpty().any { voice -> voice.id == pendingVoiceId }
        }
    }

    /**
     * 仅在视图真正可见时才启用卡片动画。
     */
    private fun updateCardAnimationVisibility() {
        if (!bindingInitialized) return
        cardAdapter.setAnimationHostVisible(canRunCardAnimations())
    }

    private fun canRunCardAnimations(): Boolean {
        // All three must hold: attached, the view and its ancestors visible, and the window
        // visible.
        return isAttachedToWindow && isShown && windowVisibility == View.VISIBLE
    }

    private companion object {
        /**
         * Used for both the grid span and the card width calculation.
         */
        const val CARD_COLUMN_COUNT = 4
        const val EMPTY_MESSAGE = "暂无音色"
        const val LOADING_MESSAGE = "音色加载中..."
        const val ENABLED_ALPHA = 1f
        /**
         * Dims the tab row when interaction is off and the save button when saving is unavailable.
         */
        const val DISABLED_ALPHA = 0.55f
    }
}
