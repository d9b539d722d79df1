/*
 * Wraps three refund calls on ApiService. Each is passed as a lambda to the inherited executeHttp,
 * and that call's ApiResponse is returned as is.
 */
package com.valrorel.mxy.ui.activity.vip.refund

import com.drasalio.android.base.entity.ApiResponse
import com.drasalio.android.base.mvvm.m.BaseRepository
import com.valrorel.mxy.di.ApiService
import com.valrorel.mxy.entity.EmptyBean
import com.valrorel.mxy.entity.RefundCheckResult
import com.valrorel.mxy.entity.RefundOrder
import javax.inject.Inject

class RefundApplyRepository @Inject constructor() : BaseRepository() {

    /**
     * Filled by field injection after construction, so reading it before injection throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var apiService: ApiService

    suspend fun getRefundOrderList(): ApiResponse<List<RefundOrder>> =
        executeHttp {
            apiService.getRefundOrderList()
        }

    /**
     * The id is passed on unchanged, as in applyRefundOrder.
     */
    suspend fun checkRefundOrder(id: String): ApiResponse<RefundCheckResult> =
        executeHttp {
            apiService.checkRefundOrder(id)
        }

    suspend fun applyRefundOrder(id: String): ApiResponse<List<EmptyBean>> =
        executeHttp {
            apiService.applyRefundOrder(id)
        }
}
