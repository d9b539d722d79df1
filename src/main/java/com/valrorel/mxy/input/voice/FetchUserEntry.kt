/*
 * Runs updateUserEntry through executeRepository and returns the account response it yields.
 */
package com.valrorel.mxy.input.voice

import com.drasalio.android.base.entity.ApiResponse
import com.valrorel.mxy.entity.AccountBean

internal suspend fun ImeVoiceCoordinator.fetchUserEntry(): ApiResponse<AccountBean> =
    executeRepository { updateUserEntry() }
