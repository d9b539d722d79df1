package com.valrorel.mxy.input

import android.view.View
import com.drasalio.android.base.utils.SpUtils
import com.valrorel.mxy.AccountSteps
import com.valrorel.mxy.AppStart
import com.valrorel.mxy.R
import com.valrorel.mxy.ui.activity.login.LoginActivity
import com.valrorel.mxy.ui.activity.vip.ValentineDayVipActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Job 31: the keyboard's activity banner from the stand-in's activity. */
@RunWith(RobolectricTestRunner::class)
class ActivityBannerTest {
    @After
    fun tearDown() = AppStart.stop()

    @Test
    fun bannerOpensTheActivityPage() {
        AppStart.launch()
        AppStart.signIn()
        // signed in, a new start lands on the main screen: the keyboard comes up over it
        val kb = KbPanels(AccountSteps.openMain())
        check(AppStart.waitFor { kb.view<View>(R.id.re_ad).visibility == View.VISIBLE }) { "no banner" }
        kb.click(R.id.re_ad)
        // jump_mode 1: the holiday VIP page with the activity's id (through the splash's deep link)
        val passed = LinkedHashSet<String>()
        check(AppStart.waitFor { AppStart.next(); passed += AppStart.current.javaClass.simpleName; AppStart.current is ValentineDayVipActivity }) { "activity page not opened: $passed" }
        assertEquals(1, AppStart.current.intent.getIntExtra("id", -1))
    }

    @Test
    fun signedOutTapAsksForLoginAndClosingHoldsForTheDay() {
        AppStart.launch()
        val kb = KbPanels(AppStart.current)
        check(AppStart.waitFor { kb.view<View>(R.id.re_ad).visibility == View.VISIBLE }) { "no banner" }
        kb.click(R.id.re_ad)
        check(AppStart.waitFor { AppStart.next(); AppStart.current is LoginActivity }) { "login not opened" }

        kb.click(R.id.close_ad)
        assertEquals(View.GONE, kb.view<View>(R.id.re_ad).visibility)
        assertFalse(SpUtils.getBoolean("show_kb_ad", true)!!)
        // shown again later the same day: the banner stays closed
        kb.service.onWindowHidden()
        kb.service.onWindowShown()
        AppStart.idle(1000)
        assertEquals(View.GONE, kb.view<View>(R.id.re_ad).visibility)
    }
}
