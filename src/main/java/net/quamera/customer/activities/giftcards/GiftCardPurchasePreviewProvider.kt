/*
 * Builds Compose previews of the gift card purchase screen from mocked view models. provideValues
 * sends every case through start. start creates a resolver, lets GiftCardPurchaseMocked set it up
 * according to mockRequests, and hands it with the entry data object to the factory. When
 * selectBlik is set, the view model's init block first delivers a payment-method result that picks
 * BLIK and then enters a code. That preview therefore opens in the BLIK-selected state.
 */
package net.quamera.customer.activities.giftcards

import androidx.compose.runtime.Composable
import net.quamera.customer.mvvm.base.mocks.BasePreviewProvider
import net.quamera.customer.mvvm.base.mocks.giftcards.GiftCardPurchaseMocked
import net.quamera.customer.mvvm.base.mocks.resolvers.MockRequestsResolver
import net.quamera.customer.mvvm.base.resolvers.Resolvers
import net.quamera.customer.mvvm.giftcards.GiftCardPurchaseViewModel
import net.quamera.customer.mvvm.payments.SelectPaymentMethodViewModel
import net.quamera.customer.payments.logic.data.PaymentMethod
import net.quamera.customer.utils.GiftCardsUtils
import net.quamera.kmp.common.logic.CommonPreviewProvider

internal class GiftCardPurchasePreviewProvider : BasePreviewProvider<GiftCardPurchaseViewModel>() {

    /**
     * Five previews: a provider gift card with requests mocked, the default provider card, an
     * order-paid provider card with payment text, a Quamera gift card, and a Quamera card with BLIK
     * chosen and a code typed.
     */
    override fun provideValues(
        factory: CommonPreviewProvider<GiftCardPurchaseViewModel, Resolvers>.MockedViewModelSupplierFactory
    ): Sequence<@Composable () -> GiftCardPurchaseViewModel> = sequenceOf(
        start(factory, mockRequests = true),
        start(factory),
        start(
            factory = factory,
            entryDataObject = GiftCardPurchaseMocked.createProviderGiftCardEntryDataObject(
                GiftCardsUtils.PaymentType.Order("Please make the payment by BLIK transfer to the number 600 XXX XXX or to the bank account number: 57 1050 0000 XXXX XXXXX XXXX")
            )
        ),
        start(
            factory = factory,
            entryDataObject = GiftCardPurchaseMocked.createQuameraGiftCardEntryDataObject()
        ),
        start(
            factory = factory,
            entryDataObject = GiftCardPurchaseMocked.createQuameraGiftCardEntryDataObject(blikAvailable = true),
            selectBlik = true
        )
    )

    /**
     * The defaults give a provider gift card with no extra request mocking and no BLIK selection,
     * so each call in provideValues overrides only what differs.
     */
    private fun start(
        factory: CommonPreviewProvider<GiftCardPurchaseViewModel, Resolvers>.MockedViewModelSupplierFactory,
        mockRequests: Boolean = false,
        entryDataObject: GiftCardPurchaseViewModel.EntryDataObject =
            GiftCardPurchaseMocked.createProviderGiftCardEntryDataObject(),
        selectBlik: Boolean = false
    ): @Composable () -> GiftCardPurchaseViewModel {
        // A new resolver is made on every call, so previews never share one resolver's mocked
        // requests.
        val resolver = MockRequestsResolver()
        // The flag is forwarded rather than checked here, so GiftCardPurchaseMocked is called for
        // every preview, including those where mockRequests is false.
        GiftCardPurchaseMocked.mockRequests(resolver, mockRequests)
        return factory.getMockedViewModelSupplier(
            requestsResolver = resolver,
            entryDataObject = entryDataObject,
            viewModelInit = {
                if (selectBlik) {
                    // Feeds the view model the exit result of the payment method selection flow,
                    // as if that screen had returned with PaymentMethod.Blik chosen.
                    it.beBackWithData(
                        SelectPaymentMethodViewModel.ExitDataObject(
                            result = SelectPaymentMethodViewModel.ExitDataObject.Result.PaymentMethodSelected(
                                PaymentMethod.Blik
                            )
                        )
                    )
                    // Runs after the selection above, so the code "123" is entered while BLIK is
                    // already the chosen payment method.
                    it.onBlikCodeChanged("123")
                }
            }
        )
    }
}
