/*
 * Pairs a numeric response code with its message; ResponseCodeEnum implements it.
 */
package com.drasalio.android.common.helper

/**
 * code  数据接口
 */
interface IResponseCode {

    val code: Int

    val message: String
}
