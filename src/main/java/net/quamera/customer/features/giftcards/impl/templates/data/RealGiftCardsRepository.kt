/*
 * Serves gift card template pages by passing the business id and paging values to GiftCardsService
 * and mapping the response DTO to a domain page.
 */
package net.quamera.customer.features.giftcards.impl.templates.data

import javax.inject.Inject
import javax.inject.Singleton
import net.quamera.customer.features.giftcards.api.domain.GiftCardsRepository
import net.quamera.customer.features.giftcards.api.model.GiftCardTemplatesPage
import net.quamera.customer.features.giftcards.impl.templates.data.model.toDomain

/**
 * [GiftCardsRepository] specific implementation based on the [GiftCardsService].
 */
@Singleton
internal class RealGiftCardsRepository @Inject constructor(
    private val giftCardsService: GiftCardsService,
) : GiftCardsRepository {

    override suspend fun getGiftCardTemplates(
        businessId: Int,
        page: Int,
        perPage: Int,
    ): GiftCardTemplatesPage {
        // Exceptions from the service call are not caught here and reach the caller.
        return giftCardsService
            .getGiftCardTemplates(businessId, page, perPage)
            .toDomain()
    }
}
