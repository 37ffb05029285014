/*
 * Shows search results for businesses on a Google Map as clustered markers, with a horizontal
 * snapping carousel of result cards above a hideable bottom sheet, and keeps the chosen marker and
 * the centred card in step. onCreateWithData stores the entry data, wires the views and starts map
 * initialisation; once the map is ready, mapReadyListener builds the ClusterManager, installs the
 * camera and marker listeners and moves the camera to the starting coordinate. The first camera
 * idle calls requestBusinesses, and a successful response replaces businesses, the adapter items
 * and the markers. Later idles search again only when the screen centre leaves the last searched
 * bounds, or the zoom drifts by a level while no marker is selected. skipCameraMove marks camera
 * moves that the code starts itself, so they neither hide the sheet nor trigger a new search, and
 * location callbacks update the enable-location badge and can recentre the map.
 */
package net.quamera.customer.activities

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Point
import android.graphics.Rect
import android.location.Location
import android.location.LocationManager
import android.os.Bundle
import android.view.View
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.res.stringResource
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SnapHelper
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_EXPANDED
import com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_HIDDEN
import com.google.maps.android.clustering.Cluster
import com.google.maps.android.clustering.ClusterItem
import com.google.maps.android.clustering.ClusterManager
import com.google.maps.android.clustering.view.DefaultClusterRenderer
import com.google.maps.android.ui.IconGenerator
import jq.PermissionUtils
import kotlin.math.abs
import kotlin.math.floor
import net.quamera.common.base.utils.LocationUtils
import net.quamera.common.base.utils.PermissionGroup
import net.quamera.common.ui.textindicators.Badge
import net.quamera.common.ui.textindicators.BadgeParams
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
import net.quamera.customer.mvvm.businessdetails.BusinessDetailsViewModel
import net.quamera.customer.receivers.LocationSettingsReceiver
import net.quamera.customer.ui.theme.QuameraCustomerTheme
import net.quamera.customer.utils.QuameraGiftCardsUtils
import net.quamera.customer.utils.QuameraHandler
import net.quamera.customer.utils.BusinessBadgesUtils
import net.quamera.customer.utils.ExploreUtils
import net.quamera.customer.utils.GooglePlayUtils
import net.quamera.customer.utils.NavigationUtils
import net.quamera.customer.utils.UiUtils
import net.quamera.customer.utils.analytics.AnalyticsConstants
import net.quamera.customer.utils.extensions.inflateActivity
import net.quamera.customer.views.BusinessListItemScrollView
import iq.BaseEntryDataObject
import iq.BaseExitDataObject

/**
 * The type argument EntryDataObject is what onCreateWithData receives; finishing always returns an
 * empty ExitDataObject.
 */
class ExploreMapActivityOld : BaseMapActivity<ExploreMapActivityOld.EntryDataObject>() {

    //region Properties

    private lateinit var binding: ActivityExploreMapBinding

    /**
     * Starts null, is replaced by the treatmentId of each successful response, then goes into the
     * next request and into the business-details entry data.
     */
    var treatmentId: Int? = null
    /**
     * Taken from the entry data and changed in place by requestBusinesses before each request;
     * while it is null, no request is sent at all.
     */
    var exploreSearchParams: ExploreSearchParams? = null

    /**
     * Comes from the last successful response and is read by the adapter when binding cards and by
     * the badge click handlers.
     */
    var promotedLabels: PromotedLabels? = null
    /**
     * Debounce flag: the first provider-change broadcast sets it, and later broadcasts are ignored
     * until the delayed requestLocation call clears it.
     */
    var providerChangeJustReceived = false

    /**
     * Created in confViews, so confViews must run before the map callbacks or backPressed touch
     * it.
     */
    private lateinit var bottomSheetBehavior: BottomSheetBehavior<*>

    /**
     * The card currently drawn opaque with a border; each response resets it to null so the
     * adapter highlights position 0 again.
     */
    private var selectedView: View? = null
    /**
     * Set to true just before camera moves caused by a carousel snap or a marker tap. The move
     * listener then keeps the sheet open and the idle listener skips the search; the idle listener
     * resets it to false at its end.
     */
    private var skipCameraMove = false
    /**
     * Order matches adapter positions, so a carousel position indexes straight into this list.
     */
    private var businesses: List<Business> = emptyList()
    /**
     * When true, the opening zoom is 4 or 6 (depending on the big-country config) instead of 13.
     */
    private var wholeCountry: Boolean = false

    /**
     * Compared with ==, which for ExploreMapClusterItem is reference identity because it does not
     * override equals; getMarkerIcon reads it to pick the large icon.
     */
    private var selectedMarker: ExploreMapClusterItem? = null
    /**
     * Holds one item per business that has a coordinate, so its indices can fall out of step with
     * businesses; lookups therefore match on position, never on index.
     */
    private var markers: MutableList<ExploreMapClusterItem> = mutableListOf()
    /**
     * Only assigned when the map loads successfully; addMapMarkers runs only from a response that
     * the camera idle listener triggers, and that listener exists only after this is set.
     */
    private lateinit var clusterManager: ClusterManager<ExploreMapClusterItem>

