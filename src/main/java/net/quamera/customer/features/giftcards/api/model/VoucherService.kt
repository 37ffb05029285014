/*
 * Describes one service variant covered by a voucher. It must be Serializable because the
 * Serializable VoucherTemplate holds a list of these.
 */
package net.quamera.customer.features.giftcards.api.model

import java.io.Serializable

data class VoucherService(
    val serviceVariantId: Int,
    val name: String,
    val serviceVariantName: String,
    val serviceVariantDuration: Int,
) : Serializable
