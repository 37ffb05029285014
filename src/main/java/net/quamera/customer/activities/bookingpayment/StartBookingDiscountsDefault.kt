/*
 * Starts the booking discounts view model with mocked entry data of type 3, for a default preview
 * state.
 */
package net.quamera.customer.activities.bookingpayment

import androidx.compose.runtime.Composable
import net.quamera.customer.mvvm.base.mocks.booking.BookingDiscountsMocked
import net.quamera.customer.mvvm.bookingpayment.BookingDiscountsViewModel

@Composable
private fun StartBookingDiscountsDefault(viewModel: BookingDiscountsViewModel) {
    viewModel.start(
        entryData = BookingDiscountsMocked.getEntryDataObject(type = 3),
    )
}
