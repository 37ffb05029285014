/*
 * Lists every state change the reducer applies to WhereState. Data objects carry no payload, while
 * data classes carry the values copied into state.
 */
package net.quamera.customer.features.searchhub.impl.where.ui

import net.quamera.customer.features.searchhub.api.where.model.LocationHint
import net.quamera.shared.location.api.model.Coordinates
import net.quamera.shared.ui.components.toast.ToastParams

sealed interface WhereResult {
    data class QueryChanged(val query: String) : WhereResult
    data object HintsRequested : WhereResult
    data class HintsLoaded(val hints: List<LocationHint>) : WhereResult
    data object HintsEmpty : WhereResult
    /**
     * The toast params travel with this result, but the reducer only clears hintsLoading when it
     * gets it.
     */
    data class HintsFailed(val error: ToastParams) : WhereResult
    data object QueryCleared : WhereResult
    data class RecentLocationsChanged(val recentLocations: List<LocationHint>) : WhereResult
    /**
     * Null coordinates are allowed and are stored as the user location as they are.
     */
    data class UserLocationChanged(val coordinates: Coordinates?) : WhereResult
    data class CurrentLocationLabelResolved(val coordinates: Coordinates, val label: String) : WhereResult
    data object HintResolutionStarted : WhereResult
    data object HintResolutionFinished : WhereResult
    data object HintResolutionFailed : WhereResult
}
