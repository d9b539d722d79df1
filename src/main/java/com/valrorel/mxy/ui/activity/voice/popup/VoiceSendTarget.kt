/*
 * Defines the send targets in the order the popup's grid shows them, each with a display title, an
 * icon and an Android package name that is null for OTHER.
 */
package com.valrorel.mxy.ui.activity.voice.popup

import androidx.annotation.DrawableRes
import com.valrorel.mxy.R

enum class VoiceSendTarget(
    val title: String,
    val packageName: String?,
    @DrawableRes val iconRes: Int
) {
    WECHAT("微信", "com.tencent.mm", R.drawable.ic_voice_send_wechat),
    DOUYIN("抖音", "com.ss.android.ugc.aweme", R.drawable.ic_voice_send_tiktok),
    QQ("QQ", "com.tencent.mobileqq", R.drawable.ic_voice_send_qq),
    OTHER("其他APP", null, R.drawable.ic_voice_send_other_app)
}
