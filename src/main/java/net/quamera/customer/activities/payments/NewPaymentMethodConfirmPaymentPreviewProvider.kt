/*
 * Builds two previews of NewPaymentMethodConfirmActivity, one where the mocked confirm request
 * succeeds and one where it fails. getMockedRequestsResolver registers a server-time mock and an
 * ADYEN payment-methods mock on a fresh resolver, startViewModel hands that resolver and the
 * activity's MainContent to the factory, and provideValues calls it once per outcome.
 */
package net.quamera.customer.activities.payments

import net.quamera.customer.lib.data.cust.pos.PaymentProvider
import net.quamera.kmp.common.logic.CommonPreviewProvider
import net.quamera.customer.mvvm.base.resolvers.Resolvers
import net.quamera.customer.mvvm.base.mocks.BasePreviewProvider
import net.quamera.customer.mvvm.base.mocks.ServerTimeRequestMocked
import net.quamera.customer.mvvm.base.mocks.payments.MockedPaymentMethodsHelper
import net.quamera.customer.mvvm.base.mocks.resolvers.MockRequestsResolver
import net.quamera.customer.mvvm.payments.NewPaymentMethodConfirmViewModel

private class NewPaymentMethodConfirmPaymentPreviewProvider : BasePreviewProvider<NewPaymentMethodConfirmViewModel>() {

    private fun getMockedRequestsResolver(
        cardAddingSuccess: Boolean,
    ): MockRequestsResolver {
        return MockRequestsResolver().apply {
            // Inside apply the resolver is the receiver, and with adds the helper object as a
            // second receiver for the mock call.
            with(ServerTimeRequestMocked) {
                mockServerTimeRequest()
            }
            with(MockedPaymentMethodsHelper) {
                // The flag passes straight through as confirmPaymentSuccess.
                mockPaymentMethodsRequest(
                    pos = PaymentProvider.ADYEN,
                    confirmPaymentSuccess = cardAddingSuccess,
                )
            }
        }
    }

    private fun CommonPreviewProvider<NewPaymentMethodConfirmViewModel, Resolvers>.MockedViewModelSupplierFactory.startViewModel(
        cardAddingSuccess: Boolean,
    ) = getMockedViewModelSupplier(
        mockedRequestResolver = getMockedRequestsResolver(cardAddingSuccess),
        content = {
            NewPaymentMethodConfirmActivity().MainContent(viewModelSupplier = it)
        },
    )

    /**
     * The first entry is the success case and the second is the failure case.
     */
    override fun provideValues(factory: CommonPreviewProvider<NewPaymentMethodConfirmViewModel, Resolvers>.MockedViewModelSupplierFactory) = sequenceOf(
        factory.startViewModel(true),
        factory.startViewModel(false),
    )
}
