/*
 * A variant of the second guide step that inflates keyboard_experience_guide_2_creating instead.
 * Its anchor, fit, offsets and arrow animation are the same as in ComponentStepTwo.
 */
package com.valrorel.mxy.ui.activity.keyboard.component

import android.animation.ObjectAnimator
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import com.binioter.guideview.Component
import com.valrorel.mxy.R

class ComponentStepTwoCreating : Component {
    override fun getAnchor(): Int = 4
    override fun getFitPosition(): Int = 32

    override fun getXOffset(): Int = 30

    override fun getYOffset(): Int = 0

    override fun getView(inflater: LayoutInflater): View {
        // apply runs the animator setup on the inflated root and returns that same view, so the
        // arrow is already moving when the guide library receives it.
        return inflater.inflate(R.layout.keyboard_experience_guide_2_creating, null).apply {
            val animator = ObjectAnimator.ofFloat(this.findViewById<ImageView>(R.id.iv_arrow),
                "translationY", 30f, 0f);
            animator?.setDuration(500)
            animator?.setRepeatCount(ObjectAnimator.INFINITE)
            animator?.setRepeatMode(ObjectAnimator.REVERSE)
            animator?.start();
        }
    }
}
