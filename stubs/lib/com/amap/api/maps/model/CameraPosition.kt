// Stand-in for the AMap 3D map SDK (com.amap.api.maps): where the map's camera looks (centre and zoom).
package com.amap.api.maps.model

class CameraPosition(val target: LatLng, val zoom: Float) {
    override fun toString() = "$target zoom $zoom"
}
