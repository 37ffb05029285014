/*
 * Supplies preview view models for PayByAppOldViewModel. Each one gets a mocked requests resolver
 * with a stubbed payment methods request, plus entry data built from the basic mocked POS
 * transaction. The two values differ only in whether the stubbed payment methods include cards.
 */
package net.quamera.customer.activities.payments

import net.quamera.customer.mvvm.base.mocks.BasePreviewProvider
import net.quamera.customer.mvvm.base.mocks.payments.MockedPosTransactionHelper
import net.quamera.customer.mvvm.base.mocks.payments.MockedPaymentMethodsHelper
import net.quamera.customer.mvvm.base.mocks.resolvers.MockRequestsResolver
import net.quamera.customer.mvvm.base.resolvers.Resolvers
import net.quamera.customer.mvvm.payments.PayByAppOldViewModel
import net.quamera.kmp.common.logic.CommonPreviewProvider

internal class TransactionPaymentPreviewProvider : BasePreviewProvider<PayByAppOldViewModel>() {

    /**
     * The preview list keeps this order: the cardless state comes first, then the state with
     * cards.
     */
    override fun provideValues(
        factory: CommonPreviewProvider<PayByAppOldViewModel, Resolvers>.MockedViewModelSupplierFactory,
    ) = sequenceOf(
        startViewModel(factory = factory, withCards = false),
        startViewModel(factory = factory, withCards = true),
    )

    /**
     * Each call builds a new resolver, so the two states share no mocked responses.
     */
    private fun startViewModel(
        factory: CommonPreviewProvider<PayByAppOldViewModel, Resolvers>.MockedViewModelSupplierFactory,
        withCards: Boolean,
    ) =
        factory.getMockedViewModelSupplier(
            requestsResolver = MockRequestsResolver().apply {
                // The helper's mock functions are extensions on the resolver
                with(MockedPaymentMethodsHelper) {
                    mockPaymentMethodsRequest(
                        withCards = withCards,
                    )
                }
            },
            entryDataObject = PayByAppOldViewModel.EntryDataObject(
                transaction = MockedPosTransactionHelper.getBasicPosTransaction(),
                paymentSource = "",
            ),
        )
}
