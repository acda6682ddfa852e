/*
 * Lets the user pick a location on a map, listing nearby points of interest page by page and
 * returning the chosen one by event. Camera moves made by hand and incoming search results set
 * mFinalChoosePosition and start doSearchQuery, whose results come back through getPoiItemList
 * into newList and the adapter. mIsHandMove separates user drags from moves the code starts
 * itself, so tapping a list item recentres the map without searching again. The confirm action
 * posts an AddressBusBean with the chosen name, detail and coordinates, then closes the screen.
 */
package com.NorlaRex.map.ui

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Intent
import android.os.Bundle

import client.xiudian_overseas.base.ext.onClick
import client.xiudian_overseas.base.ui.activity.BaseListActivityNew

import com.NorlaRex.map.AddressBean
import com.NorlaRex.map.IInitMap
import com.NorlaRex.map.R
import com.NorlaRex.map.been.bus.MapSearchPoiBusBeen
import com.NorlaRex.map.ui.adapter.MapAdapter
import com.alibaba.android.arouter.facade.annotation.Route
import com.amap.api.location.AMapLocationClient
import com.amap.api.location.AMapLocationClientOption
import com.amap.api.maps.AMap
import com.amap.api.maps.LocationSource
import com.amap.api.maps.MapView
import com.amap.api.maps.model.CameraPosition
import com.amap.api.maps.model.LatLng
import com.amap.api.services.core.PoiItem
import com.amap.api.services.core.SuggestionCity
import com.amap.api.services.geocoder.GeocodeSearch
import com.amap.api.services.poisearch.PoiResult
import com.amap.api.services.poisearch.PoiSearch
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.torsavan.provider.been.bus.AddressBusBean

import kotlinx.android.synthetic.main.activity_map.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.jetbrains.anko.find
import org.jetbrains.anko.startActivity

/**
 * 高德运营地图
 */
@Route(path = "/map/MapListPoiActivity")
class MapActivity : BaseListActivityNew<AddressBean, BaseViewHolder>(), IInitMap {

    override var mTargetPage: Int? = 1
    override var mTagetSize: Int? = 20
    override var aMapLocationClient: AMapLocationClient? = null
    override var aMapLocationClientOption: AMapLocationClientOption? = null
    override var listener: LocationSource.OnLocationChangedListener? = null
    override var geocoderSearch: GeocodeSearch? = null
    override var poiSearch: PoiSearch? = null
    override var poiResult: PoiResult? = null
    override var query: PoiSearch.Query? = null
    override var mMapView: MapView? = null
    override var mAMap: AMap? = null
    override var mFinalChoosePosition: LatLng? = null
    override var mAddress: String? = null
    override var mCityName: String? = null
    /**
     * True by default, so a camera stop caused by a drag starts a new search; it is set false just
     * before a move started by a list tap and set back to true in onCameraChangeFinish.
     */
    private var mIsHandMove: Boolean = true
    /**
     * Filled from the selected item's address text and posted as the detail part of the result.
     */
    private var mAddressDetail = "" //详细地址
    /**
     * Every item shown in the list across all loaded pages, in adapter order, so a clicked
     * position indexes straight into it; cleared only when page 1 arrives.
     */
    private var newList = ArrayList<AddressBean>()

    override fun initLayoutView(): Int = R.layout.activity_map

    override fun initIntentData(intent: Intent) {}
    override fun initViewInstanceState(savedInstanceState: Bundle?) {}
    override fun initView() {
        super.initView()
        mMapView = find(R.id.mapVew)
        // Every flag is cleared before the tapped item is marked, so at most one item is chosen at
        // a time.
        adapter?.setOnItemClickListener { _, _, position ->
            for (addressBean in newList) {
                addressBean.isChoice = false
            }
            choiceAddress(position)
            val addressBean = newList[position]
            // Set before moveLoc so the camera-stop callback for this move keeps the selection
            // instead of searching around the new centre.
            mIsHandMove = false
            adapter?.notifyDataSetChanged()
            moveLoc(addressBean.latLng)
        }
        navMap.modifyRightTitle("确定")
        //点击选中地址返回
        navMap.setINavRightOnClick{
            // With nothing selected the screen closes without posting; otherwise a missing name
            // becomes an empty string and missing coordinates become 0.0.
            if (mFinalChoosePosition != null) {
                EventBus.getDefault().post(AddressBusBean(mAddress ?: "", mAddressDetail, mFinalChoosePosition?.latitude ?:0.0 ,mFinalChoosePosition?.longitude ?:0.0))
            }
            finish()
        }
        iv_location.onClick { startLocation(this)}
        // 点击搜索
        iv_map_search.onClick {
            // Passes the current centre and city; getMapMarkBus handles a MapSearchPoiBusBeen
            // event, which is how a picked search result can come back.
            startActivity<SearchAddressActivity>("lat" to mFinalChoosePosition?.latitude, "lng" to mFinalChoosePosition?.longitude, "CityName" to mCityName)
        }

    }

