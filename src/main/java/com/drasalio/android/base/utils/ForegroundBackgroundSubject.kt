/*
 * Declares how observers register, unregister and get told of foreground/background changes.
 */
package com.drasalio.android.base.utils

/**
 * 前后台切换主体
 *
 */
interface ForegroundBackgroundSubject {
    fun addObserve(observer: ForegroundBackgroundObserver)
    fun removeObserver(observer: ForegroundBackgroundObserver)
    fun notifyObservers()
}
