/*
 * Holds one order as parsed by Gson, with each property tied to its snake_case JSON key through
 * @SerializedName. Codes such as status, gender, platform and payment gateway stay raw Ints, and
 * timestamps stay Strings.
 */
package com.valrorel.mxy.entity

import com.google.gson.annotations.SerializedName

/**
 * As a data class, equality, hashCode and copy cover all nineteen properties. Every property is a
 * var, so parsed values can be changed in place.
 */
data class Order(
    @SerializedName("buyer")
    var buyer: Buyer,
    @SerializedName("created_at")
    var createdAt: String,
    @SerializedName("gender")
    var gender: Int,
    @SerializedName("google_pay_token")
    var googlePayToken: String,
    @SerializedName("id")
    var id: String,
    @SerializedName("orderable")
    var orderable: Orderable,
    @SerializedName("orderable_id")
    var orderableId: Int,
    @SerializedName("orderable_type")
    var orderableType: String,
    @SerializedName("paid_gateway")
    var paidGateway: Int,
    @SerializedName("paid_method")
    var paidMethod: Int,
    @SerializedName("platform")
    var platform: Int,
    @SerializedName("remark")
    var remark: String,
    @SerializedName("status")
    var status: Int,
    @SerializedName("title")
    var title: String,
    @SerializedName("total_price")
    var totalPrice: Double,
    @SerializedName("unit_price")
    var unitPrice: Double,
    @SerializedName("updated_at")
    var updatedAt: String,
    @SerializedName("user_id")
    var userId: Int,
    @SerializedName("version")
    var version: String
)
