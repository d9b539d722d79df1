package com.valrorel.mxy.ui.activity.vip

import android.view.View
import android.widget.TextView
import com.valrorel.mxy.AppStart
import com.valrorel.mxy.R
import com.valrorel.mxy.input.utils.ImeUtil
import com.valrorel.mxy.ui.activity.SplashActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

/** Job 18: the holiday page of an activity, opened from the keyboard's activity advert through the splash. */
@RunWith(RobolectricTestRunner::class)
class OffersTest {
    @After fun tearDown() = AppStart.stop()

    @Test
    fun theHolidayPageShowsItsActivitysPackage() {
        AppStart.launch()
        AppStart.signIn()
        AppStart.next()
        ImeUtil.openHolidayVipActivity(AppStart.app, 1) // no app screen in the stack: through the splash
        assertTrue(AppStart.waitFor { AppStart.next() is SplashActivity })
        assertTrue(AppStart.waitFor { AppStart.next() is ValentineDayVipActivity })
        val page = AppStart.current
        assertTrue(AppStart.waitFor { page.v<TextView>(R.id.tv_price).text.contains("99") })
        page.v<View>(R.id.bt_pay).performClick()
        AppStart.idle()
        assertEquals("请先安装微信", ShadowToast.getTextOfLatestToast()) // the package pays by WeChat by default
    }
}
