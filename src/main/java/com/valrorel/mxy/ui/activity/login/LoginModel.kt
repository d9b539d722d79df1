/*
 * Exposes the login and account network operations as suspend functions. Each one passes its
 * arguments straight to the injected LoginRepository and returns that repository's ApiResponse
 * unchanged. Callers must invoke them from a coroutine. No state is kept here beyond the
 * repository reference.
 */
package com.valrorel.mxy.ui.activity.login

import com.drasalio.android.base.entity.ApiResponse
import com.drasalio.android.base.mvvm.vm.BaseViewModel
import com.valrorel.mxy.entity.AccountBean
import com.valrorel.mxy.entity.AuthTouristBean
import com.valrorel.mxy.entity.EmptyBean
import com.valrorel.mxy.entity.request.UpdateUserBody
import com.valrorel.mxy.entity.request.login.AliLoginBody
import com.valrorel.mxy.entity.request.login.PostAuthThirdBody
import com.valrorel.mxy.entity.request.login.SMSLoginBody

import javax.inject.Inject

/**
 * @ClassName LoginModel
 */
class LoginModel @Inject constructor(
    val mRepository: LoginRepository
):BaseViewModel() {

    /**
     * The usage value is forwarded untouched together with the phone number.
     */
    suspend fun sendMsg(usage: String, phone: String): ApiResponse<List<EmptyBean>> {
        return mRepository.sendMsg(usage, phone)
    }

    suspend fun authSmsCode(body: SMSLoginBody): ApiResponse<AuthTouristBean>
    {
        return mRepository.loginWithSMS(body)
    }

    suspend fun loginWithAli(body: AliLoginBody): ApiResponse<AuthTouristBean>
    {
        return mRepository.loginWithAli(body)
    }

    suspend fun authThird(platform: String, body: PostAuthThirdBody): ApiResponse<AuthTouristBean>
    {
        return mRepository.authThird(platform, body)
    }

    suspend fun editUser(body: UpdateUserBody): ApiResponse<Any>
    {
        return mRepository.editUser(body)
    }

    /**
     * Returns the account as an AccountBean from the repository's updateUser call.
     */
    suspend fun upDateUser(): ApiResponse<AccountBean>
    {
        return mRepository.updateUser()
    }

    /**
     * Only the raw id string is passed here, and the repository wraps it into its request body.
     */
    suspend fun refreshBddID(csj_bddid: String): ApiResponse<List<EmptyBean>>
    {
        return  mRepository.refreshBddID(csj_bddid)
    }

}
