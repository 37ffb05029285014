/*
 * Starts the booking discounts view model with mocked entry data holding five items and the mocks'
 * own preselected gift card ids. This gives a preview with gift cards already chosen.
 */
package net.quamera.customer.activities.bookingpayment

import androidx.compose.runtime.Composable
import net.quamera.customer.mvvm.base.mocks.booking.BookingDiscountsMocked
import net.quamera.customer.mvvm.bookingpayment.BookingDiscountsViewModel

@Composable
private fun StartBookingDiscountsWithGiftCards(viewModel: BookingDiscountsViewModel) {
    // Taking the selected ids from the same mock source keeps them in line with the mocked gift
    // cards.
    viewModel.start(
        entryData = BookingDiscountsMocked.getEntryDataObject(
            count = 5,
            selectedQuameraGiftCardsIds = BookingDiscountsMocked.selectedQuameraGiftCardsIds,
        ),
    )
}
