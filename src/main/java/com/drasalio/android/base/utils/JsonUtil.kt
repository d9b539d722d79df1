package com.drasalio.android.base.utils

import com.google.gson.Gson

object JsonUtil {

    /**
     * Null for a null or empty json.
     */
    fun <T> JsonToObject(json: String?, cls: Class<T>): T? = Gson().fromJson(json, cls)
}
