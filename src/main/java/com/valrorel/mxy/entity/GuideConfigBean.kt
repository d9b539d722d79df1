/*
 * Bundles guide choices as a Parcelable; strings default to empty, and tag to null.
 */
package com.valrorel.mxy.entity

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class GuideConfigBean(
	var type: String = "",
	var gender: String = "",
	var birth: String = "",
	var tag : List<ToneTageBean>? = null,
	):Parcelable
