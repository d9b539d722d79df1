package com.valrorel.mxy.input.keyboard

import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.valrorel.mxy.AppStart
import com.valrorel.mxy.R
import com.valrorel.mxy.input.KeyboardOnScreen
import com.valrorel.mxy.ui.activity.vip.CommonPayActivity
import com.valrorel.mxy.ui.activity.vip.VipPowerActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Job 29: the keyboard's VIP panel, its packages and pay way; buying opens the app's VIP payment. */
@RunWith(RobolectricTestRunner::class)
class ImeOpenVipViewTest {
    @After
    fun tearDown() = AppStart.stop()

    private fun openVipPanel(): KeyboardOnScreen {
        AppStart.launch()
        AppStart.signIn()
        val kb = KeyboardOnScreen()
        kb.click(R.id.img_logo)  // the tag logo opens the settings panel
        kb.click(R.id.re_vip)    // its VIP card opens the VIP panel
        check(AppStart.waitFor { (kb.view<RecyclerView>(R.id.rv_vip).adapter?.itemCount ?: 0) > 0 }) { "no packages" }
        return kb
    }

    @Test
    fun buyingFromTheKeyboardOpensTheVipPayment() {
        val kb = openVipPanel()
        assertEquals(View.VISIBLE, kb.view<View>(R.id.open_vip_view).visibility)
        kb.click(R.id.rl_pay)  // wechat -> alipay
        assertEquals("支付宝支付", kb.view<TextView>(R.id.tv_pay_icon).text.toString())
        kb.click(R.id.tv_next)
        // The app opens its VIP page with the package (through the splash's deep link when no page
        // of the app is open), which starts the payment at once.
        check(AppStart.waitFor { AppStart.next(); AppStart.current is VipPowerActivity }) { "VIP page not opened" }
        assertEquals(2, (AppStart.current.intent.getSerializableExtra("bean") as com.valrorel.mxy.entity.VipPackagesBean).id)
        AppStart.waitFor { shadowOf(AppStart.app).peekNextStartedActivity() != null }
        val pay = shadowOf(AppStart.app).peekNextStartedActivity()
        assertEquals(CommonPayActivity::class.java.name, pay?.component?.className)
        assertEquals("12", pay!!.getStringExtra("pay_type"))
        assertEquals(1, pay.getIntExtra("pay_way", -1))
    }

    @Test
    fun alipaySubscriptionAsksForTheAgreementFirst() {
        val kb = openVipPanel()
        val rv = kb.view<RecyclerView>(R.id.rv_vip)
        rv.measure(0, 0); rv.layout(0, 0, 2000, 400)
        AppStart.click(rv.findViewHolderForAdapterPosition(0)!!.itemView)  // the monthly subscription
        AppStart.idle()
        kb.click(R.id.rl_pay)
        val box = kb.view<CheckBox>(R.id.checkbox)
        assertTrue(box.visibility == View.VISIBLE && !box.isChecked)
        kb.click(R.id.tv_next)
        assertEquals(View.VISIBLE, kb.view<View>(R.id.re_pop).visibility)
        assertNull(AppStart.next())
        kb.click(R.id.tv_sure)
        assertTrue(box.isChecked)
        check(AppStart.waitFor { AppStart.next(); AppStart.current is VipPowerActivity }) { "VIP page not opened" }
    }
}
