/*
 * Dispatches an ApiResponse to callbacks and turns throwables into readable error text. parseData
 * builds a fresh ResultBuilder, lets the caller's lambda replace any of its callbacks, calls the
 * callback that matches the response subtype, and then calls onComplete. The default onError
 * passes the throwable to handlingExceptions, which maps network, timeout, HTTP and JSON failures
 * to string resources, and toasts the result. handlingApiExceptions only logs server codes.
 */
package com.drasalio.android.common.helper

import com.blankj.utilcode.util.NetworkUtils
import com.drasalio.android.base.BaseApplication
import com.drasalio.android.base.entity.ApiEmptyBodyResponse
import com.drasalio.android.base.entity.ApiErrorResponse
import com.drasalio.android.base.entity.ApiFailedResponse
import com.drasalio.android.base.entity.ApiResponse
import com.drasalio.android.base.entity.ApiSuccessResponse
import com.drasalio.android.base.utils.toast
import com.drasalio.android.common.R
import com.google.gson.JsonParseException
import com.google.gson.JsonSyntaxException
import com.hjq.gson.factory.GsonFactory
import com.orhanobut.logger.Logger

import java.io.IOException
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.concurrent.TimeoutException

import kotlinx.coroutines.TimeoutCancellationException

import retrofit2.HttpException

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

    /**
     * Every callback has a default, so callers set only the ones they need. The defaults do
     * nothing, except that onDataEmpty logs the message and onError toasts and logs.
     */
    var onSuccess: ((data: T) -> Unit) = {}

    var onDataEmpty: ((msg: String) -> Unit) = { Logger.d(it) }

    var onFailed: ((code: Int, msg: String, data: T) -> Unit) = { _, _, _ -> }

    var onError: ((error: Throwable?, msg: String) -> Unit) = { error, msg ->
        error?.let {
            // The throwable is first turned into text by handlingExceptions and toasted, then its
            // raw message is logged. A null error shows and logs nothing.
            handlingExceptions(it)?.let { error ->
                toast(error)
            }
            Logger.e("onError:${msg}\n ${it.message}")
        }
    }

    var onComplete: (() -> Unit) = {}

    /**
     * JvmName avoids a JVM signature clash with the setter Kotlin generates for the onSuccess
     * property. In Kotlin, setOnSuccess { } and onSuccess = { } have the same effect.
     */
    @JvmName("onSuccessBlock") fun setOnSuccess(block: (data: T) -> Unit) { onSuccess = block }
    @JvmName("onDataEmptyBlock") fun setOnDataEmpty(block: (msg: String) -> Unit) { onDataEmpty = block }
    @JvmName("onFailedBlock") fun setOnFailed(block: (code: Int, msg: String, data: T) -> Unit) { onFailed = block }
    @JvmName("onErrorBlock") fun setOnError(block: (error: Throwable?, msg: String) -> Unit) { onError = block }
    @JvmName("onCompleteBlock") fun setOnComplete(block: () -> Unit) { onComplete = block }
}

/**
 * Does the same as response.parseData. JvmName keeps it from clashing with the extension, whose
 * JVM signature takes the same two parameters.
 */
@JvmName("parseResponse")
fun <T> parseData(response: ApiResponse<T>, listenerBuilder: ResultBuilder<T>.() -> Unit) = response.parseData(listenerBuilder)


/**
 * 解析 ApiResponse，按响应类型分发到 [ResultBuilder] 中配置的回调
 */
fun <T> ApiResponse<T>.parseData(listenerBuilder: ResultBuilder<T>.() -> Unit) {
    // A new builder is made for each call. The caller's lambda must assign its callbacks before
    // the when below reads them.
    val resultBuilder = ResultBuilder<T>()
    listenerBuilder.invoke(resultBuilder)

    when (this) {
        //成功且有数据
        is ApiSuccessResponse -> resultBuilder.onSuccess.invoke(data)
        //成功但数据为空
        is ApiEmptyBodyResponse -> resultBuilder.onDataEmpty.invoke(message)
        //失败回调
        is ApiFailedResponse -> resultBuilder.onFailed.invoke(
            code,
            message,
            data
        )
        //错误回调
        is ApiErrorResponse -> {
            resultBuilder.onError.invoke(
                throwable, message
            )
        }
    }
    // Runs after whichever branch ran, success or error, unless that callback threw.
    resultBuilder.onComplete.invoke()
}

/**
 * 未处理的 Api 异常根据返回码进行处理
 */
