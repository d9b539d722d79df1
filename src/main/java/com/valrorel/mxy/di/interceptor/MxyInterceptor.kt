/*
 * Adds shared JSON, client and device headers to each request, plus an Authorization header when
 * TokenProvider has a token, then inspects the response. A 401 tells the provider that the token
 * has expired. Any status other than 200, 401, 405, 422 and 429 has its body read, and unwrapped
 * when the URL contains "facades". That body is parsed, reported through EventReporter, sometimes
 * toasted or flagged in SpUtils, and then rebuilt as a new body. A 200 or 422 from a "facades" URL
 * is unwrapped by decryptData. Every other response passes through untouched.
 */
package com.valrorel.mxy.di.interceptor

import android.util.Base64
import com.blankj.utilcode.util.EncryptUtils
import com.drasalio.android.base.utils.SpUtils
import com.drasalio.android.base.utils.toast
import com.valrorel.mxy.AppApplication
import com.valrorel.mxy.constant.UserCache
import com.valrorel.mxy.di.EventReporter
import com.valrorel.mxy.entity.request.DisplayParams
import com.valrorel.mxy.utils.ChannelUtils
import com.valrorel.mxy.utils.DeviceIdUtil
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonParser
import com.google.gson.reflect.TypeToken
import com.hjq.gson.factory.GsonFactory
import javax.inject.Inject
import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody

/**
 * Decryption Interceptor
 * Adds common headers and decrypts encrypted data in responses of matching URLs
 */
