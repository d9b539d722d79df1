package com.valrorel.mxy.ui.activity.vip

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.valrorel.mxy.AppStart
import com.valrorel.mxy.R
import com.valrorel.mxy.pay.AliPayActivity
import com.valrorel.mxy.standin.StandInServer
import com.valrorel.mxy.ui.activity.main.MainActivity
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Steps shared by the VIP tests: from the launcher, signed in, to the main screen and the VIP centre. */
object VipSteps {
    lateinit var main: MainActivity

    /** Launches the app, signs in and starts it again from the launcher, which leads to the main screen. */
    fun signedInMain(): MainActivity {
        AppStart.launch()
        AppStart.signIn()
        AppStart.next()
        AppStart.open(AppStart.app.packageManager.getLaunchIntentForPackage(AppStart.app.packageName)!!)
        AppStart.waitFor { AppStart.next() is MainActivity }
        main = AppStart.current as MainActivity
        // LiveEventBus registers its cross-process receiver once per process, on the application of
        // the first test in this JVM; a new test's application gets it here as a new process would.
        val action = "intent.action.ACTION_LEB_IPC"
        if (shadowOf(AppStart.app).registeredReceivers.none { it.intentFilter.hasAction(action) }) {
            val core = com.jeremyliao.liveeventbus.core.LiveEventBusCore.get()
            val receiver = core.javaClass.getDeclaredField("receiver").apply { isAccessible = true }.get(core)
            AppStart.app.registerReceiver(receiver as android.content.BroadcastReceiver, android.content.IntentFilter(action))
        }
        return main
    }

    /** The Mine tab (which refreshes the account), then its VIP entry. */
    fun vipCentre(): VipPowerActivity {
        while (shadowOf(AppStart.app).nextStartedActivity != null) Unit // what earlier steps left unopened
        main.v<View>(R.id.ll_container_mine).performClick()
        AppStart.idle(500)
        main.v<View>(R.id.bt_to_vip).performClick()
        AppStart.waitFor { AppStart.next() is VipPowerActivity }
        val page = AppStart.current as VipPowerActivity
        AppStart.waitFor { packages(page).adapter!!.itemCount > 0 }
        return page
    }

    fun packages(page: VipPowerActivity): RecyclerView = page.v<RecyclerView>(R.id.rv_vip)

    /** Taps the package at [position] in the VIP centre's list. */
    fun choose(page: VipPowerActivity, position: Int) {
        val rv = packages(page)
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST))
        rv.layout(0, 0, 1080, rv.measuredHeight)
        rv.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        AppStart.idle()
    }

    /**
     * Pays for the package at [position] with Alipay up to the order on the stand-in; returns its id.
     * Reuse one [page]: each VIP centre ticks a countdown every 10 ms, and every open one slows the looper.
     */
    fun orderWithAlipay(page: VipPowerActivity, position: Int): String {
        while (shadowOf(AppStart.app).nextStartedActivity != null) Unit // what earlier steps left unopened
        val before = StandInServer.orderIds().size
        choose(page, position)
        if (page.v<TextView>(R.id.tv_pay_icon).text != "支付宝支付") page.v<View>(R.id.cl_pay).performClick()
        page.v<android.widget.CompoundButton>(R.id.checkbox).isChecked = true
        Thread.sleep(com.valrorel.mxy.ktx.ViewClickDelay.SPACE_TIME + 50) // the pay button drops a second tap within this time
        page.v<View>(R.id.re_pay).performClick()
        AppStart.idle()
        AppStart.waitFor { AppStart.next() is CommonPayActivity }
        AppStart.waitFor { StandInServer.orderIds().size > before }
        // the order goes on to Alipay's SDK, which is left unopened
        AppStart.waitFor { shadowOf(AppStart.app).peekNextStartedActivity()?.component?.className == AliPayActivity::class.java.name }
        return StandInServer.orderIds().last()
    }

    /** Every text on the showing dialogs, topmost last. */
    fun dialogTexts(): List<String> = ShadowDialog.getShownDialogs().filter { it.isShowing }
        .flatMap { texts(it.window!!.decorView) }

    fun texts(v: View): List<String> = when (v) {
        is TextView -> listOf(v.text.toString())
        is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }

    fun startedNext() = shadowOf(AppStart.app).peekNextStartedActivity()
}

/** The view with [id] on this screen (it must be there). */
fun <V : View> android.app.Activity.v(id: Int): V = findViewById<V>(id)!!
fun <V : View> View.v(id: Int): V = findViewById<V>(id)!!
