/*
 * Holds a display-ready traveling fee string and a travel policy ClickableItem.
 */
package net.quamera.customer.views.compose.appointment

import net.quamera.common.ui.utils.ClickableItem

internal data class TravelingServiceParams(
    val travelingFee: String,
    val travelPolicy: ClickableItem
)
