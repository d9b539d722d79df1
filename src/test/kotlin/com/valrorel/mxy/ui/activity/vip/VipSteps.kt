package com.valrorel.mxy.ui.activity.vip

import android.app.Activity
import android.app.ActivityManager
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cn.jpush.android.api.JPushInterface
import com.blankj.utilcode.util.ActivityUtils
import com.drasalio.android.base.adapter.BaseBindingQuickAdapter
import com.google.gson.JsonObject
import com.valrorel.mxy.AccountSteps
import com.valrorel.mxy.AppStart
import com.valrorel.mxy.R
import com.valrorel.mxy.entity.VipPackagesBean
import com.valrorel.mxy.pay.AliPayActivity
import com.valrorel.mxy.standin.StandInServer
import com.valrorel.mxy.ui.activity.guide.user.CreateKeyboardTest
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
        AppStart.click(main.v<View>(R.id.ll_container_mine))
        AppStart.idle(500)
        AppStart.click(main.v<View>(R.id.bt_to_vip))
        AppStart.waitFor { AppStart.next() is VipPowerActivity }
        val page = AppStart.current as VipPowerActivity
        AppStart.waitFor { packages(page).adapter!!.itemCount > 0 }
        return page
    }

    fun packages(page: VipPowerActivity): RecyclerView = page.v<RecyclerView>(R.id.rv_vip)

    /** Taps the package at [position] in the VIP centre's list. */
    fun choose(page: VipPowerActivity, position: Int) = tapRow(packages(page), position)

    /** Taps the row at [position] of [rv], laid out at its width. */
    fun tapRow(rv: RecyclerView, position: Int) {
        AppStart.click(AppStart.laidOut(rv, 2000).findViewHolderForAdapterPosition(position)!!.itemView)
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
        if (page.v<TextView>(R.id.tv_pay_icon).text != "支付宝支付") AppStart.click(page.v<View>(R.id.cl_pay))
        page.v<android.widget.CompoundButton>(R.id.checkbox).isChecked = true
        AppStart.waitOutRepeatTap()
        AppStart.click(page.v<View>(R.id.re_pay))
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

    /** The packages an offer page's list shows. */
    @Suppress("UNCHECKED_CAST")
    fun shown(rv: RecyclerView): List<VipPackagesBean> = (rv.adapter as BaseBindingQuickAdapter<VipPackagesBean, *>).items

    /**
     * Runs [tap] on an offer page up to the pay page it opens with [payType] and the order that page
     * makes on the stand-in; returns that order as the app's own `orders/to-pay` request sees it.
     */
    fun payOn(payType: String, tap: () -> Unit): JsonObject {
        while (shadowOf(AppStart.app).nextStartedActivity != null) Unit // e.g. Alipay's SDK, left unopened
        val before = StandInServer.orderIds().size
        tap()
        check(AppStart.waitFor { AppStart.next() is CommonPayActivity }) { "no pay page" }
        check(AppStart.current.intent.getStringExtra("pay_type") == payType) { "pay_type ${AppStart.current.intent.getStringExtra("pay_type")}" }
        check(AppStart.waitFor { StandInServer.orderIds().size > before }) { "no order" }
        check(AppStart.waitFor { startedNext()?.component?.className == AliPayActivity::class.java.name }) { "not handed to Alipay" }
        shadowOf(AppStart.app).clearNextStartedActivities() // Alipay's SDK, left unopened
        return unpaidOrder()
    }

    /** The newest unpaid order of the signed-in account (GET orders/to-pay, as PushPayActivity asks it). */
    fun unpaidOrder(): JsonObject = call("orders/to-pay").getAsJsonObject("data").getAsJsonObject("order")

    /** The signed-in account bought the permanent membership (package 3) elsewhere, and it is paid. */
    fun buyPerpetual() {
        call("vip/packages/3/orders", """{"pay_gateway":1,"scene_id":""}""")
        StandInServer.markPaid(StandInServer.orderIds().last())
    }

    private fun call(path: String, json: String? = null): JsonObject =
        AccountSteps.server(if (json == null) "GET" else "POST", "api/facades/$path", AccountSteps.authorization(), json).second

    /**
     * The keyboard experience's end: its guide skipped (the skip button on the guide's mask), then
     * "go use" on the end popup; returns the screen that opens.
     */
    fun experienceEnd(): Activity? {
        val mask = { AppStart.find(AppStart.current.window.decorView) { it.javaClass.simpleName == "MaskView" } }
        check(AppStart.waitFor { mask() != null }) { "no guide on the keyboard experience" }
        AppStart.click(AppStart.find(mask()!!) { it.id == R.id.btn_skip }!!)
        AppStart.idle()
        shadowOf(AppStart.app).clearNextStartedActivities()
        AppStart.click(R.id.go_use)
        AppStart.waitFor { startedNext() != null }
        return AppStart.next()
    }

    /** The scene the order was made for (none when the app sent an empty scene_id). */
    fun scene(order: JsonObject): Int? = order.get("scene")?.takeUnless { it.isJsonNull }?.asInt

    /**
     * Taps a notification that opens in-app page [path] with [param], through the app's push receiver.
     * NotificationClickHelper asks AppUtils.isAppRunning, which reads ActivityManager.getRunningTasks:
     * on a device that lists the app's own task while an activity of it runs, but Robolectric's
     * ActivityManager lists only tasks a test gives it. So the task the app's own activity stack
     * holds (ActivityUtils' list, kept from the activities' lifecycle) is reported first, as the
     * system would report it.
     */
    fun tapNotification(path: String, param: String) {
        val stack = ActivityUtils.getActivityList() // topmost first
        val task = ActivityManager.RunningTaskInfo().apply {
            baseActivity = stack.last().componentName
            topActivity = stack.first().componentName
            numActivities = stack.size
        }
        shadowOf(AppStart.app.getSystemService(ActivityManager::class.java)).setTasks(listOf(task))
        while (shadowOf(AppStart.app).nextStartedActivity != null) Unit
        AppStart.app.sendBroadcast(JPushInterface.openedIntent(AppStart.app, "会员",
            """{"redirect_type":2,"redirect_path":"$path","redirect_param":"$param"}"""))
        AppStart.idle()
    }

    /**
     * The guide's last step (CreatKeyBoradActivity, opened as the tag page opens it with the guide's
     * answers) up to the screen its animation's end opens.
     */
    fun guideEnd(): Activity? {
        CreateKeyboardTest.create { CreateKeyboardTest.waitForPackages(it) }
        AppStart.waitFor { startedNext() != null }
        return AppStart.next()
    }
}

/** The view with [id] on this screen (it must be there). */
fun <V : View> android.app.Activity.v(id: Int): V = findViewById<V>(id)!!
fun <V : View> View.v(id: Int): V = findViewById<V>(id)!!
