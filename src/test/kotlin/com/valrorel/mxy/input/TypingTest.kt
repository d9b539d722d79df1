package com.valrorel.mxy.input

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

    @Test
    fun pinyinOn26KeysOffersAndCommitsTheCharacter() {
        val kb = KeyboardOnScreen()
        kb.click(R.id.flIme)
        kb.click(R.id.view_n)
        kb.click(R.id.view_i)
        val bar = kb.view<RecyclerView>(R.id.rv_candidate)
        println("[TypingTest] candidates ${kb.rowTexts(bar)}")
        assertTrue(kb.rowTexts(bar).contains("你"))
        kb.tapRow(bar, "你")
        assertEquals("你", kb.text)
    }
}
