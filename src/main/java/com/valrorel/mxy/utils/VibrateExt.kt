package com.valrorel.mxy.utils

import android.content.Context

/**
 * A short one-shot vibration, e.g. when a tag is picked up for dragging. VibrationUtils does the
 * work, so a device without a vibrator does nothing.
 */
fun Context.vibrate(duration: Long = 30L) {
    VibrationUtils.vibrateOneShot(this, duration)
}
