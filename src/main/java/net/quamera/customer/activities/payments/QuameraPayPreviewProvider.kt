/*
 * Supplies a single preview of QuameraPayActivity backed by a request resolver whose
 * payment-methods request is mocked for STRIPE. Unlike the confirmation-screen provider, it
 * registers no server-time mock and sets no success flag.
 */
package net.quamera.customer.activities.payments

import net.quamera.customer.lib.data.cust.pos.PaymentProvider
import net.quamera.kmp.common.logic.CommonPreviewProvider
import net.quamera.customer.mvvm.base.resolvers.Resolvers
import net.quamera.customer.mvvm.base.mocks.BasePreviewProvider
import net.quamera.customer.mvvm.base.mocks.payments.MockedPaymentMethodsHelper
import net.quamera.customer.mvvm.base.mocks.resolvers.MockRequestsResolver
import net.quamera.customer.mvvm.payments.QuameraPayViewModel

internal class QuameraPayPreviewProvider : BasePreviewProvider<QuameraPayViewModel>() {

    override fun provideValues(factory: CommonPreviewProvider<QuameraPayViewModel, Resolvers>.MockedViewModelSupplierFactory) = sequenceOf(
        factory.getMockedViewModelSupplier(
            mockedRequestResolver = MockRequestsResolver().apply {
                with(MockedPaymentMethodsHelper) {
                    // Only pos is given, so any other options of this mock keep their defaults.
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
