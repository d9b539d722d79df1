/*
 * Shows short text tips that rise from the bottom of this frame, shrink, fade out and then remove
 * themselves. Text colour, text size and animation duration are read from styled attributes once
 * at construction. Each showTips call adds its own TextView and AnimatorSet, so several tips can
 * be on screen at once.
 */
package com.valrorel.mxy.view

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.widget.FrameLayout
import android.widget.TextView
import com.valrorel.mxy.R

class BubbleTipsView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private var tipsTextColor = Color.WHITE
    /**
     * The default of 15 is in sp; init converts it to pixels when the attribute is absent, which
     * is why showTips sets the size in PX.
     */
    private var tipsTextSize = 15f
    /**
     * Length of the whole animation set, in milliseconds.
     */
    private var animationDuration = 1000

    init {
        val typedArray =
            context.obtainStyledAttributes(attrs, R.styleable.BubbleTipsView, 0, 0)
        try {
            tipsTextColor =
                typedArray.getColor(R.styleable.BubbleTipsView_tipsTextColor, tipsTextColor)
            tipsTextSize =
                typedArray.getDimension(
                    R.styleable.BubbleTipsView_tipsTextSize,
                    TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_SP, tipsTextSize, resources.displayMetrics
                    )
                )
            animationDuration =
                typedArray.getInt(R.styleable.BubbleTipsView_animationDuration, animationDuration)
        } finally {
            // recycle runs in finally, so the TypedArray is returned even if an attribute read
            // throws.
            typedArray.recycle()
        }
    }

    fun showTips(tips: CharSequence) {
        val tipsView = TextView(context)
        tipsView.text = tips
        tipsView.setTextSize(TypedValue.COMPLEX_UNIT_PX, tipsTextSize)
        tipsView.setTextColor(tipsTextColor)

        val params = LayoutParams(
            LayoutParams.WRAP_CONTENT,
            LayoutParams.WRAP_CONTENT
        )
        // Bottom-centre placement is the starting point for the upward translation.
        params.gravity = Gravity.CENTER_HORIZONTAL or Gravity.BOTTOM
        tipsView.layoutParams = params

        addView(tipsView)
        startAnimation(tipsView)
    }

    private fun startAnimation(view: View) {
        // Ends at minus this container's height, so the tip moves upward past the top; the start
        // value is view.y as read right after addView.
        val translationAnim =
            ObjectAnimator.ofFloat(view, "translationY", view.y, -height.toFloat())
        val scaleXAnim = ObjectAnimator.ofFloat(view, "scaleX", 1.0f, 0.5f)
        val scaleYAnim = ObjectAnimator.ofFloat(view, "scaleY", 1.0f, 0.5f)
        val alphaAnim = ObjectAnimator.ofFloat(view, "alpha", 1.0f, 0.0f)

        val animSet = AnimatorSet().apply {
            duration = animationDuration.toLong()
            playTogether(translationAnim, scaleXAnim, scaleYAnim, alphaAnim)
            // AccelerateInterpolator starts slowly and speeds up toward the end.
            interpolator = AccelerateInterpolator()
        }

        animSet.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {}
            override fun onAnimationEnd(animation: Animator) {
                // Removes the finished tip so that added TextViews do not pile up.
                removeView(view)
            }

            override fun onAnimationCancel(animation: Animator) {
                // A cancelled tip is removed as well.
                removeView(view)
                animSet.removeListener(this)
            }

            override fun onAnimationRepeat(animation: Animator) {}
        })

        animSet.start()
    }
}
