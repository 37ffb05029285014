/*
 * Exit data returned by the sign screen, with refreshNeeded false by default.
 */
package net.quamera.customer.features.customforms.impl.navigation

import net.quamera.shared.navigation.ExitDataObject

data class CustomFormSignExitDataObject(
    val refreshNeeded: Boolean = false
) : ExitDataObject()
