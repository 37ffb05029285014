/*
 * Pairs an integer service type ID with its name.
 */
package net.quamera.customer.features.assistant.impl.model

data class ServiceTypeItem(
    val serviceTypeId: Int,
    val name: String
)
