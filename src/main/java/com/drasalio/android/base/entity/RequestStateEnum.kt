/*
 * The two states BaseViewModel posts through requestStateLD around a request.
 */
package com.drasalio.android.base.entity

/**
 * 请求状态
 */
enum class RequestStateEnum {
    LOADING,
    COMPLETE
}
