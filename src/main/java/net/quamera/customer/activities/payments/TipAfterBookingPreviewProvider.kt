package net.quamera.customer.activities.payments

import net.quamera.customer.mvvm.base.mocks.QuameraPreviewProvider
import net.quamera.customer.mvvm.payments.TipAfterBookingViewModel

/**
 * Gives one preview state, built from a mocked ViewModel with no extra setup.
 */
private class TipAfterBookingPreviewProvider : QuameraPreviewProvider<TipAfterBookingViewModel>() {
    override fun provideValues(
        factory: MockedViewModelSupplierFactory<TipAfterBookingViewModel>
    ) = sequenceOf(
        factory.getMockedViewModelSupplier { }
    )
}
