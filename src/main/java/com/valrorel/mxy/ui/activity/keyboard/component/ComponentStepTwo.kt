/*
 * Supplies the second keyboard-experience guide step. It inflates keyboard_experience_guide_2 and,
 * from within getView, bobs its arrow 30 pixels up and down every 1000 ms without end.
 */
package com.valrorel.mxy.ui.activity.keyboard.component

import android.animation.ObjectAnimator
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import com.binioter.guideview.Component
import com.valrorel.mxy.R

class ComponentStepTwo : Component {
    override fun getAnchor(): Int {
        return 4
    }

    override fun getFitPosition(): Int {
        return 32
    }

    override fun getXOffset(): Int {
        return 30
    }

    override fun getYOffset(): Int {
        return 0
    }

    override fun getView(inflater: LayoutInflater): View {
        // Inflating with a null parent, here as with View.inflate in the other steps, means
        // layout_ attributes on the layout's root element are not applied.
        val rootView = inflater.inflate(R.layout.keyboard_experience_guide_2, null)

        var animator =
            ObjectAnimator.ofFloat(rootView.findViewById<ImageView>(R.id.iv_arrow), "translationY", 30f, 0f);
        animator?.setDuration(500)
        animator?.setRepeatCount(ObjectAnimator.INFINITE)
        animator?.setRepeatMode(ObjectAnimator.REVERSE)
        animator?.start();

        return rootView
    }
}
