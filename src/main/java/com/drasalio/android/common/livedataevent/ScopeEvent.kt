package com.drasalio.android.common.livedataevent

/**
 * 每个作用域只能消费一次的事件持有者
 */
class ScopeEvent<out T>(private val content: T) {

    private val mConsumedScopes = mutableSetOf<String>()

    /**
     * The content the first time a scope asks, null for that scope afterwards.
     */
    fun consume(scope: String): T? = if (mConsumedScopes.add(scope)) content else null
}
