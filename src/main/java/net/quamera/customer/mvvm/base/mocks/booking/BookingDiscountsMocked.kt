/*
 * Builds entry data for the booking discounts screen with a chosen number of gift cards from the
 * API and added by the user. The count constants give tests typical sizes to pass in.
 */
package net.quamera.customer.mvvm.base.mocks.booking

import net.quamera.customer.basic.logic.navigation.bookingpayment.BookingDiscountsEntryDataObject
import net.quamera.customer.lib.data.business.booksygiftcards.QuameraGiftCard
import net.quamera.customer.mvvm.base.mocks.booksygiftcards.MockedQuameraGiftCardsHelper

object BookingDiscountsMocked {

    const val QUAMERA_GIFT_CARDS_FROM_API_COUNT = 5
    const val QUAMERA_GIFT_CARDS_ADDED_BY_USER_COUNT = 3

    fun getEntryDataObject(
        quameraGiftCardsFromApiCount: Int = 0,
        quameraGiftCardsAddedByUserCount: Int = 0,
        selectedQuameraGiftCardsIds: List<String> = emptyList()
    ): BookingDiscountsEntryDataObject {
        // One list of the combined size is created and then split, so the two groups never share a
        // card. For example, counts of 5 and 3 create 8 cards: the first 5 come from the API and
        // the last 3 were added by the user. With the default counts of 0, both lists are empty.
        val quameraGiftCards: List<QuameraGiftCard> = MockedQuameraGiftCardsHelper.createQuameraGiftCards(
            count = quameraGiftCardsFromApiCount + quameraGiftCardsAddedByUserCount
        )

        return BookingDiscountsEntryDataObject(
            quameraGiftCardsFromApi = quameraGiftCards.take(quameraGiftCardsFromApiCount),
            quameraGiftCardsAddedByUser = quameraGiftCards.takeLast(quameraGiftCardsAddedByUserCount),
            selectedQuameraGiftCardsIds = selectedQuameraGiftCardsIds
        )
    }

    /**
     * A fixed pair of ids that tests can pass as selectedQuameraGiftCardsIds.
     */
    fun getSelectedQuameraGiftCardsIds(): List<String> =
        listOf(
            "1",
            "3"
        )
}
