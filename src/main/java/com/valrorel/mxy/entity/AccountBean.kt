package com.valrorel.mxy.entity

import com.google.gson.annotations.SerializedName

/**
 * The signed-in account, as GET account returns it and as UserCache stores it. Every field is
 * nullable and defaults to null: Gson drops nulls, so the bean sent to refresh-jpushId with only
 * jpushId set carries that one key. defaultKeyboardType is "1" for the love keyboard and "2" for
 * the work one.
 */
data class AccountBean(
    @SerializedName("id")
    var id: Int? = null,
    @SerializedName("nickname")
    var nickname: String? = null,
    @SerializedName("phone")
    var phone: String? = null,
    @SerializedName("phonenumber")
    var phonenumber: String? = null,
    @SerializedName("avatar_url")
    var avatarUrl: String? = null,
    @SerializedName("gender")
    var gender: Int? = null,
    @SerializedName("birthday")
    var birthday: String? = null,
    @SerializedName("age_info")
    var ageInfo: AgeInfo? = null,
    @SerializedName("default_keyboard_type")
    var defaultKeyboardType: String? = null,
    @SerializedName("hotness_love")
    var hotnessLove: Int? = null,
    @SerializedName("hotness_work")
    var hotnessWork: Int? = null,
    @SerializedName("vip")
    var vip: Boolean? = null,
    @SerializedName("perpetual_vip")
    var perpetualVip: Boolean? = null,
    @SerializedName("vip_type")
    var vipType: String? = null,
    @SerializedName("vip_expired_at")
    var vipExpiredAt: String? = null,
    @SerializedName("jpush_id")
    var jpushId: String? = null,
    @SerializedName("oa_id")
    var oaId: String? = null,
    @SerializedName("csj_bddid")
    var csjBddid: String? = null,
    @SerializedName("third_party_bound")
    var thirdPartyBound: Boolean? = null,
    @SerializedName("wechat_bound")
    var wechatBound: Boolean? = null,
    @SerializedName("tag_count")
    var tagCount: Int? = null,
    @SerializedName("custom_count")
    var customCount: Int? = null,
    @SerializedName("new_messages")
    var newMessages: Int? = null,
    @SerializedName("text_to_speech_free_times")
    var textToSpeechFreeTimes: Int? = null,
    @SerializedName("voice_to_speech_free_times")
    var voiceToSpeechFreeTimes: Int? = null
)
