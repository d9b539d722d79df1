/*
 * Tests the keyboard's voice panel. typeInVoicePanel launches the app and signs in, then opens the
 * panel through flVoice and waits for the voices to load. It can switch to another voice, then
 * moves to the text tab and commits text through the keyboard service, much as keys would. One
 * test generates, previews and sends a voice: the free text-to-speech count falls from 3 to 2, and
 * voiceCoordinator's inputMode goes from BLOCKED back to TEXT. The other picks a VIP voice as a
 * non-member; the VIP panel and a message appear, and no free use is spent.
 */
package com.valrorel.mxy.input.voice

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.valrorel.mxy.AppStart
import com.valrorel.mxy.R
import com.valrorel.mxy.constant.UserCache
import com.valrorel.mxy.input.KeyboardOnScreen
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Job 30: the keyboard's voice changer, text to a chosen voice, generated, previewed and sent. */
@RunWith(RobolectricTestRunner::class)
class ImeVoiceCoordinatorTest {
    @After
    fun tearDown() = AppStart.stop()

    /**
     * Walks up the parent chain and returns false at the first view that is not VISIBLE; it stops
     * at kb.root, so the root and anything above it are not checked.
     */
    private fun shown(kb: KeyboardOnScreen, id: Int): Boolean {
        var v: View? = kb.view(id)
        while (v != null && v !== kb.root) {
            if (v.visibility != View.VISIBLE) return false
            v = v.parent as? View
        }
        return true
    }

    private fun msg(kb: KeyboardOnScreen) = kb.view<TextView>(R.id.love_kb_tv_msg).text.toString()

    /** Signed in, the keyboard's voice button opens the panel on its text tab with [text] typed. */
    private fun typeInVoicePanel(text: String, chooseVoice: (KeyboardOnScreen) -> Unit = {}): KeyboardOnScreen {
        AppStart.launch()
        AppStart.signIn()
        val kb = KeyboardOnScreen()
        kb.click(R.id.flVoice)
        // The saved voice's name fills in only after the voice list loads, so an empty name means
        // the panel is not ready.
        check(AppStart.waitFor { kb.view<TextView>(R.id.ime_voice_header_tv_saved_voice_name).text.isNotEmpty() }) { "voices not loaded" }
        chooseVoice(kb)
        kb.click(R.id.ime_voice_header_iv_text_tab)
        // With the panel open, committed text goes into the panel's input field rather than to the
        // app being typed into.
        kb.service.commitText(text, false)  // what the keyboard's keys commit lands in the voice panel
        AppStart.idle()
        assertEquals(text, kb.view<TextView>(R.id.ime_voice_header_et_input).text.toString())
        return kb
    }

    @Test
    fun typedTextBecomesAVoiceThatIsPreviewedAndSent() {
        val kb = typeInVoicePanel("你好呀")
        // The signed-in account starts with three free uses, the baseline for the drop checked
        // after generating.
        assertEquals(3, UserCache.accountBean?.textToSpeechFreeTimes)
        kb.click(R.id.ime_voice_header_tv_text_action)  // generate
        check(AppStart.waitFor { shown(kb, R.id.ime_voice_overlay_text_result_root) }) { "no voice: ${msg(kb)}" }
        assertTrue(AppStart.waitFor { UserCache.accountBean?.textToSpeechFreeTimes == 2 })  // one free use spent
        kb.click(R.id.ime_voice_overlay_text_result_iv_play)  // preview
        kb.click(R.id.ime_voice_overlay_text_result_tv_send)
        // counting down, then played for the chat app; a text send that worked clears its result
        assertEquals(VoiceInputMode.BLOCKED, kb.service.voiceCoordinator!!.inputMode)
        assertTrue(AppStart.waitFor(15_000) { kb.service.voiceCoordinator!!.inputMode == VoiceInputMode.TEXT })
        assertFalse(shown(kb, R.id.ime_voice_overlay_text_result_root))
        assertEquals("", msg(kb))
    }

    @Test
    fun aVipVoiceSendsANonMemberToTheVipPanel() {
        val kb = typeInVoicePanel("你好") { kb ->
            kb.click(R.id.ime_voice_header_tv_change_voice)
            click(kb, R.id.ime_voice_selection_page_rv_categories, 1)  // 特色
            click(kb, R.id.ime_voice_selection_page_rv_cards, 0)       // 御姐, a VIP voice
            kb.click(R.id.ime_voice_selection_page_tv_save)
        }
        kb.click(R.id.ime_voice_header_tv_text_action)
        assertTrue(shown(kb, R.id.open_vip_view))
        assertEquals("请先开通会员", msg(kb))
        // Waits a second so a generation, if one had started, would have time to spend a free use
        // before the count is checked.
        AppStart.idle(1000)
        assertEquals(3, UserCache.accountBean?.textToSpeechFreeTimes)  // nothing generated
    }

    /**
     * Scrolls first and then lays the list out, so the holder at position exists; otherwise the
     * error reports the adapter's item count.
     */
    private fun click(kb: KeyboardOnScreen, rvId: Int, position: Int) {
        val rv = kb.view<RecyclerView>(rvId)
        rv.scrollToPosition(position)
        AppStart.laidOut(rv)
        val holder = rv.findViewHolderForAdapterPosition(position) ?: error("no item $position of ${rv.adapter?.itemCount}")
        AppStart.click(holder.itemView)
        AppStart.idle()
    }
}
