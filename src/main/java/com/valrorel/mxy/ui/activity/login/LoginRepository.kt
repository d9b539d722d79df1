/*
 * Wraps each login and account call on the injected ApiService in BaseRepository's executeHttp and
 * returns the resulting ApiResponse. Because apiService is field-injected after construction,
 * every method relies on injection having completed, and calling one earlier throws
 * UninitializedPropertyAccessException. Each method maps to exactly one service call. Only
 * refreshBddID builds its request body here.
 */
package com.valrorel.mxy.ui.activity.login

import com.drasalio.android.base.entity.ApiResponse
import com.drasalio.android.base.mvvm.m.BaseRepository
import com.valrorel.mxy.di.ApiService
import com.valrorel.mxy.entity.AccountBean
import com.valrorel.mxy.entity.AuthTouristBean
import com.valrorel.mxy.entity.EmptyBean
import com.valrorel.mxy.entity.request.PutAccountBddIDBody
import com.valrorel.mxy.entity.request.UpdateUserBody
import com.valrorel.mxy.entity.request.login.AliLoginBody
import com.valrorel.mxy.entity.request.login.PostAuthThirdBody
import com.valrorel.mxy.entity.request.login.SMSLoginBody

import javax.inject.Inject

class LoginRepository @Inject constructor() : BaseRepository() {
    @Inject
    lateinit var apiService: ApiService

    suspend fun sendMsg(usage: String, phone: String): ApiResponse<List<EmptyBean>> {
        // The service call is passed as a lambda, so the request is issued only when executeHttp
        // invokes this block.
        return executeHttp {
            apiService.sendMsg(usage, phone)
        }
    }

    suspend fun loginWithSMS(body: SMSLoginBody): ApiResponse<AuthTouristBean>
    {
        return executeHttp {
            apiService.postAuthSMS(body)
        }
    }

    suspend fun loginWithAli(body: AliLoginBody): ApiResponse<AuthTouristBean>
    {
        return executeHttp {
            apiService.postAuthAli(body)
        }
    }

    /**
     * The platform value is forwarded unchanged alongside the body.
     */
    suspend fun authThird(platform: String, body: PostAuthThirdBody): ApiResponse<AuthTouristBean>
    {
        return executeHttp {
            apiService.authThird(platform, body)
        }
    }

    suspend fun editUser(body: UpdateUserBody): ApiResponse<Any>
    {
        return executeHttp {
            apiService.editUser(body)
        }
    }

    suspend fun updateUser(): ApiResponse<AccountBean>
    {
        return executeHttp {
            apiService.upDateUser()
        }
    }

    /**
     * The raw id is placed into PutAccountBddIDBody under its csj_bddid field before sending.
     */
    suspend fun refreshBddID(csj_bddid: String): ApiResponse<List<EmptyBean>>
    {
        return executeHttp {
            apiService.refreshBddID(
                PutAccountBddIDBody(csj_bddid = csj_bddid)
            )
        }
    }

}
