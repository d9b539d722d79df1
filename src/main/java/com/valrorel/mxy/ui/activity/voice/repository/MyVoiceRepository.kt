/*
 * Loads a page of the user's voice records and deletes records by id through the injected
 * ApiService. Each request runs inside BaseRepository's executeHttp, which yields an ApiResponse.
 */
package com.valrorel.mxy.ui.activity.voice.repository

import com.drasalio.android.base.entity.ApiResponse
import com.drasalio.android.base.mvvm.m.BaseRepository
import com.valrorel.mxy.di.ApiService
import com.valrorel.mxy.entity.EmptyBean
import com.valrorel.mxy.entity.MyVoiceRecord
import com.valrorel.mxy.entity.PageList
import javax.inject.Inject

class MyVoiceRepository @Inject constructor() : BaseRepository() {

    /**
     * Field-injected, so it must be set before either method runs; reading it earlier throws.
     */
    @Inject
    lateinit var apiService: ApiService

    suspend fun getMyVoiceRecords(page: Int): ApiResponse<PageList<MyVoiceRecord>> =
        executeHttp {
            apiService.getMyVoiceRecords(page)
        }

    /**
     * All given ids go in one request.
     */
    suspend fun deleteMyVoiceRecords(ids: List<Int>): ApiResponse<List<EmptyBean>> =
        executeHttp {
            apiService.deleteMyVoiceRecords(ids)
        }
}
