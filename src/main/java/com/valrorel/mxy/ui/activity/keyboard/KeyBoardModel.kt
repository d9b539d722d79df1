/*
 * Holds the keyboard screen's data calls and forwards each one unchanged to the injected
 * KeyBoardRepository, returning its ApiResponse as is. It keeps no state of its own and has no
 * required call order, so every result depends only on the repository. As suspend functions, they
 * must be called from a coroutine, such as one in the ViewModel's scope.
 */
package com.valrorel.mxy.ui.activity.keyboard

import com.drasalio.android.base.entity.ApiResponse
import com.drasalio.android.base.mvvm.vm.BaseViewModel
import com.valrorel.mxy.entity.AccountBean
import com.valrorel.mxy.entity.AdvertisementBean
import com.valrorel.mxy.entity.DefaultQuestionBean
import com.valrorel.mxy.entity.ToneTagUserBean
import com.valrorel.mxy.entity.ToneTageBean
import com.valrorel.mxy.entity.request.UpdateUserBody
import javax.inject.Inject

/**
 * The repository is public, so callers can also reach it directly and skip these wrappers.
 */
class KeyBoardModel @Inject constructor(val mRepository : KeyBoardRepository) : BaseViewModel() {



    suspend fun getQuestion(gender: String?, type: String?): ApiResponse<List<String>> {
        return mRepository.getQuestion(gender, type)
    }

    suspend fun getQuestionWithBid(id: String?): ApiResponse<DefaultQuestionBean> {
        return mRepository.getQuestionWithBid(id)
    }

    suspend fun getGuideAdvertisement(androidId: String?): ApiResponse<AdvertisementBean> {
        return mRepository.getGuideAdvertisement(androidId)
    }

    suspend fun editUser(body: UpdateUserBody?): ApiResponse<Any> {
        return mRepository.editUser(body)
    }

    /**
     * This delegates to the repository's updateUser, whose name differs only in case.
     */
    suspend fun upDateUser(): ApiResponse<AccountBean> {
        return mRepository.updateUser()
    }

    suspend fun getUserTone(type: String?): ApiResponse<List<ToneTagUserBean>> {
        return mRepository.getUserTone(type)
    }

    /**
     * If showInGuide is omitted, null is passed down to the tones request.
     */
    suspend fun getToneDefault(
        type: String?,
        gender: String?,
        showInGuide: String? = null
    ): ApiResponse<List<ToneTageBean>> {
        return mRepository.getToneDefault(type, gender, showInGuide)
    }
}
