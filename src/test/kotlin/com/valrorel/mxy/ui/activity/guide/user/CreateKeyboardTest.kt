package com.valrorel.mxy.ui.activity.guide.user

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.widget.TextView
import com.drasalio.android.base.utils.SpUtils
import com.valrorel.mxy.AccountSteps
import com.valrorel.mxy.AppStart
import com.valrorel.mxy.R
import com.valrorel.mxy.entity.GuideConfigBean
import com.valrorel.mxy.entity.ToneTageBean
import com.valrorel.mxy.standin.StandInServer
import com.valrorel.mxy.ui.activity.keyboard.KeyBoardExperienceActivity
import com.valrorel.mxy.ui.activity.vip.NewVipActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Job 4's end: creating the keyboard opens the VIP offer or the keyboard experience. */
@RunWith(RobolectricTestRunner::class)
class CreateKeyboardTest {
    private val app get() = AppStart.app

    @After
    fun tearDown() = AppStart.stop()

    companion object {
        /** Opens the screen as the tag page does, with the guide's answers; once [ready] returns, its window shows and the animation starts. */
        fun create(ready: (Activity) -> Unit = {}): Activity {
            val config = GuideConfigBean("2", "0", "2000-01-02", listOf(ToneTageBean(id = 52)))
            return AppStart.open(Intent(AppStart.app, CreatKeyBoradActivity::class.java).putExtra("config", config))
                .also { ready(it); AppStart.shown(); AppStart.idle() }
        }

        /**
         * The packages come over the network in real time while the animation runs on the looper's
         * clock: a user's phone would have them long before the animation ends, so the test lets the
         * request finish (running the main looper without moving its clock) before the window shows.
         */
        fun waitForPackages(create: Activity) {
            val field = CreatKeyBoradActivity::class.java.getDeclaredField("vipList").apply { isAccessible = true }
            val end = System.currentTimeMillis() + 10_000
            while ((field.get(create) as List<*>).isEmpty() && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(10)
            }
        }
    }

    /** Job 4: signed in, the answers reach the account; the animation ends in the VIP offer, whose back leads to the keyboard experience. */
    @Test
    fun animationEndOpensVipOfferThenKeyboardExperience() {
        AppStart.launch()
        AppStart.signIn()
        val create = create(::waitForPackages)
        assertTrue(AppStart.waitFor { shadowOf(app).peekNextStartedActivity() != null })
        assertEquals(app.getString(R.string.keyboard_creat_finish), create.findViewById<TextView>(R.id.head)!!.text.toString())
        assertEquals(true, SpUtils.getBoolean("is_finish_GUIDE", false))
        val vip = AppStart.next()
        assertTrue(vip is NewVipActivity)
        AppStart.waitFor(2000) { create.isFinishing }
        assertTrue(create.isFinishing)

        vip!!.onBackPressed()
        AppStart.idle()
        assertTrue(AppStart.next() is KeyBoardExperienceActivity)

        val account = AccountSteps.account()
        assertEquals("2", account.get("default_keyboard_type").asString)
        assertEquals("2000-01-02", account.get("birthday").asString)
        assertEquals(0, account.get("gender").asInt)
    }

    /** Job 4: with no packages served (server unreachable), the animation's end opens the keyboard experience. */
    @Test
    fun withoutPackagesAnimationEndOpensKeyboardExperience() {
        AppStart.launch()
        StandInServer.stop()
        create()
        assertTrue(AppStart.waitFor { shadowOf(app).peekNextStartedActivity() != null })
        assertTrue(AppStart.next() is KeyBoardExperienceActivity)
        assertEquals(true, SpUtils.getBoolean("key_mxy_first_authorization_keyboard_step_1", false))
        assertEquals(true, SpUtils.getBoolean("is_finish_GUIDE", false))
    }
}
