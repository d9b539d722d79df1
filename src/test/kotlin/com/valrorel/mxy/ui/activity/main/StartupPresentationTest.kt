package com.valrorel.mxy.ui.activity.main

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.TextView
import com.drasalio.android.base.utils.SpUtils
import com.valrorel.mxy.AppStart
import com.valrorel.mxy.R
import com.valrorel.mxy.push.NotificationClickHelper
import com.valrorel.mxy.standin.StandInServer
import com.valrorel.mxy.ui.activity.keyboard.GuideKeyBoardActivity
import com.valrorel.mxy.ui.activity.main.startup.StartupPresentationContract
import com.valrorel.mxy.ui.activity.main.startup.StartupPresentationPlan
import com.valrorel.mxy.ui.activity.main.startup.StartupPresentationStep
import com.valrorel.mxy.ui.activity.vip.InitializationVipActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** Job 3: what the main screen presents on a cold start. */
@RunWith(RobolectricTestRunner::class)
class StartupPresentationTest {
    private val app get() = AppStart.app
    private lateinit var main: ActivityController<MainActivity>

    @Before
    fun setUp() {
        NotificationClickHelper.mNotificationMessage = null
    }

    /** The main screen built here is ended too: left open, it would go on observing the app's events in later tests. */
    @After
    fun tearDown() {
        if (::main.isInitialized) runCatching { main.pause().stop().destroy() }
        AppStart.stop()
    }

    /** A returning account (its second sign-in), then a cold start from the launcher up to the main screen. */
    private fun coldStartSignedIn() {
        AppStart.launch()
        AppStart.signIn()
        shadowOf(app).clearNextStartedActivities()
        AppStart.open(app.packageManager.getLaunchIntentForPackage(app.packageName)!!)
        assertTrue(AppStart.waitFor { shadowOf(app).peekNextStartedActivity() != null })
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(StartupPresentationPlan.SPLASH_FULL, StartupPresentationContract.readSession(intent)?.plan)
        // the singleTask main screen, kept to hand it the results its children send back
        main = Robolectric.buildActivity(MainActivity::class.java, intent).setup()
        AppStart.idle()
    }

    private fun clickInPopup(id: Int) {
        AppStart.click(ShadowDialog.getShownDialogs().last { it.isShowing && it.findViewById<View>(id) != null }.findViewById<View>(id)!!)
        AppStart.idle(600)
    }

    /** Waits for the step's page to be started, opens it over the main screen; returns it. */
    private fun child(type: Class<out Activity>): Activity {
        assertTrue(AppStart.waitFor { shadowOf(app).peekNextStartedActivity() != null })
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(type.name, intent.component?.className)
        main.pause()
        return AppStart.open(intent)
    }

    /** The result the child sent back reaches the main screen (singleTask: onNewIntent). */
    private fun backToMain() {
        assertTrue(AppStart.waitFor { shadowOf(app).peekNextStartedActivity() != null })
        val result = shadowOf(app).nextStartedActivity
        assertEquals(MainActivity::class.java.name, result.component?.className)
        main.newIntent(result).resume()
        AppStart.idle()
    }

    /** Job 3: update popup, cold-start VIP page, salvage, keyboard guide, activity and index popups, in order. */
    @Test
    fun coldStartPresentsEachStepInTurn() {
        coldStartSignedIn()
        // version gate: the stand-in offers v1.6.0, not forced
        assertTrue(AppStart.waitFor { ShadowDialog.getShownDialogs().any { it.isShowing && it.findViewById<TextView>(R.id.title)?.text == "发现最新版本v1.6.0" } })
        clickInPopup(R.id.cancel_button)

        // cold-start VIP page for an account without VIP
        val vip = child(InitializationVipActivity::class.java)
        assertEquals(StartupPresentationStep.PRIMARY_COLD_VIP, StartupPresentationContract.readIdentity(vip.intent)?.step)
        vip.onBackPressed()
        backToMain()

        // salvage offer (advertisement location 0)
        assertTrue(AppStart.waitFor { AppStart.popupWith(R.id.img_bg) })
        clickInPopup(R.id.iv_close)

        // keyboard not enabled: the enable tutorial
        val guide = child(GuideKeyBoardActivity::class.java)
        AppStart.click(R.id.back_iv)
        assertTrue(guide.isFinishing)
        backToMain()

        // the activity promo, then the index popup (once a day)
        assertTrue(AppStart.waitFor { AppStart.popupWith(R.id.iv_close) })
        clickInPopup(R.id.iv_close)
        val today = SimpleDateFormat("yyyy-MM-dd", Locale.US).format(Date())
        assertTrue(AppStart.waitFor { AppStart.popupWith(R.id.iv_close) && SpUtils.getString("show_index_pop_date", "") == today })
    }
}
