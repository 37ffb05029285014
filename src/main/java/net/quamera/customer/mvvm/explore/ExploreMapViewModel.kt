/*
 * Drives a map screen that shows businesses found inside the visible map area, with a gallery of
 * cards and a bottom sheet alongside. Camera callbacks from the map decide when to start a
 * business list request. Each applied response updates shared flows, and cluster markers and
 * gallery cards are derived from those flows. Picking a business on either side is sent to the
 * other through side effects on a channel. The skipCameraMove flag links a selection to the camera
 * move it causes, so that move neither hides the sheet nor starts a new search. Location-driven
 * map moves start only after the map reports it has loaded.
 */
package net.quamera.customer.mvvm.explore

import androidx.lifecycle.viewModelScope
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.maps.android.clustering.ClusterItem
import kotlin.coroutines.resume
import kotlin.math.abs
import kotlinx.coroutines.Job
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.navigation.BaseExitDataObject
import net.quamera.common.base.utils.letMoreThanZero
import net.quamera.common.base.utils.safeLet
import net.quamera.customer.basic.logic.utils.analytics.AnalyticsConstants
import net.quamera.customer.data.ExploreSearchParams
import net.quamera.customer.lib.connection.request.cust.explore.BusinessListRequest
import net.quamera.customer.lib.data.Business
import net.quamera.customer.lib.data.PromotedLabels
import net.quamera.customer.lib.data.cust.BoundingBox
import net.quamera.customer.lib.data.cust.Coordinate
import net.quamera.customer.lib.data.cust.SortOrder
import net.quamera.customer.mvvm.base.BaseLocationViewModel
import net.quamera.customer.mvvm.base.resolvers.Resolvers
import net.quamera.customer.mvvm.businessdetails.BusinessDetailsViewModel
import net.quamera.customer.utils.QuameraGiftCardsUtils
import net.quamera.customer.utils.BusinessBadgesUtils
import net.quamera.customer.utils.ExploreUtils
import net.quamera.customer.utils.NavigationUtils
import net.quamera.customer.views.compose.MapHorizontalGalleryParams
import net.quamera.customer.views.compose.maps.MapHeaderParams

/**
 * Receives its start position, search filters and listing id through EntryDataObject. It gets
 * location state from BaseLocationViewModel.
 */
