/*
 * Wraps the server's now string with an optional order and package, and either of them may be
 * null.
 */
package com.valrorel.mxy.entity

import com.google.gson.annotations.SerializedName

data class OrderIncompleteBean(
    @SerializedName("now")
    var now: String,
    @SerializedName("order")
    var order: OrderIncomplete? = null,
    @SerializedName("package")
    var packageX: Package? = null
)
