/*
 * Lets the user pick a place on a Baidu map and returns it to the caller as a result. The first
 * usable location fix centres the map, fills the city label and runs a nearby POI search. Dragging
 * the map reverse-geocodes the new centre and replaces the nearby list. Typing a keyword runs a
 * city POI search, shown in a search list that is inflated the first time it is opened. Picking an
 * item writes its details into resultIntent and may wait for one reverse-geocode reply before
 * calling setResult and finishing. Shared state links these callbacks: page counters, keywords,
 * mapCenter, pendingReturn and pendingMoveReplies.
 */
package com.telmero.bwallet.ui

import android.Manifest
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.text.Editable
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.ViewStub
import android.view.inputmethod.EditorInfo
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.android.arouter.facade.annotation.Route
import com.baidu.location.BDLocation
import com.baidu.location.BDLocationListener
import com.baidu.location.LocationClient
import com.baidu.location.LocationClientOption
import com.baidu.mapapi.map.BaiduMap
import com.baidu.mapapi.map.BaiduMapOptions
import com.baidu.mapapi.map.BitmapDescriptorFactory
import com.baidu.mapapi.map.MapStatus
import com.baidu.mapapi.map.MapStatusUpdateFactory
import com.baidu.mapapi.map.MapView
import com.baidu.mapapi.map.MyLocationConfiguration
import com.baidu.mapapi.map.MyLocationData
import com.baidu.mapapi.model.LatLng
import com.baidu.mapapi.search.core.PoiInfo
import com.baidu.mapapi.search.core.SearchResult
import com.baidu.mapapi.search.geocode.GeoCodeResult
import com.baidu.mapapi.search.geocode.GeoCoder
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener
import com.baidu.mapapi.search.poi.PoiCitySearchOption
import com.baidu.mapapi.search.poi.PoiDetailResult
import com.baidu.mapapi.search.poi.PoiDetailSearchResult
import com.baidu.mapapi.search.poi.PoiIndoorResult
import com.baidu.mapapi.search.poi.PoiNearbySearchOption
import com.baidu.mapapi.search.poi.PoiResult
import com.baidu.mapapi.search.poi.PoiSearch
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.listener.OnLoadMoreListener
import com.telmero.bwallet.R
import com.telmero.bwallet.app.App
import com.telmero.bwallet.databinding.ActivityMapSearchBinding
import com.telmero.bwallet.ui.adapter.AddressNearbyAdapter
import com.telmero.bwallet.ui.adapter.AddressSearchAdapter
import com.telmero.bwallet.ui.dialog.DialogBuilder
import com.telmero.bwallet.ui.widget.TitleBar
import com.telmero.bwallet.utils.ToastUtils

import dagger.hilt.android.AndroidEntryPoint

import address.AddressItem
import address.LoadRequest
import app.dialog.ActionClickListener
import app.listener.TaskListener
import task.TaskHelper
import app.ui.widget.SimpleTextWatcher
import app.util.KeyboardUtils

import javax.inject.Inject

/**
 * 地图搜索界面。
 */
@Route(path = "/merchant/mapSearch")
@AndroidEntryPoint
class MapSearchActivity : Hilt_MapSearchActivity(), BDLocationListener, OnItemClickListener, OnLoadMoreListener {

    /**
     * REQUEST_CODE is passed to TaskHelper.retry in searchCity. PAGE_SIZE is the page capacity of
     * both POI searches. It is also the load-more threshold: a page with fewer than 20 results is
     * treated as the last one.
     */
    companion object {
        private const val REQUEST_CODE = 132
        private const val PAGE_SIZE = 20
    }

    // 列表 adapter 由 Hilt 注入。
    @Inject
    lateinit var mAdapter: AddressNearbyAdapter

    /**
     * Receives the map centre through setLocation in moveToCurrentLocation. It is attached to a
     * RecyclerView only after the search layout is inflated.
     */
    @Inject
    lateinit var mSearchAdapter: AddressSearchAdapter

