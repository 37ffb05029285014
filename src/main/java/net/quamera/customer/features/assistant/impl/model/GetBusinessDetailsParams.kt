/*
 * Wraps the single business identifier used to request that business's details.
 */
package net.quamera.customer.features.assistant.impl.model

data class GetBusinessDetailsParams(
    val businessId: Int,
)
