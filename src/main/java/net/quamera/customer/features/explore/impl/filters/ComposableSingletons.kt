/*
 * Keeps the filters screen as one composable lambda, created once in the object and reused on each
 * access.
 */
package net.quamera.customer.features.explore.impl.filters

import androidx.compose.runtime.Composable
import net.quamera.customer.features.explore.impl.filters.ui.FiltersScreen

internal object ComposableSingletons {

    val filtersContent: @Composable () -> Unit = {
        FiltersScreen()
    }
}
