/*
 * Sets the allowed vertical padding sizes for listings, each holding its Dp value.
 */
package net.quamera.common.ui.listings

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

enum class ListingVerticalPadding(val value: Dp) {
    Dp0(0.dp),
    Dp8(8.dp),
    Dp12(12.dp),
    Dp16(16.dp),
}
