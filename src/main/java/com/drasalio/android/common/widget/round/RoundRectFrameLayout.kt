/*
 * A FrameLayout that rounds its corners by drawing its children into an off-screen layer and then
 * erasing each corner's outer wedge with a DST_OUT paint. Radii come from XML, where each corner's
 * own attribute falls back to roundRectRadius and then to 0, or from the setters. Each
 * dispatchDraw builds a fresh path for every corner whose radius is above 0, sized from the view's
 * current width and height.
 */
package com.drasalio.android.common.widget.round

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.util.AttributeSet
import android.widget.FrameLayout
import com.drasalio.android.common.R

/**
 * @Description:圆角布局
 *  xml use:
 *  use roundRectRadius attribute,only set border radius,
 */
class RoundRectFrameLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    /**
     * Radii are in pixels; a corner stays square while its value is 0 or less.
     */
    private var topLeftRadius = 0f
    private var topRightRadius = 0f
    private var bottomLeftRadius = 0f
    private var bottomRightRadius = 0f
    private var roundPaint: Paint? = null
    private var imagePaint: Paint? = null


    init {
        init(context, attrs)
    }

    private fun init(context: Context?, attrs: AttributeSet?) {
        // With no attributes, as when built in code, all four radii stay 0 until a setter is
        // called.
        if (attrs != null && context != null) {
            val typedArray =
                context.obtainStyledAttributes(attrs, R.styleable.RoundRectFrameLayout)
            val radius =
                typedArray.getDimension(R.styleable.RoundRectFrameLayout_roundRectRadius, 0f)
            topLeftRadius =
                typedArray.getDimension(R.styleable.RoundRectFrameLayout_roundRectTopLeftRadius, radius)
            topRightRadius =
                typedArray.getDimension(R.styleable.RoundRectFrameLayout_roundRectTopRightRadius, radius)
            bottomLeftRadius =
                typedArray.getDimension(R.styleable.RoundRectFrameLayout_roundRectBottomLeftRadius, radius)
            bottomRightRadius =
                typedArray.getDimension(R.styleable.RoundRectFrameLayout_roundRectBottomRightRadius, radius)
            typedArray.recycle()
        }
        roundPaint = Paint()
        roundPaint?.color = Color.WHITE
        roundPaint?.isAntiAlias = true
        roundPaint?.style = Paint.Style.FILL
        // DST_OUT removes destination pixels where this paint has alpha; opaque white erases them
        // fully, and the color itself never shows.
        roundPaint?.xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_OUT)
        imagePaint = Paint()
        imagePaint?.xfermode = null
    }

    override fun dispatchDraw(canvas: Canvas) {
        // The layer makes DST_OUT act on the children just drawn rather than on content already on
        // the canvas; its bounds come from the canvas size.
        canvas.saveLayer(
            RectF(0f, 0f, canvas.width.toFloat(), canvas.height.toFloat()),
            imagePaint, Canvas.ALL_SAVE_FLAG
        )
        super.dispatchDraw(canvas)
        // The corners are erased after the children are drawn, so the children are clipped too.
        drawTopLeft(canvas)
        drawTopRight(canvas)
        drawBottomLeft(canvas)
        drawBottomRight(canvas)
    }

    private fun drawTopLeft(canvas: Canvas) {
        if (topLeftRadius > 0) {
            val topLeftPath = Path()
            // For r = 20 the path runs (0,20), (0,0), (20,0), then arcs counterclockwise on the
            // oval (0,0,40,40) from -90 to -180 degrees, ending at (0,20). This encloses the 20 by
            // 20 square minus the quarter disc centred at (20,20).
            topLeftPath.moveTo(0f, topLeftRadius)
            topLeftPath.lineTo(0f, 0f)
            topLeftPath.lineTo(topLeftRadius, 0f)
            topLeftPath.arcTo(
                RectF(0f, 0f, topLeftRadius * 2, topLeftRadius * 2),
                -90f,
                -90f
            )
            topLeftPath.close()
            roundPaint?.let {
                canvas.drawPath(topLeftPath, it)
            }
        }

    }


    private fun drawTopRight(canvas: Canvas) {
        if (topRightRadius > 0) {
            val topRightPath = Path()
            // For width 100 and r = 20 the path runs (80,0), (100,0), (100,20), then arcs on the
            // oval (60,0,100,40) from angle 0 back to -90, ending at (80,0).
            topRightPath.moveTo(width - topRightRadius, 0f)
            topRightPath.lineTo(width.toFloat(), 0f)
            topRightPath.lineTo(width.toFloat(), topRightRadius)
            topRightPath.arcTo(
                RectF(
                    width - topRightRadius * 2,
                    0f, width.toFloat(), topRightRadius * 2
                ),
                0f,
                -90f
            )
            topRightPath.close()
            roundPaint?.let {
                canvas.drawPath(topRightPath, it)
            }
        }

    }

    private fun drawBottomLeft(canvas: Canvas) {
        if (bottomLeftRadius > 0) {
            val bottomLeftPath = Path()
            // The arc starts at 90 degrees, the oval's bottom point (r, height), where the lines
            // end, and sweeps clockwise to 180, its left point (0, height - r).
            bottomLeftPath.moveTo(0f, height - bottomLeftRadius)
            bottomLeftPath.lineTo(0f, height.toFloat())
            bottomLeftPath.lineTo(bottomLeftRadius, height.toFloat())
            bottomLeftPath.arcTo(
                RectF(
                    0f,
                    height - bottomLeftRadius * 2, bottomLeftRadius * 2,
                    height.toFloat()
                ),
                90f,
                90f
            )
            bottomLeftPath.close()
            roundPaint?.let {
                canvas.drawPath(bottomLeftPath, it)
            }
        }

    }

    private fun drawBottomRight(canvas: Canvas) {
        if (bottomRightRadius > 0) {
            val bottomRightPath = Path()
            // Here the lines end at the oval's right point (width, height - r), angle 0, and the
            // arc sweeps 90 degrees to its bottom point (width - r, height).
            bottomRightPath.moveTo(width.toFloat() - bottomRightRadius, height.toFloat())
            bottomRightPath.lineTo(width.toFloat(), height.toFloat())
            bottomRightPath.lineTo(width.toFloat(), height.toFloat() - bottomRightRadius)
            bottomRightPath.arcTo(
                RectF(
                    width.toFloat() - bottomRightRadius * 2,
                    height.toFloat() - bottomRightRadius * 2,
                    width.toFloat(), height.toFloat()
                ), 0f, 90f
            )
            bottomRightPath.close()
            roundPaint?.let {
                canvas.drawPath(bottomRightPath, it)
            }
        }

    }

    /**
     * 设置圆角的大小（四个）
     */
    fun setRadius(radius: Float) {
        // Sets all four corners; nothing invalidates here, so the new radii show on the next
        // dispatchDraw.
        topLeftRadius = radius
        topRightRadius = radius
        bottomLeftRadius = radius
        bottomRightRadius = radius
    }

    fun setBottomRadius(radius: Float) {
        bottomLeftRadius = radius
        bottomRightRadius = radius
    }

    fun setTopRadius(radius: Float) {
        topLeftRadius = radius
        topRightRadius = radius
    }

}
