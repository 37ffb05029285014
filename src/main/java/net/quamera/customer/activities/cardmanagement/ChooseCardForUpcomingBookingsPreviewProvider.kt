/*
 * Supplies one preview state for the card-choice-for-upcoming-bookings view model, built against a
 * mock requests resolver. provideValues registers a mocked Stripe payment-methods response on that
 * resolver first, then hands the resolver and the entry data to the factory's supplier.
 */
package net.quamera.customer.activities.cardmanagement

import androidx.compose.runtime.Composable
import net.quamera.kmp.common.logic.CommonPreviewProvider
import net.quamera.customer.mvvm.base.resolvers.Resolvers
import net.quamera.customer.lib.data.cust.pos.PaymentMethodInternalStatus
import net.quamera.customer.mvvm.base.mocks.BasePreviewProvider
import net.quamera.customer.mvvm.base.mocks.payments.MockedPaymentMethodsHelper
import net.quamera.customer.mvvm.base.mocks.resolvers.MockRequestsResolver
import net.quamera.customer.mvvm.cardmanagement.ChooseCardForUpcomingBookingsViewModel

internal class ChooseCardForUpcomingBookingsPreviewProvider : BasePreviewProvider<ChooseCardForUpcomingBookingsViewModel>() {

    override fun provideValues(
        factory: CommonPreviewProvider<ChooseCardForUpcomingBookingsViewModel, Resolvers>.MockedViewModelSupplierFactory,
    ): Sequence<@Composable () -> ChooseCardForUpcomingBookingsViewModel> {
        val resolver = MockRequestsResolver()
        // The with block brings the helper's members into scope, so the call on resolver below can
        // reach them.
        with(MockedPaymentMethodsHelper) {
            // Registers the Stripe payment-methods mock with VALID as the internal status.
            resolver.mockStripePaymentMethodsRequest(true, PaymentMethodInternalStatus.VALID)
        }
        // A sequence of exactly one supplier, so the preview shows a single state; its entry data
        // carries the literal id "cardId".
        return sequenceOf(
            factory.getMockedViewModelSupplier(
                ChooseCardForUpcomingBookingsViewModel.EntryDataObject("cardId"),
                requestsResolver = resolver,
            ),
        )
    }
}
