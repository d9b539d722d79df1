package com.valrorel.mxy.ui.activity.voice

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.valrorel.mxy.AppStart
import com.valrorel.mxy.R
import com.valrorel.mxy.ui.activity.vip.VipSteps
import com.valrorel.mxy.ui.activity.vip.v
import org.robolectric.Shadows.shadowOf
import android.os.Looper
import java.time.Duration

/** Steps shared by the voice tests: Home's AI voice entry, a card, a voice made from text. */
object VoiceSteps {
    fun page(): VoiceTransformActivity {
        AppStart.click(VipSteps.signedInMain().v<View>(R.id.cl_home_menu_ai_change_voice))
        AppStart.waitFor { AppStart.next() is VoiceTransformActivity }
        val activity = AppStart.current as VoiceTransformActivity
        AppStart.waitFor { (activity.v<RecyclerView>(R.id.voiceTransformCategoryRv).adapter?.itemCount ?: 0) == 2 }
        return activity
    }

    /** Lays [rv] out [height] px high, so its rows exist. */
    fun <V : View> laidOut(rv: V, height: Int = 1600) = AppStart.laidOut(rv, height, exact = true)

    /** The cards of the category page the pager shows now. */
    fun cards(activity: VoiceTransformActivity): RecyclerView {
        val pager = laidOut(activity.v<ViewPager2>(R.id.voiceTransformViewPager))
        val inner = laidOut(pager.getChildAt(0)) as RecyclerView
        return laidOut(inner.findViewHolderForAdapterPosition(pager.currentItem)!!.itemView) as RecyclerView
    }

    fun generateFromText(activity: VoiceTransformActivity, card: Int, text: String) {
        AppStart.click(cards(activity).findViewHolderForAdapterPosition(card)!!.itemView)
        AppStart.idle()
        AppStart.click(R.id.voiceTransformDetailTextAction)
        AppStart.idle(500)
        generate(activity, text)
    }

    /** Types [text] in the open text panel and taps generate. */
    fun generate(activity: VoiceTransformActivity, text: String) {
        activity.v<TextView>(R.id.voiceTransformTextInput).text = text
        tap(activity.v(R.id.voiceTransformTextGenerateTv))
    }

    /** Taps [view] past the app's double-tap guard (a second tap on one view within 500 ms is dropped). */
    fun tap(view: View) {
        AppStart.waitOutRepeatTap()
        AppStart.click(view)
        AppStart.idle()
    }

    /**
     * Idles until [done] holds, the looper's clock moving 5 ms each 20 ms of real time: the send
     * flow waits 2 s of that clock for the player, which gets ready in real time (slowly the first
     * time its classes load), as on a phone where both clocks run together.
     */
    fun slowly(timeoutMs: Long = 20_000, done: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + timeoutMs
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5))
            Thread.sleep(20)
        }
        return done()
    }

    /** Whether the result popup of a generated voice shows (the popups' windows made visible first). */
    fun resultShown(): Boolean {
        AppStart.shown()
        return AppStart.popupWith(R.id.voiceGenerateSendTv)
    }
}
