/*
 * Login request body that adds one nullable token to the shared BaseLoginBody fields. It parcels
 * by writing the base layout first and then appending token.
 */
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
     * The inherited request fields are written first, then token; createFromParcel reads them in
     * the same order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
        dest.writeString(token)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AliLoginBody?> =
            object : Parcelable.Creator<AliLoginBody?> {
                override fun createFromParcel(parcel: Parcel): AliLoginBody? {
                    // The base creator never returns null. Reading the base first uses up the
                    // inherited fields, so the next string read is token.
                    val base = BaseLoginBody.CREATOR.createFromParcel(parcel)!!
                    return AliLoginBody(parcel.readString()).apply {
                        // Inherited fields are copied one by one. version is read but not copied,
                        // because it is a val that keeps its constructor default.
                        source = base.source
                        device = base.device
                        gender = base.gender
                        defaultKeyboardType = base.defaultKeyboardType
                        birthday = base.birthday
                        tagIds = base.tagIds
                    }

                }

                override fun newArray(size: Int): Array<AliLoginBody?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
