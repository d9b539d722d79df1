/*
 * Runs getVoiceEntries through executeRepository and returns its voice-list response.
 */
package com.valrorel.mxy.input.voice

import com.drasalio.android.base.entity.ApiResponse
import com.valrorel.mxy.entity.VoiceBean

internal suspend fun ImeVoiceCoordinator.fetchVoiceEntries(): ApiResponse<List<VoiceBean>> =
    executeRepository { getVoiceEntries() }
