package com.valrorel.mxy.ui.activity.vip

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.valrorel.mxy.AppStart
import com.valrorel.mxy.R
import com.valrorel.mxy.constant.UserCache
import com.valrorel.mxy.input.utils.ImeUtil
import com.valrorel.mxy.pay.AliPayActivity
import com.valrorel.mxy.standin.StandInServer
import com.valrorel.mxy.ui.activity.SplashActivity
import com.valrorel.mxy.ui.activity.keyboard.KeyBoardExperienceActivity
import com.valrorel.mxy.ui.activity.login.LoginActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/**
 * Job 18: each offer page on its own scene's packages, reached as the app reaches it, up to the
 * order its pay step makes on the stand-in (billing answers unpaid).
 */
@RunWith(RobolectricTestRunner::class)
class OffersTest {
    @After fun tearDown() = AppStart.stop()

    @Test
    fun theHolidayPageShowsItsActivitysPackage() {
        AppStart.launch()
        AppStart.signIn()
        AppStart.next()
        ImeUtil.openHolidayVipActivity(AppStart.app, 1) // no app screen in the stack: through the splash
        // the splash may route on and close within its start, so what is checked is that it was started
        assertTrue(AppStart.waitFor { VipSteps.startedNext()?.component?.className == SplashActivity::class.java.name })
        AppStart.next()
        assertTrue(AppStart.waitFor { AppStart.next() is ValentineDayVipActivity })
        val page = AppStart.current
        assertTrue(AppStart.waitFor { page.v<TextView>(R.id.tv_price).text.contains("99") })
        AppStart.click(page.v<View>(R.id.bt_pay))
        AppStart.idle()
        assertEquals("请先安装微信", ShadowToast.getTextOfLatestToast()) // the package pays by WeChat by default
    }

    /**
     * The guide's end opens the VIP offer (scene 1), whose purchase needs login and makes its own
     * order; leaving it opens the keyboard experience, whose guide's end opens the offer after the
     * experience (scene 6); that offer pays on CommonPay (pay_type 10)
     * and, when left, shows the salvage popup, whose package is paid by WeChat.
     */
    @Test
    fun guideOfferThenTheOfferAfterTheKeyboardExperience() {
        AppStart.launch()
        val vip = VipSteps.guideEnd() as NewVipActivity
        val rv = vip.v<RecyclerView>(R.id.rv_vip)
        assertTrue(AppStart.waitFor { rv.adapter!!.itemCount > 0 })
        assertEquals(setOf(1), VipSteps.shown(rv).map { it.scene }.toSet())
        AppStart.click(R.id.tv_next)
        assertEquals(LoginActivity::class.java.name, VipSteps.startedNext()?.component?.className) // signed out: login first
        AppStart.signIn()
        assertSame(vip, AppStart.current)
        shadowOf(AppStart.app).clearNextStartedActivities() // the login page the gate asked for, signed in above
        AppStart.click(R.id.re_pay) // the recommended package pays by WeChat, absent here: Alipay instead
        val before = StandInServer.orderIds().size
        AppStart.waitOutRepeatTap()
        AppStart.click(R.id.tv_next)
        assertTrue(AppStart.waitFor { StandInServer.orderIds().size > before })
        val order = VipSteps.unpaidOrder()
        assertEquals(2, order.get("orderable_id").asInt)
        assertEquals(null, VipSteps.scene(order)) // NewVipActivity sends an empty scene_id
        assertTrue(AppStart.waitFor { VipSteps.startedNext()?.component?.className == AliPayActivity::class.java.name })
        shadowOf(AppStart.app).clearNextStartedActivities() // Alipay's SDK, left unopened

        vip.onBackPressed()
        assertTrue(AppStart.waitFor { AppStart.next() is KeyBoardExperienceActivity })
        val offer = VipSteps.experienceEnd() as FinishKeyboradGuideVipActivity // setting guide_redirect_payment_android "1"
        val packages = offer.v<RecyclerView>(R.id.rv_vip)
        assertTrue(AppStart.waitFor { packages.adapter!!.itemCount > 0 && offer.v<RecyclerView>(R.id.rv_comment).adapter!!.itemCount > 0 })
        assertEquals(setOf(6), VipSteps.shown(packages).map { it.scene }.toSet())
        // the coupon of advert location 4 comes first
        assertTrue(AppStart.waitFor { AppStart.popupWith(R.id.re) })
        AppStart.click(R.id.iv_close)
        VipSteps.tapRow(packages, VipSteps.shown(packages).indexOfFirst { it.id == 3 }) // paid by Alipay
        val paid = VipSteps.payOn("10") { AppStart.click(R.id.fl_pay) }
        assertEquals(6, VipSteps.scene(paid))
        assertEquals(3, paid.get("orderable_id").asInt)

        AppStart.current.onBackPressed() // back from the pay page
        AppStart.idle()
        offer.onBackPressed()
        assertTrue(AppStart.waitFor { AppStart.popupWith(R.id.tv_hour) }) // the salvage offer (advertisement/guide)
        AppStart.click(R.id.img_bg)
        assertEquals("请先安装微信", ShadowToast.getTextOfLatestToast())
    }

