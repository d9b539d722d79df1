/*
 * Fetches the account and the voice list concurrently and pairs the results, with the account
 * first.
 */
package com.valrorel.mxy.input.voice

import com.drasalio.android.base.entity.ApiResponse
import com.valrorel.mxy.entity.AccountBean
import com.valrorel.mxy.entity.VoiceBean
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

internal suspend fun ImeVoiceCoordinator.loadEntryResponses():
    Pair<ApiResponse<AccountBean>, ApiResponse<List<VoiceBean>>> = coroutineScope {
    val userResponseDeferred = async { fetchUserEntry() }
    val voiceResponseDeferred = async { fetchVoiceEntries() }
    // coroutineScope waits for both requests, and a failure in either one cancels the other and
    // rethrows.
    userResponseDeferred.await() to voiceResponseDeferred.await()
}
