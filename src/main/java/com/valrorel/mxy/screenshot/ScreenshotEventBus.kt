package com.valrorel.mxy.screenshot

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

/**
 * The outcome of one capture by MediaProjectionService.
 */
sealed class ScreenshotResult {
    /**
     * path is the PNG file the capture was saved to.
     */
    data class Success(val path: String) : ScreenshotResult()

    data class Failure(val message: String) : ScreenshotResult()
}

/**
 * Carries capture results from the service to whatever view is showing them. Results are not
 * replayed: a collector sees only those posted while it collects.
 */
object ScreenshotEventBus {

    private val mEvents = MutableSharedFlow<ScreenshotResult>(extraBufferCapacity = 8)

    val events: SharedFlow<ScreenshotResult> = mEvents.asSharedFlow()

    fun post(result: ScreenshotResult) {
        mEvents.tryEmit(result)
    }
}
