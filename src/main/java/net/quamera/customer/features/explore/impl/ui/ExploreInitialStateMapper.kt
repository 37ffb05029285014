/*
 * Builds the starting explore screen state from navigation arguments by branching on the target
 * type. A businesses target copies its ids into an immutable list, while a search target goes
 * through the private criteria mapper. Both branches carry openSearchHub over as awaitingSearchHub
 * and pass the entry source unchanged.
 */
package net.quamera.customer.features.explore.impl.ui

import kotlinx.collections.immutable.toImmutableList
import kotlinx.collections.immutable.toImmutableSet
import net.quamera.customer.features.explore.api.navigation.ExploreEntryDataObject
import net.quamera.customer.features.explore.api.navigation.ExploreEntrySource
import net.quamera.customer.features.explore.api.navigation.ExploreSearchCriteria
import net.quamera.customer.features.explore.api.navigation.ExploreTarget
import net.quamera.customer.features.explore.impl.domain.model.ExploreFilter
import net.quamera.customer.features.searchhub.api.search.model.SearchLocation

/**
 * Maps [ExploreEntryDataObject] (incoming navigation arguments) to initial [ExploreState].
 */
internal fun ExploreEntryDataObject.toInitialState(): ExploreState = target.let { target ->
    when (target) {
        is ExploreTarget.Businesses -> ExploreState(
            businessIds = target.businessIds.toImmutableList(),
            awaitingSearchHub = openSearchHub,
            entrySource = entrySource,
        )

        is ExploreTarget.Search -> target.criteria.toInitialState(openSearchHub, entrySource)
    }
}

/**
 * A null locationId leaves selectedLocation null, and any other id is wrapped as a manual
 * location.
 */
private fun ExploreSearchCriteria.toInitialState(
    openSearchHub: Boolean,
    entrySource: ExploreEntrySource?,
) = ExploreState(
    selectedCategoryId = categoryId,
    what = what,
    selectedLocation = locationId?.let { SearchLocation.Manual(it) },
    dateRange = dateRange,
    timeOfDay = timeOfDay,
    sortOrder = sortOrder,
    filters = buildSet {
        // Each true flag adds one filter, so onlineServicesOnly and hasSpecialOffers both true
        // give ONLINE_SERVICES and SPECIAL_OFFERS, and no flag here adds KLARNA.
        if (onlineServicesOnly) add(ExploreFilter.ONLINE_SERVICES)
        if (hasTravelingServices) add(ExploreFilter.MOBILE_SERVICES)
        if (quameraPayOnly) add(ExploreFilter.QUAMERA_PAY)
        if (hasSpecialOffers) add(ExploreFilter.SPECIAL_OFFERS)
        if (acceptQuameraGiftCards) add(ExploreFilter.GIFT_CARDS)
    }.toImmutableSet(),
    awaitingSearchHub = openSearchHub,
    entrySource = entrySource,
)
