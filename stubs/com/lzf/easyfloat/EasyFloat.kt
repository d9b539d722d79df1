// Stand-in for EasyFloat (com.lzf.easyfloat.EasyFloat): builds a draggable float window from a
// layout and finds, shows or dismisses it again by its tag.
package com.lzf.easyfloat

import android.content.Context
import android.view.View
import com.lzf.easyfloat.core.FloatingWindowManager
import com.lzf.easyfloat.data.FloatConfig
import com.lzf.easyfloat.enums.ShowPattern
import com.lzf.easyfloat.enums.SidePattern
import com.lzf.easyfloat.interfaces.FloatCallbacks
import com.lzf.easyfloat.interfaces.OnFloatAnimator
import com.lzf.easyfloat.interfaces.OnFloatCallbacks
import com.lzf.easyfloat.interfaces.OnInvokeView

class EasyFloat {

    companion object {

        @JvmStatic
        fun with(activity: Context): Builder = Builder(activity)

        /** Removes the window; with [force] it goes at once, without its exit animation. */
        @JvmStatic
        @JvmOverloads
        fun dismiss(tag: String? = null, force: Boolean = false) =
            FloatingWindowManager.dismiss(tag, force)

        @JvmStatic
        @JvmOverloads
        fun show(tag: String? = null) {
            FloatingWindowManager.getHelper(tag)?.setVisible(true)
        }

        @JvmStatic
        @JvmOverloads
        fun isShow(tag: String? = null): Boolean =
            FloatingWindowManager.getHelper(tag)?.isShowing() ?: false

        @JvmStatic
        @JvmOverloads
        fun getFloatView(tag: String? = null): View? = FloatingWindowManager.getHelper(tag)?.floatView
    }

    class Builder(private val context: Context) {

        private val config = FloatConfig()

        fun setTag(floatTag: String?): Builder = apply { config.floatTag = floatTag }

        @JvmOverloads
        fun setLayout(layoutId: Int, invokeView: OnInvokeView? = null): Builder = apply {
            config.layoutId = layoutId
            config.invokeView = invokeView
        }

        fun setShowPattern(showPattern: ShowPattern): Builder =
            apply { config.showPattern = showPattern }

        fun setSidePattern(sidePattern: SidePattern): Builder =
            apply { config.sidePattern = sidePattern }

        fun setDragEnable(dragEnable: Boolean): Builder = apply { config.dragEnable = dragEnable }

        /** With an EditText inside, the window takes focus so the keyboard can type into it. */
        fun hasEditText(hasEditText: Boolean): Builder = apply { config.hasEditText = hasEditText }

        @JvmOverloads
        fun setGravity(gravity: Int, offsetX: Int = 0, offsetY: Int = 0): Builder = apply {
            config.gravity = gravity
            config.offsetX = offsetX
            config.offsetY = offsetY
        }

        /** The edge that stays put when the float view changes size. */
        fun setLayoutChangedGravity(layoutChangedGravity: Int): Builder =
            apply { config.layoutChangedGravity = layoutChangedGravity }

        fun setLocation(x: Int, y: Int): Builder = apply { config.location = Pair(x, y) }

        @JvmOverloads
        fun setMatchParent(widthMatch: Boolean = false, heightMatch: Boolean = false): Builder =
            apply {
                config.widthMatch = widthMatch
                config.heightMatch = heightMatch
            }

        fun setAnimator(floatAnimator: OnFloatAnimator?): Builder =
            apply { config.animator = floatAnimator }

        /** With true the window may be laid out under the status bar. */
        fun setImmersionStatusBar(immersionStatusBar: Boolean): Builder =
            apply { config.immersionStatusBar = immersionStatusBar }

        fun registerCallbacks(callbacks: OnFloatCallbacks): Builder =
            apply { config.callbacks = callbacks }

        fun registerCallback(builder: FloatCallbacks.Builder.() -> Unit): Builder = apply {
            config.floatCallbacks = FloatCallbacks().apply { this.builder.builder() }
        }

        fun show() = FloatingWindowManager.create(context, config)
    }
}