fun handlingApiExceptions(code: Int?, errorMsg: String?): Unit? {
    // Only logs. Each listed code, and any other code with a non-null errorMsg, writes a Logger.e
    // line and returns Unit. An unlisted or null code with a null errorMsg returns null; for
    // example, code 10003 logs the no-permission message.
    return when (code) {
        ResponseCodeEnum.ERROR_9999.code -> Logger.e(
            "handlingApiExceptions code= " + code + ", errorMsg = " + errorMsg + " , ResponseCodeEnum.msg= " + ResponseCodeEnum.ERROR_9999.message + "."
        )

        ResponseCodeEnum.ERROR_10001.code -> Logger.e(
            "handlingApiExceptions code= " + code + ", errorMsg = " + errorMsg + " , ResponseCodeEnum.msg= " + ResponseCodeEnum.ERROR_10001.message + "."
        )

        ResponseCodeEnum.ERROR_10002.code -> Logger.e(
            "handlingApiExceptions code= " + code + ", errorMsg = " + errorMsg + " , ResponseCodeEnum.msg= " + ResponseCodeEnum.ERROR_10002.message + "."
        )

        ResponseCodeEnum.ERROR_10003.code -> Logger.e(
            "handlingApiExceptions code= " + code + ", errorMsg = " + errorMsg + " , ResponseCodeEnum.msg= " + ResponseCodeEnum.ERROR_10003.message + "."
        )

        ResponseCodeEnum.ERROR_10004.code -> Logger.e(
            "handlingApiExceptions code= " + code + ", errorMsg = " + errorMsg + " , ResponseCodeEnum.msg= " + ResponseCodeEnum.ERROR_10004.message + "."
        )

        else -> {
            errorMsg?.let { Logger.e("handlingApiExceptions code= " + code + ", errorMsg = " + errorMsg + "  ") }
        }
    }
}


/**
 * 未处理的异常捕获
 */
fun handlingExceptions(e: Throwable): String {
    var ex: String
    when (e) {
        is UnknownHostException -> {
            // An unresolved host is split by NetworkUtils.isConnected(): if the device is
            // connected the host error text is used, otherwise the offline text.
            ex = when (NetworkUtils.isConnected()) {
                true -> getString(R.string.common_network_host_error)
                false -> getString(R.string.common_network_networking_error)
            }
        }
        is SocketTimeoutException ,
        is TimeoutException ,
        is TimeoutCancellationException
        -> {
            ex =
                getString(
                    R.string.common_network_connect_timeout_error_please_try_again_later
                )
        }
        is ConnectException -> {
            ex = getString(R.string.common_network_connect_error)
        }

        is HttpException -> {
            val httpException = e
            // Only a response with an error body is parsed as ApiResponse JSON to get the server's
            // own message. Otherwise a generic failure text with the status code is built, for
            // example the request-failure string followed by code= 404.
            if (httpException?.response()?.errorBody() != null) {
                try {
                    // Reading the error body consumes it. Malformed JSON lands in the
                    // JsonParseException catch, and a parsed body without a message gives 未知错误.
                    val message: ApiResponse<*>? = GsonFactory.getSingletonGson().fromJson(
                        httpException.response()?.errorBody()?.string(), ApiResponse::class.java
                    )
                    ex = message?.message ?: "未知错误"
                } catch (exc: IOException) {
                    exc.printStackTrace()
                    ex = String.format(
                        "%s,code= %s, message = %s",
                        getString(R.string.common_network_request_failure),
                        httpException.code(),
                        e.message
                    )
                } catch (exc: JsonParseException) {
                    exc.printStackTrace()
                    ex = String.format(
                        "%s,code= %s, message = %s",
                        getString(R.string.common_network_request_failure),
                        httpException.code(),
                        e.message
                    )
                }
            } else {
                ex = String.format(
                    "%s,code= %s, message = %s",
                    getString(R.string.common_network_request_failure),
                    httpException.code(),
                    e.message
                )
            }
        }
        // 解析异常统一为解析错误
        is JsonSyntaxException, is JsonParseException -> {
            ex =
                String.format(
                    "%s, %s",
                    getString(R.string.common_network_server_error),
                    "数据解析失败,请检查数据是否正确"
                )
        }
        else -> {
            // Anything else, including ResponseException, gets the generic text followed by the
            // message, or by the throwable itself when the message is null.
            ex = String.format(
                "%s,%s",
                getString(
                    R.string.common_network_unknown_other_error
                ), e.message ?: e
            )
        }
    }

    return ex
}


/**
 * Looks up string resources through BaseApplication.context, so the helpers above need no Context
 * parameter.
 */
private fun getString(id: Int): String {
    return BaseApplication.context.resources.getString(id)
}
