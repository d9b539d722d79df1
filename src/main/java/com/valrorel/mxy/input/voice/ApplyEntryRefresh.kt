/*
 * Merges a fetched account response and voice-list response into the coordinator, but only after
 * two guards pass.
 */
package com.valrorel.mxy.input.voice

import com.drasalio.android.base.entity.ApiResponse
import com.valrorel.mxy.entity.AccountBean
import com.valrorel.mxy.entity.VoiceBean
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive

internal suspend fun ImeVoiceCoordinator.applyEntryRefresh(
    token: Long,
    accountSnapshot: AccountBean,
    responses: Pair<ApiResponse<AccountBean>, ApiResponse<List<VoiceBean>>>,
) {
    // Throws CancellationException if the coroutine was cancelled; after that, a token failing
    // isCurrentEntry drops the responses without merging them.
    currentCoroutineContext().ensureActive()
    if (!isCurrentEntry(token)) return
    mergeEntryResponses(accountSnapshot, responses.first, responses.second)
}
