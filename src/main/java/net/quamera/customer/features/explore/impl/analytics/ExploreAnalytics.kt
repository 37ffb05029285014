/*
 * Turns explore-screen UI events into analytics events and sends them through the injected
 * AnalyticsEngine, either to Firebase or to Segment. Most public methods go through
 * reportSearchAction. There, toSearchActionParams merges the shared ExploreSearchContext fields
 * with event-specific values into a SearchActionEventParams, which is flattened into one property
 * map and sent as the SEARCH_ACTION Firebase event. The other methods build their maps directly
 * and call reportFirebase or reportSegment. The class holds no mutable state, and its methods can
 * be called in any order.
 */
package net.quamera.customer.features.explore.impl.analytics

import javax.inject.Inject
import net.quamera.common.base.utils.putIfNotEmpty
import net.quamera.common.base.utils.putIfNotNull
import net.quamera.customer.analytics.definitions.firebase.customermainscreen.CustomerMainScreenEventAction
import net.quamera.customer.analytics.definitions.firebase.customermainscreen.CustomerMainScreenScreenName
import net.quamera.customer.analytics.definitions.segment.SegmentEvent
import net.quamera.customer.analytics.definitions.segment.SegmentEventProperty
import net.quamera.customer.basic.logic.resolvers.BasicCacheResolver
import net.quamera.customer.basic.logic.utils.analytics.AnalyticsConstants
import net.quamera.customer.basic.logic.utils.analytics.BasicAnalyticsUtils
import net.quamera.customer.basic.logic.utils.analytics.BasicEventUtils
import net.quamera.customer.basic.logic.utils.analytics.firebase.createFirebaseEventProperties
import net.quamera.shared.analytics.api.AnalyticsEngine
import net.quamera.shared.analytics.api.firebase
import net.quamera.shared.analytics.api.model.AnalyticsEvent
import net.quamera.shared.analytics.api.model.SegmentContext
import net.quamera.shared.analytics.api.segment
import net.quamera.customer.features.explore.impl.ui.listing.BusinessPhotoType

/**
 * Both injected collaborators are only read. cacheResolver is handed to the business-id helpers so
 * that Firebase and Segment ids are formatted through the same resolver.
 */
