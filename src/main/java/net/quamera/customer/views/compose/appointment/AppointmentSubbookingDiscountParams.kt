/*
 * Holds the display strings for one discounted subbooking, with regular price and promotion
 * alongside.
 */
package net.quamera.customer.views.compose.appointment

data class AppointmentSubbookingDiscountParams(
    val name: String,
    val price: String,
    val stafferName: String,
    val time: String,
    val regularPrice: String,
    val promotionName: String,
    val promotion: String,
)
