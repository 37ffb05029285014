/*
 * One variant's id, with nullable duration, price text and numeric price.
 */
package net.quamera.customer.features.businessdetails.api.model

data class Variant(
    val id: Int,
    val duration: Int?,
    val servicePrice: String?,
    val price: Double?
)
