/*
 * Holds a process-wide list of system config entries matched by slug, loaded from a JSON cache
 * string in SpUtils and replaced by saveAppSetting, which also rewrites that cache. Every reader
 * goes through getAppSettingByKey, which returns the caller's default when no list is loaded or no
 * slug matches, so accessors work even before initSettingList runs. Flag accessors treat only the
 * string "1" as enabled.
 */
package com.valrorel.mxy

import com.drasalio.android.base.utils.SpUtils
import com.valrorel.mxy.entity.SystemConfig
import com.google.gson.reflect.TypeToken
import com.hjq.gson.factory.GsonFactory
import com.orhanobut.logger.Logger
import kotlin.jvm.JvmStatic

/**
 * 系统配置的辅助类
 */
object AppSettingHelper {

    /**
     * Null until initSettingList parses a usable cache or saveAppSetting gets a non-empty list.
     */
    private var _AppSettingList: List<SystemConfig>? = null

    private const val SETTING_ENABLED_VALUE = "1"
    private const val VOICE_COUNTDOWN_AUDIO_SETTING_KEY = "play_count_down_android"

    /**
     * 初始化应用配置
     */
    @JvmStatic
    fun initSettingList(): String {
        try {
            val settingCache = SpUtils.getString("mxy_config_setting_cache", "")
            // Empty, blank or literal "null", "{}" and "[]" caches skip parsing and leave any
            // current list in place.
            if (settingCache.isNullOrEmpty() || settingCache.isBlank()
                || settingCache == "null" || settingCache == "{}" || settingCache == "[]"
            ) {
                return "AppSettingHelper  -->> init complete"
            } else {
                _AppSettingList = GsonFactory.getSingletonGson()
                    .fromJson(settingCache, object : TypeToken<List<SystemConfig>>() {}.type)
            }
            return "AppSettingHelper  -->>  init complete"
        } catch (e: Exception) {
            Logger.e("AppSettingHelper, func: initSettingList error")
            e.printStackTrace()
            return "AppSettingHelper  -->>  func: initSettingList error"
        }
    }

    @JvmStatic
    fun getAppSettingByKey(key: String, defaultValue: String): String {
        try {
            // With duplicate slugs the first entry wins; a null value also yields the default.
            return _AppSettingList?.firstOrNull { it.slug == key }?.value ?: defaultValue
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return defaultValue
    }

    @JvmStatic
    fun saveAppSetting(list: List<SystemConfig>?) {
        // A null or empty list is ignored, so the previous settings and cache are kept.
        if (!list.isNullOrEmpty()) {
            _AppSettingList = list
            // 更新缓存
            try {
                val newSettings = GsonFactory.getSingletonGson().toJson(list)
                SpUtils.put("mxy_config_setting_cache", newSettings)
            } catch (e: Exception) {
                Logger.e(
                    "AppSettingHelper, func: saveAppSetting error"
                )
                e.printStackTrace()
            }
        }
    }

    @JvmStatic
    fun getAppSettingList() = _AppSettingList

    @JvmStatic
    fun getCustomServerUrl(): String {
        val key = "custom_server_path"
        val value = getAppSettingByKey(key, "")
        return value
    }

    /**
     * 是否需要跳转页面
     */
    @JvmStatic
    fun isUnsignRedirect(): Boolean {
        val key = "unsign_redirect_android"
        val value = getAppSettingByKey(key, "0")
        return value == SETTING_ENABLED_VALUE
    }

    /**
     * 获取描述文案
     */
    @JvmStatic
    fun getUnsignDescribeAndroid(): String {
        val key = "unsign_describe_android"
        val value = getAppSettingByKey(key, "")
        return value
    }

    /**
     * 是否启用了倒计时语音 true - 启用， false - 未启用
     */
    @JvmStatic
    fun isVoiceCountdownAudioEnabled(): Boolean {
        // Defaults to enabled: with no list or no matching entry this returns true.
        val value = getAppSettingByKey(VOICE_COUNTDOWN_AUDIO_SETTING_KEY, SETTING_ENABLED_VALUE)
        return value == SETTING_ENABLED_VALUE
    }
}
