/*
 * Walks the auto-renewal and refund screens over orders the test itself creates. First comes a
 * WeChat order placed straight on the server, then monthly and yearly Alipay orders made through
 * the VIP centre, each marked paid. It switches on unsign_redirect_android and backs out to the
 * VIP centre. It then closes the one listed renewal and opens the refund list from the title bar.
 * There it applies for one refund and checks the condition icons of a second application. The
 * helpers list and clickIn look up lists on whatever screen is current, laid out so their rows
 * exist to tap.
 */
package com.valrorel.mxy.ui.activity.vip

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.valrorel.mxy.AccountSteps
import com.valrorel.mxy.AppSettingHelper
import com.valrorel.mxy.AppStart
import com.valrorel.mxy.R
import com.valrorel.mxy.standin.StandInServer
import com.valrorel.mxy.ui.activity.vip.refund.RefundApplyActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** Job 20: auto-renewals (Alipay's alone) listed and closed; refund orders listed, a failed check, an application. */
@RunWith(RobolectricTestRunner::class)
class RenewalRefundTest {
    @After fun tearDown() = AppStart.stop()

    /**
     * Lists are fetched afresh from the current screen each time and laid out at width 2000.
     * Without a layout, findViewHolderForAdapterPosition finds no holders.
     */
    private fun list(id: Int): RecyclerView = AppStart.laidOut(AppStart.current.v<RecyclerView>(id), 2000)

    private fun clickIn(rv: RecyclerView, position: Int, id: Int) {
        AppStart.click(rv.findViewHolderForAdapterPosition(position)!!.itemView.v<View>(id))
        // The half-second idle lets the tap's work run before the next assertion reads the screen.
        AppStart.idle(500)
    }

    @Test
    fun renewalListedAndClosedThenRefundsCheckedAndApplied() {
        VipSteps.signedInMain()
        val page = VipSteps.vipCentre()
        // the monthly subscription bought elsewhere and paid by WeChat, which starts no renewal
        AccountSteps.server("POST", "api/facades/vip/packages/1/orders", AccountSteps.authorization(), """{"pay_gateway":0,"scene_id":""}""")
        StandInServer.markPaid(StandInServer.orderIds().last())
        StandInServer.markPaid(VipSteps.orderWithAlipay(page, 0)) // monthly by Alipay, renews
        StandInServer.markPaid(VipSteps.orderWithAlipay(page, 1)) // yearly
        // Only the unsign_redirect_android entry is replaced by a copy; every other setting is
        // saved unchanged.
        val settings = AppSettingHelper.getAppSettingList()!!.map {
            if (it.slug == "unsign_redirect_android") it.copy(value = "1") else it
        }
        AppSettingHelper.saveAppSetting(settings)
        // Each nextStartedActivity call removes one queued start, so the loop drains the queue and
        // later checks see only new starts.
        while (shadowOf(AppStart.app).nextStartedActivity != null) Unit // Alipay left unopened
        repeat(4) { // back from the pay pages to the VIP centre
            if (AppStart.current !== page) {
                @Suppress("DEPRECATION") AppStart.current.onBackPressed()
                AppStart.idle()
            }
        }
        assertTrue(AppStart.current === page)

        AppStart.click(page.v<View>(R.id.tv_renewal))
        AppStart.waitFor { AppStart.next() is RenewalManagementActivity }
        // Three paid orders, yet exactly one renewal row is expected.
        assertTrue(AppStart.waitFor { list(R.id.renewalManagementListRv).adapter!!.itemCount == 1 })
        clickIn(list(R.id.renewalManagementListRv), 0, R.id.tv_close)
        assertTrue("关闭自动续费" in VipSteps.dialogTexts())
        AppStart.click(R.id.tv_right)
        assertTrue(AppStart.waitFor { ShadowToast.getTextOfLatestToast() == "成功" })
        // the row goes; the adapter then counts its "no auto-renewal" view as its one item
        assertTrue(AppStart.waitFor { (list(R.id.renewalManagementListRv).adapter as com.chad.library.adapter4.BaseQuickAdapter<*, *>).items.isEmpty() })

        AppStart.click(R.id.tv_titleBar_right_text)
        assertTrue(AppStart.waitFor { AppStart.next() is RefundApplyActivity })
        // Three refund rows, one for each paid order made above.
        assertTrue(AppStart.waitFor { list(R.id.refundApplyListRv).adapter!!.itemCount == 3 })
        clickIn(list(R.id.refundApplyListRv), 0, R.id.refundActionTv) // all four conditions pass
        assertTrue(AppStart.waitFor { "确认发起申请" in VipSteps.dialogTexts() })
        AppStart.click(R.id.tv_left)
        assertTrue(AppStart.waitFor { ShadowToast.getTextOfLatestToast() == "操作成功" })
        assertTrue(AppStart.waitFor { "退款审核中" in VipSteps.texts(list(R.id.refundApplyListRv)) })
        // After the first application the rows may be reordered, so the target is whichever of
        // positions 0 and 1 still shows the apply label. first throws if neither does.
        val other = (0..1).first { list(R.id.refundApplyListRv).findViewHolderForAdapterPosition(it)!!.itemView.v<TextView>(R.id.refundActionTv).text == "申请退款" }
        clickIn(list(R.id.refundApplyListRv), other, R.id.refundActionTv) // a refund within the year now
        assertTrue(AppStart.waitFor { runCatching { AppStart.view<ImageView>(R.id.noRefundWithinYearStatusIv) }.isSuccess })
        // createdFromResId compares the drawable resources: the within-a-year check shows the fail
        // icon, while the account-status check shows the pass icon.
        assertEquals(R.drawable.ic_status_fail, shadowOf(AppStart.view<ImageView>(R.id.noRefundWithinYearStatusIv).drawable).createdFromResId)
        assertEquals(R.drawable.ic_status_pass, shadowOf(AppStart.view<ImageView>(R.id.accountNormalStatusIv).drawable).createdFromResId)
    }
}
