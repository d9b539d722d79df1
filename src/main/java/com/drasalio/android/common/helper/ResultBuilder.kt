package com.drasalio.android.common.helper

import com.drasalio.android.base.utils.toast
import com.orhanobut.logger.Logger

/**
 * 请求结果分发器
 * @param T 请求实体类
 * @property onSuccess 请求成功回调
 * @property onDataEmpty 请求返回数据为空，回调
 * @property onFailed 请求失败，回调
 * @property onError 请求错误回调 跑的异常
 * @property onComplete 请求完成回调 不管成功还是失败
 */
class ResultBuilder<T> {

    var onSuccess: ((data: T) -> Unit) = {}

    var onDataEmpty: ((msg: String) -> Unit) = { Logger.d(it) }

    var onFailed: ((code: Int, msg: String, data: T) -> Unit) = { _, _, _ -> }

    /**
     * The default acts only on a non-null error. It toasts handlingExceptions' result when that is
     * non-null, then logs msg and the error message.
     */
    var onError: ((error: Throwable?, msg: String) -> Unit) = { error, msg ->
        error?.let {
            handlingExceptions(it)?.let { error ->
                toast(error)
            }
            Logger.e("onError:${msg}\n ${it.message}")
        }
    }

    var onComplete: (() -> Unit) = {}
}
