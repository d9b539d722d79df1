package com.valrorel.mxy.input

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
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

/** Job 25: a copied message and a tapped tag stream a reply into the text field. */
@RunWith(RobolectricTestRunner::class)
class AiReplyTest {
    @Before fun setUp() { AppStart.launch() }
    @After fun tearDown() = AppStart.stop()

    private fun copy(kb: KeyboardOnScreen, text: String) {
        (AppStart.app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager)
            .setPrimaryClip(ClipData.newPlainText("", text))
        kb.idle()
    }

    /** The tag rows as the keyboard loaded them ("add" is the last). */
    private fun tags(kb: KeyboardOnScreen): RecyclerView {
        val list = kb.view<RecyclerView>(R.id.reply_ta_and_open_invitation_keyboard, R.id.love_kb_rc_list)
        check(AppStart.waitFor { (list.childCount > 1).also { kb.idle(50) } }) { "no tags " + kb.describe(list) }
        return list
    }

    @Test
    fun copiedMessageAndTappedTagStreamAReply() {
        AppStart.signIn()
        val kb = KeyboardOnScreen()
        copy(kb, "在干嘛")
        assertEquals("在干嘛", kb.view<TextView>(R.id.tv_copy_text).text.toString())
        kb.click(tags(kb).getChildAt(0))
        assertTrue("no reply", AppStart.waitFor(15_000) { kb.idle(100); kb.text.contains("在干嘛") })
    }

    /** 发送 sends the field's own action: a search field searches. */
    @Test
    fun sendPerformsTheFieldsAction() {
        val kb = KeyboardOnScreen(imeAction = EditorInfo.IME_ACTION_SEARCH)
        var action = EditorInfo.IME_NULL
        kb.editor.setOnEditorActionListener { _, id, _ -> action = id; true }
        kb.click(kb.view<View>(R.id.reply_ta_and_open_invitation_keyboard, R.id.love_kb_tv_send))
        assertEquals(EditorInfo.IME_ACTION_SEARCH, action)
    }

    @Test
    fun loginGateAndSpentFreeRepliesOpenTheVipPanel() {
        // signed out: a tag opens the login screen and streams nothing
        val out = KeyboardOnScreen()
        copy(out, "在干嘛")
        out.click(tags(out).getChildAt(0))
        assertEquals("", out.text)
        // through the splash's deep link
        assertTrue(AppStart.waitFor(10_000) { AppStart.next(); AppStart.current is LoginActivity })

        AppStart.signIn()
        AccountSteps.spendFreeReplies("api/facades/open/chat_stream?tag_id=41&question=hi")
        val kb = KeyboardOnScreen()
        copy(kb, "在干嘛")
        val vip = kb.view<View>(R.id.open_vip_view)
        assertNotEquals(View.VISIBLE, vip.visibility)
        kb.click(tags(kb).getChildAt(0))
        // the stream answers 403: no reply, and the keyboard shows its VIP panel
        assertTrue(AppStart.waitFor(10_000) { kb.idle(100); vip.visibility == View.VISIBLE })
        assertEquals("", kb.text)
    }
}
