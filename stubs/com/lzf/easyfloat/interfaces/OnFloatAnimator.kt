// Stand-in for EasyFloat's OnFloatAnimator (com.lzf.easyfloat): the float window's enter and exit
// animations, played on its WindowManager.LayoutParams.
package com.lzf.easyfloat.interfaces

import android.animation.Animator
import android.view.View
import android.view.WindowManager
import com.lzf.easyfloat.enums.SidePattern

interface OnFloatAnimator {
    fun enterAnim(
        view: View, params: WindowManager.LayoutParams, windowManager: WindowManager,
        sidePattern: SidePattern
    ): Animator?

    fun exitAnim(
        view: View, params: WindowManager.LayoutParams, windowManager: WindowManager,
        sidePattern: SidePattern
    ): Animator?
}
