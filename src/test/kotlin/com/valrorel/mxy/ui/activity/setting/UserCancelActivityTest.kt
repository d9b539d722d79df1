/*
 * Tests account cancellation end to end. Each test launches the app, signs in and opens the cancel
 * screen from settings through openCancel. It waits out the button's countdown and taps it, then
 * checks the local login flag in UserCache and, with the saved token, the server's account
 * endpoint. The second test first gives the account a paid order, which puts a confirmation popup
 * before anything is applied.
 */
package com.valrorel.mxy.ui.activity.setting

import android.widget.TextView
import com.valrorel.mxy.AccountSteps
import com.valrorel.mxy.AppStart
import com.valrorel.mxy.R
import com.valrorel.mxy.constant.UserCache
import com.valrorel.mxy.standin.StandInServer
import com.valrorel.mxy.ui.activity.main.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Job 9, account cancellation. */
@RunWith(RobolectricTestRunner::class)
class UserCancelActivityTest {
    private val phone = "13700137000"

    @After
    fun tearDown() = AppStart.stop()

    /** After its 15 s wait the application is made, the account logged out and the app goes home. */
    @Test
    fun cancellationIsAppliedAndLogsOut() {
        AppStart.launch()
        AppStart.signIn(phone)
        // The token is read while still signed in, so the later account requests carry exactly the
        // token the cancelled account held.
        val authorization = AccountSteps.authorization()
        val cancel = openCancel()
        val button = cancel.findViewById<TextView>(R.id.bt_cancel)!!
        // Checking the disabled state before waiting shows that the countdown, not the tap, is
        // what enables the button.
        assertFalse(button.isEnabled)
        assertTrue(AppStart.waitFor(20_000) { button.isEnabled }) // its 15 s countdown
        AppStart.click(R.id.bt_cancel)

        assertTrue(AppStart.waitFor { !UserCache.isLogin() })
        assertTrue(AppStart.waitFor { dialogTitle() == "注销成功" })
        // A 401 for the old token shows the account was cancelled on the server too, not only
        // cleared from the local cache.
        assertEquals(401, AccountSteps.server("GET", "api/facades/account", authorization).first)
        AppStart.click(R.id.bt_again)
        assertEquals(MainActivity::class.java.name, AccountSteps.lastStarted()?.component?.className)
    }

    /** A VIP (a paid order) is warned that the membership is lost and stays until they confirm. */
    @Test
    fun vipIsWarnedBeforeCancelling() {
        AppStart.launch()
        AppStart.signIn(phone)
        val authorization = AccountSteps.authorization()
        // Creating package 1's order straight on the server and marking the newest order paid
        // makes this account a VIP without going through the pay screens.
        AccountSteps.server("POST", "api/facades/vip/packages/1/orders", authorization, """{"pay_gateway":"0","pay_method":"1"}""")
        StandInServer.markPaid(StandInServer.orderIds().last())
        val button = openCancel().findViewById<TextView>(R.id.bt_cancel)!!
        assertTrue(AppStart.waitFor(20_000) { button.isEnabled })
        AppStart.click(R.id.bt_cancel)

        assertTrue(AppStart.waitFor { dialogTitle() == "确认注销" })
        // While the popup shows, the session is still logged in and the token still answers 200,
        // so nothing is applied before the confirm tap.
        assertTrue(UserCache.isLogin())
        assertEquals(200, AccountSteps.server("GET", "api/facades/account", authorization).first)
        AppStart.click(R.id.cancel_button) // the popup's confirm
        assertTrue(AppStart.waitFor { !UserCache.isLogin() })
        assertEquals(401, AccountSteps.server("GET", "api/facades/account", authorization).first)
    }

    /**
     * The cast fails with a ClassCastException if tapping the row started any screen other than
     * UserCancelActivity.
     */
    private fun openCancel(): UserCancelActivity {
        AccountSteps.openSettings()
        AppStart.click(R.id.cl_cancel)
        return AppStart.next() as UserCancelActivity
    }

    /**
     * Any failure to find the title view, for example while no dialog is showing, yields null, so
     * the polled comparison simply stays false.
     */
    private fun dialogTitle(): String? =
        runCatching { AppStart.view<TextView>(R.id.textView4).text.toString() }.getOrNull()
}
