/*
 * Fetches activity and ad promo data by delegating straight to the coordinator's view model and
 * returns its API response unchanged.
 */
package com.valrorel.mxy.ui.activity.main.startup

import com.drasalio.android.base.entity.ApiResponse
import com.valrorel.mxy.entity.ActivityAndAdBean

internal suspend fun StartupPresentationCoordinator.fetchActivityPromo(): ApiResponse<ActivityAndAdBean> =
    viewModel.getAdAc()
