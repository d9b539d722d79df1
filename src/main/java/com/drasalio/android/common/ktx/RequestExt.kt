/*
 * Runs one-shot requests from lifecycle owners. The request is wrapped as a single-value flow and
 * collected in the owner's lifecycleScope, and its result goes to parseData with the caller's
 * ResultBuilder. The activity variants also show the loading dialog around it.
 */
package com.drasalio.android.common.ktx

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.drasalio.android.base.entity.ApiResponse
import com.drasalio.android.base.mvvm.v.BaseActivity
import com.drasalio.android.common.helper.ResultBuilder
import com.drasalio.android.common.helper.parseData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch

/**
 * 把一次请求包装成只发一个结果的 Flow
 */
fun <T> launchFlow(requestBlock: suspend () -> ApiResponse<T>): Flow<ApiResponse<T>> =
    flow { emit(requestBlock()) }

/**
 * 在生命周期作用域内请求，并把结果按 [ResultBuilder] 分发
 */
fun <T> LifecycleOwner.launchAndCollect(
    requestBlock: suspend () -> ApiResponse<T>,
    listenerBuilder: ResultBuilder<T>.() -> Unit
) {
    // Cancelled with the owner's lifecycle, so a result arriving after destroy is never
    // dispatched. An exception from requestBlock is not caught here.
    lifecycleScope.launch {
        launchFlow(requestBlock).collect { it.parseData(listenerBuilder) }
    }
}

/**
 * 在 owner 的生命周期作用域内收集结果流，每个结果按 [ResultBuilder] 分发
 */
fun <T> Flow<ApiResponse<T>>.launchAndCollectIn(
    owner: LifecycleOwner,
    listenerBuilder: ResultBuilder<T>.() -> Unit
) {
    owner.lifecycleScope.launch {
        collect { it.parseData(listenerBuilder) }
    }
}

/**
 * 执行 block，期间显示加载框
 */
fun BaseActivity<*, *>.launchWithLoading(block: suspend () -> Unit) {
    lifecycleScope.launch {
        showLoading()
        try {
            block()
        } finally {
            dismissLoading()
        }
    }
}

/**
 * 同 [launchAndCollect]，请求期间显示加载框
 */
fun <T> BaseActivity<*, *>.launchWithLoadingAndCollect(
    requestBlock: suspend () -> ApiResponse<T>,
    listenerBuilder: ResultBuilder<T>.() -> Unit
) {
    // onStart shows the dialog before the request starts, and onCompletion hides it however the
    // flow ends.
    lifecycleScope.launch {
        launchFlow(requestBlock)
            .onStart { showLoading() }
            .onCompletion { dismissLoading() }
            .collect { it.parseData(listenerBuilder) }
    }
}
