/*
 * Reads this app's own PackageInfo to report its version code and name.
 */
package com.drasalio.android.base.utils

import android.os.Build

import com.drasalio.android.base.BaseApplication

class AppUtils {

    /**
     * From API 28 the long code also carries versionCodeMajor in its upper 32 bits.
     */
    fun getAppVersionCode(): Long = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
        getAppPackageInfo().longVersionCode
    } else {
        getAppPackageInfo().versionCode.toLong()
    }

    fun getAppVersionName(): String = getAppPackageInfo().versionName!!

    fun getAppPackageInfo() = BaseApplication.context.packageManager.getPackageInfo(BaseApplication.context.packageName,
        0)
}
