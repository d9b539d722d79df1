package com.valrorel.mxy

import android.app.Activity
import cn.jpush.android.api.JPushInterface
import com.drasalio.android.base.app.ApplicationLifecycle
import com.drasalio.android.base.utils.SpUtils
import com.drasalio.android.common.CommonApplication
import com.valrorel.mxy.constant.UserCache
import com.valrorel.mxy.pay.WXHelper
import com.valrorel.mxy.utils.DeviceIdUtil
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import dagger.hilt.android.HiltAndroidApp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

/**
 * The app's Application. Hilt_AppApplication holds the singleton component; BaseApplication runs
 * the modules listed in lifecycleModules (CommonApplication: logger, MMKV, network state, toasts
 * …) in its onCreate, before the set-up below reads them.
 */
@HiltAndroidApp
class AppApplication : Hilt_AppApplication() {

    companion object {
        /**
         * Set at the start of onCreate, before any activity, service or receiver of the process
         * can run.
         */
        lateinit var INSTANCE: AppApplication
            private set

        /**
         * The WeChat app id is not in the sources: put the one registered for this package here.
         */
        private const val WX_APP_ID = "YOUR_WX_APP_ID"
    }

    override val lifecycleModules: List<ApplicationLifecycle> = listOf(CommonApplication())

    /**
     * Lives as long as the process, for work that must outlast the screen that starts it. A failed
     * child does not cancel the others.
     */
    val applicationScope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    override fun onCreate() {
        INSTANCE = this
        super.onCreate()
        UserCache.init()
        AppSettingHelper.initSettingList()
        // WXEntryActivity and WXPayEntryActivity read WXHelper.api when they are constructed, so it
        // is set on every start, not only after the agreement.
        WXHelper.init(WXAPIFactory.createWXAPI(this, WX_APP_ID, true))
        // initThird runs from the splash on the first agreement; on later starts it runs here.
        if (SpUtils.getBoolean("first_agreement", false) == true) {
            initThird()
        }
    }

    /**
     * What may start only once the user has accepted the privacy agreement: the WeChat
     * registration, the push registration and the device ids that the request headers and events
     * read from SP.
     */
    fun initThird() {
        WXHelper.api.registerApp(WX_APP_ID)
        JPushInterface.init(this)
        DeviceIdUtil.getAndroidId()
        DeviceIdUtil.getUUid()
    }

    fun initByteDanceSDK(activity: Activity) {
        // The ByteDance SDK is not part of this build, so there is nothing to start.
    }

    fun initGDTA() {
        // The GDTAction stand-in needs no start-up call: MainActivity logs START_APP with it.
    }

    fun initSolarEngine() {
        // The SolarEngine SDK is not part of this build, so there is nothing to start.
    }
}
