/*
 * Gives repositories one place to run a request and sort its answer into the ApiResponse
 * subclasses that callers branch on.
 */
package com.drasalio.android.base.mvvm.m

import com.drasalio.android.base.entity.ApiEmptyBodyResponse
import com.drasalio.android.base.entity.ApiErrorResponse
import com.drasalio.android.base.entity.ApiFailedResponse
import com.drasalio.android.base.entity.ApiResponse
import com.drasalio.android.base.entity.ApiSuccessResponse
import com.drasalio.android.common.helper.ResponseCodeEnum
import kotlinx.coroutines.CancellationException

/**
 * 仓库基类
 */
open class BaseRepository {

    /**
     * 执行请求并按返回结果分类：code 0 且有数据为成功，code 0 但 data 为空（null 或空列表）为空数据，
     * 其他 code 为失败，抛出的异常（HTTP 错误、网络、解析）为错误。Cancellation is rethrown.
     */
    suspend fun <T> executeHttp(block: suspend () -> ApiResponse<T>): ApiResponse<T> {
        val response = try {
            block()
        } catch (e: CancellationException) {
            // Rethrown before the Throwable catch below; otherwise cancelling the coroutine would
            // become an ApiErrorResponse and the caller would go on.
            throw e
        } catch (e: Throwable) {
            return ApiErrorResponse(e)
        }
        val data = response.data
        @Suppress("UNCHECKED_CAST")
        return when {
            // The code is checked before the data, so a failing code keeps whatever data came
            // back. A null code also lands here and is reported with the ERROR code.
            response.code != ResponseCodeEnum.SUCCESS.code -> ApiFailedResponse(
                response.code ?: ResponseCodeEnum.ERROR.code,
                response.message ?: "",
                data as T
            )
            data == null || (data is Collection<*> && data.isEmpty()) ->
                ApiEmptyBodyResponse(response.message ?: "")
            else -> ApiSuccessResponse(data)
        }
    }
}
