package com.valrorel.mxy.view

import android.content.Context
import android.util.AttributeSet
import com.github.gzuliyujiang.wheelview.widget.WheelView

/**
 * A wheel of whole numbers, one column of MineDateWheelLayout (years, months or days). Its items
 * are Int, so a listener reads the picked number as data[position].toString().toInt().
 */
class MineNumberWheelView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : WheelView(context, attrs, defStyleAttr) {

    /**
     * Shows start..end (inclusive) and turns to selected, clamped into the range. The choice is
     * not reported; only the user's turning is.
     */
    fun setRange(start: Int, end: Int, selected: Int) {
        data = (start..end).toList()
        setDefaultPosition(selected.coerceIn(start, maxOf(start, end)) - start)
    }

    /** The number in the middle row, or null when the wheel is empty. */
    fun selectedNumber(): Int? = data.getOrNull(currentPosition)?.toString()?.toIntOrNull()
}
