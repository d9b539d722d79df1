package com.valrorel.mxy

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.valrorel.mxy.constant.UserCache
import com.valrorel.mxy.input.utils.SseUtil
import com.valrorel.mxy.ktx.ViewClickDelay
import com.valrorel.mxy.standin.StandInServer
import com.valrorel.mxy.ui.activity.login.LoginActivity
import com.valrorel.mxy.ui.activity.main.MainActivity
import okhttp3.OkHttpClient
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter
import java.time.Duration

/**
 * The start for tests, as a user meets the app: the stand-in server runs, the app starts from its
 * launcher (SplashActivity through AppApplication), and the activities the app starts are opened
 * the way the system would open them. Robolectric only records a started intent; [next] opens it.
 */
object AppStart {
    val app: Application get() = ApplicationProvider.getApplicationContext()

    /** The activity opened last (the one on top). */
    lateinit var current: Activity
        private set
    private val opened = ArrayList<ActivityController<out Activity>>()
    private val stopped = HashSet<ActivityController<out Activity>>()

    /**
     * Starts the stand-in server and the app from its launcher; with [agree], taps agree on the
     * privacy popup and opens the screen the splash routes to. Returns the activity on top.
     */
    fun launch(agree: Boolean = true): Activity {
        // A new process holds no session: the tests share one JVM, and UserCache outlives a test.
        UserCache.logout()
        closeAll()
        StandInServer.start()
        // As in a new process, the keyboard's event-stream client holds no connection to an earlier
        // test's stand-in: it doesn't retry a failed connect, so a dead pooled connection would fail.
        SseUtil.factory.javaClass.declaredFields.first { OkHttpClient::class.java.isAssignableFrom(it.type) }
            .apply { isAccessible = true }.let { (it.get(SseUtil.factory) as OkHttpClient).connectionPool.evictAll() }
        open(app.packageManager.getLaunchIntentForPackage(app.packageName)!!)
        if (agree) {
            click(R.id.shapeButton)
            waitFor { next() != null }
        }
        return current
    }

    fun stop() {
        closeAll()
        StandInServer.stop()
    }

    /** Ends the activities still open, as the end of the process would: none goes on observing. */
    private fun closeAll() {
        opened.asReversed().forEach { c ->
            runCatching {
                if (c !in stopped) c.pause().stop()
                c.destroy()
            }
        }
        opened.clear()
        stopped.clear()
    }

    /** Opens [intent]'s activity through its whole start, stopping the one it covers. */
    fun open(intent: Intent): Activity {
        opened.lastOrNull()?.takeUnless { it.get().isFinishing || it in stopped }?.let { it.pause().stop(); stopped += it }
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(intent.component!!.className) as Class<Activity>
        val controller = Robolectric.buildActivity(type, intent).setup()
        opened += controller
        current = controller.get()
        idle()
        return current
    }

    /**
     * Tells the windows on screen (the current activity's, the showing dialogs') that they are
     * visible, as the window manager does. Robolectric never does: ViewRootImpl.mAppVisible stays
     * false, every view reports window visibility GONE and Lottie holds playAnimation() for ever.
     * Not done in [open]: a visible window draws each frame, which slows the VIP centre's countdown to a crawl.
     */
    fun shown() = (ShadowDialog.getShownDialogs().filter { it.isShowing }.map { it.window!! } + current.window).forEach { w ->
        fadedScrollBars(w.decorView)
        val root = ReflectionHelpers.callInstanceMethod<Any?>(w.decorView, "getViewRootImpl") ?: return@forEach
        if (!ReflectionHelpers.getField<Boolean>(root, "mAppVisible"))
            ReflectionHelpers.callInstanceMethod<Any>(root, "dispatchAppVisibility", ClassParameter.from(Boolean::class.javaPrimitiveType, true))
    }

    /**
     * Robolectric's clock stands still through its frames, so a scroll bar fading out (as a window
     * shows, or after a scroll) redraws for ever: the bars under [v] show as once faded.
     */
    private fun fadedScrollBars(v: View) {
        v.isVerticalScrollBarEnabled = false
        v.isHorizontalScrollBarEnabled = false
        if (v is ViewGroup) for (i in 0 until v.childCount) fadedScrollBars(v.getChildAt(i))
    }

    /** As the system does: a finished activity is destroyed, and the one it covered comes back. */
    private fun settle() {
        val finished = opened.filter { it.get().isFinishing && !it.get().isDestroyed }
        if (finished.isEmpty()) return
        val topFinished = opened.last() in finished
        finished.forEach { c ->
            if (c !in stopped) c.pause().stop()
            c.destroy()
            opened -= c
            stopped -= c
        }
        val below = opened.lastOrNull()?.takeIf { topFinished && it in stopped } ?: return
        stopped -= below
        below.restart().resume()
        current = below.get()
    }

    /** Opens the first activity the app started since the last call, if any (Robolectric hands them back newest first; later ones are dropped). */
    fun next(): Activity? {
        var intent: Intent? = null
        while (true) intent = shadowOf(app).nextStartedActivity ?: break
        return intent?.takeIf { it.component != null }?.let { open(it) }
    }

