/*
 * Describes one purchasable plan as Gson reads it, with each property bound to its JSON key by
 * @SerializedName. Flags mark whether it is enabled overall, on Android and on iOS. price is a
 * Double while ios_price stays a String.
 */
package com.valrorel.mxy.entity

import com.google.gson.annotations.SerializedName

/**
 * Gson builds this without calling the constructor, so a key missing from the JSON leaves a
 * non-null property null or zero.
 */
data class Orderable(
    @SerializedName("android_enable")
    var androidEnable: Boolean,
    @SerializedName("days")
    var days: Int,
    @SerializedName("default_select")
    var defaultSelect: Boolean,
    @SerializedName("describe")
    var describe: String,
    @SerializedName("describe_TC")
    var describeTC: String,
    @SerializedName("enable")
    var enable: Boolean,
    @SerializedName("id")
    var id: Int,
    @SerializedName("ios_enable")
    var iosEnable: Boolean,
    @SerializedName("ios_price")
    var iosPrice: String,
    @SerializedName("name")
    var name: String,
    @SerializedName("name_TC")
    var nameTC: String,
    @SerializedName("original_price")
    var originalPrice: Double,
    @SerializedName("perpetual")
    var perpetual: Boolean,
    @SerializedName("price")
    var price: Double,
    @SerializedName("ratio")
    var ratio: Int,
    @SerializedName("recommend")
    var recommend: Boolean,
    @SerializedName("sort")
    var sort: Int,
    @SerializedName("subscription_cycle")
    var subscriptionCycle: Int,
    @SerializedName("updated_at")
    var updatedAt: Any,
    @SerializedName("type")
    var type: Type,
)
