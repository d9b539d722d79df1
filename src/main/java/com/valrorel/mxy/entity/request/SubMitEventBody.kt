/*
 * Describes an event report whose identity fields fill themselves in when the caller omits them.
 */
package com.valrorel.mxy.entity.request

import com.valrorel.mxy.AppApplication
import com.valrorel.mxy.constant.UserCache
import com.valrorel.mxy.utils.ChannelUtils

/**
 * Defaults are evaluated at each construction, so user_id holds the account id as text if logged
 * in at that moment, else an empty string.
 */
data class SubMitEventBody constructor(
    val appid: String = "YOUR_APP_ID",
    val event_code: String? = null,
    val user_id: String = if (UserCache.isLogin()) UserCache.accountBean?.id.toString() else "",
    val source: String = ChannelUtils.getChannelName(AppApplication.INSTANCE),
    val version: String = "v1.5.6",
    val device_identifier: String? = null,
    val extra_params: ExtraParams? = null,
    val display_params: DisplayParams? = null
){



}
