/*
 * Holds one order record read from JSON by Gson, with each property bound to its snake_case key
 * through @SerializedName, so renaming a Kotlin property leaves the mapping intact while changing
 * a key string breaks it. The record carries no logic of its own.
 */
package com.valrorel.mxy.entity

import com.google.gson.annotations.SerializedName

/**
 * Being a data class, equals, hashCode, toString and copy cover every constructor property.
 * Properties typed Any take whatever shape Gson builds for a JSON value when no concrete type is
 * given: a JSON number becomes a Double, an object becomes a map, and an array becomes a list.
 * Timestamps such as createdAt stay as raw strings, and no date parsing happens here.
 */
data class OrderIncomplete(
    @SerializedName("agreement_status")
    var agreementStatus: Int,
    @SerializedName("alipay_user_id")
    var alipayUserId: Any,
    @SerializedName("created_at")
    var createdAt: String,
    @SerializedName("delivered_at")
    var deliveredAt: Any,
    @SerializedName("delivered_meta")
    var deliveredMeta: Any,
    @SerializedName("external_agreement_no")
    var externalAgreementNo: String,
    @SerializedName("gender")
    var gender: Any,
    @SerializedName("id")
    var id: String,
    @SerializedName("next_deduct_time")
    var nextDeductTime: Any,
    @SerializedName("orderable_id")
    var orderableId: Int,
    @SerializedName("orderable_type")
    var orderableType: String,
    @SerializedName("original_transaction_id")
    var originalTransactionId: Any,
    @SerializedName("original_vip_status")
    var originalVipStatus: Int,
    @SerializedName("paid_at")
    var paidAt: Any,
    @SerializedName("paid_gateway")
    var paidGateway: Int,
    @SerializedName("paid_gateway_order_id")
    var paidGatewayOrderId: Any,
    @SerializedName("paid_method")
    var paidMethod: Int,
    @SerializedName("pay_config_id")
    var payConfigId: Int,
    @SerializedName("payer_open_id")
    var payerOpenId: Any,
    @SerializedName("platform")
    var platform: Int,
    @SerializedName("receipt_data")
    var receiptData: Any,
    @SerializedName("refund")
    var refund: Int,
    @SerializedName("remark")
    var remark: String,
    @SerializedName("repurchase")
    var repurchase: Int,
    @SerializedName("scene")
    var scene: Int,
    @SerializedName("status")
    var status: Int,
    @SerializedName("subscribe_status")
    var subscribeStatus: Int,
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
    var version: String,
    @SerializedName("vip_package_type_id")
    var vipPackageTypeId: Int
)
