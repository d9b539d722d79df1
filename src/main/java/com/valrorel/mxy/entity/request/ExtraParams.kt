package com.valrorel.mxy.entity.request

/**
 * All fields default to null; set only what applies. vip_type/vipType and user_type/userType are
 * distinct fields. btn_type, click_type, page_type and is_top stay mutable after construction.
 */
data class ExtraParams(
    val keyboard_type: String? = null,
    val steps:String ?= null,
    val sex:String ?= null,
    val num:String ?= null,
    val price:String ?= null,
    val is_sub:String ?= null,
    val vip_type:String ?= null,
    val pay_type:String ?= null,
    val is_default:String ?= null,
    val vipType:String ?= null,
    val secne_type:String ?= null,
    var btn_type:String ?= null,
    val type:String ?= null,
    var click_type:String ?= null,
    val login_type:String ?= null,
    val user_type:String ?= null,
    val age:String ?= null,
    var page_type:String ?= null,
    var is_top:String ?= null,
    val scroll_type:String ?= null,
    val position:String ?= null,
    val name:String ?= null,
    val is_new:String ?= null,
    val jumpType:String ?= null,
    val userType:String ?= null,
    val adId:String ?= null,
    val text:String ?= null,
    val time:String ?= null,
    val app:String ?= null,
    val code:Int ?= null,
)
