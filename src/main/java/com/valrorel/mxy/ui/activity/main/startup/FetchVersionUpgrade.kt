/*
 * Asks the coordinator's view model for version upgrade data and returns its API response
 * unchanged.
 */
package com.valrorel.mxy.ui.activity.main.startup

import com.drasalio.android.base.entity.ApiResponse
import com.valrorel.mxy.entity.VersionUpgradeBean

internal suspend fun StartupPresentationCoordinator.fetchVersionUpgrade():
    ApiResponse<VersionUpgradeBean> = viewModel.appVersionsUpgradable()
