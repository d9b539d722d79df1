/*
 * Opens the system input method picker 500 ms after creation and closes this activity as soon as
 * it gets focus back from that picker. The showPicker flag links the delayed callback to
 * onWindowFocusChanged, so focus gained before the picker is shown does not end the activity.
 */
package com.valrorel.mxy.ui.activity.keyboard

import android.app.Activity
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import com.valrorel.mxy.R
import com.valrorel.mxy.input.utils.ImeUtil
import com.gyf.immersionbar.ImmersionBar

/**
 * 输入法选择界面
 */
class InputMethodPickerActivity : Activity() {
    private var showPicker = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ImmersionBar.with(this)
            .statusBarDarkFont(true)
            .init()
        setFinishOnTouchOutside(true)

        // The delay lets the window attach and take focus before the picker is requested.
        window.decorView.postDelayed({
            ImeUtil.showInputMethodPicker(this)
            showPicker = true
        }, 500)
        findViewById<View?>(R.id.content)?.setOnClickListener {
            finish()
        }

    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        // Finishing requires both conditions, so early focus changes are ignored.
        if (showPicker && hasFocus) {
            finish()
        }
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        finish()
        return super.onTouchEvent(event)
    }

}
