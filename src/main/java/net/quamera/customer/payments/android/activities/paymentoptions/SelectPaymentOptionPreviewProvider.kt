/*
 * Gives previews of the payment option picker one mocked SelectPaymentOptionViewModel whose entry
 * data object lists every option in MockedPaymentOptionsHelper.ALL_PAYMENTS_OPTIONS.
 */
package net.quamera.customer.payments.android.activities.paymentoptions

import androidx.compose.runtime.Composable
import net.quamera.customer.payments.android.BasePreviewProvider
import net.quamera.customer.payments.android.resolvers.Resolvers
import net.quamera.customer.payments.logic.mocks.MockedPaymentOptionsHelper
import net.quamera.customer.payments.logic.navigation.paymentoptions.SelectPaymentOptionEntryDataObject
import net.quamera.customer.payments.logic.viewmodels.paymentoptions.SelectPaymentOptionViewModel
import net.quamera.kmp.common.logic.CommonPreviewProvider

class SelectPaymentOptionPreviewProvider : BasePreviewProvider<SelectPaymentOptionViewModel>() {

    /**
     * Only the entry data object is passed here, positionally; unlike the pay-by-app providers, no
     * request resolver is given, so the options come only from the entry object.
     */
    override fun provideValues(factory: CommonPreviewProvider<SelectPaymentOptionViewModel, Resolvers>.MockedViewModelSupplierFactory):
            Sequence<@Composable () -> SelectPaymentOptionViewModel> = sequenceOf(
        factory.getMockedViewModelSupplier(
            SelectPaymentOptionEntryDataObject(paymentOptions = MockedPaymentOptionsHelper.ALL_PAYMENTS_OPTIONS),
        ),
    )
}
