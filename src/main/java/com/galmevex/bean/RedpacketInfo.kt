/*
 * Carries fifteen fields as an immutable data class that can travel through an Android Parcel.
 * writeToParcel writes the fields in declaration order, and the secondary constructor, called from
 * CREATOR.createFromParcel, reads them back in that same order. Each int field is read with
 * readInt and each string with readString, so any reordering, addition or type change must be made
 * identically in both places.
 */
package com.galmevex.bean

import android.os.Parcel
import android.os.Parcelable
import kotlin.jvm.JvmField

data class RedpacketInfo(val redbag_id: Int, val uid: Int, val sessionid: Int, val type: Int, val quantity: Int, val money: String,
                         val give_money: String, val content: String, val status: Int, val deadline: Int, val add_time: Int,
                         val update_time: Int, val is_me: Int,val user_nickname:String,val avatar:String) : Parcelable {
    /**
     * Reads values in exactly the order writeToParcel wrote them; a Parcel carries no field names,
     * so one mismatch shifts every later value.
     */
    constructor(source: Parcel) : this(
            source.readInt(),
            source.readInt(),
            source.readInt(),
            source.readInt(),
            source.readInt(),
            source.readString(),
            source.readString(),
            source.readString(),
            source.readInt(),
            source.readInt(),
            source.readInt(),
            source.readInt(),
            source.readInt(),
            source.readString(),
            source.readString()
    ) {
    }

    /**
     * with(dest) makes each write act on the parcel; this sequence is the layout the constructor
     * above expects.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeInt(redbag_id)
        writeInt(uid)
        writeInt(sessionid)
        writeInt(type)
        writeInt(quantity)
        writeString(money)
        writeString(give_money)
        writeString(content)
        writeInt(status)
        writeInt(deadline)
        writeInt(add_time)
        writeInt(update_time)
        writeInt(is_me)
        writeString(user_nickname)
        writeString(avatar)
    }

    /**
     * Zero means the contents hold no special objects such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RedpacketInfo> = object : Parcelable.Creator<RedpacketInfo> {
            override fun createFromParcel(source: Parcel): RedpacketInfo {
                return RedpacketInfo(source)
            }

            // Returns an all-null array of the requested size for the framework to fill.
            override fun newArray(size: Int): Array<RedpacketInfo?> {
                return arrayOfNulls(size)
            }
        }
    }
}
