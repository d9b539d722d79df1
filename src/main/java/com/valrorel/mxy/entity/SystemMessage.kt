/*
 * Maps a system message from JSON through Gson, binding snake_case keys to camelCase properties.
 */
package com.valrorel.mxy.entity

import com.google.gson.annotations.SerializedName

/**
 * Every property is nullable and defaults to null, so the class can be built with no arguments,
 * and keys missing from the JSON stay null.
 */
data class SystemMessage(
    @SerializedName("id")      val id: Long? = null,
    @SerializedName("user_id") val userId: Long? = null,
    @SerializedName("title")   val title: String? = null,
    @SerializedName("message") val message: String? = null,
    @SerializedName("status")  val status: Int? = null,
    @SerializedName("created_at") val createdAt: String? = null,
    @SerializedName("updated_at") val updatedAt: String? = null,
    @SerializedName("date")    val date: String? = null
)
