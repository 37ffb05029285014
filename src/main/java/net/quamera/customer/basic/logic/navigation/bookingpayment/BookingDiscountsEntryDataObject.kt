/*
 * Carries gift-card state into the booking discounts screen.
 */
package net.quamera.customer.basic.logic.navigation.bookingpayment

import net.quamera.customer.lib.data.business.booksygiftcards.QuameraGiftCard
import net.quamera.kmp.common.logic.navigation.CommonEntryDataObject

/**
 * Cards from the API and cards the user added are kept in separate lists, and the selection is
 * tracked by string IDs.
 */
data class BookingDiscountsEntryDataObject(
    val quameraGiftCardsFromApi: List<QuameraGiftCard>,
    val quameraGiftCardsAddedByUser: List<QuameraGiftCard>,
    val selectedQuameraGiftCardsIds: List<String>
) : CommonEntryDataObject()
