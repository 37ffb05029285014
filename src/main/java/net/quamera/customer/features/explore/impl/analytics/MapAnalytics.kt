/*
 * Sends search-map analytics. Each public report method takes the current SearchMapContext, adds
 * the values its action needs, and passes them to report. toParams copies every context field into
 * a SearchMapEventParams and leaves the per-event fields null unless a caller supplies them.
 * report turns those params into Firebase properties and sends them under one event name, changing
 * only the action. Apart from the injected engine and cache resolver, the class keeps no state, so
 * the methods can be called in any order.
 */
package net.quamera.customer.features.explore.impl.analytics

import javax.inject.Inject

import net.quamera.common.base.utils.putIfNotEmpty
import net.quamera.common.base.utils.putIfNotNull
import net.quamera.customer.basic.logic.resolvers.BasicCacheResolver
import net.quamera.customer.basic.logic.utils.analytics.AnalyticsConstants
import net.quamera.customer.basic.logic.utils.analytics.BasicAnalyticsUtils
import net.quamera.customer.basic.logic.utils.analytics.firebase.createFirebaseEventProperties
import net.quamera.shared.analytics.api.AnalyticsEngine
import net.quamera.shared.analytics.api.firebase
import net.quamera.shared.analytics.api.model.AnalyticsEvent

/**
 * analyticsEngine receives every event; cacheResolver is read only when report writes business id
 * properties.
 */
internal class MapAnalytics @Inject constructor(
    private val analyticsEngine: AnalyticsEngine,
    private val cacheResolver: BasicCacheResolver,
) {

    fun reportMapViewOpened(context: SearchMapContext) {
        report(SearchMapEventAction.VIEW_OPENED, context.toParams())
    }

    fun reportMapResultsDisplayed(
        context: SearchMapContext,
        redoSearch: Boolean,
        northEast: String,
        southWest: String,
        zoomLevel: Float,
        resultsCount: Int,
    ) {
        // The Float zoom is widened to Double because toParams takes zoomLevel as Double?, so
        // 14.5f becomes 14.5.
        report(
            SearchMapEventAction.RESULTS_DISPLAYED,
            context.toParams(
                redoSearch = redoSearch,
                northEast = northEast,
                southWest = southWest,
                zoomLevel = zoomLevel.toDouble(),
                resultsCount = resultsCount,
            )
        )
    }

    /**
     * Business and cluster pin taps share the PIN_CLICKED action and differ by pin_type. This one
     * sends "business" with a business id, while reportClusterPinClicked sends "cluster" with
     * cluster_size and no business id.
     */
    fun reportBusinessPinClicked(context: SearchMapContext, businessId: Int) {
        report(
            SearchMapEventAction.PIN_CLICKED,
            context.toParams(
                pinType = MapPinType.BUSINESS.value,
                businessId = businessId,
            )
        )
    }

    fun reportClusterPinClicked(context: SearchMapContext, clusterSize: Int) {
        report(
            SearchMapEventAction.PIN_CLICKED,
            context.toParams(
                pinType = MapPinType.CLUSTER.value,
                clusterSize = clusterSize,
            )
        )
    }

    /**
     * Uses BUSINESS_CLICKED rather than PIN_CLICKED and sets no pin_type, so these events stay
     * apart from business pin taps.
     */
    fun reportMapBusinessClicked(context: SearchMapContext, businessId: Int) {
        report(
            SearchMapEventAction.BUSINESS_CLICKED,
            context.toParams(businessId = businessId)
        )
    }

    fun reportMapCurrentLocationClicked(context: SearchMapContext) {
        report(SearchMapEventAction.CURRENT_LOCATION_CLICKED, context.toParams())
    }

    fun reportMapEnableLocationClicked(context: SearchMapContext) {
        report(SearchMapEventAction.ENABLE_LOCATION_CLICKED, context.toParams())
    }

    fun reportMapCancelClicked(context: SearchMapContext) {
        report(SearchMapEventAction.CANCEL_CLICKED, context.toParams())
    }

    /**
     * Builds the event params from [SearchMapContext] plus any per-event values.
     */
    private fun SearchMapContext.toParams(
        redoSearch: Boolean? = null,
        northEast: String? = null,
        southWest: String? = null,
        zoomLevel: Double? = null,
        resultsCount: Int? = null,
        pinType: String? = null,
        businessId: Int? = null,
        clusterSize: Int? = null,
    ): SearchMapEventParams = SearchMapEventParams(
        bookingSource = AnalyticsConstants.BookingSource.MapSearch,
        listingId = listingId,
        isCurrentLocation = isCurrentLocation,
        query = query,
        categoryId = categoryId,
        treatmentId = treatmentId,
        searchDate = searchDate,
        chosenFilters = chosenFilters,
        sortBy = sortBy,
        locationType = locationType,
        searchLocationLatLng = searchLocationLatLng,
        redoSearch = redoSearch,
        northEast = northEast,
        southWest = southWest,
        zoomLevel = zoomLevel,
        resultsCount = resultsCount,
        pinType = pinType,
        businessId = businessId,
        clusterSize = clusterSize,
    )

    /**
     * screenName defaults to SEARCH_MAP and no method here overrides it, so every event from this
     * class carries that screen.
     */
    private fun report(
        eventAction: SearchMapEventAction,
        params: SearchMapEventParams,
        screenName: SearchMapScreenName = SearchMapScreenName.SEARCH_MAP,
    ) {
        // booking_source and is_current_location are written with plain put on every event. The
        // other keys go through putIfNotEmpty, putIfNotNull or BasicAnalyticsUtils helpers, which
        // receive the nullable values that toParams leaves unset.
        val properties = createFirebaseEventProperties(screenName, eventAction).apply {
            put("booking_source", params.bookingSource.value)
            BasicAnalyticsUtils.putListingIdProperty(this, params.listingId)
            put("is_current_location", params.isCurrentLocation)
            putIfNotEmpty("query", params.query)
            putIfNotNull("category_id", params.categoryId)
            BasicAnalyticsUtils.putTreatmentIdToProperties(this, params.treatmentId)
            putIfNotEmpty("search_date", params.searchDate)
            putIfNotEmpty("chosen_filters", params.chosenFilters)
            putIfNotEmpty("sort_by", params.sortBy)
            putIfNotEmpty("location_type", params.locationType)
            putIfNotEmpty("search_location_lat_long", params.searchLocationLatLng)
            putIfNotNull("redo_search", params.redoSearch)
            putIfNotEmpty("north_east", params.northEast)
            putIfNotEmpty("south_west", params.southWest)
            putIfNotNull("zoom_level", params.zoomLevel)
            putIfNotNull("results_count", params.resultsCount)
            putIfNotEmpty("pin_type", params.pinType)
            // The cache resolver is passed with the business id, which toParams leaves null except
            // for business pin taps and business clicks.
            BasicAnalyticsUtils.putBusinessIdToProperties(this, params.businessId, cacheResolver)
            putIfNotNull("cluster_size", params.clusterSize)
        }
        // Properties are fully built before track, so the lambda only wraps a finished map. The
        // event name is the same for every call here; only screenName, eventAction and the params
        // differ between events.
        analyticsEngine.track { firebase { AnalyticsEvent(AnalyticsConstants.Event.SEARCH_MAP.eventName, properties) } }
    }
}
