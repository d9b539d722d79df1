package com.valrorel.mxy.screenshot

import android.app.Activity
import android.content.Intent
import com.valrorel.mxy.AppStart
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Job 32, as far as the host allows: nothing in the app opens the screenshot reply (see README),
 * and capturing needs a device. The permission page asks the system for screen capture and, once
 * granted, starts the capture service in the foreground.
 */
@RunWith(RobolectricTestRunner::class)
class MediaProjectionPermissionActivityTest {
    @After
    fun tearDown() = AppStart.stop()

    @Test
    fun grantedCaptureStartsTheScreenshotService() {
        AppStart.launch()
        val page = AppStart.open(Intent(AppStart.app, MediaProjectionPermissionActivity::class.java))
        val request = shadowOf(page).nextStartedActivityForResult
        assertEquals(MediaProjectionHelper.createScreenCaptureIntent().component, request.intent.component)
        shadowOf(page).receiveResult(request.intent, Activity.RESULT_OK, Intent())
        AppStart.idle()
        assertTrue(page.isFinishing)
        val service = shadowOf(AppStart.app).nextStartedService
        assertEquals(MediaProjectionService::class.java.name, service.component?.className)
        assertTrue(service.getBooleanExtra("autoInitMediaProjection", false))
    }
}
