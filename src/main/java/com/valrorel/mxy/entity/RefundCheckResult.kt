package com.valrorel.mxy.entity

import com.google.gson.annotations.SerializedName

/**
 * The four refund conditions checked for an order (orders/{id}/refund/check). Each is true when
 * it passes; a condition the server leaves out counts as failed.
 */
data class RefundCheckResult(
    @SerializedName("account_normal")
    var accountNormal: Boolean = false,
    @SerializedName("app_purchase_expired")
    var appPurchaseExpired: Boolean = false,
    @SerializedName("no_core_feature_usage")
    var noCoreFeatureUsage: Boolean = false,
    @SerializedName("no_refund_within_year")
    var noRefundWithinYear: Boolean = false
) {
    /**
     * A refund may be applied for only when all four conditions pass.
     */
    val isRefundAllowed: Boolean
        get() = accountNormal && appPurchaseExpired && noCoreFeatureUsage && noRefundWithinYear
}
