/*
 * Gson-mapped dialogue entry with keyword, prompt, priority, counts and type id, plus two local
 * flags.
 */
package com.valrorel.mxy.entity

import com.google.gson.annotations.SerializedName

data class DialogueBean(

    @SerializedName("counts")
    var counts: Int,
    @SerializedName("created_at")
    var createdAt: String,
    @SerializedName("enable")
    var enable: Boolean,
    @SerializedName("id")
    var id: Int,
    @SerializedName("keyword")
    var keyword: String,
    @SerializedName("priority")
    var priority: Int,
    @SerializedName("prompt")
    var prompt: String,
    @SerializedName("type_id")
    var typeId: Int,
    @SerializedName("updated_at")
    var updatedAt: String,

    var isReplying: Boolean = false,
    var showAi: Boolean = false,
)
