/*
 * Shows a full-size overlay above the keyboard that presents exactly one of four panels (a delay
 * picker, a generating spinner, a generated voice result with playback, or a send guide with
 * countdown), or hides itself, all driven by render(State). Callers push immutable State values.
 * render hides every panel, shows the one that matches, and records the state in renderedState,
 * which the click handlers read so that Listener callbacks carry the current operationToken.
 * Lottie animations are reset when the state changes, then started or paused by updateAnimations,
 * which the lifecycle and visibility callbacks also call again. The send guide panel rescales
 * itself from the available height and caches its inputs, so repeated calls with unchanged size,
 * density and font scale return early.
 */
package com.valrorel.mxy.input.keyboard

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.annotation.DimenRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.recyclerview.widget.GridLayoutManager
import coil.load
import com.blankj.utilcode.util.SizeUtils
import com.valrorel.mxy.R
import com.valrorel.mxy.databinding.ViewImeVoiceOverlayBinding
import com.valrorel.mxy.databinding.ViewImeVoiceOverlayDelaySettingsBinding
import com.valrorel.mxy.databinding.ViewImeVoiceOverlayGeneratingBinding
import com.valrorel.mxy.databinding.ViewImeVoiceOverlaySendGuideBinding
import com.valrorel.mxy.databinding.ViewImeVoiceOverlayTextResultBinding
import com.valrorel.mxy.entity.DelayOptionBean
import com.valrorel.mxy.input.adapter.DelayOptionAdapter
import com.valrorel.mxy.input.voice.ImeVoiceTab
import com.valrorel.mxy.input.voice.SavedVoiceSnapshot
import com.valrorel.mxy.widget.decoration.GridItemSpacingDecoration
import java.util.Locale
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt

class ImeVoiceOverlayView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr, defStyleRes) {

    /**
     * A TextResult or Generating carries an operationToken so that a new state can be compared
     * with the rendered one, and so each listener callback reports which operation was on screen
     * when the click happened.
     */
    sealed interface State {
        data object Hidden : State
        /**
         * The delay picker marks the option equal to selectedSeconds; a value not in
         * DELAY_SECONDS_OPTIONS leaves no option marked.
         */
        data class DelaySettings(val selectedSeconds: Int) : State
        /**
         * canCancel both hides the close icon (keeping its space) and stops its click from being
         * forwarded.
         */
        data class Generating(
            val mode: ImeVoiceTab,
            val operationToken: Long,
            val canCancel: Boolean,
        ) : State

        /**
         * A new TextResult with the same operationToken only refreshes the duration text and play
         * button, without reloading the cover or name.
         */
        data class TextResult(
            val operationToken: Long,
            val voice: SavedVoiceSnapshot,
            val elapsedSeconds: Int,
            val isPlaying: Boolean,
        ) : State

        /**
         * A null remainingSeconds hides the countdown and its tip; a negative value is shown as 0.
         */
        data class SendGuide(
            val operationToken: Long,
            val remainingSeconds: Int?,
        ) : State
    }

    /**
     * Each callback receives the operationToken read from renderedState at click time, not a value
     * captured when the handler was installed.
     */
    interface Listener {
        fun onDelayOptionClick(seconds: Int)
        fun onGeneratingCancelClick(operationToken: Long)
        fun onTextResultPlayClick(operationToken: Long)
        fun onTextResultCloseClick(operationToken: Long)
        fun onTextResultSendClick(operationToken: Long)
        fun onSendCancelClick(operationToken: Long)
    }

