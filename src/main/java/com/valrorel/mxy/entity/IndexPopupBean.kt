/*
 * Read-only popup settings from JSON: jump and display modes plus an image name and URL.
 */
package com.valrorel.mxy.entity

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin adds a no-argument constructor and Gson leaves missing
 * keys null.
 */
data class IndexPopupBean(
    @SerializedName("jump_mode")
    val jumpMode: Int? = null,
    @SerializedName("display_mode")
    val displayMode: Int? = null,
    @SerializedName("image")
    val image: String? = null,
    @SerializedName("image_url")
    val imageUrl: String? = null
)
