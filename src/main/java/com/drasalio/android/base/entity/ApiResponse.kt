package com.drasalio.android.base.entity

/**
 * 接口返回的外层结构 {code, message, data}
 *
 * Retrofit parses every answer into this class; BaseRepository.executeHttp then turns it into one
 * of the subclasses below. throwable is transient, so Gson never reads or writes it.
 */
open class ApiResponse<out T>(
    open val data: T? = null,
    open val code: Int? = null,
    open val message: String? = null,
    @Transient open val throwable: Throwable? = null
)

/**
 * 成功且有数据
 */
class ApiSuccessResponse<T>(override val data: T) : ApiResponse<T>(data = data)

/**
 * 成功但数据为空（data 为 null 或空列表）
 */
class ApiEmptyBodyResponse<T>(override val message: String) : ApiResponse<T>(message = message)

/**
 * 服务端返回的非成功 code
 */
class ApiFailedResponse<T>(
    override val code: Int,
    override val message: String,
    override val data: T
) : ApiResponse<T>(data, code, message)

/**
 * 请求异常（HTTP 错误、网络错误、解析错误）
 */
class ApiErrorResponse<T>(override val throwable: Throwable) : ApiResponse<T>(throwable = throwable) {
    override val message: String
        get() = throwable.message ?: ""
}
