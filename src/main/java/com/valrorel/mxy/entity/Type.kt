/*
 * Holds one type record parsed by Gson from snake_case JSON keys, with every field nullable and
 * defaulting to null.
 */
package com.valrorel.mxy.entity

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Implementing Serializable lets instances go through Java object serialization, for which each
 * field type here (Int, String) is itself serializable.
 */
data class Type(
    @SerializedName("id")
    var id: Int? = null,
    @SerializedName("title")
    var title: String? = null,
    @SerializedName("perpetual")
    var perpetual: Int? = null,
    @SerializedName("period")
    var period: Int? = null,
    @SerializedName("sort")
    var sort: Int? = null,
    @SerializedName("enable")
    var enable: Int? = null,
    @SerializedName("last_updated_by")
    var lastUpdatedBy: String? = null,
    @SerializedName("created_at")
    var createdAt: String? = null,
    @SerializedName("updated_at")
    var updatedAt: String? = null
) : Serializable
