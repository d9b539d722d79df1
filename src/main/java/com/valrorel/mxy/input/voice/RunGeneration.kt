/*
 * Runs one voice-generation request and hands its response to applyGenerationResponse on the main
 * dispatcher. A VOICE request whose recording file has vanished gets a local ApiErrorResponse
 * instead of a repository call. The owned recording is removed in finally, so cleanup covers every
 * exit.
 */
package com.valrorel.mxy.input.voice

import com.drasalio.android.base.entity.ApiErrorResponse
import com.drasalio.android.base.entity.ApiResponse
import com.valrorel.mxy.entity.UploadBean
import java.io.File
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.withContext

internal suspend fun ImeVoiceCoordinator.runGeneration(
    mode: ImeVoiceTab,
    ownedRecordFile: ImeVoiceCoordinator.OwnedRecordFile?,
    voice: SavedVoiceSnapshot,
    content: String,
    operationToken: Long,
    sourceText: String,
    recordedDurationSeconds: Int?,
) {
    try {
        // In VOICE mode a missing recording skips the request and reports a local failure, so
        // applyGenerationResponse still runs.
        val response: ApiResponse<UploadBean> = if (
            mode == ImeVoiceTab.VOICE &&
            ownedRecordFile != null &&
            !File(ownedRecordFile.path).isFile
        ) {
            // This branch makes no suspending call, so it checks for cancellation explicitly.
            currentCoroutineContext().ensureActive()
            ApiErrorResponse(IOException("录音文件不存在"))
        } else {
            executeRepository {
                repository.makeVoice(
                    voice.id,
                    if (mode == ImeVoiceTab.TEXT) 1 else 2,
                    content,
                    ownedRecordFile?.path,
                )
            }
        }
        // A cancellation during the request stops here, before any response is applied.
        currentCoroutineContext().ensureActive()
        // Main.immediate avoids a redispatch when the caller is already on the main thread.
        withContext(Dispatchers.Main.immediate) {
            applyGenerationResponse(
                token = operationToken,
                mode = mode,
                voice = voice,
                sourceText = sourceText,
                recordedDurationSeconds = recordedDurationSeconds,
                response = response,
            )
        }
    } finally {
        // The recording is deleted whether generation succeeds, fails or is cancelled.
        ownedRecordFile?.let { recordFile ->
            withContext(NonCancellable + Dispatchers.IO) {
                // NonCancellable keeps this withContext from throwing at once in a cancelled
                // coroutine, so the delete still runs.
                deleteOwnedRecordFile(recordFile)
            }
        }
    }
}
