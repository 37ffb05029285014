/*
 * Shows businesses on a clustered map, with a horizontal snapping list of the same businesses in a
 * hideable bottom sheet, and keeps the map selection and the list position in step. Entry data
 * seeds the search parameters, the start coordinate and the zoom. Once the map is ready, each
 * camera idle starts a bounding-box search until one succeeds, and every successful response
 * replaces the business list, the adapter items and all markers. After that, idle events re-search
 * (debounced through requestHandler) only when the screen centre leaves the last searched bounds,
 * or when the zoom drifts by a whole level with nothing selected. A marker click scrolls the list
 * to the business with the same coordinate, and a list scroll that stops animates the camera to
 * the snapped business's marker; skipCameraMove marks these code-driven camera moves so they
 * neither hide the list nor start a search.
 */
package net.quamera.customer.activities

import android.annotation.SuppressLint
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Point
import android.graphics.Rect
import android.location.Location
import android.location.LocationManager
import android.os.Bundle
import android.view.View
import androidx.compose.foundation.layout.Box
import androidx.compose.ui.Alignment
import androidx.compose.ui.res.stringResource
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.core.view.updatePadding
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SnapHelper
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.maps.android.clustering.Cluster
import com.google.maps.android.clustering.ClusterItem
import com.google.maps.android.clustering.ClusterManager
import com.google.maps.android.clustering.view.DefaultClusterRenderer
import com.google.maps.android.ui.IconGenerator
import iq.q_2
import kotlin.math.abs
import kotlin.math.floor
import net.quamera.common.base.utils.LocationUtils
import net.quamera.common.base.utils.PermissionGroup
import net.quamera.common.ui.textindicators.BadgeParams
import net.quamera.common.ui.textindicators.BadgeStyledText
import net.quamera.customer.QuameraApplication
import net.quamera.customer.R
import net.quamera.customer.adapters.SimpleRecyclerAdapter
import net.quamera.customer.data.ExploreSearchParams
import net.quamera.customer.databinding.ActivityExploreMapBinding
import net.quamera.customer.lib.connection.request.cust.explore.BusinessListRequest
import net.quamera.customer.lib.connection.response.BaseResponse
import net.quamera.customer.lib.connection.response.cust.explore.BusinessListResponse
import net.quamera.customer.lib.data.Business
import net.quamera.customer.lib.data.PromotedLabels
import net.quamera.customer.lib.data.cust.BoundingBox
import net.quamera.customer.lib.data.cust.Coordinate
import net.quamera.customer.lib.data.cust.SortOrder
import net.quamera.customer.receivers.LocationSettingsReceiver
import net.quamera.customer.ui.theme.QuameraCustomerTheme
import net.quamera.customer.utils.QuameraHandler
import net.quamera.customer.utils.ExploreUtils
import net.quamera.customer.utils.GooglePlayUtils
import net.quamera.customer.utils.NavigationUtils
import net.quamera.customer.utils.UiUtils
import net.quamera.customer.utils.analytics.AnalyticsConstants
import net.quamera.customer.utils.analytics.RealAnalyticsResolver
import net.quamera.customer.utils.QuameraGiftCardsUtils
import net.quamera.customer.utils.BusinessBadgesUtils
import net.quamera.customer.utils.extensions.DataBindingUtils
import net.quamera.customer.utils.mvvm.RealCachedValuesResolver
import net.quamera.customer.utils.mvvm.RealResourcesResolver
import net.quamera.customer.views.BusinessListItemScrollView
import net.quamera.customer.mvvm.businessdetails.BusinessDetailsViewModel

/**
 * The fields below are shared by the map, list and bottom-sheet listeners and by the search
 * response, which is handed back to the UI thread with runOnUiThread before it touches any of
 * them.
 */
class ExploreMapActivity : BaseMapActivity<ExploreMapActivity.EntryDataObject>() {

    /**
     * When coordinate is null the map gets no initial camera move. wholeCountry picks a
     * country-level starting zoom instead of DEFAULT_ZOOM. isCurrentLocation lets location fixes
     * recentre the map and decides whether searches send a bounding box point.
     */
    data class EntryDataObject(
        val coordinate: Coordinate?,
        val exploreSearchParams: ExploreSearchParams,
        val isCurrentLocation: Boolean = false,
        val wholeCountry: Boolean = false
    ) : hq.a_2(
        NavigationUtils.ActivityStartParams.EXPLORE_MAP
    )

    /**
     * Returned through finishWithResult both by the back button and by backPressed once there is
     * nothing left to close.
     */
    class ExitDataObject : hq.b_2()

