/*
 * Loads one image URL through Coil's shared loader, bound to the coordinator's activity, and
 * suspends until the load completes.
 */
package com.valrorel.mxy.ui.activity.main.startup

import coil.Coil
import coil.request.ImageRequest
import coil.request.ImageResult

internal suspend fun StartupPresentationCoordinator.loadPromoImage(
    imageUrl: String,
): ImageResult {
    val loader = Coil.imageLoader(activity)
    val request = ImageRequest.Builder(activity)
        .data(imageUrl)
        .build()
    // Coil reports a failed load as an error result here, not by throwing.
    return loader.execute(request)
}
