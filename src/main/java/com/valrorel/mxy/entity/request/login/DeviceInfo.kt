/*
 * Device identity nested in BaseLoginBody: an identifier supplied by the caller, plus a name and
 * platform filled in at construction. The three strings are parcelled in declaration order.
 */
package com.valrorel.mxy.entity.request.login

import android.os.Build
import android.os.Parcel
import android.os.Parcelable

data class DeviceInfo(
    var identifier: String,
    var name: String = Build.BRAND + " " + Build.MODEL,
    var platform: String = "1",
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(identifier)
        dest.writeString(name)
        dest.writeString(platform)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DeviceInfo?> = object : Parcelable.Creator<DeviceInfo?> {
            override fun createFromParcel(parcel: Parcel): DeviceInfo? {
                // All three fields are non-null when written, so these !! reads hold for parcels
                // this class wrote.
                return DeviceInfo(parcel.readString()!!, parcel.readString()!!, parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<DeviceInfo?> {
                return arrayOfNulls(size)
            }
        }
    }
}
