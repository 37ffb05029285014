/*
 * Builds the property map for one customer search query event and sends it to Firebase through the
 * analytics engine. report starts from the screen name and event action, adds the business id
 * through the cache resolver, then copies the search context fields. Optional fields go through
 * putIfNotNull and putIfNotEmpty, and category and sort order get fixed defaults. The date range
 * and time of day are turned into strings by the private extensions below.
 */
package net.quamera.customer.features.searchhub.impl.search.analytics

import javax.inject.Inject
import net.quamera.common.base.utils.putIfNotEmpty
import net.quamera.common.base.utils.putIfNotNull
import net.quamera.customer.analytics.definitions.firebase.FirebaseEventActionContainer
import net.quamera.customer.analytics.definitions.firebase.FirebaseScreenNameContainer
import net.quamera.customer.basic.logic.resolvers.BasicCacheResolver
import net.quamera.customer.basic.logic.utils.analytics.AnalyticsConstants
import net.quamera.customer.basic.logic.utils.analytics.BasicAnalyticsUtils
import net.quamera.customer.basic.logic.utils.analytics.firebase.createFirebaseEventProperties
import net.quamera.customer.features.searchhub.api.search.analytics.SearchQueryAnalytics
import net.quamera.customer.features.searchhub.api.search.analytics.SearchQueryContext
import net.quamera.customer.features.searchhub.api.search.model.SearchDateRange
import net.quamera.customer.features.searchhub.api.search.model.SearchTimeOfDay
import net.quamera.shared.analytics.api.AnalyticsEngine
import net.quamera.shared.analytics.api.firebase
import net.quamera.shared.analytics.api.model.AnalyticsEvent

class RealSearchQueryAnalytics @Inject constructor(
    private val analyticsEngine: AnalyticsEngine,
    private val cacheResolver: BasicCacheResolver,
) : SearchQueryAnalytics {

    override fun report(
        screenName: FirebaseScreenNameContainer,
        eventAction: FirebaseEventActionContainer,
        context: SearchQueryContext,
        businessId: Int?,
        treatmentId: Int?,
        locationQuery: String?,
    ) {
        // This map is mutated by every later step and then handed to the event as a whole.
        val properties = createFirebaseEventProperties(screenName, eventAction)
        BasicAnalyticsUtils.putBusinessIdToProperties(
            properties = properties,
            businessId = businessId,
            cacheResolver = cacheResolver,
        )
        properties.putIfNotNull(
            "recent_searches_number",
            context.recentSearchesNumber,
        )
        // Coordinates are joined as "latitude,longitude", for example 52.1 and 21.0 give
        // "52.1,21.0".
        context.userLocation?.let { location ->
            properties["user_location_lat_long"] =
                "${location.latitude},${location.longitude}"
        }
        // Category and sort order are written on every event, using "All" and "score" when the
        // context has none.
        properties["business_category"] = context.categoryName ?: "All"
        // Time of day is reported only together with a date range; a time without dates is
        // dropped.
        context.dateRange?.let { dateRange ->
            properties["search_date"] =
                dateRange.toSearchDateProperty()
            // ANY maps to null, so for it the time key is left to putIfNotEmpty.
            properties.putIfNotEmpty(
                "search_time",
                context.timeOfDay?.toSearchTimeProperty(),
            )
        }
        properties.putIfNotNull(
            "search_location_id",
            context.searchLocationId,
        )
        properties.putIfNotEmpty("location_query", locationQuery)
        properties.putIfNotEmpty("search_input_query", context.query)
        // An explicit treatmentId argument takes precedence over the one in the context.
        BasicAnalyticsUtils.putTreatmentIdToProperties(properties, treatmentId ?: context.treatmentId)
        properties["sort_by"] = context.sortBy ?: "score"
        properties.putIfNotEmpty("chosen_filters", context.chosenFilters)
        analyticsEngine.track {
            firebase {
                AnalyticsEvent(
                    name = AnalyticsConstants.Event.CUSTOMER_SEARCH_QUERY.eventName,
                    properties = properties,
                )
            }
        }
    }

    // A single day is reported as one date, a range as "earlier-later".
    private fun SearchDateRange.toSearchDateProperty(): String =
        if (from == to) {
            from.toString()
        } else {
            // A reversed range, with from later than to, is swapped so the earlier value is always
            // printed first.
            val (startDate, endDate) = if (from <= to) from to to else to to from
            "$startDate$SEARCH_DATE_RANGE_SEPARATOR$endDate"
        }

    private fun SearchTimeOfDay.toSearchTimeProperty(): String? =
        when (this) {
            // ANY carries no time filter, so it yields no value.
            SearchTimeOfDay.ANY -> null
            SearchTimeOfDay.MORNING -> SEARCH_TIME_MORNING
            SearchTimeOfDay.AFTERNOON -> SEARCH_TIME_AFTERNOON
            SearchTimeOfDay.EVENING -> SEARCH_TIME_EVENING
        }

    private companion object {
        const val SEARCH_DATE_RANGE_SEPARATOR = "-"
        const val SEARCH_TIME_MORNING = "morning"
        const val SEARCH_TIME_AFTERNOON = "afternoon"
        const val SEARCH_TIME_EVENING = "evening"
    }
}
