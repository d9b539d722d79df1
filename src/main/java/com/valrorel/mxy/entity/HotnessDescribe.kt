/*
 * Parcelable holder for a max value with a title and description, decoded by Gson.
 */
package com.valrorel.mxy.entity

import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class HotnessDescribe(
    @SerializedName("max")
    var max: Int? = 0,
    @SerializedName("title")
    var title: String? = null,
    @SerializedName("desc")
    var desc: String? = null
) : Parcelable
