/*
 * Carries one shop entry of a theme decoration (id, count, price, unit label, picture) as a
 * Parcelable. It is parcelled on its own and inside RoomThemeDecorateBean's shop list.
 */
package com.dream.toffee.room.data.beans

import android.os.Parcel
import android.os.Parcelable

data class RoomThemeShopBean(val shopId: Long, val num: Int, val price: Int, val unit: String, val pic: String) : Parcelable {
    /**
     * Reads go long, int, int, string, string, matching writeToParcel; adding a field means
     * changing both methods in the same position.
     */
    constructor(parcel: Parcel) : this(
            parcel.readLong(),
            parcel.readInt(),
            parcel.readInt(),
            parcel.readString(),
            parcel.readString()) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(shopId)
        parcel.writeInt(num)
        parcel.writeInt(price)
        parcel.writeString(unit)
        parcel.writeString(pic)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<RoomThemeShopBean> {
        override fun createFromParcel(parcel: Parcel): RoomThemeShopBean {
            return RoomThemeShopBean(parcel)
        }

        override fun newArray(size: Int): Array<RoomThemeShopBean?> {
            return arrayOfNulls(size)
        }
    }
}
