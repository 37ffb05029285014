/*
 * Gives Compose previews of the Quamera Pay transaction screen a single mocked
 * QuameraPayViewModel. Its requests are answered by a MockRequestsResolver that is preloaded with
 * a payment methods response.
 */
package net.quamera.customer.activities.booksypay

import androidx.compose.runtime.Composable
import net.quamera.customer.basic.logic.utils.analytics.AnalyticsConstants
import net.quamera.customer.data.BookingNavigationParams
import net.quamera.customer.mvvm.base.mocks.BasePreviewProvider
import net.quamera.customer.mvvm.base.mocks.payments.MockedPaymentMethodsHelper
import net.quamera.customer.mvvm.base.mocks.resolvers.MockRequestsResolver
import net.quamera.customer.mvvm.base.resolvers.Resolvers
import net.quamera.customer.mvvm.booksypay.QuameraPayViewModel
import net.quamera.kmp.common.logic.CommonPreviewProvider

internal class QuameraPayPreviewProvider : BasePreviewProvider<QuameraPayViewModel>() {

    override fun provideValues(
        factory: CommonPreviewProvider<QuameraPayViewModel, Resolvers>.MockedViewModelSupplierFactory,
    ): Sequence<@Composable () -> QuameraPayViewModel> {
        val resolver = MockRequestsResolver()
        // The mock is registered before the resolver is handed to the supplier, so it is already
        // in place whenever the view model uses this resolver.
        with(MockedPaymentMethodsHelper) { resolver.mockPaymentMethodsRequest() }
        // The entry data uses default booking navigation params, asks for no app restart after a
        // successful payment and sets a placeholder booking source.
        return sequenceOf(
            factory.getMockedViewModelSupplier(
                entryDataObject = QuameraPayViewModel.EntryDataObject(
                    bookingNavigationParams = BookingNavigationParams(),
                    shouldRestartAppAfterSuccessPayment = false,
                    bookingSource = AnalyticsConstants.BookingSource.Placeholder,
                ),
                requestsResolver = resolver,
            )
        )
    }
}
