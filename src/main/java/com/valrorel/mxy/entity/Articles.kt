package com.valrorel.mxy.entity

import com.google.gson.annotations.SerializedName

/**
 * The love-class article list (GET articles); only its rows are read.
 */
data class Articles(
    @SerializedName("data")
    var data: List<ArticlesData>? = null
)
