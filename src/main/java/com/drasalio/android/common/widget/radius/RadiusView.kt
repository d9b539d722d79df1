/*
 * Helper owned by a host view that gives it rounded clipping, an outline shadow and a stroked
 * border. The constructor reads the RadiusLayout attributes through the property setters, so
 * reading them already sets elevation and the outline and requests a redraw. The host must then
 * call onSizeChanged on each resize and call draw after its own content. Radius and shadowAlpha
 * changes rebuild the outline provider, elevation goes straight to the view, and border changes
 * only invalidate.
 */
package com.drasalio.android.common.widget.radius

import android.content.Context
import android.graphics.Canvas
import android.graphics.Outline
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import android.view.ViewOutlineProvider
import com.drasalio.android.common.R

/**
 * @Description:
 *  xml use:
 *  use `roundRectRadius` attribute,only set border radius,
 *  use `cck_borderColor` and `cck_borderWidth` make a border,
 *  use `cck_shadowElevation` and `cck_shadowAlpha` make a shadow
 */
class RadiusView constructor(
    private val view: View,
    context: Context,
    attrs: AttributeSet?
) {

    var borderColor: Int = 0
        set(value) {
            field = value
            view.invalidate()
        }

    var borderWidth: Float = 0f
        set(value) {
            field = value
            view.invalidate()
        }

    var radius: Int = 0
        set(value) {
            field = value
            setupOutlineProvider()
        }

    var shadowElevation: Int = 0
        set(value) {
            field = value
            view.elevation = value.toFloat()
        }

    var shadowAlpha: Float = 1f
        set(value) {
            field = value
            setupOutlineProvider()
        }

    private val roundRect: RectF by lazy { RectF() }

    private val paint: Paint by lazy {
        Paint().apply {
            isAntiAlias = true
            style = Paint.Style.STROKE
        }
    }

    /**
     * Each assignment runs its setter; an attribute missing from XML falls back to the current
     * value, so shadowAlpha stays 1.
     */
    init {
        attrs?.let { attributeSet ->
            val typedArray =
                context.obtainStyledAttributes(attributeSet, R.styleable.RadiusLayout, 0, 0)
            radius = typedArray.getDimensionPixelSize(R.styleable.RadiusLayout_roundRectRadius, radius)
            shadowElevation =
                typedArray.getDimensionPixelSize(R.styleable.RadiusLayout_cck_shadowElevation, shadowElevation)
            shadowAlpha =
                typedArray.getFloat(R.styleable.RadiusLayout_cck_shadowAlpha, shadowAlpha)
            borderWidth = typedArray.getDimension(R.styleable.RadiusLayout_cck_borderWidth, borderWidth)
            borderColor = typedArray.getColor(R.styleable.RadiusLayout_cck_borderColor, borderColor)
            typedArray.recycle()
        }
        // Set again here because with no attrs the setters above never run.
        view.elevation = shadowElevation.toFloat()
        setupOutlineProvider()
    }

    private fun setupOutlineProvider() {
        // The provider reads radius, shadowAlpha and the view's size each time the outline is
        // queried.
        view.outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(view: View, outline: Outline) {
                outline.setRoundRect(0, 0, view.width, view.height, radius.toFloat())
                outline.alpha = shadowAlpha
            }
        }
        // A radius of 0 leaves clipping off, so the outline only shapes the shadow.
        view.clipToOutline = radius > 0
    }

    fun draw(canvas: Canvas) {
        // Skipped when the stroke has zero width or the color is 0, which is fully transparent.
        if (borderWidth > 0 && borderColor != 0) {
            paint.strokeWidth = borderWidth
            paint.color = borderColor
            canvas.drawRoundRect(roundRect, radius.toFloat(), radius.toFloat(), paint)
        }
    }

    fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        roundRect.set(0f, 0f, w.toFloat(), h.toFloat())
    }
}
