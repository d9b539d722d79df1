/*
 * Sends edits to the user's love and work hotness, refreshes user info and fetches the hotness
 * description through the injected ApiService, each wrapped in the base executeHttp within a
 * suspend function.
 */
package com.valrorel.mxy.ui.activity.chatpopularity

import com.drasalio.android.base.entity.ApiResponse
import com.drasalio.android.base.mvvm.m.BaseRepository
import com.valrorel.mxy.di.ApiService
import com.valrorel.mxy.entity.AccountBean
import com.valrorel.mxy.entity.HotnessDescribe
import com.valrorel.mxy.entity.request.UpdateUserBody
import javax.inject.Inject

class ChatPopularityRepository @Inject constructor() : BaseRepository() {
    @Inject
    lateinit var apiService: ApiService
    /**
     * An empty argument is passed as null, so that field goes into UpdateUserBody as null instead
     * of an empty string.
     */
    suspend fun editUserAccount(hotnessLove: String, hotnessWork: String) = executeHttp {
        apiService.editUser(
            UpdateUserBody(
                hotness_love = hotnessLove.ifEmpty { null },
                hotness_work = hotnessWork.ifEmpty { null },
            )
        )
    }


    suspend fun refreshUserInfo() = executeHttp { apiService.upDateUser() }

    suspend fun getHotnessDescribe() = executeHttp { apiService.getHotnessDescribe() }
}
