package com.valrorel.mxy.entity

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

/**
 * A user's custom label, as generated and listed by open/tone/custom. It is parcelled into the
 * detail screen's intent. status 1 means the label is already on the keyboard; type "1" is the
 * love keyboard.
 */
@Parcelize
data class ExclusiveLabel(

	@field:SerializedName("id")
	var id: Int? = null,

	@field:SerializedName("name")
	var name: String? = null,

	@field:SerializedName("type")
	var type: String? = null,

	@field:SerializedName("status")
	var status: Int? = null,

	@field:SerializedName("scene")
	var scene: String? = null,

	@field:SerializedName("relation")
	var relation: String? = null,

	@field:SerializedName("tags")
	var tags: List<String>? = null,

	@field:SerializedName("gender")
	var gender: Int? = null,

	@field:SerializedName("age_info")
	var ageInfo: AgeInfo? = null,

	@field:SerializedName("icon_url")
	var iconUrl: String? = null,

	@field:SerializedName("avatar_url")
	var avatarUrl: String? = null,

	@field:SerializedName("created_at")
	var createdAt: String? = null
) : Parcelable
