/*
 * Holds one Gson-mapped review entry: title, text, author name, date, star rating, avatar and icon
 * URLs.
 */
package com.valrorel.mxy.entity

import com.google.gson.annotations.SerializedName

/**
 * Only iconUrl is nullable, and star is a Float so fractional ratings keep their value.
 */
data class CommentBean(
    @SerializedName("content")
    var content: String,
    @SerializedName("date")
    var date: String,
    @SerializedName("name")
    var name: String,
    @SerializedName("star")
    var star: Float,
    @SerializedName("title")
    var title: String,
    @SerializedName("avatar_url")
    var avatarUrl: String,
    @SerializedName("icon_url")
    var iconUrl: String?
)
