/*
 * Fetches the article list from ApiService, wrapped in the base repository's executeHttp so that
 * callers get an ApiResponse.
 */
package com.valrorel.mxy.ui.activity.loveclass

import com.drasalio.android.base.entity.ApiResponse
import com.drasalio.android.base.mvvm.m.BaseRepository
import com.valrorel.mxy.di.ApiService
import com.valrorel.mxy.entity.Articles
import javax.inject.Inject

class LoveClassRepository @Inject constructor() : BaseRepository() {

    /**
     * The service is field-injected, so getArticles throws if it is called before injection.
     */
    @Inject
    lateinit var apiService: ApiService

    suspend fun getArticles(): ApiResponse<Articles> = executeHttp { apiService.getArticles() }
}
