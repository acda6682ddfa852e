/*
 * Runs asynchronous AMap POI keyword searches, either within 5000 m of mFinalChoosePosition or
 * across mCityName, and passes each page of results to the implementer. mTargetPage and mTagetSize
 * must be set before searching, since both are read with !!. The latest query is kept so that
 * onPoiSearched only accepts the response to it; replies to earlier searches are dropped. Accepted
 * pages go to getPoiItemList.
 */
package com.NorlaRex.map

import android.content.Context

import com.amap.api.maps.model.LatLng
import com.amap.api.services.core.LatLonPoint
import com.amap.api.services.core.PoiItem
import com.amap.api.services.core.SuggestionCity
import com.amap.api.services.poisearch.PoiResult
import com.amap.api.services.poisearch.PoiSearch

interface IMapSearchPoi : PoiSearch.OnPoiSearchListener {

    var query: PoiSearch.Query?
    var poiSearch: PoiSearch?
    var mFinalChoosePosition: LatLng?//当前我最终选择的位置
    var poiResult: PoiResult?
    var mTargetPage: Int?
    var mTagetSize: Int?
    var mCityName: String?
    var mAddress: String?

    /**
     * 开始进行poi搜索
     */
    fun doSearchQuery(context: Context) {
        // Nearby search with an empty keyword.
        doSearchQuery(context, "")
    }

    /**
     * 开始进行poi搜索
     * @param address 关键字
     * @param isAllPoi 是否在全市范围内搜索
     */
    fun doSearchQuery(context: Context, address: String, isAllPoi: Boolean = false) {
        // A nearby search needs a chosen position; with isAllPoi true it proceeds without one.
        if (mFinalChoosePosition == null && !isAllPoi) return
        // Stored so onPoiSearched can match the reply to this request.
        query = PoiSearch.Query(address, "", mCityName)
        //address表示搜索字符串，
        //第二个参数表示POI搜索类型，二者选填其一，选用POI搜索类型时建议填写类型代码，码表可以参考下方（而非文字）
        //cityCode表示POI搜索区域，可以是城市编码也可以是城市名称，也可以传空字符串，空字符串代表全国在全国范围内进行搜索
        //设置每页最多返回多少条poiItem
        query?.pageSize = mTagetSize!!
        //设置查询页码
        query?.pageNum = mTargetPage!!
        // Null when there is no chosen position, which only reaches here for city-wide searches.
        val point = mFinalChoosePosition?.let { convertToLatLonPoint(it) }
        //构造 PoiSearch 对象，并设置监听
        poiSearch = PoiSearch(context, query)
        poiSearch?.setOnPoiSearchListener(this)
        // The guard at the top ensures point is non-null whenever isAllPoi is false.
        if (!isAllPoi) poiSearch?.bound = PoiSearch.SearchBound(point!!, 5000, true)
        //设置搜索区域为以 point 为圆心，其周围5000米范围
        //搜索圆形范围的结果
        //调用 PoiSearch 的 searchPOIAsyn() 方法发送请求。
        poiSearch?.searchPOIAsyn()
    }

    override fun onPoiItemSearched(poiItem: PoiItem, i: Int) {
    }

    override fun onPoiSearched(result: PoiResult?, rCode: Int) {
        // Replies with any other code, or with no result, are dropped without notice.
        if (rCode == 1000 && result != null) {
            if (result.query != null) {  //是否是同一条
                // A superseded request, for example page 1 answering after page 2 was requested,
                // no longer equals query and is skipped.
                if (result.query == query) {  //得到poiItems poi搜索结果 若分页，则为当前页的结果 若需要全部结果，需自行进行分页并获取所有结果
                    poiResult = result
                    val poiItems = poiResult!!.pois  //当前页poi结果
                    val suggestionCities = poiResult!!.searchSuggestionCitys  //当搜索不到poiItems数据时，提供一些城市信息
                    // getPoiItemList gets empty pages too, so implementers can say nothing was found.
                    if (poiItems != null) {
                        getPoiItemList(poiItems,suggestionCities)
                    } else if (suggestionCities != null && suggestionCities.size > 0) {
                        // Suggestion cities are only printed, never passed to the implementer.
                        System.out.println("suggestionCities = " + suggestionCities.toList().toString())
                    }
                }
            }
        }

    }

    /**
     * Implementer's hook for each accepted page, called even when the page is empty.
     */
    fun getPoiItemList(poiItems: MutableList<PoiItem>,suggestionCities: MutableList<SuggestionCity>)

    /**
     * 把经纬度转化为LatLonPoint
     */
    fun convertToLatLonPoint(latlon: LatLng): LatLonPoint {
        // Copies latitude and longitude from the map type into the search service's point type.
        return LatLonPoint(latlon.latitude, latlon.longitude)
    }
}
