/*
 * Renders a header for an input-method voice panel from a State snapshot: tab icons, delay label,
 * saved-voice name and avatar, and a text action button whose taps, like the other buttons', go to
 * a Listener. It also hosts a text field that the input method edits in code. commitText and
 * setComposingText replace either a tracked composing span or the current selection, and the text
 * is capped at MAX_TEXT_LENGTH characters. Edits the view makes itself run inside
 * performInternalTextEdit, so the TextWatcher can tell them apart from outside edits, which drop
 * composing tracking. Generation counters cancel posted focus and selection-restore work that a
 * newer render or edit has made stale.
 */
package com.valrorel.mxy.input.keyboard

import android.content.Context
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import coil.Coil
import coil.request.ImageRequest
import com.drasalio.android.base.utils.toast
import com.valrorel.mxy.R
import com.valrorel.mxy.databinding.ViewImeVoiceHeaderBinding
import com.valrorel.mxy.input.voice.ImeVoiceTab
import com.valrorel.mxy.input.voice.SavedVoiceSnapshot

class ImeVoiceHeaderView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr, defStyleRes) {

    /**
     * Click callbacks fire only while the tapped view reports isEnabled. onTextChanged fires after
     * every text change, including the view's own edits.
     */
    interface Listener {
        fun onTabClick(tab: ImeVoiceTab)

        fun onDelayClick()

        fun onTutorialClick()

        fun onCloseClick()

        fun onChangeVoiceClick()

        fun onTextInputTouch()

        fun onTextChanged(text: String)

        fun onGenerateTextClick(text: String)

        fun onSendTextResultClick()
    }

    /**
     * Replaced as a whole on each render call. Its fields set the text on the action button and
     * the alpha of each control.
     */
    data class State(
        val tab: ImeVoiceTab,
        val delaySeconds: Int,
        val savedVoice: SavedVoiceSnapshot?,
        val refreshing: Boolean,
        val operationBlocked: Boolean,
        val tabSwitchEnabled: Boolean,
        val changeVoiceEnabled: Boolean,
        val textAction: TextAction
    )

    enum class TextAction {
        GENERATE,
        SEND
    }

    /**
     * Passing this as the parent attaches the inflated layout directly under this
     * ConstraintLayout.
     */
    private val mBinding = ViewImeVoiceHeaderBinding.inflate(LayoutInflater.from(context), this)

    private var listener: Listener? = null

    /**
     * The initial snapshot is rendered from init, so the views start consistent before any caller
     * renders.
     */
    private var renderedState = State(
        tab = ImeVoiceTab.VOICE,
        delaySeconds = 3,
        savedVoice = null,
        refreshing = false,
        operationBlocked = false,
        tabSwitchEnabled = true,
        changeVoiceEnabled = true,
        textAction = TextAction.GENERATE
    )
    /**
     * A start of NO_COMPOSING_START with a length of 0 means no composing span. Otherwise start
     * until start+length is the text last inserted by setComposingText.
     */
    private var composingStart = NO_COMPOSING_START
    private var composingLength = 0
    /**
     * Incremented on every tab render; a posted focus request runs only if no later render
     * happened in between.
     */
    private var textInputFocusGeneration = 0L
    /**
     * Bumped by invalidatePendingRejectedSelectionRestore; a posted restore that captured an older
     * value does nothing.
     */
    private var rejectedSelectionGeneration = 0L
    /**
     * A depth counter rather than a flag, so nested internal edits keep the mark until the
     * outermost one returns.
     */
    private var internalTextEditDepth = 0
    /**
     * Set in beforeTextChanged only for outside edits, and compared in afterTextChanged to see
     * whether the text really changed.
     */
    private var externalTextBeforeChange: String? = null
    private var pendingRejectedSelectionRestore: Runnable? = null

    /**
     * initInput runs before render, so the filter and watcher are already installed when render
     * reads the text length.
     */
    init {
        initInput()
        initClickListeners()
        render(renderedState)
    }

    fun setListener(listener: Listener?) {
        this.listener = listener
    }

    fun render(state: State) {
        renderedState = state
        renderTab(state.tab)
        // A zero delay gets its own label; any other value shows the seconds count, for example 3
        // gives a label ending in 3S.
        mBinding.imeVoiceHeaderTvDelay.text = if (state.delaySeconds == 0) {
            "发送延迟无"
        } else {
            "发送延迟${state.delaySeconds}S"
        }
        renderSavedVoice(state.savedVoice)
        updateInteractionState()
    }

