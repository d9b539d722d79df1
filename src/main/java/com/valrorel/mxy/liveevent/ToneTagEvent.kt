/*
 * Parcelable event holding an origin code, an optional type string and an optional ToneTagUserBean
 * list, written and read back field by field in the same fixed order.
 */
package com.valrorel.mxy.liveevent

import android.os.Parcel
import android.os.Parcelable

import com.valrorel.mxy.entity.ToneTagUserBean

/**
 * 音色标签事件，携带用户列表
 */
data class ToneTagEvent(val from:Int,var type:String? = null, var list:List<ToneTagUserBean>? = null):Parcelable{
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(from)
        dest.writeString(type)
        // A 0/1 flag goes before the list so null stays distinct from empty: null writes only 0,
        // while an empty list writes 1 and then a size of 0.
        if(list == null)dest.writeInt(0)
        else{
            dest.writeInt(1)
            dest.writeInt(list!!.size)
            list!!.forEach {
                it.writeToParcel(dest, flags)
            }
        }
    }

    companion object{
        const val FROM_TAG_MANAGER = 1
        const val CHAT_TAG_SHOW_POPUP = 2

        @JvmField
        val CREATOR = object : Parcelable.Creator<ToneTagEvent> {
            override fun createFromParcel(parcel: Parcel): ToneTagEvent {
                val from = parcel.readInt()
                val type = parcel.readString()
                // Reads in write order (from, type, flag, size, elements); when the flag is 0 no
                // size is read and the list stays null.
                val list = if(parcel.readInt() == 0)null else let {
                    val listSize = parcel.readInt()
                    val items = ArrayList<ToneTagUserBean>(listSize)
                    var i = 0
                    while (i != listSize) {
                        // Each element is rebuilt by ToneTagUserBean.CREATOR, which has to consume
                        // exactly what its writeToParcel wrote for later elements to line up.
                        items.add(ToneTagUserBean.CREATOR.createFromParcel(parcel))
                        i++
                    }
                    items
                }
                return ToneTagEvent(from,type, list)
            }
            override fun newArray(size: Int) = Array<ToneTagEvent?>(size) {null}
        }
    }

}
