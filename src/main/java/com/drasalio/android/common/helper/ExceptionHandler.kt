/*
 * Maps a server response code either to running the success block or to throwing a
 * ResponseException that carries the matching ResponseCodeEnum and msg; a null msg is replaced
 * with an empty one.
 */
package com.drasalio.android.common.helper

/**
 * 错误输出
 */
suspend fun responseCodeExceptionHandler(code: Int, msg: String?, successBlock: suspend () -> Unit) {
    when (code) {
        ResponseCodeEnum.SUCCESS.code -> {
            successBlock.invoke()
            return
        }

        ResponseCodeEnum.ERROR_9999.code -> {
            throw ResponseException(ResponseCodeEnum.ERROR_9999, msg = msg ?:"")
        }

        ResponseCodeEnum.ERROR_10001.code -> {
            throw ResponseException(ResponseCodeEnum.ERROR_10001, msg = msg ?:"")
        }
        ResponseCodeEnum.ERROR_10002.code -> {
            throw ResponseException(ResponseCodeEnum.ERROR_10002, msg = msg ?:"")
        }
        ResponseCodeEnum.ERROR_10003.code -> {
            throw ResponseException(ResponseCodeEnum.ERROR_10003, msg = msg ?:"")
        }
        ResponseCodeEnum.ERROR_10004.code -> {
             throw ResponseException(ResponseCodeEnum.ERROR_10004, msg = msg ?:"")
        }
        else -> {
            // Any code not listed, for example 500, falls back to ResponseCodeEnum.ERROR, whose
            // code is -1, so the original number is not kept in the exception.
            throw ResponseException(ResponseCodeEnum.ERROR, msg = msg ?:"")
        }
    }
}
