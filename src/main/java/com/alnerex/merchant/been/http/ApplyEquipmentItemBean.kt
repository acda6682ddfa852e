/*
 * Holds a code and a totalNum count and implements Parcelable so instances can be written to and
 * rebuilt from a Parcel.
 */
package com.alnerex.merchant.been.http

import android.os.Parcel
import android.os.Parcelable

class ApplyEquipmentItemBean(
    var code: String,
    var totalNum: Int
):Parcelable{
    /**
     * Reads code then totalNum, the order writeToParcel writes them; a null code string throws
     * through !!.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readInt()
    ) {
    }

    /**
     * Must keep the same field order as the Parcel constructor, or values get read into the wrong
     * fields.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(code)
        parcel.writeInt(totalNum)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Named CREATOR so Android's Parcelable lookup finds it; newArray returns slots filled with
     * null.
     */
    companion object CREATOR : Parcelable.Creator<ApplyEquipmentItemBean> {
        override fun createFromParcel(parcel: Parcel): ApplyEquipmentItemBean {
            return ApplyEquipmentItemBean(parcel)
        }

        override fun newArray(size: Int): Array<ApplyEquipmentItemBean?> {
            return arrayOfNulls(size)
        }
    }


}
