/*
 * BaseApplication calls these hooks on every module in list order. In onCreate it runs onCreate,
 * then each module's front-desk steps on the main thread, then all backstage work on one extra
 * thread.
 */
package com.drasalio.android.base.app

import android.app.Application
import android.content.Context
import android.content.res.Configuration

/**
 * Application 生命周期模块，由 BaseApplication 在各个生命周期点调用
 */
interface ApplicationLifecycle {

    fun onAttachBaseContext(context: Context)

    fun onCreate(application: Application)

    fun onTerminate(application: Application)

    fun configurationChanged(configuration: Configuration)

    fun onLowMemory()

    /**
     * 主线程执行的初始化操作，每个返回一行状态
     */
    fun initByFrontDesk(): List<() -> String>

    /**
     * 后台线程执行的初始化
     */
    fun initByBackstage()

    fun wantLogRedirecting(): Boolean
}
