/*
 * Lets the user search places by typed text, starting from a position and city passed in the
 * intent, then sends the picked place out through EventBus and closes. The EditSearchListActivity
 * base drives paging: search, getRefreshData and getLoadMoreData each set mTargetPage and call
 * doSearchQuery, and results return through getPoiItemList. That callback turns each PoiItem into
 * an AddressBean, adds it to newList and the adapter, and marks page 1's first result as chosen.
 * Row clicks read newList by position, so newList must keep the same order as the adapter rows.
 */
package com.NorlaRex.map.ui

import android.content.Intent
import android.os.Bundle
import android.view.View

import client.xiudian_overseas.base.ext.resStr

import com.NorlaRex.map.AddressBean
import com.NorlaRex.map.IMapSearchPoi
import com.NorlaRex.map.R
import com.NorlaRex.map.been.bus.MapSearchPoiBusBeen
import com.NorlaRex.map.ui.adapter.MapAdapter
import com.amap.api.maps.model.LatLng
import com.amap.api.services.core.PoiItem
import com.amap.api.services.core.SuggestionCity
import com.amap.api.services.poisearch.PoiResult
import com.amap.api.services.poisearch.PoiSearch
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.torsavan.provider.ui.EditSearchListActivity
import kotlinx.android.synthetic.main.activity_address_search.*

import org.greenrobot.eventbus.EventBus

class SearchAddressActivity : EditSearchListActivity<AddressBean, BaseViewHolder>(), IMapSearchPoi {
    override fun initLayoutView(): Int {
        return R.layout.activity_address_search
    }

    /**
     * Accumulates the beans of every loaded page; it is emptied only when page 1 arrives.
     */
    private var newList = ArrayList<AddressBean>()
    private var lat = 0.0 //是纬度lat 纬度是数字
    private var lng = 0.0 //经度 数字
    override fun initIntentData(intent: Intent) {
        intent.let {
            // Extras are read only when "lat" is present; otherwise the position stays null and
            // the city stays empty.
            if (it.hasExtra("lat")) {
                lat = it.getDoubleExtra("lat", 0.0)
                lng = it.getDoubleExtra("lng", 0.0)
                mCityName = it.getStringExtra("CityName")

                mFinalChoosePosition = LatLng(lat, lng)
            }
        }
    }

    override fun initView() {
        super.initView()
        setEditSearchHint(resStr(R.string.search_area_code))
        setSearchRightInVisible(true)
        autoRefresh()
        initListener()
    }

    override fun initViewInstanceState(savedInstanceState: Bundle?) {
    }


    /**
     * A new query always restarts at page 1 and flags a refresh, so its results replace the old
     * rows instead of being appended.
     */
    override fun search(searchContent: String) {
        mTargetPage = 1
        setIsRefresh(true)
        doSearchQuery(this, searchContent, true)
    }

    //是否可以显示搜索框后面的删除键 false时，不显示
    override fun isDeleteEditIVVisibility() = true

    override fun initAdapter(): BaseQuickAdapter<AddressBean, BaseViewHolder> = MapAdapter()
    override fun getRefreshData() {
        mTargetPage = 1
        doSearchQuery(this, searchEditContent)
    }

    override fun getLoadMoreData() {
        // Uses the page counter, which starts at 1, so the first load-more after a refresh
        // requests page 2.
        mTargetPage = mTargetPage!! + 1
        doSearchQuery(this, searchEditContent)
    }

    override var mFinalChoosePosition: LatLng? = null
    override var mAddress: String? = ""
    override var mTargetPage: Int? = 1
    override var mTagetSize: Int? = 20
    override var mCityName: String? = ""

    override var poiResult: PoiResult? = null
    override var query: PoiSearch.Query? = null
    override var poiSearch: PoiSearch? = null

    override fun getPoiItemList(poiItems: MutableList<PoiItem>, suggestionCities: MutableList<SuggestionCity>) {
        // Clearing both lists on page 1 keeps newList indexes aligned with adapter positions for
        // later clicks.
        if (mTargetPage == 1) {
            newList!!.clear()
            getAdapter().data.clear()
        }
        // Holds only this page's beans for setListData, while newList keeps everything.
        val listdata = ArrayList<AddressBean>()
        poiItems.forEach { poiItem ->
            val title = poiItem.title
            val text = poiItem.snippet
            val adBean = poiItem.latLonPoint
            val addressBean = AddressBean()
            addressBean.name = title
            addressBean.address = text
            // Stores the currently chosen address, or "" if none, not the typed query.
            addressBean.searcValue = mAddress?:""
            addressBean.isChoice = false
            addressBean.provinceName = poiItem.provinceName//省
            addressBean.cityName = poiItem.cityName//市
            addressBean.adName = poiItem.adName//区县
            val addressLat = adBean.latitude
            val addressLng = adBean.longitude
            addressBean.latLng = LatLng(addressLat, addressLng)
            newList.add(addressBean)
            listdata.add(addressBean)
        }
        //第一页时默认选中第一条
        if (mTargetPage == 1 && newList.size > 0) {
            newList[0]!!.isChoice = true
            listdata[0]!!.isChoice = true
            mFinalChoosePosition = newList[0]!!.latLng
            mAddress = newList[0]!!.address
        }
        // Only an empty first page shows the tip; an empty later page keeps the list and adds
        // nothing.
        if (newList.size <= 0 && mTargetPage == 1) {
            //没数据时，提醒
            tvAddressSearchTip.visibility = View.VISIBLE
            llAddressSearchTip.visibility = View.GONE
        }else{
            tvAddressSearchTip.visibility = View.GONE
            llAddressSearchTip.visibility = View.VISIBLE
            setListData(listdata)
        }
    }

    private fun initListener() {
        getAdapter()?.apply {
            setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener {
                override fun onItemClick(adapter: BaseQuickAdapter<Any?, BaseViewHolder?>, view: View, position: Int) {
                    // Position indexes newList, so it is correct only while newList and the
                    // adapter hold the same rows in the same order.
                    val addressListBean = newList!![position]!!
                    mFinalChoosePosition = addressListBean.latLng
                    // The two strings are joined with no separator, so address "A Road" and name
                    // "B Hall" give "A RoadB Hall".
                    mAddress = addressListBean.address+addressListBean.name//两个字段拼接回显示全部
                    //发送选中的地址
                    EventBus.getDefault().post(MapSearchPoiBusBeen(
                        mAddress!!, mFinalChoosePosition!!,addressListBean?.cityName?:""
                    ))
                    // Closes only after posting, so listeners receive the selection first.
                    finish()
                }

            })
        }
    }
}
