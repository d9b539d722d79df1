package com.drasalio.android.base.utils

import com.jeremyliao.liveeventbus.LiveEventBus

object EventBusUtils {

    /**
     * Posts on LiveEventBus under the event's class name.
     */
    fun postEvent(event: Any) {
        LiveEventBus.get<Any>(event.javaClass.name).post(event)
    }
}
