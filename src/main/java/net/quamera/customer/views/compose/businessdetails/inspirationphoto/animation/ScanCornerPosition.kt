/*
 * Enumerates four corner positions; being private, it is visible only in this file.
 */
package net.quamera.customer.views.compose.businessdetails.inspirationphoto.animation

private enum class ScanCornerPosition { TOP_LEADING, TOP_TRAILING, BOTTOM_LEADING, BOTTOM_TRAILING }
