package com.drasalio.android.base.ktx

/**
 * 是否为手机号：1 开头、第二位 3-9 的 11 位数字
 */
fun String.isMobileNo(): Boolean = matches(Regex("^1[3-9]\\d{9}$"))
