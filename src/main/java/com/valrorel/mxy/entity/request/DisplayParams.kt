package com.valrorel.mxy.entity.request

/**
 * Every field is nullable and defaults to null, so DisplayParams() is valid.
 */
data class DisplayParams(
    val label_name: String? = null,
    val text:String? = null,
    val label:String? = null,
    val id: String? = null,
    val log: String? = null,
    val url: String? = null,
    val httpCode: String? = null
)
