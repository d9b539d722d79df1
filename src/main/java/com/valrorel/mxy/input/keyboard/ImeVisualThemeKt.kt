/*
 * Decides whether the keyboard uses its dark visual theme: a running keyboard service answers when
 * present, otherwise the context's dark-theme check applies, and the JvmName wrappers give Java
 * callers separate view and context forms.
 */
@file:JvmName("ImeVisualThemeKt")

package com.valrorel.mxy.input.keyboard

import android.content.Context
import android.view.View
import com.valrorel.mxy.input.MxyKeyboardService
import com.valrorel.mxy.ktx.isDarkTheme

fun View.isDarkImeVisualTheme(): Boolean {
    return context.isDarkImeVisualTheme()
}

fun Context.isDarkImeVisualTheme(): Boolean {
    return MxyKeyboardService.iImeService?.shouldUseDarkImeVisualTheme() ?: isDarkTheme()
}

@JvmName("isDarkImeVisualThemeOfView")
fun isDarkImeVisualTheme(view: View): Boolean = view.isDarkImeVisualTheme()

@JvmName("isDarkImeVisualThemeOfContext")
fun isDarkImeVisualTheme(context: Context): Boolean = context.isDarkImeVisualTheme()
