/*
 * Holds one package record (prices, payment flags, sort order and timestamps) that Gson fills from
 * JSON, binding each of the 22 properties to its snake_case key, and lets it be passed inside
 * Android Parcels. writeToParcel flattens the properties in declaration order, and the nested
 * Creator rebuilds an instance by reading them back in that same order. The companion exposes that
 * Creator as the static CREATOR field that Parcel unpacking looks up.
 */
package com.valrorel.mxy.entity

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class PackageX(
    @SerializedName("alipay_enable")
    var alipayEnable: Int,
    @SerializedName("apple_iap_id")
    var appleIapId: String,
    @SerializedName("created_at")
    var createdAt: String,
    @SerializedName("default_selected")
    var defaultSelected: String,
    @SerializedName("describe")
    var describe: String,
    @SerializedName("enable")
    var enable: Boolean,
    @SerializedName("id")
    var id: Int,
    @SerializedName("is_subscribe")
    var isSubscribe: Int,
    @SerializedName("name")
    var name: String,
    @SerializedName("original_price")
    var originalPrice: String,
    @SerializedName("period_name")
    var periodName: String,
    @SerializedName("platform")
    var platform: String,
    @SerializedName("price")
    var price: String,
    @SerializedName("ratio")
    var ratio: String,
    @SerializedName("recommend")
    var recommend: Boolean,
    @SerializedName("scene")
    var scene: Int,
    @SerializedName("sort")
    var sort: Int,
    @SerializedName("switch_remark")
    var switchRemark: Boolean,
    @SerializedName("unpaid_background")
    var unpaidBackground: String,
    @SerializedName("updated_at")
    var updatedAt: String,
    @SerializedName("vip_package_type_id")
    var vipPackageTypeId: Int,
    @SerializedName("wechat_enable")
    var wechatEnable: Int
) : Parcelable {

    /**
     * The write order is the wire format: createFromParcel reads values by position, so adding,
     * removing or reordering a write without the matching read shifts every later value.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(alipayEnable)
        parcel.writeString(appleIapId)
        parcel.writeString(createdAt)
        parcel.writeString(defaultSelected)
        parcel.writeString(describe)
        // Booleans go in as ints, so enable = true writes 1. The reader treats any nonzero int as
        // true.
        parcel.writeInt(if (enable) 1 else 0)
        parcel.writeInt(id)
        parcel.writeInt(isSubscribe)
        parcel.writeString(name)
        parcel.writeString(originalPrice)
        parcel.writeString(periodName)
        parcel.writeString(platform)
        parcel.writeString(price)
        parcel.writeString(ratio)
        parcel.writeInt(if (recommend) 1 else 0)
        parcel.writeInt(scene)
        parcel.writeInt(sort)
        parcel.writeInt(if (switchRemark) 1 else 0)
        parcel.writeString(unpaidBackground)
        parcel.writeString(updatedAt)
        parcel.writeInt(vipPackageTypeId)
        parcel.writeInt(wechatEnable)
    }

    /**
     * Returning 0 declares that the parcel carries no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<PackageX> {
        /**
         * Each readString is forced with !!, so a null string written for any String property
         * throws NullPointerException here.
         */
        override fun createFromParcel(parcel: Parcel): PackageX {
            return PackageX(
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt() != 0,
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt() != 0,
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt() != 0,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readInt()
            )
        }

        /**
         * The array starts filled with nulls, and the caller fills in the slots.
         */
        override fun newArray(size: Int): Array<PackageX?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PackageX> = Creator()
    }
}