class ExploreAnalytics @Inject constructor(
    private val analyticsEngine: AnalyticsEngine,
    private val cacheResolver: BasicCacheResolver,
) {

    /**
     * Sends CUSTOMER_MAIN_SCREEN_ACTION rather than SEARCH_ACTION, with EXPLORE as the screen name
     * and VIEW_OPENED as the action, so it carries no search context.
     */
    fun reportViewOpened() {
        reportFirebase(
            event = AnalyticsConstants.Event.CUSTOMER_MAIN_SCREEN_ACTION,
            properties = createFirebaseEventProperties(
                CustomerMainScreenScreenName.EXPLORE,
                CustomerMainScreenEventAction.VIEW_OPENED
            )
        )
    }

    /**
     * Only businessesAmount is added to the context fields. bListingsAmount, business fields and
     * search location stay null, so putIfNotNull/putIfNotEmpty in reportSearchAction decide that
     * their keys are not written.
     */
    fun reportListingDisplayed(
        context: ExploreSearchContext,
        bookingSource: AnalyticsConstants.BookingSource,
        businessesAmount: Int,
    ) {
        reportSearchAction(
            eventAction = SearchActionEventAction.LISTING_DISPLAYED,
            params = context.toSearchActionParams(
                bookingSource = bookingSource,
                businessesAmount = businessesAmount,
            ),
        )
    }

    /**
     * This is the only caller that passes includeSearchLocation = true, so it is the only event
     * whose params can carry searchLocationLatLng.
     */
    fun reportNewListingDisplayed(
        context: ExploreSearchContext,
        bookingSource: AnalyticsConstants.BookingSource,
        businessesAmount: Int,
        bListingsAmount: Int,
    ) {
        reportSearchAction(
            eventAction = SearchActionEventAction.NEW_LISTING_DISPLAYED,
            params = context.toSearchActionParams(
                bookingSource = bookingSource,
                businessesAmount = businessesAmount,
                bListingsAmount = bListingsAmount,
                includeSearchLocation = true,
            ),
        )
    }

    /**
     * Carries the same counts as the new-listing event but leaves includeSearchLocation false, so
     * the search location is dropped.
     */
    fun reportMapButtonClicked(
        context: ExploreSearchContext,
        bookingSource: AnalyticsConstants.BookingSource,
        businessesAmount: Int,
        bListingsAmount: Int,
    ) {
        reportSearchAction(
            eventAction = SearchActionEventAction.MAP_BUTTON_CLICKED,
            params = context.toSearchActionParams(
                bookingSource = bookingSource,
                businessesAmount = businessesAmount,
                bListingsAmount = bListingsAmount,
            ),
        )
    }

    /**
     * Business clicked, service clicked, book clicked and discover-more all build identical params
     * (business id and index) and are told apart only by their eventAction.
     */
    fun reportBusinessClicked(
        context: ExploreSearchContext,
        bookingSource: AnalyticsConstants.BookingSource,
        businessId: Int,
        businessIndex: Int,
    ) {
        reportSearchAction(
            eventAction = SearchActionEventAction.BUSINESS_CLICKED,
            params = context.toSearchActionParams(
                bookingSource = bookingSource,
                businessId = businessId,
                businessIndex = businessIndex,
            ),
        )
    }

    /**
     * Sent as its own Firebase event instead of SEARCH_ACTION, with a map built here rather than
     * from ExploreSearchContext.
     */
    fun reportMerchantClickedOnSearch(
        businessId: Int,
        businessIndex: Int,
        isBListing: Boolean,
    ) {
        reportFirebase(
            event = AnalyticsConstants.Event.MERCHANT_CLICKED_ON_SEARCH,
            properties = buildMap {
                // Uses the same helper and cacheResolver as reportSearchAction, so the business id
                // is formatted the same way in both events.
                BasicAnalyticsUtils.putBusinessIdToProperties(
                    this,
                    businessId,
                    cacheResolver,
                )
                // The position is sent only for non-B listings. For example, isBListing = false
                // and businessIndex = 3 give Position_On_List = 3, while isBListing = true gives
                // only the business id.
                if (!isBListing) {
                    put(
                        key = "Position_On_List",
                        value = businessIndex,
                    )
                }
            },
        )
    }

    /**
     * Goes to Segment with the event's version in its context. isBListing is passed, so
     * IS_B_LISTING is always present in this event, whether true or false.
     */
    fun reportBusinessDisplayed(
        businessId: Int,
        index: Int,
        listingId: String,
        isBListing: Boolean,
    ) {
        reportSegment(
            event = SegmentEvent.SEARCH_RESULTS_BUSINESS_DISPLAYED,
            properties = segmentBusinessProperties(
                businessId = businessId,
                index = index,
                listingId = listingId,
                isBListing = isBListing,
            ),
        )
    }

    /**
     * Same params shape as reportBusinessClicked, differing only in the SERVICE_CLICKED action.
     */
    fun reportServiceClicked(
        context: ExploreSearchContext,
        bookingSource: AnalyticsConstants.BookingSource,
        businessId: Int,
        businessIndex: Int,
    ) {
        reportSearchAction(
            eventAction = SearchActionEventAction.SERVICE_CLICKED,
            params = context.toSearchActionParams(
                bookingSource = bookingSource,
                businessId = businessId,
                businessIndex = businessIndex,
            ),
        )
    }

    /**
     * Same params shape as reportBusinessClicked, differing only in the BOOK_CLICKED action.
     */
    fun reportBookClicked(
        context: ExploreSearchContext,
        bookingSource: AnalyticsConstants.BookingSource,
        businessId: Int,
        businessIndex: Int,
    ) {
        reportSearchAction(
            eventAction = SearchActionEventAction.BOOK_CLICKED,
            params = context.toSearchActionParams(
                bookingSource = bookingSource,
                businessId = businessId,
                businessIndex = businessIndex,
            ),
        )
    }

    /**
     * Same params shape as reportBusinessClicked, differing only in the
     * DISCOVER_MORE_SERVICES_CLICKED action.
     */
    fun reportDiscoverMoreServicesClicked(
        context: ExploreSearchContext,
        bookingSource: AnalyticsConstants.BookingSource,
        businessId: Int,
        businessIndex: Int,
    ) {
        reportSearchAction(
            eventAction = SearchActionEventAction.DISCOVER_MORE_SERVICES_CLICKED,
            params = context.toSearchActionParams(
                bookingSource = bookingSource,
                businessId = businessId,
                businessIndex = businessIndex,
            ),
        )
    }

    /**
     * Adds galleryType to the business fields. It is written as gallery_type through
     * putIfNotEmpty.
     */
    fun reportGalleryClicked(
        context: ExploreSearchContext,
        bookingSource: AnalyticsConstants.BookingSource,
        businessId: Int,
        businessIndex: Int,
        galleryType: String,
    ) {
        reportSearchAction(
            eventAction = SearchActionEventAction.GALLERY_CLICKED,
            params = context.toSearchActionParams(
                bookingSource = bookingSource,
                businessId = businessId,
                businessIndex = businessIndex,
                galleryType = galleryType,
            ),
        )
    }

    /**
     * isBListing is left at its null default, so unlike reportBusinessDisplayed this Segment event
     * has no IS_B_LISTING key.
     */
    fun reportGalleryDisplayed(
        businessId: Int,
        index: Int,
        listingId: String,
    ) {
        reportSegment(
            event = SegmentEvent.SEARCH_GALLERY_BUSINESS_DISPLAYED,
            properties = segmentBusinessProperties(
                businessId = businessId,
                index = index,
                listingId = listingId,
            ),
        )
    }

    /**
     * Adds slotsCount to the business fields, sent as slots_count.
     */
    fun reportTimeSlotDisplayed(
        context: ExploreSearchContext,
        bookingSource: AnalyticsConstants.BookingSource,
        businessId: Int,
        businessIndex: Int,
        slotsCount: Int,
    ) {
        reportSearchAction(
            eventAction = SearchActionEventAction.TIME_SLOT_DISPLAYED,
            params = context.toSearchActionParams(
                bookingSource = bookingSource,
                businessId = businessId,
                businessIndex = businessIndex,
                slotsCount = slotsCount,
            ),
        )
    }

    /**
     * availabilityNumber may be null and is then passed on as null, leaving availability_number to
     * putIfNotNull. buttonType is always given here.
     */
    fun reportTimeSlotTagTapped(
        context: ExploreSearchContext,
        bookingSource: AnalyticsConstants.BookingSource,
        businessId: Int,
        businessIndex: Int,
        availabilityNumber: Int?,
        buttonType: String,
    ) {
        reportSearchAction(
            eventAction = SearchActionEventAction.TIME_SLOT_TAG_TAPPED,
            params = context.toSearchActionParams(
                bookingSource = bookingSource,
                businessId = businessId,
                businessIndex = businessIndex,
                buttonType = buttonType,
                availabilityNumber = availabilityNumber,
            ),
        )
    }

    /**
     * Carries the same fields as the tag-tapped event plus slotLabel, which is sent as slot_label.
     */
    fun reportChildTimeSlotTapped(
        context: ExploreSearchContext,
        bookingSource: AnalyticsConstants.BookingSource,
        businessId: Int,
        businessIndex: Int,
        slotLabel: String,
        availabilityNumber: Int?,
        buttonType: String,
    ) {
        reportSearchAction(
            eventAction = SearchActionEventAction.CHILD_TIME_SLOT_TAPPED,
            params = context.toSearchActionParams(
                bookingSource = bookingSource,
                businessId = businessId,
                businessIndex = businessIndex,
                buttonType = buttonType,
                slotLabel = slotLabel,
                availabilityNumber = availabilityNumber,
            ),
        )
    }

    /**
     * Builds the same params as reportTimeSlotTagTapped, differing only in the TIME_SLOT_COLLAPSED
     * action.
     */
    fun reportTimeSlotCollapsed(
        context: ExploreSearchContext,
        bookingSource: AnalyticsConstants.BookingSource,
        businessId: Int,
        businessIndex: Int,
        availabilityNumber: Int?,
        buttonType: String,
    ) {
        reportSearchAction(
            eventAction = SearchActionEventAction.TIME_SLOT_COLLAPSED,
            params = context.toSearchActionParams(
                bookingSource = bookingSource,
                businessId = businessId,
                businessIndex = businessIndex,
                buttonType = buttonType,
                availabilityNumber = availabilityNumber,
            ),
        )
    }

    /**
     * Takes no ExploreSearchContext and builds the params itself, so only booking source, listing
     * id, business id and index, and photo index and type are set. This is the only method that
     * sets photoIndex and photoType.
     */
    fun reportBusinessPhotoSwiped(
        bookingSource: AnalyticsConstants.BookingSource,
        listingId: String?,
        businessId: Int,
        businessIndex: Int,
        photoIndex: Int,
        photoType: String,
    ) {
        reportSearchAction(
            eventAction = SearchActionEventAction.BUSINESS_PHOTO_SWIPED,
            params = SearchActionEventParams(
                bookingSource = bookingSource,
                listingId = listingId,
                businessIndex = businessIndex,
                businessId = businessId,
                photoIndex = photoIndex,
                photoType = photoType,
            ),
        )
    }

    /**
     * Copies every search field from the receiving context and adds the optional event values
     * given by the caller. photoIndex and photoType are not among its parameters, so params built
     * here never set them.
     */
    private fun ExploreSearchContext.toSearchActionParams(
        bookingSource: AnalyticsConstants.BookingSource,
        businessesAmount: Int? = null,
        bListingsAmount: Int? = null,
        businessId: Int? = null,
        businessIndex: Int? = null,
        galleryType: String? = null,
        slotsCount: Int? = null,
        buttonType: String? = null,
        slotLabel: String? = null,
        availabilityNumber: Int? = null,
        includeSearchLocation: Boolean = false,
    ) = SearchActionEventParams(
        bookingSource = bookingSource,
        listingId = listingId,
        businessesAmount = businessesAmount,
        bListingsAmount = bListingsAmount,
        searchType = searchType,
        query = query,
        whenUsed = whenUsed,
        whereUsed = whereUsed,
        locationType = locationType,
        // Search location is only reported when explicitly requested
        searchLocationLatLng = searchLocationLatLng.takeIf { includeSearchLocation },
        chosenFilters = chosenFilters,
        sortBy = sortBy,
        businessIndex = businessIndex,
        businessId = businessId,
        galleryType = galleryType,
        recommendedTreatmentId = recommendedTreatmentId,
        slotsCount = slotsCount,
        buttonType = buttonType,
        slotLabel = slotLabel,
        availabilityNumber = availabilityNumber,
    )

    /**
     * No caller passes a screenName, so every search action is reported under EXPLORE. The base
     * map from createFirebaseEventProperties carries the screen and action, and the remaining
     * fields are appended in a fixed key order.
     */
    private fun reportSearchAction(
        eventAction: SearchActionEventAction,
        params: SearchActionEventParams,
        screenName: SearchActionScreenName = SearchActionScreenName.EXPLORE,
    ) {
        val properties = createFirebaseEventProperties(screenName, eventAction).apply {
            // booking_source is the one key written unconditionally, because bookingSource is
            // non-null in every caller.
            put("booking_source", params.bookingSource.value)
            // listingId is nullable here, since the photo-swipe path passes a String?, so it goes
            // through the shared listing-id helper instead of a plain put.
            BasicAnalyticsUtils.putListingIdProperty(this, params.listingId)
            putIfNotNull("businesses_amount", params.businessesAmount)
            putIfNotNull("blistings_amount", params.bListingsAmount)
            putIfNotNull("search_type", params.searchType?.value)
            putIfNotEmpty("query", params.query)
            putIfNotNull("when_used", params.whenUsed)
            putIfNotNull("where_used", params.whereUsed)
            putIfNotNull("location_type", params.locationType?.value)
            // Filled only when toSearchActionParams was called with includeSearchLocation = true,
            // which only the new-listing event does.
            putIfNotEmpty("search_location_lat_long", params.searchLocationLatLng)
            putIfNotEmpty("chosen_filters", params.chosenFilters)
            putIfNotEmpty("sort_by", params.sortBy)
            putIfNotNull("business_index", params.businessIndex)
            // Formats businessId through cacheResolver, matching reportMerchantClickedOnSearch.
            BasicAnalyticsUtils.putBusinessIdToProperties(this, params.businessId, cacheResolver)
            putIfNotEmpty("gallery_type", params.galleryType)
            putIfNotNull("recommended_treatment", params.recommendedTreatmentId)
            putIfNotNull("slots_count", params.slotsCount)
            putIfNotEmpty("button_type", params.buttonType)
            putIfNotEmpty("slot_label", params.slotLabel)
            putIfNotNull("availability_number", params.availabilityNumber)
            // Only reportBusinessPhotoSwiped sets these two fields.
            putIfNotNull("photo_index", params.photoIndex)
            putIfNotEmpty("photo_type", params.photoType)
        }

        // Every search action shares one Firebase event name, so consumers tell them apart by the
        // action inside the properties.
        reportFirebase(
            event = AnalyticsConstants.Event.SEARCH_ACTION,
            properties = properties,
        )
    }

    /**
     * Wraps the event name and properties in an AnalyticsEvent inside the firebase block, so the
     * engine routes it to Firebase only.
     */
    private fun reportFirebase(
        event: AnalyticsConstants.Event,
        properties: Map<String, Any>,
    ) {
        analyticsEngine.track {
            firebase {
                AnalyticsEvent(
                    event.eventName,
                    properties,
                )
            }
        }
    }

    /**
     * Same as reportFirebase, but also attaches a SegmentContext built from event.version, so each
     * Segment event carries its own version.
     */
    private fun reportSegment(
        event: SegmentEvent,
        properties: Map<String, Any>,
    ) {
        analyticsEngine.track {
            segment {
                AnalyticsEvent(
                    event.eventName,
                    properties,
                    SegmentContext(event.version),
                )
            }
        }
    }

    /**
     * Builds the shared map for the two Segment business events. The business id is converted to a
     * string and prefixed via BasicEventUtils.getIdWithPrefix with cacheResolver, while index and
     * listingId are always written as given.
     */
    private fun segmentBusinessProperties(
        businessId: Int,
        index: Int,
        listingId: String,
        isBListing: Boolean? = null,
    ): Map<String, Any> = buildMap {
        put(
            SegmentEventProperty.BUSINESS_ID.propertyName,
            BasicEventUtils.getIdWithPrefix(businessId.toString(), cacheResolver = cacheResolver),
        )
        put(SegmentEventProperty.INDEX.propertyName, index)
        put(SegmentEventProperty.LISTING_ID.propertyName, listingId)
        // Writes the key only when isBListing is non-null: false yields IS_B_LISTING = false, and
        // null leaves the key out entirely.
        isBListing?.let { put(SegmentEventProperty.IS_B_LISTING.propertyName, it) }
    }
}

/** The photo_type value sent with a photo swipe: the type's name in lower case, e.g. "cover". */
internal fun BusinessPhotoType.toAnalyticsValue(): String = name.lowercase()
