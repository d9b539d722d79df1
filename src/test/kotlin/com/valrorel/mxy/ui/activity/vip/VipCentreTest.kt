/*
 * Checks the VIP centre reached from Mine through VipSteps.vipCentre. One test expects three
 * packages and a separately loaded list of three comments. It then picks position 2 and checks the
 * extras CommonPayActivity is started with. The other test makes the account a perpetual member by
 * paying position 2 with Alipay. It reopens the centre so Mine refreshes the account, then expects
 * a disabled pay button, a toast on tapping it and no started screen.
 */
package com.valrorel.mxy.ui.activity.vip

import com.valrorel.mxy.AppStart
import com.valrorel.mxy.R
import com.valrorel.mxy.entity.VipPackagesBean
import com.valrorel.mxy.standin.StandInServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

/** Job 17: the VIP centre, from Mine's VIP entry. */
@RunWith(RobolectricTestRunner::class)
class VipCentreTest {
    @After fun tearDown() = AppStart.stop()

    @Test
    fun packagesAndCommentsFromTheServerThenChoosingOneGoesOnToPayment() {
        VipSteps.signedInMain()
        val page = VipSteps.vipCentre()
        assertEquals(3, VipSteps.packages(page).adapter!!.itemCount) // scene 2
        // the comments come in their own request
        assertTrue(AppStart.waitFor { page.v<androidx.recyclerview.widget.RecyclerView>(R.id.rv_comment).adapter!!.itemCount == 3 })
        VipSteps.choose(page, 2)
        AppStart.click(R.id.re_pay)
        // startedNext only peeks at the queued start, leaving it queued.
        val pay = VipSteps.startedNext()!!
        assertEquals(CommonPayActivity::class.java.name, pay.component!!.className)
        assertEquals(3, (pay.getSerializableExtra("bean") as VipPackagesBean).id)
        assertEquals("3", pay.getStringExtra("pay_type"))
        assertEquals(1, pay.getIntExtra("pay_way", -1)) // the perpetual package's default: Alipay
    }

    @Test
    fun aPerpetualMemberIsToldAndCantBuy() {
        VipSteps.signedInMain()
        StandInServer.markPaid(VipSteps.orderWithAlipay(VipSteps.vipCentre(), 2))
        val page = VipSteps.vipCentre() // Mine refreshes the account
        assertFalse(page.v<android.view.View>(R.id.re_pay).isEnabled)
        // The reset makes sure the toast read below can only come from this tap.
        ShadowToast.reset()
        AppStart.click(page.v<android.view.View>(R.id.re_pay))
        AppStart.idle()
        assertEquals("您已是终身会员", ShadowToast.getTextOfLatestToast())
        // A null next screen means the tap started nothing.
        assertNull(AppStart.next())
    }
}
