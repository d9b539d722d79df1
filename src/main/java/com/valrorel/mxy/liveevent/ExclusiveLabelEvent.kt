/*
 * Parcelable event carrying a single int code that is written and read back as one int, so it can
 * be sent in a Parcel; FINISH is the only code defined here.
 */
package com.valrorel.mxy.liveevent

import android.os.Parcel
import android.os.Parcelable

data class ExclusiveLabelEvent(var eventCode:Int):Parcelable{
    companion object{
        const val FINISH = 3000

        @JvmField
        val CREATOR = object : Parcelable.Creator<ExclusiveLabelEvent> {
            // Reads the one int that writeToParcel writes.
            override fun createFromParcel(parcel: Parcel) = ExclusiveLabelEvent(parcel.readInt())

            override fun newArray(size: Int) = Array<ExclusiveLabelEvent?>(size) {null}
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(eventCode)
    }
}
