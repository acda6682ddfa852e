// Stand-in for the AMap 3D map SDK (com.amap.api.maps): the source of the user's position that
// the map activates when "my location" is switched on, and the map's listener it feeds.
package com.amap.api.maps

import android.location.Location

interface LocationSource {
    fun activate(listener: OnLocationChangedListener)
    fun deactivate()

    interface OnLocationChangedListener {
        fun onLocationChanged(location: Location?)
    }
}
