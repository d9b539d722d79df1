package com.valrorel.mxy.push

import android.app.ActivityManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.widget.ProgressBar
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import cat.ereza.customactivityoncrash.CustomActivityOnCrash
import cn.jpush.android.api.JPushInterface
import com.drasalio.android.base.utils.SpUtils
import com.drasalio.android.common.AppConfig
import com.jeremyliao.liveeventbus.core.LiveEventBusCore
import com.valrorel.mxy.AccountSteps
import com.valrorel.mxy.AppStart
import com.valrorel.mxy.R
import com.valrorel.mxy.standin.StandInServer
import com.valrorel.mxy.ui.activity.SplashActivity
import com.valrorel.mxy.ui.activity.main.MainActivity
import com.valrorel.mxy.ui.activity.tagmanager.TagManagerActivity
import com.valrorel.mxy.ui.pop.PopupUpdate
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import tech.jour.lib.updater.DownloadService

/** Jobs 34-36: push, analytics and channel, self-update. */
@RunWith(RobolectricTestRunner::class)
class BackgroundJobsTest {
    private val app get() = AppStart.app

    @Before
    fun setUp() {
        // the app's singletons outlive a test's Application
        NotificationClickHelper.mNotificationMessage = null
        dropLeftoverBusObservers()
    }

    /**
     * The end of a process takes its screens' LiveEventBus observers with it; the suites share one
     * JVM. A screen an earlier test built and never destroyed (StartupPresentationTest's
     * MainActivity) still hears "mxy_user_info_event_key" and uploads the push id of its own, older
     * app over this one's. No screen of this test is open yet, so every lifecycle-bound observer
     * on the bus is such a leftover.
     */
    private fun dropLeftoverBusObservers() {
        fun field(type: Class<*>, name: String) = type.getDeclaredField(name).apply { isAccessible = true }
        val bound = Class.forName("androidx.lifecycle.LiveData\$LifecycleBoundObserver")
        val owner = field(bound, "mOwner")
        val bus = field(LiveEventBusCore::class.java, "bus").get(LiveEventBusCore.get()) as Map<*, *>
        for (event in bus.values.toList()) {
            val liveData = field(event!!.javaClass, "liveData").get(event) as LiveData<*>
            val observers = (field(LiveData::class.java, "mObservers").get(liveData) as Iterable<*>).map { (it as Map.Entry<*, *>).value }
            observers.filter { bound.isInstance(it) }.map { owner.get(it) as LifecycleOwner }.toSet().forEach { liveData.removeObservers(it) }
        }
    }

    @After
    fun tearDown() {
        AppStart.stop()
    }

    private fun jpushIdOnServer(): String? = AccountSteps.account().get("jpush_id")?.takeIf { !it.isJsonNull }?.asString

    /** Job 34: the registration id reaches the account; a tapped notification opens its page. */
    @Test
    fun pushRegistersIdAndRoutesTappedNotification() {
        AppStart.launch()
        AppStart.signIn()
        AppStart.open(Intent(app, MainActivity::class.java))
        val id = JPushInterface.getRegistrationID(app)
        assertTrue(AppStart.waitFor { jpushIdOnServer() == id })

        // a later registration reaches the account through the receiver and MainActivity
        app.getSharedPreferences("jpush_stand_in", Context.MODE_PRIVATE).edit().putString("registration_id", "reg-2").commit()
        JPushInterface.init(app)
        assertTrue(AppStart.waitFor { jpushIdOnServer() == "reg-2" })

        val task = ActivityManager.RunningTaskInfo().apply { baseActivity = ComponentName(app, SplashActivity::class.java) }
        shadowOf(app.getSystemService(ActivityManager::class.java)).setTasks(listOf(task))
        shadowOf(app).clearNextStartedActivities()
        app.sendBroadcast(JPushInterface.openedIntent(app, "标签管理", """{"redirect_type":2,"redirect_path":"14"}"""))
        AppStart.idle()
        assertEquals(TagManagerActivity::class.java.name, shadowOf(app).nextStartedActivity?.component?.className)
        assertEquals(null, NotificationClickHelper.mNotificationMessage)
    }

