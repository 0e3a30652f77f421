/*
 * Carries one room theme decoration (id, name, small background URL and its shop entries) as a
 * Parcelable, so it can travel in a Parcel. writeToParcel and the Parcel constructor must handle
 * the same fields in the same order. The shop list is written as a typed list and rebuilt through
 * RoomThemeShopBean.CREATOR.
 */
package com.dream.toffee.room.data.beans

import android.os.Parcel
import android.os.Parcelable

data class RoomThemeDecorateBean(val decorateId: Long,
                                 val name: String,
                                 val smallBgUrl: String,
                                 val shops: List<RoomThemeShopBean>) : Parcelable {

    /**
     * Reads go long, string, string, typed list, the same order writeToParcel writes them;
     * reordering either side misreads every later field.
     */
    constructor(parcel: Parcel) : this(
            parcel.readLong(),
            parcel.readString(),
            parcel.readString(),
            parcel.createTypedArrayList(RoomThemeShopBean.CREATOR))

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(decorateId)
        parcel.writeString(name)
        parcel.writeString(smallBgUrl)
        // Each shop is written by its own writeToParcel, and createTypedArrayList reads it back in
        // the constructor above.
        parcel.writeTypedList(shops)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<RoomThemeDecorateBean> {
        override fun createFromParcel(parcel: Parcel): RoomThemeDecorateBean {
            return RoomThemeDecorateBean(parcel)
        }

        override fun newArray(size: Int): Array<RoomThemeDecorateBean?> {
            return arrayOfNulls(size)
        }
    }
}
