/*
 * Carries a required type plus optional left and deleted string lists, parcelled by hand in a
 * fixed order.
 */
package com.valrorel.mxy.entity.request

import android.os.Parcel
import android.os.Parcelable

data class EditToneBody(
    var type: String,
    var left: MutableList<String>? = null,
    var deleted: MutableList<String>? = null
) : Parcelable {

    /**
     * Fields go in as type, left, deleted, and createFromParcel must read them back in that same
     * order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(type)
        parcel.writeStringList(left)
        parcel.writeStringList(deleted)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<EditToneBody> {
        override fun createFromParcel(parcel: Parcel): EditToneBody {
            return EditToneBody(
                parcel.readString()!!,
                parcel.createStringArrayList(),
                parcel.createStringArrayList()
            )
        }

        override fun newArray(size: Int): Array<EditToneBody?> {
            return arrayOfNulls(size)
        }
    }
}
