/*
 * Converts a legacy explore entry object into the newer explore entry data. The public function
 * picks a target and an analytics entry source. It then calls one toSearchCriteria helper for each
 * entry variant. Those helpers use toWhatSelection, toCriteriaSortOrder and toSearchDateRange to
 * translate single fields. No state is kept, and each call builds new values.
 */
package net.quamera.customer.features.explore.impl.navigation

import java.util.Calendar
import net.quamera.common.ui.utils.toLocalDate
import net.quamera.customer.analytics.features.customersearchquery.CustomerSearchQueryEventAction
import net.quamera.customer.data.toSearchTimeOfDay
import net.quamera.customer.features.explore.api.navigation.ExploreEntryDataObject
import net.quamera.customer.features.explore.api.navigation.ExploreEntrySource
import net.quamera.customer.features.explore.api.navigation.ExploreSearchCriteria
import net.quamera.customer.features.explore.api.navigation.ExploreTarget
import net.quamera.customer.features.searchhub.api.search.model.SearchDateRange
import net.quamera.customer.features.searchhub.api.search.model.SearchSortOrder
import net.quamera.customer.features.searchhub.api.search.model.WhatSelection
import net.quamera.customer.lib.data.cust.SortOrder
import net.quamera.customer.mvvm.fragments.ExploreViewModel

fun ExploreViewModel.EntryDataObject.toExploreEntryData(): ExploreEntryDataObject {
    // The stored event action is compared with each CustomerSearchQueryEventAction's action value.
    // If nothing matches, or the match has no mapped source, entrySource is null.
    val source = CustomerSearchQueryEventAction.entries.firstOrNull { it.action.value == eventAction }?.toEntrySource()
    return when (this) {
        is ExploreViewModel.EntryDataObject.Basic -> {
            val businessIds = ids.orEmpty()
            // A Basic entry with at least one business id targets those businesses directly. For
            // example, ids [3, 7] give Businesses([3, 7]). Null or empty ids fall back to a Search
            // target built from the entry's criteria.
            val target = businessIds.takeIf { it.isNotEmpty() }?.let { ids ->
                ExploreTarget.Businesses(businessIds = ids)
            } ?: ExploreTarget.Search(
                criteria = toSearchCriteria(),
            )
            // Only Basic entries forward goToSearch as openSearchHub.
            ExploreEntryDataObject(
                target = target,
                openSearchHub = goToSearch,
                entrySource = source,
            )
        }

        is ExploreViewModel.EntryDataObject.Universal -> {
            // Universal entries never target Businesses and pass no openSearchHub, so that
            // flag keeps its default.
            ExploreEntryDataObject(
                target = ExploreTarget.Search(
                    criteria = toSearchCriteria(),
                ),
                entrySource = source,
            )
        }
    }
}

/**
 * Basic entries pass no treatment id, date range or time of day, so only a query can become the
 * what selection. The criteria fields that are not passed keep their defaults.
 */
private fun ExploreViewModel.EntryDataObject.Basic.toSearchCriteria(): ExploreSearchCriteria =
    ExploreSearchCriteria(
        categoryId = category?.id,
        what = toWhatSelection(query = query, treatmentId = null),
        locationId = locationId,
        sortOrder = sortOrder.toCriteriaSortOrder(),
        onlineServicesOnly = showOnlyOnlineServices,
        quameraPayOnly = acceptQuameraPay,
    )

/**
 * Universal entries fill in the full criteria, including a date range, time of day, traveling
 * services, special offers and gift cards.
 */
private fun ExploreViewModel.EntryDataObject.Universal.toSearchCriteria(): ExploreSearchCriteria =
    ExploreSearchCriteria(
        categoryId = category?.id,
        what = toWhatSelection(query = query, treatmentId = treatmentId),
        locationId = locationId,
        dateRange = toSearchDateRange(dateStart, dateEnd),
        timeOfDay = appointmentTime.toSearchTimeOfDay(),
        sortOrder = sortOrder.toCriteriaSortOrder(),
        onlineServicesOnly = hasOnlineServices,
        hasTravelingServices = hasTravelingServices,
        quameraPayOnly = acceptQuameraPay,
        hasSpecialOffers = hasSpecialOffers,
        acceptQuameraGiftCards = acceptQuameraGiftCards,
    )

/**
 * A non-empty query wins over a treatment id. For example, query "nails" with treatmentId 12 gives
 * Query("nails"). A null or empty query with treatmentId 12 gives Treatment(12) with a blank name,
 * because only the id is available here. If both are missing, the result is null.
 */
private fun toWhatSelection(query: String?, treatmentId: Int?): WhatSelection? = when {
    !query.isNullOrEmpty() -> WhatSelection.Query(text = query)
    treatmentId != null -> WhatSelection.Treatment(id = treatmentId, name = "")
    else -> null
}

/**
 * A null sort order falls back to SCORE. Any other value goes through toSearchSortOrder.
 */
private fun SortOrder?.toCriteriaSortOrder(): SearchSortOrder =
    this?.toSearchSortOrder() ?: SearchSortOrder.SCORE

private fun toSearchDateRange(
    dateStart: Calendar?,
    dateEnd: Calendar?,
): SearchDateRange? {
    // Each Calendar is reduced to a local date before the cases are chosen.
    val start = dateStart?.toLocalDate()
    val end = dateEnd?.toLocalDate()
    // When only one end is known, the result is a single-day range on that day. For example, start
    // = day D with no end gives D to D. Both ends missing gives no range at all.
    return when {
        start != null && end != null -> SearchDateRange(
            from = start,
            to = end,
        )

        start != null -> SearchDateRange(
            from = start,
            to = start,
        )

        end != null -> SearchDateRange(
            from = end,
            to = end,
        )

        else -> null
    }
}

/**
 * Only these four event actions map to an entry source. Every other action gives null, which
 * leaves entrySource unset.
 */
private fun CustomerSearchQueryEventAction.toEntrySource(): ExploreEntrySource? = when (this) {
    CustomerSearchQueryEventAction.EXPLORE_CLICKED -> ExploreEntrySource.EXPLORE_TAB
    CustomerSearchQueryEventAction.GENERIC_QUERY_CLICKED -> ExploreEntrySource.GENERIC_QUERY
    CustomerSearchQueryEventAction.CATEGORY_BUBBLE_CLICKED -> ExploreEntrySource.CATEGORY_BUBBLE
    CustomerSearchQueryEventAction.SEASONAL_BANNER_CLICKED -> ExploreEntrySource.SEASONAL_BANNER
    else -> null
}
