/*
 * Supplies one mocked PayByAppViewModel for Compose previews. Its entry data object carries the
 * mocked basket details, and its request resolver is built from a fresh BasicMockRequestsResolver
 * with the basket tips and payment options requests mocked on it.
 */
package net.quamera.customer.payments.android.activities.paybyapp

import androidx.compose.runtime.Composable
import net.quamera.customer.basic.logic.mocks.resolvers.BasicMockRequestsResolver
import net.quamera.customer.payments.android.BasePreviewProvider
import net.quamera.customer.payments.android.resolvers.Resolvers
import net.quamera.customer.payments.logic.mocks.MockedBasketHelper
import net.quamera.customer.payments.logic.mocks.MockedPaymentOptionsHelper
import net.quamera.customer.payments.logic.navigation.paybyapp.PayByAppEntryDataObject
import net.quamera.customer.payments.logic.viewmodels.paybyapp.PayByAppViewModel
import net.quamera.kmp.common.logic.CommonPreviewProvider

class PayByAppPreviewProvider : BasePreviewProvider<PayByAppViewModel>() {

    override fun provideValues(
        factory: CommonPreviewProvider<PayByAppViewModel, Resolvers>.MockedViewModelSupplierFactory
    ): Sequence<@Composable () -> PayByAppViewModel> = sequenceOf(
        factory.getMockedViewModelSupplier(
            entryDataObject = PayByAppEntryDataObject(
                basket = MockedBasketHelper.getBasketDetails(),
            ),
            requestsResolver = with(MockedPaymentOptionsHelper) {
                // Both helpers are opened with nested with blocks so their extensions are in
                // scope. Basket tips are mocked first, then payment options are mocked on the
                // result, and that result becomes the resolver.
                with(MockedBasketHelper) { BasicMockRequestsResolver().mockBasketTips() }
                    .mockPaymentOptionsRequest()
            },
        ),
    )
}
