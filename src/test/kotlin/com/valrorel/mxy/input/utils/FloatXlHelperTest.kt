/*
 * Checks when the floating ball appears on the main screen and what a tap on it does, by setting
 * Robolectric's overlay permission and the input method settings before MainActivity resumes. The
 * ball is found through EasyFloat under FloatXlHelper's tag. tearDown dismisses that float before
 * stopping the app. While the keyboard is not enabled, a tap opens GuideKeyBoardActivity with
 * isShowKeyboardToast set. Once MxyKeyboardService is enabled and default, a tap starts no
 * activity and leaves MainActivity current.
 */
package com.valrorel.mxy.input.utils

import android.content.ComponentName
import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.ResolveInfo
import android.content.pm.ServiceInfo
import android.provider.Settings
import android.view.View
import android.view.inputmethod.InputMethodInfo
import android.view.inputmethod.InputMethodManager
import com.lzf.easyfloat.EasyFloat
import com.valrorel.mxy.AppStart
import com.valrorel.mxy.R
import com.valrorel.mxy.input.MxyKeyboardService
import com.valrorel.mxy.ui.activity.keyboard.GuideKeyBoardActivity
import com.valrorel.mxy.ui.activity.main.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSettings

/** Job 33: the floating ball, shown on the main screen's resume once overlay permission is granted. */
@RunWith(RobolectricTestRunner::class)
class FloatXlHelperTest {
    @After
    fun tearDown() {
        EasyFloat.dismiss(FloatXlHelper.XL_FLOAT_TAG, force = true)  // the app's float outlives a test
        AppStart.stop()
    }

    /**
     * Null when no float exists under the tag or it has no ivSmallIcon.
     */
    private fun ball(): View? = EasyFloat.getFloatView(FloatXlHelper.XL_FLOAT_TAG)?.findViewById(R.id.ivSmallIcon)

    @Test
    fun ballOnTheMainScreenOpensTheKeyboardGuide() {
        // The permission is set before the main screen resumes, because the ball is added on that
        // resume.
        ShadowSettings.setCanDrawOverlays(true)
        AppStart.signedInMain()
        check(AppStart.waitFor { ball() != null }) { "no floating ball" }
        // the keyboard is not enabled yet: the ball opens the guide to enable it
        AppStart.click(ball()!!)
        check(AppStart.waitFor { AppStart.next(); AppStart.current is GuideKeyBoardActivity }) { "guide not opened" }
        assertTrue(AppStart.current.intent.getBooleanExtra("isShowKeyboardToast", false))
    }

    @Test
    fun noBallWithoutOverlayPermissionAndThePickerOnceTheKeyboardIsCurrent() {
        ShadowSettings.setCanDrawOverlays(false)
        AppStart.signedInMain()
        // Gives the resume time to add a ball before the test asserts that there is none.
        AppStart.idle(1500)
        assertNull(ball())

        ShadowSettings.setCanDrawOverlays(true)
        // Opening MainActivity again runs a fresh resume, now with the permission granted.
        val main = AppStart.open(android.content.Intent(AppStart.app, MainActivity::class.java))
        check(AppStart.waitFor { ball() != null }) { "no floating ball" }
        // the keyboard is enabled and current: the ball shows the picker and opens no page
        val imm = AppStart.app.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // Both the enabled list and the secure default setting are set, so the keyboard counts as
        // enabled and current.
        shadowOf(imm).setEnabledInputMethodInfoList(listOf(keyboardInfo()))
        val id = ComponentName(AppStart.app, MxyKeyboardService::class.java).flattenToShortString()
        Settings.Secure.putString(AppStart.app.contentResolver, Settings.Secure.DEFAULT_INPUT_METHOD, id)
        AppStart.click(ball()!!)
        AppStart.idle()
        assertNull(shadowOf(AppStart.app).nextStartedActivity)
        assertEquals(main, AppStart.current)
    }

    /**
     * Only the package and the service class name are filled in, since they are what name the
     * app's own keyboard service.
     */
    private fun keyboardInfo(): InputMethodInfo {
        val service = ServiceInfo().apply {
            packageName = AppStart.app.packageName
            name = MxyKeyboardService::class.java.name
            applicationInfo = ApplicationInfo().apply { packageName = AppStart.app.packageName }
        }
        return InputMethodInfo(ResolveInfo().apply { serviceInfo = service }, false, "", emptyList(), 0, false)
    }
}
