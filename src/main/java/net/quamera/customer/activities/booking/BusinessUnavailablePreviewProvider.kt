package net.quamera.customer.activities.booking

import androidx.compose.runtime.Composer

import net.quamera.customer.mvvm.base.mocks.BasePreviewProvider
import net.quamera.customer.mvvm.base.resolvers.Resolvers
import net.quamera.customer.mvvm.booking.BookingUnavailableViewModel
import net.quamera.kmp.common.logic.CommonPreviewProvider

internal class BusinessUnavailablePreviewProvider :
    BasePreviewProvider<BookingUnavailableViewModel>() {

    override fun provideValues(
        factory: CommonPreviewProvider<BookingUnavailableViewModel, Resolvers>.MockedViewModelSupplierFactory
    ): Sequence<(Composer, Int) -> BookingUnavailableViewModel> {
        // Yields one preview per UiState, CANCELED_APPOINTMENT and SLOT_UNAVAILABLE; each supplier
        // builds its mocked view model from that state's flows.
        return sequenceOf(
            factory.getMockedViewModelSupplier {
                BookingUnavailableViewModel.UiState.CANCELED_APPOINTMENT.getStateFlowsForState()
            },
            factory.getMockedViewModelSupplier {
                BookingUnavailableViewModel.UiState.SLOT_UNAVAILABLE.getStateFlowsForState()
            }
        )
    }
}
