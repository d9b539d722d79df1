/*
 * Tells whether the calling thread owns Android's main looper.
 */
package com.drasalio.android.base.utils

import android.os.Looper

object ThreadUtils{
    fun isMainThread() = Looper.getMainLooper().thread == Thread.currentThread()
}
