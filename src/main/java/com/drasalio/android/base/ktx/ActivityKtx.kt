/*
 * Adds FLAG_SECURE to the window, which blocks screenshots, when isAllow is false and clears it
 * when true; a null window is skipped.
 */
package com.drasalio.android.base.ktx

import android.app.Activity
import android.view.WindowManager

fun Activity.isAllowScreenCapture(isAllow:Boolean) {
    if (!isAllow) {
        window?.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
    } else {
        window?.clearFlags(WindowManager.LayoutParams.FLAG_SECURE)
    }
}
