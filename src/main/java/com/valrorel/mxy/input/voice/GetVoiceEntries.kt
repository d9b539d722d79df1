/*
 * Fetches the voice list directly from the coordinator's repository through getVoiceList.
 */
package com.valrorel.mxy.input.voice

import com.drasalio.android.base.entity.ApiResponse
import com.valrorel.mxy.entity.VoiceBean

internal suspend fun ImeVoiceCoordinator.getVoiceEntries(): ApiResponse<List<VoiceBean>> =
    repository.getVoiceList()
