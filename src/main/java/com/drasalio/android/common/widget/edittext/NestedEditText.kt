/*
 * Extends REditText with its own vertical scrolling for use inside a scrolling parent.
 * onTouchEvent routes down, move, up and cancel to handlers that scroll the text with scrollBy and
 * ask the parent not to intercept while the content can scroll. On release the view either flings
 * through an OverScroller driven by computeScroll or animates back inside its bounds with a
 * ValueAnimator. canScrollVertically says whether scrolling is possible at all; it is recomputed
 * after layout, scroll and text changes by comparing the Layout height with the padded view
 * height. Scroll changes go to an optional OnScrollChangeListener, and a group of cursor and
 * selection helpers edit text and then scroll the caret line into view.
 */
package com.drasalio.android.common.widget.edittext

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.VelocityTracker
import android.view.ViewConfiguration
import android.view.ViewTreeObserver
import android.view.animation.DecelerateInterpolator
import android.widget.OverScroller
import androidx.core.view.ViewCompat
import androidx.core.view.ViewPropertyAnimatorCompat
import com.ruffian.library.widget.REditText
import kotlin.math.abs
import kotlin.math.max

/**
 * NestedEditText - 支持 NestedScrollView 嵌套滚动的 REditText
 *
 * 核心功能：
 * 1. 在 NestedScrollView 中可以独立滚动输入框内容
 * 2. 自动判断是否需要父容器协助滚动
 * 3. 流畅的滚动体验
 *
 * 使用方法：
 * ```xml
 * <com.drasalio.android.common.widget.edittext.NestedEditText
 *     android:id="@+id/et_content"
 *     android:layout_width="match_parent"
 *     android:layout_height="200dp"
 *     android:scrollbars="vertical"
 *     android:inputType="textMultiLine" />
 * ```
 *
 * 注意事项：
 * 1. 必须设置固定高度或 weight，不能使用 wrap_content
 * 2. 建议设置 android:scrollbars="vertical"
 * 3. 建议设置 android:inputType="textMultiLine"
 */
class NestedEditText @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : REditText(context, attrs) {

    // 滚动相关变量
    private var startY = 0f
    /**
     * Y of the last consumed move. During a drag it advances only by the integer amount actually
     * scrolled.
     */
    private var lastY = 0f
    /**
     * isScrolling and isDragging are set together once a move passes touchSlop and cleared
     * together on up and cancel. isDragging decides whether ACTION_UP flings or springs back.
     */
    private var isScrolling = false
    private var isDragging = false

    // 速度跟踪
    private var velocityTracker: VelocityTracker? = null
    /**
     * Fling limits in pixels per second, scaled for the display. handleActionUp caps velocity at
     * the maximum and flings only above the minimum.
     */
    private val minFlingVelocity = ViewConfiguration.get(context).scaledMinimumFlingVelocity
    private val maxFlingVelocity = ViewConfiguration.get(context).scaledMaximumFlingVelocity
    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop

    // 滚动器
    private var scroller: OverScroller = OverScroller(context)

    // 是否可以垂直滚动
    private var canScrollVertically = true

    // 滚动监听器
    private var onScrollChangeListener: OnScrollChangeListener? = null

    // 滚动动画
    private var scrollAnimator: ValueAnimator? = null
    private var overScrollAnimator: ViewPropertyAnimatorCompat? = null
    /**
     * Overscroll allowed during a fling: truncated density times 50. For example, density 2.75
     * gives 2 * 50 = 100 px.
     */
    private var overScrollDistance = 0

    // 布局变化监听器
    private val layoutListener = ViewTreeObserver.OnGlobalLayoutListener {
        // Every global layout pass re-checks whether the content is taller than the visible area.
        updateScrollability()
    }

    init {
        setupView()
    }

