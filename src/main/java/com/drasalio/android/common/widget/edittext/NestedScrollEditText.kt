/*
 * Makes a multi-line EditText drag its own text vertically while sharing each drag and fling with
 * a nested-scrolling parent through NestedScrollingChildHelper. On touch down it starts a vertical
 * nested scroll. On each move the parent may consume part of the delta first, the view scrolls
 * what its own range allows, and the rest goes back to the parent. On up or cancel, a fast enough
 * velocity is handed to the parent as a fling. The flags set during a drag also block
 * bringPointIntoView, which otherwise scrolls only once after each selection change.
 */
package com.drasalio.android.common.widget.edittext

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.VelocityTracker
import android.view.ViewConfiguration
import androidx.appcompat.widget.AppCompatEditText
import androidx.core.view.NestedScrollingChild2
import androidx.core.view.NestedScrollingChildHelper
import androidx.core.view.ViewCompat

/**
 * 支持滚动冲突的EditText
 * 解决多行文本编辑器的滚动冲突问题：
 * 1. 编辑区和主页面同时响应滚动事件的冲突
 * 2. 用户滚动时，编辑区自动定位到光标导致的滚动位置错乱
 */
class NestedScrollEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.editTextStyle
) : AppCompatEditText(context, attrs, defStyleAttr), NestedScrollingChild2 {

    /**
     * Set once a gesture's drag passes touchSlop and cleared on down, up and cancel; while set,
     * every move scrolls and the movement method's own drag scroll is undone.
     */
    private var isScrolling = false
    /**
     * Also set through setAutoScrollEnabled(false), but the next ACTION_DOWN clears it, so that
     * block lasts only until the next touch.
     */
    private var isUserScrolling = false  // 标记是否是用户主动滚动
    private var lastMotionY: Float = 0f
    /**
     * One-shot permission for bringPointIntoView: a selection change or setAutoScrollEnabled(true)
     * arms it, the next allowed call spends it, and the start of a drag clears it.
     */
    private var shouldAutoScroll = false
    private var velocityTracker: VelocityTracker? = null
    private val childHelper = NestedScrollingChildHelper(this)
    private var activePointerId = -1
    private val touchSlop: Int
    private val minimumFlingVelocity: Int
    private val maximumFlingVelocity: Int

    /**
     * Reused on every move so no arrays are allocated per event; index 1 holds the vertical value.
     */
    private val consumed = IntArray(2)
    private val offsetInWindow = IntArray(2)

    init {
        val configuration = ViewConfiguration.get(context)
        touchSlop = configuration.scaledTouchSlop
        minimumFlingVelocity = configuration.scaledMinimumFlingVelocity
        maximumFlingVelocity = configuration.scaledMaximumFlingVelocity
        // Runs after childHelper is initialised, because this setter delegates to it.
        isNestedScrollingEnabled = true
        overScrollMode = OVER_SCROLL_NEVER
    }

    /**
     * 防止键盘弹出等时的自发定位
     */
    override fun bringPointIntoView(offset: Int): Boolean {
        // 如果用户正在主动滚动，不执行自动定位
        if (isUserScrolling) return false
        if (!shouldAutoScroll) return false
        // Spent before scrolling, so a later call, for example from a relayout with no new
        // selection, returns false and leaves scrollY alone.
        shouldAutoScroll = false
        return super.bringPointIntoView(offset)
    }

    /**
     * 允许选择变化时可以滚动
     */
    override fun onSelectionChanged(selStart: Int, selEnd: Int) {
        super.onSelectionChanged(selStart, selEnd)
        shouldAutoScroll = true
    }

    /**
     * Maximum scrollY is the text layout's height minus the content area between the paddings,
     * clamped at 0; a layout of 800 in a 500-high view with 20 padding at each end gives 800 - 460
     * = 340, and no layout gives 0.
     */
    private fun getScrollRange(): Int {
        return layout?.let {
            (it.height - (height - paddingTop - paddingBottom)).coerceAtLeast(0)
        } ?: 0
    }

    /**
     * 计算滚动delta
     */
    private fun computeScrollDelta(deltaY: Int): Pair<Int, Int> {
        // Splits deltaY into what this view can scroll and what is left for the parent; with range
        // 340 and scrollY 300, deltaY 100 gives (40, 60), with scrollY 30, deltaY -50 gives (-30,
        // -20), and a zero delta gives (0, 0).
        val scrollRange = getScrollRange()
        val currentY = scrollY
        var consumedY = 0
        var unconsumedY = 0

        when {
            deltaY > 0 -> {  // 向下滚动
                consumedY = deltaY.coerceAtMost((scrollRange - currentY).coerceAtLeast(0))
                unconsumedY = deltaY - consumedY
            }
            deltaY < 0 -> {  // 向上滚动
                consumedY = -((-deltaY).coerceAtMost(currentY.coerceAtLeast(0)))
                unconsumedY = deltaY - consumedY
            }
        }
        return Pair(consumedY, unconsumedY)
    }

    // 嵌套滚动方法委托给childHelper
    override fun setNestedScrollingEnabled(enabled: Boolean) {
        childHelper.isNestedScrollingEnabled = enabled
    }

    override fun isNestedScrollingEnabled() = childHelper.isNestedScrollingEnabled

    override fun startNestedScroll(axes: Int, type: Int) =
        childHelper.startNestedScroll(axes, type)

    override fun stopNestedScroll(type: Int) = childHelper.stopNestedScroll(type)

    override fun hasNestedScrollingParent(type: Int) = childHelper.hasNestedScrollingParent(type)

    override fun dispatchNestedScroll(
        dxConsumed: Int,
        dyConsumed: Int,
        dxUnconsumed: Int,
        dyUnconsumed: Int,
        offsetInWindow: IntArray?,
        type: Int
    ) = childHelper.dispatchNestedScroll(
        dxConsumed,
        dyConsumed,
        dxUnconsumed,
        dyUnconsumed,
        offsetInWindow,
        type
    )

    override fun dispatchNestedPreScroll(
        dx: Int,
        dy: Int,
        consumed: IntArray?,
        offsetInWindow: IntArray?,
        type: Int
    ) = childHelper.dispatchNestedPreScroll(dx, dy, consumed, offsetInWindow, type)

    override fun onTouchEvent(event: MotionEvent): Boolean {
        val copyEvent = MotionEvent.obtain(event)

        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                activePointerId = event.getPointerId(0)
                lastMotionY = event.getY()
                isScrolling = false
                isUserScrolling = false

                // Reuses the tracker left from an earlier gesture, otherwise obtains a new one.
                velocityTracker?.clear() ?: run {
                    velocityTracker = VelocityTracker.obtain()
                }
                velocityTracker?.addMovement(event)

                // 开始嵌套滚动，标记为Touch类型
                startNestedScroll(ViewCompat.SCROLL_AXIS_VERTICAL, ViewCompat.TYPE_TOUCH)
            }

            MotionEvent.ACTION_MOVE -> {
                val pointerIndex = event.findPointerIndex(activePointerId)
                // The tracked pointer is missing from this event, so the move is dropped without
                // reaching super.onTouchEvent.
                if (pointerIndex < 0) return false

                val currentY = event.getY(pointerIndex)
                // Positive when the finger moves up, so the content should scroll down: last 500
                // and current 460 give 40. Until the drag starts, lastMotionY stays at the down
                // position, so this is the total travel; toInt drops fractions.
                var deltaY = (lastMotionY - currentY).toInt()

                velocityTracker?.addMovement(event)

                consumed.fill(0)
                // The parent may take part of the delta first, and only the rest counts toward
                // touchSlop and this view's scroll.
                dispatchNestedPreScroll(0, deltaY, consumed, offsetInWindow, ViewCompat.TYPE_TOUCH)
                deltaY -= consumed[1]

                if (!isScrolling && Math.abs(deltaY) > touchSlop) {
                    isScrolling = true
                    isUserScrolling = true  // 标记为用户主动滚动
                    shouldAutoScroll = false  // 禁止自动滚动到光标
                    // Stops ancestors from intercepting the rest of this gesture.
                    parent?.requestDisallowInterceptTouchEvent(true)
                }

                if (isScrolling) {
                    val (consumedY, unconsumedY) = computeScrollDelta(deltaY)

                    if (consumedY != 0) {
                        scrollBy(0, consumedY)
                    }

                    // The remainder lets the parent scroll once this text reaches its top or
                    // bottom.
                    dispatchNestedScroll(
                        0, consumedY,
                        0, unconsumedY,
                        offsetInWindow, ViewCompat.TYPE_TOUCH
                    )

                    // Subtracting the window shift reported by the nested dispatch keeps the next
                    // delta measured against the content, not against a view the parent just
                    // moved.
                    lastMotionY = currentY - offsetInWindow[1]
                }
            }

            MotionEvent.ACTION_UP,
            MotionEvent.ACTION_CANCEL -> {
                velocityTracker?.let { tracker ->
                    tracker.addMovement(event)
                    // Pixels per second, capped at the system maximum fling velocity.
                    tracker.computeCurrentVelocity(1000, maximumFlingVelocity.toFloat())
                    // Negated so that positive means scrolling the content down, matching the sign
                    // of deltaY.
                    val yVelocity = -tracker.getYVelocity(activePointerId).toInt()

                    if (Math.abs(yVelocity) > minimumFlingVelocity) {
                        fling(yVelocity)
                    }

                    // Recycled and nulled so the next ACTION_DOWN obtains a fresh tracker.
                    tracker.recycle()
                    velocityTracker = null
                }

                activePointerId = -1
                isScrolling = false
                isUserScrolling = false
                stopNestedScroll(ViewCompat.TYPE_TOUCH)
            }
        }

        copyEvent.recycle()
        // Called after the custom handling so cursor placement and selection still work. While
        // this view scrolls the drag itself, the movement method's own drag scroll is undone.
        val ownScrollY = scrollY
        super.onTouchEvent(event)
        if (isScrolling) scrollTo(scrollX, ownScrollY)
        // Claiming every event, including ACTION_DOWN, keeps the rest of the gesture coming to
        // this view.
        return true
    }

    private fun fling(velocityY: Int) {
        val velocityXf = 0f
        val velocityYf = velocityY.toFloat()
        // The parent gets a pre-fling first. If it declines, the fling is dispatched with consumed
        // = false, as this view does not fling, so the parent may fling itself.
        if (!childHelper.dispatchNestedPreFling(velocityXf, velocityYf)) {
            childHelper.dispatchNestedFling(velocityXf, velocityYf, false)
        }
    }

    override fun overScrollBy(
        deltaX: Int,
        deltaY: Int,
        scrollX: Int,
        scrollY: Int,
        scrollRangeX: Int,
        scrollRangeY: Int,
        maxOverScrollX: Int,
        maxOverScrollY: Int,
        isTouchEvent: Boolean
    ): Boolean {
        // Maximum overscroll is forced to 0 on both axes, so scrolling stops at the range edges
        // instead of overshooting.
        return super.overScrollBy(
            deltaX, deltaY,
            scrollX, scrollY,
            scrollRangeX, scrollRangeY,
            0, 0,
            isTouchEvent
        )
    }

    /**
     * 设置是否允许自动滚动
     */
    fun setAutoScrollEnabled(enabled: Boolean) {
        // Disabling makes bringPointIntoView return false until a later enable or the next
        // ACTION_DOWN; enabling also arms one auto-scroll.
        isUserScrolling = !enabled
        if (enabled) {
            shouldAutoScroll = true
        }
    }

    /**
     * 检查是否正在滚动
     */
    fun isTouchScrolling(): Boolean = isScrolling || isUserScrolling
}
