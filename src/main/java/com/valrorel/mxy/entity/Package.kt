package com.valrorel.mxy.entity

import com.google.gson.annotations.SerializedName

/**
 * 会员套餐的数据结构
 *
 * @property alipayEnable 是否支持支付宝支付
 * @property appleIapId App Store内购的产品ID
 * @property defaultSelected 是否为默认选中的套餐
 * @property describe 套餐描述
 * @property id 唯一标识ID
 * @property image 图片，类型不定
 * @property isSubscribe 是否为订阅套餐
 * @property name 套餐名称
 * @property originalPrice 原价
 * @property periodName 周期名称
 * @property platform 平台
 * @property price 价格
 * @property priceByMonthAndroid Android平台的按月价格
 * @property priceByMonthIos iOS平台的按月价格
 * @property ratio 比例
 * @property recommend 是否推荐
 * @property retrieveImage 挽回图片
 * @property retrieveImageUrl 挽回图片地址
 * @property scene 场景
 * @property tag 标签
 * @property vipPackageTypeId 套餐类型ID
 * @property wechatEnable 是否支持微信支付
 * @property unpaidBackgroundUrl 未支付时的背景图地址
 */
data class Package(
    @SerializedName("alipay_enable")
    var alipayEnable: Int,

    @SerializedName("apple_iap_id")
    var appleIapId: String,

    @SerializedName("default_selected")
    var defaultSelected: String,

    @SerializedName("describe")
    var describe: String,

    @SerializedName("id")
    var id: Int,

    @SerializedName("image")
    var image: Any,

    @SerializedName("is_subscribe")
    var isSubscribe: Int,

    @SerializedName("name")
    var name: String,

    @SerializedName("original_price")
    var originalPrice: Int,

    @SerializedName("period_name")
    var periodName: String,

    @SerializedName("platform")
    var platform: String,

    @SerializedName("price")
    var price: Double,

    @SerializedName("price_by_month_android")
    var priceByMonthAndroid: String,

    @SerializedName("price_by_month_ios")
    var priceByMonthIos: String,

    @SerializedName("ratio")
    var ratio: Any,

    @SerializedName("recommend")
    var recommend: Boolean,

    @SerializedName("retrieve_image")
    var retrieveImage: String,

    @SerializedName("retrieve_image_url")
    var retrieveImageUrl: String,

    @SerializedName("scene")
    var scene: Int,

    @SerializedName("tag")
    var tag: Any,

    @SerializedName("vip_package_type_id")
    var vipPackageTypeId: Int,

    @SerializedName("wechat_enable")
    var wechatEnable: Int,

    @SerializedName("unpaid_background_url")
    var unpaidBackgroundUrl: String
)
