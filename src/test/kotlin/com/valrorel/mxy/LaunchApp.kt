package com.valrorel.mxy

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.valrorel.mxy.standin.StandInServer
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog

/**
 * The start: boots the app under Robolectric from the manifest's launcher through its
 * Application, with the stand-in server running, then prints the screen it reaches (each view's
 * id and text, the topmost dialog's too) and writes a screenshot. Not matched by surefire's
 * includes, so it runs only on request:  mvn -B test -Dtest=LaunchApp
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class LaunchApp {
    @Test
    fun launch() {
        StandInServer.start()
        try {
            val app = ApplicationProvider.getApplicationContext<android.app.Application>()
            val intent = app.packageManager.getLaunchIntentForPackage(app.packageName) ?: error("no launcher activity in the manifest")
            println("[LaunchApp] application=${app.javaClass.name} intent=$intent")
            ActivityScenario.launch<Activity>(intent).use { scenario ->
                repeat(20) { shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100)) }
                scenario.onActivity { a ->
                    val root = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.decorView ?: a.window.decorView
                    AppStart.laidOut(root, exact = true)
                    println("[LaunchApp] ${a.javaClass.name}" + if (root !== a.window.decorView) " with a dialog on top:" else ":")
                    dump(root, 0)
                    println("[LaunchApp] screenshot ${AppStart.screenshot("launch", root).absolutePath}")
                }
            }
        } finally {
            StandInServer.stop()
        }
    }

    private fun dump(v: View, depth: Int) {
        if (v.visibility != View.VISIBLE) return
        val id = if (v.id != View.NO_ID) runCatching { v.resources.getResourceEntryName(v.id) }.getOrNull() else null
        val text = (v as? TextView)?.text?.takeIf { it.isNotEmpty() }?.let { " \"$it\"" } ?: ""
        println("[LaunchApp] " + "  ".repeat(depth) + v.javaClass.simpleName + (id?.let { " #$it" } ?: "") + text)
        if (v is ViewGroup) for (i in 0 until v.childCount) dump(v.getChildAt(i), depth + 1)
    }
}
