/*
 * Item holding a title and content, flagged as AI or not.
 */
package com.valrorel.mxy.entity

data class KeyBoardExperienceData(
    val isAi: Boolean,
    val title: String,
    val content: String = "",
    var showTip: Boolean = false
)
