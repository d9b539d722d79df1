/*
 * Maps Android permission constants to localized group names and joins them into the permission
 * hint text. getPermissionString passes a list through permissionsToNames, which looks each entry
 * up in groupNameOf, resolves the string resource and drops repeats. The result then goes to
 * listToString, which joins the names or falls back to the unknown text. Many permissions share
 * one resource, so camera plus both storage permissions yield two names, not three.
 */
package com.valrorel.mxy.permission

import android.Manifest
import android.content.Context
import android.os.Build
import androidx.annotation.StringRes
import com.valrorel.mxy.R

/**
 * Turns permission names into the group names shown in the permission hints, e.g. READ_MEDIA_IMAGES
 * and READ_MEDIA_VIDEO both into the "photos and videos" group.
 */
object PermissionNameConvert {

    /**
     * The group names of permissions, joined into one text for a hint.
     */
    @JvmStatic
    fun getPermissionString(context: Context, permissions: List<String>): String =
        listToString(context, permissionsToNames(context, permissions))

    /**
     * One name per group, in the order first met; permissions of no known group are left out.
     */
    @JvmStatic
    fun permissionsToNames(context: Context, permissions: List<String>): List<String> {
        val names = ArrayList<String>()
        for (permission in permissions) {
            // When groupNameOf returns null the permission is skipped. If every entry is skipped,
            // names stays empty and listToString shows the unknown text.
            val nameRes = groupNameOf(permission) ?: continue
            val name = context.getString(nameRes)
            // Repeats are detected on the resolved text, not the resource id. Two resources that
            // localize to the same words therefore also collapse into one name.
            if (!names.contains(name)) {
                names.add(name)
            }
        }
        return names
    }

    /**
     * Joins names with the localized separator; no names give the "unknown" text.
     */
    @JvmStatic
    fun listToString(context: Context, names: List<String>): String {
        if (names.isEmpty()) {
            return context.getString(R.string.common_permission_unknown)
        }
        // For names A and B the result is A, then the separator text, then B. A single name comes
        // back with no separator.
        return names.joinToString(context.getString(R.string.common_permission_comma))
    }

    @StringRes
    private fun groupNameOf(permission: String): Int? = when (permission) {
        Manifest.permission.CAMERA -> R.string.common_permission_camera
        Manifest.permission.RECORD_AUDIO -> R.string.common_permission_microphone
        // The read and write permissions of one data kind map to the same resource, so
        // permissionsToNames merges them into one name.
        Manifest.permission.READ_EXTERNAL_STORAGE,
        Manifest.permission.WRITE_EXTERNAL_STORAGE -> R.string.common_permission_storage
        Manifest.permission.MANAGE_EXTERNAL_STORAGE -> R.string.common_permission_all_file_access
        Manifest.permission.READ_MEDIA_IMAGES,
        Manifest.permission.READ_MEDIA_VIDEO -> R.string.common_permission_image_and_video
        Manifest.permission.READ_MEDIA_AUDIO -> R.string.common_permission_music_and_audio
        Manifest.permission.ACCESS_MEDIA_LOCATION -> R.string.common_permission_access_media_location
        Manifest.permission.ACCESS_FINE_LOCATION,
        Manifest.permission.ACCESS_COARSE_LOCATION -> R.string.common_permission_location
        Manifest.permission.ACCESS_BACKGROUND_LOCATION -> R.string.common_permission_location_background
        Manifest.permission.BODY_SENSORS -> R.string.common_permission_body_sensors
        Manifest.permission.BODY_SENSORS_BACKGROUND -> R.string.common_permission_body_sensors_background
        Manifest.permission.READ_CALENDAR,
        Manifest.permission.WRITE_CALENDAR -> R.string.common_permission_calendar
        Manifest.permission.READ_CONTACTS,
        Manifest.permission.WRITE_CONTACTS,
        Manifest.permission.GET_ACCOUNTS -> R.string.common_permission_contacts
        Manifest.permission.READ_CALL_LOG,
        Manifest.permission.WRITE_CALL_LOG -> R.string.common_permission_call_logs
        Manifest.permission.READ_PHONE_STATE,
        Manifest.permission.READ_PHONE_NUMBERS,
        Manifest.permission.CALL_PHONE,
        Manifest.permission.ANSWER_PHONE_CALLS,
        Manifest.permission.ADD_VOICEMAIL,
        Manifest.permission.USE_SIP -> R.string.common_permission_phone
        Manifest.permission.SEND_SMS,
        Manifest.permission.RECEIVE_SMS,
        Manifest.permission.READ_SMS,
        Manifest.permission.RECEIVE_MMS,
        Manifest.permission.RECEIVE_WAP_PUSH -> R.string.common_permission_sms
        // The system calls this "physical activity" from Android 11 on.
        Manifest.permission.ACTIVITY_RECOGNITION ->
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                // The SDK check runs on every lookup, so the wording follows the device's Android
                // version.
                R.string.common_permission_activity_recognition_api30
            } else {
                R.string.common_permission_activity_recognition_api29
            }
        // The three Bluetooth permissions and NEARBY_WIFI_DEVICES all share the nearby-devices
        // name.
        Manifest.permission.BLUETOOTH_SCAN,
        Manifest.permission.BLUETOOTH_CONNECT,
        Manifest.permission.BLUETOOTH_ADVERTISE,
        Manifest.permission.NEARBY_WIFI_DEVICES -> R.string.common_permission_nearby_devices
        Manifest.permission.POST_NOTIFICATIONS -> R.string.common_permission_post_notifications
        // Each remaining entry has its own resource, so none of these merges with another
        // permission.
        Manifest.permission.SYSTEM_ALERT_WINDOW -> R.string.common_permission_display_over_other_apps
        Manifest.permission.WRITE_SETTINGS -> R.string.common_permission_modify_system_settings
        Manifest.permission.REQUEST_INSTALL_PACKAGES -> R.string.common_permission_install_unknown_apps
        Manifest.permission.ACCESS_NOTIFICATION_POLICY -> R.string.common_permission_do_not_disturb_access
        Manifest.permission.BIND_NOTIFICATION_LISTENER_SERVICE -> R.string.common_permission_allow_notifications_access
        Manifest.permission.PACKAGE_USAGE_STATS -> R.string.common_permission_apps_with_usage_access
        Manifest.permission.SCHEDULE_EXACT_ALARM -> R.string.common_permission_alarms_reminders
        Manifest.permission.REQUEST_IGNORE_BATTERY_OPTIMIZATIONS -> R.string.common_permission_ignore_battery_optimize
        Manifest.permission.BIND_VPN_SERVICE -> R.string.common_permission_vpn
        else -> null
    }
}
