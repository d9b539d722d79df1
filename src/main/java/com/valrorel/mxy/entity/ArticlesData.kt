package com.valrorel.mxy.entity

import com.google.gson.annotations.SerializedName

/**
 * One article row: cover, title and summary, and the page link opened on tap.
 */
data class ArticlesData(
    @SerializedName("title")
    var title: String? = null,
    @SerializedName("describe")
    var describe: String? = null,
    @SerializedName("cover_url")
    var coverUrl: String? = null,
    @SerializedName("link")
    var link: String? = null
)
