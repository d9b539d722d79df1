/*
 * Holds one tone category record whose fields Gson fills from the JSON keys named in
 * SerializedName, and lets Android pass it between components as a Parcelable. writeToParcel
 * writes the fields in a fixed order, and createFromParcel reads them back in exactly that order,
 * so the two must always change together. Each nullable Int is stored as a presence flag (0 or 1),
 * followed by the value only when the flag is 1.
 */
package com.valrorel.mxy.entity

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ToneCategory constructor(
    @SerializedName("height")
    var height: Int? = null,
    @SerializedName("icon")
    var icon: String? = null,
    @SerializedName("icon_url")
    var iconUrl: String? = null,
    @SerializedName("id")
    var id: Int? = null,
    @SerializedName("name")
    var name: String? = null,
    @SerializedName("priority")
    var priority: Int? = null,
    @SerializedName("width")
    var width: Int? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A null height writes only the flag 0, so the reader consumes one int; a height of 120
        // writes 1 and then 120.
        if (height == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(height!!)
        }
        // Strings have no flag, because writeString accepts null and readString gives null back.
        parcel.writeString(icon)
        parcel.writeString(iconUrl)
        if (id == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(id!!)
        }
        parcel.writeString(name)
        if (priority == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(priority!!)
        }
        if (width == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(width!!)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ToneCategory> {
        override fun createFromParcel(parcel: Parcel): ToneCategory {
            // Named arguments are evaluated in the order they are written, so each readInt or
            // readString takes the next value in the same sequence that writeToParcel produced.
            return ToneCategory(
                height = if (parcel.readInt() == 0) null else parcel.readInt(),
                icon = parcel.readString(),
                iconUrl = parcel.readString(),
                id = if (parcel.readInt() == 0) null else parcel.readInt(),
                name = parcel.readString(),
                priority = if (parcel.readInt() == 0) null else parcel.readInt(),
                width = if (parcel.readInt() == 0) null else parcel.readInt()
            )
        }

        /**
         * Every slot of the returned array starts as null.
         */
        override fun newArray(size: Int): Array<ToneCategory?> {
            return arrayOfNulls(size)
        }
    }
}
