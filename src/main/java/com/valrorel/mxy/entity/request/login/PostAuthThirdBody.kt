/*
 * Request body that adds a required code to BaseLoginBody.
 */
package com.valrorel.mxy.entity.request.login

import android.os.Parcel
import android.os.Parcelable

data class PostAuthThirdBody(
    var code: String,
) : BaseLoginBody() {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Only code is written and the inherited fields are not. createFromParcel therefore
        // rebuilds the object with every base field at its constructor default.
        dest.writeString(code)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PostAuthThirdBody?> =
            object : Parcelable.Creator<PostAuthThirdBody?> {
                override fun createFromParcel(parcel: Parcel): PostAuthThirdBody? {
                    return PostAuthThirdBody(parcel.readString()!!)
                }

                override fun newArray(size: Int): Array<PostAuthThirdBody?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
