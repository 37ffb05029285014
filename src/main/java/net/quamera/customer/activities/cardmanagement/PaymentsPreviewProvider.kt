/*
 * Builds five mocked PaymentsViewModel suppliers for Compose previews, each changing a baseline in
 * one or two settings. getMockedViewModelSupplier turns those settings into three things: an entry
 * object holding the starting tab, a mock requests resolver primed with card and transaction
 * responses, and a mock cache resolver holding the config and API country. All three go to the
 * factory, which returns the composable supplier.
 */
package net.quamera.customer.activities.cardmanagement

import androidx.compose.runtime.Composable
import net.quamera.customer.lib.data.config.Config
import net.quamera.customer.mvvm.base.mocks.BasePreviewProvider
import net.quamera.customer.mvvm.base.mocks.payments.MockedPaymentMethodsHelper
import net.quamera.customer.mvvm.base.mocks.payments.MockedPosTransactionHelper
import net.quamera.customer.mvvm.base.mocks.resolvers.MockCacheResolver
import net.quamera.customer.mvvm.base.mocks.resolvers.MockRequestsResolver
import net.quamera.customer.mvvm.base.resolvers.Resolvers
import net.quamera.customer.mvvm.cardmanagement.PaymentsViewModel
import net.quamera.kmp.common.logic.CommonPreviewProvider

internal class PaymentsPreviewProvider : BasePreviewProvider<PaymentsViewModel>() {
    override fun provideValues(
        factory: CommonPreviewProvider<PaymentsViewModel, Resolvers>.MockedViewModelSupplierFactory
    ): Sequence<@Composable () -> PaymentsViewModel> {
        // Defaults are a POS country with cards, three transactions, the payment-methods tab and
        // "us". The fourth entry, for example, only sets hasPaymentMethods to false, so the cards
        // request is mocked with withCards = false. The last entry changes two settings.
        return sequenceOf(
            getMockedViewModelSupplier(factory),
            getMockedViewModelSupplier(factory, apiCountry = "pl"),
            getMockedViewModelSupplier(factory, isPosCountry = false),
            getMockedViewModelSupplier(factory, hasPaymentMethods = false),
            getMockedViewModelSupplier(
                factory,
                hasTransactions = false,
                desiredTab = PaymentsViewModel.PaymentsTab.PAYMENT_HISTORY
            ),
        )
    }

    /**
     * The tab is passed as desiredTabForPosCountries. The empty-history preview pairs
     * hasTransactions = false with PAYMENT_HISTORY, so that tab is the one requested.
     */
    private fun getMockedViewModelSupplier(
        factory: CommonPreviewProvider<PaymentsViewModel, Resolvers>.MockedViewModelSupplierFactory,
        isPosCountry: Boolean = true,
        hasPaymentMethods: Boolean = true,
        hasTransactions: Boolean = true,
        desiredTab: PaymentsViewModel.PaymentsTab = PaymentsViewModel.PaymentsTab.PAYMENT_METHODS,
        apiCountry: String = "us",
    ): @Composable () -> PaymentsViewModel = factory.getMockedViewModelSupplier(
        entryDataObject = PaymentsViewModel.EntryDataObject(
            desiredTabForPosCountries = desiredTab,
        ),
        requestsResolver = MockRequestsResolver().apply {
            // with makes the helper a receiver alongside the resolver from apply, so
            // mockStripePaymentMethodsRequest is called unqualified inside the resolver's setup.
            with(MockedPaymentMethodsHelper) {
                mockStripePaymentMethodsRequest(
                    withCards = hasPaymentMethods,
                )
            }
            // The same receiver pattern registers the transaction response on this resolver.
            with(MockedPosTransactionHelper) {
                mockTransactionRequest(
                    posTransactions = if (hasTransactions) {
                        // Three transactions, each given a different type by a helper setter:
                        // prepayment, PBA and cash. The cash one starts from the failed transaction.
                        listOf(
                            getCallForPaymentTransaction().setTransactionTypeForPrepayment(),
                            getBasicPosTransaction().setTransactionTypeForPBA(),
                            getFailedTransaction().setCashTransactionType(),
                        )
                    } else {
                        // An empty list is still passed, so the transactions request is mocked
                        // with zero entries rather than left unmocked.
                        emptyList()
                    }
                )
            }
        },
        // Only pos is set, so the other Config fields keep their constructor defaults; the API
        // country is the preview's code, which is "us" unless overridden.
        cacheResolver = MockCacheResolver(
            mockedConfig = Config(pos = isPosCountry),
            mockedApiCountry = apiCountry,
        ),
    )
}
