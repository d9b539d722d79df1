/*
 * An open AppCompatTextView that gets rounded corners, a border and an outline shadow from a
 * RadiusView helper set up from the XML it was inflated with. Property setters forward to the
 * helper and getters read from it, so the helper's values are the ones in effect. Before any set,
 * shadowAlpha therefore reads 1 from the helper, not the 0 written here.
 */
package com.drasalio.android.common.widget.radius

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

open class RadiusTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {
    private val radiusView = RadiusView(this, context, attrs)

    var shadowAlpha: Float = 0f
        get() = radiusView.shadowAlpha
        set(value) {
            field = value
            radiusView.shadowAlpha = value
        }

    var shadowElevation: Int = 0
        get() = radiusView.shadowElevation
        set(value) {
            field = value
            radiusView.shadowElevation = value
        }

    var borderWidth: Float = 0f
        get() = radiusView.borderWidth
        set(value) {
            field = value
            radiusView.borderWidth = value
        }

    var borderColor: Int = 0
        get() = radiusView.borderColor
        set(value) {
            field = value
            radiusView.borderColor = value
        }

    var radius: Int = 0
        get() = radiusView.radius
        set(value) {
            field = value
            radiusView.radius = value
        }

    override fun dispatchDraw(canvas: Canvas) {
        super.dispatchDraw(canvas)
        radiusView.draw(canvas)
    }

    /**
     * The helper's border rectangle is zero-sized until this runs, so it must be forwarded on
     * every resize.
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        radiusView.onSizeChanged(w, h, oldw, oldh)
    }
}
