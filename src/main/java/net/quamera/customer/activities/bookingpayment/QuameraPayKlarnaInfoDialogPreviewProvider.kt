/*
 * Supplies preview data for the dialog's view model: provideValues yields a single mocked view
 * model supplier from the given factory.
 */
package net.quamera.customer.activities.bookingpayment

import net.quamera.customer.mvvm.base.mocks.BasePreviewProvider
import net.quamera.kmp.common.logic.CommonPreviewProvider
import net.quamera.customer.mvvm.base.resolvers.Resolvers
import net.quamera.customer.mvvm.bookingpayment.QuameraPayKlarnaInfoDialogViewModel

private class QuameraPayKlarnaInfoDialogPreviewProvider :
    BasePreviewProvider<QuameraPayKlarnaInfoDialogViewModel>() {
    /**
     * The contentComposable is an empty lambda, so the mocked supplier carries no extra composable
     * content.
     */
    override fun provideValues(factory: CommonPreviewProvider<QuameraPayKlarnaInfoDialogViewModel, Resolvers>.MockedViewModelSupplierFactory) =
        sequenceOf(
            factory.getMockedViewModelSupplier(
                contentComposable = {}
            )
        )
}
