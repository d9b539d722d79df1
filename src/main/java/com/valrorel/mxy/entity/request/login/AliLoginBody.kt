package com.valrorel.mxy.entity.request.login

import android.os.Parcel
import android.os.Parcelable

data class AliLoginBody(
    var token: String ?,
) : BaseLoginBody() {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Only token is written; the inherited request fields are not, so a round trip rebuilds them
     * from the base class defaults.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(token)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AliLoginBody?> =
            object : Parcelable.Creator<AliLoginBody?> {
                override fun createFromParcel(parcel: Parcel): AliLoginBody? {
                    return AliLoginBody(parcel.readString())

                }

                override fun newArray(size: Int): Array<AliLoginBody?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
