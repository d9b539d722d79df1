package com.valrorel.mxy.di

import com.drasalio.android.base.utils.SpUtils
import com.valrorel.mxy.AppStart
import com.valrorel.mxy.standin.StandInServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Job 35: device activation, once a day, when the attribution SDK has stored an oaid. */
@RunWith(RobolectricTestRunner::class)
class DeviceActivationTest {
    @After
    fun tearDown() = AppStart.stop()

    /**
     * Re-filters the server's recorded events on every call, so each read sees the latest list.
     */
    private fun activations() = StandInServer.events().filter { it.get("event")?.asString == "device_active" }

    @Test
    fun storedOaidSendsDeviceActivationOnceADay() {
        // Stored before launch so the app finds the oaid as it starts.
        SpUtils.putString("mxy_byte_dance_oaid", "oaid-1234")
        AppStart.launch()
        assertTrue(AppStart.waitFor { activations().isNotEmpty() })
        // single() also fails when more than one activation arrived.
        val device = activations().single().getAsJsonObject("body").getAsJsonObject("deviceInfo")
        assertEquals("oaid-1234", device.get("oaid").asString)
        assertEquals("1.5.6", device.get("version").asString)
        assertTrue(StandInServer.events().any { it.get("event")?.asString == "active_event" && it.get("oaid")?.asString == "oaid-1234" })

        // a second start the same day: the start event again, no second activation
        AppStart.open(AppStart.app.packageManager.getLaunchIntentForPackage(AppStart.app.packageName)!!)
        assertTrue(AppStart.waitFor { StandInServer.events().count { it.get("event")?.asString == "active_event" } == 2 })
        // The extra idle gives a late second activation time to reach the server before the count
        // is checked.
        AppStart.idle(1000)
        assertEquals(1, activations().size)
    }
}
