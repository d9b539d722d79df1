/*
 * Holds one advert record that Gson fills from JSON through the SerializedName keys, and lets the
 * record pass between Android components as a Parcelable. writeToParcel writes every field in
 * constructor order, and the private Parcel constructor reads the values back in exactly that
 * sequence, so the two must always be edited together. The framework rebuilds instances through
 * the static CREATOR field, which forwards to that constructor.
 */
package com.valrorel.mxy.entity

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Advert(
    @SerializedName("android_package_id")
    var androidPackageId: Int,
    @SerializedName("android_price")
    var androidPrice: String,
    @SerializedName("android_vip_type")
    var androidVipType: String,
    @SerializedName("apply_type")
    var applyType: Int,
    @SerializedName("created_at")
    var createdAt: String,
    @SerializedName("default_selected")
    var defaultSelected: String,
    @SerializedName("display_mode")
    var displayMode: Int,
    @SerializedName("display_user")
    var displayUser: List<Int>,
    @SerializedName("enable")
    var enable: Int,
    @SerializedName("id")
    var id: Int,
    @SerializedName("ios_is_default")
    var iosIsDefault: Boolean,
    @SerializedName("ios_is_sub")
    var iosIsSub: Int,
    @SerializedName("ios_package_id")
    var iosPackageId: Int,
    @SerializedName("ios_price")
    var iosPrice: String,
    @SerializedName("ios_vip_type")
    var iosVipType: String,
    @SerializedName("jump_mode")
    var jumpMode: Int,
    @SerializedName("keyboard_use_times")
    var keyboardUseTimes: Int,
    @SerializedName("last_updated_by")
    var lastUpdatedBy: String,
    @SerializedName("link")
    var link: String,
    @SerializedName("location")
    var location: Int,
    @SerializedName("name")
    var name: String,
    @SerializedName("picture")
    var picture: String,
    @SerializedName("picture_url")
    var pictureUrl: String,
    @SerializedName("platform")
    var platform: String,
    @SerializedName("priority")
    var priority: Int,
    @SerializedName("updated_at")
    var updatedAt: String
) : Parcelable {
    // Values are read by position only, with no field tags; each readString()!! throws if a null
    // was written for that string, so every String property must be non-null at write time.
    private constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt(),
        parcel.let { p ->
            val size = p.readInt()
            // The list arrives as a count followed by that many ints: [3, 7] was written as 2, 3,
            // 7 and is rebuilt here as 2 then 3 and 7. A count of zero gives an empty list.
            val list = ArrayList<Int>(size)
            for (i in 0 until size) {
                list.add(p.readInt())
            }
            list
        },
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt() != 0,
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readString()!!
    )

    // The order here must match the constructor field by field; adding or moving a field on only
    // one side shifts every later read onto the wrong value.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(androidPackageId)
        parcel.writeString(androidPrice)
        parcel.writeString(androidVipType)
        parcel.writeInt(applyType)
        parcel.writeString(createdAt)
        parcel.writeString(defaultSelected)
        parcel.writeInt(displayMode)
        // The size prefix is what tells the reader how many of the following ints belong to
        // displayUser before enable starts.
        parcel.writeInt(displayUser.size)
        displayUser.forEach {
            parcel.writeInt(it)
        }
        parcel.writeInt(enable)
        parcel.writeInt(id)
        // The Boolean is stored as 1 or 0; the reader treats any nonzero int as true.
        parcel.writeInt(if (iosIsDefault) 1 else 0)
        parcel.writeInt(iosIsSub)
        parcel.writeInt(iosPackageId)
        parcel.writeString(iosPrice)
        parcel.writeString(iosVipType)
        parcel.writeInt(jumpMode)
        parcel.writeInt(keyboardUseTimes)
        parcel.writeString(lastUpdatedBy)
        parcel.writeString(link)
        parcel.writeInt(location)
        parcel.writeString(name)
        parcel.writeString(picture)
        parcel.writeString(pictureUrl)
        parcel.writeString(platform)
        parcel.writeInt(priority)
        parcel.writeString(updatedAt)
    }

    // Zero signals that the parcel carries no file descriptors.
    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<Advert> {
        override fun createFromParcel(parcel: Parcel): Advert {
            return Advert(parcel)
        }

        /**
         * The framework receives a null-filled array of the requested size and fills it.
         */
        override fun newArray(size: Int): Array<Advert?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * JvmField makes CREATOR a static Java field, which is where Android looks for it when
         * unparcelling.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<Advert> = Creator()
    }
}
