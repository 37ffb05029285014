/*
 * Pairs horizontal and vertical Dp offsets; a private data class compared by value.
 */
package net.quamera.customer.views.compose.businessdetails.inspirationphoto.animation

import androidx.compose.ui.unit.Dp

private data class ScanStarPlacement(val horizontalOffset: Dp, val verticalOffset: Dp)
