/*
 * Supplies preview instances of the confirmation view model for two cases, with and without a
 * wallet. Each supplier gets its own mocked requests resolver, set up with server time and payment
 * methods mocks for the ADYEN provider. The view model is then started with a mocked entry data
 * object, so previews render without real network calls.
 */
package net.quamera.customer.activities.mobilepayments

import androidx.compose.runtime.Composable
import net.quamera.customer.lib.data.cust.pos.PaymentProvider
import net.quamera.customer.mvvm.base.mocks.BasePreviewProvider
import net.quamera.customer.mvvm.base.mocks.ServerTimeRequestMocked
import net.quamera.customer.mvvm.base.mocks.entrydataobjects.NewPaymentMethodConfirmMocked
import net.quamera.customer.mvvm.base.mocks.payments.PaymentMethodsRequestMocked
import net.quamera.customer.mvvm.base.mocks.resolvers.MockRequestsResolver
import net.quamera.customer.mvvm.base.resolvers.Resolvers
import net.quamera.customer.mvvm.mobilepayments.NewPaymentMethodConfirmViewModel
import net.quamera.kmp.common.logic.CommonPreviewProvider

private class NewPaymentMethodConfirmPaymentPreviewProvider : BasePreviewProvider<NewPaymentMethodConfirmViewModel>() {

    override fun provideValues(
        factory: CommonPreviewProvider<NewPaymentMethodConfirmViewModel, Resolvers>.MockedViewModelSupplierFactory,
    ): Sequence<@Composable () -> NewPaymentMethodConfirmViewModel> = factory.run {
            // Two entries give two previews; the wallet flag is the only input that differs
            // between them.
            sequenceOf(
                startViewModel(withWallet = true),

                startViewModel(withWallet = false),

            )
        }

    /**
     * A new resolver is built on each call, so the with-wallet and without-wallet suppliers do not
     * reuse one resolver instance.
     */
    private fun getMockedRequestsResolver(withWallet: Boolean) = MockRequestsResolver().apply {
        with(ServerTimeRequestMocked) { mockServerTimeRequest() }
        with(PaymentMethodsRequestMocked) {
            mockPaymentMethodsRequest(paymentProvider = PaymentProvider.ADYEN, withWallet = withWallet)
        }
    }

    /**
     * Builds the supplier from the resolver for the given flag; the trailing lambda calls start
     * with the mocked entry data object.
     */
    private fun CommonPreviewProvider<NewPaymentMethodConfirmViewModel, Resolvers>.MockedViewModelSupplierFactory.startViewModel(withWallet: Boolean) = getMockedViewModelSupplier(
        requestsResolver = getMockedRequestsResolver(withWallet),
    ) {
        start(NewPaymentMethodConfirmMocked.entryDataObject)
    }
}
