/*
 * Holds one buyer account record as decoded by Gson, with each property bound to a snake_case JSON
 * key through its SerializedName annotation. The fields cover the account's identity, its login
 * and device details, VIP state and usage counters for several features.
 */
package com.valrorel.mxy.entity

import com.google.gson.annotations.SerializedName

/**
 * Gson fills the fields reflectively, so Kotlin's non-null types are not enforced while parsing. A
 * key missing from the JSON leaves its field at the JVM default: null, 0 or false. Properties
 * typed Any receive Gson's generic values, for example a Double for a number or a map for an
 * object. The properties are var, and data class equality and hashCode cover all of them.
 */
data class Buyer(
    @SerializedName("avatar")
    var avatar: Any,
    @SerializedName("chat_assist_free_times")
    var chatAssistFreeTimes: Int,
    @SerializedName("copy_rewrite_free_times")
    var copyRewriteFreeTimes: Int,
    @SerializedName("copy_times")
    var copyTimes: Int,
    @SerializedName("created_at")
    var createdAt: String,
    @SerializedName("current_package_id")
    var currentPackageId: Int,
    @SerializedName("enable")
    var enable: Int,
    @SerializedName("gender")
    var gender: Int,
    @SerializedName("guest")
    var guest: Boolean,
    @SerializedName("guest_positive_at")
    var guestPositiveAt: Any,
    @SerializedName("id")
    var id: Int,
    @SerializedName("keyboard_free_times")
    var keyboardFreeTimes: Int,
    @SerializedName("lang")
    var lang: String,
    @SerializedName("latest_device_name")
    var latestDeviceName: String,
    @SerializedName("latest_ip")
    var latestIp: Int,
    @SerializedName("latest_login_at")
    var latestLoginAt: String,
    @SerializedName("latest_platform")
    var latestPlatform: Int,
    @SerializedName("latest_version")
    var latestVersion: Any,
    @SerializedName("login_times")
    var loginTimes: Int,
    @SerializedName("mentor_free_times")
    var mentorFreeTimes: Int,
    @SerializedName("nickname")
    var nickname: String,
    @SerializedName("perpetual_vip")
    var perpetualVip: Boolean,
    @SerializedName("register_version")
    var registerVersion: Any,
    @SerializedName("rustic_words_free_times")
    var rusticWordsFreeTimes: Int,
    @SerializedName("search_times")
    var searchTimes: Int,
    @SerializedName("social_dynamics_free_times")
    var socialDynamicsFreeTimes: Int,
    @SerializedName("source")
    var source: String,
    @SerializedName("status")
    var status: Int,
    @SerializedName("updated_at")
    var updatedAt: String,
    @SerializedName("vip_expired_at")
    var vipExpiredAt: Any,
    @SerializedName("wechat_open_id")
    var wechatOpenId: Any
)
