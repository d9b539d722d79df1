/*
 * Gson maps the start_at and end_at strings, and the defaults leave absent keys empty.
 */
package com.valrorel.mxy.entity

import com.google.gson.annotations.SerializedName

data class OrderDeliveredMeta(
    @SerializedName("start_at") var startAt: String = "",
    @SerializedName("end_at")  var endAt: String = ""
)