    private fun setupView() {
        // 启用滚动条
        isVerticalScrollBarEnabled = true
        scrollBarStyle = SCROLLBARS_INSIDE_INSET

        // 设置滚动条渐隐
        isScrollbarFadingEnabled = true

        // 仅在内容可滚动时允许过度滚动
        overScrollMode = OVER_SCROLL_IF_CONTENT_SCROLLS

        // 允许获得焦点
        isFocusable = true
        isFocusableInTouchMode = true

        // 布局变化时更新滚动能力
        viewTreeObserver.addOnGlobalLayoutListener(layoutListener)

        // 计算过度滚动距离
        overScrollDistance = resources.displayMetrics.density.toInt() * 50
    }

    /**
     * 设置滚动变化监听器
     */
    fun setOnScrollChangeListener(listener: OnScrollChangeListener?) {
        this.onScrollChangeListener = listener
    }

    /**
     * 更新是否可以滚动
     */
    private fun updateScrollability() {
        // Posted so the check reads the size and Layout after the current pass. It returns
        // silently while the text has no Layout yet.
        post {
            val layout = layout ?: return@post
            val contentHeight = layout.height
            val viewHeight = height - paddingTop - paddingBottom

            val wasScrollable = canScrollVertically
            // Example: a Layout 600 px tall in a 200 px view with 20 px top and bottom padding
            // gives 600 > 160, so scrolling is enabled.
            canScrollVertically = contentHeight > viewHeight

            // The listener fires only when scrollability flips, and it gets scrollY as both the
            // new and the old value.
            if (wasScrollable != canScrollVertically) {
                // 通知滚动状态变化
                onScrollChangeListener?.onScrollChanged(
                    this, scrollY, scrollY, canScrollUp(), canScrollDown()
                )
            }
        }
    }

