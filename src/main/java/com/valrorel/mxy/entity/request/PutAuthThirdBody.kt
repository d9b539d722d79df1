/*
 * Holds a single nullable code; constructing it without arguments leaves it null.
 */
package com.valrorel.mxy.entity.request

data class PutAuthThirdBody constructor(
    val code: String? = null, // 第三方登录授权码
) {

}
