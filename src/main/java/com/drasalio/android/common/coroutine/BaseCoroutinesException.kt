/*
 * Coroutine exception handler that splits failures into Retrofit HTTP errors and everything else.
 * An HttpException goes to the optional httpError callback. Without that callback, it is printed
 * and, if Toaster is initialised, toasted with its status code, message and request URL. Any other
 * throwable goes to handler, which by default toasts its message, and then has its stack trace
 * printed.
 */
package com.drasalio.android.common.coroutine

import com.hjq.toast.Toaster

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineExceptionHandler

import retrofit2.HttpException

/**
 * The instance is both the context element and the handler, so it can be added straight to a
 * coroutine context.
 */
class BaseCoroutinesException(
        handler: (Throwable) -> Unit = {
            if (Toaster.isInit()) {
                Toaster.show(it.message.toString())
            }
        },
        httpError: ((Throwable) -> Unit)? = null,
) : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {

    private val handler = handler
    private var httpError = httpError

    override fun handleException(context: CoroutineContext, exception: Throwable) {
        when (exception) {
            is HttpException -> {
                netError(exception)
            }
            else -> {
                handler.invoke(exception)
                exception.printStackTrace()
            }
        }
    }

    /**
     * 统一处理网络错误
     */
    private fun netError(exception: HttpException) {
        (httpError)?.run {
            // This return leaves netError as soon as a custom callback exists, so the default
            // print-and-toast below is skipped.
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
}
