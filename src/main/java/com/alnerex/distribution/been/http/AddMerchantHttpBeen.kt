/*
 * Holds the request fields for adding a merchant and lets the object travel through an Android
 * Parcel. writeToParcel writes the fields one after another, and the Parcel constructor, reached
 * through CREATOR.createFromParcel, reads them back in the same order and passes them positionally
 * to the primary constructor. The two sequences must stay aligned field for field, so adding,
 * removing or reordering a property means changing both.
 */
package com.alnerex.distribution.been.http

import android.os.Parcel
import android.os.Parcelable

/** 添加商家的请求参数体 */
class AddMerchantHttpBeen(
	var eqSnids: ArrayList<String> = ArrayList(),// 机器sn码
	var eqModel: String? = null,// 设备型号
	var eqType: String? = null,// 设备类型
	var profitType: String? = null,// 分佣类型
	var mPlatformRate: String? = null,// 平台抽成
	var agentWithDrawRate: String? = null,// 上级提成
	var relativeRate: String? = null,// 波动比例
	var absoluteRate: String? = null,// 定额收益
	var profession: String? = null,// 经营性质
	var merchantName: String? = null,// 商家名稱
	var longitude: Double = 0.0,// 经度
	var latitude: Double = 0.0,// 纬度
	var contactsName: String? = null,// 联系人名称
	var phone: String? = null,// 电话号码
	var businessHours: String? = null,// 营业时间
	var top: String? = null,// 置顶天数
	var per: String? = null,// 置顶金额
	var img: String? = null,// 商家头像
	var chargeModes: ArrayList<Int>? = ArrayList(),// 收费模式
	var street: String? = null,// 街道门牌号
	var provincialUrbanArea: String? = null,// 省市区
	var professionCode: String? = null,// 经营性质编码
	var mCode: String? = null,// 商家唯一码
	var time: String? = null,// 置顶具体时间
	var timedCode: String? = null,// 到期日期
	var relativeValue: String? = null,// 波动比例输入值
	var isSeeOrder: String? = null,// 查看本机所有订单
) : Parcelable {
	override fun writeToParcel(parcel: Parcel, flags: Int) {
		// Written as a generic list, so the read side uses readArrayList at the same first
		// position; eqSnids is non-null, so a list is always written here.
		parcel.writeList(this.eqSnids as List<*>)
		parcel.writeString(this.eqModel)
		parcel.writeString(this.eqType)
		parcel.writeString(this.profitType)
		parcel.writeString(this.mPlatformRate)
		parcel.writeString(this.agentWithDrawRate)
		parcel.writeString(this.relativeRate)
		parcel.writeString(this.absoluteRate)
		parcel.writeString(this.profession)
		parcel.writeString(this.merchantName)
		// Longitude then latitude go in as doubles, matching the two readDouble calls that are the
		// 11th and 12th constructor arguments.
		parcel.writeDouble(this.longitude)
		parcel.writeDouble(this.latitude)
		parcel.writeString(this.contactsName)
		parcel.writeString(this.phone)
		parcel.writeString(this.businessHours)
		parcel.writeString(this.top)
		parcel.writeString(this.per)
		parcel.writeString(this.img)
		// chargeModes may be null; a null list is written as such, and readArrayList then yields
		// null, which is why the read side casts to a nullable ArrayList.
		parcel.writeList(this.chargeModes as List<*>?)
		parcel.writeString(this.street)
		parcel.writeString(this.provincialUrbanArea)
		parcel.writeString(this.professionCode)
		parcel.writeString(this.mCode)
		parcel.writeString(this.time)
		parcel.writeString(this.timedCode)
		parcel.writeString(this.relativeValue)
		parcel.writeString(this.isSeeOrder)
	}

	/**
	 * Zero means no special contents such as file descriptors are written.
	 */
	override fun describeContents(): Int {
		return 0
	}

	/**
	 * Android looks up this companion named CREATOR to rebuild the object; newArray returns an
	 * array of the given size filled with nulls.
	 */
	companion object CREATOR : Parcelable.Creator<AddMerchantHttpBeen> {
		override fun createFromParcel(parcel: Parcel): AddMerchantHttpBeen {
			return AddMerchantHttpBeen(parcel)
		}

		override fun newArray(size: Int): Array<AddMerchantHttpBeen?> {
			return arrayOfNulls(size)
		}
	}

	/**
	 * Argument order is positional and must mirror writeToParcel; the non-null assertion on the
	 * first list holds because writeToParcel never writes a null eqSnids.
	 */
	constructor(parcel: Parcel) : this(
		parcel.readArrayList(String::class.java.classLoader)!! as ArrayList<String>,
		parcel.readString(),
		parcel.readString(),
		parcel.readString(),
		parcel.readString(),
		parcel.readString(),
		parcel.readString(),
		parcel.readString(),
		parcel.readString(),
		parcel.readString(),
		parcel.readDouble(),
		parcel.readDouble(),
		parcel.readString(),
		parcel.readString(),
		parcel.readString(),
		parcel.readString(),
		parcel.readString(),
		parcel.readString(),
		parcel.readArrayList(Int::class.java.classLoader) as ArrayList<Int>?,
		parcel.readString(),
		parcel.readString(),
		parcel.readString(),
		parcel.readString(),
		parcel.readString(),
		parcel.readString(),
		parcel.readString(),
		parcel.readString()
	)
}
