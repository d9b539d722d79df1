/*
 * Models one label record as a Gson-mapped data class whose nullable fields take snake_case JSON
 * keys, such as avatar_url into avatarUrl, and stay null when a key is absent; isSelect has no key
 * mapping and starts false.
 */
package com.valrorel.mxy.entity

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

/**
 * Parcelize builds the parcel code from all fourteen constructor properties, including isSelect.
 */
@Parcelize
data class ExclusiveLabelConfig(

	@field:SerializedName("avatar")
	var avatar: String? = null,

	@field:SerializedName("avatar_url")
	var avatarUrl: String? = null,

	@field:SerializedName("created_at")
	var createdAt: String? = null,

	@field:SerializedName("enable")
	var enable: Int? = null,

	@field:SerializedName("gender")
	var gender: Int? = null,

	@field:SerializedName("icon")
	var icon: String? = null,

	@field:SerializedName("icon_url")
	var iconUrl: String? = null,

	@field:SerializedName("id")
	var id: Int? = null,

	@field:SerializedName("sort")
	var sort: Int? = null,

	@field:SerializedName("source")
	var source: Int? = null,

	@field:SerializedName("title")
	var title: String? = null,

	@field:SerializedName("type")
	var type: Int? = null,

	@field:SerializedName("updated_at")
	var updatedAt: String? = null,

	var isSelect: Boolean = false
) : Parcelable
