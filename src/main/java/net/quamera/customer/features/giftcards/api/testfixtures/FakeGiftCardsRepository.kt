package net.quamera.customer.features.giftcards.api.testfixtures

import net.quamera.customer.features.giftcards.api.domain.GiftCardsRepository
import net.quamera.customer.features.giftcards.api.model.GiftCardTemplatesPage

/**
 * Fake for the [GiftCardsRepository] used in tests.
 *
 * Responds to each requested page with content provided with [pageProvider] and allows to simulate
 * a failure with [shouldFail] flag. Records [requestedPages].
 */
internal class FakeGiftCardsRepository(
    private val pageProvider: (page: Int) -> GiftCardTemplatesPage,
) : GiftCardsRepository {

    var shouldFail: Boolean = false
    val requestedPages = mutableListOf<Int>()

    override suspend fun getGiftCardTemplates(
        businessId: Int,
        page: Int,
        perPage: Int,
    ): GiftCardTemplatesPage {
        // The page is recorded before the failure check, so requests that fail still appear in
        // requestedPages.
        requestedPages.add(page)
        // While shouldFail is set, every call throws instead of reaching pageProvider.
        if (shouldFail) {
            error("network error")
        }
        return pageProvider.invoke(page)
    }
}
