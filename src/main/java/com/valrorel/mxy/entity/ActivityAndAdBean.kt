/*
 * Gson target that holds the activity list and the advert list read from one response's "activity"
 * and "advert" keys.
 */
package com.valrorel.mxy.entity

import com.google.gson.annotations.SerializedName

data class ActivityAndAdBean(
    @SerializedName("activity") var activity: List<MxyActivity>,
    @SerializedName("advert") var advert: List<Advert>
)
