// Stand-in for the AMap 3D map SDK (com.amap.api.maps): how the map would draw the user's
// position (icon and accuracy circle colours); nothing is drawn, so the settings are not kept.
package com.amap.api.maps.model

class MyLocationStyle {
    fun myLocationIcon(icon: BitmapDescriptor) = this
    fun radiusFillColor(color: Int) = this
    fun strokeColor(color: Int) = this
}
