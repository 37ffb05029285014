/*
 * Asks about one service variant's availability from startDate; endDate defaults to null.
 */
package net.quamera.customer.features.assistant.impl.model

data class CheckAvailabilityParams(
    val businessId: Int,
    val serviceVariantId: Int,
    val startDate: String,
    val endDate: String? = null,
)
