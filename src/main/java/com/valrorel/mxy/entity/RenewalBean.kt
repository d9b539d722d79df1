/*
 * Holds one renewal entry read from the annotated JSON keys.
 */
package com.valrorel.mxy.entity

import com.google.gson.annotations.SerializedName

/**
 * No property has a default, so Gson can create instances without a constructor, leaving non-null
 * properties null when keys are missing.
 */
data class RenewalBean(
    @SerializedName("name")
    var name: String,
    @SerializedName("next_deduct_time")
    var nextDeductTime: String,
    @SerializedName("period_name")
    var periodName: String,
    @SerializedName("price")
    var price: Double,
    @SerializedName("vip_expired_at")
    var vipExpiredAt: String,
    @SerializedName("vip_package_type_id")
    var vipPackageTypeId:Int
)
