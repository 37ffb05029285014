/*
 * Holds one service category: id, name, optional ordering values and its services.
 */
package net.quamera.customer.features.businessdetails.api.model

data class ServiceCategory(
    val id: Int,
    val name: String,
    val order: Int?,
    val showFirst: Int?,
    val services: List<Service>
)
