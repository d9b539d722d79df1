package com.drasalio.android.common.helper

/**
 * data数据为空
 */
class ResponseEmptyException : Exception(), IResponseException
