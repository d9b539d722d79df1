package com.drasalio.android.base

import android.app.Application
import android.content.Context
import android.content.res.Configuration
import android.util.Log
import com.drasalio.android.base.app.ApplicationLifecycle
import kotlin.concurrent.thread

/**
 * Application 基类：把各生命周期转给 app 给出的每个 [ApplicationLifecycle] 模块
 * (for this app, com.drasalio.android.common.CommonApplication)
 */
abstract class BaseApplication : Application() {

    /**
     * The app's modules, in the order they run; first read in attachBaseContext.
     */
    protected abstract val lifecycleModules: List<ApplicationLifecycle>

    companion object {
        lateinit var context: Context
        lateinit var application: Application
    }

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        context = this
        application = this
        lifecycleModules.forEach { it.onAttachBaseContext(base) }
    }

    override fun onCreate() {
        super.onCreate()
        lifecycleModules.forEach { it.onCreate(this) }
        // The front-desk operations run here on the main thread, in order; the backstage ones on
        // a thread of their own.
        lifecycleModules.forEach { module ->
            module.initByFrontDesk().forEach { Log.d("BaseApplication", it()) }
        }
        thread(name = "initByBackstage") { lifecycleModules.forEach { it.initByBackstage() } }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        lifecycleModules.forEach { it.configurationChanged(newConfig) }
    }

    override fun onLowMemory() {
        super.onLowMemory()
        lifecycleModules.forEach { it.onLowMemory() }
    }

    override fun onTerminate() {
        super.onTerminate()
        lifecycleModules.forEach { it.onTerminate(this) }
    }
}