    /**
     * Replaces the composing span or the selection and ends composing. The trailing space is added
     * only when the result stays below the limit.
     */
    fun commitText(content: CharSequence?, appendTrailingSpaceIfFits: Boolean = false) {
        replaceComposingOrSelection(
            content = content?.toString().orEmpty(),
            committed = true,
            appendTrailingSpaceIfFits = appendTrailingSpaceIfFits
        )
    }

    /**
     * The inserted text becomes the new composing span. Empty content removes the span and ends
     * tracking.
     */
    fun setComposingText(content: CharSequence?) {
        replaceComposingOrSelection(content?.toString().orEmpty(), committed = false)
    }

    /**
     * Deletes the tracked composing text and puts the cursor where it began. A stale or absent
     * span only resets tracking.
     */
    fun clearComposingText() {
        invalidatePendingRejectedSelectionRestore()
        val editable = mBinding.imeVoiceHeaderEtInput.text
        val range = getValidComposingRange(editable.length)
        if (range == null) {
            endComposingTracking()
            return
        }

        performInternalTextEdit {
            endComposingTracking()
            editable.delete(range.start, range.end)
            mBinding.imeVoiceHeaderEtInput.setSelection(range.start)
        }
    }

    fun finishComposingText() {
        invalidatePendingRejectedSelectionRestore()
        endComposingTracking()
    }

    fun clearText() {
        invalidatePendingRejectedSelectionRestore()
        endComposingTracking()
        performInternalTextEdit {
            mBinding.imeVoiceHeaderEtInput.text.clear()
        }
    }

    /**
     * Works like backspace: deletes the selection, or else the single char before the cursor. For
     * example, a cursor at 5 deletes 4 until 5, and a cursor at 0 does nothing.
     */
    fun deleteText() {
        invalidatePendingRejectedSelectionRestore()
        endComposingTracking()
        val input = mBinding.imeVoiceHeaderEtInput
        val editable = input.text
        val selectionStart = input.selectionStart
        val selectionEnd = input.selectionEnd
        // A negative selection index, as when the field has no selection, aborts the delete.
        if (selectionStart !in 0..editable.length || selectionEnd !in 0..editable.length) return

        val start: Int
        val end: Int
        if (selectionStart != selectionEnd) {
            start = minOf(selectionStart, selectionEnd)
            end = maxOf(selectionStart, selectionEnd)
        } else {
            if (selectionStart == 0) return
            start = selectionStart - 1
            end = selectionStart
        }

        performInternalTextEdit {
            editable.delete(start, end)
        }
    }

    fun getText(): String = mBinding.imeVoiceHeaderEtInput.text.toString()

    fun getTextLength(): Int = mBinding.imeVoiceHeaderEtInput.text.length

