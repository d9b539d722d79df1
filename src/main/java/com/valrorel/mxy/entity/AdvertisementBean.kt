/*
 * Holds one advertisement record as Gson reads or writes it. Each @SerializedName maps a
 * snake_case JSON key onto a camelCase property, so a property can be renamed freely, but changing
 * an annotation string changes which key is matched.
 */
package com.valrorel.mxy.entity

import com.google.gson.annotations.SerializedName

/**
 * Being a data class, equality, hashCode and copy cover every property, including the displayUser
 * list. The Any-typed ios fields take whatever Gson produces for that JSON value: a JSON number
 * arrives as Double and a JSON object as a map. With no no-argument constructor, Gson fills the
 * fields directly, so a key absent from the input leaves its property null or zero.
 */
data class AdvertisementBean(
    @SerializedName("android_package_id")
    var androidPackageId: Int,
    @SerializedName("android_price")
    var androidPrice: Double,
    @SerializedName("android_vip_type")
    var androidVipType: String,
    @SerializedName("apply_type")
    var applyType: Int,
    @SerializedName("created_at")
    var createdAt: String,
    @SerializedName("default_selected")
    var defaultSelected: String,
    @SerializedName("display_mode")
    var displayMode: Int,
    @SerializedName("display_user")
    var displayUser: List<Int>,
    @SerializedName("enable")
    var enable: Int,
    @SerializedName("id")
    var id: Int,
    @SerializedName("ios_is_default")
    var iosIsDefault: Any,
    @SerializedName("ios_is_sub")
    var iosIsSub: Any,
    @SerializedName("ios_package_id")
    var iosPackageId: Int,
    @SerializedName("ios_price")
    var iosPrice: Any,
    @SerializedName("ios_vip_type")
    var iosVipType: Any,
    @SerializedName("jump_mode")
    var jumpMode: Int,
    @SerializedName("keyboard_use_times")
    var keyboardUseTimes: Int,
    @SerializedName("last_updated_by")
    var lastUpdatedBy: String,
    @SerializedName("link")
    var link: String,
    @SerializedName("location")
    var location: Int,
    @SerializedName("name")
    var name: String,
    @SerializedName("picture")
    var picture: String,
    @SerializedName("picture_url")
    var pictureUrl: String,
    @SerializedName("platform")
    var platform: String,
    @SerializedName("priority")
    var priority: Int,
    @SerializedName("updated_at")
    var updatedAt: String,
    @SerializedName("end_time")
    var endTime: Long,
    @SerializedName("now")
    var now: Long,
    @SerializedName("float_image_url")
    var floatImageUrl: String,

)
