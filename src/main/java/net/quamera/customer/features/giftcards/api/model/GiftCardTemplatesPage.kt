/*
 * Holds one page of voucher templates together with a total count.
 */
package net.quamera.customer.features.giftcards.api.model

data class GiftCardTemplatesPage(
    val templates: List<VoucherTemplate>,
    val totalCount: Int
)
