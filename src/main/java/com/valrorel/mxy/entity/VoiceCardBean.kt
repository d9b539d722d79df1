/*
 * Holds one card record parsed with Gson. Each annotated property is read from the JSON key named
 * in its @SerializedName, while voicePath and the Boolean flags have no JSON key and take the
 * constructor defaults when the card is built in code.
 */
package com.valrorel.mxy.entity

import com.google.gson.annotations.SerializedName

data class VoiceCardBean(
    @SerializedName("audio_url")
    var audioUrl: String,
    @SerializedName("description")
    var description: String,
    @SerializedName("icon_url")
    var iconUrl: String,
    @SerializedName("thumb_url")
    var thumbUrl: String,
    @SerializedName("id")
    var id: Int,
    @SerializedName("is_vip")
    var isVip: Int,
    @SerializedName("name")
    var name: String,
    @SerializedName("type")
    var type: Int = TYPE_VOICE,
    @SerializedName("hotness")
    var hotness: Long? = null,
    @SerializedName("hotness_desc")
    var hotnessDesc: String? = null,
    @SerializedName("train")
    var train: String? = null,
    @SerializedName("train_url")
    var trainUrl: String? = null,
    @SerializedName("desc")
    var desc: String? = null,
    var isSelected: Boolean = false,
    var voicePath: String = "",
    var isShowPlaying: Boolean = false,
    var isPlayingInText: Boolean = false,
    var isPlayingInVoice: Boolean = false,
    var isPreviewSelectedInVoiceTransform: Boolean = false,
    var isPlayingInVoiceTransform: Boolean = false,
    var isPaused: Boolean = false
) {
    companion object {
        /**
         * Default for type when a constructor call leaves it out, so such a card counts as a voice
         * card, while 1 (TYPE_SONG) marks the other kind.
         */
        const val TYPE_VOICE = 0
        const val TYPE_SONG = 1
    }
}
