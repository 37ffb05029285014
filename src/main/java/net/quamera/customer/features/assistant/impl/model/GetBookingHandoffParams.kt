/*
 * Only businessId is required; variant, staffer, date and time default to null.
 */
package net.quamera.customer.features.assistant.impl.model

data class GetBookingHandoffParams(
    val businessId: Int,
    val variantId: Int? = null,
    val stafferId: Int? = null,
    val date: String? = null,
    val time: String? = null,
)
