/*
 * Fetches the index popup data through the coordinator's view model and returns its API response
 * unchanged.
 */
package com.valrorel.mxy.ui.activity.main.startup

import com.drasalio.android.base.entity.ApiResponse
import com.valrorel.mxy.entity.IndexPopupBean

internal suspend fun StartupPresentationCoordinator.fetchIndexPopup(): ApiResponse<IndexPopupBean> =
    viewModel.getIndexPopup()