    /**
     * Inflating with this as the root attaches the layout to this FrameLayout; the four panel
     * bindings below bind to child roots found inside it rather than inflating their own views.
     */
    private val mBinding = ViewImeVoiceOverlayBinding.inflate(LayoutInflater.from(context), this)
    private val mDelaySettingsBinding = ViewImeVoiceOverlayDelaySettingsBinding.bind(
        mBinding.root.findViewById(R.id.ime_voice_overlay_delay_settings_root),
    )
    private val mGeneratingBinding = ViewImeVoiceOverlayGeneratingBinding.bind(
        mBinding.root.findViewById(R.id.ime_voice_overlay_generating_root),
    )
    private val mTextResultBinding = ViewImeVoiceOverlayTextResultBinding.bind(
        mBinding.root.findViewById(R.id.ime_voice_overlay_text_result_root),
    )
    private val mSendGuideBinding = ViewImeVoiceOverlaySendGuideBinding.bind(
        mBinding.root.findViewById(R.id.ime_voice_overlay_send_guide_root),
    )
    private val mDelayOptionAdapter = DelayOptionAdapter()
    private var listener: Listener? = null
    /**
     * Guards callbacks that touch bindings: if the superclass constructor triggers one of them, it
     * runs before these properties are initialized, and this field still holds false at that
     * point.
     */
    private var bindingInitialized = false
    /**
     * The last rendered state; render compares it with the incoming state, and click handlers cast
     * it to decide whether their panel is active.
     */
    private var renderedState: State = State.Hidden
    private var sendGuideAvailableWidth = 0
    /**
     * The NaN start values make the first epsilon comparison false (abs(NaN - x) < epsilon is
     * false), so the first sizing call always applies dimensions.
     */
    private var sendGuideSizeScale = Float.NaN
    private var sendGuideDensity = Float.NaN
    private var sendGuideFontScale = Float.NaN

    init {
        bindingInitialized = true
        initDelayOptions()
        initClickListeners()
        // renderedState is already Hidden, but canUpdateTextResultInPlace is false for Hidden, so
        // a full render runs and hides every panel and the overlay.
        render(State.Hidden)
    }

    fun setListener(listener: Listener?) {
        this.listener = listener
    }

    /**
     * The full path resets animations while previousState is still known, then stores the new
     * state before updateAnimations runs, because updateAnimations decides from renderedState.
     */
    fun render(state: State) {
        val previousState = renderedState
        // Playback progress of the same text result only refreshes the playback views.
        val shouldUpdateTextResultInPlace = canUpdateTextResultInPlace(previousState, state)
        if (shouldUpdateTextResultInPlace) {
            renderedState = state
            updateTextResultPlayback(state as State.TextResult)
            updateAnimations()
            return
        }

        // Must run before renderedState is overwritten, since it compares the old and new tokens.
        resetAnimationsForStateChange(previousState, state)
        renderedState = state
        hideModalContent()
        setBackgroundResource(R.color.black70)
        when (state) {
            State.Hidden -> {
                // With the overlay gone, isShown becomes false and the following updateAnimations
                // pauses both animations.
                isVisible = false
            }

            is State.DelaySettings -> {
                isVisible = true
                renderDelaySettings(state)
            }

            is State.Generating -> {
                isVisible = true
                renderGenerating(state)
            }

            is State.TextResult -> {
                isVisible = true
                renderTextResult(state)
            }

            is State.SendGuide -> {
                isVisible = true
                renderSendGuide(state)
            }
        }
        updateAnimations()
    }

    /**
     * Requires the overlay and the result panel to be visible already; for example, a TextResult
     * arriving while the overlay is hidden takes the full path, so the cover and voice name still
     * load.
     */
    private fun canUpdateTextResultInPlace(previousState: State, nextState: State): Boolean {
        return previousState is State.TextResult &&
            nextState is State.TextResult &&
            previousState.operationToken == nextState.operationToken &&
            isVisible &&
            mTextResultBinding.root.isVisible
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        updateAnimations()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // The helper returns early when width or height is zero or nothing relevant changed, so
        // calling it on every resize is cheap.
        updateSendGuideResponsiveSize(w, h)
    }

    override fun onDetachedFromWindow() {
        // Animations are cancelled while detached; on reattach, onAttachedToWindow calls
        // updateAnimations, which resumes whichever one the current state needs.
        cancelAnimations()
        super.onDetachedFromWindow()
    }

