/*
 * Reducer that folds each result into the next screen state, overwriting only the fields that
 * result carries.
 */
package net.quamera.customer.features.searchhub.impl.datetime.ui

import net.quamera.shared.lifecycle.redux.Reducer

/** Folds a [WhenResult] into the next [WhenState]. */
val WhenReducer: Reducer<WhenState, WhenResult> = Reducer { state, result ->
    when (result) {
        is WhenResult.DateSelectionChanged -> state.copy(from = result.from, to = result.to)
        is WhenResult.TimeOfDaySelected -> state.copy(timeOfDay = result.timeOfDay)
        // Cleared returns a fresh default state, so the time of day also resets to ANY.
        WhenResult.Cleared -> WhenState()
    }
}
