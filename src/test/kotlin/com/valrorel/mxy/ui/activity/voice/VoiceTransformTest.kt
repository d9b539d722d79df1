package com.valrorel.mxy.ui.activity.voice

import androidx.recyclerview.widget.RecyclerView
import com.valrorel.mxy.AppStart
import com.valrorel.mxy.R
import com.valrorel.mxy.constant.UserCache
import com.valrorel.mxy.ui.activity.vip.VipPowerActivity
import com.valrorel.mxy.ui.activity.vip.v
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** Job 21: the voice transform page, from Home's AI voice entry. */
@RunWith(RobolectricTestRunner::class)
class VoiceTransformTest {
    @After fun tearDown() = AppStart.stop()

    @Test
    fun textBecomesAVoiceOnTheServerAndIsSentWithTheChosenDelay() {
        val activity = VoiceSteps.page()
        VoiceSteps.generateFromText(activity, 0, "今晚一起吃饭吧")
        assertTrue(AppStart.waitFor(15_000) { VoiceSteps.resultShown() })
        while (shadowOf(AppStart.app).nextStartedService != null) Unit
        AppStart.click(R.id.voiceGenerateSendTv)
        val targets = VoiceSteps.laidOut(AppStart.view<RecyclerView>(R.id.voiceSendTargetRv), 400) as RecyclerView
        targets.findViewHolderForAdapterPosition(3)!!.itemView.performClick() // another app: back to the launcher
        AppStart.click(R.id.voiceSendSubmitTv)
        assertTrue(AppStart.waitFor { shadowOf(AppStart.app).peekNextStartedService() != null }) // once the audio is ready
        val play = shadowOf(AppStart.app).nextStartedService
        assertEquals("com.valrorel.mxy.action.VOICE_SEND_PLAY", play.action)
        assertEquals(3, play.getIntExtra("extra_delay_seconds", -1)) // the default delay
    }

    /** Whether the app started the VIP centre (taken, not opened: its countdown slows the looper). */
    private fun vipPageStarted() = AppStart.waitFor(5_000) {
        shadowOf(AppStart.app).peekNextStartedActivity()?.component?.className == VipPowerActivity::class.java.name
    }.also { while (shadowOf(AppStart.app).nextStartedActivity != null) Unit }

    @Test
    fun theFreeQuotaCountsDownThenTheVipPageOpensAsItDoesForAVipVoice() {
        val activity = VoiceSteps.page()
        VoiceSteps.generateFromText(activity, 0, "你好")
        for (left in 2 downTo 0) {
            assertTrue(AppStart.waitFor(15_000) { VoiceSteps.resultShown() })
            assertEquals(left, UserCache.accountBean!!.textToSpeechFreeTimes)
            AppStart.click(R.id.voiceGenerateResultCloseTv)
            if (left > 0) VoiceSteps.generate(activity, "你好")
        }
        VoiceSteps.generate(activity, "你好") // none left here: told, then the VIP page
        assertEquals("试用次数已用完", ShadowToast.getTextOfLatestToast())
        assertTrue(vipPageStarted())

        UserCache.accountBean!!.textToSpeechFreeTimes = 1 // a stale count: the server answers 403
        VoiceSteps.generate(activity, "你好")
        assertTrue(vipPageStarted())
        assertEquals("免费次数已用完，开通会员后无限使用", ShadowToast.getTextOfLatestToast())

        activity.v<RecyclerView>(R.id.voiceTransformCategoryRv).let {
            VoiceSteps.laidOut(it, 200)
            it.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        }
        AppStart.idle(500)
        VoiceSteps.generateFromText(activity, 0, "你好") // voice 3, a VIP voice
        assertTrue(vipPageStarted())
    }
}
