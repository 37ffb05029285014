/*
 * Side length shared by the loader and the status icon.
 */
package net.quamera.customer.activities.booking

import androidx.compose.ui.unit.dp

internal val STATUS_ICON_SIZE = 112.dp
