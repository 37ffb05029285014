/*
 * Provides one preview state for the payment-method-change confirmation view model, with the
 * helper's default card as its entry data.
 */
package net.quamera.customer.activities.cardmanagement

import net.quamera.customer.mvvm.base.mocks.BasePreviewProvider
import net.quamera.kmp.common.logic.CommonPreviewProvider
import net.quamera.customer.mvvm.base.resolvers.Resolvers
import net.quamera.customer.mvvm.base.mocks.payments.MockedPaymentMethodsHelper
import net.quamera.customer.mvvm.cardmanagement.ConfirmPaymentMethodChangeViewModel

internal class ConfirmPaymentMethodChangePreviewProvider : BasePreviewProvider<ConfirmPaymentMethodChangeViewModel>() {

    /**
     * No requestsResolver is passed here, so the factory's own default applies, unlike the
     * card-choice preview, which mocks the Stripe payment-methods request.
     */
    override fun provideValues(
        factory: CommonPreviewProvider<ConfirmPaymentMethodChangeViewModel, Resolvers>.MockedViewModelSupplierFactory,
    ) = sequenceOf(
        factory.getMockedViewModelSupplier(
            ConfirmPaymentMethodChangeViewModel.EntryDataObject(
                MockedPaymentMethodsHelper.DEFAULT_CARD,
            ),
        ),
    )
}
