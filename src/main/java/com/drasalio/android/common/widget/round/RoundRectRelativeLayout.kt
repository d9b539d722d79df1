package com.drasalio.android.common.widget.round

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.widget.RelativeLayout
import com.drasalio.android.common.R

/**
 * The RelativeLayout twin of RoundRectFrameLayout: it and its children are clipped to rounded
 * corners of roundRectRadius. roundRectRadiusMode picks the corners: 0 all four (the default),
 * 1 the top two, 2 the bottom two.
 */
class RoundRectRelativeLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {

    private var radius = 0f
    private var radiusMode = MODE_ALL
    private val clipPath = Path()
    private val bounds = RectF()

    init {
        if (attrs != null) {
            val typedArray = context.obtainStyledAttributes(attrs, R.styleable.RoundRectRelativeLayout)
            radius = typedArray.getDimension(R.styleable.RoundRectRelativeLayout_roundRectRadius, 0f)
            radiusMode = typedArray.getInt(R.styleable.RoundRectRelativeLayout_roundRectRadiusMode, MODE_ALL)
            typedArray.recycle()
        }
        // The background is clipped as well, so it is drawn in draw() rather than by the parent.
        setWillNotDraw(false)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        updatePath(w, h)
    }

    private fun updatePath(w: Int, h: Int) {
        val top = if (radiusMode == MODE_BOTTOM) 0f else radius
        val bottom = if (radiusMode == MODE_TOP) 0f else radius
        clipPath.reset()
        bounds.set(0f, 0f, w.toFloat(), h.toFloat())
        clipPath.addRoundRect(
            bounds,
            floatArrayOf(top, top, top, top, bottom, bottom, bottom, bottom),
            Path.Direction.CW
        )
    }

    override fun draw(canvas: Canvas) {
        if (radius <= 0f) {
            super.draw(canvas)
            return
        }
        val count = canvas.save()
        canvas.clipPath(clipPath)
        super.draw(canvas)
        canvas.restoreToCount(count)
    }

    private companion object {
        const val MODE_ALL = 0
        const val MODE_TOP = 1
        const val MODE_BOTTOM = 2
    }
}
