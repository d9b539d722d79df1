/*
 * Wraps each remote call the main screen needs in a suspend method that passes the ApiService
 * request to the inherited executeHttp and returns its ApiResponse. Request bodies are built here
 * from plain arguments. The service is field-injected, so injection must finish before any method
 * runs.
 */
package com.valrorel.mxy.ui.activity.main

import com.drasalio.android.base.entity.ApiResponse
import com.drasalio.android.base.mvvm.m.BaseRepository
import com.valrorel.mxy.di.ApiService
import com.valrorel.mxy.entity.AccountBean
import com.valrorel.mxy.entity.ActivityAndAdBean
import com.valrorel.mxy.entity.AdvertisementBean
import com.valrorel.mxy.entity.EmptyBean
import com.valrorel.mxy.entity.IndexPopupBean
import com.valrorel.mxy.entity.OrderPayBean
import com.valrorel.mxy.entity.VersionUpgradeBean
import com.valrorel.mxy.entity.request.PostOrderBuyBody
import com.valrorel.mxy.entity.request.PutAccountBddIDBody
import javax.inject.Inject

class MainRepository @Inject constructor() : BaseRepository() {

    /**
     * As lateinit, reading it before injection throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var apiService: ApiService

    /**
     * 检查版本升级
     */
    suspend fun appVersionsUpgradable(): ApiResponse<VersionUpgradeBean> {
        return executeHttp { apiService.appVersionsUpgradable() }
    }

    suspend fun updateUser(): ApiResponse<AccountBean> {
        return executeHttp { apiService.upDateUser() }
    }

    suspend fun refreshBddID(csj_bddid: String): ApiResponse<List<EmptyBean>> {
        return executeHttp {
            apiService.refreshBddID(PutAccountBddIDBody(csj_bddid))
        }
    }

    suspend fun getAdvertisement(location: String): ApiResponse<List<AdvertisementBean>> {
        return executeHttp { apiService.getAdvertisement(location) }
    }

    suspend fun getAdAc(): ApiResponse<ActivityAndAdBean> {
        return executeHttp {
            apiService.getAdAc()
        }
    }

    suspend fun getIndexPopup(): ApiResponse<IndexPopupBean> {
        return executeHttp {
            apiService.getIndexPopup()
        }
    }

    /**
     * payWay goes into the request body, while id is passed to the service as a separate second
     * argument.
     */
    suspend fun orderBuy(id: Int, payWay: Int): ApiResponse<OrderPayBean> {
        return executeHttp {
            apiService.orderBuy(PostOrderBuyBody(payWay), id)
        }
    }

    /**
     * Sends a new AccountBean that has only jpushId set, holding the given registration id.
     */
    suspend fun refreshPushId(pushRegistrationID: String): ApiResponse<Any> {
        return executeHttp {
            val accountBean = AccountBean()
            accountBean.jpushId = pushRegistrationID
            apiService.refreshPushId(accountBean)
        }
    }

}
