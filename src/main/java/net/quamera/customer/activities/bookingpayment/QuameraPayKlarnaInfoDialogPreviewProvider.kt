package net.quamera.customer.activities.bookingpayment

import net.quamera.customer.mvvm.base.mocks.QuameraPreviewProvider
import net.quamera.customer.mvvm.bookingpayment.QuameraPayKlarnaInfoDialogViewModel

/**
 * Supplies a single preview state: a mocked view model with no extra content.
 */
private class QuameraPayKlarnaInfoDialogPreviewProvider :
    QuameraPreviewProvider<QuameraPayKlarnaInfoDialogViewModel>() {
    override fun provideValues(factory: MockedViewModelSupplierFactory<QuameraPayKlarnaInfoDialogViewModel>) =
        sequenceOf(
            factory.getMockedViewModelSupplier(
                contentComposable = {}
            )
        )
}
