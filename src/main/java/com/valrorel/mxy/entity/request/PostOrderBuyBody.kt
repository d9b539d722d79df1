/*
 * Holds purchase parameters; gateway and method default to 0, activity_id to null.
 */
package com.valrorel.mxy.entity.request

data class PostOrderBuyBody constructor(
    val pay_gateway:Int=0,
    val pay_method:Int=0,
    val version: String ="v1.5.6",
    val activity_id:Int?=null,
    val scene_id:String=""
   )
