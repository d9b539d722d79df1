/*
 * Loads the current account by delegating to the repository's updateUser call.
 */
package com.valrorel.mxy.input.voice

import com.drasalio.android.base.entity.ApiResponse
import com.valrorel.mxy.entity.AccountBean

internal suspend fun ImeVoiceCoordinator.fetchUserInfo(): ApiResponse<AccountBean> = repository.updateUser()
