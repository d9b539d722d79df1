/*
 * Login body that adds nothing to BaseLoginBody and overrides its parcel layout.
 */
package com.valrorel.mxy.entity.request.login

import android.os.Parcel
import android.os.Parcelable

class TouristLoginBody : BaseLoginBody() {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The parcel holds only the int 1. createFromParcel reads it to keep the read position in
        // step, then discards it.
        dest.writeInt(1)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TouristLoginBody?> =
            object : Parcelable.Creator<TouristLoginBody?> {
                override fun createFromParcel(parcel: Parcel): TouristLoginBody? {
                    parcel.readInt()
                    // Each unparcelled instance is new, with every base field at its default,
                    // whatever the sender had set.
                    return TouristLoginBody()
                }

                override fun newArray(size: Int): Array<TouristLoginBody?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
