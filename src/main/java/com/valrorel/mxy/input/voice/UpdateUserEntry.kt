/*
 * Requests an updated account from the coordinator's repository through updateUser.
 */
package com.valrorel.mxy.input.voice

import com.drasalio.android.base.entity.ApiResponse
import com.valrorel.mxy.entity.AccountBean

internal suspend fun ImeVoiceCoordinator.updateUserEntry(): ApiResponse<AccountBean> =
    repository.updateUser()
