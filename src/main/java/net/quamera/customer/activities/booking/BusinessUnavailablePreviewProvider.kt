/*
 * Supplies mocked BookingUnavailableViewModel instances for previews of the unavailable-booking
 * screen. The factory builds each one from an EntryDataObject that carries a single Type.
 */
package net.quamera.customer.activities.booking

import androidx.compose.runtime.Composable

import net.quamera.customer.mvvm.base.mocks.BasePreviewProvider
import net.quamera.customer.mvvm.base.resolvers.Resolvers
import net.quamera.customer.mvvm.booking.BookingUnavailableViewModel
import net.quamera.kmp.common.logic.CommonPreviewProvider

internal class BusinessUnavailablePreviewProvider :
    BasePreviewProvider<BookingUnavailableViewModel>() {

    /**
     * Returns two composable suppliers, so the preview renders twice. Nothing here lists Type
     * values automatically, so showing another Type needs another getMockedViewModelSupplier
     * entry.
     */
    override fun provideValues(
        factory: CommonPreviewProvider<BookingUnavailableViewModel, Resolvers>.MockedViewModelSupplierFactory
    ): Sequence<@Composable () -> BookingUnavailableViewModel> {
        // Yields one preview per Type, Deleted and BookingOnlineTurnedOff.
        return sequenceOf(
            factory.getMockedViewModelSupplier(
                entryDataObject = BookingUnavailableViewModel.EntryDataObject(BookingUnavailableViewModel.Type.Deleted)
            ),
            factory.getMockedViewModelSupplier(
                entryDataObject = BookingUnavailableViewModel.EntryDataObject(BookingUnavailableViewModel.Type.BookingOnlineTurnedOff)
            )
        )
    }
}
