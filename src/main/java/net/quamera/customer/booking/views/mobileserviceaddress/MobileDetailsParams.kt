/*
 * Input for MobileDetails: the price text and an optional link handler.
 */
package net.quamera.customer.booking.views.mobileserviceaddress

data class MobileDetailsParams(
    val price: String,
    val onTravelFeeAndPolicyClick: (() -> Unit)?,
)
