/*
 * Bundles the arguments passed when navigating to the wait-list screen.
 */
package net.quamera.customer.basic.logic.navigation.booking.waitlist

import java.util.Date

import net.quamera.kmp.common.logic.navigation.CommonEntryDataObject

/**
 * Date and staffer may be null, while restartAfterConfirming defaults to true.
 */
data class WaitListEntryDataObject(
    val selectedDate: Date?,
    val businessId: Int,
    val variantId: Int,
    val stafferId: Int?,
    val serviceId: Int? = null,
    val restartAfterConfirming: Boolean = true,
) : CommonEntryDataObject()
