package com.drasalio.android.common.helper

/**
 * 服务端异常基类
 *
 */
class ResponseException(val type: IResponseCode, val msg:String) : Exception(), IResponseException
