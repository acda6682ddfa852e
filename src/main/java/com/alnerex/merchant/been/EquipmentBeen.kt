/*
 * Wraps one string so it can be passed as a Parcelable; the no-argument form fills data with a
 * fixed default value.
 */
package com.alnerex.merchant.been

import android.os.Parcel
import android.os.Parcelable

class EquipmentBeen(
        var data:String = "12212313"
) : Parcelable {
    /**
     * Runs the no-argument default first, then replaces data with the one string read from the
     * parcel, the same single value writeToParcel writes.
     */
    constructor(parcel: Parcel) : this() {
        data = parcel.readString()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(data)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<EquipmentBeen> {
        override fun createFromParcel(parcel: Parcel): EquipmentBeen {
            return EquipmentBeen(parcel)
        }

        override fun newArray(size: Int): Array<EquipmentBeen?> {
            return arrayOfNulls(size)
        }
    }


}
