/*
 * Picks the base request address once, from AppConfig.appIsOnline(), and exposes it as MAIN_URL.
 */
package com.drasalio.android.common.constant

import com.drasalio.android.common.AppConfig

import kotlin.NotImplementedError

/**
 *这里创建一个请求地址的类;
 *只要配置好地址前缀就可以了;
 */
object NetBaseUrlConstant {

    /**
     * 测试服务器环境地址
     */
    private const val URL_DEBUG = "http://api.test.example/"

    /**
     * 正式服务器环境地址
     */
    private const val URL_RELEASE = "https://api.prod.example/"

    private val mainUrl = if (AppConfig.appIsOnline()) {
        URL_RELEASE
    } else {
        URL_DEBUG
    }

    val MAIN_URL: String
        get() {
            // MAIN_URL throws NotImplementedError instead of handing back an empty address.
            if (mainUrl.isEmpty()) throw NotImplementedError("请求改你的 MAIN_URL 的值为自己的请求地址")
            return mainUrl
        }

}
