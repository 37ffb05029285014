package net.quamera.customer.activities.payments

import net.quamera.customer.lib.data.cust.pos.PaymentProvider
import net.quamera.customer.mvvm.base.mocks.QuameraPreviewProvider
import net.quamera.customer.mvvm.base.mocks.ServerTimeRequestMocked
import net.quamera.customer.mvvm.base.mocks.payments.MockedPaymentMethodsHelper
import net.quamera.customer.mvvm.base.mocks.resolvers.MockRequestsResolver
import net.quamera.customer.mvvm.payments.NewPaymentMethodConfirmViewModel

private class NewPaymentMethodConfirmPaymentPreviewProvider : QuameraPreviewProvider<NewPaymentMethodConfirmViewModel>() {

    private fun getMockedRequestsResolver(
        cardAddingSuccess: Boolean,
    ): MockRequestsResolver {
        // A new resolver is built per preview, so the success and failure previews never share
        // mocks.
        return MockRequestsResolver().apply {
            with(ServerTimeRequestMocked) {
                mockServerTimeRequest()
            }
            with(MockedPaymentMethodsHelper) {
                // Adyen is the provider; cardAddingSuccess decides whether the mocked
                // confirm-payment call succeeds.
                mockPaymentMethodsRequest(
                    pos = PaymentProvider.ADYEN,
                    confirmPaymentSuccess = cardAddingSuccess,
                )
            }
        }
    }

    private fun MockedViewModelSupplierFactory<NewPaymentMethodConfirmViewModel>.startViewModel(
        cardAddingSuccess: Boolean,
    ) = getMockedViewModelSupplier(
        mockedRequestResolver = getMockedRequestsResolver(cardAddingSuccess),
        content = {
            NewPaymentMethodConfirmActivity().MainContent(viewModelSupplier = it)
        },
    )

    /**
     * Two previews, in order: card adding succeeds, then fails.
     */
    override fun provideValues(factory: MockedViewModelSupplierFactory<NewPaymentMethodConfirmViewModel>) = sequenceOf(
        factory.startViewModel(true),
        factory.startViewModel(false),
    )
}
