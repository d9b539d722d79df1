/*
 * Uses reflection to clear InputMethodManager's internal view fields when they point into the
 * given activity's window, so the input method service stops referencing that activity's views.
 * Fields that are absent on the running platform or cannot be read are skipped silently.
 */
package com.drasalio.android.base.utils

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

import com.drasalio.android.base.BaseApplication

import java.lang.reflect.Field

class AndroidBugFixUtils {

    fun fixSoftInputLeaks(activity: Activity) {
        val imm = BaseApplication.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        val fieldNames = arrayOf("mLastSrvView", "mCurRootView", "mServedView", "mNextServedView")
        for (i in 0 until 4) {
            var f: Field? = null
            try {
                f = InputMethodManager::class.java.getDeclaredField(fieldNames[i])
                if (f != null) {
                    if (!f.isAccessible) {
                        f.isAccessible = true
                    }
                    val fieldValue: Any? = f.get(imm)
                    if (fieldValue != null && fieldValue is View) {
                        val view = fieldValue
                        // Matching root views means the field holds a view from this activity's
                        // window; views of other windows are left alone.
                        if (view.rootView == activity.window.decorView.rootView) {
                            f.set(imm, null)
                        }
                    }
                }
            } catch (t: Throwable) {
            }
        }
    }
}
