/*
 * Holds an upload result; only fileUrl reads a renamed JSON key.
 */
package com.valrorel.mxy.entity

import com.google.gson.annotations.SerializedName

data class UploadBean(
    val path: String?,
    val url: String?,
    @SerializedName("file_url")
    val fileUrl: String
)
