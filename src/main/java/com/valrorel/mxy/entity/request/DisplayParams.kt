/*
 * Flat request payload in which every field is an optional string defaulting to null; only userId
 * and relatedContent get renamed JSON keys, and the rest use their property names, underscores
 * included.
 */
package com.valrorel.mxy.entity.request

import com.google.gson.annotations.SerializedName

data class DisplayParams(
    val label_name: String? = null,
    val text:String? = null,
    val label:String? = null,
    val id: String? = null,
    val log: String? = null,
    val url: String? = null,
    val httpCode: String? = null,
    @SerializedName("user_id") val userId: String? = null,
    @SerializedName("related_content") val relatedContent: String? = null,
    val title: String? = null,
    val tag: String? = null,
    val scene: String? = null,
    val relationship: String? = null,
    val name: String? = null,
    val category_type: String? = null
)
