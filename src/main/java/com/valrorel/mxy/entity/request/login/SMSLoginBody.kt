/*
 * Login request body that adds phone and smsCode; @SerializedName makes Gson send the code under
 * the key sms_code.
 */
package com.valrorel.mxy.entity.request.login

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class SMSLoginBody(
    var phone: String,
    @SerializedName("sms_code")
    var smsCode: String,
) : BaseLoginBody() {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Only phone and then smsCode go into the parcel, in the order the creator reads them.
     * Inherited fields come back at their defaults.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(phone)
        dest.writeString(smsCode)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SMSLoginBody?> =
            object : Parcelable.Creator<SMSLoginBody?> {
                override fun createFromParcel(parcel: Parcel): SMSLoginBody? {
                    return SMSLoginBody(parcel.readString()!!, parcel.readString()!!)
                }

                override fun newArray(size: Int): Array<SMSLoginBody?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
