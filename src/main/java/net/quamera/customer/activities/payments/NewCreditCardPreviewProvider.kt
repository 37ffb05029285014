package net.quamera.customer.activities.payments

import net.quamera.customer.mvvm.base.mocks.QuameraPreviewProvider
import net.quamera.customer.mvvm.payments.NewCreditCardViewModel

private class NewCreditCardPreviewProvider : QuameraPreviewProvider<NewCreditCardViewModel>() {

    /**
     * Each supplier becomes one preview. Neither passes a request resolver, so both use the
     * factory's default.
     */
    override fun provideValues(factory: MockedViewModelSupplierFactory<NewCreditCardViewModel>) = sequenceOf(
        factory.getMockedViewModelSupplier(
            content = {
                NewCreditCardActivity().MainContent(viewModelSupplier = it)
            },
        ),
        factory.getMockedViewModelSupplier(
            content = {
                NewCreditCardActivity().MainContent(viewModelSupplier = it)
            },
        ),
    )
}
