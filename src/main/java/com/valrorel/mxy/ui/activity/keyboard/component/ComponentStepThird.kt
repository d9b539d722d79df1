/*
 * Supplies the third guide step, in which the hand in guide_step_3 moves diagonally back and
 * forth. Two property animators run together in an AnimatorSet, which is started before the view
 * is returned.
 */
package com.valrorel.mxy.ui.activity.keyboard.component

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.LayoutInflater
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import com.binioter.guideview.Component
import com.valrorel.mxy.R

class ComponentStepThird : Component {
    override fun getAnchor(): Int {
        return 1
    }

    override fun getFitPosition(): Int {
        return 16
    }

    override fun getXOffset(): Int {
        return 0
    }

    override fun getYOffset(): Int {
        return 10
    }

    override fun getView(inflater: LayoutInflater): View {
        val rootView = View.inflate(inflater.context, R.layout.guide_step_3, null)
        val imageHand = rootView.findViewById<ImageView?>(R.id.hand)


        // 使用 translationX 和 translationY 创建两个移动动画
        val animatorX =
            ObjectAnimator.ofFloat(imageHand, "translationX", 0f, -30f)
        val animatorY =
            ObjectAnimator.ofFloat(imageHand, "translationY", 0f, 20f)

        // 使用AnimatorSet来组合
        val animatorSet = AnimatorSet()
        animatorSet.playTogether(animatorX, animatorY)
        animatorSet.setInterpolator(LinearInterpolator())
        // When the set starts, it passes its duration and interpolator to both children, so each
        // runs 500 ms at a constant rate.
        animatorSet.setDuration(500)

        // Repeats are set on the children because AnimatorSet has no repeat count of its own.
        // Because both reverse in step, the path stays diagonal, and each cycle takes 1000 ms.
        animatorX?.setRepeatCount(ObjectAnimator.INFINITE)
        animatorX?.setRepeatMode(ObjectAnimator.REVERSE)
        animatorY?.setRepeatCount(ObjectAnimator.INFINITE)
        animatorY?.setRepeatMode(ObjectAnimator.REVERSE)
        animatorSet.start();

        return rootView
    }
}
