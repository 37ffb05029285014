package net.quamera.customer.features.explore.impl.filters.ui

import kotlinx.collections.immutable.ImmutableList
import net.quamera.customer.features.explore.impl.domain.model.ExploreFilter

/**
 * Results applied by FiltersReducer. Each one changes exactly one field of FiltersState.
 */
internal sealed interface FiltersResult {
    /** Sets the `available` chips. */
    data class FiltersLoaded(val available: ImmutableList<FilterChip>) : FiltersResult

    /** Toggles [filter]'s membership in `selected`. */
    data class FilterToggled(val filter: ExploreFilter) : FiltersResult

    /** Empties the `selected` set. */
    data object Cleared : FiltersResult
}
