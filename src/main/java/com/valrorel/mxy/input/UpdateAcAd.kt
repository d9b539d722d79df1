/*
 * After a 400 ms pause, stores the bean's first activity and shows or hides the banner. It then
 * loads the activity's image, sending ".gif" URLs to Coil and all other URLs to Glide.
 */
package com.valrorel.mxy.input

import coil.Coil
import coil.decode.GifDecoder
import coil.request.ImageRequest
import com.bumptech.glide.Glide
import com.drasalio.android.base.ktx.gone
import com.drasalio.android.base.ktx.visible
import com.drasalio.android.base.utils.SpUtils
import com.valrorel.mxy.entity.ActivityAndAdBean
import kotlinx.coroutines.delay

internal suspend fun MxyKeyboardService.updateAcAd(bean: ActivityAndAdBean) {
    delay(400)
    // Indexing activity[0] requires at least one activity in the bean, or it throws.
    acId = bean.activity[0].id
    ac = bean.activity[0]
    // The banner is hidden while voice input is active or when the show_kb_ad preference is false.
    // A missing preference counts as true, so the banner is shown.
    if (voiceCoordinator?.isActive == true || SpUtils.getBoolean("show_kb_ad", true) != true) {
        mViewBinding?.reAd?.gone()
    } else {
        mViewBinding?.reAd?.visible()
    }
    if (bean.activity[0].keyboardUrl.endsWith(".gif")) {
        val imgView = mViewBinding?.imgVip!!
        val keyboardUrl = bean.activity[0].keyboardUrl
        // Animated banners are decoded through Coil's GIF decoder
        Coil.imageLoader(imgView.context).enqueue(
            ImageRequest.Builder(imgView.context)
                .data(keyboardUrl)
                .target(imgView)
                .decoderFactory(GifDecoder.Factory())
                .build()
        )
    } else {
        Glide.with(this).load(bean.activity[0].keyboardUrl).into(mViewBinding?.imgVip!!)
    }
}
