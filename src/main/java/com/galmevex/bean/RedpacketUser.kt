/*
 * Carries ten fields as an immutable data class that can travel through an Android Parcel.
 * writeToParcel emits them in declaration order, and the Parcel constructor, reached through
 * CREATOR, reads them back in that order.
 */
package com.galmevex.bean

import android.os.Parcel
import android.os.Parcelable
import kotlin.jvm.JvmField

data class RedpacketUser(val id: Int, val redbag_id: Int, val uid: Int, val fuid: Int, val type: Int,
                         val money: String, val add_time: Int, val best_hand: Int,val user_nickname:String,val avatar:String) : Parcelable {
    /**
     * Read order mirrors writeToParcel: five ints, the money string, two ints, then two strings.
     */
    constructor(source: Parcel) : this(
            source.readInt(),
            source.readInt(),
            source.readInt(),
            source.readInt(),
            source.readInt(),
            source.readString(),
            source.readInt(),
            source.readInt(),
            source.readString(),
            source.readString()
    ) {
    }

    /**
     * Any field added here needs a matching read at the same position in the constructor.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeInt(id)
        writeInt(redbag_id)
        writeInt(uid)
        writeInt(fuid)
        writeInt(type)
        writeString(money)
        writeInt(add_time)
        writeInt(best_hand)
        writeString(user_nickname)
        writeString(avatar)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RedpacketUser> = object : Parcelable.Creator<RedpacketUser> {
            override fun createFromParcel(source: Parcel): RedpacketUser {
                return RedpacketUser(source)
            }

            // Gives the framework an all-null array of the requested size.
            override fun newArray(size: Int): Array<RedpacketUser?> {
                return arrayOfNulls(size)
            }
        }
    }
}
