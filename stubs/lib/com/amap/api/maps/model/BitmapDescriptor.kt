// Stand-in for the AMap 3D map SDK (com.amap.api.maps): an icon for the map; nothing is drawn, so
// it keeps nothing.
package com.amap.api.maps.model

class BitmapDescriptor internal constructor()
