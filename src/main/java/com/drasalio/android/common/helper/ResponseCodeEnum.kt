/*
 * Lists the response codes the helpers compare against: SUCCESS is 0, ERROR is -1, and the failure
 * codes are 9999 and 10001 to 10004, each with a short message.
 */
package com.drasalio.android.common.helper

/**
 * code 枚举
 */
enum class ResponseCodeEnum : IResponseCode {

    /**
     * ERROR is the fallback that responseCodeExceptionHandler uses for any code it does not list.
     */
    ERROR {
        override val code: Int
            get() = -1
        override val message: String
            get() = ""
    },

    ERROR_9999 {
        override val code: Int
            get() = 9999
        override val message: String
            get() = "操作失败"
    },

    ERROR_10001 {
        override val code: Int
            get() = 10001
        override val message: String
            get() = "参数验证失败"
    },

    ERROR_10002 {
        override val code: Int
            get() = 10002
        override val message: String
            get() = "数据重复"
    },

    ERROR_10003 {
        override val code: Int
            get() = 10003
        override val message: String
            get() = "没有权限"
    },

    ERROR_10004 {
        override val code: Int
            get() = 10004
        override val message: String
            get() = "密码错误"
    },

    /**
     * Only SUCCESS, code 0, lets responseCodeExceptionHandler run its success block instead of
     * throwing.
     */
    SUCCESS {
        override val code: Int
            get() = 0
        override val message: String
            get() = "请求成功"
    }
}
