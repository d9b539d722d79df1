package com.valrorel.mxy.ui.activity.voice

import android.Manifest
import android.app.Notification
import android.content.Intent
import androidx.recyclerview.widget.RecyclerView
import com.valrorel.mxy.AppStart
import com.valrorel.mxy.R
import com.valrorel.mxy.constant.UserCache
import com.valrorel.mxy.standin.Media
import com.valrorel.mxy.ui.activity.vip.VipPowerActivity
import com.valrorel.mxy.ui.activity.vip.v
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.io.File

/** Job 21: the voice transform page, from Home's AI voice entry. */
@RunWith(RobolectricTestRunner::class)
class VoiceTransformTest {
    @After fun tearDown() = AppStart.stop()

    private fun row(id: Int, position: Int) =
        AppStart.click(VoiceSteps.laidOut(AppStart.view<RecyclerView>(id), 400).findViewHolderForAdapterPosition(position)!!.itemView)

    @Test
    fun aRecordingBecomesAVoiceThatIsSentWithTheChosenDelay() {
        val activity = VoiceSteps.page()
        AppStart.click(VoiceSteps.cards(activity).findViewHolderForAdapterPosition(0)!!.itemView)
        AppStart.idle()
        AppStart.click(R.id.voiceTransformDetailRecordAction)
        AppStart.idle(500)
        shadowOf(AppStart.app).grantPermissions(Manifest.permission.RECORD_AUDIO) // the user allows the microphone
        VoiceSteps.tap(activity.v(R.id.voiceTransformRecordBtn))
        // Robolectric's recorder writes nothing: the test puts in what the microphone would have recorded
        File(AppStart.app.cacheDir, "audio_record").listFiles()!!.maxBy { it.lastModified() }.writeBytes(Media.wav(1.5, listOf(220.0)))
        AppStart.idle(1500)
        VoiceSteps.tap(activity.v(R.id.voiceTransformRecordBtn))
        assertTrue(AppStart.waitFor(15_000) { VoiceSteps.resultShown() })
        assertEquals(2, UserCache.accountBean!!.voiceToSpeechFreeTimes)

        AppStart.click(R.id.voiceGenerateSendTv)
        val delays = VoiceSteps.laidOut(AppStart.view<RecyclerView>(R.id.voiceSendDelayRv), 400)
        assertEquals(listOf("无", "2秒", "3秒", "5秒", "10秒"), (0 until 5).map {
            delays.findViewHolderForAdapterPosition(it)!!.itemView.findViewById<android.widget.TextView>(R.id.voiceSendDelayItemTv)!!.text.toString() })
        row(R.id.voiceSendDelayRv, 3) // 5 s
        row(R.id.voiceSendTargetRv, 3) // another app: back to the launcher
        AppStart.click(R.id.voiceSendSubmitTv)
        assertTrue(VoiceSteps.slowly { shadowOf(AppStart.app).peekNextStartedService() != null }) // once the audio is downloaded
        val play = shadowOf(AppStart.app).nextStartedService
        assertEquals(5, play.getIntExtra("extra_delay_seconds", -1))
        // the system starts the service; once its player is ready the app goes to the launcher
        val service = Robolectric.buildService(VoiceSendPlaybackService::class.java, play).create().startCommand(0, 1).get()
        assertTrue(VoiceSteps.slowly { shadowOf(AppStart.app).peekNextStartedActivity()?.hasCategory(Intent.CATEGORY_HOME) == true })
        assertEquals("将在5秒后播放变声音频", shadowOf(service).lastForegroundNotification.extras.getCharSequence(Notification.EXTRA_TEXT).toString())
        // it counts down, plays the voice to its end and stops
        assertTrue(AppStart.waitFor(20_000) { shadowOf(service).isStoppedBySelf })
    }

    /** Whether the app started the VIP centre (taken, not opened: its countdown slows the looper). */
    private fun vipPageStarted() = AppStart.waitFor(5_000) {
        shadowOf(AppStart.app).peekNextStartedActivity()?.component?.className == VipPowerActivity::class.java.name
    }.also { while (shadowOf(AppStart.app).nextStartedActivity != null) Unit }

    @Test
    fun textUsesTheFreeQuotaThenTheVipPageOpensAsForA403AndAVipVoice() {
        val activity = VoiceSteps.page()
        VoiceSteps.generateFromText(activity, 0, "你好")
        for (left in 2 downTo 0) {
            assertTrue(AppStart.waitFor(15_000) { VoiceSteps.resultShown() })
            assertEquals(left, UserCache.accountBean!!.textToSpeechFreeTimes)
            AppStart.click(R.id.voiceGenerateResultCloseTv) // the panel closed with the result: the card opens it again
            if (left > 0) VoiceSteps.generateFromText(activity, 0, "你好")
        }
        VoiceSteps.generateFromText(activity, 0, "你好") // none left here: told, then the VIP page
        assertEquals("试用次数已用完", ShadowToast.getTextOfLatestToast())
        assertTrue(vipPageStarted())

        UserCache.accountBean!!.textToSpeechFreeTimes = 1 // a stale count: the server answers 403
        VoiceSteps.generate(activity, "你好")
        assertTrue(vipPageStarted())
        assertEquals("免费次数已用完，开通会员后无限使用", ShadowToast.getTextOfLatestToast())

        activity.v<RecyclerView>(R.id.voiceTransformCategoryRv).let {
            it.scrollToPosition(1) // the second tab, swiped into view
            VoiceSteps.laidOut(it, 200)
            AppStart.click(it.findViewHolderForAdapterPosition(1)!!.itemView)
        }
        AppStart.idle(500)
        VoiceSteps.generateFromText(activity, 0, "你好") // voice 3, a VIP voice
        assertTrue(vipPageStarted())
    }
}
