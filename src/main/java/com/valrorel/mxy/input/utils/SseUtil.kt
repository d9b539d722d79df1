/*
 * Builds authenticated OkHttp requests for a server-sent-event stream and opens them through one
 * shared EventSource factory. It also turns the stream's JSON events and failures into display
 * text or user-facing messages. A URL can be extended with appendParams before buildSseRequest
 * wraps it. Each event's data goes through parseSseData. A failure's throwable and response go to
 * parseChatStreamError, which reads the server's message through parseResponseError. The object
 * also holds mutable search fields that other code reads.
 */
package com.valrorel.mxy.input.utils

import android.net.Uri
import com.blankj.utilcode.util.LogUtils
import com.drasalio.android.base.utils.JsonUtil
import com.drasalio.android.base.utils.SpUtils
import com.valrorel.mxy.AppApplication
import com.valrorel.mxy.entity.AuthTouristBean
import com.valrorel.mxy.utils.ChannelUtils
import java.io.EOFException
import java.io.IOException
import java.net.SocketTimeoutException
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.sse.EventSource
import okhttp3.sse.EventSources
import org.json.JSONException
import org.json.JSONObject

object SseUtil {
    const val TAG = "SseUtil"

    /** Last clipboard text KeyBoardExperienceActivity read; non-empty, it keeps the float button hidden. */
    var searchContent: String = ""
    /** Read by KeyBoardExperienceActivity alongside searchContent; no code sets them, so they stay false. */
    var searchLockY: Boolean = false
    var searchLockW: Boolean = false

    /**
     * One client serves every stream. Connect and read each time out after 10 seconds, so a gap of
     * more than 10 s between events ends the stream with an error. Failed connections are not
     * retried, so they reach the listener at once.
     */
    val factory: EventSource.Factory =
        EventSources.createFactory(OkHttpClient.Builder()
            .readTimeout(10, TimeUnit.SECONDS)
            .connectTimeout(10, TimeUnit.SECONDS)
            .retryOnConnectionFailure(false)
            .build())

    /**
     * 构建SSE请求对象
     */
    fun buildSseRequest(requestUrl: String): Request {
        // The stored user record is read again on every call, so a token saved later is used by
        // the next request.
        val authTouristBean =
            JsonUtil.JsonToObject(SpUtils.getString("common_sp_mxy_all_user_info", ""), AuthTouristBean::class.java)

        // The Authorization value is the token type and access token joined by one space, e.g.
        // "Bearer abc".
        return Request.Builder()
            .url(requestUrl)
            .addHeader("Authorization", authTouristBean?.tokenType + " " + authTouristBean?.accessToken)
            .addHeader("version", "v1.5.6")
            .addHeader("X-Requested-With", "XMLHttpRequest")
            .addHeader("platform", "android")
            .addHeader("source", ChannelUtils.getChannelName(AppApplication.INSTANCE.applicationContext))
            .build()
    }