class ExploreMapViewModel(
    data: ExploreMapViewModel.EntryDataObject,
    resolvers: Resolvers
) : BaseLocationViewModel<ExploreMapViewModel.EntryDataObject>(resolvers) {

    companion object {

        /**
         * Sent as perPage together with page 1, so one search returns at most this many
         * businesses.
         */
        const val MAX_BUSINESSES_ON_MAP = 50

        const val DEFAULT_ZOOM = 13f
        /**
         * At this zoom or closer, every marker is drawn on its own, whatever the cluster size.
         */
        const val EXPLORE_MAP_MAX_ZOOM = 18f

        /**
         * Groups with fewer markers than this are drawn as single markers.
         */
        const val MIN_CLUSTER_SIZE = 2

        /**
         * onMapLoaded picks one of these two values from the config's bigCountry flag, but only
         * when the screen opens in whole-country mode.
         */
        const val WHOLE_SMALL_COUNTRY_ZOOM = 6f
        const val WHOLE_BIG_COUNTRY_ZOOM = 4f
    }

    private val exploreSearchParams = data.exploreSearchParams
    private val listingId = data.listingId
    /**
     * Replaced by each Enabled location update while isCurrentLocation is true.
     */
    private var coordinate = data.coordinate
    private var searchWholeCountry = data.wholeCountry
    private var isCurrentLocation = data.isCurrentLocation

    /**
     * Cancelled before each new request, so a response is applied only if it belongs to the newest
     * job.
     */
    private var businessRequestJob: Job? = null
    /**
     * Stays false until a response is applied, so until then every camera idle starts a request.
     */
    private var initialBusinessesSearchDone = false
    /**
     * Set when a selection moves the camera. The next onCameraIdle with non-null bounds clears it.
     */
    private var skipCameraMove = false

    private var currentZoom: Float = 0f
    /**
     * Snapshot of currentZoom taken when a response is applied. It is the baseline for the
     * zoom-change test.
     */
    private var zoomDuringBusinessRequest: Float = 0f

    /**
     * Bounds of the request whose response was applied last. A later idle whose centre is still
     * inside these bounds counts as the same search.
     */
    private var latLngBoundsDuringSearch: LatLngBounds? = null
    private var treatmentId: Int? = null

    /**
     * Gates the location collector in init, so no MoveMap is sent before the map exists.
     */
    private val mapLoaded = MutableStateFlow(false)
    private val selectedBusinessId = MutableStateFlow<Int?>(null)
    private val businesses = MutableStateFlow(listOf<Business>())
    private val promotedLabels = MutableStateFlow<PromotedLabels?>(null)

    val bottomSheetVisible = MutableStateFlow(false)
    /**
     * Starts true only when Google Play Services is unavailable. onMapLoaded sets it to false.
     */
    val placeholderVisible = MutableStateFlow(!externalToolsResolver.googleApiIsGooglePlayServicesAvailable())

    /**
     * Buffered, so side effects sent before the screen collects them are kept in order.
     */
    val sideEffect = Channel<ExploreMapContract.SideEffect>(Channel.BUFFERED)

    val headerParams: StateFlow<MapHeaderParams?> =
        combineAsStateInViewModelScope(placeholderVisible, locationStateFlow, null) { placeholderVisible, locationState ->
            MapHeaderParams.create(
                locationState = locationState,
                updatePlayServicesVisible = placeholderVisible,
                utilsResolver = utilsResolver,
                onBackPressed = this::forceFinish,
                onEnableLocationBadgeClicked = this::onEnableLocationBadgeClicked,
            )
        }

    val myLocationButtonVisible: StateFlow<Boolean> = locationStateFlow.mapAsStateInViewModelScope(false) { locationState ->
        locationState !is BaseLocationViewModel.LocationState.Disabled
    }

    /**
     * Businesses without a latLng get no marker. A marker is marked selected only when its id
     * equals a non-null selected id.
     */
    val clusterItems: StateFlow<List<MapClusterItem>> =
        combineAsStateInViewModelScope(businesses, selectedBusinessId, emptyList()) { businesses, selectedBusinessId ->
            businesses.mapNotNull { business ->
                business.latLng?.let { latLng ->
                    MapClusterItem(
                        latLng = latLng,
                        businessId = business.id,
                        selected = selectedBusinessId != null && business.id == selectedBusinessId,
                        hasBoost = business.isRecommended
                    )
                }
            }
        }

    /**
     * Builds one card for every business, including those without a location. This keeps card
     * positions matching indexes in businesses, which onBusinessesScrollIdle and
     * onClusterItemClicked depend on.
     */
    val businessesParams = combineAsStateInViewModelScope(businesses, promotedLabels, emptyList()) { businesses, promotedLabels ->
        businesses.map { businessItem ->
            MapHorizontalGalleryParams.create(
                business = businessItem,
                promotedLabels = promotedLabels,
                utilsResolver = utilsResolver,
                cacheResolver = cacheResolver,
                resourcesResolver = resourcesResolver,
                externalToolsResolver = externalToolsResolver,
                onClick = {
                    navigateTo(
                        BusinessDetailsViewModel.EntryDataObject(
                            businessId = businessItem.id,
                            bookingSource = AnalyticsConstants.BookingSource.MapSearch,
                            business = businessItem,
                            categoryId = exploreSearchParams.category?.id,
                            treatmentId = treatmentId,
                            specialOffers = exploreSearchParams.getAvailableForAsList(),
                            appointmentTime = exploreSearchParams.appointmentTime,
                            listingId = listingId
                        )
                    )
                },
                onPromotedLabelClick = {},
                onQuameraGiftCardBadgeClicked = {
                    BusinessBadgesUtils.handleQuameraGiftCardClicked(
                        this@ExploreMapViewModel,
                        QuameraGiftCardsUtils.PurchaseSource.ExploreMap(exploreSearchParams, coordinate),
                        externalToolsResolver
                    )
                },
                onRecommendedBadgeClick = {},
                onQuameraPayBadgeClick = null,
                onKlarnaBadgeClick = null
            )
        }
    }

    init {
        viewModelScope.launch {
            mapLoaded.first { isLoaded -> isLoaded == true }
            // Suspends until the map has loaded, then moves the map on each Enabled location while
            // isCurrentLocation is true.
            locationStateFlow.filterIsInstance<BaseLocationViewModel.LocationState.Enabled>().collect { locationState ->
                if (isCurrentLocation) {
                    coordinate = locationState.currentLocation
                    createLatLngAndMoveMapIfPossible(coordinate)
                }
            }
        }
    }

    /**
     * One press first clears the selected business and hides the bottom sheet. The screen finishes
     * only when neither was active.
     */
    override fun backPressed() {
        var finishScreen = true
        if (selectedBusinessId.value != null) {
            selectedBusinessId.value = null
            finishScreen = false
        }
        if (bottomSheetVisible.value) {
            bottomSheetVisible.value = false
            finishScreen = false
        }
        if (finishScreen) {
            finishWithResult(result = ExitDataObject())
        }
    }

    fun onMapLoaded() {
        mapLoaded.value = true
        placeholderVisible.value = false
        val currentCoordinate = coordinate
        // Example: wholeCountry is true and the config says bigCountry, so zoom is 4. Without
        // whole-country mode, zoom is 13.
        val zoom = if (searchWholeCountry) {
            if (getConfig()?.bigCountry == true) {
                WHOLE_BIG_COUNTRY_ZOOM
            } else {
                WHOLE_SMALL_COUNTRY_ZOOM
            }
        } else {
            DEFAULT_ZOOM
        }
        createLatLngAndMoveMapIfPossible(currentCoordinate, zoom)
    }

    fun onMyLocationClicked() {
        // Only sets the flag. The map moves on a later Enabled location emission from the
        // collector in init.
        isCurrentLocation = true
    }

    fun onCameraIdle(
        latLngBounds: LatLngBounds?,
        latLngInScreenCenter: LatLng?
    ) {
        // False when the centre or the stored bounds are null. Otherwise true when the centre lies
        // inside the bounds of the last applied search.
        val searchInProgress =
            latLngInScreenCenter?.let { center -> latLngBoundsDuringSearch?.contains(center) } == true
        latLngBounds?.let { visibleLatLngBounds ->
            when {
                // The first search shows a loader and is not reported as a redo.
                !initialBusinessesSearchDone -> {
                    businessRequestJob?.cancel()
                    requestBusinesses(visibleLatLngBounds = visibleLatLngBounds, showLoader = true, redo = false)
                }

                // Checked before the search test, so a camera move caused by a selection never
                // starts a request.
                skipCameraMove -> {} // camera was moved by selecting a business
                (searchInProgress && !hasZoomChangedWhenMarkerNotSelected()) -> {
                }

                else -> {
                    // Reached when the centre has left the last searched bounds, or when the zoom
                    // moved by at least 1 with no marker selected. Example: the search was applied
                    // at zoom 13 and the camera is now at 14.2, so a new search runs even inside
                    // the old bounds.
                    selectedBusinessId.value = null
                    businessRequestJob?.cancel()
                    requestBusinesses(visibleLatLngBounds = visibleLatLngBounds, redo = true)
                }
            }
            // Reset after every idle that had bounds, so the flag suppresses only one idle.
            skipCameraMove = false
        }
    }

    fun onCameraMove() {
        // Only camera moves not caused by a selection hide the sheet.
        if (!skipCameraMove) {
            bottomSheetVisible.value = false
        }
    }

    /**
     * The gallery position is used as an index into businesses. An out-of-range position only
     * sets skipCameraMove.
     */
    fun onBusinessesScrollIdle(currentPosition: Int) {
        // Set before selecting, so the MoveMap that follows neither hides the sheet nor starts a
        // search.
        skipCameraMove = true
        businesses.value.getOrNull(currentPosition)?.let { business ->
            if (selectedBusinessId.value != business.id) {
                selectedBusinessId.value = business.id
                // Keeps the user's current zoom while centring on the business.
                business.latLng?.let { latLng ->
                    sideEffect.sendInViewModelScope(ExploreMapContract.SideEffect.MoveMap(latLng, currentZoom))
                }
            }
        }
    }

    fun onZoomChanged(zoom: Float) {
        currentZoom = zoom
    }

    fun onClusterItemClicked(businessId: Int): Boolean {
        bottomSheetVisible.value = true
        val isSelected = selectedBusinessId.value == businessId
        if (isSelected && bottomSheetVisible.value.not()) {
            return true
        } else {
            // Selects the business even when it is not in the list. The index lookup below then
            // yields -1, so no analytics report or gallery scroll happens.
            selectedBusinessId.value = businessId
            val businesses = businesses.value
            val businessItem = businesses.firstOrNull { business -> business.id == businessId }
            businesses.indexOf(businessItem).takeIf { index -> index >= 0 }?.let { index ->
                businessItem?.let { business ->
                    analyticsResolver.reportMerchantClickOnMap(business)
                }
                // Tells the gallery to scroll to the card at the same index as the business in the
                // list.
                sideEffect.sendInViewModelScope(ExploreMapContract.SideEffect.UpdateBusinessIndex(index))
            }
            // Keeps the camera move that follows the marker tap from hiding the sheet or starting
            // a search.
            skipCameraMove = true
            return false
        }
    }

    fun onMapPlaceholderClicked() {
        // Opens the store page of the Play Services package so the user can install or update it.
        utilsResolver.googlePlayUtilsOpenAppPage("com.google.android.gms")
    }

    fun shouldRenderAsCluster(clusterSize: Int): Boolean =
        clusterSize >= MIN_CLUSTER_SIZE && currentZoom < EXPLORE_MAP_MAX_ZOOM

    override fun shouldRequestGeocoderReverseAfterReceivingLocation(): Boolean =
        false

    /**
     * Returns null and sends nothing when the coordinate or either of its parts is null. The zoom
     * is passed through as given, and it is null when the caller gives none.
     */
    private fun createLatLngAndMoveMapIfPossible(coordinate: Coordinate?, zoom: Float? = null): Job? =
        safeLet(coordinate?.latitude, coordinate?.longitude) { latitude, longitude ->
            LatLng(latitude, longitude)
        }?.let { latLng ->
            sideEffect.sendInViewModelScope(ExploreMapContract.SideEffect.MoveMap(latLng, zoom))
        }

    private fun hasZoomChangedWhenMarkerNotSelected(): Boolean =
        abs(currentZoom - zoomDuringBusinessRequest) >= 1f && selectedBusinessId.value == null

    /**
     * Stores the launched job so the next call can cancel it.
     */
    private fun requestBusinesses(
        visibleLatLngBounds: LatLngBounds,
        showLoader: Boolean = false,
        redo: Boolean,
    ) {
        businessRequestJob = viewModelScope.launch {
            val boundingBox = BoundingBox(visibleLatLngBounds)

            analyticsResolver.reportMapSearch(
                redo = redo,
                boundingBox = boundingBox
            )

            // Writes into the shared search params object. Card navigation and gift card purchase
            // then see the latest bounding box.
            exploreSearchParams.sortOrder = SortOrder.SCORE
            exploreSearchParams.boundingBox = boundingBox
            // Sends the user's point only while the map follows the current location.
            exploreSearchParams.boundingBoxPoint = if (isCurrentLocation) coordinate else null

            // keeps the job active until the request has finished
            suspendCancellableCoroutine { continuation ->
                resolve(
                    requestCall = getRequestEndpoint(BusinessListRequest::class.java).getForMap(
                        gender = cacheResolver.gender,
                        categoryId = exploreSearchParams.category?.id,
                        treatmentId = exploreSearchParams.treatmentId,
                        page = 1,
                        perPage = MAX_BUSINESSES_ON_MAP,
                        query = exploreSearchParams.query,
                        sortOrder = SortOrder.SCORE,
                        availableFor = exploreSearchParams.getAvailableWithTimeString(),
                        explainMode = with(ExploreUtils) { cacheResolver.explainSearchMode },
                        locationViewPort = exploreSearchParams.boundingBox?.toLocationString(),
                        locationViewportPoint = exploreSearchParams.boundingBoxPoint?.toLocationString(),
                        hasOnlyOnlineServices = exploreSearchParams.hasOnlineServices,
                        hasTravelingServices = exploreSearchParams.hasTravelingServices,
                        hasSpecialOffers = exploreSearchParams.hasSpecialOffers,
                    ),
                    callback = { response ->
                        if (isActive) {
                            // Runs only if this job was not cancelled by a newer request, so a
                            // stale response is dropped. Saving zoom and bounds here sets the
                            // baseline for the next onCameraIdle decision.
                            initialBusinessesSearchDone = true
                            treatmentId = response.treatmentId
                            zoomDuringBusinessRequest = currentZoom
                            // Clears the selection because the new list may no longer hold the
                            // selected business.
                            selectedBusinessId.value = null
                            latLngBoundsDuringSearch = visibleLatLngBounds
                            businesses.value = response.businesses.orEmpty()
                            promotedLabels.value = response.promotedLabels
                        }
                        continuation.resume(Unit)
                    },
                    showLoader = showLoader,
                    errorCallback = { continuation.resume(Unit) }
                )
            }
        }
    }

    /**
     * Used by the header's back button, so it finishes even while a business is selected.
     */
    private fun forceFinish() {
        finishWithResult(result = ExitDataObject())
    }

    private fun onEnableLocationBadgeClicked() {
        // Asks for location with an enable prompt, and shows a rationale if permission is
        // declined.
        requestLocation(
            showEnablePrompt = true,
            declinedAction = BaseLocationViewModel.PermissionDeclinedAction.ShowRationale
        )
    }

    /**
     * Navigation payload for this screen. isCurrentLocation makes the map follow live location,
     * and wholeCountry selects the country-level starting zoom.
     */
    class EntryDataObject(
        val coordinate: Coordinate?,
        val exploreSearchParams: ExploreSearchParams,
        val listingId: String?,
        val isCurrentLocation: Boolean = false,
        val wholeCountry: Boolean = false,
    ) : BaseEntryDataObject(NavigationUtils.ActivityStartParams.EXPLORE_MAP)

    class ExitDataObject: BaseExitDataObject()

    /**
     * As a data class, items with equal fields compare equal. Title, snippet and z-index are
     * always null, so marker details come from the other fields.
     */
    data class MapClusterItem(
        val latLng: LatLng,
        val businessId: Int,
        val selected: Boolean,
        val hasBoost: Boolean
    ) : ClusterItem {
        override fun getPosition(): LatLng = latLng
        override fun getTitle(): Nothing? = null
        override fun getSnippet(): Nothing? = null
        override fun getZIndex(): Nothing? = null
    }
}
