package com.valrorel.mxy

import android.content.Context
import android.content.SharedPreferences
import com.tencent.mmkv.MMKV
import com.tencent.mmkv.MMKVContentChangeNotification
import com.tencent.mmkv.MMKVHandler
import com.tencent.mmkv.MMKVLogLevel
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter

/**
 * Test host for MMKV: its store is native (libmmkv.so), which no JVM loads, so under Robolectric
 * the default MMKV keeps its keys in memory, a new store each time the app starts (each test's
 * Application initialises MMKV once). Registered in
 * robolectric.properties (shadows, instrumentedPackages).
 */
@Implements(MMKV::class)
class ShadowMMKV {
    companion object {
        private val values = HashMap<String, Any>()
        private var default: MMKV? = null

        @JvmStatic @Implementation
        fun initialize(context: Context, rootDir: String, loader: MMKV.LibLoader?): String = rootDir.also { reset() }

        @JvmStatic @Implementation
        fun setLogLevel(level: MMKVLogLevel) {}

        @JvmStatic @Implementation
        fun registerHandler(handler: MMKVHandler) {}

        @JvmStatic @Implementation
        fun registerContentChangeNotify(notify: MMKVContentChangeNotification) {}

        @JvmStatic @Implementation
        fun defaultMMKV(): MMKV = default
            ?: ReflectionHelpers.callConstructor(MMKV::class.java, ClassParameter.from(Long::class.javaPrimitiveType, 1L)).also { default = it }

        private fun reset() {
            values.clear()
            default = null
        }
    }

    @Implementation fun encode(key: String, value: Boolean) = put(key, value)
    @Implementation fun encode(key: String, value: Int) = put(key, value)
    @Implementation fun encode(key: String, value: Long) = put(key, value)
    @Implementation fun encode(key: String, value: Float) = put(key, value)
    @Implementation fun encode(key: String, value: Double) = put(key, value)
    @Implementation fun encode(key: String, value: String?) = if (value == null) remove(key).let { true } else put(key, value)
    @Implementation fun decodeBool(key: String, def: Boolean) = values[key] as? Boolean ?: def
    // MMKV keeps ints and longs as one varint: either read gives a stored number's value (an int read truncates)
    @Implementation fun decodeInt(key: String, def: Int) = (values[key] as? Number)?.toInt() ?: def
    @Implementation fun decodeLong(key: String, def: Long) = (values[key] as? Number)?.toLong() ?: def
    @Implementation fun decodeFloat(key: String, def: Float) = values[key] as? Float ?: def
    @Implementation fun decodeDouble(key: String, def: Double) = values[key] as? Double ?: def
    @Implementation fun decodeString(key: String, def: String?) = values[key] as? String ?: def
    @Implementation fun getInt(key: String, def: Int) = decodeInt(key, def)
    @Implementation fun putInt(key: String, value: Int): SharedPreferences.Editor = put(key, value).let { defaultMMKV() }
    @Implementation fun contains(key: String) = values.containsKey(key)
    @Implementation fun remove(key: String): SharedPreferences.Editor = values.remove(key).let { defaultMMKV() }

    private fun put(key: String, value: Any): Boolean {
        values[key] = value
        return true
    }
}
