package com.valrorel.mxy.ui.activity.vip

import android.widget.TextView
import com.valrorel.mxy.AppStart
import com.valrorel.mxy.R
import com.valrorel.mxy.constant.UserCache
import com.valrorel.mxy.pay.AliPayActivity
import com.valrorel.mxy.standin.StandInServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/**
 * Job 19: the order on the stand-in, WeChat Pay without WeChat, Alipay's answer in the result popup,
 * whose buttons pay again and contact customer service.
 */
@RunWith(RobolectricTestRunner::class)
class PaymentTest {
    @After fun tearDown() = AppStart.stop()

    @Test
    fun wechatAbsentIsToldAndAlipaysAnswerReachesTheResultPopupThatPaysAgainOrCallsService() {
        VipSteps.signedInMain()
        val page = VipSteps.vipCentre()
        VipSteps.choose(page, 1) // the yearly package, WeChat by default
        AppStart.click(R.id.re_pay)
        assertEquals("请先安装微信", ShadowToast.getTextOfLatestToast())
        assertEquals(0, StandInServer.orderIds().size)

        VipSteps.orderWithAlipay(page, 1)
        AppStart.next() // Alipay's SDK, which finishes once it answers
        // the SDK reaches no Alipay server here and answers that the payment did not go through
        assertTrue(AppStart.waitFor(30_000) { "未完成会员购买" in VipSteps.dialogTexts() })
        UserCache.accountBean!!.let { assertNotEquals(true, it.vip); assertNotEquals(true, it.perpetualVip) }

        // 再来一次 hands the same order to Alipay again, whose answer brings the popup back
        assertEquals("联系客服", AppStart.view<TextView>(R.id.cancel_button).text.toString())
        AppStart.click(AppStart.view<TextView>(R.id.shapeButton).also { assertEquals("再来一次", it.text.toString()) })
        assertTrue(AppStart.waitFor { VipSteps.startedNext()?.component?.className == AliPayActivity::class.java.name })
        assertEquals(1, StandInServer.orderIds().size)
        AppStart.next()
        assertTrue(AppStart.waitFor(30_000) { "未完成会员购买" in VipSteps.dialogTexts() })
        // 联系客服 opens the customer-service page the settings name
        AppStart.click(R.id.cancel_button)
        assertEquals("https://api.prod.example/help/service", shadowOf(AppStart.app).nextStartedActivity?.dataString)
    }
}
