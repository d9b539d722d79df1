/*
 * Carries one optional tone id, written as tone_id in Gson JSON, and implements Parcelable by hand
 * so it can travel in a Bundle or Intent.
 */
package com.valrorel.mxy.entity.request

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class AddTagToneBody(
    @SerializedName("tone_id")
    var toneId: String? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(toneId)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AddTagToneBody> {
        override fun createFromParcel(parcel: Parcel): AddTagToneBody {
            // Reads back the single string that writeToParcel wrote, so a null id comes back as
            // null.
            return AddTagToneBody(parcel.readString())
        }

        override fun newArray(size: Int): Array<AddTagToneBody?> {
            return arrayOfNulls(size)
        }
    }

}