    // 已处理的定位次数，只处理首次有效定位。
    var locationCount = 0

    /**
     * Assigned in createContentView. getTitleBar and every handler read it, so none of them may
     * run before createContentView.
     */
    private lateinit var mBinding: ActivityMapSearchBinding

    /**
     * Built in code in checkPermissions rather than taken from the layout. onResume, onPause and
     * onDestroy forward the map lifecycle to it, and it stays null until it is built.
     */
    private var mapView: MapView? = null

    // 搜索布局相关视图三件套：
    // stub 负责初次懒加载，layout/list 负责后续状态切换，避免重复 inflate。
    private var searchStub: ViewStub? = null
    /**
     * Stays null until showSearchLayout inflates the stub. Its visibility is the only test
     * onLoadMore and updatePoiList use to choose search mode over nearby mode; a null layout
     * counts as nearby mode.
     */
    private var searchLayout: View? = null
    private var searchList: RecyclerView? = null

    // 地图与 SDK 对象。
    private var baiduMap: BaiduMap? = null
    /**
     * Set from the first fix in moveToCurrentLocation, then from each finished map drag.
     * searchNearby searches around this point.
     */
    private var mapCenter: LatLng? = null
    /**
     * Holds the first accepted fix. While it is null, moveToCurrentLocation returns at once and
     * searchCity passes a null province and city code.
     */
    private var location: BDLocation? = null
    /**
     * These three SDK objects are created in checkPermissions and released in onDestroy.
     */
    private var poiSearch: PoiSearch? = null
    private var geoCoder: GeoCoder? = null
    private var locationClient: LocationClient? = null

    // 页面结果回填载体，构造函数内只会初始化一次。
    private val resultIntent: Intent = Intent()

    // 搜索 UI 初始化标记，防止重复触发首次展开逻辑。
    private var searchInflated = false

    // 选中地点后等待逆地理编码结果再返回。
    private var pendingReturn = false

    // 地图移动后尚未返回的逆地理编码请求数。
    private var pendingMoveReplies = 0

    // 分页与关键字状态。
    private var nearbyPage = 0
    /**
     * A page of 0 makes loadPoiPage replace the list; any higher page appends to it. searchPage
     * goes back to 0 when the keyword changes. nearbyPage goes back to 0 on a new location or when
     * a map-move reply replaces the list.
     */
    private var searchPage = 0
    private var searchKeyword = ""
    private var nearbyKeyword = ""
    // 定位得到的城市名（去掉末尾的「市」）。
    private var city = ""

    /**
     * The stub is looked up now and kept. Once ViewStub.inflate runs, the stub leaves the
     * hierarchy, and showSearchLayout inflates through this saved reference.
     */
    override fun createContentView(): View {
        mBinding = ActivityMapSearchBinding.inflate(layoutInflater)
        val root = mBinding.root
        searchStub = root.findViewById(R.id.vsSearchLayout)
        return root
    }

    override fun getBackgroundColor(): Int = android.R.color.white

    override fun getPermissions(): Array<String> = arrayOf(
        Manifest.permission.READ_EXTERNAL_STORAGE,
        Manifest.permission.WRITE_EXTERNAL_STORAGE,
        Manifest.permission.ACCESS_COARSE_LOCATION,
        Manifest.permission.ACCESS_FINE_LOCATION
    )

    override fun getTitleBar(): TitleBar = mBinding.titleBar

