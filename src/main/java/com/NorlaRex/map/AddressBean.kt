/*
 * Plain mutable holder for one place's name, address, region names and coordinates, plus
 * searcValue and an isChoice flag that starts false.
 */
package com.NorlaRex.map

import com.amap.api.maps.model.LatLng

class AddressBean {
    var name: String? = null//地点名称
    var address: String? = null//地址
    var searcValue: String = ""

    var provinceName: String? = null//省
    var cityName: String? = null//市
    var adName: String? = null//区
    var latLng: LatLng? = null
    var isChoice: Boolean = false
}
