package com.valrorel.mxy

import android.app.Activity
import android.content.Intent
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.valrorel.mxy.constant.UserCache
import com.valrorel.mxy.standin.StandInServer
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Assert.assertEquals

/** Steps the account tests (jobs 7–9) share, on top of [AppStart]. */
object AccountSteps {
    /** The header the app sends for the signed-in account. */
    fun authorization(): String =
        "${UserCache.authTouristBean!!.tokenType} ${UserCache.authTouristBean!!.accessToken}"

    /**
     * A request to the stand-in server from outside the app (another client of the same server):
     * the HTTP status and the envelope.
     */
    fun server(method: String, path: String, authorization: String? = null, json: String? = null): Pair<Int, JsonObject> {
        val body = json?.toRequestBody("application/json".toMediaType())
            ?: if (method == "GET") null else ByteArray(0).toRequestBody(null)
        val request = Request.Builder().url(StandInServer.MAIN_URL + path).method(method, body)
            .apply { authorization?.let { header("Authorization", it) } }.build()
        OkHttpClient().newCall(request).execute().use {
            return it.code to JsonParser.parseString(it.body!!.string()).asJsonObject
        }
    }

    /** The signed-in account as the stand-in server holds it. */
    fun account(): JsonObject = server("GET", "api/facades/account", authorization()).second.getAsJsonObject("data")

    /** Spends the signed-in account's 10 free replies on the stream at [path], as another client of the account would. */
    fun spendFreeReplies(path: String) {
        val call = Request.Builder().url(StandInServer.MAIN_URL + path).header("Authorization", authorization()).build()
        repeat(10) { OkHttpClient().newCall(call).execute().use { assertEquals(200, it.code) } }
    }

    /** Makes an account for [phone] on the stand-in by its SMS sign-in; returns its Authorization. */
    fun accountWithPhone(phone: String): String {
        server("GET", "api/facades/sms/code/login?phone=$phone")
        val (_, auth) = server("POST", "api/facades/auth/smsCode", json = """{"phone":"$phone","sms_code":"${StandInServer.smsCode(phone)}"}""")
        val data = auth.getAsJsonObject("data")
        return "${data["token_type"].asString} ${data["access_token"].asString}"
    }

    /** From the main screen's "mine" tab, its settings icon opens the account settings. */
    fun openSettings(): Activity {
        val main = AppStart.main()
        main.setCurrentItem(2, false)
        AppStart.idle(500)
        AppStart.click(R.id.iv_setting)
        return AppStart.next() ?: error("the settings icon opened nothing")
    }

    /** The activity the app started last, without opening it. */
    fun lastStarted(): Intent? {
        var intent: Intent? = null
        while (true) intent = org.robolectric.Shadows.shadowOf(AppStart.app).nextStartedActivity ?: break
        return intent
    }
}
