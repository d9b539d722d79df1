/*
 * Draws a horizontal strip below each item of a vertical RecyclerView, in one solid color or as a
 * left-to-right two-color gradient. Builder gathers the options, turning dp sizes into pixels, and
 * passes them to the private constructor. getItemOffsets reserves dividerSize pixels below every
 * item. onDraw paints the strips beneath the item views and skips the final adapter item unless
 * drawLastItem is set. Both draw paths reuse one Paint.
 */
package com.valrorel.mxy.input.decoration

import android.content.Context
import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.Shader
import android.view.View
import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ConvertUtils

// 上下分隔线
class VerticalItemDecoration private constructor(
    private val dividerType: DividerType,
    private val drawLastItem: Boolean,
    private val dividerColors: IntArray,
    private val dividerSize: Int,
    private val marginLeft: Int,
    private val marginRight: Int,
) : RecyclerView.ItemDecoration() {

    /**
     * A shader or color set on this paint stays for every later strip.
     */
    private val paint = Paint()

    init {
        paint.isAntiAlias = true
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        // Every item gets this gap, the last one included, whatever drawLastItem says.
        outRect.bottom = dividerSize
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val childCount = parent.childCount
        // The strip spans the parent's content width narrowed by the margins. For example, width
        // 1080, padding 24 on each side and margins 32 and 16 px give left 56 and right 1040.
        val left = parent.paddingLeft + marginLeft
        val right = parent.width - parent.paddingRight - marginRight

        for (i in 0 until childCount) {
            val child = parent.getChildAt(i)
            // For example, child.bottom 300, bottomMargin 8 and dividerSize 3 give a strip from y
            // 308 to 311. The local named bottom is the strip's upper edge and is passed as the
            // top argument.
            val bottom = child.bottom + ((child.layoutParams as? RecyclerView.LayoutParams)?.run { bottomMargin } ?: 0)
            val top = bottom + dividerSize
            // This is the last adapter item, not merely the last attached child.
            if (parent.getChildAdapterPosition(child) == (state.itemCount - 1) && !drawLastItem) {
                continue
            }

            // Any type other than Gradient takes the solid path.
            when (dividerType) {
                DividerType.Gradient -> {
                    drawGradientDivider(c, left.toFloat(), bottom.toFloat(), right.toFloat(), top.toFloat())
                }

                else -> {
                    drawSolidDivider(c, left.toFloat(), bottom.toFloat(), right.toFloat(), top.toFloat())
                }
            }
        }
    }

    private fun drawGradientDivider(c: Canvas, left: Float, top: Float, right: Float, bottom: Float) {
        val shader: Shader
        // Needs at least two colors and uses only the first two. With fewer, no shader is set and
        // the rect uses the paint's current state.
        if (dividerColors.isNotEmpty() && dividerColors.size > 1) {
            val startColor = dividerColors[0]
            val endColor = dividerColors[1]

            // Both y values are zero, so the gradient varies only along x. CLAMP holds the end
            // colors beyond left and right.
            shader = LinearGradient(
                left, 0F,
                right, 0F,
                intArrayOf(
                    startColor,
                    endColor,
                ),
                floatArrayOf(0F, 1F), Shader.TileMode.CLAMP,
            )

            paint.shader = shader
        }
        c.drawRect(left, top, right, bottom, paint)
    }

    private fun drawSolidDivider(c: Canvas, left: Float, top: Float, right: Float, bottom: Float) {
        // With an empty array the paint keeps its previous color, which is black for a new Paint.
        if (dividerColors.isNotEmpty()) {
            paint.color = dividerColors[0]
        }

        c.drawRect(left, top, right, bottom, paint)
    }

    enum class DividerType {
        NORMAL,
        Gradient,
    }

    /**
     * The defaults are a black 1dp divider, no margins, the last item skipped and the solid type.
     */
    class Builder(private val context: Context) {
        private var drawLastItem = false
        private var dividerColors = intArrayOf(ContextCompat.getColor(context, android.R.color.black))
        private var dividerSize: Int = ConvertUtils.dp2px(1F)
        private val dividerType: DividerType = DividerType.NORMAL
        private var marginLeft: Int = 0
        private var marginRight: Int = 0

        fun drawLastItem(drawLastItem: Boolean): Builder {
            this.drawLastItem = drawLastItem
            return this
        }

        fun setDividerType(dividerType: DividerType): Builder {
            return this
        }

        /**
         * The vararg replaces the whole array. A call with no arguments leaves it empty, so solid
         * strips keep the paint's existing color.
         */
        fun setDividerColors(@ColorInt vararg colors: Int): Builder {
            this.dividerColors = colors
            return this
        }

        fun setDividerSize(size: Int): Builder {
            // Converted from dp to pixels at the device density, as the margin setters also do.
            this.dividerSize = ConvertUtils.dp2px(size.toFloat())
            return this
        }

        fun setMarginLeft(left: Int): Builder {
            this.marginLeft = ConvertUtils.dp2px(left.toFloat())
            return this
        }

        fun setMarginRight(right: Int): Builder {
            this.marginRight = ConvertUtils.dp2px(right.toFloat())
            return this
        }

        fun build(): VerticalItemDecoration {
            return VerticalItemDecoration(dividerType, drawLastItem, dividerColors, dividerSize, marginLeft, marginRight)
        }
    }
}
