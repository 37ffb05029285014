/*
 * A named service with its list of variants and an optional treatment.
 */
package net.quamera.customer.features.businessdetails.api.model

data class Service(
    val id: Int,
    val name: String,
    val variants: List<Variant>,
    val treatment: Treatment?,
)
