/*
 * Each suspending method passes its arguments to a single ApiService call wrapped in executeHttp
 * from BaseRepository and returns that wrapper's result, adding no logic of its own.
 */
package com.valrorel.mxy.ui.activity.setting

import com.drasalio.android.base.entity.ApiResponse
import com.drasalio.android.base.mvvm.m.BaseRepository
import com.valrorel.mxy.di.ApiService
import com.valrorel.mxy.entity.EmptyBean
import com.valrorel.mxy.entity.request.PostFeedbackBody
import com.valrorel.mxy.entity.request.PutAccountPhoneBody
import com.valrorel.mxy.entity.request.PutAuthThirdBody
import com.valrorel.mxy.entity.request.UpdateUserBody
import okhttp3.MultipartBody
import javax.inject.Inject

class SettingRepository @Inject constructor() : BaseRepository() {
    @Inject
    lateinit var apiService: ApiService

    suspend fun updateUser() = executeHttp { apiService.upDateUser() }

    /**
     * The explicit return type pins executeHttp's result to ApiResponse<List<EmptyBean>>, while
     * every other method leaves its type inferred.
     */
    suspend fun smsCodeLogin(phone: String): ApiResponse<List<EmptyBean>> =
        executeHttp { apiService.senBindMsg(phone) }

    suspend fun putAccountPhoneBody(body: PutAccountPhoneBody) =
        executeHttp { apiService.bindPhone(body) }

    suspend fun uploadImages(body: MultipartBody) = executeHttp { apiService.uploadImages(body) }
    suspend fun postFeedback(body: PostFeedbackBody) = executeHttp { apiService.postFeedback(body) }
    suspend fun cancelCheck() = executeHttp { apiService.cancelCheck() }
    suspend fun cancelUser() = executeHttp { apiService.cancelUser() }
    suspend fun delAuth() = executeHttp { apiService.delAuth() }
    suspend fun editUser(body: UpdateUserBody) = executeHttp { apiService.editUser(body) }
    /**
     * Both platform and body are forwarded unchanged to the same request.
     */
    suspend fun bindThird(platform: String, body: PutAuthThirdBody) =
        executeHttp { apiService.bindThird(platform, body) }

    suspend fun getSkins() = executeHttp { apiService.getSkins() }
}
