/*
 * Supplies one mocked view model for each of nine IntroduceMobilePaymentViewModel screen variants,
 * each started from an EntryDataObject that carries that variant. Six variants are built here with
 * no arguments, one from quameraData, and two come already built.
 */
package net.quamera.customer.activities.payments

import net.quamera.customer.mvvm.base.mocks.BasePreviewProvider
import net.quamera.kmp.common.logic.CommonPreviewProvider
import net.quamera.customer.mvvm.base.resolvers.Resolvers
import net.quamera.customer.mvvm.base.mocks.payments.MockedPaymentsValues
import net.quamera.customer.mvvm.payments.IntroduceMobilePaymentViewModel

class IntroduceMobilePaymentPreviewProvider : BasePreviewProvider<IntroduceMobilePaymentViewModel>() {
    /**
     * map runs over the whole list before asSequence, so the returned Sequence wraps a finished
     * list of nine suppliers.
     */
    override fun provideValues(
        factory: CommonPreviewProvider<IntroduceMobilePaymentViewModel, Resolvers>.MockedViewModelSupplierFactory
    ) = with(MockedPaymentsValues) {
        // The with block brings quameraData and the two prepared variants into scope. The list
        // order sets the order of the previews.
        listOf(
            IntroduceMobilePaymentViewModel.ScreenVariant.NoCard(),
            IntroduceMobilePaymentViewModel.ScreenVariant.CardReplacement(),
            IntroduceMobilePaymentViewModel.ScreenVariant.CardWithAutoPay(),
            IntroduceMobilePaymentViewModel.ScreenVariant.NewCardFromSettings(),
            IntroduceMobilePaymentViewModel.ScreenVariant.CardWithoutAutoPay(),
            IntroduceMobilePaymentViewModel.ScreenVariant.CheckoutWithoutAutoPay(),
            IntroduceMobilePaymentViewModel.ScreenVariant.QuameraPayFallbackScreen(quameraData),
            quameraPayFromApiScreenVariant,
            quameraGiftCardsVariant
        ).map { screenVariant ->
            factory.getMockedViewModelSupplier {
                // Each supplier's view model is started with an EntryDataObject that sets only
                // screenVariant, so the previews differ only in that value.
                start(
                    entryDataObject = IntroduceMobilePaymentViewModel.EntryDataObject(
                        screenVariant = screenVariant,
                    ),
                )
            }
        }.asSequence()
    }
}
