// Stand-in for the AMap 3D map SDK (com.amap.api.maps): global map settings. Nothing is drawn, so
// the world map switch changes nothing.
package com.amap.api.maps

object MapsInitializer {
    @JvmStatic
    fun loadWorldGridMap(enable: Boolean) {
    }
}
