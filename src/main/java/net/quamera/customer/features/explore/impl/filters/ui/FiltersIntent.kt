package net.quamera.customer.features.explore.impl.filters.ui

import net.quamera.customer.features.explore.impl.domain.model.ExploreFilter

/**
 * Intents sent by the filters dialog. Only FilterClick carries data, the filter of the clicked
 * chip.
 */
internal sealed interface FiltersIntent {
    /** Dialog opened. */
    data object ScreenOpen : FiltersIntent

    /** A filter chip was clicked. */
    data class FilterClick(val filter: ExploreFilter) : FiltersIntent

    /** Clear button clicked. */
    data object ClearClick : FiltersIntent

    /** "See results" button clicked. */
    data object SeeResultsClick : FiltersIntent

    /** Dialog dismissed. */
    data object DismissClick : FiltersIntent
}
