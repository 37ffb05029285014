/*
 * Reports analytics events for the client reviews section of a business profile. Each public
 * report method picks a BusinessProfileEventAction and, where needed, a map of extra properties,
 * then hands both to reportAction. reportAction builds the Firebase property map for the
 * CLIENT_REVIEWS screen, adds the business id, deep-link traffic, push task id and click source,
 * layers the extra properties on top, and sends one CUSTOMER_BUSINESS_PROFILE_ACTION event through
 * the analytics engine. Every step that prefixes ids uses the same injected cache resolver.
 */
package net.quamera.customer.features.businessdetails.impl.reviews.analytics

import javax.inject.Inject
import net.quamera.common.base.utils.putIfNotNull
import net.quamera.customer.basic.logic.resolvers.BasicCacheResolver
import net.quamera.customer.basic.logic.utils.analytics.AnalyticsConstants
import net.quamera.customer.basic.logic.utils.analytics.AnalyticsConstants.BookingSource
import net.quamera.customer.basic.logic.utils.analytics.BasicAnalyticsUtils
import net.quamera.customer.basic.logic.utils.analytics.BasicEventUtils
import net.quamera.customer.basic.logic.utils.analytics.features.businessprofile.BusinessProfileEventAction
import net.quamera.customer.basic.logic.utils.analytics.features.businessprofile.BusinessProfileScreenName
import net.quamera.customer.basic.logic.utils.analytics.firebase.createFirebaseEventProperties
import net.quamera.customer.features.reviews.api.domain.model.ReviewsFilters
import net.quamera.customer.features.reviews.api.domain.model.ReviewsSorting
import net.quamera.shared.analytics.api.AnalyticsEngine
import net.quamera.shared.analytics.api.firebase
import net.quamera.shared.analytics.api.model.AnalyticsEvent
import net.quamera.shared.utils.strings.formatValues

