/*
 * Shows a gift card marketing screen and sends the customer on to the purchase flow. The gift card
 * config either comes with the entry data or is fetched when the screen is created. Once it is
 * present, it builds the card preview in giftCardParams, triggers the VIEW_OPENED event and
 * enables onBuyClicked. Every analytics event carries the MARKETING screen name and the entry's
 * purchase source. The screen closes on back, when the config fetch fails, or when the buy screen
 * returns.
 */
package net.quamera.customer.mvvm.booksygiftcards

import kotlinx.coroutines.flow.MutableStateFlow
import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.navigation.BaseExitDataObject
import net.quamera.common.ui.cards.GiftCardParams
import net.quamera.customer.analytics.features.booksygiftcard.QuameraGiftCardEventAction
import net.quamera.customer.analytics.features.booksygiftcard.QuameraGiftCardScreenName
import net.quamera.customer.lib.connection.request.cust.booksygiftcards.QuameraGiftCardsConfigRequest
import net.quamera.customer.lib.connection.response.cust.booksygiftcards.QuameraGiftCardsConfigResponse
import net.quamera.customer.mvvm.base.BaseViewModel
import net.quamera.customer.mvvm.base.resolvers.Resolvers
import net.quamera.customer.utils.AccountCompletionUtils
import net.quamera.customer.utils.QuameraGiftCardsUtils
import net.quamera.customer.utils.NavigationUtils
import net.quamera.customer.utils.views.createFrontSide
import net.quamera.kmp.common.logic.navigation.CommonExitDataObject

class QuameraGiftCardsMarketingViewModel(
    private val data: EntryDataObject,
    resolvers: Resolvers,
) : BaseViewModel<QuameraGiftCardsMarketingViewModel.EntryDataObject>(resolvers) {

    val giftCardParams: MutableStateFlow<GiftCardParams?> = MutableStateFlow(null)
    /**
     * Stays null until the config is passed in or fetched; onBuyClicked does nothing while it is
     * null.
     */
    private var quameraGiftCardsConfig: QuameraGiftCardsConfigResponse? = null

    init {
        quameraGiftCardsConfig = data.quameraGiftCardsConfig
        // A config passed in with the entry data skips the network request entirely.
        quameraGiftCardsConfig?.let { handleQuameraGiftCardsConfig(it) }
            ?: requestQuameraGiftCardConfig()
    }

    override fun beBackWithData(data: CommonExitDataObject) {
        (data as? QuameraGiftCardsBuyViewModel.ExitDataObject)?.let {
            finishWithResult(ExitDataObject())
        }
    }

    override fun backPressed() {
        reportAnalytics(QuameraGiftCardEventAction.CANCEL_CLICKED)
        finishWithResult(ExitDataObject())
    }

    fun onBuyClicked() {
        quameraGiftCardsConfig?.let { quameraGiftCardsConfig ->
            reportAnalytics(QuameraGiftCardEventAction.PROCEED_CLICKED)
            // The callback runs only for a logged-in user, after a login if one is needed. The buy
            // screen then opens only if the account completion check did not show its own screen
            // instead.
            utilsResolver.loggedUserUtilsCallForLoggedUserOrLogin(
                callback = {
                    if (!AccountCompletionUtils.showAccountCompletionForFeatureIfNeeded(
                            this,
                            cacheResolver
                        )
                    ) {
                        navigateTo(
                            another = QuameraGiftCardsBuyViewModel.EntryDataObject.Default(
                                quameraGiftCardsConfig = quameraGiftCardsConfig,
                                purchaseSource = data.purchaseSource
                            )
                        )
                    }
                }
            )
        }
    }

    private fun reportAnalytics(eventAction: QuameraGiftCardEventAction) {
        analyticsResolver.reportQuameraGiftCardAction(
            eventAction,
            QuameraGiftCardScreenName.MARKETING,
            data.purchaseSource.analyticsValue
        )
    }

    private fun handleQuameraGiftCardsConfig(quameraGiftCardsConfig: QuameraGiftCardsConfigResponse) {
        giftCardParams.value = GiftCardParams.createFrontSide(
            quameraGiftCardsConfig = quameraGiftCardsConfig,
            resourcesResolver = resourcesResolver,
            cacheResolver = cacheResolver
        )
        reportAnalytics(QuameraGiftCardEventAction.VIEW_OPENED)
    }

    private fun requestQuameraGiftCardConfig() {
        resolve(
            getRequestEndpoint(QuameraGiftCardsConfigRequest::class.java).get(),
            errorCallback = { finishWithResult(ExitDataObject()) },
            callback = { response ->
                quameraGiftCardsConfig = response
                handleQuameraGiftCardsConfig(response)
            })
    }

    data class EntryDataObject(
        val purchaseSource: QuameraGiftCardsUtils.PurchaseSource = QuameraGiftCardsUtils.PurchaseSource.Wallet,
        val quameraGiftCardsConfig: QuameraGiftCardsConfigResponse? = null,
    ) : BaseEntryDataObject(
        startParams = NavigationUtils.ActivityStartParams.QUAMERA_GIFT_CARDS_MARKETING_NEW
    )

    class ExitDataObject : BaseExitDataObject()
}
