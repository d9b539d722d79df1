/*
 * Lets an AppCompatImageView share RadiusView drawing, built from this view, its context and
 * attrs. Radius, shadow elevation, shadow alpha, border color and border width are read and
 * written only on the helper. dispatchDraw runs after the image itself is drawn, and the helper
 * then draws on that canvas, over the image. Size changes go to the helper after the superclass
 * has handled them.
 */
package com.drasalio.android.common.widget.radius

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

open class RadiusImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : AppCompatImageView(context, attrs, defStyleAttr) {
    private val radiusView = RadiusView(this, context, attrs)

    var radius get() = radiusView.radius
        set(value) {
            radiusView.radius = value
        }

    var shadowElevation get() = radiusView.shadowElevation
        set(value) {
            radiusView.shadowElevation = value
        }

    var shadowAlpha get() = radiusView.shadowAlpha
        set(value) {
            radiusView.shadowAlpha = value
        }

    var borderColor get() = radiusView.borderColor
        set(value) {
            radiusView.borderColor = value
        }

    var borderWidth get() = radiusView.borderWidth
        set(value) {
            radiusView.borderWidth = value
        }

    override fun dispatchDraw(canvas: Canvas) {
        super.dispatchDraw(canvas)
        radiusView.draw(canvas)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        radiusView.onSizeChanged(w, h, oldw, oldh)
    }
}
