package com.valrorel.mxy.ui.activity.keyboard

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.drasalio.android.base.utils.SpUtils
import com.valrorel.mxy.AppStart
import com.valrorel.mxy.R
import com.valrorel.mxy.adapter.KeyBoardExperienceAdapter
import com.valrorel.mxy.constant.UserCache
import com.valrorel.mxy.entity.KeyBoardExperienceData
import com.valrorel.mxy.input.adapter.LoveKeyboardGuideAdapter
import com.valrorel.mxy.ui.activity.guide.user.CreatKeyBoradActivity
import com.valrorel.mxy.ui.activity.vip.FinishKeyboradGuideVipActivity
import com.valrorel.mxy.ui.activity.vip.NewVipActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Job 6: the keyboard experience at the end of the new-user guide. */
@RunWith(RobolectricTestRunner::class)
class KeyBoardExperienceTest {
    @After
    fun tearDown() = AppStart.stop()

    /** Runs the main looper without moving its clock until [done] holds (real-time work, e.g. a request, finishing first). */
    private fun idleUntil(done: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        shadowOf(Looper.getMainLooper()).idle()
        return done()
    }

    /** Whether the experience is still streaming a reply. */
    private val generating = KeyBoardExperienceActivity::class.java.getDeclaredField("isGeneratingReply").apply { isAccessible = true }

    /** The guide's mask on screen, if any. */
    private fun mask(): View? = AppStart.find(AppStart.current.window.decorView) { it.javaClass.simpleName == "MaskView" }