    /**
     * A cold start of the main screen, signed in without VIP, opens the cold-start VIP page (scene 3
     * and the comments; CommonPay pay_type 5). A tapped push then opens the pay page: path 20 for
     * that unpaid order (pay_type 7), path 21 for a named package (pay_type 8, no scene).
     */
    @Test
    fun coldStartPageThenThePushPayPages() {
        VipSteps.signedInMain()
        assertTrue(AppStart.waitFor { AppStart.popupWith(R.id.cancel_button) }) // the update popup comes first
        AppStart.click(R.id.cancel_button)
        assertTrue(AppStart.waitFor { AppStart.next() is InitializationVipActivity })
        val cold = AppStart.current
        val rv = cold.v<RecyclerView>(R.id.rv_vip)
        assertTrue(AppStart.waitFor { rv.adapter!!.itemCount > 0 && cold.v<RecyclerView>(R.id.rv_comment).adapter!!.itemCount > 0 })
        assertEquals(setOf(3), VipSteps.shown(rv).map { it.scene }.toSet())
        VipSteps.tapRow(rv, VipSteps.shown(rv).indexOfFirst { it.id == 3 }) // paid by Alipay
        val order = VipSteps.payOn("5") { AppStart.click(R.id.fl_pay) }
        assertEquals(3, VipSteps.scene(order))

        VipSteps.tapNotification("20", "")
        assertTrue(AppStart.waitFor { AppStart.next() is PushPayActivity })
        assertTrue(AppStart.waitFor { AppStart.current.v<View>(R.id.iv_close).visibility == View.VISIBLE })
        val again = VipSteps.payOn("7") { AppStart.click(R.id.img_bg) }
        assertEquals(15, VipSteps.scene(again))
        assertEquals(3, again.get("orderable_id").asInt)

        VipSteps.tapNotification("21", "3")
        assertTrue(AppStart.waitFor { AppStart.next() is PushPayActivity })
        assertTrue(AppStart.waitFor { AppStart.current.v<View>(R.id.iv_close).visibility == View.VISIBLE })
        val named = VipSteps.payOn("8") { AppStart.click(R.id.img_bg) }
        assertEquals(null, VipSteps.scene(named))
        assertEquals(3, named.get("orderable_id").asInt)
    }

    /**
     * A permanent member is told so on the guide's offer and makes no order, and the keyboard
     * experience's end opens no offer.
     */
    @Test
    fun aPermanentMemberBuysNoOffer() {
        AppStart.launch()
        AppStart.signIn()
        VipSteps.buyPerpetual()
        val vip = VipSteps.guideEnd() as NewVipActivity // the guide's end reads the account again
        assertTrue(AppStart.waitFor { UserCache.accountBean?.perpetualVip == true && vip.v<RecyclerView>(R.id.rv_vip).adapter!!.itemCount > 0 })
        val orders = StandInServer.orderIds().size
        AppStart.click(R.id.tv_next)
        assertEquals("您已是终身会员", ShadowToast.getTextOfLatestToast())

        vip.onBackPressed()
        assertTrue(AppStart.waitFor { AppStart.next() is KeyBoardExperienceActivity })
        assertEquals(null, VipSteps.experienceEnd()) // no offer after the experience
        assertEquals(orders, StandInServer.orderIds().size)
    }

}
