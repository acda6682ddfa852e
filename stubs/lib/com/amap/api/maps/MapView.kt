// Stand-in for the AMap 3D map SDK (com.amap.api.maps): the map view. It draws no map; it shows
// as text where the camera looks and the last position of "my location", and keeps the camera
// across onSaveInstanceState / onCreate.
package com.amap.api.maps

import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.TextView
import com.amap.api.maps.model.CameraPosition
import com.amap.api.maps.model.LatLng

class MapView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {

    private val text = TextView(context).apply { gravity = Gravity.CENTER }
    private var amap: AMap? = null

    init {
        addView(text, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    val map: AMap
        get() = amap ?: AMap(this).also { amap = it; show() }

    fun onCreate(savedInstanceState: Bundle?) {
        val b = savedInstanceState ?: return
        if (b.containsKey(KEY_LAT)) {
            map.cameraPosition = CameraPosition(LatLng(b.getDouble(KEY_LAT), b.getDouble(KEY_LNG)), b.getFloat(KEY_ZOOM))
            show()
        }
    }

    fun onSaveInstanceState(outState: Bundle) {
        val position = amap?.cameraPosition ?: return
        outState.putDouble(KEY_LAT, position.target.latitude)
        outState.putDouble(KEY_LNG, position.target.longitude)
        outState.putFloat(KEY_ZOOM, position.zoom)
    }

    /** Nothing renders, so there is nothing to resume, pause or release. */
    fun onResume() {}
    fun onPause() {}
    fun onDestroy() {}

    internal fun show() {
        val map = amap ?: return
        val c = map.cameraPosition
        val me = map.myLocation?.let { "\n我的位置 %.5f, %.5f".format(it.latitude, it.longitude) } ?: ""
        text.text = "地图中心 %.5f, %.5f  缩放 %.0f".format(c.target.latitude, c.target.longitude, c.zoom) + me
    }

    private companion object {
        const val KEY_LAT = "amap_stand_in_lat"
        const val KEY_LNG = "amap_stand_in_lng"
        const val KEY_ZOOM = "amap_stand_in_zoom"
    }
}
