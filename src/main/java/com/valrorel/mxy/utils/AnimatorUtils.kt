/*
 * Holds stateless view-animation helpers, and each call works on its own. Two helpers fade or
 * scale views in and out. addToCartAnimation adds a temporary ImageView to a ConstraintLayout,
 * flies it along a quadratic curve and removes it afterwards. startBounceAnimation2 briefly
 * stretches a view's layout height. The two advertisement helpers only toggle visibility.
 */
package com.valrorel.mxy.utils

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.animation.ValueAnimator
import android.graphics.Path
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.BounceInterpolator
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.drasalio.android.base.ktx.gone
import com.drasalio.android.base.ktx.visible
import com.valrorel.mxy.R

object AnimatorUtils {

    @JvmStatic
    fun playExclusiveLabelAnimator(
        firstView: View,
        secondView: View
    ) {
        // firstView fades in while secondView fades in and grows from zero scale, all starting
        // together.
        ObjectAnimator.ofFloat(
            firstView,
            "alpha",
            0f,
            1f
        ).also { alpha0To1 ->
            ObjectAnimator.ofFloat(
                secondView,
                "alpha",
                0f,
                1f
            ).also { alpha0To12 ->
                ObjectAnimator.ofFloat(
                    secondView,
                    "scaleX",
                    0f,
                    1f
                ).also { scaleX0To1 ->
                    ObjectAnimator.ofFloat(
                        secondView,
                        "scaleY",
                        0f,
                        1f
                    ).also {
                        // The inner set has no duration of its own and takes the outer set's 1000
                        // ms.
                        AnimatorSet().apply {
                            playTogether(
                                alpha0To12,
                                scaleX0To1,
                                it
                            )
                        }.also {
                            // Setting a duration on an AnimatorSet passes it to every child,
                            // including the nested set, so all four animators run for 1 s.
                            AnimatorSet().apply {
                                duration = 1000
                                playTogether(
                                    alpha0To1,
                                    it
                                )
                            }.start()
                        }
                    }
                }
            }
        }
    }


    /**
     * 添加购物车动画
     * @param startView 动画开始view
     * @param endView 动画结束view
     * @param rootView 中转view
     */
    @JvmStatic
    fun addToCartAnimation(startView: View, endView: View,rootView: ConstraintLayout) {
        val startLocation = IntArray(2)
        val endLocation = IntArray(2)
        val rootLocation = IntArray(2)
        // Both views are measured against rootView on screen, and the temporary view is positioned
        // inside rootView.
        startView.getLocationOnScreen(startLocation)
        endView.getLocationOnScreen(endLocation)
        rootView.getLocationOnScreen(rootLocation)
        // 起点的位置
        val startX = (startLocation[0] - rootLocation[0]).toFloat()
        val startY = (startLocation[1] - rootLocation[1]).toFloat()
        // 终点的位置
        val endX = (endLocation[0] - rootLocation[0]).toFloat() + endView.width/2
        // The flight ends at endView's centre but starts at startView's top-left corner. For
        // example, end (900,200), root (0,100) and a 60×60 endView give endX 930 and endY 130.
        val endY = (endLocation[1] - rootLocation[1]).toFloat()+ endView.height/2

        // 创建动画路径
        val path = Path()
        path.moveTo(startX, startY) // 开始位置

        // 贝塞尔曲线控制点，根据需要调整
        val controlX = (startX + endX) / 2 // 控制点X坐标
        // The control point is 300 raw pixels above the start and halfway across, so the arc rises
        // above the start. For example, startX 100 and endX 900 give controlX 500.
        val controlY = startY - 300 // 控制点Y坐标，可以调整实现不同的抛物线形状
        path.quadTo(controlX, controlY, endX, endY) // 贝塞尔曲线路径

        //将动画的图片imageview addview到父布局
        val cartView = ImageView(rootView.context)
        cartView.setImageResource(R.drawable.ic_add_cart_num)
        val params = ConstraintLayout.LayoutParams(
            ConstraintLayout.LayoutParams.WRAP_CONTENT,
            ConstraintLayout.LayoutParams.WRAP_CONTENT
        )
        // The view is added with no constraints, and only its x and y place it.
        rootView.addView(cartView, params)
        // 设置动画开始位置
        cartView.x = startX
        // Screen coordinates are converted to rootView-relative x/y, so the path lines up with the
        // two views wherever rootView begins on screen.
        cartView.y = startY

        //缩放动画
        val scaleAnimator = ObjectAnimator.ofPropertyValuesHolder(
            cartView,
            PropertyValuesHolder.ofFloat(View.SCALE_X, 1f, 1.5f, 1f),
            PropertyValuesHolder.ofFloat(View.SCALE_Y, 1f, 1.5f, 1f)
        ).apply {
            duration = 300
        }
        // 属性动画
        val translateAnimator = ObjectAnimator.ofFloat(cartView, View.X, View.Y, path)
        translateAnimator.interpolator = AccelerateInterpolator()
        translateAnimator.duration = 500
        // 组合动画
        val animatorSet = AnimatorSet().apply {
            // First a 300 ms pulse (1 → 1.5 → 1), then the 500 ms flight, for 800 ms in total.
            playSequentially(scaleAnimator, translateAnimator)
            addListener(object : AnimatorListenerAdapter() {
                // AnimatorSet also calls onAnimationEnd after a cancel, so the temporary view is
                // removed either way.
                override fun onAnimationEnd(animation: Animator) {
                    // 动画结束后移除添加到 rootView 中的 ImageView
                    rootView.removeView(cartView)
                }
            })
        }
        animatorSet.start()
    }



