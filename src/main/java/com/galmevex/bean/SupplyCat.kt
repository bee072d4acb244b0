/*
 * A tree node that can cross an Android Parcel: each SupplyCat keeps its children in zifenlei and
 * a mutable select flag.
 */
package com.galmevex.bean

import android.os.Parcel
import android.os.Parcelable

data class SupplyCat(
    val id: Int,
    val name: String,
    val icon: String,
    var select: Boolean = false,
    val zifenlei: List<SupplyCat>
):Parcelable{
    /**
     * Reads fields in the same order writeToParcel writes them, so changing one side alone
     * misreads every later field; a null string throws at !!.
     */
    constructor(source: Parcel) : this(
        source.readInt(),
        source.readString()!!,
        source.readString()!!,
        1 == source.readInt(),
        ArrayList<SupplyCat>().apply { source.readList(this,SupplyCat::class.java.classLoader) })

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        dest.writeString(name)
        dest.writeString(icon)
        // Written as 1 or 0 because the constructor rebuilds it with 1 == readInt().
        dest.writeInt((if (select) 1 else 0))
        // Writes each child in turn, so the whole subtree is stored.
        dest.writeList(zifenlei)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SupplyCat> = object : Parcelable.Creator<SupplyCat> {
            override fun createFromParcel(source: Parcel): SupplyCat = SupplyCat(source)
            override fun newArray(size: Int): Array<SupplyCat?> = arrayOfNulls(size)
        }
    }
}