    /** Job 34: a login-gated target sends a logged-out user to the main page with the login. */
    @Test
    fun tappedNotificationWhileLoggedOutAsksForLogin() {
        AppStart.launch()
        val task = ActivityManager.RunningTaskInfo().apply { baseActivity = ComponentName(app, SplashActivity::class.java) }
        shadowOf(app.getSystemService(ActivityManager::class.java)).setTasks(listOf(task))
        AppStart.open(Intent(app, MainActivity::class.java))
        shadowOf(app).clearNextStartedActivities()
        app.sendBroadcast(JPushInterface.openedIntent(app, "标签管理", """{"redirect_type":2,"redirect_path":"14"}"""))
        AppStart.idle()
        val intent = shadowOf(app).nextStartedActivity!!
        assertEquals(MainActivity::class.java.name, intent.component?.className)
        assertTrue(intent.getBooleanExtra(MainActivity.KEY_SHOW_LOGIN, false))
    }

    /** Job 35: events reach the upload with their fields; the headers carry the channel and device ids. */
    @Test
    fun eventsAndHeadersReachTheServer() {
        AppStart.launch()
        assertTrue(AppStart.waitFor { StandInServer.events().any { it.get("event_code")?.asString == "mi_newUser_protocol_page" } })
        val event = StandInServer.events().first { it.get("event_code")?.asString == "mi_newUser_protocol_page" }
        assertEquals("YOUR_APP_ID", event.get("appid").asString)
        assertEquals("CCK", event.get("source").asString)
        assertEquals("v1.5.6", event.get("version").asString)
        assertFalse(event.get("device_identifier").asString.isNullOrBlank())
        assertTrue(AppStart.waitFor { StandInServer.events().any { it.get("event")?.asString == "active_event" } })
        val active = StandInServer.events().first { it.get("event")?.asString == "active_event" }
        assertEquals("CCK", active.get("source").asString)
        assertEquals(com.valrorel.mxy.utils.DeviceIdUtil.getAndroidId(), active.get("androidId").asString)
        // no attribution SDK stored an oaid, so no device activation is sent
        assertFalse(StandInServer.events().any { it.get("event")?.asString == "device_active" })
        assertEquals(AppConfig.appIsDebugModel(), CustomActivityOnCrash.getConfig().isEnabled)
    }

    /** Job 36: the update popup from the version info downloads the APK with progress and opens the installer. */
    @Test
    fun updatePopupDownloadsApkFromServer() {
        AppStart.launch()
        AppStart.open(Intent(app, MainActivity::class.java))
        assertTrue(AppStart.waitFor { ShadowDialog.getShownDialogs().any { it.findViewById<TextView>(R.id.title)?.text == "发现最新版本v1.6.0" } })
        val bar = AppStart.view<ProgressBar>(R.id.progressBar)
        AppStart.click(R.id.shapeButton)
        val start = shadowOf(app).nextStartedService!!
        assertEquals(DownloadService::class.java.name, start.component?.className)
        assertEquals("https://api.prod.example/files/app/mxy-v1.6.0.apk", start.dataString)
        Robolectric.buildService(DownloadService::class.java, start).create().startCommand(0, 1)
        var sawProgress = false
        assertTrue(AppStart.waitFor {
            if (bar.progress in 1..99) sawProgress = true
            shadowOf(app).peekNextStartedActivity()?.action == Intent.ACTION_VIEW
        })
        val install = shadowOf(app).nextStartedActivity
        assertEquals("application/vnd.android.package-archive", install.type)
        assertTrue(sawProgress || bar.progress == 100)
        assertFalse(ShadowDialog.getShownDialogs().any { it.findViewById<TextView>(R.id.title)?.text == "发现最新版本v1.6.0" })
    }
}
