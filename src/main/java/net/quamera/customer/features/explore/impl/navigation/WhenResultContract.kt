/*
 * Typed navigation contract for the when screen: WhenEntryDataObject goes in, WhenExitDataObject
 * comes back, and its class is passed on.
 */
package net.quamera.customer.features.explore.impl.navigation

import net.quamera.customer.features.searchhub.api.datetime.navigation.WhenEntryDataObject
import net.quamera.customer.features.searchhub.api.datetime.navigation.WhenExitDataObject
import net.quamera.shared.navigation.NavigationResultContract

class WhenResultContract : NavigationResultContract<WhenEntryDataObject, WhenExitDataObject>(WhenExitDataObject::class.java)
