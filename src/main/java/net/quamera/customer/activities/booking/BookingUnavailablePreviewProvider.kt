/*
 * Provides two preview view models for the booking-unavailable screen: one for a deleted booking
 * and one for a provider that has turned off online booking. Both are built from an entry data
 * object alone, and both carry the same BookingAction event with the placeholder booking source.
 */
package net.quamera.customer.activities.booking

import androidx.compose.runtime.Composable
import net.quamera.kmp.common.logic.CommonPreviewProvider
import net.quamera.customer.basic.logic.utils.analytics.AnalyticsConstants
import net.quamera.customer.mvvm.base.mocks.BasePreviewProvider
import net.quamera.customer.mvvm.base.resolvers.Resolvers
import net.quamera.customer.mvvm.booking.BookingUnavailableViewModel

/**
 * Unlike the confirmation previews, this provider passes no requests or resolvers to the factory,
 * so the entry data is the only input.
 */
internal class BookingUnavailablePreviewProvider :
    BasePreviewProvider<BookingUnavailableViewModel>() {
    /**
     * The two entries differ only in type, so the previews differ only in the reason the booking
     * is unavailable.
     */
    override fun provideValues(
        factory: CommonPreviewProvider<BookingUnavailableViewModel, Resolvers>.MockedViewModelSupplierFactory,
    ): Sequence<@Composable () -> BookingUnavailableViewModel> = sequenceOf(
        factory.getMockedViewModelSupplier(
            BookingUnavailableViewModel.EntryDataObject(
                type = BookingUnavailableViewModel.Type.Deleted,
                event = BookingUnavailableViewModel.EventToSend.BookingAction(
                    bookingSource = AnalyticsConstants.BookingSource.Placeholder,
                ),
            ),
        ),
        factory.getMockedViewModelSupplier(
            BookingUnavailableViewModel.EntryDataObject(
                type = BookingUnavailableViewModel.Type.BookingOnlineTurnedOff,
                event = BookingUnavailableViewModel.EventToSend.BookingAction(
                    bookingSource = AnalyticsConstants.BookingSource.Placeholder,
                ),
            ),
        ),
    )
}
