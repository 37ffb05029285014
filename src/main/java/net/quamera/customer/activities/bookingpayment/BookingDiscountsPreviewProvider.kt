/*
 * Yields two mocked BookingDiscountsViewModel suppliers from the given factory. The first uses
 * default mocked entry data. The second adds gift cards both from the API and added by the user,
 * with counts taken from BookingDiscountsMocked constants.
 */
package net.quamera.customer.activities.bookingpayment

import kotlin.sequences.sequenceOf
import net.quamera.customer.mvvm.base.mocks.booking.BookingDiscountsMocked
import net.quamera.customer.mvvm.base.mocks.BasePreviewProvider
import net.quamera.customer.mvvm.base.resolvers.Resolvers
import net.quamera.customer.mvvm.bookingpayment.BookingDiscountsViewModel
import net.quamera.kmp.common.logic.CommonPreviewProvider

internal class BookingDiscountsPreviewProvider : BasePreviewProvider<BookingDiscountsViewModel>() {
    /**
     * Both entries pass an empty viewModelInit, so no setup runs beyond the entry data. The
     * default case comes first in the sequence.
     */
    override fun provideValues(factory: CommonPreviewProvider<BookingDiscountsViewModel, Resolvers>.MockedViewModelSupplierFactory) = sequenceOf(
        factory.getMockedViewModelSupplier(
            entryDataObject = BookingDiscountsMocked.getEntryDataObject(),
            viewModelInit = { },
        ),
        factory.getMockedViewModelSupplier(
            entryDataObject = BookingDiscountsMocked.getEntryDataObject(
                quameraGiftCardsFromApiCount = BookingDiscountsMocked.QUAMERA_GIFT_CARDS_FROM_API_COUNT,
                quameraGiftCardsAddedByUserCount = BookingDiscountsMocked.QUAMERA_GIFT_CARDS_ADDED_BY_USER_COUNT,
            ),
            viewModelInit = { },
        ),
    )
}
