/*
 * Supplies two preview variants of the pay status view model. In one, the mocked transaction
 * request returns a successful transaction, and in the other it returns a failed one. Each variant
 * builds its own mock resolver with the Quamera pay booking mock and a transaction mock. It then
 * hands that resolver to the factory together with a start call, so the view model begins from a
 * default-constructed entry object.
 */
package net.quamera.customer.activities.bookingpayment

import androidx.compose.runtime.Composable
import net.quamera.kmp.common.logic.CommonPreviewProvider
import net.quamera.customer.mvvm.base.resolvers.Resolvers

import net.quamera.customer.mvvm.base.mocks.BasePreviewProvider
import net.quamera.customer.mvvm.base.mocks.booking.MockedBookingHelper
import net.quamera.customer.mvvm.base.mocks.payments.MockedPosTransactionHelper
import net.quamera.customer.mvvm.base.mocks.resolvers.MockRequestsResolver
import net.quamera.customer.mvvm.bookingpayment.QuameraPayStatusViewModel

internal class QuameraPayStatusPreviewProvider : BasePreviewProvider<QuameraPayStatusViewModel>() {

    /**
     * Order matters for the preview list: the successful variant comes first, then the failed one.
     */
    override fun provideValues(factory: CommonPreviewProvider<QuameraPayStatusViewModel, Resolvers>.MockedViewModelSupplierFactory): Sequence<(@Composable () -> QuameraPayStatusViewModel)?> =
        sequenceOf(
            prepareMocksAndStartViewModel(
                factory = factory, isSuccessfulTransaction = true
            ), prepareMocksAndStartViewModel(
                factory = factory, isSuccessfulTransaction = false
            )
        )

    private fun prepareMocksAndStartViewModel(
        factory: CommonPreviewProvider<QuameraPayStatusViewModel, Resolvers>.MockedViewModelSupplierFactory,
        isSuccessfulTransaction: Boolean,
    ): (@Composable () -> QuameraPayStatusViewModel)? {
        // A new resolver is created on every call, so the two variants never share mocked
        // responses.
        val requestsResolver =
            MockRequestsResolver()
                .apply {
                    with(MockedBookingHelper) {
                        mockQuameraPay()
                    }

                    with(MockedPosTransactionHelper) {
                        // The transaction request always answers with a one-element list, and the
                        // flag only picks which transaction fills it.
                        mockTransactionRequest(
                            listOf(
                                if (isSuccessfulTransaction) {
                                    getBasicPosTransaction()
                                } else {
                                    getFailedTransaction()
                                }
                            )
                        )
                    }
                }

        // Returns the factory's supplier unchanged, which the declared type allows to be null;
        // start runs inside the supplied content.
        return factory.getMockedViewModelSupplier(
            content = {
                start(QuameraPayStatusViewModel.EntryDataObject())
            },
            requestsResolver = requestsResolver
        )
    }
}
