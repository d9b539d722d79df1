/*
 * Holds one configuration entry as a name, slug and string value.
 */
package com.valrorel.mxy.entity

data class SystemConfig(
    val name: String,
    val slug: String,
    val value: String
)
