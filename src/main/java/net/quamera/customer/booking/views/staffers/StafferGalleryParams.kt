/*
 * Pairs the gallery's staffer entries with one size used for every item.
 */
package net.quamera.customer.booking.views.staffers

data class StafferGalleryParams(
    val items: List<StafferListItemParams>,
    val itemSize: VerticalStafferItemSize,
)
