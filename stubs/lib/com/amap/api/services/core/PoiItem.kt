// Stand-in for the AMap search SDK (com.amap.api.services): one place found by a POI search.
package com.amap.api.services.core

class PoiItem internal constructor(
    val title: String, val snippet: String, val latLonPoint: LatLonPoint,
    val provinceName: String, val cityName: String, val adName: String
) {
    override fun toString() = title
}