    /**
     * Every event is fed to the velocity tracker first. Move and up return their handler's result.
     * Down and cancel fall through to super, so the base EditText still sees them.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // 初始化速度跟踪器
        initVelocityTrackerIfNotExists()
        velocityTracker?.addMovement(event)

        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                handleActionDown(event)
            }

            MotionEvent.ACTION_MOVE -> {
                return handleActionMove(event)
            }

            MotionEvent.ACTION_UP -> {
                return handleActionUp(event)
            }

            MotionEvent.ACTION_CANCEL -> {
                handleActionCancel()
            }
        }
        return super.onTouchEvent(event)
    }

    private fun handleActionDown(event: MotionEvent) {
        startY = event.y
        lastY = event.y
        isScrolling = false
        isDragging = false

        // 停止所有动画
        scroller.abortAnimation()
        overScrollAnimator?.cancel()

        // The parent is told not to intercept from the first down, before slop is known, whenever
        // the content can scroll.
        if (canScrollVertically) {
            // 请求父容器不拦截
            parent?.requestDisallowInterceptTouchEvent(true)
        }
    }

    private fun handleActionMove(event: MotionEvent): Boolean {
        if (!canScrollVertically) {
            // 无法内部滚动，允许父容器处理
            parent?.requestDisallowInterceptTouchEvent(false)
            // Returns without calling super, so the base EditText gets no move events while the
            // content fits.
            return false
        }

        val currentY = event.y
        // dy is positive when the finger moves up, which scrolls the content toward a larger
        // scrollY.
        val dy = lastY - currentY
        val dyAbs = abs(dy)

        // 判断是否需要滚动
        if (!isScrolling && dyAbs > touchSlop) {
            // Slop is compared with the delta since the previous move event, not since
            // ACTION_DOWN, because lastY is reset on every move before dragging starts.
            isScrolling = true
            isDragging = true
            parent?.requestDisallowInterceptTouchEvent(true)
        }

        if (isScrolling) {
            // 计算滚动范围
            val scrollRange = getScrollRange()
            val currentScroll = scrollY

            // 检查是否到达边界
            val canScrollDown = dy > 0 && scrollY < scrollRange
            // Both checks use the position before scrolling, and scrollBy is not clamped. For
            // example, scrollY 95 of range 100 with dy 20 ends at 115.
            val canScrollUp = dy < 0 && scrollY > 0

            if (canScrollDown || canScrollUp) {
                // 可以滚动，按手指移动距离滚动
                scrollBy(0, dy.toInt())
                // lastY moves by the truncated amount. A dy of 3.7 scrolls 3 px, and the remaining
                // 0.7 adds to the next delta.
                lastY -= dy.toInt()

                // 触发滚动监听
                val newScrollY = scrollY
                onScrollChangeListener?.onScrollChanged(
                    this@NestedEditText,
                    newScrollY,
                    currentScroll,
                    canScrollUp(), canScrollDown()
                )

                return true
            } else {
                // 到达边界，应用过度滚动效果
                if (abs(dy) > 0) {
                    // 允许一定的过度滚动（阻尼效果）
                    val overScrollDy = (dy * 0.3f).toInt()
                    // At an edge only 30% of the movement is applied. For example, dy -40 at the
                    // top moves scrollY by -12, leaving it below 0 until springBack.
                    scrollBy(0, overScrollDy)
                    lastY = currentY
                    return true
                }
            }
        }

        // Reached before slop is crossed, so the move goes to the base EditText.
        lastY = currentY
        return super.onTouchEvent(event)
    }

    private fun handleActionUp(event: MotionEvent): Boolean {
        // A fling or spring-back happens only for a drag that crossed slop while the content was
        // scrollable.
        if (isDragging && canScrollVertically) {
            // 计算速度
            velocityTracker?.computeCurrentVelocity(1000, maxFlingVelocity.toFloat())
            val velocityY = velocityTracker?.yVelocity ?: 0f

            if (abs(velocityY) > minFlingVelocity) {
                // 开始惯性滚动
                startFling(-velocityY.toInt())
            } else {
                // 没有足够的速度，检查是否需要回弹
                springBack()
            }

            isScrolling = false
            isDragging = false
            parent?.requestDisallowInterceptTouchEvent(false)
            recycleVelocityTracker()
            // A copy of the up event is sent to super as ACTION_CANCEL, so the base EditText
            // closes its gesture without handling a normal release.
            val cancelEvent = MotionEvent.obtain(event)
            cancelEvent.action = MotionEvent.ACTION_CANCEL
            super.onTouchEvent(cancelEvent)
            cancelEvent.recycle()
            return true
        }

        // Taps and releases without a drag reach super unchanged.
        isScrolling = false
        isDragging = false
        parent?.requestDisallowInterceptTouchEvent(false)
        recycleVelocityTracker()
        return super.onTouchEvent(event)
    }

    private fun handleActionCancel() {
        isScrolling = false
        isDragging = false
        parent?.requestDisallowInterceptTouchEvent(false)
        recycleVelocityTracker()
        // A cancelled gesture may leave scrollY outside the range after the edge damping, so it is
        // pulled back.
        springBack()
    }

    /**
     * 开始惯性滚动
     */
    private fun startFling(velocityY: Int) {
        val scrollRange = getScrollRange()
        // Flings scrollY between 0 and scrollRange, with overScrollDistance allowed past either
        // end. computeScroll applies each step.
        scroller.fling(
            0, scrollY, 0, velocityY, 0, 0, 0, scrollRange, 0, overScrollDistance
        )
        ViewCompat.postInvalidateOnAnimation(this)
    }

    /**
     * 回弹效果
     */
    private fun springBack() {
        val scrollRange = getScrollRange()
        // Does nothing while scrollY is within [0, scrollRange].
        if (scrollY < 0) {
            // 向上过度滚动，回弹到顶部
            smoothScrollToTop()
        } else if (scrollY > scrollRange) {
            // 向下过度滚动，回弹到底部
            smoothScrollToBottom()
        }
    }

    override fun computeScroll() {
        // Called during drawing. While the scroller runs, it copies currY into scrollY, reports
        // real changes and requests the next frame.
        if (scroller.computeScrollOffset()) {
            val oldScrollY = scrollY
            val currY = scroller.currY
            scrollTo(0, currY)

            if (oldScrollY != currY) {
                // 触发滚动监听
                onScrollChangeListener?.onScrollChanged(this, currY, oldScrollY, canScrollUp(), canScrollDown())
            }

            postInvalidateOnAnimation()
        }
    }

