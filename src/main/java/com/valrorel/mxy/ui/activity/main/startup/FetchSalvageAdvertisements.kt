/*
 * Fetches an advertisement list through the coordinator's view model, always passing the fixed
 * argument "0", and returns the response.
 */
package com.valrorel.mxy.ui.activity.main.startup

import com.drasalio.android.base.entity.ApiResponse
import com.valrorel.mxy.entity.AdvertisementBean

internal suspend fun StartupPresentationCoordinator.fetchSalvageAdvertisements():
    ApiResponse<List<AdvertisementBean>> = viewModel.getAdvertisement("0")
