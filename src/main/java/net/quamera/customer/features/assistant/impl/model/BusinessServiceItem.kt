/*
 * One service variant keyed by serviceVariantId, where name, price and duration may be null and
 * timeslots default to empty.
 */
package net.quamera.customer.features.assistant.impl.model

data class BusinessServiceItem(
    val serviceVariantId: Int,
    val name: String?,
    val price: String?,
    val duration: Int?,
    val timeslots: List<String> = emptyList(),
    val serviceTypeId: Int? = null,
)
