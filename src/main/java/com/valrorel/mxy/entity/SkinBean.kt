/*
 * Describes one skin as Gson reads it from JSON. @SerializedName binds snake_case keys such as
 * background_url and created_at to camelCase properties, and nested objects fill other, polish and
 * reply.
 */
package com.valrorel.mxy.entity

import com.google.gson.annotations.SerializedName

/**
 * Every property is a var, so any field can be reassigned after parsing. isSelect has no
 * annotation, so Gson matches it under its own name, and it starts as false when the class is
 * built directly.
 */
data class SkinBean(
    @SerializedName("background")
    var background: String,
    @SerializedName("background_url")
    var backgroundUrl: String,
    @SerializedName("cover")
    var cover: String,
    @SerializedName("cover_url")
    var coverUrl: String,
    @SerializedName("created_at")
    var createdAt: String,
    @SerializedName("enable")
    var enable: Int,
    @SerializedName("id")
    var id: Int,
    @SerializedName("last_updated_by")
    var lastUpdatedBy: String,
    @SerializedName("name")
    var name: String,
    @SerializedName("other")
    var other: Other,
    @SerializedName("polish")
    var polish: Polish,
    @SerializedName("remark")
    var remark: String,
    @SerializedName("reply")
    var reply: Reply,
    @SerializedName("sort")
    var sort: Int,
    @SerializedName("updated_at")
    var updatedAt: String,
    var isSelect: Boolean = false,
)
