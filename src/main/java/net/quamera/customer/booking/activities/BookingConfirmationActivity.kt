package net.quamera.customer.booking.activities

import androidx.compose.ui.unit.dp

/**
 * Density-independent size, so the status icon scales with screen density.
 */
private val STATUS_ICON_SIZE = 96.dp
