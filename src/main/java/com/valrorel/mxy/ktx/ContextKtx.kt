package com.valrorel.mxy.ktx

import android.content.Context
import android.content.Intent
import androidx.annotation.StringRes
import androidx.core.os.bundleOf

/**
 * Starts the activity cls.
 */
fun Context.goTo(cls: Class<*>) {
    startActivity(Intent(this, cls))
}

// JvmName keeps it apart from the extension, which has the same JVM signature.
@JvmName("goToFrom")
fun goTo(context: Context, cls: Class<*>) {
    context.goTo(cls)
}

/**
 * Starts the activity cls with the given extras, e.g. "config" to guideConfig. Values of any type
 * a Bundle holds are accepted (strings, numbers, Parcelable, Serializable, null).
 */
fun Context.goToWithExtras(cls: Class<*>, vararg extras: Pair<String, Any?>) {
    startActivity(Intent(this, cls).putExtras(bundleOf(*extras)))
}

@JvmName("goToWithExtrasFrom")
fun goToWithExtras(context: Context, cls: Class<*>, vararg extras: Pair<String, Any?>) {
    context.goToWithExtras(cls, *extras)
}

/**
 * The string resource id as plain text.
 */
fun Context.getTextString(@StringRes id: Int): String = getString(id)