class BusinessReviewsAnalytics @Inject constructor(
    private val analyticsEngine: AnalyticsEngine,
    private val cacheResolver: BasicCacheResolver
) {
    fun reportViewOpened(businessId: Int, bookingSource: BookingSource) {
        reportAction(eventAction = BusinessProfileEventAction.VIEW_OPENED, businessId, bookingSource)
    }

    fun reportFiltersClicked(businessId: Int, bookingSource: BookingSource) {
        reportAction(eventAction = BusinessProfileEventAction.FILTERS_CLICKED, businessId, bookingSource)
    }
    
    fun reportSortingClicked(businessId: Int, bookingSource: BookingSource) {
        reportAction(eventAction = BusinessProfileEventAction.SORTING_CLICKED, businessId, bookingSource)
    }

    fun reportClientPhotosScrollStarted(businessId: Int, bookingSource: BookingSource) {
        reportAction(
            eventAction = BusinessProfileEventAction.PHOTO_GALLERY_SCROLL_STARTED,
            businessId,
            bookingSource
        )
    }

    /**
     * Sends the chosen order under sorting_by; for example, HIGHEST_RATED sends "best".
     */
    fun reportSortingApplied(sorting: ReviewsSorting, businessId: Int, bookingSource: BookingSource) {
        reportAction(
            eventAction = BusinessProfileEventAction.SORTING_APPLIED,
            businessId,
            bookingSource,
            mapOf(SORTING_BY_PROPERTY to sorting.analyticsValue())
        )
    }

    /**
     * Both filter keys are always passed, but a null value is dropped in reportAction. With the
     * default ranks and no staffers, the event carries neither filter property.
     */
    fun reportFiltersApplied(filters: ReviewsFilters, businessId: Int, bookingSource: BookingSource) {
        reportAction(
            eventAction = BusinessProfileEventAction.FILTERS_APPLIED,
            businessId,
            bookingSource,
            mapOf(
                FILTERING_BY_RATE_ID to filters.ranksAnalyticsValue(),
                FILTERING_BY_STAFF_ID to filters.staffersAnalyticsValue()
            )
        )
    }
    
    /**
     * Review photos and gallery photos send the same PHOTO_CLICKED action and differ only in the
     * photo_location value.
     */
    fun reportReviewPhotoClicked(photoId: Int, businessId: Int, bookingSource: BookingSource) {
        reportPhotoClicked(PHOTO_LOCATION_REVIEW, photoId, businessId, bookingSource)
    }
    
    fun reportClientPhotoClicked(photoId: Int, businessId: Int, bookingSource: BookingSource) {
        reportPhotoClicked(PHOTO_LOCATION_CLIENT_PHOTO_GALLERY, photoId, businessId, bookingSource)
    }

    /**
     * The when is an expression, so it must cover every ReviewsSorting case or the code does not
     * compile.
     */
    private fun ReviewsSorting.analyticsValue(): String = when (this) {
        ReviewsSorting.NEWEST -> SORTING_BY_NEWEST
        ReviewsSorting.OLDEST -> SORTING_BY_OLDEST
        ReviewsSorting.HIGHEST_RATED -> SORTING_BY_BEST
        ReviewsSorting.LOWEST_RATED -> SORTING_BY_WORST
    }

    // Only reported when the selected ranks differ from the default selection
    private fun ReviewsFilters.ranksAnalyticsValue(): String? {
        // Ranks are sorted first, so the same selection gives the same value whatever order it was
        // picked in.
        return if (ranks != ReviewsFilters.defaultRanks) {
            ranks.sorted()
                .map(Int::toString)
                .formatValues(",", false)
        } else {
            null
        }
    }

    /**
     * With no staffers selected this returns null, and the filtering_by_staffer key is left out of
     * the event. Otherwise each id is turned into a string, sorted and prefixed through the cache
     * resolver.
     */
    private fun ReviewsFilters.staffersAnalyticsValue(): String? {
        return if (staffers.isNotEmpty()) {
            staffers.sorted()
                .map { BasicEventUtils.getIdWithPrefix(it.toString(), cacheResolver = cacheResolver) }
                .formatValues(",", false)
        } else {
            null
        }
    }

    /**
     * Builds the property map for a photo click: the photo location, plus the photo id prefixed
     * through the cache resolver.
     */
    private fun reportPhotoClicked(
        photoLocation: String, photoId: Int, businessId: Int, bookingSource: BookingSource
    ) = reportAction(
        eventAction = BusinessProfileEventAction.PHOTO_CLICKED,
        businessId,
        bookingSource,
        mapOf(
            PHOTO_LOCATION_PROPERTY to photoLocation,
            PHOTO_ID_PROPERTY to BasicEventUtils.getIdWithPrefix(photoId, cacheResolver = cacheResolver)
        )
    )

    /**
     * Every public report method ends here, so all of them share one event name and the same
     * common properties.
     */
    private fun reportAction(
        eventAction: BusinessProfileEventAction,
        businessId: Int,
        bookingSource: BookingSource,
        additionalProperties: Map<String, Any?> = emptyMap()
    ) {
        val properties = createFirebaseEventProperties(
            BusinessProfileScreenName.CLIENT_REVIEWS,
            eventAction
        )

        // These common properties are written before the additional ones, so an additional key
        // with the same name replaces them.
        BasicAnalyticsUtils.putBusinessIdToProperties(properties, businessId, cacheResolver)
        with(BasicAnalyticsUtils) { properties.putDeepLinkTrafficPropertiesIfNeeded(bookingSource, cacheResolver) }
        BasicAnalyticsUtils.putPushTaskIdPropertyIfNeeded(bookingSource, properties, cacheResolver)
        // Click_Source is set on every event, straight from the booking source value.
        properties["Click_Source"] = bookingSource.value
        // Added last, so any additional property that shares a key with the common ones replaces
        // it. A null value is left out.
        additionalProperties.forEach { (key, value) -> properties.putIfNotNull(key, value) }

        // The event goes only to the Firebase destination of the engine.
        analyticsEngine.track {
            firebase {
                AnalyticsEvent(AnalyticsConstants.Event.CUSTOMER_BUSINESS_PROFILE_ACTION.eventName, properties)
            }
        }
    }

    /**
     * Property keys and values sent with the events; both must match what the analytics side
     * expects.
     */
    private companion object {
        const val PHOTO_LOCATION_PROPERTY = "photo_location"
        const val PHOTO_ID_PROPERTY = "photo_id"
        const val PHOTO_LOCATION_REVIEW = "review"
        const val PHOTO_LOCATION_CLIENT_PHOTO_GALLERY = "client_photo_gallery"
        const val SORTING_BY_NEWEST = "newest"
        const val SORTING_BY_OLDEST = "oldest"
        const val SORTING_BY_BEST = "best"
        const val SORTING_BY_WORST = "worst"
        const val FILTERING_BY_RATE_ID = "filtering_by_rating"
        const val FILTERING_BY_STAFF_ID = "filtering_by_staffer"
        const val SORTING_BY_PROPERTY = "sorting_by"
    }
}
