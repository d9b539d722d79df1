/*
 * Holds a flat record of device, app, locale, screen and session attributes that Gson maps to and
 * from JSON. Each property's JSON key is set by @SerializedName: an underscore followed by a
 * snake-case name, so renaming a Kotlin property leaves the JSON format unchanged.
 */
package com.valrorel.mxy.entity

import com.google.gson.annotations.SerializedName

/**
 * Every property is a non-null var with no default, so Kotlin construction needs all 27 values.
 * The data-class equals, hashCode and copy cover all of them, so reassigning a field changes the
 * hash code.
 */
data class SeConfig(
    @SerializedName("_android_id") var androidId: String,
    @SerializedName("_app_name") var appName: String,
    @SerializedName("_app_version") var appVersion: String,
    @SerializedName("_app_version_code") var appVersionCode: Int,
    @SerializedName("_appkey") var appkey: String,
    @SerializedName("_channel") var channel: String,
    @SerializedName("_density") var density: Double,
    @SerializedName("_device_model") var deviceModel: String,
    @SerializedName("_device_type") var deviceType: Int,
    @SerializedName("_distinct_id") var distinctId: String,
    @SerializedName("_language") var language: String,
    @SerializedName("_lib") var lib: Int,
    @SerializedName("_lib_version") var libVersion: String,
    @SerializedName("_locale") var locale: String,
    @SerializedName("_manufacturer") var manufacturer: String,
    @SerializedName("_oaid") var oaid: String,
    @SerializedName("_os_type") var osType: String,
    @SerializedName("_os_version") var osVersion: String,
    @SerializedName("_package_name") var packageName: String,
    @SerializedName("_platform") var platform: Int,
    @SerializedName("_screen_height") var screenHeight: Int,
    @SerializedName("_screen_width") var screenWidth: Int,
    @SerializedName("_session_id") var sessionId: String,
    @SerializedName("_time_zone") var timeZone: String,
    @SerializedName("_ua") var ua: String,
    @SerializedName("_uuid") var uuid: String,
    @SerializedName("_visitor_id") var visitorId: String,
)
