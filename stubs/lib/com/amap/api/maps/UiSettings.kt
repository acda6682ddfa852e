// Stand-in for the AMap 3D map SDK (com.amap.api.maps): the map's on-screen controls (kept only).
package com.amap.api.maps

class UiSettings internal constructor() {
    var isMyLocationButtonEnabled = false
    var isZoomControlsEnabled = true
    var logoBottomMargin = 0
}
