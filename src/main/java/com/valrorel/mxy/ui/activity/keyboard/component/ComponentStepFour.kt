/*
 * Supplies the fourth guide step from guide_step_4, with the hand image bobbing vertically. The
 * animator is built and started inside getView, so it runs from the moment the guide inflates the
 * view.
 */
package com.valrorel.mxy.ui.activity.keyboard.component

import android.animation.ObjectAnimator
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import com.binioter.guideview.Component
import com.valrorel.mxy.R

class ComponentStepFour : Component {
    override fun getAnchor(): Int {
        return 4
    }

    override fun getFitPosition(): Int {
        return 32
    }

    override fun getXOffset(): Int {
        return 15
    }

    override fun getYOffset(): Int {
        return -10
    }

    override fun getView(inflater: LayoutInflater): View {
        val rootView = View.inflate(inflater.context, R.layout.guide_step_4, null)
        // translationY goes from 30 to 0 pixels in 500 ms, and REVERSE then plays it back. One
        // full bob down and up therefore takes 1000 ms and repeats without end.
        val animator =
            ObjectAnimator.ofFloat(rootView.findViewById<ImageView>(R.id.hand), "translationY", 30f, 0f);
        animator?.setDuration(500)
        animator?.setRepeatCount(ObjectAnimator.INFINITE)
        animator?.setRepeatMode(ObjectAnimator.REVERSE)
        animator?.start();

        return rootView
    }
}
