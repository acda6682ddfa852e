// Stand-in for the AMap 3D map SDK (com.amap.api.maps): how the map would draw the user's
// position (icon and accuracy circle colours); kept, as nothing is drawn.
package com.amap.api.maps.model

class MyLocationStyle {
    private var icon: BitmapDescriptor? = null
    private var fillColor = 0
    private var stroke = 0

    fun myLocationIcon(icon: BitmapDescriptor) = apply { this.icon = icon }
    fun radiusFillColor(color: Int) = apply { fillColor = color }
    fun strokeColor(color: Int) = apply { stroke = color }
}
