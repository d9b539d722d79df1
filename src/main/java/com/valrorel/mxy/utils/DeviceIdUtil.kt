package com.valrorel.mxy.utils

import android.annotation.SuppressLint
import android.provider.Settings
import com.blankj.utilcode.util.Utils
import com.drasalio.android.base.utils.SpUtils
import java.util.UUID

/**
 * The two device ids sent with requests and events. Each is worked out once and kept in SpUtils,
 * under "AndroidId" and "uuid", the keys the callers read first; so the same install always
 * reports the same ids.
 */
object DeviceIdUtil {

    private const val KEY_ANDROID_ID = "AndroidId"
    private const val KEY_UUID = "uuid"

    /**
     * Settings.Secure.ANDROID_ID, or "" when the system gives none.
     */
    @SuppressLint("HardwareIds")
    @JvmStatic
    fun getAndroidId(): String {
        val saved = SpUtils.getString(KEY_ANDROID_ID, "")
        if (!saved.isNullOrEmpty()) return saved
        val androidId = Settings.Secure.getString(
            Utils.getApp().contentResolver,
            Settings.Secure.ANDROID_ID
        ) ?: ""
        if (androidId.isNotEmpty()) {
            SpUtils.putString(KEY_ANDROID_ID, androidId)
        }
        return androidId
    }

    /**
     * A random UUID made on first use and stored, so later calls return the same value.
     */
    @JvmStatic
    fun getUUid(): String {
        val saved = SpUtils.getString(KEY_UUID, "")
        if (!saved.isNullOrEmpty()) return saved
        val uuid = UUID.randomUUID().toString()
        SpUtils.putString(KEY_UUID, uuid)
        return uuid
    }
}
