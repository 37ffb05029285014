/*
 * Bundles a time label, a selection flag, optional promotion text (null by default) and a click
 * callback.
 */
package net.quamera.common.ui.calendar

data class TimeSlotParams(
    val time: String,
    val isSelected: Boolean,
    val promotionText: String? = null,
    val onClick: () -> Unit
)
