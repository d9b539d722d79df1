/*
 * Requests the RECORD_AUDIO permission 500 ms after creation and closes this activity once the
 * request settles or the user taps away. The delayed callback starts the request and sets
 * showPicker right after. onWindowFocusChanged then finishes the activity whenever focus returns,
 * whether or not the permission was granted. A full grant also finishes through the callback.
 */
package com.valrorel.mxy.ui.activity.keyboard

import android.app.Activity
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import com.valrorel.mxy.R
import com.valrorel.mxy.permission.PermissionInterceptor
import com.gyf.immersionbar.ImmersionBar
import com.hjq.permissions.XXPermissions

class InputPermissionsActivity : Activity() {
    private var showPicker = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ImmersionBar.with(this)
            .statusBarDarkFont(true)
            .init()
        setFinishOnTouchOutside(true)

        window.decorView.postDelayed({
            actionWithPermission {
                finish()
            }
            // This is set as soon as the request is started, not when it completes, so the next
            // focus gain ends the activity.
            showPicker = true
        }, 500)
        findViewById<View?>(R.id.content)?.setOnClickListener {
            finish()
        }

    }

    /**
     * The action runs only when the request reports that every requested permission was granted. A
     * denial runs nothing here.
     */
    private fun actionWithPermission(action: () -> Unit) {
        XXPermissions.with(this)
            .permission("android.permission.RECORD_AUDIO")
            .interceptor(PermissionInterceptor("需要录音权限才能使用变声功能"))
            .request { _, all ->
                if (all) {
                    action.invoke()
                }
            }
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        // Also fires when the permission dialog closes after a denial.
        if (showPicker && hasFocus) {
            finish()
        }
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        finish()
        return super.onTouchEvent(event)
    }

}
