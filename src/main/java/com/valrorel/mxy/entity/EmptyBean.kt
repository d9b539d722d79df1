/*
 * Response holding only a nullable code string.
 */
package com.valrorel.mxy.entity

data class EmptyBean(
    val code: String?,
)
