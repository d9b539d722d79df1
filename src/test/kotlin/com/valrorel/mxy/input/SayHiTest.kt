package com.valrorel.mxy.input

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.widget.TextView
import androidx.core.graphics.ColorUtils
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.valrorel.mxy.AccountSteps
import com.valrorel.mxy.AppStart
import com.valrorel.mxy.R
import com.valrorel.mxy.ui.activity.login.LoginActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Job 27: say hi: categories and dialogues from the stand-in; choosing one streams an opener. */
@RunWith(RobolectricTestRunner::class)
class SayHiTest {
    @Before fun setUp() { AppStart.launch() }
    @After fun tearDown() = AppStart.stop()

    /** Opens the say-hi panel from the menu; returns its dialogue list once rows are bound. */
    private fun dialogues(kb: KeyboardOnScreen): RecyclerView {
        kb.click(R.id.flSayHi)
        assertEquals(View.VISIBLE, kb.view<View>(R.id.recorded_utterance_keyboard).visibility)
        val tabs = kb.view<TabLayout>(R.id.recorded_utterance_keyboard, R.id.love_kb_open_invitation_tabLayout)
        val list = kb.view<RecyclerView>(R.id.recorded_utterance_keyboard, R.id.love_kb_rc_list)
        check(AppStart.waitFor(10_000) { kb.idle(100); tabs.tabCount > 0 && list.childCount > 0 }) { "no dialogues " + kb.describe(list) }
        return list
    }

    /** Job 27: every category's name reads on its tab, the selected one's on its own mark; a chosen dialogue streams an opener. */
    @Test
    fun chosenDialogueStreamsAnOpener() {
        AppStart.signIn()
        val kb = KeyboardOnScreen()
        val list = dialogues(kb)
        val tabs = kb.view<TabLayout>(R.id.recorded_utterance_keyboard, R.id.love_kb_open_invitation_tabLayout)
        val strip = Color.WHITE // the tab strip's background (bg_white_r12)
        for (i in 0 until tabs.tabCount) {
            val tab = tabs.getTabAt(i)!!.customView!!
            val name = tab.findViewById<TextView>(R.id.tabText)!!
            val mark = tab.findViewById<View>(R.id.bg)!!
            val behind = if (mark.isShown) (mark.background as ColorDrawable).color else strip
            assertEquals(i == 0, mark.isShown)
            assertTrue("${name.text}", ColorUtils.calculateContrast(name.currentTextColor, behind) >= 3)
            if (i == 0) assertTrue(mark.width >= name.width && mark.height >= name.height)
        }
        val row = kb.rowTexts(list)[0]
        kb.click(list.getChildAt(0))
        // the opener is the chosen dialogue's prompt, generated at the account's hotness
        assertTrue("$row / ${kb.text}", AppStart.waitFor(15_000) { kb.idle(100); kb.text.contains("：") })
        assertTrue("$row / ${kb.text}", row.split(' ').contains(kb.text.substringBefore('·')))
    }

    @Test
    fun signedOutGoesToLoginAndSpentFreeTimesOpenTheVipPanel() {
        // signed out: the menu's say-hi opens the login screen instead of the panel
        val out = KeyboardOnScreen()
        out.click(R.id.flSayHi)
        assertNotEquals(View.VISIBLE, out.view<View>(R.id.recorded_utterance_keyboard).visibility)
        assertTrue(AppStart.waitFor(10_000) { AppStart.next(); AppStart.current is LoginActivity })

        AppStart.signIn()
        AccountSteps.spendFreeReplies("api/facades/open/chat_stream?dialogue_id=1")
        val kb = KeyboardOnScreen()
        val vip = kb.view<View>(R.id.open_vip_view)
        kb.click(dialogues(kb).getChildAt(0))
        // the stream answers 403: no opener, and the keyboard shows its VIP panel
        assertTrue(AppStart.waitFor(10_000) { kb.idle(100); vip.visibility == View.VISIBLE })
        assertEquals("", kb.text)
    }
}
