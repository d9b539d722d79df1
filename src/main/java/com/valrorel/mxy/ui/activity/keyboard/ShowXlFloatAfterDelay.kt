/*
 * Waits one second, then calls showXlAppFloat on FloatXlHelper.instance.
 */
package com.valrorel.mxy.ui.activity.keyboard

import com.valrorel.mxy.input.utils.FloatXlHelper
import kotlinx.coroutines.delay

/**
 * 延迟显示悬浮窗
 */
suspend fun showXlFloatAfterDelay() {
    delay(1000)
    FloatXlHelper.instance.showXlAppFloat()
}
