/*
 * Returns gift-card changes from the discounts screen to its caller.
 */
package net.quamera.customer.basic.logic.navigation.bookingpayment

import net.quamera.common.base.navigation.BaseExitDataObject
import net.quamera.customer.lib.data.business.booksygiftcards.QuameraGiftCard

/**
 * Drops the API card list from the entry object. It is not a data class, so equals compares
 * identity.
 */
class BookingDiscountsExitDataObject(
    val quameraGiftCardsAddedByUser: List<QuameraGiftCard>,
    val selectedQuameraGiftCardsIds: List<String>
) : BaseExitDataObject()
