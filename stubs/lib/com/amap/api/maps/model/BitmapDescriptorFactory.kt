// Stand-in for the AMap 3D map SDK (com.amap.api.maps): makes map icons from drawables.
package com.amap.api.maps.model

object BitmapDescriptorFactory {
    @JvmStatic
    fun fromResource(resourceId: Int) = BitmapDescriptor()
}