    /**
     * Starting centre of the map; it is overwritten by the device location whenever
     * isCurrentLocation is true.
     */
    var coordinate: Coordinate? = null
    /**
     * When true, location fixes recentre the map and the coordinate is sent as the bounding-box
     * point of the search.
     */
    private var isCurrentLocation: Boolean = false
    /**
     * Refreshed on every camera idle; the renderer's shouldRenderAsCluster compares it with the
     * maximum zoom.
     */
    var googleMapCurrentZoom = 0f
    /**
     * Visible region at the last successful search; while it is null, the screen centre always
     * counts as outside the loaded area.
     */
    private var googleMapSearchBounds: LatLngBounds? = null
    /**
     * Zoom at the last successful search, used as the baseline for
     * hasZoomChangedWhenMarkerNotSelected.
     */
    private var googleMapSearchZoom = 0f
    /**
     * Stays false until the first successful response, and until then every camera idle sends a
     * request with a progress dialog.
     */
    private var businessesSearchDone = false
    /**
     * Bottom window inset, used as the map's bottom padding while the sheet is hidden.
     */
    private var insetBottom = 0

    /**
     * The screen midpoint in pixels, for example (540, 1200) on a 1080x2400 screen, later
     * projected to a LatLng to test against the searched bounds.
     */
    private lateinit var centerOfScreen: Point

    private lateinit var layoutManager: RecyclerView.LayoutManager
    /**
     * Adapter position of the last snapped or tapped card; it stays null until the first snap or
     * tap.
     */
    private var selectedPosition: Int? = null
    /**
     * Snaps exactly one card to the centre; it is used both to find the selected card when
     * scrolling stops and to correct the position after a programmatic scroll.
     */
    private val snapHelper: SnapHelper = PagerSnapHelper()

    /**
     * Holds the pending delayed search; it is cleared before each post, so only the most recent
     * camera idle actually sends a request.
     */
    private val requestHandler = QuameraHandler()
    private val businessesAdapter = BusinessesAdapter()

