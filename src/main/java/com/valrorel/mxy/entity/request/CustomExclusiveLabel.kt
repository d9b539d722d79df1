/*
 * Carries a label's name, type, scene, relation and tag list, all nullable, with a hand-written
 * Parcelable so the set can pass between Android components.
 */
package com.valrorel.mxy.entity.request

import android.os.Parcel
import android.os.Parcelable

data class CustomExclusiveLabel(
    var name: String? = null,
    var type: String? = null,
    var scene: String? = null,
    var relation: String? = null,
    var tags: MutableList<String>? = null
) : Parcelable {

    /**
     * The write order must match the read order in createFromParcel, since a Parcel stores values
     * by position, not by name.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(type)
        parcel.writeString(scene)
        parcel.writeString(relation)
        parcel.writeStringList(tags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CustomExclusiveLabel> {
        override fun createFromParcel(parcel: Parcel): CustomExclusiveLabel {
            // A null tags list is written as a null list, so createStringArrayList returns null
            // here rather than an empty list.
            return CustomExclusiveLabel(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.createStringArrayList()
            )
        }

        override fun newArray(size: Int): Array<CustomExclusiveLabel?> {
            return arrayOfNulls(size)
        }
    }
}
