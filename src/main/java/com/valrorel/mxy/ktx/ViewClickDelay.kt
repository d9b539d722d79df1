package com.valrorel.mxy.ktx

/**
 * The shared state of clickDelay and its variants: the view clicked last (by hashCode) and when.
 * A second click on the same view within SPACE_TIME ms is dropped.
 */
object ViewClickDelay {
    var hash: Int = 0
    var lastClickTime: Long = 0L
    const val SPACE_TIME: Long = 500L
}
