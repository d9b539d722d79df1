package com.valrorel.mxy.ktx

import android.view.View
import android.widget.ImageView
import androidx.annotation.DrawableRes
import coil.dispose
import coil.load
import com.valrorel.mxy.entity.VoiceCardBean

/**
 * The corner badge of a voice card: the VIP badge vipBadgeRes when shouldShowVipBadge, otherwise
 * the card's own badge image (trainUrl) when it has one, otherwise nothing.
 */
fun ImageView.bindVoiceCardBadge(
    item: VoiceCardBean?,
    @DrawableRes vipBadgeRes: Int,
    shouldShowVipBadge: Boolean
) {
    val badgeUrl = item?.trainUrl
    when {
        shouldShowVipBadge -> {
            // A load still running for a recycled card must not replace the badge.
            dispose()
            visibility = View.VISIBLE
            setImageResource(vipBadgeRes)
        }
        !badgeUrl.isNullOrBlank() -> {
            visibility = View.VISIBLE
            load(badgeUrl)
        }
        else -> {
            dispose()
            visibility = View.GONE
            setImageDrawable(null)
        }
    }
}
