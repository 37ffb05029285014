/*
 * Models each event the where UI can receive as a value: data objects for payload-free clicks,
 * data classes carrying query text, a LocationHint or a permission outcome.
 */
package net.quamera.customer.features.searchhub.impl.where.ui

import net.quamera.customer.features.searchhub.api.where.model.LocationHint

/**
 * Because the interface is sealed, a when over these intents can be exhaustive without an else
 * branch.
 */
sealed interface WhereIntent {
    data object Start : WhereIntent

    data class QueryChange(val query: String) : WhereIntent

    data object CancelClick : WhereIntent

    data object BackClick : WhereIntent

    data object CurrentLocationClick : WhereIntent

    data class HintClick(val hint: LocationHint) : WhereIntent

    data class RecentLocationClick(val hint: LocationHint) : WhereIntent

    data class LocationPermissionResult(val granted: Boolean) : WhereIntent

    data object EnableLocationClick : WhereIntent

    data object SearchActionClick : WhereIntent
}
