/*
 * Holds one callback per request state (initial, loading, complete, error, success), each a no-op
 * by default so callers set only those they need. The same-named functions taking a lambda replace
 * the stored property, allowing builder-style setup where the last assignment wins.
 */
package com.drasalio.android.common.ktx

import com.drasalio.android.common.ui.state.LoadType
import com.drasalio.android.common.ui.state.PageInfo

/**
 * 请求各状态下 UI 反馈操作的回调配置
 */
class UiStateCallback<T : Any> {

    var onInitial: () -> Unit = {}

    var onLoading: (LoadType, Boolean, String) -> Unit = { _, _, _ -> }

    var onComplete: () -> Unit = {}

    var onError: (String, Int, Throwable?) -> Unit = { _, _, _ -> }

    var onSuccess: (T, PageInfo?) -> Unit = { _, _ -> }

    fun onInitial(block: () -> Unit) {
        onInitial = block
    }

    fun onLoading(block: (loadType: LoadType, isEmpty: Boolean, msg: String) -> Unit) {
        onLoading = block
    }

    fun onComplete(block: () -> Unit) {
        onComplete = block
    }

    fun onError(block: (msg: String, code: Int, throwable: Throwable?) -> Unit) {
        onError = block
    }

    fun onSuccess(block: (data: T, pageInfo: PageInfo?) -> Unit) {
        onSuccess = block
    }
}
