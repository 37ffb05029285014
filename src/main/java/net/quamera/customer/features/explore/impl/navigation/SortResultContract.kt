/*
 * Typed navigation contract for the sort screen: SortEntryDataObject goes in, SortExitDataObject
 * comes back, and its class is passed on.
 */
package net.quamera.customer.features.explore.impl.navigation

import net.quamera.customer.features.explore.impl.sort.navigation.SortEntryDataObject
import net.quamera.customer.features.explore.impl.sort.navigation.SortExitDataObject
import net.quamera.shared.navigation.NavigationResultContract

class SortResultContract : NavigationResultContract<SortEntryDataObject, SortExitDataObject>(SortExitDataObject::class.java)
