/*
 * Prepares the gift card purchase screen. mockRequests installs a payment methods fake and an
 * order request that always succeeds, and the two factory methods build the two entry data
 * variants. The defaults describe an online provider gift card and a QuameraGiftCard entry with
 * PurchaseSource.Wallet, so tests pass only the values they change.
 */
package net.quamera.customer.mvvm.base.mocks.giftcards

import net.quamera.customer.basic.logic.mocks.resolvers.SimpleCall
import net.quamera.customer.lib.connection.request.cust.giftcards.GiftCardOrderRequest
import net.quamera.customer.lib.connection.response.cust.EmptyResponse
import net.quamera.customer.lib.data.business.giftcards.VoucherOrderParams
import net.quamera.customer.mvvm.base.mocks.booksygiftcards.MockedQuameraGiftCardsHelper
import net.quamera.customer.mvvm.base.mocks.payments.MockedPaymentMethodsHelper
import net.quamera.customer.mvvm.base.mocks.resolvers.MockRequestsResolver
import net.quamera.customer.mvvm.giftcards.GiftCardPurchaseViewModel
import net.quamera.customer.utils.QuameraGiftCardsUtils
import net.quamera.customer.utils.GiftCardsUtils

object GiftCardPurchaseMocked {

    /**
     * emptyPaymentMethods is inverted into withCards, so the default false asks for cards.
     */
    fun mockRequests(requestsResolver: MockRequestsResolver, emptyPaymentMethods: Boolean = false) {
        // with brings the members of MockedPaymentMethodsHelper into scope for the call on
        // requestsResolver.
        with(MockedPaymentMethodsHelper) {
            requestsResolver.mockPaymentMethodsRequest(
                withCards = !emptyPaymentMethods
            )
        }
        requestsResolver.mockRequests(
            object : GiftCardOrderRequest {
                // Every businessId and params value gets an EmptyResponse, so placing an order
                // never fails here.
                override fun post(businessId: Int, params: VoucherOrderParams): SimpleCall<EmptyResponse> {
                    return SimpleCall(EmptyResponse())
                }
            }
        )
    }

    /**
     * The ids and price are fixed (businessId 1000, giftCardId 2000, price 100.0); only the
     * payment type, the active payment flag and the service names can vary.
     */
    fun createProviderGiftCardEntryDataObject(
        paymentType: GiftCardsUtils.PaymentType = GiftCardsUtils.PaymentType.Online,
        googlePayActive: Boolean = false,
        servicesNames: List<String> = MockedGiftCardsHelper.giftCardServicesNames
    ): GiftCardPurchaseViewModel.EntryDataObject.ProviderGiftCard {
        // value is a preformatted label, independent of price (100).
        return GiftCardPurchaseViewModel.EntryDataObject.ProviderGiftCard(
            price = 100.toDouble(),
            businessId = 1000,
            giftCardId = 2000,
            giftCardName = "Gift Card name",
            businessName = "Gift Card business name",
            expiresAfter = "14 days",
            value = "$200.00",
            servicesNames = servicesNames,
            businessLogoUrl = "Gift Card business logo url",
            businessAddress = "Gift Card business address",
            paymentType = paymentType,
            googlePayActive = googlePayActive
        )
    }

    /**
     * Both availability flags default to true and are passed on to MockedQuameraGiftCardsHelper to
     * build the config. The price is fixed at 200.0, and the id is a String, unlike the Int id of
     * the provider variant.
     */
    fun createQuameraGiftCardEntryDataObject(
        purchaseSource: QuameraGiftCardsUtils.PurchaseSource = QuameraGiftCardsUtils.PurchaseSource.Wallet,
        googlePayAvailable: Boolean = true,
        blikAvailable: Boolean = true
    ): GiftCardPurchaseViewModel.EntryDataObject.QuameraGiftCard {
        return GiftCardPurchaseViewModel.EntryDataObject.QuameraGiftCard(
            price = 200.toDouble(),
            giftCardId = "gift card id",
            quameraGiftCardsConfig = MockedQuameraGiftCardsHelper.getQuameraGiftCardsConfig(
                googlePayAvailable = googlePayAvailable,
                blikAvailable = blikAvailable
            ),
            purchaseSource = purchaseSource
        )
    }
}