    override fun initViewAfter(savedInstanceState: Bundle?) {
        // MapView needs onCreate with the saved state before the map is set up; the lifecycle
        // methods below forward resume, pause, state saving and destroy to it.
        mMapView?.onCreate(savedInstanceState)
        initMap(this)
        startAnim()
    }

    /**
     * 选中动画
     */
    private fun startAnim() {
        val animator1 = ObjectAnimator.ofFloat(ivCurrentLocation, "translationY", 0f, -120f)
        val animator2 = ObjectAnimator.ofFloat(ivCurrentLocation, "translationY", -120f, 0f)
        val animatorSet = AnimatorSet()
        // Plays animator1 then animator2, so the centre pin rises 120 px and drops back; the set's
        // 800 ms duration applies to each child, so the hop lasts 1600 ms.
        animatorSet.play(animator2).after(animator1)
        animatorSet.duration = 800
        animatorSet.start()
    }



    override fun initAdapter(): BaseQuickAdapter<AddressBean, BaseViewHolder> = MapAdapter()
    /** * 刷新 */
    override fun getRefreshData() {
        mTargetPage = 1
        doSearchQuery(this)
    }
    /** * 加载更多 */
    override fun getLoadMoreData() {
        // mTargetPage starts at 1 and a refresh sets it back to 1, so the non-null assertion
        // holds; after a refresh the next load asks for page 2.
        mTargetPage = mTargetPage!! + 1
        doSearchQuery(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        destroyLocation()
        mMapView?.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        mMapView?.onResume()
    }

    override fun onPause() {
        super.onPause()
        mMapView?.onPause()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        mMapView?.onSaveInstanceState(outState)
    }

    /**
     * 移动结束回调
     */
    override fun onCameraChangeFinish(cameraPosition: CameraPosition?) {
        startAnim()
        // Only a drag by the user searches around the new centre, starting from page 1; moves from
        // a list tap skip this.
        if (mIsHandMove) {
            mTargetPage = 1 //页码重置
            mFinalChoosePosition = cameraPosition!!.target
            doSearchQuery(this)
        }
        mIsHandMove = true
    }

    /**
     * 定位成功后返回
     */
    override fun onLocationChangedSuccess() {
        autoRefresh()
    }

    /**
     * 得到地址
     */
    override fun getPoiItemList(poiItems: MutableList<PoiItem>, suggestionCities: MutableList<SuggestionCity>) {
        // Page 1 starts a fresh list, so newList and the adapter's data are both emptied; later
        // pages append to both.
        if (mTargetPage != null && mTargetPage == 1) {
            newList.clear()
            adapter?.data?.clear()
        }
        // 创建一个列表
        val list = ArrayList<AddressBean>()
        for (poiItem in poiItems) {
            val title = poiItem.title
            val text = poiItem.snippet
            val latLonPoint = poiItem.latLonPoint
            val addressBean = AddressBean()
            addressBean.name = title
            addressBean.address = text
            // Each item stores the name of the current selection, or an empty string, as its
            // search value.
            val locationText = mAddress ?: ""
            addressBean.searcValue = locationText
            addressBean.isChoice = false
            addressBean.provinceName = poiItem.provinceName
            addressBean.cityName = poiItem.cityName
            addressBean.adName = poiItem.adName
            addressBean.latLng = LatLng(latLonPoint.latitude, latLonPoint.longitude)
            newList.add(addressBean)
            list.add(addressBean)
        }
        // After a page-1 clear, newList holds only this page, so a size above zero means list[0]
        // exists and is the same object as newList[0]; the first result becomes the selection.
        if (mTargetPage != null && mTargetPage == 1 && newList.size > 0) {
            list[0].isChoice = true
            choiceAddress(0)
        }
        setListData(list)
    }

    /**
     * Marks the item at position in newList and copies its coordinates, name and address into the
     * fields the confirm button posts; position must be a valid index into newList.
     */
    private fun choiceAddress(position: Int) {
        val addressBean = newList[position]
        addressBean.isChoice = true
        mFinalChoosePosition = addressBean.latLng
        mAddress = addressBean.name
        mAddressDetail = addressBean.address ?: ""
    }

    /**
     * Receives a picked search result on the main thread, moves the map to it and reloads the list
     * from page 1.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun getMapMarkBus(event: MapSearchPoiBusBeen) {
        mFinalChoosePosition = event.locationLatLng
        mAddress = event.address
        mCityName = event.cityName
        mIsHandMove =true
        mFinalChoosePosition?.let { moveLoc(it) }
        getRefreshData()
    }

}
