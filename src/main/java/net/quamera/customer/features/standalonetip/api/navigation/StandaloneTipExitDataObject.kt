/*
 * Returns whether a tip was added; unset means false.
 */
package net.quamera.customer.features.standalonetip.api.navigation

import net.quamera.shared.navigation.ExitDataObject

data class StandaloneTipExitDataObject(
    val tipAdded: Boolean = false
) : ExitDataObject()
