/*
 * Holds one reply entry from JSON, along with two flags for selection and loading state.
 */
package com.valrorel.mxy.entity

import com.google.gson.annotations.SerializedName

data class Replies(
    @SerializedName("content")
    var content: String? = null,
    @SerializedName("description")
    var description: String? = null,
    @SerializedName("key")
    var key: String? = null,
    @SerializedName("title")
    var title: String? = null,
    var loading:Boolean?=false,
    var isSelect:Boolean?=false,
)