    fun addAdvertisementAnimation(view: View,listener: AnimatorListenerAdapter){
        // The view is shown at once, with no animation.
        view.visible()
    }

    fun addAdvertisementAnimationOut(view: View){
        view.gone()
    }

    //订单补全消失
    fun addIncompleteOrderDismiss(view: View){
        // The view fades to alpha 0 over 500 ms and is then set to GONE. Its alpha stays 0, so
        // showing it again also needs alpha restored.
        view.animate()
            .alpha(0f)
            .setDuration(500)
            .setListener(object : AnimatorListenerAdapter(){
                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                    view.visibility = View.GONE
                }
            }).start()
    }

    @JvmStatic
    fun startBounceAnimation2(view: View) {
        // The height is read once at the start. If the view has not been laid out yet, it is 0 and
        // every frame sets 0.
        val originalHeight = view.height

        // The scale factor goes 1 → 1.02 → 1, shaped by the bounce interpolator. A 500 px view
        // peaks at 510 px.
        val anim = ValueAnimator.ofFloat(1f, 1.02f, 1f).apply {
            duration = 1200
            interpolator = BounceInterpolator()
            addListener(object : Animator.AnimatorListener{
                override fun onAnimationStart(animation: Animator) {
                    // The view is disabled for the whole animation, so taps are ignored while it
                    // moves.
                    view.isEnabled = false
                }

                override fun onAnimationEnd(animation: Animator) {
                    view.isEnabled = true
                }

                override fun onAnimationCancel(animation: Animator) {
                    // On cancel the view is enabled again and given back its starting height. The
                    // height is only changed when the view has layout params.
                    view.isEnabled = true
                    view.layoutParams?.also {
                        view.layoutParams.height = originalHeight
                    }?.also {
                        // Assigning the params back makes the view lay itself out again with the
                        // new height.
                        view.layoutParams = it
                    }
                }

                override fun onAnimationRepeat(animation: Animator) {
                }
            })
        }

        anim.addUpdateListener { animation ->
            val value = animation.animatedValue as Float
            // toInt truncates. For example, 500 × 1.013 gives 506.
            val newHeight = (originalHeight * value).toInt()
            view.layoutParams?.also {
                view.layoutParams.height = newHeight
            }?.also {
                view.layoutParams = it
            }
        }

        anim.start()
    }
}
