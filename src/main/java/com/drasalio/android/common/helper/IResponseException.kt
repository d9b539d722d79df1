package com.drasalio.android.common.helper

/**
 * 抛出的异常父类
 *
 */
interface IResponseException
