/*
 * Provides two mocked QuameraPaySelectPaymentMethodViewModel previews that share one setup. That
 * setup is mocked payment option entry data, a request resolver preloaded with a payment options
 * response, and an external tools resolver with FEATURE_QUAMERA_PAY_CASH_APP_IMPLEMENTATION
 * mocked.
 */
package net.quamera.customer.activities.booksypay

import androidx.compose.runtime.Composable
import net.quamera.customer.mvvm.base.mocks.BasePreviewProvider
import net.quamera.customer.mvvm.base.mocks.payments.MockedPaymentMethodsHelper
import net.quamera.customer.mvvm.base.mocks.payments.MockedPaymentOptionsHelper
import net.quamera.customer.mvvm.base.mocks.resolvers.MockExternalToolsResolver
import net.quamera.customer.mvvm.base.mocks.resolvers.MockRequestsResolver
import net.quamera.customer.mvvm.base.resolvers.Resolvers
import net.quamera.customer.mvvm.booksypay.QuameraPaySelectPaymentMethodViewModel
import net.quamera.customer.utils.featuremanagement.FeatureFlags
import net.quamera.kmp.common.logic.CommonPreviewProvider

internal class QuameraPaySelectPaymentMethodPreviewProvider : BasePreviewProvider<QuameraPaySelectPaymentMethodViewModel>() {
    /**
     * Both entries use an empty afterInit: the first takes the default and the second passes an
     * empty lambda explicitly. As written, the two previews therefore get the same setup.
     */
    override fun provideValues(
        factory: CommonPreviewProvider<QuameraPaySelectPaymentMethodViewModel, Resolvers>.MockedViewModelSupplierFactory,
    ): Sequence<@Composable () -> QuameraPaySelectPaymentMethodViewModel> = sequenceOf(

        getMockedViewModel(factory),

        getMockedViewModel(factory) {},
    )

    /**
     * Creates fresh resolvers on each call, so the two previews share no mocked state. afterInit
     * is forwarded as viewModelInit and receives the created view model.
     */
    private fun getMockedViewModel(
        factory: CommonPreviewProvider<QuameraPaySelectPaymentMethodViewModel, Resolvers>.MockedViewModelSupplierFactory,
        afterInit: @Composable (QuameraPaySelectPaymentMethodViewModel) -> Unit = {},
    ) = factory.getMockedViewModelSupplier(
        entryDataObject = MockedPaymentOptionsHelper.getQuameraPaySelectPaymentMethodEntryDataObject(),
        requestsResolver = with(MockedPaymentMethodsHelper) { MockRequestsResolver().mockPaymentOptionsRequest() },
        externalToolsResolver = MockExternalToolsResolver().also {
            it.mockFeatureFlag(FeatureFlags.FEATURE_QUAMERA_PAY_CASH_APP_IMPLEMENTATION)
        },
        viewModelInit = afterInit,
    )
}
