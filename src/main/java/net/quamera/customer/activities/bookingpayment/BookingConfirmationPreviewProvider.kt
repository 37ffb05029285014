/*
 * Builds one mocked BookingConfirmViewModel supplier from the factory passed to provideValues,
 * using the default mocked entry data from BookingConfirmMocked.
 */
package net.quamera.customer.activities.bookingpayment

import kotlin.sequences.sequenceOf
import net.quamera.customer.mvvm.base.mocks.BasePreviewProvider
import net.quamera.customer.mvvm.base.mocks.booking.BookingConfirmMocked
import net.quamera.customer.mvvm.base.resolvers.Resolvers
import net.quamera.customer.mvvm.bookingpayment.BookingConfirmViewModel
import net.quamera.kmp.common.logic.CommonPreviewProvider

internal class BookingConfirmationPreviewProvider : BasePreviewProvider<BookingConfirmViewModel>() {
    /**
     * The sequence has a single element, so this provider yields exactly one mocked state.
     */
    override fun provideValues(factory: CommonPreviewProvider<BookingConfirmViewModel, Resolvers>.MockedViewModelSupplierFactory) = sequenceOf(
        factory.getMockedViewModelSupplier(entryDataObject = BookingConfirmMocked.getEntryDataObject()),
    )
}
