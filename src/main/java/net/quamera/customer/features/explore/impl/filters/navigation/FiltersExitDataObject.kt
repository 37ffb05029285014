/*
 * Holds a chosen set of filters as exit data for the shared navigation types.
 */
package net.quamera.customer.features.explore.impl.filters.navigation

import net.quamera.customer.features.explore.impl.domain.model.ExploreFilter
import net.quamera.shared.navigation.ExitDataObject

data class FiltersExitDataObject(
    val selected: Set<ExploreFilter>,
) : ExitDataObject()
