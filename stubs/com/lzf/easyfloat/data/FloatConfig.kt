// Stand-in for EasyFloat's FloatConfig (com.lzf.easyfloat): what EasyFloat.Builder collects for one
// float window.
package com.lzf.easyfloat.data

import android.view.Gravity
import com.lzf.easyfloat.enums.ShowPattern
import com.lzf.easyfloat.enums.SidePattern
import com.lzf.easyfloat.interfaces.FloatCallbacks
import com.lzf.easyfloat.interfaces.OnFloatAnimator
import com.lzf.easyfloat.interfaces.OnFloatCallbacks
import com.lzf.easyfloat.interfaces.OnInvokeView

/**
 * EasyFloat's FloatConfig is a data class; this plain class has no copy or value equality.
 */
internal class FloatConfig {
    var floatTag: String? = null
    var layoutId: Int = 0
    var invokeView: OnInvokeView? = null
    var showPattern = ShowPattern.CURRENT_ACTIVITY
    var sidePattern = SidePattern.RESULT_SIDE
    var dragEnable = true
    var hasEditText = false
    var gravity = Gravity.TOP or Gravity.START
    var offsetX = 0
    var offsetY = 0
    var layoutChangedGravity = Gravity.TOP or Gravity.START
    /** Set by setLocation; it wins over gravity. */
    var location: Pair<Int, Int>? = null
    var widthMatch = false
    var heightMatch = false
    var animator: OnFloatAnimator? = null
    var immersionStatusBar = false
    var callbacks: OnFloatCallbacks? = null
    var floatCallbacks: FloatCallbacks? = null
}
