package com.valrorel.mxy.widget.decoration

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.annotation.ColorInt
import androidx.recyclerview.widget.RecyclerView

/**
 * Vertical divider lines between the items of a horizontal list: each item but the last gets a
 * gap of size px on its right, filled with color (transparent makes it plain spacing). Built with
 * Builder(context).color(..).size(..).build().
 */
class VerticalDividerItemDecoration private constructor(
    @ColorInt private val dividerColor: Int,
    private val dividerSize: Int
) : RecyclerView.ItemDecoration() {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL
        color = dividerColor
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        val itemCount = parent.adapter?.itemCount ?: 0
        outRect.set(0, 0, if (position != RecyclerView.NO_POSITION && position < itemCount - 1) dividerSize else 0, 0)
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        if (Color.alpha(dividerColor) == 0 || dividerSize <= 0) return
        val itemCount = parent.adapter?.itemCount ?: 0
        val top = parent.paddingTop.toFloat()
        val bottom = (parent.height - parent.paddingBottom).toFloat()
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            val position = parent.getChildAdapterPosition(child)
            if (position == RecyclerView.NO_POSITION || position >= itemCount - 1) continue
            val params = child.layoutParams as RecyclerView.LayoutParams
            val left = child.right + params.rightMargin + child.translationX
            c.drawRect(left, top, left + dividerSize, bottom, paint)
        }
    }

    class Builder(@Suppress("UNUSED_PARAMETER") context: Context) {
        @ColorInt
        private var color: Int = Color.TRANSPARENT
        private var size: Int = 0

        fun color(@ColorInt color: Int): Builder = apply { this.color = color }

        /** The divider width in px. */
        fun size(size: Int): Builder = apply { this.size = size }

        fun build(): VerticalDividerItemDecoration = VerticalDividerItemDecoration(color, size)
    }
}
