/*
 * Reads the online, debug and logging build flags from the module's BuildConfig.
 */
package com.drasalio.android.common

/**
 * 构建配置，取自 common 的 BuildConfig
 */
object AppConfig {

    fun appIsOnline(): Boolean = BuildConfig.APP_IS_ONLINE

    fun appIsDebugModel(): Boolean = BuildConfig.APP_IS_DEBUG_MODE

    fun isLogEnable(): Boolean = BuildConfig.APP_LOG_ENABLE
}
