// Stand-in for EasyFloat's FloatingWindowManager (com.lzf.easyfloat.core): keeps the live float
// windows by tag. getHelper is public here (the app reads a helper's LayoutParams).
package com.lzf.easyfloat.core

import android.content.Context
import com.lzf.easyfloat.data.FloatConfig

object FloatingWindowManager {

    private const val DEFAULT_TAG = "default"

    private val windowMap = mutableMapOf<String, FloatingWindowHelper>()

    private fun key(tag: String?) = tag ?: DEFAULT_TAG

    internal fun create(context: Context, config: FloatConfig) {
        val tag = key(config.floatTag)
        if (windowMap.containsKey(tag)) {
            config.callbacks?.createdResult(false, "A float window with tag $tag already exists", null)
            config.floatCallbacks?.builder?.createdResult?.invoke(
                false, "A float window with tag $tag already exists", null
            )
            return
        }
        val helper = FloatingWindowHelper(context, config)
        windowMap[tag] = helper
        if (!helper.createWindow()) windowMap.remove(tag)
    }

    fun getHelper(tag: String?): FloatingWindowHelper? = windowMap[key(tag)]

    internal fun dismiss(tag: String?, force: Boolean) {
        windowMap.remove(key(tag))?.exitAndRemove(force)
    }

    /** Called by a helper whose window went away without dismiss (its activity ended). */
    internal fun forget(helper: FloatingWindowHelper) {
        windowMap.entries.removeAll { it.value === helper }
    }
}