    fun parseSseData(jsonMsg: String?, errorCallback: ((errorMsg: String) -> Unit)? = null): String {
        var content = ""
        // Null, empty or whitespace-only input returns "" without any parsing.
        if (jsonMsg.isNullOrEmpty() || jsonMsg.isBlank()) {
            return content
        }

        try {
            val jsonObject = JSONObject(jsonMsg)
            // optString yields "" for a missing key; malformed JSON is only logged and leaves
            // content as "".
            content = jsonObject.optString("content")
        } catch (e: JSONException) {
            e.printStackTrace()
        }

        if (content.isNullOrEmpty() || content.isBlank()) {
            return content
        }

        // Text starting with "openai" counts as an upstream error. The callback gets a busy
        // message and the caller gets "", so nothing should be shown.
        if (content.startsWith("openai")) {
            errorCallback?.invoke("抱歉啊，目前咨询小恋老师的帅哥美女太多啦，稍微等一下下哈!")
            return ""
        } else {
            try {
                // Removes quotes, %, &, =, slashes and every bracket or brace kind, full-width
                // ones included; e.g. say "hi" [x] becomes say hi x.
                content = content.replace(Regex("[\"‘“”'%&=\$\\[\\]{}【『』】/]"), "")
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        // Text made only of removed characters and spaces is blank here, so "" is returned.
        if (content.isNullOrEmpty() || content.isBlank()) {
            return ""
        }

        return content
    }


    /**
     * 解析与AI对话的流式数据时返回的失败
     */
    fun parseChatStreamError(eventSource: EventSource?,
                             throwable: Throwable?,
                             response: Response?,
                             errorCallback: ((msg: String, isNeedLogin: Boolean, isVipMaxCount: Boolean) -> Unit)? = null) {

        // Branches are tried in order, HTTP status first (403, 429, then any 5xx) and then the
        // throwable. Other status codes fall through to the throwable checks. The third callback
        // flag is true only for 403; the second is never true.
        when {
            response != null && response.code == 403 -> {
                errorCallback?.invoke("免费赠送次数用完了", false, true)

                // The callback has already fired, so the server's message only reaches the log.
                val errorMsg = parseResponseError(response)
                if (errorMsg.isNotEmpty()) {
                    LogUtils.eTag(TAG, errorMsg)
                }
            }

            response != null && response.code == 429 -> {
                errorCallback?.invoke("请求过于频繁，请稍后再试", false, false)

                val errorMsg = parseResponseError(response)
                if (errorMsg.isNotEmpty()) {
                    LogUtils.eTag(TAG, errorMsg)
                }
            }

            response != null && response.code >= 500 -> {
                val errorMsg = parseResponseError(response)
                if (errorMsg.isNotEmpty()) {
                    LogUtils.eTag(TAG, errorMsg)
                }
                when (response?.code == 504) {
                    true -> errorCallback?.invoke("服务繁忙,请稍后再试", false, false)
                    else -> errorCallback?.invoke("服务繁忙,请稍候再试！", false, false)
                }

            }

            throwable is SocketTimeoutException || (throwable?.message != null && throwable?.message!!.contains("Failed to connect to")) -> {
                errorCallback?.invoke("服务繁忙,请稍后再试", false, false)
            }

            // This EOF case is only logged; no callback fires.
            throwable is EOFException && throwable?.message != null && throwable.message!!.contains("\\n not found") -> {
                LogUtils.eTag(TAG, "searchInputContentBySse: ${throwable.message}")
            }


            else -> {
                // Catch-all: logs the throwable message, status and body object, then reports a
                // generic error.
                LogUtils.eTag(
                    TAG,
                    "sseError: throwable = ${throwable?.message}, response.code =${response?.code}, response.body =${response?.body?.toString()}"
                )
                errorCallback?.invoke("服务器开小差了啦,请稍候再试", false, false)
            }
        }
    }

    /**
     * 解析返回错误数据
     */
    private fun parseResponseError(response: Response?): String {
        // Reads the whole body, which can be consumed only once. Returns "" for a missing body,
        // non-JSON text, a read failure or an empty "message".
        val body = response?.body
        body?.let {
            try {
                val result = body.string()
                val jsonObject = JSONObject(result)
                val errorMsg = jsonObject.optString("message")
                if (errorMsg.isNotEmpty()) {
                    return errorMsg
                }
            } catch (e: JSONException) {
                e.printStackTrace()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
        return ""
    }


    /**
     * 给Url拼上参数
     */
    fun appendParams(url: String, params: Map<String, String>): String {
        // An empty map returns the URL unchanged, without parsing.
        if (params.isEmpty()) return url

        try {
            val builder = Uri.parse(url).buildUpon()

            // Pairs are encoded and appended after any existing query in map order; e.g. {q: "a
            // b"} on .../chat?x=1 gives .../chat?x=1&q=a%20b.
            for (key in params.keys) {
                builder.appendQueryParameter(key, params[key]);
            }

            return builder.build().toString()

        } catch (e: Exception) {
            e.printStackTrace()
        }

        // Any exception while building falls back to the original URL.
        return url
    }

}
