/*
 * Holds a payment response whose "pay" value Gson reads as Any, so a JSON object arrives as a
 * generic map, not a PayBean.
 */
package com.valrorel.mxy.entity

import com.google.gson.annotations.SerializedName

data class OrderPayBean(
    @SerializedName("pay")
    var pay: Any
)
{
    data class PayBean(
        val appid: String,
        val noncestr: String,
        val `package`: String,
        val partnerid: String,
        val prepayid: String,
        val sign: String,
        val timestamp: String
    )
}
