/*
 * Describes one display item with its picture, name, jump mode, link and Android price and VIP
 * fields.
 */
package com.valrorel.mxy.entity

/**
 * Only mxyActivity and advert have defaults, so a caller may omit either or both.
 */
data class CommonAdBean(
    var pictureUrl: String,
    var name: String,
    var jumpMode: Int,
    var androidPackageId: Int,
    var defaultSelected: String,
    var androidPrice: String,
    var link: String,
    var androidVipType: String,
    var type: String,
    val mxyActivity: MxyActivity? = null,//活动
    val advert: Advert? = null//广告
)
