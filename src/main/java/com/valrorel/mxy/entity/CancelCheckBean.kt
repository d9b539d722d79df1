/*
 * Holds the safe and vip flags parsed by Gson from a cancel check.
 */
package com.valrorel.mxy.entity

import com.google.gson.annotations.SerializedName

data class CancelCheckBean(
    @SerializedName("safe")
    var safe: Boolean,
    @SerializedName("vip")
    var vip: Boolean
)
