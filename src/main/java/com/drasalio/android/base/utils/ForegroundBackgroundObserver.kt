package com.drasalio.android.base.utils

/**
 * 前后台切换观察者
 *
 */
interface ForegroundBackgroundObserver {
    /**前后台改变的回调*/
    fun foregroundBackgroundNotify(isForeground: Boolean)
}
