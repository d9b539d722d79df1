/*
 * Holds one Coil ImageLoader configured to decode animated GIFs, picking the decoder by platform
 * level.
 */
package com.drasalio.android.base.utils

import android.os.Build

import coil.ComponentRegistry
import coil.ImageLoader
import coil.decode.GifDecoder
import coil.decode.ImageDecoderDecoder

import com.drasalio.android.base.BaseApplication

object CoilGIFImageLoader {

    /**
     * Built once, on first access to CoilGIFImageLoader, and then shared by all callers.
     */
    val imageLoader: ImageLoader = run {
        val loaderBuilder = ImageLoader.Builder(BaseApplication.context)
        val registry =
            ComponentRegistry.Builder().apply {
                if (Build.VERSION.SDK_INT >= 28) {
                    // 使用ImageDecoder解码 API 28+
                    add(ImageDecoderDecoder.Factory())
                } else {
                    // 使用GifDecoder解码 API 28以下
                    add(GifDecoder.Factory())
                }
            }

        loaderBuilder.components(registry.build()).build()
    }
}
