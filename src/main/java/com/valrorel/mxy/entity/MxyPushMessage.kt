package com.valrorel.mxy.entity

import com.google.gson.annotations.SerializedName

/**
 * The extras of a push notification. source "activity" opens the activity with activity_id;
 * otherwise redirectType picks a web page or an in-app page, named by redirectPath with
 * redirectParam as its argument.
 */
data class MxyPushMessage(
    @SerializedName("source")
    var source: String? = null,
    @SerializedName("activity_id")
    var activity_id: Int? = null,
    @SerializedName("redirect_type")
    var redirectType: Int? = null,
    @SerializedName("redirect_path")
    var redirectPath: String? = null,
    @SerializedName("redirect_param")
    var redirectParam: String? = null
)
