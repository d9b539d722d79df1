package com.valrorel.mxy.ui.fragment.home

import android.view.View
import com.jeremyliao.liveeventbus.LiveEventBus
import com.valrorel.mxy.AppStart
import com.valrorel.mxy.Home14Start
import com.valrorel.mxy.Home14Start.tap
import com.valrorel.mxy.R
import com.valrorel.mxy.constant.UserCache
import com.valrorel.mxy.ui.activity.chatpopularity.ChatPopularityActivity
import com.valrorel.mxy.ui.activity.vip.ValentineDayVipActivity
import com.valrorel.mxy.ui.activity.vip.VipPowerActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class HomeFragmentTest {
    @After fun tearDown() = AppStart.stop()

    /** Job 10: my tags previewed, the work mode saved to the account, the wave and the VIP entrance open their pages. */
    @Test
    fun homePreviewsMyTagsSavesTheModeAndOpensHotnessAndVip() {
        val main = Home14Start.signedInMain()
        val home = Home14Start.fragment<HomeFragment>(main)
        val tags = home.mBinding.rcHomeTagToneList
        assertTrue(AppStart.waitFor { tags.allToneTagList?.map { it.title } == Home14Start.myTagTitles("1") })

        tap(home.mBinding.llHomeSwitchMode)
        AppStart.click(R.id.ll_switch_mode_workplace)
        AppStart.click(R.id.stv_preserve)
        assertTrue(AppStart.waitFor {
            Home14Start.server("GET", "api/facades/account").asJsonObject["data"].asJsonObject["default_keyboard_type"].asString == "2"
        })
        assertTrue(AppStart.waitFor { tags.allToneTagList?.map { it.title } == Home14Start.myTagTitles("2") })
        assertEquals(main.getString(R.string.mode_workplace), home.mBinding.tvHomeChooseMode.text.toString())

        tap(home.mBinding.wvHomeWave)
        assertEquals(ChatPopularityActivity::class.java.name, shadowOf(main).nextStartedActivity.component?.className)
        tap(home.mBinding.ivHomeVip)
        assertEquals(VipPowerActivity::class.java.name, shadowOf(main).nextStartedActivity.component?.className)
    }

    /** The unpaid-order banner counts down for a fresh unpaid order, is closed for that order, and the ad banner opens the activity's VIP page. */
    @Test
    fun unpaidOrderBannerCountsDownAndClosesAndTheAdOpensItsPage() {
        val main = Home14Start.signedInMain()
        val home = Home14Start.fragment<HomeFragment>(main)
        Home14Start.server("POST", "api/facades/vip/packages/2/orders", """{"pay_gateway":"0"}""")
        LiveEventBus.get<Boolean>("getIncompleteOrder").post(true)
        assertTrue(AppStart.waitFor { home.mBinding.reIncompleteOrder.visibility == View.VISIBLE })
        AppStart.idle(1500)
        val left = Regex("(\\d+)s").find(home.mBinding.tvOrderIncompleteDesc.text)!!.groupValues[1].toInt()
        assertTrue("countdown $left", left in 500..599)

        tap(home.mBinding.ivClose)
        assertEquals(View.GONE, home.mBinding.reIncompleteOrder.visibility)
        LiveEventBus.get<Boolean>("getIncompleteOrder").post(true)
        AppStart.idle(1500)
        assertEquals(View.GONE, home.mBinding.reIncompleteOrder.visibility)

        // The first carousel entry is the stand-in's activity (jump_mode 1): its VIP page with its id.
        assertTrue(AppStart.waitFor { home.mBinding.flVipAdvContainer.visibility == View.VISIBLE })
        tap(home.mBinding.flVipAdvContainer)
        val started = shadowOf(main).nextStartedActivity
        assertEquals(ValentineDayVipActivity::class.java.name, started.component?.className)
        assertEquals("1", started.extras!!.get("id").toString())
        assertTrue(UserCache.isLogin())
    }
}
