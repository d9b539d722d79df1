/*
 * Supplies the first keyboard-experience guide step. It inflates keyboard_experience_guide_1 and
 * starts an endless bob on the arrow image, and it reports anchor 4, fit 48 and an x offset of 30
 * for placement.
 */
package com.valrorel.mxy.ui.activity.keyboard.component

import android.animation.ObjectAnimator
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import com.binioter.guideview.Component
import com.valrorel.mxy.R

class ComponentStepOne : Component {
    override fun getAnchor(): Int {
        return 4
    }

    override fun getFitPosition(): Int {
        return 48
    }

    override fun getXOffset(): Int {
        return 30
    }

    override fun getYOffset(): Int {
        return 0
    }

    override fun getView(inflater: LayoutInflater): View {
        val rootView = View.inflate(inflater.context, R.layout.keyboard_experience_guide_1, null)
        // The arrow starts 30 pixels below its laid-out spot and rises to it in 500 ms. With
        // REVERSE and INFINITE it then sinks back, giving a 1000 ms cycle.
        val animator =
            ObjectAnimator.ofFloat(rootView.findViewById<ImageView>(R.id.iv_arrow), "translationY", 30f, 0f);
        animator?.setDuration(500)
        animator?.setRepeatCount(ObjectAnimator.INFINITE)
        animator?.setRepeatMode(ObjectAnimator.REVERSE)
        animator?.start();

        return rootView
    }
}
