/*
 * Turns each keyboard-screen request into an ApiService call and runs it through BaseRepository's
 * executeHttp, which yields the ApiResponse. The methods share only the injected apiService and
 * keep no other state, so they can be called in any order. Some method names differ from their
 * ApiService endpoints, as with getUserTone and getToneDefault, so look up the endpoint in the
 * method body.
 */
package com.valrorel.mxy.ui.activity.keyboard

import com.drasalio.android.base.entity.ApiResponse
import com.drasalio.android.base.mvvm.m.BaseRepository
import com.valrorel.mxy.di.ApiService
import com.valrorel.mxy.entity.AccountBean
import com.valrorel.mxy.entity.AdvertisementBean
import com.valrorel.mxy.entity.DefaultQuestionBean
import com.valrorel.mxy.entity.ToneTagUserBean
import com.valrorel.mxy.entity.ToneTageBean
import com.valrorel.mxy.entity.request.UpdateUserBody
import javax.inject.Inject

class KeyBoardRepository @Inject constructor() :
    BaseRepository() {
    /**
     * This field is injected after the constructor runs, so it is never read during construction
     * and any call before injection fails on the uninitialized lateinit.
     */
    @Inject
    lateinit var apiService: ApiService


    suspend fun getQuestion(gender: String?, type: String?): ApiResponse<List<String>> {
        return executeHttp { apiService.getQuestion(gender, type) }
    }

    suspend fun getQuestionWithBid(id: String?): ApiResponse<DefaultQuestionBean> {
        return executeHttp { apiService.getQuestionWithBid(id) }
    }

    suspend fun getGuideAdvertisement(androidId: String?): ApiResponse<AdvertisementBean> {
        return executeHttp { apiService.getGuideAdvertisement(androidId) }
    }

    suspend fun editUser(body: UpdateUserBody?): ApiResponse<Any> {
        return executeHttp { apiService.editUser(body) }
    }


    suspend fun updateUser(): ApiResponse<AccountBean> {
        return executeHttp { apiService.upDateUser() }
    }

    suspend fun getUserTone(type: String?): ApiResponse<List<ToneTagUserBean>> {
        // The tones the user has tagged come from userKeyboardTagTone, filtered by type.
        return executeHttp { apiService.userKeyboardTagTone(type) }
    }

    suspend fun getToneDefault(
        type: String?,
        gender: String?,
        showInGuide: String? = null
    ): ApiResponse<List<ToneTageBean>> {
        // The nullable showInGuide, null by default, is passed to getTones unchanged.
        return executeHttp { apiService.getTones(type, gender, showInGuide) }
    }
}
