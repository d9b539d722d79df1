/*
 * Gson-mapped dialogue category with name, gender, keyboard type and priority; enable is an Int
 * here, while DialogueBean's enable is a Boolean.
 */
package com.valrorel.mxy.entity

import com.google.gson.annotations.SerializedName

data class DialogueType(
    @SerializedName("created_at")
    var createdAt: String,
    @SerializedName("enable")
    var enable: Int,
    @SerializedName("gender")
    var gender: Int,
    @SerializedName("id")
    var id: Int,
    @SerializedName("keyboard_type")
    var keyboardType: Int,
    @SerializedName("name")
    var name: String,
    @SerializedName("priority")
    var priority: Int,
    @SerializedName("updated_at")
    var updatedAt: String
)
