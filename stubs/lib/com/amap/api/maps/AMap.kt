// Stand-in for the AMap 3D map SDK (com.amap.api.maps): the map of a MapView, with no rendering.
// It keeps the camera (centre, zoom) and tells the camera listener of each move: moveCamera at
// once, animateCamera when the "animation" ends (next main-thread turn). Switching "my location"
// on activates the LocationSource, whose fixes the map keeps and shows on the MapView.
package com.amap.api.maps

import android.location.Location
import android.os.Handler
import android.os.Looper
import com.amap.api.maps.model.CameraPosition
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.MyLocationStyle

class AMap internal constructor(private val view: MapView) {

    companion object {
        const val MAP_TYPE_NORMAL = 1
        const val LOCATION_TYPE_LOCATE = 1
    }

    interface OnCameraChangeListener {
        fun onCameraChange(position: CameraPosition?)
        fun onCameraChangeFinish(position: CameraPosition?)
    }

    internal var cameraPosition = CameraPosition(LatLng(39.9087, 116.3975), 10f)
    internal var myLocation: Location? = null
    private var cameraListener: OnCameraChangeListener? = null
    private var locationSource: LocationSource? = null
    private val handler = Handler(Looper.getMainLooper())
    private val locationListener = object : LocationSource.OnLocationChangedListener {
        override fun onLocationChanged(location: Location?) {
            myLocation = location
            view.show()
        }
    }

    val uiSettings = UiSettings()
    var mapType = MAP_TYPE_NORMAL
    var myLocationType = LOCATION_TYPE_LOCATE
    var isMyLocationEnabled = false
        set(enabled) {
            if (field == enabled) return
            field = enabled
            if (enabled) locationSource?.activate(locationListener) else locationSource?.deactivate()
        }

    /** Nothing is drawn, so the style is not kept. */
    fun setMyLocationStyle(style: MyLocationStyle) {
    }

    fun setLocationSource(source: LocationSource?) {
        if (isMyLocationEnabled) locationSource?.deactivate()
        locationSource = source
        if (isMyLocationEnabled) source?.activate(locationListener)
    }

    fun setOnCameraChangeListener(listener: OnCameraChangeListener?) {
        cameraListener = listener
    }

    fun moveCamera(update: CameraUpdate) {
        moveTo(update.applyTo(cameraPosition))
    }

    fun animateCamera(update: CameraUpdate) {
        val target = update.applyTo(cameraPosition)
        handler.post { moveTo(target) }
    }

    private fun moveTo(position: CameraPosition) {
        cameraPosition = position
        view.show()
        cameraListener?.onCameraChange(position)
        cameraListener?.onCameraChangeFinish(position)
    }
}
