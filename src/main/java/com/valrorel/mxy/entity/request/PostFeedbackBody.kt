/*
 * Carries a feedback submission: a phone, a text, optional image strings and a version that has a
 * default.
 */
package com.valrorel.mxy.entity.request

data class PostFeedbackBody(
    val phone: String,
    val content: String,
    val images: Array<String> = emptyArray(),
    val version:String = "v1.5.6"
)
