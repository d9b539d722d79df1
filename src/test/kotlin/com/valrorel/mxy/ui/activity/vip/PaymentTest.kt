package com.valrorel.mxy.ui.activity.vip

import com.valrorel.mxy.AppStart
import com.valrorel.mxy.R
import com.valrorel.mxy.constant.UserCache
import com.valrorel.mxy.standin.StandInServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

/** Job 19: the order on the stand-in, WeChat Pay without WeChat, Alipay's answer in the result popup. */
@RunWith(RobolectricTestRunner::class)
class PaymentTest {
    @After fun tearDown() = AppStart.stop()

    @Test
    fun wechatAbsentIsToldAndAlipaysAnswerReachesTheResultPopup() {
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
    }
}
