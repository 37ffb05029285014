/*
 * Holds one business's details; description, address and city may be null, and services may be
 * empty.
 */
package net.quamera.customer.features.assistant.impl.model

data class GetBusinessDetailsResult(
    val businessId: Int,
    val name: String,
    val description: String?,
    val rating: Double,
    val reviewsCount: Int,
    val address: String?,
    val city: String?,
    val services: List<BusinessServiceItem>,
)
