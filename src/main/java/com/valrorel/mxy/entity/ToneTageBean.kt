/*
 * Holds one tone-tag record read by Gson from JSON keys, plus describe and the local flags
 * showLoading, isExclude and isSelect, which have no @SerializedName and so match by their own
 * field names under Gson's default naming. It implements Parcelable so it can pass through an
 * Intent or Bundle. writeToParcel writes the fields in declaration order, and the secondary
 * constructor, reached through CREATOR, reads them back in that same order. A parcel carries no
 * field names, so both sides must always change together.
 */
package com.valrorel.mxy.entity

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * Because this is a data class, equals and hashCode also compare the UI flags, so two records with
 * the same id but different isSelect are not equal.
 */
data class ToneTageBean(
        @SerializedName("avatar")
        var avatar: String? = null,
        @SerializedName("avatar_url")
        var avatarUrl: String? = null,
        @SerializedName("icon")
        var icon: String? = null,
        @SerializedName("icon_url")
        var iconUrl: String? = null,
        @SerializedName("id")
        var id: Int? = null,
        @SerializedName("tip")
        var tip: String? = null,
        @SerializedName("title")
        var title: String? = null,
        @SerializedName("type")
        var type: Int? = null,
        @SerializedName("vip")
        var vip: Int? = null,
        @SerializedName("added")
        var added: Boolean? = null,
        @SerializedName("hotness_desc")
        var hotnessDesc: String? = null,
        @SerializedName("show_in_guide")
        var showInGuide: Int? = null,
        var describe:String?=null,
        @SerializedName("other_said")
        var otherSaid: String? = null,
        @SerializedName("i_said")
        var iSaid: String? = null,
        var showLoading:Boolean = false,
        var isExclude:Boolean = false,
        var isSelect:Boolean = false,
        @SerializedName("use_desc")
        var use_desc: String? = null
) : Parcelable {
        // Nullable values are preceded by a presence flag (0 = null).
        constructor(parcel: Parcel) : this(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readString()) {
        }

        /**
         * Each nullable Int or Boolean is written as a presence int and then its value. For
         * example, id = 5 writes 1, 5, while id = null writes a single 0. Strings go straight
         * through writeString, which accepts null.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeString(avatar)
                parcel.writeString(avatarUrl)
                parcel.writeString(icon)
                parcel.writeString(iconUrl)
                if (id == null) {
                        parcel.writeInt(0)
                } else {
                        parcel.writeInt(1)
                        // The !! is needed because a var property cannot be smart-cast, and the
                        // null check just above rules out null.
                        parcel.writeInt(id!!)
                }
                parcel.writeString(tip)
                parcel.writeString(title)
                if (type == null) {
                        parcel.writeInt(0)
                } else {
                        parcel.writeInt(1)
                        parcel.writeInt(type!!)
                }
                if (vip == null) {
                        parcel.writeInt(0)
                } else {
                        parcel.writeInt(1)
                        parcel.writeInt(vip!!)
                }
                if (added == null) {
                        parcel.writeInt(0)
                } else {
                        parcel.writeInt(1)
                        // added = true writes 1, 1; false writes 1, 0; null writes only 0. The
                        // reader turns the second int back into a Boolean with != 0.
                        parcel.writeInt(if (added!!) 1 else 0)
                }
                parcel.writeString(hotnessDesc)
                if (showInGuide == null) {
                        parcel.writeInt(0)
                } else {
                        parcel.writeInt(1)
                        parcel.writeInt(showInGuide!!)
                }
                parcel.writeString(describe)
                parcel.writeString(otherSaid)
                parcel.writeString(iSaid)
                // These non-null Booleans get no presence flag, just one int each, and the
                // constructor reads them back with readInt() != 0.
                parcel.writeInt(if (showLoading) 1 else 0)
                parcel.writeInt(if (isExclude) 1 else 0)
                parcel.writeInt(if (isSelect) 1 else 0)
                // A new field can be appended after use_desc, but it must be added at the same
                // position in the constructor's reads too.
                parcel.writeString(use_desc)
        }

        /**
         * Zero means the parcel holds no file descriptors.
         */
        override fun describeContents(): Int {
                return 0
        }

        /**
         * Android looks up a static CREATOR field, and a companion object named CREATOR provides
         * it.
         */
        companion object CREATOR : Parcelable.Creator<ToneTageBean> {
                override fun createFromParcel(parcel: Parcel): ToneTageBean {
                        return ToneTageBean(parcel)
                }

                /**
                 * The array comes back filled with nulls, and the caller fills its slots.
                 */
                override fun newArray(size: Int): Array<ToneTageBean?> {
                        return arrayOfNulls(size)
                }
        }
}
