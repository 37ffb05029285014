/*
 * Folds each WhereResult into a new WhereState by copying the old state and changing only the
 * fields that result concerns. Nothing else is read. The when is an expression over a sealed
 * interface, so a new WhereResult case without a branch here will not compile.
 */
package net.quamera.customer.features.searchhub.impl.where.ui

import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toImmutableList
import net.quamera.shared.lifecycle.redux.Reducer

internal object WhereReducer : Reducer<WhereState, WhereResult> {

    /**
     * isQueryEmpty follows String.isBlank, so a query of only spaces such as "  " counts as blank.
     */
    override fun reduce(state: WhereState, result: WhereResult): WhereState = when (result) {
        is WhereResult.QueryChanged -> state.copy(
            query = result.query,
            isQueryEmpty = result.query.isBlank(),
        )
        // The previous hints stay in state while a load runs. Only HintsLoaded replaces them, and
        // only HintsEmpty empties them.
        WhereResult.HintsRequested -> state.copy(
            hintsLoading = true,
            noResults = false,
            isQueryEmpty = false,
        )
        is WhereResult.HintsLoaded -> state.copy(
            hints = result.hints.toImmutableList(),
            hintsLoading = false,
            noResults = false,
            isQueryEmpty = false,
        )
        // The previous hints list is cleared here and noResults is set.
        WhereResult.HintsEmpty -> state.copy(
            hints = persistentListOf(),
            hintsLoading = false,
            noResults = true,
            isQueryEmpty = false,
        )
        is WhereResult.HintsFailed -> state.copy(
            hintsLoading = false,
        )
        // isQueryEmpty becomes true whatever text is stored in query, and the hints list is left
        // as it was.
        WhereResult.QueryCleared -> state.copy(
            hintsLoading = false,
            noResults = false,
            isQueryEmpty = true,
        )
        is WhereResult.RecentLocationsChanged -> state.copy(
            recentLocations = result.recentLocations.toImmutableList(),
        )
        is WhereResult.UserLocationChanged -> state.copy(
            userLocation = result.coordinates,
        )
        is WhereResult.CurrentLocationLabelResolved -> state.copy(
            currentLocation = CurrentLocation.Available(
                coordinates = result.coordinates,
                label = result.label,
            )
        )
        // Set when resolution starts. The finished and failed results below both set it back to
        // false.
        WhereResult.HintResolutionStarted -> state.copy(
            isResolvingHint = true,
        )
        WhereResult.HintResolutionFinished -> state.copy(
            isResolvingHint = false,
        )
        WhereResult.HintResolutionFailed -> state.copy(
            isResolvingHint = false,
        )
    }
}
