package com.valrorel.mxy.ui.activity.voice

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.valrorel.mxy.AppStart
import com.valrorel.mxy.R
import com.valrorel.mxy.constant.UserCache
import com.valrorel.mxy.ui.activity.vip.VipPowerActivity
import com.valrorel.mxy.ui.activity.vip.VipSteps
import com.valrorel.mxy.ui.activity.vip.v
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Job 21: the voice transform page, from Home's AI voice entry. */
@RunWith(RobolectricTestRunner::class)
class VoiceTransformTest {
    @After fun tearDown() = AppStart.stop()

    private fun page(): VoiceTransformActivity {
        VipSteps.signedInMain().v<View>(R.id.cl_home_menu_ai_change_voice).performClick()
        AppStart.waitFor { AppStart.next() is VoiceTransformActivity }
        return AppStart.current as VoiceTransformActivity
    }

    /** The cards of the category page [page] shows now. */
    private fun cards(activity: VoiceTransformActivity): RecyclerView {
        val pager = activity.v<ViewPager2>(R.id.voiceTransformViewPager)
        val inner = pager.getChildAt(0) as RecyclerView
        for (v in listOf<View>(pager, inner)) {
            v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY))
            v.layout(0, 0, 1080, 1600)
        }
        val rv = inner.findViewHolderForAdapterPosition(pager.currentItem)!!.itemView as RecyclerView
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY))
        rv.layout(0, 0, 1080, 1600)
        return rv
    }

    private fun generateFromText(activity: VoiceTransformActivity, card: Int, text: String) {
        cards(activity).findViewHolderForAdapterPosition(card)!!.itemView.performClick()
        AppStart.idle()
        AppStart.click(R.id.voiceTransformDetailTextAction)
        AppStart.idle(500)
        activity.v<TextView>(R.id.voiceTransformTextInput).text = text
        activity.v<View>(R.id.voiceTransformTextGenerateTv).performClick()
        AppStart.idle()
    }

    @Test
    fun textBecomesAVoiceOnTheServerAndIsSentWithTheChosenDelay() {
        val activity = page()
        assertTrue(AppStart.waitFor { (activity.v<RecyclerView>(R.id.voiceTransformCategoryRv).adapter?.itemCount ?: 0) == 2 })
        val freeBefore = UserCache.accountBean!!.textToSpeechFreeTimes!!
        generateFromText(activity, 0, "今晚一起吃饭吧")
        assertTrue(AppStart.waitFor(15_000) { ShadowDialog.getShownDialogs().any { it.isShowing && it.findViewById<View>(R.id.voiceGenerateSendTv) != null } })
        assertEquals(freeBefore - 1, UserCache.accountBean!!.textToSpeechFreeTimes)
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

    @Test
    fun aVipVoiceSendsAUserWithoutVipToTheVipPage() {
        val activity = page()
        assertTrue(AppStart.waitFor { (activity.v<RecyclerView>(R.id.voiceTransformCategoryRv).adapter?.itemCount ?: 0) == 2 })
        activity.v<RecyclerView>(R.id.voiceTransformCategoryRv).let {
            it.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY))
            it.layout(0, 0, 1080, 200)
            it.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        }
        AppStart.idle(500)
        generateFromText(activity, 0, "你好") // voice 3 is a VIP voice
        assertEquals(VipPowerActivity::class.java.name, shadowOf(AppStart.app).nextStartedActivity?.component?.className)
    }
}
