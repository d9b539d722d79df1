/*
 * Ties a listener's membership in NetworkStateClient to a lifecycle owner.
 */
package com.drasalio.android.base.utils.network

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

/**
 * 随生命周期登记网络监听：resume 时登记，pause 时注销，destroy 时清除
 * (dispatched by AutoRegisterNetListener_LifecycleAdapter).
 */
@Suppress("DEPRECATION")
class AutoRegisterNetListener(listener: NetworkStateChangeListener) : LifecycleObserver {

    private var mListener: NetworkStateChangeListener? = listener

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun register() {
        mListener?.let { NetworkStateClient.addListener(it) }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun unregister() {
        // clean calls this again after a pause; removing a listener that isn't there changes
        // nothing.
        mListener?.let { NetworkStateClient.removeListener(it) }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun clean() {
        unregister()
        // Dropped after the last unregister, so later events do nothing and the observer no longer
        // holds the listener.
        mListener = null
    }
}
