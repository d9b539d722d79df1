/*
 * Waits half a second, then posts the text on the "copytext" LiveEventBus channel.
 */
package com.valrorel.mxy.ui.activity.keyboard

import com.jeremyliao.liveeventbus.LiveEventBus
import kotlinx.coroutines.delay

/**
 * 延迟发送复制文本事件
 */
suspend fun copyTextDelayed(content: String) {
    delay(500) // 延迟0.5秒
    LiveEventBus.get<String>("copytext").post(content)
}
