/*
 * Makes one voice from text on the voice transform page, opens the my-voice list from the title
 * bar, then previews, re-sends and deletes that record. The helpers read the live list on every
 * call: records() takes the items of the first adapter inside its ConcatAdapter, and clickIn()
 * taps a view inside a laid-out row and then idles the looper. The steps must run in this order,
 * because each one acts on the single record the earlier steps made. AppStart.stop() runs after
 * each test.
 */
package com.valrorel.mxy.ui.activity.voice

import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.RecyclerView
import com.valrorel.mxy.AppStart
import com.valrorel.mxy.R
import com.valrorel.mxy.entity.MyVoiceRecord
import com.valrorel.mxy.ui.activity.vip.v
import com.chad.library.adapter4.BaseQuickAdapter
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Job 22: my voices, from the voice transform page's title bar: list, preview, re-send, delete. */
@RunWith(RobolectricTestRunner::class)
class MyVoiceTest {
    @After fun tearDown() = AppStart.stop()

    private fun list() = VoiceSteps.laidOut(AppStart.current.v<RecyclerView>(R.id.myVoiceRecordRv))

    /**
     * The records are the items of the first adapter in the list's ConcatAdapter, so a change in
     * that adapter order would break this cast.
     */
    @Suppress("UNCHECKED_CAST")
    private fun records() = ((list().adapter as ConcatAdapter).adapters[0] as BaseQuickAdapter<MyVoiceRecord, *>).items

    private fun clickIn(position: Int, id: Int) {
        AppStart.click(list().findViewHolderForAdapterPosition(position)!!.itemView.v<android.view.View>(id))
        AppStart.idle()
    }

    @Test
    fun aMadeVoiceIsListedPreviewedResentAndDeleted() {
        val activity = VoiceSteps.page()
        VoiceSteps.generateFromText(activity, 0, "今晚一起吃饭吧")
        assertTrue(AppStart.waitFor(15_000) { VoiceSteps.resultShown() })
        AppStart.click(R.id.voiceGenerateResultCloseTv)
        AppStart.click(R.id.tv_titleBar_right_text)
        assertTrue(AppStart.waitFor { AppStart.next() is MyVoiceActivity })
        assertTrue(AppStart.waitFor { records().size == 1 })

        clickIn(0, R.id.myVoicePlayIv)
        assertTrue(records()[0].isPreviewPlayingInMyVoice)

        // Drains the services started so far, so the peek below can only see the one the send flow
        // starts.
        while (shadowOf(AppStart.app).nextStartedService != null) Unit
        clickIn(0, R.id.myVoiceSendTv)
        val targets = VoiceSteps.laidOut(AppStart.view<RecyclerView>(R.id.voiceSendTargetRv), 400)
        AppStart.click(targets.findViewHolderForAdapterPosition(3)!!.itemView) // another app: back to the launcher
        AppStart.click(R.id.voiceSendSubmitTv)
        assertTrue(VoiceSteps.slowly { shadowOf(AppStart.app).peekNextStartedService() != null }) // once the audio is downloaded
        val play = shadowOf(AppStart.app).nextStartedService
        assertEquals("com.valrorel.mxy.action.VOICE_SEND_PLAY", play.action)
        assertEquals(VoiceSendPlaybackService::class.java.name, play.component!!.className)

        AppStart.click(R.id.tv_titleBar_right_text) // edit
        // With edit mode on, the row's root is tapped before delete, and the list is then expected
        // to be empty.
        clickIn(0, R.id.myVoiceRecordRoot)
        AppStart.click(R.id.myVoiceEditDeleteTv)
        assertTrue(AppStart.waitFor { records().isEmpty() })
    }
}
