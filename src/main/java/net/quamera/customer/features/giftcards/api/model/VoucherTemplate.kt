/*
 * Represents a gift card template as returned in a templates page. Because it is Serializable,
 * every field type, including the VoucherService list, must stay serializable.
 */
package net.quamera.customer.features.giftcards.api.model

import java.io.Serializable

data class VoucherTemplate(
    val id: Int,
    val name: String,
    val value: Double,
    val itemPrice: Double,
    val validTillLabel: String,
    val services: List<VoucherService>,
    val description: String,
    val backgroundImageUrl: String?,
) : Serializable
