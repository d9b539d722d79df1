/*
 * An ApplicationInfo whose packageName is set to a name supplied at construction.
 */
package com.valrorel.mxy.utils

import android.content.pm.ApplicationInfo

class FakeApplicationInfo : ApplicationInfo {
    private val fakePackageName: String

    constructor(fakePackageName: String) : super() {
        this.fakePackageName = fakePackageName
        this.packageName = fakePackageName
    }
}
