/*
 * Login methods, each with a numeric code and a display label; parcels carry the constant name,
 * and companion lookups by code, code text, label or name fall back to UNKNOWN when nothing
 * matches.
 */
package com.valrorel.mxy.entity

import android.os.Parcel
import android.os.Parcelable

enum class LoginType(val type:Int, val typeName: String) : Parcelable {
    WECHAT(1, "微信登录"),
    QQ(2, "QQ登录"),
    SMS(3, "手机验证码登录"),
    PASSWORD(4, "账号密码登录"),
    ONE_KEY(5, "一键登陆"),
    UNKNOWN(-1, "unknown");

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Writes only the constant name, which createFromParcel reads back, so renaming a constant
        // breaks restoring values parcelled under the old name.
        parcel.writeString(name)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<LoginType> {
            override fun createFromParcel(parcel: Parcel): LoginType {
                return valueOf(parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<LoginType?> {
                return arrayOfNulls(size)
            }
        }

        fun fromTypeInt(value: Int) = entries.find { it.type == value } ?: UNKNOWN
        /**
         * Compares exact text, so "4" gives PASSWORD but "04" gives UNKNOWN.
         */
        fun fromTypeStr(value: String) = try{ entries.find { it.type.toString() == value } ?: UNKNOWN }catch (e:Exception){ e.printStackTrace(); UNKNOWN }

        fun fromTypeName(value: String) = try { entries.find { it.typeName == value } ?: UNKNOWN }catch (e:Exception){ e.printStackTrace(); UNKNOWN }
        fun fromName(value: String) = try { entries.find { it.name == value } ?: UNKNOWN }catch (e:Exception){ e.printStackTrace(); UNKNOWN }

    }
}
