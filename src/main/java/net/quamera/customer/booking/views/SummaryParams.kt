/*
 * Holds the display strings and click callbacks for a booking summary, where the price and
 * duration may be null.
 */
package net.quamera.customer.booking.views

import net.quamera.common.ui.utils.ClickableItem

data class SummaryParams(
    val price: String?,
    val duration: String?,
    val buttonLabel: String,
    val onButtonClicked: () -> Unit,
    val onPartnerObligationInfoClicked: ClickableItem = ClickableItem.Hide,
)
