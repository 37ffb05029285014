/*
 * Defines the contract for loading one page of gift card templates for a business.
 */
package net.quamera.customer.features.giftcards.api.domain

import net.quamera.customer.features.giftcards.api.model.GiftCardTemplatesPage

interface GiftCardsRepository {
    suspend fun getGiftCardTemplates(businessId: Int, page: Int, perPage: Int): GiftCardTemplatesPage
}