    private fun initInput() {
        with(mBinding.imeVoiceHeaderEtInput) {
            isFocusable = true
            isFocusableInTouchMode = true
            // The soft keyboard stays hidden because the input method supplies the text itself.
            setShowSoftInputOnFocus(false)
            filters = arrayOf(
                InputFilter { _, start, end, dest, dstart, dend ->
                    val addedLength = end - start
                    // textLength is the length left after the replaced span is removed. For
                    // example, with dest length 48 and 2 chars replaced, 4 inserted chars give
                    // 46+4=50 and pass, while 5 give 51 and are rejected.
                    val textLength = dest.length - (dend - dstart)
                    // Deletions have addedLength 0 and always pass.
                    if (addedLength <= 0 || textLength + addedLength <= MAX_TEXT_LENGTH) {
                        null
                    } else {
                        rejectInputAndKeepSelection(
                            originalText = dest.toString(),
                            replacedStart = dstart,
                            replacedEnd = dend,
                            insertedLength = addedLength
                        )
                        // Keep the replaced part of the destination unchanged.
                        dest.subSequence(dstart, dend)
                    }
                }
            )
            // On touch-down, any pending restore is cancelled and composing ends, since the cursor
            // is about to move. Returning false lets the EditText still handle the touch.
            setOnTouchListener { _, event ->
                if (event.actionMasked == MotionEvent.ACTION_DOWN) {
                    invalidatePendingRejectedSelectionRestore()
                    endComposingTracking()
                    listener?.onTextInputTouch()
                }
                false
            }
            addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                    // null marks an internal edit, so afterTextChanged skips its external-change
                    // handling.
                    externalTextBeforeChange = if (isInternalTextEdit()) {
                        null
                    } else {
                        s?.toString().orEmpty()
                    }
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

                override fun afterTextChanged(s: Editable?) {
                    val current = s?.toString().orEmpty()
                    val previous = externalTextBeforeChange
                    externalTextBeforeChange = null
                    // An outside edit that changed the text may shift offsets, so the composing
                    // span is dropped.
                    if (!isInternalTextEdit() && previous != null && previous != current) {
                        invalidatePendingRejectedSelectionRestore()
                        endComposingTracking()
                    }
                    // The button and the listener are updated after every change, whether internal
                    // or external.
                    updateTextActionButton()
                    listener?.onTextChanged(current)
                }
            })
        }
    }

    private fun initClickListeners() {
        mBinding.imeVoiceHeaderIvVoiceTab.setOnClickListener { view ->
            if (view.isEnabled) {
                listener?.onTabClick(ImeVoiceTab.VOICE)
            }
        }
        mBinding.imeVoiceHeaderIvTextTab.setOnClickListener { view ->
            if (view.isEnabled) {
                listener?.onTabClick(ImeVoiceTab.TEXT)
            }
        }
        mBinding.imeVoiceHeaderTvDelay.setOnClickListener { view ->
            if (view.isEnabled) {
                listener?.onDelayClick()
            }
        }
        mBinding.imeVoiceHeaderTvTutorial.setOnClickListener { view ->
            if (view.isEnabled) {
                listener?.onTutorialClick()
            }
        }
        mBinding.imeVoiceHeaderIvClose.setOnClickListener { view ->
            if (view.isEnabled) {
                listener?.onCloseClick()
            }
        }
        mBinding.imeVoiceHeaderTvChangeVoice.setOnClickListener { view ->
            if (view.isEnabled) {
                listener?.onChangeVoiceClick()
            }
        }
        mBinding.imeVoiceHeaderTvTextAction.setOnClickListener { view ->
            if (!view.isEnabled) return@setOnClickListener
            // The action is read from the last rendered state at tap time, not from the button
            // label.
            when (renderedState.textAction) {
                TextAction.GENERATE -> listener?.onGenerateTextClick(getText())
                TextAction.SEND -> listener?.onSendTextResultClick()
            }
        }
    }

    private fun renderTab(tab: ImeVoiceTab) {
        // Both tab icons and the visibility of the input row follow from this one flag.
        val voiceSelected = tab == ImeVoiceTab.VOICE
        mBinding.imeVoiceHeaderIvVoiceTab.setImageResource(
            if (voiceSelected) R.drawable.ic_voice_voice_select else R.drawable.ic_voice_voice_unselect
        )
        mBinding.imeVoiceHeaderIvTextTab.setImageResource(
            if (voiceSelected) R.drawable.ic_text_voice_unselect else R.drawable.ic_text_voice_select
        )
        mBinding.imeVoiceHeaderClInput.visibility = if (voiceSelected) View.GONE else View.VISIBLE
        syncTextInputFocus(textTabSelected = !voiceSelected)
    }

    /**
     * Always bumps the generation, even when leaving the text tab, so a focus request posted
     * earlier becomes a no-op.
     */
    private fun syncTextInputFocus(textTabSelected: Boolean) {
        textInputFocusGeneration += 1L
        val generation = textInputFocusGeneration
        val input = mBinding.imeVoiceHeaderEtInput
        input.isCursorVisible = textTabSelected
        // No post is needed on the voice tab or when the field already has focus.
        if (!textTabSelected || input.hasFocus()) return

        // Posted so the request runs after the visibility change. Tab, visibility and isShown are
        // checked again at that point.
        input.post {
            if (
                generation == textInputFocusGeneration &&
                    renderedState.tab == ImeVoiceTab.TEXT &&
                    mBinding.imeVoiceHeaderClInput.visibility == View.VISIBLE &&
                    isShown
            ) {
                input.requestFocus()
                input.isCursorVisible = true
            }
        }
    }

    /**
     * A null snapshot clears the name. A null thumbUrl makes Coil show the fallback drawable, and
     * failures show the same placeholder.
     */
    private fun renderSavedVoice(savedVoice: SavedVoiceSnapshot?) {
        mBinding.imeVoiceHeaderTvSavedVoiceName.text = savedVoice?.name.orEmpty()
        val avatar = mBinding.imeVoiceHeaderIvSavedVoiceAvatar
        val request = ImageRequest.Builder(avatar.context)
            .data(savedVoice?.thumbUrl)
            .target(avatar)
            .placeholder(R.drawable.ic_placeholder_logo)
            .error(R.drawable.ic_placeholder_logo)
            .fallback(R.drawable.ic_placeholder_logo)
            .build()
        Coil.imageLoader(avatar.context).enqueue(request)
    }

    /**
     * The tabs follow tabSwitchEnabled, delay and tutorial follow operationBlocked, and close is
     * always drawn at full alpha.
     */
    private fun updateInteractionState() {
        val operationEnabled = !renderedState.operationBlocked
        renderActionAvailability(mBinding.imeVoiceHeaderIvVoiceTab, renderedState.tabSwitchEnabled)
        renderActionAvailability(mBinding.imeVoiceHeaderIvTextTab, renderedState.tabSwitchEnabled)
        renderActionAvailability(mBinding.imeVoiceHeaderTvDelay, operationEnabled)
        renderActionAvailability(mBinding.imeVoiceHeaderTvTutorial, operationEnabled)
        renderActionAvailability(mBinding.imeVoiceHeaderIvClose, true)
        renderActionAvailability(mBinding.imeVoiceHeaderTvChangeVoice, renderedState.changeVoiceEnabled)
        updateTextActionButton()
    }

    private fun updateTextActionButton() {
        // The button is hidden while the field is empty. GENERATE also needs a saved voice, while
        // SEND does not. Both need the panel not refreshing and not blocked.
        val hasText = getTextLength() > 0
        mBinding.imeVoiceHeaderTvTextAction.text = when (renderedState.textAction) {
            TextAction.GENERATE -> "生成音色"
            TextAction.SEND -> "发送"
        }
        mBinding.imeVoiceHeaderTvTextAction.visibility = if (hasText) View.VISIBLE else View.GONE
        val actionAvailable = renderedState.textAction == TextAction.SEND ||
            renderedState.savedVoice != null
        val actionEnabled = hasText && actionAvailable &&
            !renderedState.refreshing && !renderedState.operationBlocked
        renderActionAvailability(mBinding.imeVoiceHeaderTvTextAction, actionEnabled)
    }

    /**
     * Availability shows only as alpha, 1 or 0.55; the view is left enabled and clickable either
     * way.
     */
    private fun renderActionAvailability(view: View, available: Boolean) {
        view.isEnabled = true
        view.isClickable = true
        view.alpha = if (available) ENABLED_ALPHA else BLOCKED_ALPHA
    }

    private fun replaceComposingOrSelection(
        content: String,
        committed: Boolean,
        appendTrailingSpaceIfFits: Boolean = false
    ) {
        invalidatePendingRejectedSelectionRestore()
        val editable = mBinding.imeVoiceHeaderEtInput.text
        var range = getValidComposingRange(editable.length)
        // A tracked span that no longer fits the text is dropped, then the selection is used
        // instead.
        if (range == null && hasComposingTracking()) {
            endComposingTracking()
            range = getValidSelectionRange(editable.length)
        } else if (range == null) {
            range = getValidSelectionRange(editable.length)
        }
        // Without a valid composing span or selection, nothing is inserted.
        val replaceRange = range ?: return
        // For example, a 45-char text with a 3-char span replaced by 8 chars gives 50 and is
        // allowed; 9 chars give 51 and only show the toast.
        val updatedLength = editable.length - replaceRange.length + content.length
        if (updatedLength > MAX_TEXT_LENGTH) {
            toast(TEXT_LIMIT_MESSAGE)
            return
        }
        // The space is added only while the result is strictly below 50; at exactly 50 the content
        // goes in as is.
        val insertedText = if (appendTrailingSpaceIfFits && updatedLength < MAX_TEXT_LENGTH) {
            "$content "
        } else {
            content
        }

        performInternalTextEdit {
            // Committed or empty text ends composing. Otherwise the new span covers the inserted
            // text, including any added space.
            if (committed || content.isEmpty()) {
                endComposingTracking()
            } else {
                composingStart = replaceRange.start
                composingLength = insertedText.length
            }
            editable.replace(replaceRange.start, replaceRange.end, insertedText)
            // The cursor lands right after the inserted text.
            mBinding.imeVoiceHeaderEtInput.setSelection(replaceRange.start + insertedText.length)
        }
    }

    /**
     * The span must start inside the text and fit within it. For example, a start of 4 and a
     * length of 3 in a 6-char text gives 3 > 2, so the result is null.
     */
    private fun getValidComposingRange(textLength: Int): EditRange? {
        val start = composingStart
        if (start == NO_COMPOSING_START || composingLength <= 0) return null
        if (start !in 0..textLength) return null
        if (composingLength > textLength - start) return null
        return EditRange(start, start + composingLength)
    }

    private fun getValidSelectionRange(textLength: Int): EditRange? {
        val selectionStart = mBinding.imeVoiceHeaderEtInput.selectionStart
        val selectionEnd = mBinding.imeVoiceHeaderEtInput.selectionEnd
        if (selectionStart !in 0..textLength || selectionEnd !in 0..textLength) return null
        // A reversed selection is normalized, so start <= end.
        return EditRange(minOf(selectionStart, selectionEnd), maxOf(selectionStart, selectionEnd))
    }

    /**
     * Either field away from its default counts as tracking, so a half-reset state is still
     * cleared.
     */
    private fun hasComposingTracking(): Boolean =
        composingStart != NO_COMPOSING_START || composingLength != 0

    private fun endComposingTracking() {
        composingStart = NO_COMPOSING_START
        composingLength = 0
    }

    private fun isInternalTextEdit(): Boolean = internalTextEditDepth > 0

    /**
     * The finally block keeps the depth balanced even if the block throws.
     */
    private fun performInternalTextEdit(block: () -> Unit) {
        internalTextEditDepth += 1
        try {
            block()
        } finally {
            internalTextEditDepth -= 1
        }
    }

    private fun rejectInputAndKeepSelection(
        originalText: String,
        replacedStart: Int,
        replacedEnd: Int,
        insertedLength: Int
    ) {
        // Any earlier pending restore is cancelled first, so only the latest rejection can
        // restore.
        invalidatePendingRejectedSelectionRestore()
        val input = mBinding.imeVoiceHeaderEtInput
        val previousStart = input.selectionStart
        val previousEnd = input.selectionEnd
        toast(TEXT_LIMIT_MESSAGE)
        // The filter runs before the editor applies the rejected replacement, so the previous
        // selection is restored afterwards if the text is unchanged and the selection still
        // matches the previous one or a collapsed position the rejected replacement may leave.
        if (
            replacedStart == replacedEnd ||
                previousStart !in 0..originalText.length ||
                previousEnd !in 0..originalText.length
        ) {
            // A pure insertion (empty replaced span) or an out-of-range selection schedules no
            // restore.
            return
        }
        val generation = rejectedSelectionGeneration
        // For example, replacing 2 until 5 with 10 chars in a 48-char text gives 12, so the
        // expected collapsed positions are {2, 5, 12}.
        val rejectedSelectionStart = (replacedStart + insertedLength).coerceIn(0, originalText.length)
        val expectedRejectedSelections = setOf(replacedStart, replacedEnd, rejectedSelectionStart)
        val previousSelectionMin = minOf(previousStart, previousEnd)
        val previousSelectionMax = maxOf(previousStart, previousEnd)
        // Restores only while its generation is current and the text still equals the original.
        // The selection must also match the previous one, its reversed form, or a caret at an
        // expected position; otherwise the selection is left alone.
        val restorePreviousSelection = Runnable {
            if (generation != rejectedSelectionGeneration) return@Runnable
            pendingRejectedSelectionRestore = null
            if (input.text.toString() != originalText) return@Runnable
            val currentStart = input.selectionStart
            val currentEnd = input.selectionEnd
            val sameRejectedSelection = currentStart == previousStart && currentEnd == previousEnd
            val equivalentReversedSelection =
                currentStart == previousSelectionMin && currentEnd == previousSelectionMax
            val adjustedRejectedSelection = currentStart == currentEnd &&
                expectedRejectedSelections.contains(currentStart)
            if (
                sameRejectedSelection ||
                    equivalentReversedSelection ||
                    adjustedRejectedSelection
            ) {
                input.setSelection(previousStart, previousEnd)
            }
        }
        pendingRejectedSelectionRestore = restorePreviousSelection
        // post returns false when the view cannot queue work, so nothing is left marked as
        // pending.
        if (!input.post(restorePreviousSelection)) {
            pendingRejectedSelectionRestore = null
        }
    }

    /**
     * Called before every edit path. It bumps the generation and removes the queued runnable, so a
     * restore cannot run after a newer change.
     */
    private fun invalidatePendingRejectedSelectionRestore() {
        rejectedSelectionGeneration += 1L
        pendingRejectedSelectionRestore?.let(mBinding.imeVoiceHeaderEtInput::removeCallbacks)
        pendingRejectedSelectionRestore = null
    }

    /**
     * Half-open range: start is inclusive and end exclusive, so length is end - start.
     */
    private data class EditRange(val start: Int, val end: Int) {
        val length: Int
            get() = end - start
    }

    companion object {
        /**
         * Compared against String and Editable lengths, so the limit counts UTF-16 chars.
         */
        private const val MAX_TEXT_LENGTH = 50
        private const val TEXT_LIMIT_MESSAGE = "输入字数不超过50字"
        private const val ENABLED_ALPHA = 1f
        private const val BLOCKED_ALPHA = 0.55f
        private const val NO_COMPOSING_START = -1
    }
}
