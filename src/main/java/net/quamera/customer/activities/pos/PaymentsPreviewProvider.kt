/*
 * Builds the preview states for the payments screen, each one a PaymentsViewModel supplier backed
 * by a mocked requests resolver and cache resolver. A single helper turns its flags into mocked
 * payment-method and transaction responses and a POS-country config, then starts the view model on
 * the chosen tab. The previews differ only in those flags and in the tab.
 */
package net.quamera.customer.activities.pos

import net.quamera.customer.lib.data.cust.pos.PaymentProvider
import net.quamera.kmp.common.logic.CommonPreviewProvider
import net.quamera.customer.mvvm.base.resolvers.Resolvers
import net.quamera.customer.lib.data.config.Config
import net.quamera.customer.mvvm.base.mocks.BasePreviewProvider
import net.quamera.customer.mvvm.base.mocks.payments.MockedPaymentMethodsHelper
import net.quamera.customer.mvvm.base.mocks.payments.MockedPosTransactionHelper
import net.quamera.customer.mvvm.base.mocks.resolvers.MockCacheResolver
import net.quamera.customer.mvvm.base.mocks.resolvers.MockRequestsResolver
import net.quamera.customer.mvvm.pos.PaymentsViewModel

internal class PaymentsPreviewProvider : BasePreviewProvider<PaymentsViewModel>() {

    /**
     * The order is the full default state, a non-POS country, no preferred payment method, and an
     * empty transaction list shown on the payment history tab.
     */
    override fun provideValues(
        factory: CommonPreviewProvider<PaymentsViewModel, Resolvers>.MockedViewModelSupplierFactory,
    ) = sequenceOf(
        getMockedViewModelSupplier(factory),
        getMockedViewModelSupplier(
            mockFactory = factory,
            isPosCountry = false,
        ),
        getMockedViewModelSupplier(
            mockFactory = factory,
            hasPaymentMethods = false,
        ),
        getMockedViewModelSupplier(
            mockFactory = factory,
            hasTransactions = false,
            desiredTab = PaymentsViewModel.PaymentsTab.PAYMENT_HISTORY
        ),
    )

    /**
     * The defaults describe a POS country with a preferred Stripe payment method and three
     * transactions, opened on the payment methods tab.
     */
    private fun getMockedViewModelSupplier(
        mockFactory: CommonPreviewProvider<PaymentsViewModel, Resolvers>.MockedViewModelSupplierFactory,
        isPosCountry: Boolean = true,
        hasPaymentMethods: Boolean = true,
        hasTransactions: Boolean = true,
        desiredTab: PaymentsViewModel.PaymentsTab = PaymentsViewModel.PaymentsTab.PAYMENT_METHODS
    ) = mockFactory.getMockedViewModelSupplier(
        requestsResolver = MockRequestsResolver().apply {
            // The with block brings the helper's members into scope, so the mock setup applies to
            // this resolver, which is the receiver of apply.
            with(MockedPaymentMethodsHelper) {
                mockPaymentMethodsRequest(
                    paymentProvider = PaymentProvider.STRIPE,
                    hasPreferredPaymentMethod = hasPaymentMethods
                )
            }
            with(MockedPosTransactionHelper) {
                // When hasTransactions is set, the list holds three transactions, each given a
                // different type: prepayment, PBA and cash. Otherwise the request is mocked with
                // an empty list.
                mockTransactionRequest(
                    transactions = if (hasTransactions) listOf(
                        setTransactionTypeForPrepayment(callForPaymentTransaction),
                        setTransactionTypeForPBA(getBasicPosTransaction()),
                        setCashTransactionType(failedTransaction),
                    ) else emptyList()
                )
            }
        },
        mockCacheResolver = object : MockCacheResolver() {
            // The override ignores withoutCheck and returns a config in which only isPosCountry is
            // set, taken from the flag.
            override fun getConfig(withoutCheck: Boolean) = Config(isPosCountry = isPosCountry)
        },
    ) {
        start(PaymentsViewModel.EntryDataObject(desiredTab = desiredTab))
    }
}
