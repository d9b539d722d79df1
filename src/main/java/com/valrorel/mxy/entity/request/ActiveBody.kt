/*
 * Request body whose fields all have defaults, so ActiveBody() needs no arguments.
 */
package com.valrorel.mxy.entity.request

import com.valrorel.mxy.entity.request.login.DeviceInfo2

data class ActiveBody(
    val productId: Int = 1,
    val platform: Int = 1,
    val deviceInfo: DeviceInfo2 = DeviceInfo2()
)
