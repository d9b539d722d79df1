/*
 * Floats three bubble labels over a frame, each drifting from an offset to its resting spot and
 * back in an endless loop. The x position is scaled from a 375-unit design width to the screen
 * width, and y is given in dp. The three loops are grouped in one AnimatorSet that the host
 * starts, pauses, resumes or cancels. Taps on any bubble go to one shared listener, which receives
 * the tapped bubble. setBubbleText hides blank labels and wraps longer ones after two characters.
 */
package com.valrorel.mxy.view

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatTextView
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils
import com.valrorel.mxy.R

class BubbleView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    /**
     * Null after cancelAnimation; after that, start, pause and resume do nothing, because only
     * construction builds the set.
     */
    private var mAnimatorSet: AnimatorSet? = null
    /**
     * One listener shared by all three bubbles; while it is null, taps are ignored.
     */
    private var mOnBubbleClickListener: ((AppCompatTextView) -> Unit)? = null
    lateinit var topLeftBubble: AppCompatTextView
        private set
    lateinit var topRightBubble: AppCompatTextView
        private set

    lateinit var bottomLeftBubble: AppCompatTextView
        private set

    init {
        setupView(context)
    }

    private fun setupView(context: Context) {
        // Each bubble gets its own background drawable and starting label; the top-right one uses
        // 16 sp text against 12 for the others.
        topRightBubble = createBubble(context, "大", 16f, R.drawable.ic_bubble_68)
        topLeftBubble = createBubble(context, "中", 12f, R.drawable.ic_bubble_56)
        bottomLeftBubble = createBubble(context, "小", 12f, R.drawable.ic_bubble_48)

        // The listener is read at tap time, so setOnBubbleClickListener can be called after
        // construction.
        topRightBubble.setOnClickListener { mOnBubbleClickListener?.invoke(topRightBubble) }
        topLeftBubble.setOnClickListener { mOnBubbleClickListener?.invoke(topLeftBubble) }
        bottomLeftBubble.setOnClickListener { mOnBubbleClickListener?.invoke(bottomLeftBubble) }

        addView(topRightBubble)
        addView(topLeftBubble)
        addView(bottomLeftBubble)

        // Default positions: x in a 375-wide design space, y in dp.
        placeTopRightBubble(273f, 66f)
        placeTopLeftBubble(42f, 50f)
        placeButtomLeftBubble(26f, 145f)

        // Start delays of 0, 1000 and 2000 ms stagger the bubbles so they do not move in step.
        val topRightAnimSet = setupAnimation(
            topRightBubble, SizeUtils.dp2px(10f).toFloat(), -SizeUtils.dp2px(10f).toFloat(), 0
        )
        val topLeftAnimSet = setupAnimation(
            topLeftBubble,
            SizeUtils.dp2px(12f).toFloat(),
            SizeUtils.dp2px(12f).toFloat(),
            1000L
        )
        val bottomLeftAnimSet = setupAnimation(
            bottomLeftBubble,
            SizeUtils.dp2px(10f).toFloat(),
            SizeUtils.dp2px(6f).toFloat(),
            2000L
        )

        // Each child set keeps its own start delay inside playTogether.
        mAnimatorSet = AnimatorSet().apply {
            playTogether(topRightAnimSet, topLeftAnimSet, bottomLeftAnimSet)
        }
    }

    private fun createBubble(
        context: Context, text: String, textSize: Float, resId: Int
    ): AppCompatTextView {
        return AppCompatTextView(context).apply {
            layoutParams = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
            this.text = text
            setTextColor(Color.WHITE)
            // The textSize property is in sp.
            this.textSize = textSize
            setBackgroundResource(resId)
            setTypeface(Typeface.DEFAULT_BOLD, Typeface.BOLD)
            gravity = Gravity.CENTER
        }
    }

    fun placeTopRightBubble(designX: Float, designY: Float) {
        placeBubble(topRightBubble, designX, designY)
    }

    fun placeTopLeftBubble(designX: Float, designY: Float) {
        placeBubble(topLeftBubble, designX, designY)
    }

    fun placeButtomLeftBubble(designX: Float, designY: Float) {
        placeBubble(bottomLeftBubble, designX, designY)
    }

    private fun placeBubble(bubble: View, designX: Float, designY: Float) {
        // Example: designX 273 on a screen 1080 px wide gives 273 / 375 * 1080 = 786.24, so 786
        // px.
        val x = (designX / 375 * ScreenUtils.getScreenWidth()).toInt()
        // y is not scaled to the screen; designY 66 is converted straight from dp to pixels.
        val y = SizeUtils.dp2px(designY)
        (bubble.layoutParams as LayoutParams).apply {
            leftMargin = x
            topMargin = y
            // Reassigning layoutParams makes the bubble lay out again with the new margins.
            bubble.layoutParams = this
        }
    }

    private fun setupAnimation(
        view: View, startTranslationX: Float, startTranslationY: Float, startDelay: Long
    ): AnimatorSet {
        // Setting the offset first means the animator's start values read it, and each pass ends
        // at 0, the margin position.
        view.translationX = startTranslationX
        view.translationY = startTranslationY

        val propertyValuesHolderX = PropertyValuesHolder.ofFloat(
            View.TRANSLATION_X, view.translationX, 0.0f
        )
        val propertyValuesHolderY = PropertyValuesHolder.ofFloat(
            View.TRANSLATION_Y, view.translationY, 0.0f
        )
        return AnimatorSet().apply {
            playTogether(ObjectAnimator.ofPropertyValuesHolder(
                view, propertyValuesHolderX, propertyValuesHolderY
            ).apply {
                duration = 2500L
                // With INFINITE and REVERSE, one 2500 ms pass runs from the offset to 0 and the
                // next runs back, forever.
                repeatCount = ValueAnimator.INFINITE
                repeatMode = ObjectAnimator.REVERSE
                interpolator = LinearInterpolator()
                // this is needed because the parameter shadows the animator's startDelay property.
                this.startDelay = startDelay
            })

        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
    }

    fun startAnimation() {
        mAnimatorSet?.start()
    }

    fun resumeAnimation() {
        mAnimatorSet?.resume()
    }

    fun pauseAnimation() {
        mAnimatorSet?.pause()
    }

    fun cancelAnimation() {
        // Dropping the set means the bubbles cannot be animated again on this instance.
        mAnimatorSet?.cancel()
        mAnimatorSet = null
    }

    fun setBubbleText(
        topRightText: String,
        topLeftText: String,
        bottomLeftText: String
    ) {
        // 确保控件已初始化
        if (::topRightBubble.isInitialized && ::topLeftBubble.isInitialized && ::bottomLeftBubble.isInitialized) {

            // 设置 topRightBubble 的文本和可见性
            topRightBubble.visibility = if (topRightText.isNotEmpty() && topRightText.isNotBlank()) View.VISIBLE else View.GONE
            // The text is set even when the bubble is hidden.
            setText(topRightBubble,topRightText)

            // 设置 topLeftBubble 的文本和可见性
            topLeftBubble.visibility = if (topLeftText.isNotEmpty() && topLeftText.isNotBlank()) View.VISIBLE else View.GONE
            setText(topLeftBubble,topLeftText)

            // 设置 bottomLeftBubble 的文本和可见性
            bottomLeftBubble.visibility = if (bottomLeftText.isNotEmpty() && bottomLeftText.isNotBlank()) View.VISIBLE else View.GONE
            setText(bottomLeftBubble,bottomLeftText)
        }
    }

    /**
     * Inserts a line break after the first two characters: "abcde" becomes "ab\ncde", while texts
     * of two characters or fewer are set as they are; if anything throws, the whole BubbleView is
     * hidden, not just this label.
     */
    private fun setText(textView:AppCompatTextView,text:String){
        try {
            if (text.length > 2){
                val before = text.substring(0,2)
                val end = text.substring(2)
                val new = before + "\n" + end
                textView.text = new
            }else{
                textView.text = text
            }
        }catch (e:Exception){
            e.printStackTrace()
            this.visibility = View.GONE
        }
    }

    /**
     * Replaces any earlier listener.
     */
    fun setOnBubbleClickListener(listener: (AppCompatTextView) -> Unit) {
        mOnBubbleClickListener = listener
    }
}
