/*
 * Folds processor results into FiltersState: loading replaces the chip list, toggling adds or
 * removes one filter, and clearing empties the selection.
 */
package net.quamera.customer.features.explore.impl.filters.ui

import kotlinx.collections.immutable.persistentSetOf
import net.quamera.shared.lifecycle.redux.Reducer

internal object FiltersReducer : Reducer<FiltersState, FiltersResult> {
    override fun reduce(
        state: FiltersState,
        result: FiltersResult,
    ): FiltersState =
        when (result) {
            is FiltersResult.FiltersLoaded ->
            state.copy(available = result.available)
            is FiltersResult.FilterToggled ->
            state.copy(
                selected = if (result.filter in state.selected) {
                    // Persistent sets return new instances. For example, toggling QUAMERA_PAY on
                    // {QUAMERA_PAY, SPECIAL_OFFERS} gives {SPECIAL_OFFERS}, and toggling it again
                    // restores the pair.
                    state.selected.remove(result.filter)
                } else {
                    state.selected.add(result.filter)
                },
            )
            FiltersResult.Cleared ->
            state.copy(selected = persistentSetOf())
        }
}
