/*
 * Holds the shared login request fields, which are sent through Gson under the @SerializedName
 * keys and passed between components as a Parcelable. writeToParcel and CREATOR must agree on one
 * fixed order: source, a device presence flag and then the device, gender, defaultKeyboardType,
 * birthday, tagIds, version. Subclasses either call super.writeToParcel and reuse CREATOR to read
 * this prefix, or write a layout of their own.
 */
package com.valrorel.mxy.entity.request.login

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

open class BaseLoginBody(
    open var source: String ?=null,
    open var device: DeviceInfo ?= null,
    open var gender: String ?= null,
    @SerializedName("default_keyboard_type")
    open var defaultKeyboardType: String ?= null,
    open var birthday: String ?= null,
    @SerializedName("tag_ids")
    open var tagIds: IntArray ?= null,
    open val version:String ="v1.5.6",
):Parcelable {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BaseLoginBody) return false

        if (source != other.source) return false
        if (device != other.device) return false
        if (gender != other.gender) return false
        if (defaultKeyboardType != other.defaultKeyboardType) return false
        if (birthday != other.birthday) return false
        // Arrays compared with != only match by reference, so tagIds is compared by content here,
        // and two nulls count as equal.
        if (tagIds != null) {
            if (other.tagIds == null) return false
            if (!tagIds.contentEquals(other.tagIds)) return false
        } else if (other.tagIds != null) return false
        if (version != other.version) return false

        return true
    }

    override fun hashCode(): Int {
        // For a null property, hashCode() resolves to the nullable extension, which returns 0, so
        // nulls hash without throwing.
        var result = source.hashCode()
        result = 31 * result + device.hashCode()
        result = 31 * result + gender.hashCode()
        result = 31 * result + defaultKeyboardType.hashCode()
        result = 31 * result + birthday.hashCode()
        // contentHashCode keeps the hash consistent with the content-based tagIds check in equals.
        result = 31 * result + (tagIds?.contentHashCode() ?: 0)
        result = 31 * result + version.hashCode()
        return result
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(source)
        // A 0 or 1 flag comes before the device, so the reader knows whether to build a DeviceInfo
        // or leave it null.
        if (device == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            device!!.writeToParcel(dest, flags)
        }
        dest.writeString(gender)
        dest.writeString(defaultKeyboardType)
        dest.writeString(birthday)
        // writeIntArray encodes null as length -1, and createIntArray turns that back into null.
        dest.writeIntArray(tagIds)
        dest.writeString(version)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BaseLoginBody?> =
            object : Parcelable.Creator<BaseLoginBody?> {
                override fun createFromParcel(parcel: Parcel): BaseLoginBody? {
                    return BaseLoginBody(
                        parcel.readString(),
                        if (parcel.readInt() == 0) null else DeviceInfo.CREATOR.createFromParcel(parcel),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.createIntArray(),
                        parcel.readString()!!
                    )
                }

                override fun newArray(size: Int): Array<BaseLoginBody?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