    /**
     * Lazy, so onStart registers and onStop unregisters the same instance.
     */
    private val locationSettingsReceiver by lazy {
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

    //endregion

    //region Lifecycle methods

    override fun onCreateWithData(data: EntryDataObject, savedInstanceState: Bundle?) {
        // The binding must exist before confViews and the map listener read its views.
        binding = inflateActivity(R.layout.activity_explore_map)
        setContentView(binding.root)
        // Entry data is stored first because the adapter and the map-ready code read coordinate,
        // isCurrentLocation and wholeCountry.
        initData(data)
        confViews()

        // Init map
        binding.exploreMap.initMapView(
            savedInstanceState = savedInstanceState,
            onMapReadyListener = mapReadyListener,
        )

        // Asks for a location without rationale or settings dialogs; the result only updates the
        // badge and, when following the current location, recentres the map.
        requestLocation(false)
    }

    override fun onStart() {
        super.onStart()

        // Register location change receiver
        registerReceiver(locationSettingsReceiver, IntentFilter(LocationManager.PROVIDERS_CHANGED_ACTION))
    }

    override fun onStop() {
        super.onStop()

        // Unregister location change receiver (it may throw an error that receiver isn't registered so surround it with runCatching)
        runCatching { unregisterReceiver(locationSettingsReceiver) }
    }

    //endregion

    //region Init methods

    private fun initData(data: EntryDataObject) {
        // exploreSearchParams is kept by reference, so the changes requestBusinesses makes land on
        // the object passed in.
        exploreSearchParams = data.exploreSearchParams
        coordinate = data.coordinate
        isCurrentLocation = data.isCurrentLocation
        wholeCountry = data.wholeCountry
    }

    private fun confViews() {
        binding.apply {
            root.setTouchInterceptView(businessDetailsMapPlaceholder)
            // The placeholder is made visible only when the map fails to load; tapping it passes
            // the Google Play services package name to GooglePlayUtils.openAppPage.
            businessDetailsMapPlaceholder.setOnClickListener {
                GooglePlayUtils.openAppPage(
                    context = this@ExploreMapActivityOld,
                    packageName = "com.google.android.gms",
                )
            }

            // Kept in a field because the snap helper needs the same layout manager to find and
            // measure the centred card.
            layoutManager = LinearLayoutManager(this@ExploreMapActivityOld, LinearLayoutManager.HORIZONTAL, false)
            exploreMapRecyclerView.layoutManager = layoutManager
            exploreMapRecyclerView.adapter = businessesAdapter
            centerOfScreen = Point(UiUtils.getScreenWidth(this@ExploreMapActivityOld) / 2, UiUtils.getScreenHeight(this@ExploreMapActivityOld) / 2)

            // Edge spacing: only the first card gets 12dp on the left and only the last gets 12dp
            // on the right. With 5 items, position 0 gets a left offset, position 4 a right
            // offset, and the rest get 0; with no adapter, the right-side comparison is against
            // null and stays 0.
            val offset12dp = resources.getDimensionPixelSize(R.dimen.offset_12dp)
            val positioningItemDecoration = object : DividerItemDecoration(this@ExploreMapActivityOld, DividerItemDecoration.HORIZONTAL) {
                override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                    outRect.left = if (parent.getChildAdapterPosition(view) == 0) offset12dp else 0
                    outRect.right = if (parent.getChildAdapterPosition(view) == parent.adapter?.itemCount?.minus(1)) offset12dp else 0
                }
            }
            // The divider drawable is transparent, so the decoration adds spacing only; it is set
            // only if the drawable resolves.
            ContextCompat.getDrawable(this@ExploreMapActivityOld, R.color.transparent)?.let { positioningItemDecoration.setDrawable(it) }
            exploreMapRecyclerView.addItemDecoration(positioningItemDecoration)
            snapHelper.attachToRecyclerView(exploreMapRecyclerView)

            exploreMapRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)

                    // Looked up on every state change, so the same card is dimmed while moving and
                    // highlighted when it settles.
                    val centerView = snapHelper.findSnapView(layoutManager)

                    when (newState) {
                        RecyclerView.SCROLL_STATE_IDLE -> {
                            centerView?.let {
                                // Set before the camera animation below, so that move keeps the
                                // sheet open and does not start a new search.
                                skipCameraMove = true
                                // The !! on the next lines is safe because this assignment has
                                // just made the value non-null.
                                selectedPosition = layoutManager.getPosition(centerView)

                                // The snapped business's marker is looked up by its coordinate. A
                                // business without one yields null, which clears the selection and
                                // leaves the camera still.
                                val marker = businesses.getOrNull(selectedPosition!!)
                                    ?.let { createLatLng(it.location?.coordinate) }
                                    ?.let { latLng -> markers.firstOrNull { it.position == latLng } }
                                // The camera animates only when the snapped card maps to a
                                // different marker.
                                if (selectedMarker != marker) {
                                    clearSelectedMarker()
                                    selectedMarker = marker
                                    marker?.run { googleMap?.animateCamera(CameraUpdateFactory.newLatLng(marker.position)) }
                                }

                                selectedView = it
                                // The settled card goes back to full opacity and, when it is a
                                // BusinessListItemScrollView, gets its border.
                                centerView.alpha = DEFAULT_ALPHA

                                if (it is BusinessListItemScrollView) {
                                    it.showBorder()
                                }
                            }
                        }
                        else -> centerView?.apply {
                            // While dragging or settling, the card under the snap point is dimmed
                            // to 0.5 and loses its border.
                            alpha = SMALL_ALPHA
                            if (this is BusinessListItemScrollView) {
                                hideBorder()
                            }
                        }
                    }
                }
            })

            // The sheet can be hidden; hiding it pads the map by the window inset only, and
            // expanding it pads the map by the carousel height so the cards do not cover markers.
            bottomSheetBehavior = BottomSheetBehavior.from(bottomLayout)
            bottomSheetBehavior.isHideable = true
            bottomSheetBehavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
                override fun onStateChanged(bottomSheet: View, newState: Int) {
                    when (newState) {
                        BottomSheetBehavior.STATE_HIDDEN -> {
                            setMapPaddingBottom(true)
                        }
                        BottomSheetBehavior.STATE_EXPANDED -> {
                            setMapPaddingBottom(false)
                        }
                        else -> {}
                    }
                }

                override fun onSlide(bottomSheet: View, slideOffset: Float) {}
            })

            // The back arrow finishes immediately, without the marker and sheet steps that
            // backPressed goes through.
            backButton.setOnClickListener { finishWithResult(ExitDataObject()) }

            // The badge is Compose content; remember keeps one click lambda across recompositions,
            // and a click requests location with dialogs.
            enableLocationBadge.setContent {
                QuameraCustomerTheme {
                    Box(contentAlignment = Alignment.Center) {
                        Badge(
                            BadgeParams(
                                text = stringResource(R.string.search_enable_location),
                                style = BadgeParams.Style.Black,
                                size = BadgeParams.Size.Large,
                                imageResId = R.drawable.control_chevron_right_small,
                                onClick = remember { { requestLocation(true) } },
                            )
                        )
                    }
                }
            }
        }
    }

    //endregion

    //region Private util methods

    private fun setMapPaddingBottom(shouldUseInsetBottom: Boolean) {
        // The top padding is always 36dp; the bottom is either the window inset or the carousel's
        // measured height. This does nothing while the map is null.
        googleMap?.setPadding(
            0,
            resources.getDimensionPixelSize(R.dimen.offset_36dp),
            0,
            if (shouldUseInsetBottom) insetBottom else binding.exploreMapRecyclerView.height,
        )
    }

    /**
     * Smooth-scroll only across at most 3 cards. For example, with selected 2, clicking 5 gives a
     * distance of 3 and scrolls smoothly, while clicking 6 jumps; with no selection yet, it always
     * jumps.
     */
    private fun shouldScrollSmoothlyToClickedItem(clickedPosition: Int): Boolean {
        return selectedPosition?.let { abs(it - clickedPosition) <= MAX_DISTANCE_TO_SMOOTH_SCROLL } ?: false
    }

    /**
     * Only resets the field; marker icons reflect the change the next time the renderer calls
     * getMarkerIcon.
     */
    private fun clearSelectedMarker() {
        selectedMarker = null
    }

    /**
     * Animates both centre and zoom; callers that omit zoom get 13.
     */
    private fun moveMap(latLng: LatLng, zoom: Float = DEFAULT_ZOOM) {
        googleMap?.animateCamera(
            CameraUpdateFactory.newLatLngZoom(
                LatLng(latLng.latitude, latLng.longitude),
                zoom,
            ),
        )
    }

    /**
     * The inner return leaves the function directly with "not inside the searched bounds", which
     * is also true while bounds are null. The trailing == true only matters when the map or
     * projection is null, and then the result is false.
     */
    private fun isCenterOfScreenOutsideLoadedMap(): Boolean {
        return googleMap?.projection?.fromScreenLocation(centerOfScreen)?.let { screenCenterPoint ->
            return googleMapSearchBounds?.contains(screenCenterPoint) != true
        } == true
    }

    /**
     * Exact LatLng equality with the marker; it gives -1 when nothing matches, and when two
     * businesses share a coordinate, it gives the first.
     */
    private fun findBusinessPosition(markerLatLng: LatLng): Int = businesses.indexOfFirst {
        val latitude = it.location?.coordinate?.latitude
        val longitude = it.location?.coordinate?.longitude

        (latitude != null && longitude != null) && LatLng(latitude, longitude) == markerLatLng
    }

    /**
     * A drift of at least one zoom level counts. For example, a search at 13 and a current zoom of
     * 14.2 give 1.2, which is true; 13.6 is false. It also requires no selected marker.
     */
    private fun hasZoomChangedWhenMarkerNotSelected() = abs(googleMapCurrentZoom - googleMapSearchZoom) >= 1 && selectedMarker == null

    /**
     * The badge hides only when location permission is granted and location services are on;
     * otherwise it stays visible.
     */
    private fun updateEnableLocationBadgeVisibility() {
        with(binding.enableLocationBadge) {
            visibility = if (PermissionUtils.isGranted(this@ExploreMapActivityOld, PermissionGroup.LOCATION) && LocationUtils.isLocationEnabled(this@ExploreMapActivityOld)) {
                View.GONE
            } else {
                View.VISIBLE
            }
        }
    }

    /**
     * Gives null if either part is missing, and callers then skip the marker or the camera move.
     */
    private fun createLatLng(coordinate: Coordinate?): LatLng? {
        val latitude = coordinate?.latitude
        val longitude = coordinate?.longitude

        return if (latitude != null && longitude != null) {
            (LatLng(latitude, longitude))
        } else {
            null
        }
    }

    //endregion

    //region Map methods

    private fun addMapMarkers() {
        // Rebuilds from scratch so markers mirror the current businesses, then clusters once at
        // the end instead of per item.
        markers.clear()
        clusterManager.clearItems()
        businesses.forEach { addMapMarker(it) }
        clusterManager.cluster()
    }

    private fun addMapMarker(business: Business) {
        // Nothing is added while the map is null or the business has no coordinate; a recommended
        // business gets the boost icon.
        googleMap?.let { googleMap ->
            val location = business.location?.coordinate
            createLatLng(location)?.let { latLng ->
                val clusterItem = ExploreMapClusterItem(latLng, business.isRecommended)
                markers.add(clusterItem)
                clusterManager.addItem(clusterItem)
            }
        }
    }

    /**
     * The selected marker gets the large variant. For example, a selected recommended business
     * shows marker_boost_large and an unselected one shows marker_boost.
     */
    fun getMarkerIcon(item: ExploreMapClusterItem): BitmapDescriptor {
        val markerRes = when {
            item == selectedMarker -> {
                if (item.hasBoost) R.drawable.marker_boost_large else R.drawable.marker_large
            }
            item.hasBoost -> {
                R.drawable.marker_boost
            }
            else -> {
                R.drawable.marker
            }
        }
        return BitmapDescriptorFactory.fromResource(markerRes)
    }

    /**
     * Bucketed labels: 7 shows "7", 15 shows "+10", 35 shows "+20", and 80 shows "+50". Each call
     * builds a new IconGenerator and inflates the cluster layout.
     */
    fun generateIcon(clusterSize: Int): BitmapDescriptor {
        val text = when (clusterSize) {
            in 0..10 -> "$clusterSize"
            in 11..20 -> "+10"
            in 21..50 -> "+20"
            else -> "+50"
        }

        val iconFactory = IconGenerator(this)
        iconFactory.setContentView(layoutInflater.inflate(R.layout.cluster_item_layout, null))
        iconFactory.setBackground(ContextCompat.getDrawable(this, R.drawable.explore_map_cluster_icon))

        return BitmapDescriptorFactory.fromBitmap(iconFactory.makeIcon(text))
    }

    /**
     * success is false when the map could not load; then only the placeholder is shown and no
     * listeners or cluster manager are created.
     */
    private val mapReadyListener = object : MapReadyListener {
        @SuppressLint("MissingPermission", "PotentialBehaviorOverride")
        override fun onMapReady(success: Boolean) {
            if (success) {
                googleMap?.uiSettings?.setAllGesturesEnabled(true)
                googleMap?.uiSettings?.setZoomControlsEnabled(true)
                googleMap?.uiSettings?.setMapToolbarEnabled(false)

                // 18 is also the zoom from which the renderer stops grouping markers into
                // clusters.
                googleMap?.setMaxZoomPreference(EXPLORE_MAP_MAX_ZOOM)

                setMapPaddingBottom(true)
                // Marker taps go through the cluster manager so it can dispatch them to the
                // cluster or item click listeners below.
                clusterManager = ClusterManager(this@ExploreMapActivityOld, googleMap)
                googleMap?.setOnMarkerClickListener(clusterManager)
                updateEnableLocationBadgeVisibility()

                // Add special features of GoogleMap:
                // - enable location if is required
                // - refresh businesses if is needed after change camera position
                // - if the camera position changed and the previous business was selected, hide business details
                googleMap?.setOnMyLocationButtonClickListener {
                    // If location services are off, it asks with dialogs; otherwise it switches to
                    // following the device location. Returning false keeps the map's own
                    // recentring on the blue dot.
                    if (!LocationUtils.isLocationEnabled(this@ExploreMapActivityOld)) {
                        requestLocation(true)
                    } else {
                        isCurrentLocation = true
                    }
                    false
                }
                googleMap?.setOnCameraMoveListener {
                    if (!skipCameraMove) {
                        // Any user pan or zoom hides the sheet; moves flagged by skipCameraMove
                        // keep it.
                        bottomSheetBehavior.state = STATE_HIDDEN
                    }
                }
                googleMap?.setOnCameraIdleListener {
                    // Reclusters at the new zoom before storing it, so shouldRenderAsCluster reads
                    // the previous idle's zoom during this pass.
                    clusterManager.cluster()
                    googleMapCurrentZoom = googleMap?.cameraPosition?.zoom ?: DEFAULT_ZOOM
                    if (businessesSearchDone && !skipCameraMove) {
                        if (isCenterOfScreenOutsideLoadedMap() || hasZoomChangedWhenMarkerNotSelected()) {
                            clearSelectedMarker()
                            // Drops any search still waiting, so a run of quick pans sends only
                            // the last one.
                            requestHandler.removeCallbacksAndMessages(null)
                            requestHandler.postDelayedAction {
                                requestBusinesses(
                                    shouldShowProgress = false,
                                    fromMapSearch = true,
                                )
                            }
                        }
                    } else if (!businessesSearchDone) {
                        // Until a search has succeeded, every idle retries with a progress dialog,
                        // including after a null or failed response.
                        requestBusinesses(
                            shouldShowProgress = true,
                            fromMapSearch = false,
                        )
                    }
                    // Reset here, so the flag covers only the single camera movement that follows
                    // its setting.
                    skipCameraMove = false
                }

                // Add special features of ClusterManager:
                // - change camera zoom after single cluster click
                // - animate businesses when a marker is clicked
                // - customize markers and clusters
                clusterManager.setOnClusterClickListener {
                    // Zooms one whole level in over 300 ms; for example, zoom 12.4 goes to
                    // floor(13.4) = 13. Returning true stops the default handling.
                    googleMap?.let { map ->
                        map.animateCamera(CameraUpdateFactory.newLatLngZoom(it.position, floor(map.cameraPosition.zoom + 1)), 300, null)
                    }

                    return@setOnClusterClickListener true
                }

                clusterManager.setOnClusterItemClickListener { item ->
                    val isMarkerTapped = selectedMarker == item

                    if (isMarkerTapped) {
                        if (bottomSheetBehavior.state == STATE_HIDDEN) {
                            bottomSheetBehavior.state = STATE_EXPANDED
                        }
                        return@setOnClusterItemClickListener true
                    }

                    // Coordinates link the marker back to its business; on -1 the carousel stays
                    // where it is, but the marker is still selected.
                    val clickedMarkerPosition = findBusinessPosition(item.position)
                    if (clickedMarkerPosition != -1) {
                        // Extra bounds check before indexing for the analytics report.
                        if (businesses.size > clickedMarkerPosition) {
                            // report a map tap
                            analyticsResolver.reportMerchantClickOnMap(businesses[clickedMarkerPosition])
                        }
                        binding.exploreMapRecyclerView.apply {
                            if (shouldScrollSmoothlyToClickedItem(clickedMarkerPosition)) {
                                smoothScrollToPosition(clickedMarkerPosition)
                            } else {
                                scrollToPosition(clickedMarkerPosition)
                            }
                            selectedPosition = clickedMarkerPosition

                            // Posted so the scroll has laid out the target card; the snap helper
                            // then measures how far it sits from the snap point and nudges it into
                            // place.
                            post {
                                this@ExploreMapActivityOld.layoutManager.findViewByPosition(clickedMarkerPosition)?.let {
                                    val snapDistance = snapHelper.calculateDistanceToFinalSnap(this@ExploreMapActivityOld.layoutManager, it)
                                    if (snapDistance != null && (snapDistance[0] != 0 || snapDistance[1] != 0)) {
                                        smoothScrollBy(snapDistance[0], snapDistance[1])
                                    }
                                }
                            }
                        }
                    }
                    // Selection is replaced, and skipCameraMove covers the map's default camera
                    // move toward the marker, which returning false allows.
                    clearSelectedMarker()

                    selectedMarker = item
                    skipCameraMove = true
                    bottomSheetBehavior.state = STATE_EXPANDED
                    setMapPaddingBottom(true)
                    return@setOnClusterItemClickListener false
                }

                // Items get single-marker icons from getMarkerIcon and clusters get count icons
                // from generateIcon, both on first render and on update.
                clusterManager.renderer = object : DefaultClusterRenderer<ExploreMapClusterItem>(this@ExploreMapActivityOld, googleMap, clusterManager) {
                    override fun onBeforeClusterItemRendered(item: ExploreMapClusterItem, markerOptions: MarkerOptions) {
                        markerOptions.icon(getMarkerIcon(item))
                    }

                    override fun onClusterItemUpdated(item: ExploreMapClusterItem, marker: Marker) {
                        // Icons are only updated for markers the renderer still maps to an item or
                        // cluster.
                        if (getClusterItem(marker) != null) {
                            marker.setIcon(getMarkerIcon(item))
                        }
                    }

                    override fun onBeforeClusterRendered(cluster: Cluster<ExploreMapClusterItem>, markerOptions: MarkerOptions) {
                        markerOptions.icon(generateIcon(cluster.size))
                    }

                    override fun onClusterUpdated(cluster: Cluster<ExploreMapClusterItem>, marker: Marker) {
                        if (getCluster(marker) != null) {
                            marker.setIcon(generateIcon(cluster.size))
                        }
                    }

                    override fun getColor(clusterColor: Int): Int {
                        // Every cluster gets the same gray regardless of the colour asked for.
                        return ContextCompat.getColor(this@ExploreMapActivityOld, R.color.gray)
                    }

                    override fun shouldRenderAsCluster(cluster: Cluster<ExploreMapClusterItem>): Boolean {
                        // Single items never cluster, and at zoom 18 or above every business shows
                        // its own marker.
                        return cluster.size > 1 && googleMapCurrentZoom < EXPLORE_MAP_MAX_ZOOM
                    }
                }

                if (PermissionUtils.isGranted(this@ExploreMapActivityOld, PermissionGroup.LOCATION)) {
                    // The blue-dot layer is turned on only when permission is already granted;
                    // requestLocation turns it on later once a fix arrives.
                    googleMap?.isMyLocationEnabled = true
                }

                // Whole-country searches open at 4 for big countries and 6 otherwise, or 13 for a
                // local search.
                val zoom = if (wholeCountry) {
                    if (QuameraApplication.config?.bigCountry == true) WHOLE_BIG_COUNTRY_ZOOM else WHOLE_SMALL_COUNTRY_ZOOM
                } else {
                    DEFAULT_ZOOM
                }
                googleMapCurrentZoom = zoom
                // With no starting coordinate the camera is left as is, and the first idle
                // searches whatever region is visible.
                createLatLng(coordinate = coordinate)?.let { latLng -> moveMap(latLng, googleMapCurrentZoom) }
            } else {
                binding.businessDetailsMapPlaceholder.visibility = View.VISIBLE
            }
        }
    }

    //endregion

    //region Requests

    private fun requestBusinesses(shouldShowProgress: Boolean, fromMapSearch: Boolean) {
        // The search area is always the currently visible region, reported to analytics before the
        // request.
        val boundingBox = BoundingBox(googleMap?.projection?.visibleRegion?.latLngBounds)
        analyticsResolver.reportMapSearch(fromMapMove = fromMapSearch, boundingBox = boundingBox)
        exploreSearchParams?.apply {
            sortOrder = SortOrder.SCORE
            this.boundingBox = boundingBox
            // The bounding-box point is sent only while following the device location; otherwise
            // it is cleared.
            boundingBoxPoint = if (isCurrentLocation) coordinate else null
        }

        if (shouldShowProgress) {
            // Camera-driven searches pass false, so panning refreshes results without a dialog.
            showProgressDialog()
        }
        exploreSearchParams?.apply {
            val request = QuameraApplication.retrofit.create(BusinessListRequest::class.java)
            // Always requests page 1 with up to 50 results, sorted by score.
            QuameraApplication.getConnectionHandlerAsync().addRequest(
                request = request.getForMap(
                    gender = QuameraApplication.getGender(),
                    categoryId = category?.id,
                    treatmentId = treatmentId,
                    page = 1,
                    pageSize = MAX_BUSINESSES_ON_MAP,
                    query = query,
                    sortOrder = SortOrder.SCORE,
                    availableForAsList = availableWithTimeString,
                    explain = if (ExploreUtils.isExplainSearchMode(cachedValuesResolver)) 1 else null,
                    locationBoundingBox = this.boundingBox?.toLocationString(),
                    locationBoundingBoxPoint = this.boundingBoxPoint?.toLocationString(),
                    onlineServices = this.hasOnlineServices,
                    travelingServices = this.hasTravelingServices,
                    specialOffer = this.hasSpecialOffers,
                ),
                callback = { response: BaseResponse? ->
                    runOnUiThread {
                        // Runs on the UI thread and hides the progress dialog whether or not one
                        // was shown.
                        hideProgressDialog()
                        // A null response changes nothing, so businessesSearchDone keeps its value
                        // and the next idle decides again.
                        response?.run {
                            if (hasException()) {
                                // An error response shows a toast and leaves the previous results
                                // and baseline untouched.
                                UiUtils.showToastFromException(this@ExploreMapActivityOld, response)
                            } else {
                                val r = (response as BusinessListResponse)
                                this@ExploreMapActivityOld.treatmentId = r.treatmentId
                                businesses = r.businesses ?: emptyList()
                                promotedLabels = r.promotedLabels
                                // selectedView is cleared before setItems so the rebinding
                                // highlights the first card.
                                selectedView = null
                                businessesAdapter.setItems(businesses)
                                binding.exploreMapRecyclerView.scrollToPosition(0)
                                // This zoom and these bounds become the new baseline for deciding
                                // when panning needs another search.
                                googleMapSearchZoom = googleMap?.cameraPosition?.zoom ?: DEFAULT_ZOOM
                                googleMapSearchBounds = googleMap?.projection?.visibleRegion?.latLngBounds
                                businessesSearchDone = true
                                clearSelectedMarker()
                                // Selection is cleared before rebuilding so no new marker is drawn
                                // with the large icon.
                                addMapMarkers()
                            }
                        }
                    }
                },
            )
        }
    }

    /**
     * shouldShowDialog enables both the permission rationale and the settings prompt.
     */
    fun requestLocation(shouldShowDialog: Boolean) {
        utilsResolver.locationUtilsRequestLocation(
            showRationale = shouldShowDialog,
            showSettings = shouldShowDialog,
            requestCode = 136,
            locationListener = object : LocationUtils.LocationListener {
                override fun onLocationReady(location: Location) {
                    updateEnableLocationBadgeVisibility()
                    googleMap?.isMyLocationEnabled = true
                    if (isCurrentLocation) {
                        // Only when following the device location is the coordinate replaced and
                        // the camera moved, at the default zoom of 13.
                        coordinate = Coordinate(location)
                        createLatLng(coordinate)?.let { latLng -> moveMap(latLng) }
                    }
                }

                override fun onLocationFailed(reason: LocationUtils.FailureReason) {
                    // On failure only the badge is refreshed; the map keeps its position.
                    updateEnableLocationBadgeVisibility()
                }
            },
        )
    }

    //endregion

    //region Override methods

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only an OK result for this request code triggers a silent new location request.
        if (requestCode == 36 && resultCode == Activity.RESULT_OK) {
            requestLocation(false)
        }
    }

    override fun onApplyWindowInsetTop(insetTop: Int): Boolean {
        // The back button is pushed below the status bar by the top inset plus 16dp.
        UiUtils.setMarginTop(binding.backButton, R.dimen.offset_16dp, insetTop)
        return true
    }

    override fun onApplyWindowInsetBottom(insetBottom: Int): Boolean {
        // Stored so later hidden-sheet padding uses it, then applied to the map at once; the
        // carousel keeps 12dp above the inset.
        this@ExploreMapActivityOld.insetBottom = insetBottom
        setMapPaddingBottom(true)
        binding.exploreMapRecyclerView.apply {
            setPadding(paddingLeft, paddingTop, paddingRight, insetBottom + resources.getDimensionPixelSize(R.dimen.offset_12dp))
        }
        return true
    }

    /**
     * Each press steps back one level. If the sheet is expanded, it hides, and a selection is
     * cleared too. If a marker is selected while the sheet is hidden, only the selection clears.
     * With neither, the screen finishes.
     */
    override fun backPressed() {
        val isMarkerSelected = selectedMarker != null
        if (isMarkerSelected) {
            clearSelectedMarker()
        }

        if (bottomSheetBehavior.state == STATE_EXPANDED) {
            bottomSheetBehavior.state = STATE_HIDDEN
        } else {
            if (!isMarkerSelected) {
                finishWithResult(ExitDataObject())
            }
        }
    }

    //endregion

    //region Adapter class

    inner class BusinessesAdapter : SimpleRecyclerAdapter<Business, BusinessListItemScrollView>(this@ExploreMapActivityOld) {

        /**
         * After a response, the first binding of position 0 claims selectedView and is
         * highlighted; every other binding, including a recycled view, is dimmed and loses its
         * border.
         */
        override fun bindItemView(itemView: BusinessListItemScrollView, item: Business, position: Int) {
            itemView.assignBusiness(
                business = item,
                promotedLabels = promotedLabels,
                shouldShowSearchTreatmentVariant = true,
                resourcesResolver = resourcesResolver,
                cachedValuesResolver = cachedValuesResolver,
                onRecommendedClick = {
                    BusinessBadgesUtils.handleRecommendedClicked(
                        context = this@ExploreMapActivityOld,
                        promotedLabels = promotedLabels,
                        resourcesResolver = resourcesResolver,
                    )
                },
                onQuameraGiftCardClick = {
                    BusinessBadgesUtils.handleQuameraGiftCardClicked(
                        activity = this@ExploreMapActivityOld,
                        purchaseSource = QuameraGiftCardsUtils.PurchaseSource.ExploreMap(
                            exploreSearchParams = exploreSearchParams,
                            coordinate = coordinate,
                        ),
                    )
                },
                onPromotedClick = {
                    BusinessBadgesUtils.handlePromotedClicked(
                        context = this@ExploreMapActivityOld,
                        promotedLabels = promotedLabels,
                    )
                },
            )

            selectedView ?: run {
                if (position == 0) {
                    selectedView = itemView
                    itemView.alpha = DEFAULT_ALPHA
                    itemView.showBorder()
                    return
                }
            }
            itemView.alpha = SMALL_ALPHA
            itemView.hideBorder()
        }

        /**
         * Tapping a card opens business details with the current search filters, sharing its cover
         * and reviews views for the transition.
         */
        override fun createItemView(): BusinessListItemScrollView {
            return BusinessListItemScrollView(context).apply {
                setOnClick { business, coverView, reviewsView ->
                    navigateTo(
                        BusinessDetailsViewModel.EntryDataObject(
                            businessId = business.id,
                            bookingSource = AnalyticsConstants.BookingSource.MapSearch,
                            business = business,
                            categoryId = exploreSearchParams?.category?.id,
                            treatmentId = treatmentId,
                            availableForAsList = exploreSearchParams?.availableForAsList,
                            appointmentTimeString = exploreSearchParams?.appointmentTime,
                        ),
                        sharedViews = listOf(coverView, reviewsView),
                    )
                }
            }
        }
    }

    //endregion

    //region Entry/Exit Data Objects

    data class EntryDataObject(
        val coordinate: Coordinate?,
        val exploreSearchParams: ExploreSearchParams,
        val isCurrentLocation: Boolean = false,
        val wholeCountry: Boolean = false,
    ) :
        BaseEntryDataObject(NavigationUtils.ActivityStartParams.EXPLORE_MAP_OLD)

    /**
     * Carries no data; finishing always returns this empty object.
     */
    class ExitDataObject : BaseExitDataObject()

    //endregion

    //region Companion

    companion object {
        //region Constant properties

        private const val MAX_BUSINESSES_ON_MAP = 50
        /**
         * Maximum card distance for which a marker tap scrolls smoothly rather than jumping.
         */
        private const val MAX_DISTANCE_TO_SMOOTH_SCROLL = 3

        private const val SMALL_ALPHA = 0.5f
        private const val DEFAULT_ALPHA = 1f

        /**
         * Maximum map zoom and also the zoom at which clustering stops.
         */
        private const val EXPLORE_MAP_MAX_ZOOM = 18f
        private const val DEFAULT_ZOOM = 13f
        private const val WHOLE_BIG_COUNTRY_ZOOM = 4f
        private const val WHOLE_SMALL_COUNTRY_ZOOM = 6f

        //endregion
    }

    //endregion

    inner class ExploreMapClusterItem(val latLng: LatLng, val hasBoost: Boolean) : ClusterItem {
        /**
         * The item keeps equals by identity, so the selection tests on selectedMarker match only
         * the same instance; its null title, snippet and z-index leave those to the map defaults.
         */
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
