/*
 * Sets up an AMap view and a repeating location client, making the implementer the map's location
 * source and camera listener. initMap configures the map, registers this object and then calls
 * startLocation. Each fix from the client is forwarded to the listener the map supplied through
 * activate; fixes are dropped until then. Successful fixes also write mAddress, mCityName and
 * mFinalChoosePosition, which IMapSearchPoi reads. The camera then moves and the implementer's
 * onLocationChangedSuccess runs. destroyLocation releases the client and its options.
 */
package com.NorlaRex.map

import android.content.Context
import android.graphics.Color
import android.util.Log

import com.amap.api.location.AMapLocation
import com.amap.api.location.AMapLocationClient
import com.amap.api.location.AMapLocationClientOption
import com.amap.api.location.AMapLocationListener
import com.amap.api.maps.AMap
import com.amap.api.maps.CameraUpdate
import com.amap.api.maps.CameraUpdateFactory
import com.amap.api.maps.LocationSource
import com.amap.api.maps.MapView
import com.amap.api.maps.MapsInitializer
import com.amap.api.maps.model.BitmapDescriptorFactory
import com.amap.api.maps.model.CameraPosition
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.MyLocationStyle

import java.text.SimpleDateFormat
import java.util.Date

interface IInitMap: LocationSource, AMapLocationListener, AMap.OnCameraChangeListener,
    IMapSearchPoi,IGeocodeSearch {

    /**
     * Null until initMap reads it from mMapView; every map call here uses ?. so it does nothing
     * before then.
     */
    var mAMap: AMap?

    val mMapView: MapView?

    var listener: LocationSource.OnLocationChangedListener?

    var aMapLocationClient: AMapLocationClient?

    var aMapLocationClientOption: AMapLocationClientOption?

    /**
     * 初始化
     */
    fun initMap(context: Context) {
        MapsInitializer.loadWorldGridMap(true)
        mAMap = mMapView?.map
        mAMap?.moveCamera(CameraUpdateFactory.zoomTo(15f))
        val myLocationStyle = MyLocationStyle()
        //设置小蓝点的图标
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.drawable.map_small_icon))
        //设置圆形的填充颜色
        myLocationStyle.radiusFillColor(Color.argb(0, 0, 0, 0))
        //设置圆形的边框颜色
        myLocationStyle.strokeColor(Color.argb(0, 0, 0, 0))
        // Both colours have alpha 0, so the accuracy circle is invisible and only the icon is
        // drawn.
        mAMap?.setMyLocationStyle(myLocationStyle)
        mAMap?.mapType = AMap.MAP_TYPE_NORMAL
        // From here the map calls activate and deactivate on this object to hand over or withdraw
        // its location callback.
        mAMap?.setLocationSource(this)
        //是否显示定位按钮
        mAMap?.uiSettings?.isMyLocationButtonEnabled = false
        //是否显示缩放按钮
        mAMap?.uiSettings?.isZoomControlsEnabled = false
        mAMap?.isMyLocationEnabled = true
        //定位一次，且将视角移动到地图中心点
        mAMap?.myLocationType = AMap.LOCATION_TYPE_LOCATE
        mAMap?.isMyLocationEnabled = true
        mAMap?.uiSettings?.logoBottomMargin = -50
        startLocation(context)
        mAMap?.setOnCameraChangeListener(this)
    }

    /**
     * 启动定位
     */
    fun startLocation(context: Context) {
        // Destroys any earlier client so that calling startLocation again does not leave two
        // clients reporting fixes.
        aMapLocationClient?.onDestroy()
        aMapLocationClient = AMapLocationClient(context)
        aMapLocationClient?.setLocationListener(this)
        aMapLocationClientOption = AMapLocationClientOption()
        //高精度定位
        aMapLocationClientOption?.locationMode =
                AMapLocationClientOption.AMapLocationMode.Hight_Accuracy
        //返回地址信息
        aMapLocationClientOption?.isNeedAddress = true
        //设置只定位一次
        aMapLocationClientOption?.isOnceLocation = false
        //设置是否强制刷新WIFI
        aMapLocationClientOption?.isWifiActiveScan = true
        //设置是否允许模拟位置
        aMapLocationClientOption?.isMockEnable = false
        //设置定位间隔,单位毫秒
        aMapLocationClientOption?.interval = 1800000
        //给定位客户端对象设置定位参数
        aMapLocationClient?.setLocationOption(aMapLocationClientOption)
        //启动定位
        aMapLocationClient?.startLocation()
    }

    /**
     * Default does nothing; implementers may override it to react to camera moves.
     */
    override fun onCameraChange(p0: CameraPosition?) {

    }

    /**
     * 移动定位
     */
    fun moveLoc(latLng: LatLng?) {
        // A null position leaves the camera where it is.
        latLng ?: return
        // changeLatLng recentres the map and keeps the current zoom.
        changeCamera(CameraUpdateFactory.changeLatLng(latLng))
    }

    /**
     * 改变模式，带有动画的显示
     */
    fun changeCamera(update: CameraUpdate) {
        // Animated move; a no-op if initMap has not yet set mAMap.
        mAMap?.animateCamera(update)

    }

    /**
     * onLocationChanged needs this stored callback to forward fixes to the map's blue dot.
     */
    override fun activate(onLocationChangedListener: LocationSource.OnLocationChangedListener) {
        this.listener = onLocationChangedListener
    }

    /**
     * The stored listener is kept, so fixes are still forwarded after deactivation.
     */
    override fun deactivate() {
    }

    override fun onLocationChanged(aMapLocation: AMapLocation?) {
        // Without a listener the whole fix is ignored, including the state updates below.
        if (listener != null && aMapLocation != null) {
            listener?.onLocationChanged(aMapLocation)// 显示系统小蓝点
            // errorCode 0 means a good fix; other codes are only logged and leave mAddress,
            // mCityName and mFinalChoosePosition unchanged.
            if (aMapLocation.errorCode == 0) {
                val locationType = aMapLocation.locationType//获取当前定位结果来源，如网络定位结果，详见定位类型表
                val latitude = aMapLocation.latitude//获取纬度
                val longitude = aMapLocation.longitude//获取经度
                val accuracy = aMapLocation.accuracy//获取精度信息
                val df = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                val date = Date(aMapLocation.time)
                df.format(date)//定位时间
                // mAddress and mCityName belong to IMapSearchPoi; mCityName becomes the city of
                // later POI queries.
                mAddress = aMapLocation.address//地址，如果option中设置isNeedAddress为false，则没有此结果，网络定位结果中会有地址信息，GPS定位不返回地址信息。
                mCityName = aMapLocation.city//城市信息
                val nationality = aMapLocation.country//国家信息
                val province = aMapLocation.province//省信息
                val city = aMapLocation.city//城市信息
                val district = aMapLocation.district//城区信息
                val street = aMapLocation.road//街道信息
                val cityCode = aMapLocation.cityCode//城市编码
                val areaCode = aMapLocation.adCode//地区编码
                // doSearchQuery skips a nearby search while mFinalChoosePosition is null, so one can
                // only run after a successful fix (or a drag).
                mFinalChoosePosition = LatLng(aMapLocation.latitude, aMapLocation.longitude)
                //经纬度转Latlng
                moveLoc(LatLng(aMapLocation.latitude, aMapLocation.longitude))
                // Runs after the shared state and camera are updated, so the implementer can read
                // mFinalChoosePosition and mCityName here.
                onLocationChangedSuccess()
            } else {
                //显示错误信息ErrCode是错误码，errInfo是错误信息，详见错误码表。
                Log.e(
                    "Tomato", "location Error, ErrCode:"
                            + aMapLocation.errorCode + ", errInfo:"
                            + aMapLocation.errorInfo
                )
            }
        }
    }

    /**
     * Implementer's hook, called once for each fix with errorCode 0.
     */
    fun onLocationChangedSuccess()

    /**
  * 销毁定位
   */
    fun destroyLocation() {
        // Nulls both client and option so a later startLocation builds fresh ones.
        if (null != aMapLocationClient) {
            aMapLocationClient?.onDestroy()
            aMapLocationClient = null
            aMapLocationClientOption = null
        }
    }

}
