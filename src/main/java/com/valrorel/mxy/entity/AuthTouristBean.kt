/*
 * Maps a tourist-authorization JSON reply through Gson, using the snake_case keys named in each
 * SerializedName annotation.
 */
package com.valrorel.mxy.entity

import com.google.gson.annotations.SerializedName

/**
 * expiredAt is typed Any, so its runtime type follows whatever JSON value arrives.
 */
data class AuthTouristBean(
    @SerializedName("access_token")
    var accessToken: String,
    @SerializedName("account")
    var account: AccountBean,
    @SerializedName("expired_at")
    var expiredAt: Any,
    @SerializedName("fucking")
    var fucking: Boolean,
    @SerializedName("recently_register")
    var recentlyRegister: Boolean,
    @SerializedName("token_type")
    var tokenType: String
)
