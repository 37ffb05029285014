/*
 * Tells the no-connection screen whether it is for a missing internet connection.
 */
package net.quamera.customer.basic.logic.navigation

import net.quamera.kmp.common.logic.navigation.CommonEntryDataObject

data class NoConnectionEntryDataObject(
    val isForNoInternetConnection: Boolean
) : CommonEntryDataObject()
