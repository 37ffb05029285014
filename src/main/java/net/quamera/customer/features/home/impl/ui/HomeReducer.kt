/*
 * Folds each `HomeResult` from the processor into a new `HomeState` copy; every result type is
 * handled, and each one changes only the fields it carries.
 */
package net.quamera.customer.features.home.impl.ui

import net.quamera.shared.lifecycle.redux.Reducer

internal object HomeReducer : Reducer<HomeState, HomeResult> {

    override fun reduce(state: HomeState, result: HomeResult): HomeState =
        when (result) {
            HomeResult.LoadingStarted -> state.copy(loading = true)
            is HomeResult.ContentLoaded ->
                state.copy(loading = false, categories = result.categories, favorites = result.favorites)
            // On failure, `loading` is cleared, but the previously loaded categories and favorites
            // are kept.
            HomeResult.ContentFailed -> state.copy(loading = false)
            is HomeResult.DistanceUnitLoaded -> state.copy(distanceInMiles = result.distanceInMiles)
        }
}