    /** Starts the app again from its launcher, as a signed-in user does: the splash leads to the main screen. */
    fun main(): MainActivity {
        open(app.packageManager.getLaunchIntentForPackage(app.packageName)!!)
        check(waitFor { next(); current is MainActivity }) { "no main screen: $current" }
        return current as MainActivity
    }

    /** From the launcher, signed in, to the main screen. */
    fun signedInMain(): MainActivity {
        launch()
        signIn()
        return main()
    }

    /** Signs in through the app's own login sheet with the code the stand-in server sent. */
    fun signIn(phone: String = "13800138000") {
        open(Intent(app, LoginActivity::class.java))
        type(R.id.loginDialogEtPhoneNumber, phone)
        click(R.id.loginDialogTvGetCode)
        waitFor { StandInServer.smsCode(phone) != null }
        type(R.id.loginDialogEtCode, StandInServer.smsCode(phone)!!)
        click(R.id.loginDialogCbAgreement)
        click(R.id.loginDialogTvConfirmBtn)
        check(waitFor { UserCache.isLogin() }) { "not signed in" }
    }

    /** The view with [id] in the topmost showing dialog, else in the current activity. */
    fun <V : View> view(id: Int): V =
        ShadowDialog.getShownDialogs().asReversed().filter { it.isShowing }.firstNotNullOfOrNull { it.findViewById<V>(id) }
            ?: current.findViewById(id) ?: error("no view ${app.resources.getResourceEntryName(id)} on screen")

    fun click(id: Int) = click(view<View>(id))

    /**
     * Taps [v] as a finger would, and only where one could: fails, naming the view, when it is not
     * shown, is 0 px wide or high, or lies outside its window (after scrolling it into view, as a
     * user would). The one tap of the tests; with [idle] false the looper doesn't run on after it.
     */
    fun click(v: View, idle: Boolean = true) {
        val name = runCatching { v.resources.getResourceEntryName(v.id) }.getOrNull() ?: v.javaClass.simpleName
        check(v.isShown) { "$name is not shown" }
        check(v.width > 0 && v.height > 0) { "$name is ${v.width}x${v.height} px" }
        fadedScrollBars(v.rootView)
        v.requestRectangleOnScreen(android.graphics.Rect(0, 0, v.width, v.height), true)
        val seen = android.graphics.Rect()
        check(v.getGlobalVisibleRect(seen) && !seen.isEmpty) { "$name lies outside its window" }
        v.performClick()
        if (idle) idle()
    }

    /** Writes what the window on top shows (the topmost dialog's, else the current activity's) to target/screenshots/[name].png, the file it returns; needs GraphicsMode NATIVE. */
    fun screenshot(name: String, root: View = ShadowDialog.getShownDialogs().lastOrNull { it.isShowing }?.window?.decorView ?: current.window.decorView): java.io.File {
        val bmp = android.graphics.Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), android.graphics.Bitmap.Config.ARGB_8888)
        root.draw(android.graphics.Canvas(bmp))
        return java.io.File("target/screenshots/$name.png").apply { parentFile?.mkdirs() }
            .also { f -> f.outputStream().use { bmp.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, it) } }
    }

    /** Whether a showing popup holds the view [id]. */
    fun popupWith(id: Int): Boolean = ShadowDialog.getShownDialogs().any { it.isShowing && it.findViewById<View>(id) != null }

    /** The first view under [root], itself included, that passes [test]. */
    fun find(root: View, test: (View) -> Boolean): View? =
        if (test(root)) root else (root as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it), test) } }

    /** Waits out the app's repeat-tap window (real time): it drops a second tap on a view within it, as a user meets. */
    fun waitOutRepeatTap() = Thread.sleep(ViewClickDelay.SPACE_TIME + 50)

    /**
     * Measures and lays [v] out where it stands, at its width (the screen's before its first layout)
     * and [height] px high at most (exactly, with [exact]), so that lists bind the rows a phone shows.
     */
    fun <V : View> laidOut(v: V, height: Int = app.resources.displayMetrics.heightPixels, exact: Boolean = false): V = v.apply {
        val w = if (width > 0) width else app.resources.displayMetrics.widthPixels
        measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(height, if (exact) View.MeasureSpec.EXACTLY else View.MeasureSpec.AT_MOST))
        layout(left, top, left + w, top + measuredHeight)
    }

    fun type(id: Int, text: String) {
        view<TextView>(id).text = text
        idle()
    }

    /** Runs the main looper for [ms] of its clock while the app's background threads work. */
    fun idle(ms: Long = 200) {
        repeat((ms / 50).toInt().coerceAtLeast(1)) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            settle()
            Thread.sleep(5)
        }
    }

    /** Idles until [done] holds or [timeoutMs] of real time pass; tells which. */
    fun waitFor(timeoutMs: Long = 30_000, done: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + timeoutMs
        while (System.currentTimeMillis() < end) {
            if (done()) return true
            idle(100)
        }
        return done()
    }
}
