package com.drasalio.android.common.livedataevent

/**
 * 只消费一次的事件持有者
 */
open class Event<out T>(private val content: T) {

    var hasBeenHandled = false
        private set

    /**
     * The content on the first read, null on every later one.
     */
    val contentIfNotHandled: T?
        get() = if (hasBeenHandled) {
            null
        } else {
            hasBeenHandled = true
            content
        }
}

fun <T> T.toEvent(): Event<T> = Event(this)