    companion object {
        // maximum number of businesses received from map request
        private const val MAX_BUSINESSES_ON_MAP = 50

        /**
         * A marker click smooth-scrolls the list only when the target is at most this many
         * positions from the current selection; farther targets jump straight there.
         */
        private const val MAX_DISTANCE_TO_SMOOTH_SCROLL = 3

        /**
         * Start zoom, and the fallback whenever the camera position is unavailable.
         */
        private const val DEFAULT_ZOOM = 13f
        /**
         * Set as the map's max zoom preference and also used by the renderer: clusters render as
         * clusters only below this level, so at this zoom every business gets its own marker.
         */
        private const val EXPLORE_MAP_MAX_ZOOM = 18f
        /**
         * Starting zooms used when wholeCountry is set, chosen by the config's bigCountry flag.
         */
        private const val WHOLE_BIG_COUNTRY_ZOOM = 4f
        private const val WHOLE_SMALL_COUNTRY_ZOOM = 6f

        /**
         * Alpha of the snapped (selected) list item; every other item is dimmed to SMALL_ALPHA.
         */
        private const val DEFAULT_ALPHA = 1f
        private const val SMALL_ALPHA = 0.5f
    }

    private lateinit var binding: ActivityExploreMapBinding

    /**
     * Screen midpoint in pixels, set once in confViews. It is projected to map coordinates to test
     * whether the user has panned beyond the last searched bounds.
     */
    private lateinit var centerOfScreen: Point
    private lateinit var bottomSheetBehavior: BottomSheetBehavior<*>
    /**
     * Bottom window inset, stored so that setMapPaddingBottom(true) can pad the map by it.
     */
    private var insetBottom: Int = 0

    private var exploreSearchParams: ExploreSearchParams? = null
    private var coordinate: Coordinate? = null
    private var isCurrentLocation: Boolean = false
    private var wholeCountry: Boolean = false
    private var promotedLabels: PromotedLabels? = null
    /**
     * Latest search result in list order; adapter positions and selectedPosition index into it.
     */
    private var businesses: List<Business> = listOf()

    /**
     * Holds one cluster item per business that has both latitude and longitude, so it can be
     * shorter than businesses. It is rebuilt on every result.
     */
    private var markers: MutableList<ExploreMapClusterItem> = mutableListOf()
    /**
     * Zoom at the last camera idle, or the start zoom. The renderer reads it to decide whether to
     * draw clusters.
     */
    private var googleMapCurrentZoom: Float = 0f
    /**
     * Set before camera moves the code starts itself (marker click, list snap), so the next move
     * and idle events neither hide the sheet nor re-search. The idle listener resets it to false
     * after every idle.
     */
    private var skipCameraMove: Boolean = false
    /**
     * Zoom and visible bounds are captured when a search response arrives, and later idle events
     * are compared against them.
     */
    private var googleMapSearchZoom: Float = 0f
    private var googleMapSearchBounds: LatLngBounds? = null
    /**
     * Stays false until the first successful response; while false, every camera idle sends a
     * search with the progress dialog.
     */
    private var businessesSearchDone: Boolean = false

    /**
     * Drawn large by getMarkerIcon and compared by reference, because ExploreMapClusterItem does
     * not override equals.
     */
    private var selectedMarker: ExploreMapClusterItem? = null
    /**
     * List index of the current selection, used to choose between smooth and instant scrolling on
     * marker clicks.
     */
    private var selectedPosition: Int? = null
    /**
     * The highlighted item view. It is reset to null on each result so that bindItemView
     * highlights position 0 again.
     */
    private var selectedView: View? = null

    private lateinit var layoutManager: RecyclerView.LayoutManager
    /**
     * Centres the nearest item when a drag or fling stops; findSnapView returns the item that is
     * treated as selected.
     */
    private val snapHelper: SnapHelper = LinearSnapHelper()

    /**
     * Holds the delayed re-search. Pending callbacks are removed before each new one is posted, so
     * a burst of camera idles leads to a single request.
     */
    private val requestHandler: QuameraHandler = QuameraHandler()

    private val businessesAdapter: BusinessesAdapter = BusinessesAdapter()

    private lateinit var clusterManager: ClusterManager<ExploreMapClusterItem>

    /**
     * Treatment id from the last response, passed on when opening business details.
     */
    private var treatmentId: Int? = null

    /**
     * Collapses a burst of provider-change broadcasts into one delayed requestLocation; it is
     * cleared when that delayed action runs.
     */
    private var providerChangeJustReceived = false

    private val resourcesResolver = RealResourcesResolver(this)

    private val cachedValuesResolver = RealCachedValuesResolver(this)

    /**
     * Created on the first registration in onStart; the same instance is unregistered in onStop.
     */
    private val locationSettingsReceiver: LocationSettingsReceiver by lazy {
        LocationSettingsReceiver {
            if (!providerChangeJustReceived) {
                providerChangeJustReceived = true
                postDelayedAction {
                    requestLocation(false)
                    providerChangeJustReceived = false
                }
            }
        }
    }

