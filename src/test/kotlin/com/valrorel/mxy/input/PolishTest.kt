package com.valrorel.mxy.input

import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.view.View
import androidx.core.graphics.ColorUtils
import androidx.recyclerview.widget.RecyclerView
import com.valrorel.mxy.AccountSteps
import com.valrorel.mxy.AppStart
import com.valrorel.mxy.R
import com.valrorel.mxy.ui.activity.login.LoginActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Job 26: the user's own text is polished into the styles; choosing one commits it. */
@RunWith(RobolectricTestRunner::class)
class PolishTest {
    @Before fun setUp() { AppStart.launch() }
    @After fun tearDown() = AppStart.stop()

    /** Types 你 on the typing tab and taps "帮你润色？" among the candidates that follow it. */
    private fun typeAndAskForPolish(kb: KeyboardOnScreen) {
        kb.click(R.id.flIme)
        kb.click(R.id.view_n)
        kb.click(R.id.view_i)
        kb.tapRow(kb.view(R.id.rv_candidate), "你")
        kb.tapRow(kb.view(R.id.rv_candidate), "帮你润色？")
    }

    private fun styles(kb: KeyboardOnScreen): RecyclerView = kb.view(R.id.polishSettingView, R.id.rv_tone)

    @Test
    fun ownTextIsPolishedIntoTheStylesAndTheChosenOneCommitted() {
        AppStart.signIn()
        val kb = KeyboardOnScreen()
        typeAndAskForPolish(kb)
        assertEquals(View.VISIBLE, kb.view<View>(R.id.polishSettingView).visibility)
        // one row a style of the setting polish_result_num ("1,2,3"), each filled by its reply
        val list = styles(kb)
        assertTrue(kb.describe(list) + kb.rowTexts(list), AppStart.waitFor(10_000) {
            kb.idle(100); list.childCount == 3 && kb.rowTexts(list).all { it.contains("你") }
        })
        val chosen = kb.rowTexts(list)[1]
        kb.click(list.getChildAt(1))
        assertEquals(chosen.trim(), kb.text)
        // the chosen row's mark stands out from the other rows
        val shown = (0 until 3).map { list.getChildAt(it) }.map { row ->
            (row.findViewById<View>(R.id.rvBg)!!.background.current as? ColorDrawable)?.color
                ?: (row.background.current as GradientDrawable).color!!.defaultColor
        }
        assertTrue(shown.toString(), listOf(0, 2).all { ColorUtils.calculateContrast(shown[1], shown[it]) >= 1.1 })
    }

    @Test
    fun loginGateAndSpentFreePolishesOpenTheVipPanel() {
        // signed out: "帮你润色？" opens the login screen
        typeAndAskForPolish(KeyboardOnScreen())
        assertTrue(AppStart.waitFor(10_000) { AppStart.next(); AppStart.current is LoginActivity })

        AppStart.signIn()
        // the account's 5 free polishes are spent (by another client of the same account)
        repeat(5) {
            val (code, _) = AccountSteps.server("POST", "api/facades/open/new_polish?question=hi&request_id=r$it&key=1", AccountSteps.authorization())
            assertEquals(200, code)
        }
        val kb = KeyboardOnScreen()
        typeAndAskForPolish(kb)
        val vip = kb.view<View>(R.id.open_vip_view)
        assertTrue(AppStart.waitFor(10_000) { kb.idle(100); vip.visibility == View.VISIBLE })
        assertEquals(View.GONE, kb.view<View>(R.id.polishSettingView).visibility)
    }
}
