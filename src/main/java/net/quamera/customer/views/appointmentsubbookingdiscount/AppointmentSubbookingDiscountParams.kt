/*
 * Holds the display strings for the discount card, each already formatted.
 */
package net.quamera.customer.views.appointmentsubbookingdiscount

public data class AppointmentSubbookingDiscountParams(
    val name: String,
    val price: String,
    val stafferName: String,
    val time: String,
    val regularPrice: String,
    val promotionName: String,
    val promotion: String,
)
