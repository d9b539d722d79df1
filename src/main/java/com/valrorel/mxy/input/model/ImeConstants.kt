/*
 * Holds the preference key for the user's keyboard mode.
 */
package com.valrorel.mxy.input.model

object ImeConstants {
    const val USER_KEYBOARD_MODE = "user_keyboard_mode"
}
