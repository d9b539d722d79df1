/*
 * Holds a tone tag entry that Gson fills from the keys named in SerializedName, including a nested
 * ToneTageBean. It also has local flags and an icon value, which default to false and -1. As a
 * Parcelable, it writes each nullable Int as a 0 or 1 presence flag followed by the value. The
 * nested tone is written as a flag followed by its own fields, and each Boolean as a 1 or 0 int.
 * createFromParcel must read every value in the same order that writeToParcel writes it.
 */
package com.valrorel.mxy.entity

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ToneTagUserBean constructor(
    @SerializedName("gender")
    var gender: Int? = null,
    @SerializedName("id")
    var id: Int? = null,
    @SerializedName("is_custom")
    var isCustom: Int? = null,
    @SerializedName("title")
    var title: String? = null,
    @SerializedName("tone")
    var tone: ToneTageBean? = null,
    @SerializedName("tone_id")
    var toneId: Int? = null,
    @SerializedName("type")
    var type: Int? = null,
    @SerializedName("used_times")
    var usedTimes: Int? = null,
    var isDeleted: Boolean = false,
    var isAddViewFlag: Boolean = false,
    var isReplying: Boolean = false,
    var isEnd: Boolean = false,
    var icon: Int = -1,
    var showAi: Boolean = false,
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (gender == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(gender!!)
        }
        if (id == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(id!!)
        }
        if (isCustom == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(isCustom!!)
        }
        parcel.writeString(title)
        // After flag 1, the nested tone writes its own fields straight into this parcel.
        // createFromParcel must call ToneTageBean.CREATOR at the same point so that it consumes
        // exactly those values before reading toneId.
        if (tone == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            tone!!.writeToParcel(parcel, flags)
        }
        if (toneId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(toneId!!)
        }
        if (type == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(type!!)
        }
        if (usedTimes == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(usedTimes!!)
        }
        // Booleans cannot be null, so they need no presence flag; for example, isDeleted true
        // writes 1 and is read back as readInt() != 0.
        parcel.writeInt(if (isDeleted) 1 else 0)
        parcel.writeInt(if (isAddViewFlag) 1 else 0)
        parcel.writeInt(if (isReplying) 1 else 0)
        parcel.writeInt(if (isEnd) 1 else 0)
        // icon is written raw, with no flag, so the default of -1 survives the round trip
        // unchanged.
        parcel.writeInt(icon)
        parcel.writeInt(if (showAi) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ToneTagUserBean> {
        override fun createFromParcel(parcel: Parcel): ToneTagUserBean {
            // The reads mirror the write order. For example, if gender was null, the parcel holds
            // only 0 for it, and the next readInt is the presence flag for id.
            return ToneTagUserBean(
                gender = if (parcel.readInt() == 0) null else parcel.readInt(),
                id = if (parcel.readInt() == 0) null else parcel.readInt(),
                isCustom = if (parcel.readInt() == 0) null else parcel.readInt(),
                title = parcel.readString(),
                tone = if (parcel.readInt() == 0) null else ToneTageBean.CREATOR.createFromParcel(parcel),
                toneId = if (parcel.readInt() == 0) null else parcel.readInt(),
                type = if (parcel.readInt() == 0) null else parcel.readInt(),
                usedTimes = if (parcel.readInt() == 0) null else parcel.readInt(),
                isDeleted = parcel.readInt() != 0,
                isAddViewFlag = parcel.readInt() != 0,
                isReplying = parcel.readInt() != 0,
                isEnd = parcel.readInt() != 0,
                icon = parcel.readInt(),
                showAi = parcel.readInt() != 0
            )
        }

        /**
         * Every slot of the returned array starts as null.
         */
        override fun newArray(size: Int): Array<ToneTagUserBean?> {
            return arrayOfNulls(size)
        }
    }
}
