/*
 * A view model that passes the article request straight to LoveClassRepository, with no caching or
 * mapping.
 */
package com.valrorel.mxy.ui.activity.loveclass

import com.drasalio.android.base.entity.ApiResponse
import com.drasalio.android.base.mvvm.vm.BaseViewModel
import com.valrorel.mxy.entity.Articles
import javax.inject.Inject

class LoveClassModel @Inject constructor(
    val mRepository: LoveClassRepository
): BaseViewModel() {

    suspend fun getArticles(): ApiResponse<Articles> = mRepository.getArticles()

}