    override fun onScrollChanged(
        l: Int, t: Int, oldl: Int, oldt: Int
    ) {
        super.onScrollChanged(l, t, oldl, oldt)
        // 更新滚动能力
        updateScrollability()
    }

    override fun onTextChanged(
        text: CharSequence?, start: Int, lengthBefore: Int, lengthAfter: Int
    ) {
        // This post plus the one inside updateScrollability delays the check by two message-loop
        // turns after the text changes.
        super.onTextChanged(text, start, lengthBefore, lengthAfter)
        // 文本变化时更新滚动能力
        post { updateScrollability() }
    }

    /**
     * 获取滚动范围
     */
    private fun getScrollRange(): Int {
        // Content height minus padded view height, floored at 0. For example, 600 - 160 = 440, and
        // 0 when there is no Layout.
        val layout = layout ?: return 0
        val contentHeight = layout.height
        val viewHeight = height - paddingTop - paddingBottom
        return max(0, contentHeight - viewHeight)
    }

    /**
     * 初始化速度跟踪器
     */
    private fun initVelocityTrackerIfNotExists() {
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain()
        }
    }

    /**
     * 回收速度跟踪器
     */
    private fun recycleVelocityTracker() {
        velocityTracker?.recycle()
        velocityTracker = null
    }

    /**
     * 平滑滚动到底部
     */
    fun smoothScrollToBottom() {
        // Posted so the range reflects any pending layout. Nothing happens when the content fits.
        post {
            val scrollRange = getScrollRange()
            if (scrollRange > 0) {
                smoothScrollToY(scrollRange)
            }
        }
    }

    /**
     * 平滑滚动到顶部
     */
    fun smoothScrollToTop() {
        smoothScrollToY(0)
    }

    /**
     * 平滑滚动到指定Y位置
     */
    private fun smoothScrollToY(targetY: Int) {
        val startScrollY = scrollY
        val deltaY = targetY - startScrollY

        // Skips creating an animator when already at the target.
        if (deltaY == 0) return

        // A new smooth scroll replaces a running one instead of competing with it.
        scrollAnimator?.cancel()

        scrollAnimator = ValueAnimator.ofInt(startScrollY, targetY).apply {
            duration = 300L
            interpolator = DecelerateInterpolator()
            addUpdateListener { animator ->
                scrollTo(0, animator.animatedValue as Int)
            }
            addListener(object : AnimatorListenerAdapter() {
                // Reports once at the end, with the start position as the old value.
                // Animator.cancel also ends the animation, so a replaced scroll reports too.
                override fun onAnimationEnd(animation: Animator) {
                    onScrollChangeListener?.onScrollChanged(
                        this@NestedEditText, scrollY, startScrollY,canScrollUp(), canScrollDown()
                    )
                }
            })
            start()
        }
    }

    /**
     * 判断是否可以向下滚动
     */
    fun canScrollDown(): Boolean {
        // Both checks return false when canScrollVertically is false, whatever scrollY is.
        return canScrollVertically && scrollY < getScrollRange()
    }

    /**
     * 判断是否可以向上滚动
     */
    fun canScrollUp(): Boolean {
        return canScrollVertically && scrollY > 0
    }

    /**
     * 获取当前滚动进度 (0.0 - 1.0)
     */
    fun getScrollProgress(): Float {
        val range = getScrollRange()
        // Example: scrollY 110 of range 440 gives 0.25. During overscroll the value can fall
        // outside 0..1.
        return if (range > 0) scrollY.toFloat() / range else 0f
    }

    /**
     * 滚动事件监听器接口
     */
    interface OnScrollChangeListener {
        /**
         * 滚动状态发生变化时调用
         * @param view 触发事件的视图
         * @param scrollY 当前滚动Y值
         * @param oldScrollY 之前滚动Y值
         * @param canScrollUp 是否可以向上滚动
         * @param canScrollDown 是否可以向下滚动
         */
        fun onScrollChanged(
            view: NestedEditText,
            scrollY: Int,
            oldScrollY: Int,
            canScrollUp: Boolean,
            canScrollDown: Boolean
        )
    }

    /**
     * 手动更新滚动状态（可用于外部调用）
     */
    fun refreshScrollState() {
        updateScrollability()
    }

    // ==================== 光标位置控制功能 ====================

    /**
     * 滚动到当前光标位置
     */
    fun scrollToSelection() {
        try {
            val layout = layout ?: return
            val selectionStart = selectionStart

            if (selectionStart >= 0) {
                val line = layout.getLineForOffset(selectionStart)
                val lineTop = layout.getLineTop(line)
                val lineBottom = layout.getLineBottom(line)
                val lineCenter = (lineTop + lineBottom) / 2

                // 计算需要滚动的位置，让光标行居中
                val visibleHeight = height - paddingTop - paddingBottom
                // Example: a caret line spanning 300..340 has centre 320. With 160 px visible the
                // target is 320 - 80 = 240, then clamped to [0, layout height - visible].
                val targetScroll = lineCenter - visibleHeight / 2

                // 确保不超出边界
                val maxScroll = layout.height - visibleHeight
                val finalScroll = if (maxScroll > 0) {
                    targetScroll.coerceIn(0, maxScroll)
                } else {
                    0
                }

                smoothScrollToY(finalScroll)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 移动到文本末尾并滚动到最后一行
     */
    fun moveToEnd() {
        try {
            val text = text ?: return

            setSelection(text.length)

            // 延迟确保布局更新完成后再滚动
            postDelayed({
                // Uses TextView's bringPointIntoView rather than smoothScrollToY, so the end is
                // brought into view but not centred.
                bringPointIntoView(text.length)
            }, 500)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 移动到文本开头并滚动到顶部
     */
    fun moveToStart() {
        setSelection(0)
        post { smoothScrollToTop() }
    }

    /**
     * 移动到文本指定位置
     *
     * @param position 要移动到的位置（字符索引）
     */
    fun moveToPosition(position: Int) {
        val text = text
        // Clamps to [0, length]. Position 50 in 20 characters selects 20, and null text clamps to
        // 0.
        val targetPos = position.coerceIn(0, text?.length ?: 0)
        setSelection(targetPos)
        post { scrollToSelection() }
    }

    /**
     * 在当前光标位置插入文本，并调整光标到插入文本后
     *
     * @param insertText 要插入的文本
     */
    fun insertTextAtCursor(insertText: String) {
        // Ordering the ends handles a backward selection. With no selection, start equals end and
        // the text is inserted without removing anything.
        val start = minOf(selectionStart, selectionEnd)
        val end = maxOf(selectionStart, selectionEnd)
        val text = text ?: return

        val newText = StringBuilder(text).apply {
            replace(start, end, insertText)
        }.toString()

        // setText replaces the whole content, so the cursor has to be placed again afterwards.
        setText(newText)
        // 调整光标到插入文本后
        setSelection(start + insertText.length)
        post { scrollToSelection() }
    }

    /**
     * 在文本末尾追加文本
     *
     * @param appendText 要追加的文本
     */
    fun appendText(appendText: String) {
        val currentText = text?.toString() ?: ""
        // Rebuilds the full text, then moveToEnd puts the caret after the appended part.
        setText(currentText + appendText)
        moveToEnd() // 追加文本后自动滚动到末尾
    }

    /**
     * 获取当前光标位置
     *
     * @return 光标在文本中的索引
     */
    fun getCursorPosition(): Int {
        return selectionStart
    }

    /**
     * 获取选中的文本（如果有选择范围）
     *
     * @return 选中的文本，如果没有选择则返回空字符串
     */
    fun getSelectedText(): String {
        val start = minOf(selectionStart, selectionEnd)
        val end = maxOf(selectionStart, selectionEnd)
        return if (start != end && text != null) {
            text!!.subSequence(start, end).toString()
        } else {
            ""
        }
    }

    /**
     * 清除文本选择（将选择范围设置为光标位置）
     */
    fun clearSelection() {
        // Collapses to selectionStart as reported, not to the smaller of the two ends as other
        // helpers use.
        val cursor = selectionStart
        setSelection(cursor)
    }

    /**
     * 删除选中的文本或光标前的字符
     */
    fun deleteSelection() {
        val start = minOf(selectionStart, selectionEnd)
        val end = maxOf(selectionStart, selectionEnd)
        // Example: text "abc" with the cursor at 2 and no selection removes "b" and leaves the
        // cursor at 1. With the cursor at 0 nothing is deleted, but the scroll still runs.
        if (start != end) {
            // 有选择范围，删除选中内容
            val text = text ?: return
            val newText = StringBuilder(text).apply {
                delete(start, end)
            }.toString()
            setText(newText)
            setSelection(start)
        } else if (start > 0) {
            // 没有选择范围，删除光标前一个字符
            val text = text ?: return
            val newText = StringBuilder(text).apply {
                deleteCharAt(start - 1)
            }.toString()
            setText(newText)
            setSelection(start - 1)
        }
        post { scrollToSelection() }
    }

    /**
     * 替换选中的文本
     *
     * @param newText 替换后的新文本
     */
    fun replaceSelectedText(newText: String) {
        // Uses selectionStart and selectionEnd in their reported order, then puts the cursor right
        // after the new text.
        val start = selectionStart
        val end = selectionEnd
        val text = text ?: return

        val result = StringBuilder(text).apply {
            replace(start, end, newText)
        }.toString()

        setText(result)
        setSelection(start + newText.length)
        post { scrollToSelection() }
    }

    /**
     * 获取当前行的文本内容
     *
     * @return 当前行的文本
     */
    fun getCurrentLineText(): String {
        try {
            val layout = layout ?: return ""
            val selectionStart = selectionStart
            if (selectionStart < 0) return ""

            // Layout lines are visual lines. On wrapped text only the wrapped segment holding the
            // cursor is returned, including a trailing newline if it has one.
            val line = layout.getLineForOffset(selectionStart)
            val lineStart = layout.getLineStart(line)
            val lineEnd = layout.getLineEnd(line)

            return text?.subSequence(lineStart, lineEnd)?.toString() ?: ""
        } catch (e: Exception) {
            e.printStackTrace()
            return ""
        }
    }

    /**
     * 移动到当前行的行首
     */
    fun moveToLineStart() {
        try {
            val layout = layout ?: return
            val selectionStart = selectionStart
            if (selectionStart >= 0) {
                val line = layout.getLineForOffset(selectionStart)
                // Also a visual line, so in a wrapped paragraph the cursor goes to the start of
                // the wrapped segment.
                val lineStart = layout.getLineStart(line)
                setSelection(lineStart)
                post { scrollToSelection() }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 移动到当前行的行尾
     */
    fun moveToLineEnd() {
        try {
            val layout = layout ?: return
            val selectionStart = selectionStart
            if (selectionStart >= 0) {
                val line = layout.getLineForOffset(selectionStart)
                val lineEnd = layout.getLineEnd(line)
                setSelection(lineEnd)
                post { scrollToSelection() }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Removing first keeps a single registration. The listener was already added in setupView,
        // and a re-attach after a detach adds it back.
        viewTreeObserver.removeOnGlobalLayoutListener(layoutListener)
        viewTreeObserver.addOnGlobalLayoutListener(layoutListener)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // 清理资源
        viewTreeObserver.removeOnGlobalLayoutListener(layoutListener)
        // Stops the velocity tracker, the fling and the smooth-scroll animator, so nothing keeps
        // scrolling a detached view.
        recycleVelocityTracker()
        overScrollAnimator?.cancel()
        scroller.abortAnimation()
        scrollAnimator?.cancel()
    }
}
