package com.valrorel.mxy.entity

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

/**
 * The age block the server nests in an account and in an exclusive label ("age_info"). It is
 * parcelable because ExclusiveLabel, which carries it, is passed between screens.
 */
@Parcelize
data class AgeInfo(
    @field:SerializedName("age")
    var age: Int? = null,
    @field:SerializedName("constellation")
    var constellation: String? = null
) : Parcelable