class MxyInterceptor @Inject constructor(
    private val tokenProvider: TokenProvider
) : Interceptor {

    companion object {
        private const val TAG = "DecryptInterceptor"
        const val DECRYPT_KEY = "REPLACE_WITH_KEY"
    }

    /**
     * Token provider interface for getting authorization token
     */
    interface TokenProvider {
        /**
         * Null or blank means intercept sends no Authorization header.
         */
        fun getToken(): String?
        fun onTokenExpired()
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        // The cached "AndroidId" preference wins, and DeviceIdUtil is asked only when that value
        // is null or empty; the fallback is not stored here.
        val androidId =
            if (SpUtils.getString("AndroidId", "").isNullOrEmpty()) DeviceIdUtil.getAndroidId() else SpUtils.getString(
                "AndroidId",
                ""
            ) ?: ""
        val distinctId = SpUtils.getString("distinctId", "") ?: ""
        val originRequest = chain.request()
        // addHeader appends, so any same-named header already on originRequest is kept alongside
        // these.
        val newRequestBuilder = originRequest.newBuilder()
            .addHeader("Content-Type", "application/json")
            .addHeader("Accept", "application/json")
            .addHeader("version", "v1.5.6")
            .addHeader("platform", "android")
            .addHeader("source", ChannelUtils.getChannelName(AppApplication.INSTANCE))
            .addHeader("oaid", SpUtils.getString("mxy_byte_dance_oaid", "") ?: "")
            .addHeader("androidId", androidId)
            .addHeader("distinctId", distinctId)
            .method(originRequest.method, originRequest.body)


        // Get token from provider
        val token = tokenProvider.getToken()
        if (!token.isNullOrBlank()) {
            newRequestBuilder.addHeader("Authorization", token)
        }

        val newRequest = newRequestBuilder.build()
        val response = chain.proceed(newRequest)

        // Handle 401 token expired
        if (response.code == 401) {
            // The 401 response itself is still returned as is, because 401 is excluded from the
            // error branch and from decryption.
            tokenProvider.onTokenExpired()
        }

        // This URL decides decryption, the toast and the 403 flag below.
        val url = response.request.url.toString()

        // if则报错
        if (response.code != 200 && response.code != 401 && response.code != 405 && response.code != 422 && response.code != 429) {
            // string() consumes the stream, so the body is closed in finally even if reading or
            // decryptData throws; after that, bodyStr holds the only copy of the content.
            val bodyStr = try {
                if (shouldDecrypt(url)) {
                    val rawBody = response.body?.string()
                    decryptData(rawBody)
                } else {
                    response.body?.string()
                }
            } finally {
                response.body?.close()
            }

            // Failures here are swallowed so the error response still reaches the caller; a body
            // that is not a JSON object makes jsonToMap throw, and nothing is reported.
            try {
                // 将json字符串转为map
                val map = jsonToMap(bodyStr ?: "")

                if (response.request.url.toString().contains("account/third/")){
                    // A missing "message" key prints as the text "null".
                    toast(map["message"].toString())
                }
                // Logged-out users report an empty userId; a logged-in user with a null
                // accountBean reports "null".
                val userId = if (UserCache.isLogin()) UserCache.accountBean?.id.toString() else ""

                EventReporter.reportEvent(
                    "mi_error_page", displayParams = DisplayParams(
                        userId = userId,
                        relatedContent = map["message"].toString(),
                        url = url,
                        httpCode = response.code.toString()
                    )
                )

                // Only a 403 on the two polish endpoints sets this flag, and nothing in this class
                // clears it.
                if ((url.contains("open/polish") || url.contains("open/new_polish")) && response.code == 403){
                    SpUtils.putInt("PolishReplyCode",403)
                }
            } catch (e: Exception){

            }
            // The body was read above: hand on what was read, or the caller meets a closed body.
            return response.newBuilder().body(bodyStr?.toResponseBody(response.body?.contentType())).build()
        }

        // Decrypt response for matching URLs
        if (shouldDecrypt(url) && (response.code == 200 || response.code == 422)) {
            val rawBody = try {
                response.body?.string()
            } finally {
                response.body?.close()
            }
            // decryptData gives back the raw text on any failure, so a body that cannot be
            // unwrapped still reaches the caller.
            val decryptedBody = decryptData(rawBody)

            return response.newBuilder()
                .body(decryptedBody?.toResponseBody(response.body?.contentType()))
                .build()
        }

        return response
    }

    /**
     * Check if this URL should be decrypted
     */
    private fun shouldDecrypt(url: String): Boolean {
        // This is a plain substring test on the whole URL, so a query string containing "facades"
        // matches as well.
        return url.contains("facades")
    }

    /**
     * Decrypt response body; returns the original body if it can't be decrypted
     * Format: JSON with {"data": Base64 String}
     * Inner Data: JSON with {"iv": Base64 String, "value": Base64 String}
     */
    private fun decryptData(
        bodyStr: String?,
    ): String? {
        // Null or empty input is returned unchanged.
        if (bodyStr.isNullOrEmpty()) return bodyStr
        try {
            val bodyMap: Map<String, String> = GsonFactory.getSingletonGson().fromJson(
                bodyStr, object : com.google.gson.reflect.TypeToken<Map<String, String>>() {}.type
            )
            // A body with no "data" field is returned as is; a non-string value makes Gson throw,
            // and the catch returns the body.
            val dataBase64 = bodyMap["data"] ?: return bodyStr

            val dataContentBytes = Base64.decode(dataBase64.toByteArray(), Base64.DEFAULT)
            val dataContentStr = String(dataContentBytes, Charsets.UTF_8)

            val encryptedMap: Map<String, String> = GsonFactory.getSingletonGson().fromJson(
                dataContentStr,
                object : com.google.gson.reflect.TypeToken<Map<String, String>>() {}.type
            )
            val ivBase64 = encryptedMap["iv"]
            val valueBase64 = encryptedMap["value"]

            if (ivBase64.isNullOrEmpty() || valueBase64.isNullOrEmpty()) return bodyStr

            val ivBytes = Base64.decode(ivBase64, Base64.DEFAULT)
            val valueBytes = Base64.decode(valueBase64, Base64.DEFAULT)
            // AES accepts only 16, 24 or 32 key bytes; any other length makes decryption fail, and
            // the raw body comes back.
            val keyBytes = DECRYPT_KEY.toByteArray(Charsets.UTF_8)

            val decryptedBytes = EncryptUtils.decryptAES(
                valueBytes, keyBytes, "AES/CBC/PKCS5Padding", ivBytes
            )
            // A null result from decryptAES makes !! throw, and the catch turns that into
            // returning bodyStr.
            return String(decryptedBytes!!, Charsets.UTF_8)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return bodyStr
    }

    /**
     * Non-object JSON makes this throw; with Gson's default Map handling, JSON numbers come back
     * as Double.
     */
    private fun jsonToMap(jsonString: String): Map<String, Any> {
        val jsonElement: JsonElement = JsonParser.parseString(jsonString)
        val gson = Gson()
        val type = object : TypeToken<Map<String, Any>>() {}.type
        return gson.fromJson<Map<String, Any>>(jsonElement, type)
    }

}
