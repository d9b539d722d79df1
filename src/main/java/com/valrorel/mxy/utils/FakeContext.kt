/*
 * Wraps a Context so that getPackageName and getApplicationInfo report a supplied package name,
 * while all other calls go to the base context.
 */
package com.valrorel.mxy.utils

import android.content.Context
import android.content.ContextWrapper
import android.content.pm.ApplicationInfo

class FakeContext(base: Context?, private val fakePackageName: String) : ContextWrapper(base) {
    override fun getPackageName(): String {
        return fakePackageName
    }

    override fun getApplicationInfo(): ApplicationInfo {
        return FakeApplicationInfo(fakePackageName)
    }
}
