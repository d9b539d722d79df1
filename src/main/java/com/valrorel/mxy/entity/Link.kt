/*
 * Gson-mapped link entry with a label, a URL and an active flag.
 */
package com.valrorel.mxy.entity

import com.google.gson.annotations.SerializedName

data class Link(
    @SerializedName("active")
    var active: Boolean,
    @SerializedName("label")
    var label: String,
    @SerializedName("url")
    var url: String
)
