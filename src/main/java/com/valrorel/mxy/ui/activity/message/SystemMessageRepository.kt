/*
 * Fetches one numbered page of system messages from the injected API service, with the call run
 * through the base repository's executeHttp.
 */
package com.valrorel.mxy.ui.activity.message

import com.drasalio.android.base.entity.ApiResponse
import com.drasalio.android.base.mvvm.m.BaseRepository
import com.valrorel.mxy.di.ApiService
import com.valrorel.mxy.entity.PageList
import com.valrorel.mxy.entity.SystemMessage
import javax.inject.Inject

class SystemMessageRepository @Inject constructor() : BaseRepository() {

    /**
     * Set by field injection after construction; since it is lateinit, reading it before injection
     * throws.
     */
    @Inject
    lateinit var apiService: ApiService

    suspend fun getSystemMessages(page: Int): ApiResponse<PageList<SystemMessage>> =
        executeHttp {
            apiService.getSystemMessages(page)
        }
}
