/*
 * Turns the system's default-network callbacks into calls on whatever listeners are added at that
 * moment.
 */
package com.drasalio.android.base.utils.network

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import com.drasalio.android.base.BaseApplication
import java.util.concurrent.CopyOnWriteArraySet

/**
 * 网络连接变化的监听
 */
interface NetworkStateChangeListener {
    fun networkConnectChange(isConnected: Boolean)
}

/**
 * 监听默认网络的连接与断开，转给已登记的监听者（在系统回调线程上）
 */
object NetworkStateClient {

    /**
     * Copy-on-write, so adds and removes on the main thread don't disturb a notification running
     * on the callback thread. A listener added twice is held once.
     */
    private val mListeners = CopyOnWriteArraySet<NetworkStateChangeListener>()

    /**
     * Must run after BaseApplication.attachBaseContext has set context. Each call adds another
     * callback, so listeners would hear each change once per call.
     */
    fun register() {
        (BaseApplication.context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager)
            .registerDefaultNetworkCallback(object : ConnectivityManager.NetworkCallback() {
                override fun onAvailable(network: Network) = notifyListeners(true)

                override fun onLost(network: Network) = notifyListeners(false)
            })
    }

    fun addListener(listener: NetworkStateChangeListener) {
        mListeners.add(listener)
    }

    fun removeListener(listener: NetworkStateChangeListener) {
        mListeners.remove(listener)
    }

    private fun notifyListeners(isConnected: Boolean) {
        mListeners.forEach { it.networkConnectChange(isConnected) }
    }
}
