/*
 * Open exception handler with the same routing as BaseCoroutinesException, but here handler must
 * be given and the HTTP branch is inline. An HttpException goes to httpError when it is set.
 * Otherwise it is printed and, if Toaster is initialised, toasted with its code, message and URL.
 * Other throwables reach handler first and then print their stack trace.
 */
package com.drasalio.android.common.coroutine

import com.hjq.toast.Toaster

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineExceptionHandler

import retrofit2.HttpException

open class CommonCoroutinesException(
    val handler: (Throwable) -> Unit,
    private var httpError: ((Throwable) -> Unit)? = null
) : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {

    override fun handleException(context: CoroutineContext, exception: Throwable) {
        when (exception) {
            is HttpException -> {
                (httpError)?.run {
                    // Returning from handleException here skips the default HTTP reporting below.
                    return this.invoke(exception)
                }
                with(exception) {
                    printStackTrace()
                    if (Toaster.isInit()) {
                        val code = code()
                        val message = exception.message()
                        val url = exception.response()?.raw()?.request?.url

                        Toaster.show("网络错误：${code}，原因：${message},url:${url}")
                    }
                }
            }
            else -> {
                handler.invoke(exception)
                exception.printStackTrace()
            }
        }
    }
}
