package com.valrorel.mxy.input.keyboard

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.core.widget.doAfterTextChanged
import androidx.recyclerview.widget.RecyclerView
import com.drasalio.android.base.utils.SpUtils
import com.valrorel.mxy.AccountSteps
import com.valrorel.mxy.AppStart
import com.valrorel.mxy.R
import com.valrorel.mxy.constant.UserCache
import com.valrorel.mxy.input.KeyboardOnScreen
import com.valrorel.mxy.standin.StandInServer
import com.valrorel.mxy.ui.activity.exclusivelabel.ExclusiveLabelActivity
import com.valrorel.mxy.ui.activity.main.MainActivity
import com.valrorel.mxy.ui.activity.tagmanager.TagManagerActivity
import com.valrorel.mxy.view.rule.RuleView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Job 28: the keyboard's settings panel (skin, keyboard type, IME choice, shortcuts, VIP card) and hotness. */
@RunWith(RobolectricTestRunner::class)
class ImeSetVipViewTest {
    @After
    fun tearDown() = AppStart.stop()

    private fun account(key: String): String =
        AccountSteps.account()[key].asString

    private fun visible(kb: KeyboardOnScreen, id: Int) = kb.view<View>(id).visibility == View.VISIBLE

    @Test
    fun skinAndKeyboardTypeChangedFromTheSettingsPanel() {
        AppStart.launch()
        AppStart.signIn()
        val kb = KeyboardOnScreen()
        kb.click(R.id.img_logo)  // the tag logo in the menu opens the settings panel
        assertTrue(visible(kb, R.id.set_vip_view))

        kb.click(R.id.ll_kb_skin)
        assertTrue(visible(kb, R.id.change_skin_view))
        val skins = kb.view<RecyclerView>(R.id.change_skin_view, R.id.rv_list)
        assertTrue(kb.describe(skins), AppStart.waitFor(10_000) { kb.idle(100); skins.childCount == 2 && !skins.hasPendingAdapterUpdates() })
        val toasts = toasts(kb)
        kb.tapRow(skins, "夜空")
        assertEquals(5, UserCache.skinBean?.id)
        assertEquals(listOf("设置成功"), toasts)
        assertEquals(5, kb.view<ChangeSkinView>(R.id.change_skin_view).getSkin()?.id)  // kept for the love keyboard

        kb.click(kb.view<View>(R.id.change_skin_view, R.id.iv_back))
        kb.click(R.id.img_logo)
        kb.click(R.id.ll_kb_change_type)
        assertTrue(visible(kb, R.id.change_kb_type_view))
        kb.click(R.id.ll_switch_mode_workplace)
        kb.click(R.id.stv_preserve)
        assertTrue(visible(kb, R.id.set_vip_view))
        assertTrue(AppStart.waitFor(10_000) { UserCache.accountBean?.defaultKeyboardType == "2" })
        assertEquals("2", account("default_keyboard_type"))
    }

    @Test
    fun shortcutsImeChoiceHotnessAndThePerpetualVipCard() {
        AppStart.launch()
        AppStart.signIn()
        // a perpetual membership, paid, before the keyboard shows (its first show reads the account)
        AccountSteps.server("POST", "api/facades/vip/packages/3/orders", AccountSteps.authorization(), """{"pay_gateway":"0","pay_method":"1"}""")
        StandInServer.markPaid(StandInServer.orderIds().last())
        val kb = KeyboardOnScreen()
        check(AppStart.waitFor(10_000) { UserCache.accountBean?.perpetualVip == true }) { "not perpetual" }

        kb.click(R.id.img_logo)
        val toasts = toasts(kb)
        kb.click(R.id.re_vip)
        assertEquals(listOf("您已经是永久会员"), toasts)
        assertTrue(visible(kb, R.id.set_vip_view))
        assertEquals(View.GONE, kb.view<View>(R.id.open_vip_view).visibility)

        // shortcuts into the app (through the splash's keyboard route when no page of the app is open)
        for ((id, screen) in listOf(R.id.re_diy_tag to ExclusiveLabelActivity::class.java, R.id.re_my_tag to TagManagerActivity::class.java, R.id.re_chat_tag to MainActivity::class.java)) {
            kb.click(id)
            assertTrue(screen.simpleName, AppStart.waitFor(10_000) { AppStart.next(); AppStart.current.javaClass == screen })
        }
        assertEquals(0, AppStart.current.intent.getIntExtra(MainActivity.KEY_INDEX, -1))  // its chat-tag tab

        // the input-method choice: 9 keys
        kb.click(R.id.ll_kb_change_ime)
        assertTrue(visible(kb, R.id.choose_ime))
        kb.click(R.id.ime_9t)
        assertEquals(9, SpUtils.getInt("keyboard_type_code", 26))

        // hotness: the menu's wave opens it, a drag on the ruler and save
        kb.click(R.id.flWave)
        assertTrue(visible(kb, R.id.set_hotness_view))
        val ruler = kb.view<RuleView>(R.id.set_hotness_view, R.id.rulerView)
        drag(ruler, 200f)
        val hot = ruler.currentValue.toInt()
        assertNotEquals(30, hot)
        kb.click(kb.view<View>(R.id.set_hotness_view, R.id.save))
        assertTrue(AppStart.waitFor(10_000) { account("hotness_love") == "$hot" })
        assertEquals("30", account("hotness_work"))
    }

    /** The messages the keyboard shows in its toast line from now on (each stays 1.5 s of the main looper's clock). */
    private fun toasts(kb: KeyboardOnScreen): List<String> = ArrayList<String>().also { shown ->
        kb.view<TextView>(R.id.love_kb_tv_msg).doAfterTextChanged { if (!it.isNullOrEmpty()) shown += it.toString() }
    }

    /** A slow drag of [dy] pixels down the ruler, as a finger makes it. */
    private fun drag(v: View, dy: Float) {
        val t = SystemClock.uptimeMillis()
        listOf(MotionEvent.ACTION_DOWN to 0f, MotionEvent.ACTION_MOVE to dy, MotionEvent.ACTION_UP to dy).forEachIndexed { i, (action, y) ->
            val e = MotionEvent.obtain(t, t + i * 1000L, action, 10f, y, 0)
            v.dispatchTouchEvent(e)
            e.recycle()
        }
        AppStart.idle()
    }
}
