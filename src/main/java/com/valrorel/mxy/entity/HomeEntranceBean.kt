/*
 * Holds one entrance record decoded by Gson, which maps each snake_case JSON key onto the
 * camelCase property named in its annotation.
 */
package com.valrorel.mxy.entity

import com.google.gson.annotations.SerializedName

/**
 * No parameter has a default, so Gson skips the constructor and leaves absent keys as null or zero
 * despite non-null types.
 */
data class HomeEntranceBean(
    @SerializedName("created_at")
    var createdAt: String,
    @SerializedName("enable")
    var enable: Boolean,
    @SerializedName("icon")
    var icon: String,
    @SerializedName("icon_url")
    var iconUrl: String,
    @SerializedName("id")
    var id: Int,
    @SerializedName("jump_mode")
    var jumpMode: Int,
    @SerializedName("last_updated_by")
    var lastUpdatedBy: String,
    @SerializedName("outer_link")
    var outerLink: String,
    @SerializedName("page")
    var page: Int,
    @SerializedName("platform")
    var platform: Int,
    @SerializedName("updated_at")
    var updatedAt: String
)
