/*
 * Holds one topic category record parsed by Gson, with each annotated field bound to its
 * snake_case JSON key. Every key-backed field is nullable, so a key missing from the JSON stays
 * null. The last four fields have no JSON annotation and are view state kept beside the server
 * data.
 */
package com.valrorel.mxy.entity

import com.google.gson.annotations.SerializedName

/**
 * All constructor parameters have defaults, so Kotlin adds a no-argument constructor. When Gson
 * builds an instance through it, isEnable starts true and the other view flags start false unless
 * the JSON sets them.
 */
data class TopicCategories(
    @SerializedName("used_times")
    var usedTimes: Int? = null,
    @SerializedName("figure")
    var figure: List<String>? = null,
    @SerializedName("last_updated_by")
    var lastUpdatedBy: String? = null,
    @SerializedName("gender")
    var gender: Int? = null,
    @SerializedName("updated_at")
    var updatedAt: String? = null,
    @SerializedName("enable")
    var enable: Int? = null,
    @SerializedName("created_at")
    var createdAt: String? = null,
    @SerializedName("id")
    var id: Int? = null,
    @SerializedName("sort")
    var sort: Int? = null,
    @SerializedName("category")
    var category: Int? = null,
    @SerializedName("title")
    var title: String? = null,
    @SerializedName("prompt")
    var prompt: String? = null,
    @SerializedName("hot")
    var hot: Int? = null,





    var isSelect: Boolean = false,
    var isEnable: Boolean = true,

    
var showLoading: Boolean = false,
var isExclude: Boolean = false,
)
