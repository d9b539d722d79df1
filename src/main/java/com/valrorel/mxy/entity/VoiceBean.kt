/*
 * Maps one voice category from JSON through Gson, with its name, icon URL and optional list of
 * VoiceCardBean children.
 */
package com.valrorel.mxy.entity

import com.google.gson.annotations.SerializedName

/**
 * isSelected has no SerializedName, so Gson matches it by its own name; it defaults to false.
 */
data class VoiceBean(@SerializedName("category_name") var categoryName: String,
                         @SerializedName("children") var children: MutableList<VoiceCardBean>?,
                         @SerializedName("icon_url") var iconUrl: String,
                         var isSelected: Boolean = false)
