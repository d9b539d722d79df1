package com.valrorel.mxy.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.ClipDrawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.util.AttributeSet
import android.view.Gravity
import androidx.appcompat.widget.AppCompatSeekBar

/**
 * The key-vibration strength bar of the keyboard settings: a rounded track filled in the app
 * purple up to the progress, a white round thumb, and a dot at the inner strength steps (25, 50,
 * 75) the settings screen snaps to. Progress runs 0..100.
 */
class CustomStyledSeekBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.seekBarStyle
) : AppCompatSeekBar(context, attrs, defStyleAttr) {

    private val density = resources.displayMetrics.density
    private val trackHeight = (6 * density).toInt()
    private val thumbSize = (20 * density).toInt()
    private val stepPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.WHITE }

    init {
        max = 100
        val radius = trackHeight / 2f
        val track = GradientDrawable().apply {
            cornerRadius = radius
            setColor(TRACK_COLOR)
            setSize(0, trackHeight)
        }
        val fill = GradientDrawable().apply {
            cornerRadius = radius
            setColor(PROGRESS_COLOR)
            setSize(0, trackHeight)
        }
        progressDrawable = LayerDrawable(
            arrayOf(track, ClipDrawable(fill, Gravity.START, ClipDrawable.HORIZONTAL))
        ).apply {
            setId(0, android.R.id.background)
            setId(1, android.R.id.progress)
        }
        thumb = GradientDrawable().apply {
            shape = GradientDrawable.OVAL
            setColor(Color.WHITE)
            setStroke((2 * density).toInt(), PROGRESS_COLOR)
            setSize(thumbSize, thumbSize)
        }
        thumbOffset = thumbSize / 2
        splitTrack = false
        background = null
        minimumHeight = thumbSize
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Step dots sit on the track under the thumb's path.
        val trackWidth = width - paddingLeft - paddingRight
        if (trackWidth <= 0) return
        val cy = paddingTop + (height - paddingTop - paddingBottom) / 2f
        for (step in STEPS) {
            val cx = paddingLeft + trackWidth * step / 100f
            canvas.drawCircle(cx, cy, trackHeight / 4f, stepPaint)
        }
        // The thumb stays on top of the dots.
        thumb?.let {
            canvas.save()
            canvas.translate((paddingLeft - thumbOffset).toFloat(), paddingTop.toFloat())
            it.draw(canvas)
            canvas.restore()
        }
    }

    private companion object {
        val STEPS = intArrayOf(25, 50, 75)
        val TRACK_COLOR = Color.parseColor("#E9ECFF")
        val PROGRESS_COLOR = Color.parseColor("#7D6FF6")
    }
}