    /** A finger's tap on the middle of [target], given to the window (the guide's mask lies above it). */
    private fun tap(target: View, idle: Boolean = true) {
        val at = IntArray(2).also { target.getLocationInWindow(it) }
        val x = at[0] + target.width / 2f
        val y = at[1] + target.height / 2f
        val t = SystemClock.uptimeMillis()
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            val event = MotionEvent.obtain(t, t, action, x, y, 0)
            AppStart.current.window.decorView.dispatchTouchEvent(event)
            event.recycle()
        }
        if (idle) AppStart.idle()
    }

    private fun <V : View> Activity.v(id: Int): V = findViewById<V>(id)!!

    /** Job 4's guide as a new user runs it, up to the VIP offer; its back leads to the keyboard experience. */
    private fun guideToExperience(): KeyBoardExperienceActivity {
        AppStart.launch()
        AppStart.click(R.id.bg_kb_love)
        AppStart.click(R.id.bt_next)
        AppStart.next()
        AppStart.click(R.id.cl_girl)
        AppStart.click(R.id.bt_next)
        AppStart.next()
        AppStart.click(R.id.bt_next)
        AppStart.next()
        val tags = AppStart.view<RecyclerView>(R.id.rv)
        assertTrue(AppStart.waitFor { tags.findViewHolderForAdapterPosition(0) != null })
        AppStart.click(tags.findViewHolderForAdapterPosition(0)!!.itemView)
        AppStart.click(R.id.bt_next)
        val create = AppStart.next()!!
        assertTrue(create is CreatKeyBoradActivity)
        // the packages come in real time, before the animation ends on the looper's clock
        val packages = CreatKeyBoradActivity::class.java.getDeclaredField("vipList").apply { isAccessible = true }
        idleUntil { (packages.get(create) as List<*>).isNotEmpty() }
        AppStart.shown()
        assertTrue(AppStart.waitFor { shadowOf(AppStart.app).peekNextStartedActivity() != null })
        assertTrue(AppStart.next() is NewVipActivity)
        AppStart.click(R.id.back_iv)
        return AppStart.next() as KeyBoardExperienceActivity
    }

    /**
     * Job 6: tapping the first message copies it to the simulated keyboard and the reply streams in
     * from the stand-in; choosing a tag writes the reply, send posts it, the keyboard switch comes
     * next and the end popup leads a logged-out user to the guide's VIP page.
     */
    @Test
    fun copyMessageChooseTagReplyStreamsAndGuideRunsToItsEnd() {
        val experience = guideToExperience()
        val chat = experience.v<RecyclerView>(R.id.rv)
        assertTrue(AppStart.waitFor { chat.findViewHolderForAdapterPosition(0) != null && mask() != null })
        val first = chat.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<TextView>(R.id.tv_1)!!
        assertEquals("你在干嘛呀", first.text.toString())

        // step 1: the message goes to the keyboard and the guest reply streams into the text box;
        // the stand-in answers at once, before step 2 comes up on the looper's clock
        tap(first, idle = false)
        val input = experience.v<EditText>(R.id.et_input)
        assertTrue(idleUntil { input.text.isNotEmpty() && generating.get(experience) == false })
        assertEquals("你在干嘛呀", experience.v<TextView>(R.id.tv_copy_text).text.toString())
        assertTrue(input.text.toString(), input.text.startsWith("暖心·"))

        // step 2: the tone-tag guide, its hint under the first row of tones whole in the window;
        // choosing the tag writes the reply
        AppStart.idle(600)
        val hint = AppStart.find(mask()!!) { (it as? TextView)?.text.toString() == "选一个回复风格，AI 帮你写回复" }!!
        val hintAt = IntArray(2).also { hint.getLocationInWindow(it) }
        assertTrue("hint at y ${hintAt[1]}..${hintAt[1] + hint.height}", hintAt[1] >= 0 && hintAt[1] + hint.height <= experience.window.decorView.height)
        val tones = experience.v<RecyclerView>(R.id.love_kb_rc_list)
        tap(tones.findViewHolderForAdapterPosition(1)!!.itemView)
        assertTrue(AppStart.waitFor { input.text.toString() == "在想怎么回你才显得我很忙" })

        // step 3: send posts the reply as the user's message
        AppStart.idle(1000)
        assertTrue(mask() != null)
        val rows = (chat.adapter as KeyBoardExperienceAdapter).items
        val before = rows.size
        tap(experience.v(R.id.love_kb_tv_send))
        assertEquals(KeyBoardExperienceData(false, "在想怎么回你才显得我很忙"), rows.getOrNull(before))
        assertEquals("", input.text.toString())

        // step 4: the keyboard switch; then the end popup
        AppStart.idle(400)
        assertTrue(mask() != null)
        tap(experience.v(R.id.flIme))
        AppStart.idle(400)
        assertTrue(mask() == null)
        AppStart.click(R.id.go_use)
        assertTrue(AppStart.waitFor { SpUtils.getBoolean("finish_kb_guide", false) == true })
        assertTrue(AppStart.waitFor { shadowOf(AppStart.app).peekNextStartedActivity() != null })
        assertTrue(AppStart.next() is FinishKeyboradGuideVipActivity)
    }

    /**
     * Job 6's rules: before the guide's end the simulated keys do nothing; skipping step 1 goes
     * straight to the end popup; with the payment redirect on, a signed-in user without VIP gets the
     * guide's VIP page too.
     */
    @Test
    fun keysWaitForTheGuideAndSkipEndsItWithTheVipPageForNonVip() {
        AppStart.launch()
        AppStart.signIn()
        assertTrue(AppStart.waitFor { UserCache.accountBean?.vip == false })
        val experience = AppStart.open(Intent(AppStart.app, KeyBoardExperienceActivity::class.java))
        assertTrue(AppStart.waitFor { mask() != null })
        (AppStart.app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager)
            .setPrimaryClip(ClipData.newPlainText("", "你好"))
        AppStart.click(R.id.love_kb_tv_paste)
        assertEquals("", experience.v<TextView>(R.id.tv_copy_text).text.toString())

        AppStart.click(AppStart.find(mask()!!) { it.id == R.id.btn_skip }!!)
        AppStart.idle()
        AppStart.click(R.id.go_use)
        assertTrue(AppStart.waitFor { shadowOf(AppStart.app).peekNextStartedActivity() != null })
        assertTrue(AppStart.next() is FinishKeyboradGuideVipActivity)
    }

    /**
     * Job 6 after the guide, back in the same experience from its VIP page: the offer banner counts
     * down, and a signed-in user's tag reply (open/chat_stream) is written as plain text.
     */
    @Test
    fun afterTheGuideTheOfferCountsDownAndATagReplyIsPlainText() {
        keysWaitForTheGuideAndSkipEndsItWithTheVipPageForNonVip()
        // the VIP page opens with its coupon popup; once it is closed, back offers the timed coupon
        // (the popup with the countdown), and closing that ends the page
        assertTrue(AppStart.waitFor { AppStart.popupWith(R.id.iv_close) })
        AppStart.click(R.id.iv_close)
        AppStart.click(R.id.iv_back)
        assertTrue(AppStart.waitFor { AppStart.popupWith(R.id.tv_second) })
        AppStart.click(R.id.iv_close)
        assertTrue(AppStart.waitFor { AppStart.current is KeyBoardExperienceActivity })
        val experience = AppStart.current
        // the offer banner shows the minutes and seconds left, falling as the clock runs
        val left = { experience.v<TextView>(R.id.tv_minute).text.toString().toInt() * 60 + experience.v<TextView>(R.id.tv_second).text.toString().toInt() }
        assertTrue(AppStart.waitFor { experience.v<View>(R.id.cl_time).isShown && left() > 0 })
        val before = left()
        AppStart.idle(3000)
        assertTrue("$before -> ${left()}", left() in before - 4 until before - 1)
        val chat = experience.v<RecyclerView>(R.id.rv)
        val tones = experience.v<RecyclerView>(R.id.love_kb_rc_list)
        // the guide's tones give way to the account's own, which carry their ids
        assertTrue(AppStart.waitFor {
            (tones.adapter as LoveKeyboardGuideAdapter).items.firstOrNull()?.id != null &&
                chat.findViewHolderForAdapterPosition(0) != null && tones.findViewHolderForAdapterPosition(0) != null
        })
        AppStart.click(chat.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<TextView>(R.id.tv_1)!!)
        AppStart.click(tones.findViewHolderForAdapterPosition(0)!!.itemView)
        val input = experience.v<EditText>(R.id.et_input)
        assertTrue(AppStart.waitFor { input.text.isNotEmpty() && generating.get(experience) == false })
        val reply = input.text.toString()
        assertTrue(reply, reply.contains("·") && reply.contains("：") && !reply.contains("{") && !reply.contains("content"))
    }
}
