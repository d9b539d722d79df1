// Stand-in for EasyFloat's DefaultAnimator (com.lzf.easyfloat): the float window slides in from the
// nearer side of the screen and slides out to it.
package com.lzf.easyfloat.anim

import android.animation.Animator
import android.animation.ValueAnimator
import android.view.View
import android.view.WindowManager
import com.lzf.easyfloat.enums.SidePattern
import com.lzf.easyfloat.interfaces.OnFloatAnimator

open class DefaultAnimator : OnFloatAnimator {

    override fun enterAnim(
        view: View, params: WindowManager.LayoutParams, windowManager: WindowManager,
        sidePattern: SidePattern
    ): Animator? = slide(view, params, windowManager, outside(view, params), params.x)

    override fun exitAnim(
        view: View, params: WindowManager.LayoutParams, windowManager: WindowManager,
        sidePattern: SidePattern
    ): Animator? = slide(view, params, windowManager, params.x, outside(view, params))

    /** The x just beyond the screen edge nearer to the window's centre. */
    private fun outside(view: View, params: WindowManager.LayoutParams): Int {
        val screenWidth = view.resources.displayMetrics.widthPixels
        return if (params.x + view.width / 2 < screenWidth / 2) -view.width else screenWidth
    }

    private fun slide(
        view: View, params: WindowManager.LayoutParams, windowManager: WindowManager,
        from: Int, to: Int
    ): Animator = ValueAnimator.ofInt(from, to).apply {
        duration = 300
        addUpdateListener {
            if (view.isAttachedToWindow) {
                params.x = it.animatedValue as Int
                windowManager.updateViewLayout(view, params)
            }
        }
    }
}