    /**
     * Also called when an ancestor's visibility changes; updateAnimations uses isShown, which
     * accounts for ancestors.
     */
    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        if (bindingInitialized) {
            updateAnimations()
        }
    }

    override fun onWindowVisibilityChanged(visibility: Int) {
        super.onWindowVisibilityChanged(visibility)
        if (bindingInitialized) {
            updateAnimations()
        }
    }

    private fun initDelayOptions() {
        mDelaySettingsBinding.imeVoiceOverlayDelaySettingsRvOptions.apply {
            // With 4 columns and 5 delay options, the last option wraps onto a second row.
            layoutManager = GridLayoutManager(context, DELAY_COLUMN_COUNT)
            addItemDecoration(GridItemSpacingDecoration(SizeUtils.dp2px(DELAY_ITEM_SPACING_DP), SizeUtils.dp2px(DELAY_ITEM_SPACING_DP), false))
            adapter = mDelayOptionAdapter
        }
        // getItem may return null for a position outside the list, in which case the click is
        // dropped; the listener receives the option's seconds, not its position.
        mDelayOptionAdapter.setOnItemClickListener { _, _, position ->
            val option = mDelayOptionAdapter.getItem(position) ?: return@setOnItemClickListener
            listener?.onDelayOptionClick(option.seconds)
        }
    }

    private fun initClickListeners() {
        // An empty click listener makes the overlay clickable, so it consumes taps instead of
        // letting them reach the views beneath it.
        setOnClickListener { }
        mGeneratingBinding.imeVoiceOverlayGeneratingIvClose.setOnClickListener {
            val state = renderedState as? State.Generating ?: return@setOnClickListener
            // Checked again here because the icon is only made invisible, and this keeps a click
            // from being forwarded when cancelling is not allowed.
            if (state.canCancel) {
                listener?.onGeneratingCancelClick(state.operationToken)
            }
        }
        mTextResultBinding.imeVoiceOverlayTextResultIvPlay.setOnClickListener {
            val state = renderedState as? State.TextResult ?: return@setOnClickListener
            listener?.onTextResultPlayClick(state.operationToken)
        }
        mTextResultBinding.imeVoiceOverlayTextResultIvClose.setOnClickListener {
            val state = renderedState as? State.TextResult ?: return@setOnClickListener
            listener?.onTextResultCloseClick(state.operationToken)
        }
        mTextResultBinding.imeVoiceOverlayTextResultTvSend.setOnClickListener {
            val state = renderedState as? State.TextResult ?: return@setOnClickListener
            listener?.onTextResultSendClick(state.operationToken)
        }
        mSendGuideBinding.imeVoiceOverlaySendGuideTvCancelSend.setOnClickListener {
            val state = renderedState as? State.SendGuide ?: return@setOnClickListener
            listener?.onSendCancelClick(state.operationToken)
        }
    }

    /**
     * Every panel is hidden before the matching one is shown, so at most one panel is visible
     * after a full render.
     */
    private fun hideModalContent() {
        mDelaySettingsBinding.root.isVisible = false
        mGeneratingBinding.root.isVisible = false
        mTextResultBinding.root.isVisible = false
        mSendGuideBinding.root.isVisible = false
    }

    private fun renderDelaySettings(state: State.DelaySettings) {
        mDelaySettingsBinding.root.isVisible = true
        // The whole option list is rebuilt on each render; for example, selectedSeconds = 3 marks
        // only the third entry of [0, 2, 3, 5, 10].
        mDelayOptionAdapter.submitList(
            DELAY_SECONDS_OPTIONS.map { seconds ->
                DelayOptionBean(
                    seconds = seconds,
                    isSelect = seconds == state.selectedSeconds,
                )
            }.toMutableList(),
        )
    }

    private fun renderGenerating(state: State.Generating) {
        mGeneratingBinding.root.isVisible = true
        // isInvisible keeps the icon's space in the layout, so toggling canCancel does not shift
        // the other views.
        mGeneratingBinding.imeVoiceOverlayGeneratingIvClose.isInvisible = !state.canCancel
    }

    private fun renderTextResult(state: State.TextResult) {
        mTextResultBinding.root.isVisible = true
        // The same drawable serves as placeholder, error and fallback image; Coil uses fallback
        // when the URL is null.
        mTextResultBinding.imeVoiceOverlayTextResultIvCover.load(state.voice.thumbUrl) {
            placeholder(R.drawable.ic_placeholder_logo)
            error(R.drawable.ic_placeholder_logo)
            fallback(R.drawable.ic_placeholder_logo)
        }
        mTextResultBinding.imeVoiceOverlayTextResultTvVoiceName.text = state.voice.name
        updateTextResultPlayback(state)
    }

    /**
     * Shared by the full render and the in-place update; the content description switches between
     * two fixed strings according to isPlaying.
     */
    private fun updateTextResultPlayback(state: State.TextResult) {
        mTextResultBinding.imeVoiceOverlayTextResultTvDuration.text = formatDuration(state.elapsedSeconds)
        mTextResultBinding.imeVoiceOverlayTextResultIvPlay.isSelected = state.isPlaying
        mTextResultBinding.imeVoiceOverlayTextResultIvPlay.contentDescription = if (state.isPlaying) {
            "暂停生成音频"
        } else {
            "播放生成音频"
        }
    }

    private fun renderSendGuide(state: State.SendGuide) {
        val parentView = parent as? View
        // Before this view has been measured its width is 0, so the parent's size is used; if that
        // is also 0, sizing is skipped here and onSizeChanged applies it later.
        val availableWidth = if (width > 0) {
            width
        } else {
            parentView?.width ?: 0
        }
        val availableHeight = if (height > 0) {
            height
        } else {
            parentView?.height ?: 0
        }
        // Sizing runs before the panel is made visible, so its first frame already uses the scaled
        // dimensions.
        updateSendGuideResponsiveSize(availableWidth, availableHeight)
        mSendGuideBinding.root.isVisible = true
        val remainingSeconds = state.remainingSeconds
        val countdownVisibility = if (remainingSeconds == null) View.GONE else View.VISIBLE
        mSendGuideBinding.imeVoiceOverlaySendGuideTvCountdown.visibility = countdownVisibility
        mSendGuideBinding.imeVoiceOverlaySendGuideTvCountdownTip.visibility = countdownVisibility
        if (remainingSeconds != null) {
            // For example, remainingSeconds = -1 is shown as "0".
            mSendGuideBinding.imeVoiceOverlaySendGuideTvCountdown.text = remainingSeconds
                .coerceAtLeast(0)
                .toString()
        } else {
            mSendGuideBinding.imeVoiceOverlaySendGuideTvCountdown.text = ""
        }
    }

    // Scales the send guide by the available height against a reference height; skips work when nothing changed.
    private fun updateSendGuideResponsiveSize(availableWidthPx: Int, availableHeightPx: Int) {
        // A zero size means no layout has happened yet, and the bindings must exist before any
        // view is touched.
        if (!bindingInitialized || availableWidthPx <= 0 || availableHeightPx <= 0) {
            return
        }
        val densityMetrics = resources.displayMetrics
        val fontScale = resources.configuration.fontScale
        // The reference height converted to pixels, at least 1 so the division cannot divide by
        // zero; at density 2.0 that is 960 px.
        val referenceHeightPx = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            SEND_GUIDE_REFERENCE_HEIGHT_DP,
            densityMetrics,
        ).roundToInt().coerceAtLeast(1)
        // With a 960 px reference, a 720 px height gives 0.75, 1200 px clamps to 1.0, and 500 px
        // (about 0.52) clamps to 0.65, so the panel only shrinks.
        val newScale = (availableHeightPx.toFloat() / referenceHeightPx.toFloat())
            .coerceIn(SEND_GUIDE_MIN_SCALE, SEND_GUIDE_MAX_SCALE)
        // Width is compared exactly because it caps the step images, and font scale is included
        // because the sp dimensions read below depend on it.
        if (abs(sendGuideSizeScale - newScale) < SCALE_CHANGE_EPSILON &&
            sendGuideAvailableWidth == availableWidthPx &&
            abs(sendGuideDensity - densityMetrics.density) < SCALE_CHANGE_EPSILON &&
            abs(sendGuideFontScale - fontScale) < SCALE_CHANGE_EPSILON
        ) {
            return
        }
        sendGuideSizeScale = newScale
        sendGuideAvailableWidth = availableWidthPx
        sendGuideDensity = densityMetrics.density
        sendGuideFontScale = fontScale

        // At scale 0.65, 20dp becomes 13dp, which is above the 12dp floor; 12dp becomes 7.8dp,
        // which is below the floor, so the bottom padding stays 8dp.
        val horizontalPadding = scaledDimension(R.dimen.dp_20, newScale, R.dimen.dp_12)
        val bottomPadding = scaledDimension(R.dimen.dp_12, newScale, R.dimen.dp_8)
        mSendGuideBinding.root.setPadding(horizontalPadding, 0, horizontalPadding, bottomPadding)
        // The width left inside the horizontal padding, never negative, used to cap the two step
        // images.
        val safeContentWidth = (availableWidthPx - horizontalPadding * 2).coerceAtLeast(0)

        // Passing only heightRes leaves the view's width as it is in the layout.
        updateScaledSize(mSendGuideBinding.imeVoiceOverlaySendGuideViewDecorationAnchor, heightRes = R.dimen.dp_132, newScale = newScale)
        updateScaledSize(mSendGuideBinding.imeVoiceOverlaySendGuideTvTitle, heightRes = R.dimen.dp_24, minHeightRes = R.dimen.dp_20, newScale = newScale)
        updateScaledSize(mSendGuideBinding.imeVoiceOverlaySendGuideIvArrow, widthRes = R.dimen.dp_104, heightRes = R.dimen.dp_108, newScale = newScale)
        updateScaledSize(mSendGuideBinding.imeVoiceOverlaySendGuideIvMascot, widthRes = R.dimen.dp_123, heightRes = R.dimen.dp_129, newScale = newScale)
        updateScaledSize(mSendGuideBinding.imeVoiceOverlaySendGuideTvStepOneTitle, heightRes = R.dimen.dp_22, minHeightRes = R.dimen.dp_18, newScale = newScale)
        updateScaledSize(
            mSendGuideBinding.imeVoiceOverlaySendGuideIvStepOne,
            widthRes = R.dimen.dp_264,
            heightRes = R.dimen.dp_34,
            maxWidthPx = safeContentWidth,
            newScale = newScale,
        )
        updateScaledSize(mSendGuideBinding.imeVoiceOverlaySendGuideTvStepTwoTitle, heightRes = R.dimen.dp_22, minHeightRes = R.dimen.dp_18, newScale = newScale)
        updateScaledSize(
            mSendGuideBinding.imeVoiceOverlaySendGuideIvStepTwo,
            widthRes = R.dimen.dp_264,
            heightRes = R.dimen.dp_34,
            maxWidthPx = safeContentWidth,
            newScale = newScale,
        )
        updateScaledSize(
            mSendGuideBinding.imeVoiceOverlaySendGuideTvCountdown,
            widthRes = R.dimen.dp_80,
            heightRes = R.dimen.dp_60,
            minWidthRes = R.dimen.dp_60,
            minHeightRes = R.dimen.dp_44,
            newScale = newScale,
        )
        updateScaledSize(mSendGuideBinding.imeVoiceOverlaySendGuideTvCountdownTip, widthRes = R.dimen.dp_120, heightRes = R.dimen.dp_20, minWidthRes = R.dimen.dp_80, minHeightRes = R.dimen.dp_18, newScale = newScale)
        updateScaledSize(mSendGuideBinding.imeVoiceOverlaySendGuideTvCancelSend, widthRes = R.dimen.dp_138, heightRes = R.dimen.dp_50, minWidthRes = R.dimen.dp_120, minHeightRes = R.dimen.dp_44, newScale = newScale)
        // Margins go through the same scaledDimension rule, so they shrink in step with the sizes.
        updateSendGuideMargins(newScale)

        // Text sizes are applied in pixels, computed from dimension resources, so the device font
        // scale is already included.
        updateScaledTextSize(mSendGuideBinding.imeVoiceOverlaySendGuideTvTitle, R.dimen.sp_20, R.dimen.sp_16, newScale)
        updateScaledTextSize(mSendGuideBinding.imeVoiceOverlaySendGuideTvStepOneTitle, R.dimen.sp_15, R.dimen.sp_12, newScale)
        updateScaledTextSize(mSendGuideBinding.imeVoiceOverlaySendGuideTvStepTwoTitle, R.dimen.sp_15, R.dimen.sp_12, newScale)
        updateScaledTextSize(mSendGuideBinding.imeVoiceOverlaySendGuideTvCountdown, R.dimen.sp_50, R.dimen.sp_36, newScale)
        updateScaledTextSize(mSendGuideBinding.imeVoiceOverlaySendGuideTvCountdownTip, R.dimen.sp_14, R.dimen.sp_12, newScale)
        updateScaledTextSize(mSendGuideBinding.imeVoiceOverlaySendGuideTvCancelSend, R.dimen.sp_16, R.dimen.sp_14, newScale)
    }

    /**
     * Each modified LayoutParams is assigned back to its view so that the new margin triggers a
     * layout pass.
     */
    private fun updateSendGuideMargins(newScale: Float) {
        (mSendGuideBinding.imeVoiceOverlaySendGuideTvTitle.layoutParams as ConstraintLayout.LayoutParams).apply {
            topMargin = scaledDimension(R.dimen.dp_16, newScale, R.dimen.dp_8)
        }.also {
            mSendGuideBinding.imeVoiceOverlaySendGuideTvTitle.layoutParams = it
        }
        (mSendGuideBinding.imeVoiceOverlaySendGuideIvArrow.layoutParams as ConstraintLayout.LayoutParams).apply {
            // The margin is negated after scaling; for example, at scale 0.8 the 50dp value
            // becomes -40dp.
            marginEnd = -scaledDimension(R.dimen.dp_50, newScale)
        }.also {
            mSendGuideBinding.imeVoiceOverlaySendGuideIvArrow.layoutParams = it
        }
        (mSendGuideBinding.imeVoiceOverlaySendGuideIvMascot.layoutParams as ConstraintLayout.LayoutParams).apply {
            marginStart = -scaledDimension(R.dimen.dp_30, newScale)
        }.also {
            mSendGuideBinding.imeVoiceOverlaySendGuideIvMascot.layoutParams = it
        }
        updateScaledTopMargin(mSendGuideBinding.imeVoiceOverlaySendGuideIvStepOne, R.dimen.dp_6, newScale)
        updateScaledTopMargin(mSendGuideBinding.imeVoiceOverlaySendGuideTvStepTwoTitle, R.dimen.dp_6, newScale)
        updateScaledTopMargin(mSendGuideBinding.imeVoiceOverlaySendGuideIvStepTwo, R.dimen.dp_6, newScale)
        updateScaledTopMargin(mSendGuideBinding.imeVoiceOverlaySendGuideTvCancelSend, R.dimen.dp_8, newScale)
    }

    /**
     * Assumes the view sits directly in a ConstraintLayout; otherwise the cast throws.
     */
    private fun updateScaledTopMargin(view: View, @DimenRes dimenRes: Int, newScale: Float) {
        (view.layoutParams as ConstraintLayout.LayoutParams).apply {
            topMargin = scaledDimension(dimenRes, newScale)
        }.also {
            view.layoutParams = it
        }
    }

    private fun updateScaledSize(
        view: View,
        @DimenRes widthRes: Int? = null,
        @DimenRes heightRes: Int? = null,
        @DimenRes minWidthRes: Int? = null,
        @DimenRes minHeightRes: Int? = null,
        maxWidthPx: Int? = null,
        newScale: Float,
    ) {
        // The params object is mutated and then assigned back, which makes the view request a new
        // layout.
        val params = view.layoutParams
        widthRes?.let { dimenRes ->
            val scaledWidth = scaledDimension(dimenRes, newScale, minWidthRes)
            // The cap is applied after the minimum, so the available width wins; for example, a
            // 264dp image scaled to 200dp in a 180dp content width gets 180dp.
            params.width = maxWidthPx?.let { min(scaledWidth, it) } ?: scaledWidth
        }
        heightRes?.let { dimenRes ->
            params.height = scaledDimension(dimenRes, newScale, minHeightRes)
        }
        view.layoutParams = params
    }

    /**
     * Multiplies the base pixel size by the scale, rounds it, and never returns less than the
     * minimum resource (or 0 when there is none); for example, 60dp at 0.65 gives 39dp, which
     * rises to the 44dp minimum.
     */
    private fun scaledDimension(
        @DimenRes baseDimenRes: Int,
        newScale: Float,
        @DimenRes minDimenRes: Int? = null,
    ): Int {
        val minValue = minDimenRes?.let(resources::getDimensionPixelSize) ?: 0
        return max((resources.getDimensionPixelSize(baseDimenRes) * newScale).roundToInt(), minValue)
    }

    /**
     * The same floor rule for text: 50sp at scale 0.65 gives 32.5sp, which is raised to the 36sp
     * minimum.
     */
    private fun updateScaledTextSize(
        textView: TextView,
        @DimenRes baseTextSizeRes: Int,
        @DimenRes minTextSizeRes: Int,
        newScale: Float,
    ) {
        textView.setTextSize(
            TypedValue.COMPLEX_UNIT_PX,
            max(resources.getDimension(baseTextSizeRes) * newScale, resources.getDimension(minTextSizeRes)),
        )
    }

    /**
     * A Generating-to-Generating or TextResult-to-TextResult change with the same token keeps its
     * animation progress; any other change rewinds it to frame 0. The in-place update path never
     * calls this, so a playing wave is not rewound.
     */
    private fun resetAnimationsForStateChange(previousState: State, nextState: State) {
        val previousGeneratingToken = (previousState as? State.Generating)?.operationToken
        val nextGeneratingToken = (nextState as? State.Generating)?.operationToken
        if (previousState !is State.Generating ||
            nextState !is State.Generating ||
            previousGeneratingToken != nextGeneratingToken
        ) {
            mGeneratingBinding.imeVoiceOverlayGeneratingLottie.cancelAnimation()
            mGeneratingBinding.imeVoiceOverlayGeneratingLottie.progress = 0f
        }
        val previousTextResultToken = (previousState as? State.TextResult)?.operationToken
        val nextTextResultToken = (nextState as? State.TextResult)?.operationToken
        if (previousState !is State.TextResult ||
            nextState !is State.TextResult ||
            previousTextResultToken != nextTextResultToken
        ) {
            mTextResultBinding.imeVoiceOverlayTextResultLottieWave.cancelAnimation()
            mTextResultBinding.imeVoiceOverlayTextResultLottieWave.progress = 0f
        }
    }

    private fun updateAnimations() {
        if (!bindingInitialized) {
            return
        }
        // Animation requires the view to be attached, shown together with all its ancestors, and
        // in a visible window; otherwise both animations are paused, keeping their current frame.
        val shouldAnimate = isAttachedToWindow && isShown && windowVisibility == View.VISIBLE
        if (renderedState is State.Generating && shouldAnimate) {
            // resumeAnimation continues from the current frame, so a paused animation keeps its
            // progress. It is only called when not already running.
            if (!mGeneratingBinding.imeVoiceOverlayGeneratingLottie.isAnimating) {
                mGeneratingBinding.imeVoiceOverlayGeneratingLottie.resumeAnimation()
            }
        } else {
            mGeneratingBinding.imeVoiceOverlayGeneratingLottie.pauseAnimation()
        }

        // The wave runs only for a TextResult whose isPlaying is true; a paused result freezes it
        // on its current frame.
        val shouldPlayWave = (renderedState as? State.TextResult)?.isPlaying == true && shouldAnimate
        if (shouldPlayWave) {
            if (!mTextResultBinding.imeVoiceOverlayTextResultLottieWave.isAnimating) {
                mTextResultBinding.imeVoiceOverlayTextResultLottieWave.resumeAnimation()
            }
        } else {
            mTextResultBinding.imeVoiceOverlayTextResultLottieWave.pauseAnimation()
        }
    }

    private fun cancelAnimations() {
        mGeneratingBinding.imeVoiceOverlayGeneratingLottie.cancelAnimation()
        mTextResultBinding.imeVoiceOverlayTextResultLottieWave.cancelAnimation()
    }

    /**
     * For example, 125 becomes "02:05", a negative value becomes "00:00", and 6000 becomes
     * "100:00", since %02d only pads and never truncates; Locale.ROOT keeps the digits ASCII.
     */
    private fun formatDuration(durationSeconds: Int): String {
        val safeSeconds = durationSeconds.coerceAtLeast(0)
        val minutes = safeSeconds / SECONDS_PER_MINUTE
        val seconds = safeSeconds % SECONDS_PER_MINUTE
        return String.format(Locale.ROOT, "%02d:%02d", minutes, seconds)
    }

    private companion object {
        const val DELAY_COLUMN_COUNT = 4
        const val DELAY_ITEM_SPACING_DP = 15f
        const val SECONDS_PER_MINUTE = 60
        /**
         * The panel height at which the send guide is drawn at full size; shorter spaces scale it
         * down, no further than SEND_GUIDE_MIN_SCALE.
         */
        const val SEND_GUIDE_REFERENCE_HEIGHT_DP = 480f
        const val SEND_GUIDE_MAX_SCALE = 1f
        const val SEND_GUIDE_MIN_SCALE = 0.65f
        /**
         * Float changes smaller than this are treated as unchanged, so tiny rounding differences
         * do not trigger a re-layout.
         */
        const val SCALE_CHANGE_EPSILON = 0.001f
        /**
         * Rendered in this order, with 0 as the first option.
         */
        val DELAY_SECONDS_OPTIONS = listOf(0, 2, 3, 5, 10)
    }
}
