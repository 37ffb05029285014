/*
 * Holds the empty state's callbacks. The wait-list button is hidden unless the caller passes Show.
 */
package net.quamera.customer.views.compose.booking

import net.quamera.common.ui.utils.ClickableItem

data class BookingNoTimeSlotsAvailabilityParams(
    val onFindFirstClicked: () -> Unit,
    val joinWaitListButton: ClickableItem = ClickableItem.Hide,
)
