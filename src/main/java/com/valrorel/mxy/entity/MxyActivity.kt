/*
 * Holds one activity record as Gson decodes it from snake_case JSON keys, keeping every timestamp
 * as a raw string and every code as a plain Int.
 */
package com.valrorel.mxy.entity

import com.google.gson.annotations.SerializedName

data class MxyActivity(
    @SerializedName("created_at")
    var createdAt: String,
    @SerializedName("enable")
    var enable: Int,
    @SerializedName("end_at")
    var endAt: String,
    @SerializedName("id")
    var id: Int,
    @SerializedName("index")
    var index: String,
    @SerializedName("index_pop")
    var indexPop: String,
    @SerializedName("index_pop_url")
    var indexPopUrl: String,
    @SerializedName("index_url")
    var indexUrl: String,
    @SerializedName("inner_link")
    var innerLink: String,
    @SerializedName("jump_mode")
    var jumpMode: Int,
    @SerializedName("keyboard")
    var keyboard: String,
    @SerializedName("keyboard_url")
    var keyboardUrl: String,
    @SerializedName("name")
    var name: String,
    @SerializedName("package_id")
    var packageId: Int,
    @SerializedName("package")
    var packageX: PackageX2,
    @SerializedName("page_type")
    var pageType: Int,
    @SerializedName("platform")
    var platform: String,
    @SerializedName("start_at")
    var startAt: String,
    @SerializedName("subscribe")
    var subscribe: List<String>,
    @SerializedName("updated_at")
    var updatedAt: String,
    @SerializedName("user_group")
    var userGroup: List<Int>,
    @SerializedName("btn_desc")
    var btnDesc: String,
    @SerializedName("now")
    var now: String
):java.io.Serializable
