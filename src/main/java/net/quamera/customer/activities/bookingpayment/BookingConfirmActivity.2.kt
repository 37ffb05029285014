package net.quamera.customer.activities.bookingpayment

import androidx.compose.ui.unit.dp

/**
 * Given in dp rather than pixels, so the status icon keeps the same physical size across screen
 * densities.
 */
private val STATUS_ICON_SIZE = 112.dp
