package com.alnerex.merchant.been

import android.os.Parcel
import android.os.Parcelable

/**
 * One device product that can be applied for (equipmentProduct/list). num is the count the agent
 * picks on the apply screen, never more than stock; it is passed on to the result screen as a
 * parcel.
 */
class ApplyDevicesBean() : Parcelable {
    var code: String = ""
    var model: String = ""
    var name: String? = null
    var img: String? = null
    var intro: String? = null
    var stock: Int = 0
    var num: Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(code)
        parcel.writeString(model)
        parcel.writeString(name)
        parcel.writeString(img)
        parcel.writeString(intro)
        parcel.writeInt(stock)
        parcel.writeInt(num)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ApplyDevicesBean> {
        /**
         * Reads fields in the order writeToParcel writes them. Kept out of a second constructor:
         * fastjson only uses the no-argument constructor of a Kotlin class that has just one.
         */
        override fun createFromParcel(parcel: Parcel): ApplyDevicesBean {
            return ApplyDevicesBean().apply {
                code = parcel.readString() ?: ""
                model = parcel.readString() ?: ""
                name = parcel.readString()
                img = parcel.readString()
                intro = parcel.readString()
                stock = parcel.readInt()
                num = parcel.readInt()
            }
        }

        override fun newArray(size: Int): Array<ApplyDevicesBean?> {
            return arrayOfNulls(size)
        }
    }
}
