/*
 * Describes the client and device; constructor defaults collect the app version, OS release, brand
 * and model, an Android ID and an OAID. The five strings are parcelled in declaration order, and
 * createFromParcel reads them back by position.
 */
package com.valrorel.mxy.entity.request.login

import android.os.Build
import android.os.Parcel
import android.os.Parcelable
import com.blankj.utilcode.util.AppUtils
import com.drasalio.android.base.utils.SpUtils
import com.valrorel.mxy.utils.DeviceIdUtil

data class DeviceInfo2(
    val version: String = AppUtils.getAppVersionName(),
    val os: String = "Android ${Build.VERSION.RELEASE}",
    val model: String = Build.BRAND + " " + Build.MODEL,
    val androidId: String = if ((SpUtils.getString(
            "AndroidId", ""
        )?.length ?: 0) > 0
    ) {
        SpUtils.getString("AndroidId", "") ?: ""
    } else {
        DeviceIdUtil.getAndroidId()
    },
    val oaid: String = SpUtils.getString("mxy_byte_dance_oaid", "") ?: "",
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(version)
        dest.writeString(os)
        dest.writeString(model)
        dest.writeString(androidId)
        dest.writeString(oaid)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DeviceInfo2?> = object : Parcelable.Creator<DeviceInfo2?> {
            override fun createFromParcel(parcel: Parcel): DeviceInfo2? {
                // Every field is a non-null String when written, so each !! read holds for parcels
                // from writeToParcel.
                return DeviceInfo2(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!
                )
            }

            override fun newArray(size: Int): Array<DeviceInfo2?> {
                return arrayOfNulls(size)
            }
        }
    }
}
