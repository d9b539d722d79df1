package com.valrorel.mxy

import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonElement
import com.google.gson.JsonParser
import com.valrorel.mxy.constant.UserCache
import com.valrorel.mxy.ui.activity.main.MainActivity
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.robolectric.shadows.ShadowToast

/**
 * For the jobs of the main screen and the pages it opens: the app started from its launcher, the
 * privacy popup agreed, signed in through the app's login, then started again from the launcher
 * as a signed-in user starts it, which routes through the splash to MainActivity.
 */
object Home14Start {
    fun signedInMain(): MainActivity {
        AppStart.launch()
        AppStart.signIn()
        AppStart.next()
        AppStart.open(AppStart.app.packageManager.getLaunchIntentForPackage(AppStart.app.packageName)!!)
        check(AppStart.waitFor { AppStart.next() is MainActivity || AppStart.current is MainActivity }) { "no MainActivity: ${AppStart.current}" }
        AppStart.idle(1000)
        return AppStart.current as MainActivity
    }

    inline fun <reified F : Fragment> fragment(main: MainActivity): F =
        main.supportFragmentManager.fragments.first { it is F } as F

    /** Taps [v] (a view the test holds, e.g. a fragment's own view) and lets the app work. */
    fun tap(v: View) {
        v.performClick()
        AppStart.idle(600)
    }

    /** Taps row [pos] of [rv] as a finger would. */
    fun tapRow(rv: RecyclerView, pos: Int) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST))
        rv.layout(0, 0, 1080, rv.measuredHeight)
        tap(rv.findViewHolderForAdapterPosition(pos)!!.itemView)
    }

    fun toast(): String? = ShadowToast.getTextOfLatestToast()?.toString()

    /** What the stand-in server now holds, read as another client of the signed-in account would. */
    fun server(method: String, path: String, json: String? = null): JsonElement {
        val token = UserCache.authTouristBean!!
        val req = Request.Builder().url("https://api.prod.example/$path")
            .header("Authorization", "${token.tokenType} ${token.accessToken}")
            .method(method, json?.toRequestBody("application/json".toMediaType()))
            .build()
        OkHttpClient().newCall(req).execute().use { return JsonParser.parseString(it.body!!.string()) }
    }

    /** The titles of the signed-in account's keyboard tags of [type], in their saved order. */
    fun myTagTitles(type: String): List<String> =
        server("GET", "api/facades/open/tags/mine?type=$type&loads=tone").asJsonObject["data"].asJsonArray
            .map { it.asJsonObject["title"]?.takeIf { t -> !t.isJsonNull }?.asString ?: it.asJsonObject["tone"].asJsonObject["title"].asString }
}
