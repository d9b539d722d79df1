/*
 * Holds one order record that Gson reads from snake_case JSON keys. Every property has a default,
 * so Kotlin generates a no-arg constructor and any key missing from the JSON keeps its default.
 */
package com.valrorel.mxy.entity

import com.google.gson.annotations.SerializedName

data class RefundOrder(
    @SerializedName("id")
    var id: String = "",
    @SerializedName("delivered_meta")
    var deliveredMeta: OrderDeliveredMeta? = null,
    @SerializedName("total_price")
    var totalPrice: String = "0",
    @SerializedName("paid_gateway")
    var paidGateway: Int = 0,
    @SerializedName("status")
    var status: Int = 0,
    @SerializedName("vip_package_type_id")
    var vipPackageTypeId: Int = 0,
    @SerializedName("paid_at")
    var paidAt: String? = null,
    @SerializedName("status_name")
    var statusName: String = "",
    @SerializedName("paid_date")
    var paidDate: String = "",
    @SerializedName("expired_at")
    var expiredAt: String = "",
    @SerializedName("pay_type")
    var payType: String = "",
    @SerializedName("title")
    var title: String = ""
) {
    /**
     * This is computed on each read from the mutable status code, so it tracks later changes, and
     * Gson does not serialize it because it has no backing field.
     */
    val orderStatus: OrderStatus
        get() = OrderStatus.fromStatus(status)
}
