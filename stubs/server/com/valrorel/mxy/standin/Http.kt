// Stand-in for the app's server (see StandInServer.kt): the request and answer shapes its routes
// share, in the {code, message, data} envelope the app reads.
package com.valrorel.mxy.standin

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartReader
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.RecordedRequest
import okio.Buffer

internal val gson: Gson = GsonBuilder().disableHtmlEscaping().create()

/** A refusal: the HTTP status, the envelope code and the message the app shows. */
internal class ApiError(val status: Int, override val message: String, val code: Int = status) : Exception(message)

internal fun unauthorized(): Nothing = throw ApiError(401, "登录已过期，请重新登录")
internal fun invalid(message: String): Nothing = throw ApiError(422, message, 10001)
internal fun notFound(message: String): Nothing = throw ApiError(404, message)
internal fun quotaUsedUp(message: String): Nothing = throw ApiError(403, message)

/** One request as the routes see it: host, path without query, query and body. */
internal class Call(val request: RecordedRequest, val host: String, val url: HttpUrl, val body: ByteArray) {
    val method: String get() = request.method ?: ""
    val path: String get() = url.encodedPath.trimStart('/')
    var pathParams: List<String> = emptyList()

    fun query(name: String): String? = url.queryParameter(name)
    fun queryValues(name: String): List<String> = url.queryParameterValues(name).filterNotNull()
    fun header(name: String): String? = request.getHeader(name)

    /** The bearer token of the Authorization header ("Bearer abc" gives "abc"). */
    val token: String?
        get() = header("Authorization")?.trim()?.substringAfter(' ', "")?.takeIf { it.isNotBlank() && it != "null" }

    val json: JsonObject by lazy {
        if (body.isEmpty()) JsonObject() else try {
            JsonParser.parseString(String(body, Charsets.UTF_8)).asJsonObject
        } catch (e: Exception) {
            invalid("请求体不是 JSON")
        }
    }

    fun str(name: String): String? = json.get(name)?.takeIf { !it.isJsonNull }?.let {
        if (it.isJsonPrimitive) it.asString else it.toString()
    }

    /** The parts of a multipart/form-data body: field name to (file name, content type, bytes). */
    val parts: Map<String, Part> by lazy {
        val boundary = header("Content-Type")?.toMediaTypeOrNull()?.parameter("boundary")
            ?: invalid("需要 multipart/form-data 请求体")
        val result = LinkedHashMap<String, Part>()
        MultipartReader(Buffer().write(body), boundary).use { reader ->
            while (true) {
                val part = reader.nextPart() ?: break
                val disposition = part.headers["Content-Disposition"] ?: continue
                val name = Regex("name=\"([^\"]*)\"").find(disposition)?.groupValues?.get(1) ?: continue
                val fileName = Regex("filename=\"([^\"]*)\"").find(disposition)?.groupValues?.get(1)
                result[name] = Part(fileName, part.headers["Content-Type"], part.body.readByteArray())
            }
        }
        result
    }

    class Part(val fileName: String?, val contentType: String?, val bytes: ByteArray) {
        val text: String get() = String(bytes, Charsets.UTF_8)
    }

    companion object {
        /** Reads the request line itself: a plain-HTTP proxy request names the whole URL there. */
        fun of(request: RecordedRequest): Call {
            val target = request.requestLine.split(' ').getOrNull(1) ?: "/"
            val url = if (target.startsWith("http://") || target.startsWith("https://")) {
                target.toHttpUrl()
            } else {
                val host = request.getHeader("Host")?.substringBefore(':') ?: "localhost"
                "https://$host$target".toHttpUrl()
            }
            return Call(request, url.host, url, request.body.readByteArray())
        }
    }
}

/** What a route answers. */
internal sealed class Reply {
    abstract fun toResponse(): MockResponse

    /** code 0; a null or empty data is the app's "empty body", the success of most writes. */
    class Ok(val data: Any?, val message: String = "success") : Reply() {
        override fun toResponse() = envelope(200, 0, message, data)
    }

    /**
     * HTTP 200 with a failure code, e.g. 10002 for a phone that is already bound; [data] for
     * callers whose failure callback takes a non-null data (an empty list for List<EmptyBean>).
     */
    class Failed(val code: Int, val message: String, val data: Any? = null) : Reply() {
        override fun toResponse() = envelope(200, code, message, data)
    }

    class Bytes(val contentType: String, val bytes: ByteArray) : Reply() {
        override fun toResponse(): MockResponse = MockResponse().setResponseCode(200)
            .setHeader("Content-Type", contentType).setBody(Buffer().write(bytes))
    }

    /** A text/event-stream, one `data:` line per event. */
    class Events(val events: List<String>) : Reply() {
        override fun toResponse(): MockResponse {
            val body = Buffer()
            events.forEach { body.writeUtf8("data: ").writeUtf8(it.replace("\n", "\ndata: ")).writeUtf8("\n\n") }
            return MockResponse().setResponseCode(200)
                .setHeader("Content-Type", "text/event-stream; charset=utf-8")
                .setHeader("Cache-Control", "no-cache")
                .setChunkedBody(body, 64)
        }
    }

    companion object {
        fun error(e: ApiError): MockResponse = envelope(e.status, e.code, e.message, null)

        private fun envelope(status: Int, code: Int, message: String, data: Any?): MockResponse {
            val json = JsonObject()
            json.addProperty("code", code)
            json.addProperty("message", message)
            val element: JsonElement? = if (data is JsonElement) data else data?.let { gson.toJsonTree(it) }
            if (element != null) json.add("data", element)
            return MockResponse().setResponseCode(status)
                .setHeader("Content-Type", "application/json; charset=utf-8")
                .setBody(gson.toJson(json))
        }
    }
}
