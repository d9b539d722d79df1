/*
 * Hides API-level differences in vibration. getVibrator picks VibratorManager's default vibrator
 * on API 31+ and VIBRATOR_SERVICE before that. Every public method quietly does nothing when no
 * vibrator is found. On API 26+ effects are built with VibrationEffect, while older releases use
 * the deprecated duration and pattern overloads, which ignore amplitude.
 */
package com.valrorel.mxy.utils

import android.content.Context
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import android.os.VibratorManager
import android.util.Log

/**
 * 震动工具类，封装振动相关API的兼容性管理
 */
object VibrationUtils {
    private const val TAG = "VibrationUtils"

    // 私有方法获取兼容的Vibrator实例
    private fun getVibrator(context: Context): Vibrator? {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) { // API 31+
            val vibratorManager = context.getSystemService(Context.VIBRATOR_MANAGER_SERVICE)
                    as? VibratorManager
            // This is null when the service is absent or not a VibratorManager, which turns every
            // caller into a no-op.
            vibratorManager?.defaultVibrator
        } else {
            context.getSystemService(Context.VIBRATOR_SERVICE) as? Vibrator
        }
    }

    /**
     * 检查设备是否支持振幅控制
     * @param context 上下文
     * @return true如果支持振幅控制
     */
    fun hasAmplitudeControl(context: Context): Boolean {
        return getVibrator(context)?.let { vibrator ->
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) { // API 26+
                vibrator.hasAmplitudeControl()
            } else {
                // Amplitude cannot be set below API 26, so false is reported there even when a
                // vibrator exists.
                false
            }
        } ?: false
    }

    /**
     * 播放单次震动效果
     * @param context 上下文
     * @param duration 震动时长(毫秒)
     * @param amplitude 振幅(1-255)，-1表示使用系统默认
     */
    fun vibrateOneShot(context: Context, duration: Long, amplitude: Int = -1) {
        val vibrator = getVibrator(context) ?: return

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) { // API 26+
            try {
                // createOneShot rejects a non-positive duration, or an amplitude outside 1-255
                // other than -1 (the default amplitude). That exception is logged and nothing
                // vibrates.
                vibrator.vibrate(VibrationEffect.createOneShot(duration, amplitude))
            } catch (e: Exception) {
                Log.e(TAG, "振动效果创建失败", e)
            }
        } else {
            // 低版本使用废弃方法
            @Suppress("DEPRECATION")
            vibrator.vibrate(duration)
        }
    }

    /**
     * 播放复杂震动模式
     * @param context 上下文
     * @param timings 震动时长数组（毫秒）
     * @param amplitudes 对应时长的振幅数组（0-255），需与timings等长
     * @param repeat 重复起始的下标（-1表示不重复）
     */
    fun vibratePattern(
        context: Context,
        timings: LongArray,
        amplitudes: IntArray? = null,
        repeat: Int = -1
    ) {
        val vibrator = getVibrator(context) ?: return

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) { // API 26+
            try {
                // Amplitudes are applied only when the hardware supports them. Otherwise timings
                // alternate off and on, starting with off, so [0, 200, 100, 200] vibrates 200 ms,
                // pauses 100 ms, then vibrates 200 ms.
                val effect = if (amplitudes != null && hasAmplitudeControl(context)) {
                    VibrationEffect.createWaveform(timings, amplitudes, repeat)
                } else {
                    VibrationEffect.createWaveform(timings, repeat)
                }
                vibrator.vibrate(effect)
            } catch (e: IllegalArgumentException) {
                // A repeat index not below timings.size is also rejected here.
                Log.e(TAG, "振动模式参数不合法 (例如数组长度不匹配)", e)
            }
        } else {
            // 低版本使用废弃的数组震动
            @Suppress("DEPRECATION")
            vibrator.vibrate(timings, repeat)
        }
    }

    /**
     * 取消所有震动
     */
    fun cancel(context: Context) {
        // A pattern started with repeat >= 0 keeps looping until this is called.
        getVibrator(context)?.cancel()
    }
}
