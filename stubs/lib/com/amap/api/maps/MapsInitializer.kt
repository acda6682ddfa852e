// Stand-in for the AMap 3D map SDK (com.amap.api.maps): global map settings. Nothing is drawn, so
// the world map switch is only kept.
package com.amap.api.maps

object MapsInitializer {
    private var worldGridMap = false

    @JvmStatic
    fun loadWorldGridMap(enable: Boolean) {
        worldGridMap = enable
    }
}
