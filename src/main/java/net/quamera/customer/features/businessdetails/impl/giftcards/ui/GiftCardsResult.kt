/*
 * Closed set of outcomes the reducer folds into state, so a new case must be handled by its
 * exhaustive when.
 */
package net.quamera.customer.features.businessdetails.impl.giftcards.ui

import net.quamera.customer.features.giftcards.api.model.VoucherTemplate

internal sealed interface GiftCardsResult {

    data class BusinessDetailsUpdated(
        val businessName: String,
        val businessLogoUrl: String?,
        val businessAddress: String?,
        val forceOldGiftCardFlow: Boolean
    ) : GiftCardsResult

    data object LoadStarted : GiftCardsResult

    /**
     * page is the index just loaded; the reducer stores page + 1 as the next one.
     */
    data class PageLoaded(
        val page: Int,
        val templates: List<VoucherTemplate>,
        val totalCount: Int,
        val canLoadNext: Boolean
    ) : GiftCardsResult

    data object LoadFailed : GiftCardsResult
}
