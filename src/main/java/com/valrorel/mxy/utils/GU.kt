package com.valrorel.mxy.utils

import android.content.Context
import android.widget.ImageView
import coil.Coil
import coil.request.ImageRequest
import coil.transform.RoundedCornersTransformation

/**
 * Small view helpers: dp to px, and loading an image with rounded corners.
 */
object GU {

    /**
     * dp to px, rounded to the nearest pixel; 20f at density 3 gives 60.
     */
    @JvmStatic
    fun dip2px(context: Context, dpValue: Float): Int =
        (dpValue * context.resources.displayMetrics.density + 0.5f).toInt()

    /**
     * Loads path (a file path, content URI or URL) into imageView, its corners rounded by
     * radiusDp.
     */
    @JvmStatic
    fun loadRectImage(context: Context, path: String?, imageView: ImageView, radiusDp: Float) {
        val request = ImageRequest.Builder(context)
            .data(path)
            .transformations(RoundedCornersTransformation(dip2px(context, radiusDp).toFloat()))
            .target(imageView)
            .build()
        Coil.imageLoader(context).enqueue(request)
    }
}
