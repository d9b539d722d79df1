/*
 * Tab item pairing a nullable id with a nullable title.
 */
package com.valrorel.mxy.input.model

data class TopicCategoriesTabItem (
    var id:Int?,
    var title: String?
)
