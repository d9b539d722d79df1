/*
 * Pairs a fixed title with a mutable selection flag, false by default.
 */
package com.valrorel.mxy.entity

data class CollectTagPop(val title: String, var select: Boolean = false)
