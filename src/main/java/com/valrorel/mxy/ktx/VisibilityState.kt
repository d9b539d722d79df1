package com.valrorel.mxy.ktx

/**
 * How much of a view is on screen, as View.visibilityState reports it.
 */
enum class VisibilityState {
    FULLY_VISIBLE,
    PARTIALLY_VISIBLE,
    INVISIBLE
}
