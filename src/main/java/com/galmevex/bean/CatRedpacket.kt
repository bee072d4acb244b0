/*
 * Holds a red packet result (status, optional money, packet info and its users) that can be passed
 * through a Parcel. The parcel constructor reads the fields in the same order writeToParcel writes
 * them: int, string, parcelable, typed list.
 */
package com.galmevex.bean

import android.os.Parcel
import android.os.Parcelable

data class CatRedpacket(
    var status: Int,
    var money: String?=null,
    var redbag: RedpacketInfo,
    var list: List<RedpacketUser>
) : Parcelable {
    /**
     * Changing the field order here without changing writeToParcel the same way would mismatch
     * what gets read.
     */
    constructor(source: Parcel) : this(source.readInt(), source.readString(), source.readParcelable<RedpacketInfo>(RedpacketInfo::class.java.classLoader), source.createTypedArrayList(RedpacketUser.CREATOR))

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeInt(status)
        // A null money is written as null and read back as null.
        writeString(money)
        writeParcelable(redbag, 0)
        writeTypedList(list)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CatRedpacket> = object : Parcelable.Creator<CatRedpacket> {
            override fun createFromParcel(source: Parcel): CatRedpacket = CatRedpacket(source)
            override fun newArray(size: Int): Array<CatRedpacket?> = arrayOfNulls(size)
        }
    }
}
