package com.valrorel.mxy.entity

import com.google.gson.annotations.SerializedName

/**
 * One generated voice in "my voice" (GET my/voice). duration is the seconds as text, e.g. "3.25",
 * and type 2 marks a recording. The flags after the server fields are the list's local playback
 * and edit state; they have no JSON key and start false or 0.
 */
data class MyVoiceRecord(
    @SerializedName("id")
    var id: Int? = null,
    @SerializedName("name")
    var name: String? = null,
    @SerializedName("type")
    var type: Int? = null,
    @SerializedName("duration")
    var duration: String? = null,
    @SerializedName("file_url")
    var fileUrl: String? = null,
    @SerializedName("icon_url")
    var iconUrl: String? = null,
    var isSelectedInMyVoiceEdit: Boolean = false,
    var isPreviewPlayingInMyVoice: Boolean = false,
    var isPreviewPausedInMyVoice: Boolean = false,
    var previewProgressMsInMyVoice: Int = 0
)
