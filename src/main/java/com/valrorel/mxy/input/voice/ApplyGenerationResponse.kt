/*
 * Hands an upload response to handleGenerationResponse only if the coroutine is still active and
 * isCurrentGeneration accepts the token and mode.
 */
package com.valrorel.mxy.input.voice

import com.drasalio.android.base.entity.ApiResponse
import com.valrorel.mxy.entity.UploadBean
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive

internal suspend fun ImeVoiceCoordinator.applyGenerationResponse(
    token: Long,
    mode: ImeVoiceTab,
    voice: SavedVoiceSnapshot,
    sourceText: String,
    recordedDurationSeconds: Int?,
    response: ApiResponse<UploadBean>,
) {
    currentCoroutineContext().ensureActive()
    // A false check returns silently, so the response is dropped.
    if (!isCurrentGeneration(token, mode)) return
    handleGenerationResponse(token, mode, voice, sourceText, recordedDurationSeconds, response)
}
