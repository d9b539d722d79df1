/*
 * Builds a RecyclerView decoration for lists laid out by LinearLayoutManager. It reserves room
 * after items along the scroll axis and can add extra room before the first item and after the
 * last. getItemOffsets and onDraw both run the same predicate on (position, itemCount) to pick the
 * items that get a divider, so the space and the painted bar always match. The Builder collects
 * the settings, and the companion helpers wrap common Builder chains.
 */
package com.valrorel.mxy.widget.decoration

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.Shader
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * The constructor is private, so instances come only from Builder.build or the companion helpers.
 */
class LinearItemDecoration private constructor(
    private val dividerSize: Int = 0,
    private val dividerColor: Int = 0,
    private val dividerGradient: IntArray? = null,
    private val drawDivider: Boolean = true,
    private val dividerPredicate: ((position: Int, itemCount: Int) -> Boolean)? = null,
    private val startEdgeSpacing: Int = 0,
    private val endEdgeSpacing: Int = 0
) : RecyclerView.ItemDecoration() {

    /**
     * A single Paint is shared by every divider, and setupPaint resets its shader and colour
     * before each draw call.
     */
    private val paint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val layoutManager = parent.layoutManager
        // require throws IllegalArgumentException for any other layout manager, while onDraw just
        // skips drawing in that case.
        require(layoutManager is LinearLayoutManager) { "此装饰器只支持LinearLayoutManager" }

        val position = parent.getChildAdapterPosition(view)
        val itemCount = parent.adapter?.itemCount ?: 0

        if (position == RecyclerView.NO_POSITION || itemCount <= 0) return

        val isHorizontal = layoutManager.orientation == LinearLayoutManager.HORIZONTAL
        // With no predicate set, every item except the last gets a divider. For example, with
        // itemCount 5, positions 0 to 3 get one.
        val shouldDraw = dividerPredicate?.invoke(position, itemCount) ?: (position < itemCount - 1)

        if (isHorizontal) {
            // Edge spacing overwrites the offset first, and the divider size is then added to it.
            // So a last item with endEdgeSpacing 16 and a predicate returning true ends up with
            // right = 16 + 2 for dividerSize 2.
            if (position == 0 && startEdgeSpacing > 0) outRect.left = startEdgeSpacing
            if (position == itemCount - 1 && endEdgeSpacing > 0) outRect.right = endEdgeSpacing
            if (shouldDraw) outRect.right += dividerSize
        } else {
            if (position == 0 && startEdgeSpacing > 0) outRect.top = startEdgeSpacing
            if (position == itemCount - 1 && endEdgeSpacing > 0) outRect.bottom = endEdgeSpacing
            if (shouldDraw) outRect.bottom += dividerSize
        }
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        // Spacing-only mode keeps dividerSize for the offsets but paints nothing.
        if (dividerSize <= 0 || !drawDivider) return
        // A colour of 0 with no gradient means there is nothing visible to paint. A gradient
        // passes this check even though its setter sets the colour to TRANSPARENT.
        if (dividerColor == 0 && dividerGradient == null) return

        val layoutManager = parent.layoutManager
        if (layoutManager !is LinearLayoutManager) return

        drawDividers(c, parent, layoutManager.orientation == LinearLayoutManager.HORIZONTAL)
    }

    private fun drawDividers(canvas: Canvas, parent: RecyclerView, isHorizontal: Boolean) {
        val childCount = parent.childCount
        val itemCount = parent.adapter?.itemCount ?: 0

        for (i in 0 until childCount) {
            val child = parent.getChildAt(i)
            val position = parent.getChildAdapterPosition(child)
            if (position == RecyclerView.NO_POSITION) continue

            // This is the same rule used in getItemOffsets, so each bar is drawn inside the space
            // reserved for it there.
            val shouldDraw = dividerPredicate?.invoke(position, itemCount) ?: (position < itemCount - 1)
            if (!shouldDraw) continue

            val params = child.layoutParams as RecyclerView.LayoutParams

            if (isHorizontal) {
                drawVerticalDivider(canvas, child, params)
            } else {
                drawHorizontalDivider(canvas, child, params)
            }
        }
    }

    private fun drawVerticalDivider(canvas: Canvas, child: View, params: RecyclerView.LayoutParams) {
        // In a horizontal list, the bar starts right after the child's right margin and covers the
        // child's full height, including its vertical margins.
        val left = child.right + params.rightMargin
        val right = left + dividerSize

        val top = child.top - params.topMargin
        val bottom = child.bottom + params.bottomMargin

        setupPaint(top, bottom, true)
        canvas.drawRect(left.toFloat(), top.toFloat(), right.toFloat(), bottom.toFloat(), paint)
    }

    private fun drawHorizontalDivider(canvas: Canvas, child: View, params: RecyclerView.LayoutParams) {
        val left = child.left - params.leftMargin
        val right = child.right + params.rightMargin

        // In a vertical list, the bar sits just below the child's bottom margin and covers its
        // full width, including its horizontal margins.
        val top = child.bottom + params.bottomMargin
        val bottom = top + dividerSize

        setupPaint(left, right, false)
        canvas.drawRect(left.toFloat(), top.toFloat(), right.toFloat(), bottom.toFloat(), paint)
    }

    // The gradient runs along the divider's length; a solid colour is used when no gradient is set.
    private fun setupPaint(start: Int, end: Int, isVertical: Boolean) {
        dividerGradient?.let { colors ->
            val shader = if (isVertical) {
                LinearGradient(
                    0f, start.toFloat(), 0f, end.toFloat(),
                    colors, null, Shader.TileMode.CLAMP
                )
            } else {
                LinearGradient(
                    start.toFloat(), 0f, end.toFloat(), 0f,
                    colors, null, Shader.TileMode.CLAMP
                )
            }
            paint.shader = shader
            // The paint's alpha scales the shader output, so opaque white lets the gradient
            // colours show unchanged.
            paint.color = Color.WHITE
        } ?: run {
            paint.shader = null
            paint.color = dividerColor
        }
    }

    class Builder {
        private var dividerSize: Int = 0
        private var dividerColor: Int = 0
        private var dividerGradient: IntArray? = null
        private var drawDivider: Boolean = true
        private var dividerPredicate: ((Int, Int) -> Boolean)? = null
        private var startEdgeSpacing: Int = 0
        private var endEdgeSpacing: Int = 0

        fun setDividerSize(size: Int) = apply { dividerSize = size }

        /**
         * Picking a solid colour drops any gradient set earlier, so whichever of the two is called
         * last takes effect.
         */
        fun setDividerColor(color: Int) = apply {
            dividerColor = color
            dividerGradient = null
            drawDivider = true
        }

        fun setDividerGradient(vararg colors: Int) = apply {
            // LinearGradient with null positions needs at least two colours, and this check fails
            // early in the builder instead of at draw time.
            require(colors.size >= 2) { "渐变色至少需要2个颜色"}
            dividerGradient = colors
            dividerColor = Color.TRANSPARENT
            drawDivider = true
        }

        /**
         * This keeps the size for the offsets but turns off painting. A later colour or gradient
         * call turns painting back on.
         */
        fun setSpacingOnly(size: Int) = apply {
            dividerSize = size
            drawDivider = false
        }

        fun setDividerPredicate(predicate: (Int, Int) -> Boolean) = apply {
            dividerPredicate = predicate
        }

        fun setEdgeSpacing(start: Int = 0, end: Int = 0) = apply {
            startEdgeSpacing = start
            endEdgeSpacing = end
        }

        fun setEdgeSpacing(spacing: Int) = apply {
            startEdgeSpacing = spacing
            endEdgeSpacing = spacing
        }

        /**
         * Left and top both set the same start spacing, and right and bottom both set the end
         * spacing. Which side it lands on depends on the list's orientation.
         */
        fun setLeftSpacing(spacing: Int) = apply {
            startEdgeSpacing = spacing
        }

        fun setRightSpacing(spacing: Int) = apply {
            endEdgeSpacing = spacing
        }

        fun setTopSpacing(spacing: Int) = apply {
            startEdgeSpacing = spacing
        }

        fun setBottomSpacing(spacing: Int) = apply {
            endEdgeSpacing = spacing
        }

        /**
         * This gives the same result as the default used when no predicate is set. Each predicate
         * setter replaces the one set before it.
         */
        fun excludeLastDivider() = apply {
            dividerPredicate = { pos, count -> pos < count - 1 }
        }

        fun includeAllDividers() = apply {
            dividerPredicate = { _, _ -> true }
        }

        fun excludePositions(vararg positions: Int) = apply {
            val set = positions.toSet()
            dividerPredicate = { pos, _ -> pos !in set }
        }

        /**
         * Only the listed adapter positions get a divider and its space.
         */
        fun includePositions(vararg positions: Int) = apply {
            val set = positions.toSet()
            dividerPredicate = { pos, _ -> pos in set }
        }

        fun build() = LinearItemDecoration(
            dividerSize, dividerColor, dividerGradient, drawDivider,
            dividerPredicate, startEdgeSpacing, endEdgeSpacing
        )
    }

    companion object {
        @JvmStatic
        fun createSimple(size: Int, color: Int) =
            Builder().setDividerSize(size).setDividerColor(color).excludeLastDivider().build()

        @JvmStatic
        fun createGradient(size: Int, vararg colors: Int) =
            Builder().setDividerSize(size).setDividerGradient(*colors).excludeLastDivider().build()

        @JvmStatic
        fun createSpacingOnly(size: Int) =
            Builder().setSpacingOnly(size).excludeLastDivider().build()
    }
}
