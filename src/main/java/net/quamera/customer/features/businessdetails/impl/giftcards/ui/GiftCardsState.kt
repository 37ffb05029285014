package net.quamera.customer.features.businessdetails.impl.giftcards.ui

import net.quamera.customer.features.giftcards.api.model.VoucherTemplate

/**
 * State of the Business Details gift cards list, loaded page by page
 */
data class GiftCardsState(
    val businessId: Int = 0,
    val items: List<VoucherTemplate> = emptyList(),
    val nextPage: Int = 1,
    val totalCount: Int = 0,
    val canLoadNext: Boolean = false,
    val isLoading: Boolean = false,
    val businessName: String = "",
    val businessLogoUrl: String? = null,
    val businessAddress: String? = null,
    val forceOldGiftCardFlow: Boolean = false,
)
