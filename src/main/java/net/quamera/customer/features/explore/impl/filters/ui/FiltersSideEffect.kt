package net.quamera.customer.features.explore.impl.filters.ui

import net.quamera.customer.features.explore.impl.filters.navigation.FiltersExitDataObject

/**
 * One-shot effects: closing the dialog with exit data, or going back without any.
 */
sealed interface FiltersSideEffect {

    /** Closes the dialog with [result] as its exit data. */
    data class FinishWithResult(val result: FiltersExitDataObject) : FiltersSideEffect

    /** Navigates back without a result. */
    data object NavigateBack : FiltersSideEffect
}
