/*
 * Drives the on-screen keyboard under Robolectric through KeyboardOnScreen, pressing keys by their
 * id or by where their labels are drawn. It then checks the composing text, the candidate rows and
 * the text committed to the editor. Every test runs against an app launched in setUp and stopped
 * in tearDown, and clicks flIme before its first key. The tests cover pinyin on 26 and 9 keys,
 * repeated first-candidate picks, the symbol and number pads, delete, space, enter, English with
 * shift, a cancelled long press on delete and the key preview bubble.
 */
package com.valrorel.mxy.input

import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.valrorel.mxy.AppStart
import com.valrorel.mxy.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Job 24: typing on the keyboard through the decoder stand-in. */
@RunWith(RobolectricTestRunner::class)
class TypingTest {
    @Before fun setUp() { AppStart.launch() }
    @After fun tearDown() = AppStart.stop()

    /**
     * Re-read on every call, because each key or pick replaces the candidate row.
     */
    private fun candidates(kb: KeyboardOnScreen) = kb.rowTexts(kb.view(R.id.rv_candidate))

    /** Taps where the key reading [label] is on screen: the topmost tappable view under its centre. */
    private fun tapKeyAt(kb: KeyboardOnScreen, label: String) {
        // Flattens the view tree parent first, then children in child order, so views drawn later
        // come later in the list.
        fun all(v: View): List<View> = listOf(v) + ((v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).flatMap { all(g.getChildAt(it)) } } ?: emptyList())
        fun rect(v: View) = android.graphics.Rect().also { v.getGlobalVisibleRect(it) }
        val shown = all(kb.root).filter { it.isShown }
        // Labels match ignoring case, so a lowercase letter finds its key; the first match in tree
        // order wins, and no match fails the test.
        val key = shown.filterIsInstance<android.widget.TextView>().firstOrNull { it.text.toString().equals(label, true) } ?: error("no key $label")
        val centre = rect(key)
        // The label's TextView may have no click listener itself, so the click goes to the last
        // listening view under the centre, which is the one drawn on top.
        kb.click(shown.last { it.hasOnClickListeners() && rect(it).contains(centre.centerX(), centre.centerY()) })
    }

    @Test
    fun pinyinOn26KeysOffersAndCommitsTheCharacter() {
        val kb = KeyboardOnScreen()
        kb.click(R.id.flIme)
        kb.click(R.id.view_n)
        kb.click(R.id.view_i)
        // The candidate list is the failure message, so a miss shows what was offered.
        assertTrue(candidates(kb).toString(), candidates(kb).contains("你"))
        kb.tapRow(kb.view(R.id.rv_candidate), "你")
        assertEquals("你", kb.text)
    }

    @Test
    fun nineKeysChosenInTheSettingsPanelOfferTheSyllables() {
        // The test signs in before opening the settings panel through img_logo.
        AppStart.signIn()
        val kb = KeyboardOnScreen()
        kb.click(R.id.img_logo)
        kb.click(R.id.ll_kb_change_ime)
        kb.click(R.id.ime_9t)
        kb.click(R.id.flIme)
        // mno then ghi can spell ni and mi (n or m followed by i), and the test expects both
        // syllables in rv_left.
        kb.click(R.id.v_mno)
        kb.click(R.id.v_ghi)
        val syllables = kb.rowTexts(kb.view(R.id.rv_left))
        assertTrue(syllables.toString() + kb.describe(kb.view(R.id.rv_left)), syllables.containsAll(listOf("ni", "mi")))
        // Picking the syllable narrows the candidates to that reading.
        kb.tapRow(kb.view(R.id.rv_left), "ni")
        assertTrue(candidates(kb).toString(), candidates(kb).contains("你"))
        kb.tapRow(kb.view(R.id.rv_candidate), "你")
        assertEquals("你", kb.text)
    }

    @Test
    fun nihaomeimeiAnd2048TypedByWhereTheKeysAre() {
        val kb = KeyboardOnScreen()
        kb.click(R.id.flIme)
        "nihaomeimei".forEach { tapKeyAt(kb, it.toString()) }
        // The composing line splits the spelling into syllables with apostrophes.
        assertEquals("ni'hao'mei'mei", kb.view<android.widget.TextView>(R.id.tvComposingText).text.toString())
        // the first candidate, again while part of the spelling is left
        var chosen = ""
        // Each pick may take one or more syllables; the five-character cap stops the loop if a
        // pick never empties the spelling.
        while (kb.view<android.widget.TextView>(R.id.tvComposingText).text.isNotEmpty() && chosen.length < 5) {
            chosen += candidates(kb)[0]
            kb.tapRow(kb.view(R.id.rv_candidate), candidates(kb)[0])
        }
        // symbols, then the number pad
        tapKeyAt(kb, "符号"); tapKeyAt(kb, "123")
        "2048".forEach { tapKeyAt(kb, it.toString()) }
        // Switching to the symbol pad and then the number pad must add no text, so only the picks
        // and the digits are committed.
        assertEquals("${chosen}2048", kb.text)
    }

    @Test
    fun deleteSpaceEnterAndEnglish() {
        val kb = KeyboardOnScreen()
        kb.click(R.id.flIme)
        // delete takes back the last key while spelling; enter commits the spelling as typed
        kb.click(R.id.view_n); kb.click(R.id.view_i); kb.click(R.id.view_h)
        kb.key(R.id.rl_del)
        // Typing nih and then deleting the h leaves ni.
        assertEquals("ni", kb.view<android.widget.TextView>(R.id.tvComposingText).text.toString())
        kb.key(R.id.tv_enter)
        assertEquals("ni", kb.text)
        // with nothing spelt, space types a space
        kb.key(R.id.tv_space)
        // Enter committed ni as letters, and the space now follows it.
        assertEquals("ni ", kb.text)
        // space commits the first candidate
        kb.click(R.id.view_n); kb.click(R.id.view_i)
        kb.key(R.id.tv_space)
        // After "ni " (3 characters), a length of 4 means exactly one character was added; the
        // check is only that its code is at least 0x4E00.
        assertTrue(kb.text, kb.text.length == 4 && kb.text[3].code >= 0x4E00)
        // English: the typed letters are the candidate and commit as typed
        kb.key(R.id.rl_change_lang)
        kb.click(R.id.view_o); kb.click(R.id.view_k)
        assertEquals(listOf("ok"), candidates(kb))
        // either half of the m key types m, and M after shift
        kb.click(R.id.view_m); kb.click(R.id.view_m_1)
        kb.key(R.id.rl_shift); kb.click(R.id.view_m_1)
        // In English mode the whole typed word is the only candidate, with shift applied to the m
        // typed after it.
        assertEquals(listOf("okmmM"), candidates(kb))
        kb.key(R.id.tv_space)
        // endsWith, because the text typed earlier in the test stays in front.
        assertTrue(kb.text, kb.text.endsWith("okmmM"))
    }

    /** A long press on delete repeats until the gesture ends, also when it is cancelled. */
    @Test
    fun aCancelledLongPressOnDeleteStopsDeleting() {
        val kb = KeyboardOnScreen()
        kb.click(R.id.flIme)
        "nihaonihao".forEach { tapKeyAt(kb, it.toString()) }
        // Apostrophes are stripped, so the full spelling counts 10 letters.
        fun spelt() = kb.view<android.widget.TextView>(R.id.tvComposingText).text.toString().replace("'", "")
        val del = kb.keyView(R.id.rl_del)
        del.performLongClick()
        kb.idle(250)
        del.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_CANCEL, 0f, 0f, 0))
        val left = spelt()
        // 1..9 means the repeat deleted at least one letter but not all of them within the 250 ms
        // before the cancel.
        assertTrue(left, left.length in 1..9)
        kb.idle(1000)
        // A further second of idle time deletes nothing, so ACTION_CANCEL stopped the repeat just
        // as an up would.
        assertEquals(left, spelt())
    }

    @Test
    fun thePreviewOverTheLastKeyOfARowShowsTheKeysLetter() {
        val kb = KeyboardOnScreen()
        kb.click(R.id.flIme)
        val p = kb.keyView(R.id.tv_p)
        // A down with no up keeps the key held, which keeps its preview bubble up.
        p.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1f, 1f, 0))
        kb.idle(100)
        val canvas = android.graphics.Canvas()
        kb.view<View>(R.id.key_bubble_view).draw(canvas)
        // Robolectric's shadow canvas records drawn text, so the first text event is what the
        // bubble drew.
        assertEquals("P", org.robolectric.Shadows.shadowOf(canvas).getDrawnTextEvent(0).text)
    }
}