    private val mapReadyListener: MapReadyListener = object : MapReadyListener {
        @SuppressLint("MissingPermission", "PotentialBehaviorOverride")
        override fun onMapReady(isMapReady: Boolean) {
            // All map wiring happens only when the map is ready. Otherwise only the placeholder is
            // shown, and clicking it opens the Play services store page.
            if (isMapReady) {
                googleMap?.uiSettings?.isAllGesturesEnabled = true
                googleMap?.uiSettings?.isZoomControlsEnabled = true
                googleMap?.uiSettings?.isMapToolbarEnabled = false

                googleMap?.setMaxZoomPreference(EXPLORE_MAP_MAX_ZOOM)
                // Starts with the bottom padding equal to the window inset rather than the list
                // height.
                setMapPaddingBottom(true)

                clusterManager = ClusterManager(
                    this@ExploreMapActivity,
                    googleMap
                )
                // ClusterManager receives the map's marker clicks and dispatches them to the
                // cluster and item click listeners set below.
                googleMap?.setOnMarkerClickListener(clusterManager)

                updateEnableLocationBadgeVisibility()

                // If location services are off, this asks for them with a prompt. Otherwise it
                // marks isCurrentLocation so that later fixes recentre the map and searches send
                // the point. Returning false leaves the map's default my-location handling in
                // place.
                googleMap?.setOnMyLocationButtonClickListener {
                    if (!LocationUtils.isLocationEnabled(this@ExploreMapActivity)) {
                        requestLocation(true)
                    } else {
                        isCurrentLocation = true
                    }
                    false
                }

                // Any camera move not flagged by skipCameraMove hides the list sheet.
                googleMap?.setOnCameraMoveListener {
                    if (!skipCameraMove) {
                        bottomSheetBehavior.state = BottomSheetBehavior.STATE_HIDDEN
                    }
                }

                googleMap?.setOnCameraIdleListener {
                    // does merging, zooming, drawing, ect.
                    clusterManager.cluster()

                    // If user moved map
                    googleMapCurrentZoom = googleMap?.cameraPosition?.zoom ?: DEFAULT_ZOOM
                    // Example: the last search was at zoom 13 and the user zooms to 14.5 with
                    // nothing selected, a difference of 1.5, which is at least 1. The selection is
                    // cleared, any pending re-search is cancelled, and a new one is posted without
                    // the progress dialog. A pan that keeps the screen centre inside the last
                    // bounds at the same zoom does nothing.
                    if (businessesSearchDone && !skipCameraMove) {
                        if (isCenterOfScreenOutsideLoadedMap() || hasZoomChangedWhenMarkerNotSelected()) {
                            clearSelectedMarker()
                            requestHandler.removeCallbacksAndMessages(null)
                            requestHandler.postDelayedAction {
                                requestBusinesses(
                                    showBackground = false,
                                    moved = true
                                )
                            }
                        }
                        // Initialize search
                    } else if (!businessesSearchDone) {
                        // The first search is sent at once with the progress dialog, and it
                        // repeats on every idle until a response succeeds.
                        requestBusinesses(showBackground = true, moved = false)
                    }
                    // Cleared after every idle, so only one code-driven move is exempted at a
                    // time.
                    skipCameraMove = false
                }

                // Example: at zoom 12.4 the target is floor(13.4) = 13, so tapping a cluster zooms
                // in to the next whole level, centred on the cluster, over 300 ms. Returning true
                // consumes the click.
                clusterManager.setOnClusterClickListener { cluster ->
                    googleMap?.animateCamera(
                        CameraUpdateFactory.newLatLngZoom(
                            cluster.position,
                            floor((googleMap?.cameraPosition?.zoom!! + 1).toDouble()).toFloat()
                        ), 300, null
                    )
                    true
                }

                // On a new marker, this finds the business with the same coordinate, reports
                // analytics, brings its list item into view, selects the marker and expands the
                // sheet. A click on the already selected marker only re-expands a hidden sheet.
                clusterManager.setOnClusterItemClickListener { marker ->
                    if (selectedMarker != marker) {
                        val position = findBusinessPosition(marker.position)
                        if (position != -1) {
                            if (businesses.size > position) {
                                RealAnalyticsResolver.getInstance()
                                    .reportMerchantClickOnMap(businesses[position])
                            }

                            binding.exploreMapRecyclerView.apply {
                                // Nearby targets animate; distant ones jump, so the list does not
                                // scroll through many items.
                                if (shouldScrollSmoothlyToClickedItem(position)) {
                                    smoothScrollToPosition(position)
                                } else {
                                    scrollToPosition(position)
                                }
                                selectedPosition = position
                                // After the layout pass the item view exists, and the snap
                                // distance centres it exactly as a user snap would. A zero
                                // distance means it is already centred.
                                post {
                                    this@ExploreMapActivity.layoutManager.findViewByPosition(position)?.let { view ->
                                        snapHelper.calculateDistanceToFinalSnap(
                                            this@ExploreMapActivity.layoutManager, view
                                        )?.let { distance ->
                                            if (distance[0] != 0 || distance[1] != 0) {
                                                smoothScrollBy(distance[0], distance[1])
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        clearSelectedMarker()

                        selectedMarker = marker
                        // Returning false below lets the map's default click handling run, and
                        // this flag keeps any resulting camera move from hiding the sheet or
                        // re-searching.
                        skipCameraMove = true

                        bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
                        setMapPaddingBottom(true)
                        // Returning false lets the map handle the click further; true on a repeat
                        // click stops it there.
                        false
                    } else {
                        if (bottomSheetBehavior.state == BottomSheetBehavior.STATE_HIDDEN) {
                            bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
                        }
                        true
                    }
                }

                // Clusters are drawn as grey count icons, and single items as marker drawables
                // that reflect boost and selection.
                clusterManager.renderer =
                    object : DefaultClusterRenderer<ExploreMapClusterItem>(
                        this@ExploreMapActivity,
                        googleMap,
                        clusterManager
                    ) {
                        public override fun getColor(clusterSize: Int): Int {
                            return ContextCompat.getColor(
                                this@ExploreMapActivity,
                                R.color.gray
                            )
                        }

                        override fun onBeforeClusterRendered(
                            cluster: Cluster<ExploreMapClusterItem>,
                            markerOptions: MarkerOptions
                        ) {
                            markerOptions.icon(generateIcon(cluster.size))
                        }

                        override fun onClusterUpdated(
                            cluster: Cluster<ExploreMapClusterItem>,
                            marker: Marker
                        ) {
                            // Update the icon only while the marker still stands for a cluster.
                            if (getCluster(marker) != null) {
                                marker.setIcon(generateIcon(cluster.size))
                            }
                        }

                        override fun shouldRenderAsCluster(cluster: Cluster<ExploreMapClusterItem>): Boolean {
                            // Clusters of more than one item are rendered only below the max zoom.
                            return if (cluster.size > 1) {
                                googleMapCurrentZoom < EXPLORE_MAP_MAX_ZOOM
                            } else {
                                false
                            }
                        }

                        override fun onBeforeClusterItemRendered(
                            item: ExploreMapClusterItem,
                            markerOptions: MarkerOptions
                        ) {
                            markerOptions.icon(getMarkerIcon(item))
                        }

                        override fun onClusterItemUpdated(item: ExploreMapClusterItem, marker: Marker) {
                            // Update the icon only while the marker still stands for a cluster item.
                            if (getClusterItem(marker) != null) {
                                marker.setIcon(getMarkerIcon(item))
                            }
                        }
                    }

                // The my-location layer is enabled here only when q_2.f passes for the location
                // group; otherwise it is enabled on the first successful fix.
                if (q_2.f(this@ExploreMapActivity, PermissionGroup.LOCATION)) {
                    googleMap?.isMyLocationEnabled = true
                }

                // Example: with wholeCountry and config.bigCountry the zoom is 4; with a small
                // country or no config it is 6; without wholeCountry it is 13.
                val zoom = if (wholeCountry) {
                    QuameraApplication.getConfig()?.let { config ->
                        if (config.bigCountry) {
                            WHOLE_BIG_COUNTRY_ZOOM
                        } else {
                            WHOLE_SMALL_COUNTRY_ZOOM
                        }
                    } ?: WHOLE_SMALL_COUNTRY_ZOOM
                } else {
                    DEFAULT_ZOOM
                }
                googleMapCurrentZoom = zoom

                // Map initial move.
                createLatLng(coordinate)?.let { moveMap(it, googleMapCurrentZoom) }

            } else {
                binding.businessDetailsMapPlaceholder.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Each press closes what is open. With a marker selected and the sheet expanded, one press
     * clears the selection and hides the sheet. With neither, the activity finishes with
     * ExitDataObject.
     */
    override fun backPressed() {
        var finish = false
        selectedMarker?.let {
            clearSelectedMarker()
        } ?: let {
            finish = true
        }
        if (bottomSheetBehavior.state == BottomSheetBehavior.STATE_EXPANDED) {
            bottomSheetBehavior.state = BottomSheetBehavior.STATE_HIDDEN
            finish = false
        }
        if (finish) {
            finishWithResult(ExitDataObject())
        }
    }

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        // After an OK result for request code 36, location is requested again without a prompt.
        if (requestCode == 36
            && resultCode == RESULT_OK
        ) {
            // make request to get location, and move it to current one.
            requestLocation(false)
        }
    }

    /**
     * The bottom inset feeds both the map padding and the list's bottom padding, plus 12dp so the
     * items sit above the inset.
     */
    override fun onApplyWindowInsetBottom(insetBottom: Int): Boolean {
        this.insetBottom = insetBottom
        setMapPaddingBottom(true)
        binding.exploreMapRecyclerView.apply {
            updatePadding(
                bottom = insetBottom + resources.getDimensionPixelSize(R.dimen.offset_12dp)
            )
        }
        return true

    }

    /**
     * The back button's top margin is 16dp plus the top inset.
     */
    override fun onApplyWindowInsetTop(insetTop: Int): Boolean {
        UiUtils.setMarginTop(
            binding.backButton,
            R.dimen.offset_16dp,
            insetTop
        )
        return true
    }

    override fun onStart() {
        super.onStart()
        // Registered only between onStart and onStop, so provider changes trigger a location
        // request only in that span.
        registerReceiver(locationSettingsReceiver, IntentFilter(LocationManager.PROVIDERS_CHANGED_ACTION))
    }

    override fun onStop() {
        super.onStop()
        // runCatching swallows the IllegalArgumentException that unregisterReceiver throws when
        // the receiver is not registered.
        runCatching {
            unregisterReceiver(locationSettingsReceiver)
        }
    }

    /**
     * initData and confViews run before initMapView, so the ready listener finds wholeCountry,
     * coordinate, layoutManager, centerOfScreen and bottomSheetBehavior already set. The location
     * request then runs without a prompt.
     */
    override fun onCreateWithData(data: EntryDataObject, savedInstanceState: Bundle?) {
        binding = DataBindingUtils.inflateActivity(this, R.layout.activity_explore_map)
        setContentView(binding.root)
        initData(data)
        confViews()

        val mapView: MapView = binding.exploreMap
        initMapView(mapView, savedInstanceState, mapReadyListener)
        requestLocation(false)
    }

    /**
     * Add business on map, works only when google service maps presence.
     */
    private fun addMapMarker(business: Business) {
        // Businesses without both latitude and longitude get no marker. hasBoost is taken from
        // business.isRecommended.
        if (googleMap != null) {
            createLatLng(business.location?.coordinate)?.let {
                ExploreMapClusterItem(it, business.isRecommended).let {
                    markers.add(it)
                    clusterManager.addItem(it)
                }
            }
        }
    }

    /**
     * Add markers of every business from set of businesses.
     */
    private fun addMapMarkers() {
        // Both the local list and the cluster manager are cleared first, so no marker from a
        // previous result remains; cluster() then redraws.
        markers.clear()
        clusterManager.clearItems()
        businesses.forEach { addMapMarker(it) }
        clusterManager.cluster()
    }

    private fun clearSelectedMarker() {
        selectedMarker = null
    }

    /**
     * Configures custom views. Set custom injectable views to view root.
     * Set touch handlers for globally to gestures on given views (above the map) .
     */
    private fun confViews() {

        binding.root.setTouchInterceptView(binding.businessDetailsMapPlaceholder)

        binding.businessDetailsMapPlaceholder.setOnClickListener {
            // Click intercepted, opens the Google Play services page in the store
            GooglePlayUtils.openAppPage(this, "com.google.android.gms")
        }

        layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)

        binding.exploreMapRecyclerView.apply {
            layoutManager = this@ExploreMapActivity.layoutManager
            adapter = businessesAdapter
        }

        // Computed once from the screen size, not from the map view's size.
        centerOfScreen = Point(
            UiUtils.getScreenWidth(this) / 2,
            UiUtils.getScreenHeight(this) / 2
        )

        val spaceXWidth = resources.getDimensionPixelSize(R.dimen.offset_12dp)

        val itemDecoration = object : DividerItemDecoration(this, DividerItemDecoration.HORIZONTAL) {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                // Example with three items: position 0 gets 12dp on the left, position 2 gets 12dp
                // on the right, and position 1 gets neither. A single item gets both.
                val position = parent.getChildAdapterPosition(view)
                outRect.left = if (position == 0) spaceXWidth else 0
                outRect.right = parent.adapter?.let { adapter ->
                    if (parent.getChildAdapterPosition(view) == adapter.itemCount - 1) spaceXWidth else 0
                } ?: 0
            }
        }

        // The transparent drawable makes the divider draw nothing, so only the offsets create
        // spacing.
        ContextCompat.getDrawable(this, R.color.transparent)?.let { itemDecoration.setDrawable(it) }

        binding.exploreMapRecyclerView.addItemDecoration(itemDecoration)

        snapHelper.attachToRecyclerView(binding.exploreMapRecyclerView)

        binding.exploreMapRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // The snapped view is looked up on every state change, whatever the state.
                val centerView = snapHelper.findSnapView(layoutManager)
                when (newState) {
                    // When scrolling stops, the snapped item becomes the selection. Its marker is
                    // looked up by the business coordinate, and the camera animates to it. skipCameraMove
                    // keeps that animation from hiding the list or re-searching.
                    RecyclerView.SCROLL_STATE_IDLE -> {
                        if (centerView != null) {
                            skipCameraMove = true
                            selectedPosition = layoutManager.getPosition(centerView)
                            val selection = selectedPosition?.let { businesses.getOrNull(it) }
                                ?.let { createLatLng(it.location?.coordinate) }
                                ?.let { latLng -> markers.firstOrNull { it.position == latLng } }
                            if (selectedMarker != selection) {
                                clearSelectedMarker()
                                selectedMarker = selection
                                selection?.let {
                                    googleMap?.animateCamera(CameraUpdateFactory.newLatLng(it.position))
                                }
                            }

                            selectedView = centerView
                            centerView.alpha = DEFAULT_ALPHA
                            if (centerView is BusinessListItemScrollView) {
                                centerView.showBorder()
                            }
                        }
                    }
                    else -> if (centerView != null) {
                        centerView.alpha = SMALL_ALPHA
                        if (centerView is BusinessListItemScrollView) {
                            centerView.hideBorder()
                        }
                    }
                }
            }
        })

        bottomSheetBehavior = BottomSheetBehavior.from(binding.bottomLayout)
        bottomSheetBehavior.isHideable = true
        bottomSheetBehavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                when (newState) {
                    BottomSheetBehavior.STATE_EXPANDED -> {
                        setMapPaddingBottom(false)
                    }
                    BottomSheetBehavior.STATE_HIDDEN -> {
                        setMapPaddingBottom(true)
                    }
                }
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {
                // NOOP
            }
        })

        binding.backButton.setOnClickListener {
            finishWithResult(ExitDataObject())
        }

        binding.enableLocationBadge.setContent {
            QuameraCustomerTheme {
                Box(contentAlignment = Alignment.BottomCenter) {
                    BadgeStyledText(
                        BadgeParams(
                            text = stringResource(R.string.search_enable_location),
                            style = BadgeParams.Style.Black,
                            size = BadgeParams.Size.Large,
                            icon = R.drawable.control_chevron_right_small,
                            onClick = { requestLocation(true) },
                        )
                    )
                }
            }
        }
    }

    /**
     * Returns null unless both latitude and longitude are present. Markers and both lookups rely
     * on this, so a business without a full coordinate is never matched.
     */
    private fun createLatLng(coordinate: Coordinate?): LatLng? {
        val latitude = coordinate?.latitude
        val longitude = coordinate?.longitude
        return if (latitude != null && longitude != null) {
            LatLng(latitude, longitude)
        } else {
            null
        }
    }

    /**
     * Returns -1 when no business has exactly this coordinate. If several share it, the first in
     * list order wins.
     */
    private fun findBusinessPosition(latLng: LatLng) =
        businesses.indexOfFirst {
            val latitude = it.location?.coordinate?.latitude
            val longitude = it.location?.coordinate?.longitude
            latitude != null && longitude != null && LatLng(latitude, longitude) == latLng
        }

    /**
     * Generate pin icon with label depending on clustersize
     */
    private fun generateIcon(clusterSize: Int): BitmapDescriptor {
        // Example: 7 gives "7", 15 gives "+10", 35 gives "+20", and 60 gives "+50".
        val text = if (clusterSize in 0..10) {
            clusterSize.toString()
        } else if (clusterSize in 11..20) {
            "+10"
        } else if (clusterSize in 21..50) {
            "+20"
        } else {
            "+50"
        }

        // Each call inflates a new layout and IconGenerator; makeIcon renders the text over the
        // cluster background into a bitmap.
        val mView = layoutInflater.inflate(R.layout.cluster_item_layout, null)
        val iconFactory = IconGenerator(this)
        iconFactory.setContentView(mView)
        iconFactory.setBackground(
            ContextCompat.getDrawable(
                this,
                R.drawable.explore_map_cluster_icon
            )
        )
        val icon = iconFactory.makeIcon(text)
        return BitmapDescriptorFactory.fromBitmap(icon)
    }

    /**
     * Selected and boosted gives the large boost marker, selected alone the large marker, boosted
     * alone the boost marker, and otherwise the plain marker. The check is by reference.
     */
    private fun getMarkerIcon(item: ExploreMapClusterItem): BitmapDescriptor =
        BitmapDescriptorFactory.fromResource(
            if (item == selectedMarker) {
                if (item.hasBoost) R.drawable.marker_boost_large else R.drawable.marker_large
            } else {
                if (item.hasBoost) R.drawable.marker_boost else R.drawable.marker
            }
        )

    /**
     * Example: with a search zoom of 13, a current zoom of 13.8 gives 0.8, so false; 14 gives
     * true, but only when nothing is selected.
     */
    private fun hasZoomChangedWhenMarkerNotSelected(): Boolean =
        abs(googleMapCurrentZoom - googleMapSearchZoom) >= 1f && selectedMarker == null

    private fun initData(dataObject: EntryDataObject) {
        exploreSearchParams = dataObject.exploreSearchParams
        coordinate = dataObject.coordinate
        isCurrentLocation = dataObject.isCurrentLocation
        wholeCountry = dataObject.wholeCountry
    }

    /**
     * Returns true when no search bounds are recorded yet, and false when the map or its
     * projection is unavailable.
     */
    private fun isCenterOfScreenOutsideLoadedMap() =
        googleMap?.projection?.fromScreenLocation(centerOfScreen)?.let {
            googleMapSearchBounds?.contains(it) != true
        } ?: false


    /**
     * Move map to latlng. Animation on start without whole world moment.
     */
    private fun moveMap(coordinate: LatLng, zoom: Float = DEFAULT_ZOOM) {
        // Always animated. The zoom defaults to DEFAULT_ZOOM, which is what location fixes use.
        googleMap?.animateCamera(
            CameraUpdateFactory.newLatLngZoom(
                LatLng(
                    coordinate.latitude,
                    coordinate.longitude
                ), zoom
            )
        )
    }

    /**
     * Perform businesses list fetch.
     */
    private fun requestBusinesses(showBackground: Boolean, moved: Boolean) {
        // The box is taken from the region visible when the request is sent, not the one saved
        // after the response.
        val latLngBounds: LatLngBounds? = googleMap?.projection?.visibleRegion?.latLngBounds

        val boundingBox = BoundingBox(latLngBounds)

        RealAnalyticsResolver.getInstance().reportMapSearch(moved, boundingBox)

        // The search params are changed in place, so the sort and bounding box stay in
        // exploreSearchParams, which the adapter also passes on. The point is set only when
        // isCurrentLocation holds.
        exploreSearchParams?.apply {
            sortOrder = SortOrder.SCORE
            this.boundingBox = boundingBox
            boundingBoxPoint = if (this@ExploreMapActivity.isCurrentLocation) coordinate else null
        }

        // Only the initial search shows the dialog; re-searches after a move run silently.
        if (showBackground) {
            showProgressDialog()
        }

        val request: BusinessListRequest =
            QuameraApplication.getRetrofit().b(
                BusinessListRequest::class.java
            )

        // Nothing is sent when exploreSearchParams is null. The request asks for one page of at
        // most MAX_BUSINESSES_ON_MAP results sorted by score; the unnamed argument is 1 only in
        // explain-search mode.
        exploreSearchParams?.let { params ->
            QuameraApplication.getConnectionHandlerAsync().addRequest(
                request.getForMap(
                    gender = QuameraApplication.getGender(),
                    categoryId = exploreSearchParams?.category?.id,
                    treatmentId = params.treatmentId,
                    pageNumber = 1,
                    resultsPerPage = MAX_BUSINESSES_ON_MAP,
                    query = params.query,
                    sort = SortOrder.SCORE,
                    availableWithTimeString = params.availableWithTimeString,
                    if (ExploreUtils.isExplainSearchMode(cachedValuesResolver)) 1 else null,
                    boundingBox = params.boundingBox?.toLocationString(),
                    boundingBoxPoint = params.boundingBoxPoint?.toLocationString(),
                    hasOnlineServices = params.hasOnlineServices,
                    hasTravelingServices = params.hasTravelingServices,
                    hasDeal = params.hasSpecialOffers,
                )
            ) { response: BaseResponse? ->
                runOnUiThread {
                    // The dialog is hidden for every response, including null; a null response
                    // does nothing else.
                    hideProgressDialog()
                    response?.also {
                        if (it.hasException()) {
                            UiUtils.showToastFromException(
                                this, it
                            )
                        } else {
                            // The cast assumes that a response without an exception is a
                            // BusinessListResponse.
                            response as BusinessListResponse
                            treatmentId = response.treatmentId
                            businesses = response.businesses.orEmpty()
                            promotedLabels = response.promotedLabels
                            selectedView = null
                            businessesAdapter.setItems(businesses)
                            // The list returns to its first item, and the null selectedView lets
                            // bindItemView highlight position 0.
                            binding.exploreMapRecyclerView.scrollToPosition(0)

                            // This snapshot, taken at response time, becomes the baseline for the
                            // idle listener's zoom and bounds checks.
                            googleMapSearchZoom = googleMap?.cameraPosition?.zoom ?: DEFAULT_ZOOM
                            googleMapSearchBounds = googleMap?.projection?.visibleRegion?.latLngBounds
                            businessesSearchDone = true

                            clearSelectedMarker()
                            addMapMarkers()
                        }
                    }
                }
            }
        }
    }

    /**
     * Perform location request and on location ready center map to its position.
     */
    private fun requestLocation(ignoreIfNotEnabled: Boolean) {
        // Both callbacks refresh the enable-location badge, so it reflects the outcome of every
        // request.
        utilsResolver.locationUtilsRequestLocation(
            promptForLocationSettings = ignoreIfNotEnabled,
            ignoreIfNotEnabled,
            activityRequestCode = 136,
            locationListener = object : LocationUtils.a_2 {
                @SuppressLint("MissingPermission")
                override fun onLocationReady(location: Location) {
                    updateEnableLocationBadgeVisibility()
                    googleMap?.isMyLocationEnabled = true
                    // A fix moves the camera and replaces coordinate only when isCurrentLocation
                    // is set.
                    if (isCurrentLocation) {
                        coordinate = Coordinate(location)
                        createLatLng(coordinate)?.let {
                            moveMap(it)
                        }
                    }
                }

                override fun onLocationFailed(failedReason: LocationUtils.FailureReason) {
                    updateEnableLocationBadgeVisibility()
                }
            }
        )
    }

    /**
     * Sets the map padding; the bottom padding is the window inset or, when the list is shown,
     * the height of the businesses list.
     */
    private fun setMapPaddingBottom(top: Boolean) {
        // The bottom-sheet callback passes false when the sheet expands, so the bottom padding
        // equals the list height, and true when it hides, so the padding falls back to the inset.
        // The top padding is always 36dp.
        googleMap?.setPadding(
            0,
            resources.getDimensionPixelSize(R.dimen.offset_36dp),
            0,
            if (top) insetBottom else binding.exploreMapRecyclerView.height
        )
    }

    private fun shouldScrollSmoothlyToClickedItem(newPosition: Int): Boolean =
        selectedPosition?.let {
            abs(it - newPosition) <= MAX_DISTANCE_TO_SMOOTH_SCROLL
        } ?: false

    /**
     * The badge is shown when q_2.f fails for the location group or location services are off; it
     * is hidden only when both checks pass.
     */
    private fun updateEnableLocationBadgeVisibility() {
        binding.enableLocationBadge.isVisible =
            q_2.f(this, PermissionGroup.LOCATION).not() ||
                    LocationUtils.isLocationEnabled(this).not()
    }

    /**
     * List view items on recycler.
     */
    inner class BusinessesAdapter : SimpleRecyclerAdapter<Business, BusinessListItemScrollView>(this@ExploreMapActivity) {

        /**
         * A click opens business details with the current search context and treatmentId, passing
         * the cover and reviews views along.
         */
        override fun createItemView(): BusinessListItemScrollView {
            val itemView = BusinessListItemScrollView(context)
            itemView.setOnClick { business, coverView, reviewsView ->
                val categoryId = exploreSearchParams?.category?.id

                navigateTo(
                    dataObject = BusinessDetailsViewModel.EntryDataObject(
                        businessId = business.id,
                        bookingSource = AnalyticsConstants.BookingSource.MapSearch,
                        business = business,
                        categoryId = categoryId,
                        treatmentId = treatmentId,
                        availableForList = exploreSearchParams?.availableForAsList,
                        appointmentTime =  exploreSearchParams?.appointmentTime,
                    ),
                    views = listOf(coverView, reviewsView)
                )
            }
            return itemView
        }

        override fun bindItemView(
            itemView: BusinessListItemScrollView,
            item: Business,
            position: Int
        ) {
            itemView.assignBusiness(
                item,
                promotedLabels,
                true,
                resourcesResolver,
                cachedValuesResolver,
                {
                    BusinessBadgesUtils.handleRecommendedClicked(
                        this@ExploreMapActivity,
                        promotedLabels,
                        resourcesResolver
                    )
                },
                {
                    BusinessBadgesUtils.handleQuameraGiftCardClicked(
                        this@ExploreMapActivity,
                        QuameraGiftCardsUtils.PurchaseSource.ExploreMap(
                            exploreSearchParams = exploreSearchParams,
                            coordinate = coordinate,
                        )
                    )
                },
            ) {
                BusinessBadgesUtils.handlePromotedClicked(
                    this@ExploreMapActivity,
                    promotedLabels
                )
            }
            // Only the first bind of position 0 after selectedView is reset gets the highlight.
            // Every other bind dims the view and removes its border, and once scrolling stops the
            // scroll listener sets the highlight.
            if (selectedView == null && position == 0) {
                selectedView = itemView
                selectedView?.alpha = DEFAULT_ALPHA
                itemView.showBorder()
            } else {
                itemView.alpha = SMALL_ALPHA
                itemView.hideBorder()
            }
        }
    }

    /**
     * Carries only a position and the boost flag. Lookups match markers to businesses by comparing
     * positions, never by identity with a business.
     */
    inner class ExploreMapClusterItem(val latLng: LatLng, val hasBoost: Boolean) : ClusterItem {
        override fun getPosition(): LatLng {
            return latLng
        }

        override fun getTitle(): String? {
            return null
        }

        override fun getSnippet(): String? {
            return null
        }

        override fun getZIndex(): Float? {
            return null
        }

    }
}
