/*
 * Passes a title and text to a screen; either may be null.
 */
package net.quamera.customer.basic.logic.navigation

import net.quamera.kmp.common.logic.navigation.CommonEntryDataObject

data class ShowTextEntryDataObject(
    val title: String?,
    val text: String?,
) : CommonEntryDataObject()
