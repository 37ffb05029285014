package net.quamera.customer.features.explore.impl.navigation

import net.quamera.customer.features.explore.impl.filters.navigation.FiltersEntryDataObject
import net.quamera.customer.features.explore.impl.filters.navigation.FiltersExitDataObject
import net.quamera.shared.navigation.NavigationResultContract

/**
 * Pairs the filters entry type with its exit type, so launching filters yields a
 * FiltersExitDataObject. The exit class is passed to the base contract.
 */
class FiltersResultContract :
    NavigationResultContract<FiltersEntryDataObject, FiltersExitDataObject>(FiltersExitDataObject::class.java)
