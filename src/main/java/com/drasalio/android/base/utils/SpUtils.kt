/*
 * Wraps MMKV's process-wide default instance as a typed key-value store with an API shaped like
 * SharedPreferences. initMMKV must run first with a non-null context. It sets the storage folder,
 * loads the native library through ReLinker, picks a log level and registers the optional
 * callbacks. Every getter and setter then fetches MMKV.defaultMMKV() again and uses a safe call,
 * so each result is nullable and is null whenever that call yields null. put checks the runtime
 * type of a value and forwards it to the matching typed setter.
 */
package com.drasalio.android.base.utils

import android.content.Context
import android.content.SharedPreferences

import com.getkeepsafe.relinker.ReLinker
import com.tencent.mmkv.MMKV
import com.tencent.mmkv.MMKVContentChangeNotification
import com.tencent.mmkv.MMKVHandler
import com.tencent.mmkv.MMKVLogLevel

object SpUtils{
    /**
     * 初始化 MMKV，context 为空时不做处理并返回 null
     */
    fun initMMKV(context: Context?,isDebug:Boolean, handler: MMKVHandler? = null,notify: MMKVContentChangeNotification? = null):String?{
        // With a null context the let block is skipped, MMKV is left uninitialised and the
        // function returns null.
        return context?.let {
            // Storage lives in filesDir plus "/mmkv". The lambda is the loader MMKV calls for its
            // native library, and it hands that work to ReLinker.
            MMKV.initialize(it, it.filesDir.absolutePath + "/mmkv"
            ) { libName: String? -> ReLinker.loadLibrary(it, libName) }
            // Debug builds log at debug level and all other builds log at info level.
            if (isDebug) {
                MMKV.setLogLevel(MMKVLogLevel.LevelDebug)
            } else {
                MMKV.setLogLevel(MMKVLogLevel.LevelInfo)
            }
            handler?.let {
                MMKV.registerHandler(it)
            }
            notify?.let {
                MMKV.registerContentChangeNotify(it)
            }
            // This return sits inside an inline let, so it returns from initMMKV itself; a
            // non-null context therefore always yields this string.
            return "MMKV init complete"
        }
    }

    /**
     * 按值的类型保存，不支持的类型返回 false
     */
    fun put(key: String, value: Any): Boolean? {
        // For example, put("k", 3) goes to putInt and put("k", 3L) goes to putLong. A Short, Byte,
        // Char or any other type reaches else and returns false without storing anything.
        return when (value) {
            is Int -> putInt(key, value)
            is Long -> putLong(key, value)
            is Float -> putFloat(key, value)
            is Double -> putDouble(key, value)
            is String -> putString(key, value)
            is Boolean -> putBoolean(key, value)
            else -> false
        }
    }

    /**
     * 保存一个 String 对象
     */
    fun putString(key: String,value:String):Boolean?{
        // A null result means defaultMMKV() returned null; otherwise this is the Boolean from
        // encode.
        return MMKV.defaultMMKV()?.encode(key, value)
    }

    /**
     * 获取一个 String 对象，错误则返回为空
     */
    fun getString(key: String, defValue: String): String? {
        // defValue is passed to MMKV as the fallback; the whole call is null only when
        // defaultMMKV() is null.
        return MMKV.defaultMMKV()?.decodeString(key,defValue)
    }

    /**
     * 保存一个 int 对象
     */
    fun putInt(key: String,value: Int):Boolean?{
        return MMKV.defaultMMKV()?.encode(key, value)
    }

    /**
     * 获取一个 int 对象，传入一个默认值，在错误的情况下，将返回传入的默认值
     * @param defValue 默认返回值
     */
    fun getInt(key: String,defValue: Int):Int?{
        // As with the other getters, null here means no default instance, not a missing key.
        return MMKV.defaultMMKV()?.decodeInt(key, defValue)
    }

    /**
     * 保存一个 Long 对象
     */
    fun putLong(key: String,value:Long):Boolean?{
        return MMKV.defaultMMKV()?.encode(key, value)
    }

    /**
     * 获取一个 Long 对象，传入一个默认值，在错误的情况下，将返回传入的默认值
     * @param defValue 默认返回值
     */
    fun getLong(key: String,defValue:Long):Long?{
        return MMKV.defaultMMKV()?.decodeLong(key, defValue)
    }

    /**
     * 保存一个 double 对象
     */
    fun putDouble(key: String,value: Double):Boolean?{
        return MMKV.defaultMMKV()?.encode(key, value)
    }

    /**
     * 获取一个 double 对象，传入一个默认值，在错误的情况下，将返回传入的默认值
     * @param defValue 默认返回值
     */
    fun getDouble(key: String,defValue: Double):Double?{
        return MMKV.defaultMMKV()?.decodeDouble(key, defValue)
    }

    /**
     * 保存一个 float 对象
     */
    fun putFloat(key: String,value: Float):Boolean?{
        return MMKV.defaultMMKV()?.encode(key, value)
    }

    /**
     * 获取一个 float 对象，传入一个默认值，在错误的情况下，将返回传入的默认值
     * @param defValue 默认返回值
     */
    fun getFloat(key: String,defValue: Float):Float?{
        return MMKV.defaultMMKV()?.decodeFloat(key, defValue)
    }

    /**
     * 保存一个 Boolean 对象
     */
    fun putBoolean(key: String,value:Boolean):Boolean?{
        return MMKV.defaultMMKV()?.encode(key, value)
    }

    /**
     * 获取一个 Boolean 对象，传入一个默认值，在错误的情况下，将返回传入的默认值
     * @param defValue 默认返回值
     */
    fun getBoolean(key: String,defValue: Boolean):Boolean?{
        return MMKV.defaultMMKV()?.decodeBool(key,defValue)
    }

    /**
     * 是否包含某个key值
     */
    fun contains(key: String):Boolean?{
        return MMKV.defaultMMKV()?.contains(key)
    }

    /**
     * 删除某个key值
     */
    fun remove(key: String):SharedPreferences.Editor?{
        // MMKV implements SharedPreferences.Editor, so this returns that editor for chaining, or
        // null when there is no default instance.
        return MMKV.defaultMMKV()?.remove(key)
    }
}
