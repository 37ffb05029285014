package net.quamera.customer.activities.payments

import net.quamera.customer.lib.data.cust.pos.PaymentProvider
import net.quamera.customer.mvvm.base.mocks.QuameraPreviewProvider
import net.quamera.customer.mvvm.base.mocks.payments.MockedPaymentMethodsHelper
import net.quamera.customer.mvvm.base.mocks.resolvers.MockRequestsResolver
import net.quamera.customer.mvvm.payments.QuameraPayViewModel

internal class QuameraPayPreviewProvider : QuameraPreviewProvider<QuameraPayViewModel>() {

    override fun provideValues(factory: MockedViewModelSupplierFactory<QuameraPayViewModel>) = sequenceOf(
        factory.getMockedViewModelSupplier(
            mockedRequestResolver = MockRequestsResolver().apply {
                // The payment methods request is mocked with Stripe as the provider, so this
                // single preview shows the Stripe variant of the screen.
                with(MockedPaymentMethodsHelper) {
                    mockPaymentMethodsRequest(
                        pos = PaymentProvider.STRIPE,
                    )
                }
            },
            content = {
                QuameraPayActivity().MainContent(viewModelSupplier = it)
            },
        ),
    )
}
