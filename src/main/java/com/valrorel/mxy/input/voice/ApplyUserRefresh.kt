/*
 * Applies a refreshed account response to the voice coordinator. Stale or post-release results are
 * dropped. On success it publishes the account, recomputes member state, rechecks the saved voice
 * and re-renders visible pages.
 */
package com.valrorel.mxy.input.voice

import com.drasalio.android.base.entity.ApiEmptyBodyResponse
import com.drasalio.android.base.entity.ApiErrorResponse
import com.drasalio.android.base.entity.ApiFailedResponse
import com.drasalio.android.base.entity.ApiResponse
import com.drasalio.android.base.entity.ApiSuccessResponse
import com.valrorel.mxy.entity.AccountBean
import com.orhanobut.logger.Logger
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive

internal suspend fun ImeVoiceCoordinator.applyUserRefresh(
    token: Long,
    response: ApiResponse<AccountBean>,
) {
    // Throws if the caller was cancelled, so a cancelled refresh never changes coordinator state.
    currentCoroutineContext().ensureActive()
    // A token other than userRefreshSequence means a newer refresh has started, so this result is
    // ignored.
    if (released || token != userRefreshSequence) return
    when (response) {
        is ApiSuccessResponse -> {
            host.publishVoiceUserInfo(response.data)
            memberState = resolveMemberState(response.data)
            if (page != VoicePageState.Selection) {
                revalidateSavedVoiceAgainstCatalog()
            }
            if (page != VoicePageState.Hidden) {
                render()
            }
        }
        is ApiErrorResponse -> {
            // Errors are only logged, and the previous member state stays in place.
            Logger.t("ImeVoiceCoordinator").e("生成后刷新用户信息失败: ${response.throwable?.message}")
        }
        is ApiFailedResponse,
        is ApiEmptyBodyResponse -> Unit
        else -> {
            Logger.t("ImeVoiceCoordinator").e("生成后用户接口返回未知响应类型: ${response::class.java.simpleName}")
        }
    }
}