    /**
     * Despite its name, this builds the whole screen. A missing permission only shows the dialog;
     * setup carries on either way. The location client starts here only if both location
     * permissions are already granted; otherwise it starts in onAllPermissionsGranted.
     */
    override fun checkPermissions() {
        if (!hasPermissions()) {
            showPermissionDialog()
        }
        // Must run before the start call below, because locationClient is null until this call.
        initLocationClient()

        val options = BaiduMapOptions().apply {
            zoomControlsEnabled(false)
            overlookingGesturesEnabled(false)
        }
        val map = MapView(this, options)
        // Added as the first child of the container, so the container's other children come after
        // it in drawing order.
        mBinding.container.addView(map, 0)
        mapView = map
        baiduMap = map.map
        // The my-location layer must be on for the setMyLocationData marker in
        // moveToCurrentLocation and in the drag listener to show.
        baiduMap?.isMyLocationEnabled = true
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED &&
            ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED
        ) {
            locationClient?.start()
        }
        // The geocoder and POI search are created only here. Before this, the calls that use them
        // go through safe calls and do nothing.
        initGeoCoder()
        initPoiSearch()
        setupRecyclerView()

        mBinding.ibtResetLocation.setOnClickListener { onLocateClick(it) }
        mBinding.tvCity.setOnClickListener { onCityClick(it) }
        bindListeners()
    }

    override fun onPermissionDenied(permission: String) {
        // 当前实现仅提示拒绝，不在此处主动切换页面或结束页面。
        ToastUtils.show(R.string.tips_location_no_permission)
    }

    /**
     * Starts location only once every requested permission is granted, which covers the case where
     * checkPermissions skipped the start.
     */
    override fun onAllPermissionsGranted(
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        App.instance.initServices()
        locationClient?.start()
    }

    /**
     * The location listener is unregistered first so that no fix arrives during teardown. baiduMap
     * is set to null, which onReceiveLocation also checks before doing anything.
     */
    override fun onDestroy() {
        locationClient?.unregisterLocationListener(this)
        locationClient?.stop()
        poiSearch?.destroy()
        baiduMap?.isMyLocationEnabled = false
        mapView?.onDestroy()
        geoCoder?.destroy()
        baiduMap = null
        super.onDestroy()
    }

    /**
     * Click handler for the nearby list only; the search list uses onSearchItemClick. Both lead to
     * selectPoi.
     */
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        selectPoi(adapter, position)
    }

    /**
     * One handler serves both adapters. The page is bumped before the search so that the request
     * asks for the next page. For example, searchPage 1 becomes 2 and searchInCity requests page
     * 2, unless the edit text has changed, which resets the page to 0.
     */
    override fun onLoadMore() {
        val isSearchMode = searchLayout?.visibility == View.VISIBLE
        if (isSearchMode) {
            searchPage++
            searchInCity()
        } else {
            nearbyPage++
            searchNearby()
        }
    }

    override fun onPause() {
        super.onPause()
        mapView?.onPause()
    }

    /**
     * Only the first fix that has a non-empty address is used. locationCount makes sure the
     * map-status listener is added once. Later fixes are ignored even though the client keeps
     * running.
     */
    override fun onReceiveLocation(location: BDLocation?) {
        if (isDestroyed() || baiduMap == null) {
            return
        }
        // A null fix and an empty address string both show the same no-permission toast.
        if (location == null || location.addrStr.isNullOrEmpty()) {
            ToastUtils.show(R.string.tips_location_no_permission)
            return
        }
        if (locationCount < 1 && location.address != null && !TextUtils.isEmpty(location.address.address)) {
            // This adCode may later be overwritten by a reverse-geocode reply in initGeoCoder.
            resultIntent.putExtra("adCode", location.adCode)
            this.location = location
            moveToCurrentLocation()
            addMapStatusListener()
            locationCount++
        }
    }

    override fun onResume() {
        super.onResume()
        mapView?.onResume()
    }

    /**
     * 布局级 OnInflateListener，用于处理 ViewStub 的一次性 inflate 回调。
     */
    private fun onStubInflated(stub: ViewStub?, view: View?) {
        // Set by the stub's inflate listener, so showSearchLayout inflates only on its first call.
        searchInflated = true
    }

    /**
     * The edit text's tag marks whether the search layout should open on the next tap. The value
     * "true" is set in bindListeners and onClearClick. The first tap opens the layout and sets the
     * tag to "false"; later taps only refocus and show the keyboard.
     */
    private fun onSearchFocus(view: View) {
        view.isFocusable = true
        view.isFocusableInTouchMode = true
        view.requestFocus()
        KeyboardUtils.showSoftInput(view)
        if (view.tag == "true") {
            showSearchLayout()
            view.tag = "false"
        }
    }

    /**
     * The IME search key runs the same city search as a text change and consumes the event. Any
     * other action returns false.
     */
    private fun onEditorAction(view: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            searchInCity()
            return true
        }
        return false
    }

    /**
     * The cancel view hides the keyboard and the search layout, then hides itself. Resetting the
     * tag and removing focusability routes the next tap back through onSearchFocus, which reopens
     * the layout. The typed text is left as it is.
     */
    private fun onClearClick(view: View) {
        KeyboardUtils.hideSoftInput(mBinding.searchEdit)
        mBinding.searchEdit.tag = "true"
        mBinding.searchEdit.isFocusable = false
        view.visibility = View.GONE
        searchLayout?.visibility = View.GONE
    }

    private fun onLocateClick(view: View?) {
        moveToCurrentLocation()
    }

    private fun onCityClick(view: View?) {
        searchCity()
    }

    private fun onPermissionDialogCancel(di: DialogInterface?) {
        di?.dismiss()
        ToastUtils.show(R.string.tips_location_no_permission)
    }

    private fun onSearchItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        selectPoi(adapter, position)
    }

    /**
     * Items that are not PoiInfo are ignored. The POI's own extras are written first, so a later
     * reverse-geocode reply only adds or overwrites adCode and pcd_code. With no coordinates, the
     * activity finishes at once with these extras, plus any adCode stored from the first location
     * fix.
     */
    private fun selectPoi(adapter: BaseQuickAdapter<*, *>, position: Int) {
        val poiInfo = adapter.getItem(position) as? PoiInfo ?: return
        resultIntent.apply {
            putExtra("extras_object", poiInfo.address)
            putExtra("extras_message", poiInfo.name)
            putExtra("extras_data", poiInfo.location)
            putExtra("pcd_code", "${poiInfo.province},${poiInfo.city},${poiInfo.area}")
        }
        if (poiInfo.location != null) {
            // 有坐标时先逆地理编码补齐行政区信息，在回调中返回结果。
            pendingReturn = true
            val option = ReverseGeoCodeOption().location(poiInfo.location)
            geoCoder?.reverseGeoCode(option)
        } else {
            setResult(RESULT_OK, resultIntent)
            finish()
        }
    }

        /**
         * Centres the map on the stored fix at zoom 18 and sets the custom red marker. It then
         * refreshes the city label and restarts the nearby search from page 0. The locate button
         * also calls this, re-centring on that same first fix.
         */
        private fun moveToCurrentLocation() {
            val bdLocation = location ?: return
            val locationAddress = StringBuffer().apply {
                append(bdLocation.province)
                append(bdLocation.city)
                append(bdLocation.district)
                append(bdLocation.town)
                append(bdLocation.street)
                append(bdLocation.streetNumber)
            }
            val center = LatLng(bdLocation.latitude, bdLocation.longitude)
            mapCenter = center
            mSearchAdapter.setLocation(center)

            baiduMap?.setMapStatus(
                MapStatusUpdateFactory.newMapStatus(
                    MapStatus.Builder()
                        .zoom(18f)
                        .target(LatLng(bdLocation.latitude, bdLocation.longitude))
                        .build()
                )
            )
            baiduMap?.setMyLocationConfiguration(
                MyLocationConfiguration(
                    MyLocationConfiguration.LocationMode.NORMAL,
                    true,
                    BitmapDescriptorFactory.fromResource(R.drawable.icn_red_loc)
                )
            )
            baiduMap?.setMyLocationData(
                MyLocationData.Builder()
                    .latitude(bdLocation.latitude)
                    .longitude(bdLocation.longitude)
                    .build()
            )

            // A city name whose last character is 市 loses that character; any other name is kept
            // whole.
            if (bdLocation.city.isNotEmpty()) {
                city = if (bdLocation.city.substring(bdLocation.city.length - 1) == "市") {
                    bdLocation.city.substring(0, bdLocation.city.length - 1)
                } else {
                    bdLocation.city
                }
                mBinding.tvCity.text = city
            }

            // The full address string of the fix becomes the nearby search keyword.
            nearbyKeyword = bdLocation.addrStr
            nearbyPage = 0
            searchNearby()
        }

        /**
         * Runs on every text change and on the IME search key. An empty trimmed keyword returns
         * without clearing the current results. The city comes from the label, which searchCity
         * may have changed. A repeated keyword keeps the current searchPage, so the result is
         * appended when that page is above 0.
         */
        private fun searchInCity() {
            val keyword = mBinding.searchEdit.text?.trim().toString()
            if (TextUtils.isEmpty(keyword)) {
                return
            }
            val cityName = mBinding.tvCity.text.toString()
            if (keyword != searchKeyword) {
                searchKeyword = keyword
                searchPage = 0
            }
            poiSearch?.searchInCity(
                PoiCitySearchOption()
                    .city(cityName)
                    .keyword(searchKeyword)
                    .pageCapacity(PAGE_SIZE)
                    .pageNum(searchPage)
                    .isReturnAddr(true)
            )
        }

        /**
         * Searches within 1000 m of mapCenter using the stored nearby keyword and page.
         */
        private fun searchNearby() {
            poiSearch?.searchNearby(
                PoiNearbySearchOption()
                    .keyword(nearbyKeyword)
                    .location(mapCenter)
                    .pageCapacity(PAGE_SIZE)
                    .radius(1000)
                    .pageNum(nearbyPage)
            )
        }

    /**
     * While the map moves, the marker follows the map centre. When the move finishes, the new
     * centre is reverse-geocoded, asking for up to 30 POIs.
     */
    private fun addMapStatusListener() {
        baiduMap?.setOnMapStatusChangeListener(
            object : BaiduMap.OnMapStatusChangeListener {
                override fun onMapStatusChangeStart(status: MapStatus?) {}
                override fun onMapStatusChangeStart(status: MapStatus?, reason: Int) {}
                override fun onMapStatusChange(status: MapStatus?) {
                    status?.target?.let {
                        baiduMap?.setMyLocationData(
                            MyLocationData.Builder()
                                .latitude(it.latitude)
                                .longitude(it.longitude)
                                .build()
                        )
                    }
                }

                override fun onMapStatusChangeFinish(status: MapStatus?) {
                    mapCenter = status?.target
                    if (mapCenter != null) {
                        if (geoCoder?.reverseGeoCode(
                                ReverseGeoCodeOption()
                                    .location(mapCenter)
                                    .pageSize(30)
                            ) == true
                        ) {
                            // The count goes up only when the SDK accepts the request, so that it
                            // matches the replies initGeoCoder will later count down.
                            pendingMoveReplies++
                        }
                    }
                }
            }
        )

    }

    /**
     * Results are routed by whether the search layout is visible when they arrive, not by which
     * search sent them.
     */
    private fun updatePoiList(allPoi: List<PoiInfo>?) {
        val inSearchMode = searchLayout?.visibility == View.VISIBLE
        val targetAdapter = if (inSearchMode) mSearchAdapter else mAdapter
        val currentPage = if (inSearchMode) searchPage else nearbyPage
        loadPoiPage(targetAdapter, currentPage, allPoi)
    }

    /**
     * Load-more stays on only for a full page. For example, 20 results mark the load complete and
     * allow another page, while 7 results or null end loading. Page 0 replaces the list; a null
     * list on a later page appends nothing.
     */
    private fun loadPoiPage(
        adapter: BaseQuickAdapter<PoiInfo, *>,
        page: Int,
        allPoi: List<PoiInfo>?
    ) {
        adapter.loadMoreModule.isEnableLoadMore = allPoi != null && allPoi.size >= PAGE_SIZE
        if (allPoi == null || allPoi.isEmpty() || allPoi.size < PAGE_SIZE) {
            adapter.loadMoreModule.loadMoreEnd(true)
        } else {
            adapter.loadMoreModule.loadMoreComplete()
        }
        if (page == 0) {
            adapter.setList(allPoi)
        } else {
            adapter.addData(allPoi ?: arrayListOf())
        }
    }

    /**
     * Wires only the nearby list. The search adapter gets its click and load-more listeners in
     * showSearchLayout.
     */
    private fun setupRecyclerView() {
        mAdapter.run {
            setOnItemClickListener(this@MapSearchActivity)
            loadMoreModule.setOnLoadMoreListener(this@MapSearchActivity)
        }
        mBinding.recyclerView.setHasFixedSize(true)
        mBinding.recyclerView.adapter = mAdapter
    }

    /**
     * Starts a TaskHelper city load seeded with the current city, province and city code. When it
     * completes, and only if a fix exists, it is retried with REQUEST_CODE. Each event writes the
     * item's name into the city label, which searchInCity then uses as the city.
     */
    private fun searchCity() {
        val cityName = city
        val provinceName = location?.province
        val cityCode = location?.cityCode

        TaskHelper.from(this)
            .load(LoadRequest(cityName, provinceName, cityCode))
            .setListener(object : TaskListener {
                override fun onComplete() {
                    if (location != null) {
                        TaskHelper.from(this@MapSearchActivity)
                            .retry(LoadRequest(cityName, provinceName, cityCode), REQUEST_CODE)
                    }
                }

                override fun onEvent(code: Int, data: AddressItem?) {
                    mBinding.tvCity.text = data?.name
                }

                override fun onCancel() {}
            })
            .execute()
    }

    /**
     * The action button closes the dialog and requests permissions. Cancelling only shows the
     * no-permission toast.
     */
    private fun showPermissionDialog() {
        DialogBuilder(hostActivity)
            .setTitle(R.string.warm_tips)
            .setMessage(R.string.tips_permission_notice)
            .setOnCancelListener { di -> onPermissionDialogCancel(di) }
            .setCallback(object : ActionClickListener() {
                override fun onAction(builder: DialogBuilder?, dialog: DialogInterface?) {
                    builder?.dismissDialog()
                    requestPermissionsIfNeeded()
                }
            })
            .show()
    }

    /**
     * The first call inflates the stub and wires the search adapter to the shared load-more
     * handler. It also seeds the search adapter with the nearby list's current data so the layout
     * does not open empty. Later calls only make the layout and cancel view visible.
     */
    private fun showSearchLayout() {
        if (!searchInflated) {
            searchLayout = searchStub?.inflate()
            searchList = searchLayout?.findViewById(R.id.rvSearchList)
            searchList?.let {
                it.setHasFixedSize(true)
                mSearchAdapter.setOnItemClickListener { adapter, view, position ->
                    onSearchItemClick(adapter, view, position)
                }
                mSearchAdapter.loadMoreModule.setOnLoadMoreListener(this@MapSearchActivity)
                mSearchAdapter.setList(mAdapter.data)
                it.adapter = mSearchAdapter
            }
        }
        mBinding.tvCancel.visibility = View.VISIBLE
        searchLayout?.visibility = View.VISIBLE
    }

    /**
     * A single listener serves both map-move replies and item-selection replies, told apart by the
     * pendingMoveReplies count and the pendingReturn flag.
     */
    private fun initGeoCoder() {
        geoCoder = GeoCoder.newInstance()
        val geoCodeListener = object : OnGetGeoCoderResultListener {
            override fun onGetGeoCodeResult(geoCodeResult: GeoCodeResult?) {}

            override fun onGetReverseGeoCodeResult(reverseParam: ReverseGeoCodeResult?) {
                // Each reply uses up one outstanding move request, if any. For example, a drag
                // leaves the count at 1 and the user then taps an item: the first reply drops the
                // count to 0 and is skipped, and the next reply completes the selection.
                val isMoveReply = pendingMoveReplies > 0
                if (isMoveReply) pendingMoveReplies--
                if (isMoveReply && pendingReturn) return
                // A failed reply still finishes a pending selection, using only the extras from
                // the POI; for a map move, a failed reply is ignored.
                if (reverseParam == null || reverseParam.error != SearchResult.ERRORNO.NO_ERROR) {
                    if (pendingReturn) {
                        setResult(RESULT_OK, resultIntent)
                        finish()
                    }
                    return
                }

                // Only a positive adcode is stored, as a string. Otherwise any earlier adCode is
                // kept.
                if (reverseParam.adcode > 0) {
                    resultIntent.putExtra("adCode", reverseParam.adcode.toString())
                }
                reverseParam.addressDetail?.let {
                    resultIntent.putExtra(
                        "pcd_code",
                        "${it.province},${it.city},${it.district}"
                    )
                }

                if (pendingReturn) {
                    pendingReturn = false
                    setResult(RESULT_OK, resultIntent)
                    finish()
                } else {
                    nearbyPage = 0
                    mAdapter.loadMoreModule.isEnableLoadMore = false
                    mAdapter.loadMoreModule.loadMoreEnd(true)
                    mAdapter.setList(reverseParam.poiList)
                }
            }
        }
        geoCoder?.setOnGetGeoCodeResultListener(geoCodeListener)
    }

    /**
     * The address must be requested, because onReceiveLocation discards fixes without one. bd09ll
     * is the coordinate type of the LatLng values the map is given. The activity itself is
     * registered as the listener, and onDestroy unregisters it.
     */
    private fun initLocationClient() {
        val option = LocationClientOption().apply {
            setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy)
            setCoorType("bd09ll")
            setIsNeedAddress(true)
            setNeedNewVersionRgc(true)
            setOpenGps(true)
        }
        locationClient = LocationClient(hostActivity).apply {
            setLocOption(option)
        }
        locationClient?.registerLocationListener(this@MapSearchActivity)
    }

    /**
     * Only onGetPoiResult is handled. Both searchInCity and searchNearby report here, and a null
     * result is passed on as a null list.
     */
    private fun initPoiSearch() {
        poiSearch = PoiSearch.newInstance().apply {
            setOnGetPoiSearchResultListener(object : OnGetPoiSearchResultListener {
                override fun onGetPoiDetailResult(p0: PoiDetailResult?) {}

                override fun onGetPoiDetailResult(p0: PoiDetailSearchResult?) {}

                override fun onGetPoiIndoorResult(p0: PoiIndoorResult?) {}

                override fun onGetPoiResult(poiResult: PoiResult?) {
                    updatePoiList(poiResult?.allPoi)
                }
            })
        }
    }

    /**
     * The tag starts as "true" so that the first tap on the edit text opens the search layout.
     */
    private fun bindListeners() {
        searchStub?.setOnInflateListener { stub, view -> onStubInflated(stub, view) }
        mBinding.searchEdit.tag = "true"
        mBinding.searchEdit.setOnClickListener { onSearchFocus(it) }
        // Every edit starts a city search; searchInCity itself skips empty text.
        mBinding.searchEdit.addTextChangedListener(object : SimpleTextWatcher() {
            override fun afterTextChanged(s: Editable?) {
                searchInCity()
            }
        })
        mBinding.searchEdit.setOnEditorActionListener { v, actionId, event ->
            onEditorAction(v, actionId, event)
        }
        mBinding.tvCancel.setOnClickListener { onClearClick(it) }
    }
}
