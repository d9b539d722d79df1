package com.drasalio.android.common.ktx

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData

import com.drasalio.android.common.livedataevent.Event
import com.drasalio.android.common.livedataevent.ScopeEvent

/**
 * 观察没有消费的[Event] 事件持有者
 *
 * @param owner 生命周期所有者
 * @param onEventUnhandled 处理 Event 的内容
 */
inline fun <T : Any> LiveData<out Event<T>?>.observeEvent(
    owner: LifecycleOwner,
    crossinline onEventUnhandled: (T) -> Unit
) {
    // A null event, or a null contentIfNotHandled, ends this delivery without calling the handler.
    observe(owner, { event ->
        val value = event?.contentIfNotHandled ?: return@observe
        onEventUnhandled.invoke(value)

    })
}

/**
 * 观察没有消费的[Event] 事件持有者
 *
 * @param owner 生命周期所有者
 * @param onEventUnhandled 处理 Event 的内容
 */
inline fun LiveData<out Event<Unit>?>.observeEvent(
    owner: LifecycleOwner,
    crossinline onEventUnhandled: () -> Unit
) {
    // The content value is discarded; only whether it is null decides if the handler runs.
    observe(owner, { event ->
        event?.contentIfNotHandled ?: return@observe
        onEventUnhandled.invoke()
    })
}


/**
 * 作用域的事件持有者只能消费一次
 *
 * @param owner 生命周期所有者
 * @param scope 指定作用域的标识
 * @param onEventUnconsumed 处理 Event 的内容
 */
inline fun <T : Any> LiveData<out ScopeEvent<T>?>.observeScopeEvent(
    owner: LifecycleOwner,
    scope: String = "",
    crossinline onEventUnconsumed: (T) -> Unit
) {
    // The handler runs only when consume returns non-null for this scope.
    observe(owner, { event ->
        event?.consume(scope)?.let { data ->
            onEventUnconsumed.invoke(data)
        }
    })
}

/**
 * 作用域的事件持有者只能消费一次
 *
 * @param owner 生命周期所有者
 * @param scope 指定作用域的标识
 * @param onEventUnconsumed 处理 Event 的内容
 */
inline fun LiveData<out ScopeEvent<Unit>?>.observeScopeEvent(
    owner: LifecycleOwner,
    scope: String = "",
    crossinline onEventUnconsumed: () -> Unit
) {
    observe(owner, { event ->
        event?.consume(scope)?.let {
            onEventUnconsumed.invoke()
        }
    })
}
