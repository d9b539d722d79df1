/*
 * Holds one package record decoded from JSON with Gson, each @SerializedName tying a snake_case
 * key to a camelCase property; Serializable lets whole instances pass through Java serialization.
 */
package com.valrorel.mxy.entity

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * As a data class, equals, hashCode and copy cover all 22 properties, and since each is a var,
 * mutating an instance held in a hash set or map changes its hash. Prices, ratio and timestamps
 * stay strings as received, while flags mix Int (alipayEnable, wechatEnable, isSubscribe) and
 * Boolean (enable, recommend).
 */
data class PackageX2(
    @SerializedName("alipay_enable")
    var alipayEnable: Int,
    @SerializedName("apple_iap_id")
    var appleIapId: String,
    @SerializedName("created_at")
    var createdAt: String,
    @SerializedName("default_selected")
    var defaultSelected: String,
    @SerializedName("describe")
    var describe: String,
    @SerializedName("enable")
    var enable: Boolean,
    @SerializedName("id")
    var id: Int,
    @SerializedName("is_subscribe")
    var isSubscribe: Int,
    @SerializedName("name")
    var name: String,
    @SerializedName("original_price")
    var originalPrice: String,
    @SerializedName("period_name")
    var periodName: String,
    @SerializedName("platform")
    var platform: String,
    @SerializedName("price")
    var price: String,
    @SerializedName("ratio")
    var ratio: String,
    @SerializedName("recommend")
    var recommend: Boolean,
    @SerializedName("scene")
    var scene: Int,
    @SerializedName("sort")
    var sort: Int,
    @SerializedName("switch_remark")
    var switchRemark: Boolean,
    @SerializedName("unpaid_background")
    var unpaidBackground: String,
    @SerializedName("updated_at")
    var updatedAt: String,
    @SerializedName("vip_package_type_id")
    var vipPackageTypeId: Int,
    @SerializedName("wechat_enable")
    var wechatEnable: Int
): Serializable
