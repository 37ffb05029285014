/*
 * Drives a gift-card promo dialog, tracking its loading state in `content` and what the user does
 * with it. `start` logs the open event and fetches the gift-card config. A response turns into a
 * card preview, and a failure turns into a placeholder. Both cancel and buy report an analytics
 * event and update a cached close counter before leaving. Buy opens the marketing screen with
 * whatever config has arrived, while returning from that screen closes this dialog.
 */
package net.quamera.customer.mvvm.booksygiftcards

import kotlinx.coroutines.flow.MutableStateFlow
import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.navigation.BaseExitDataObject
import net.quamera.common.ui.cards.GiftCardParams
import net.quamera.customer.analytics.features.booksygiftcard.QuameraGiftCardEventAction
import net.quamera.customer.analytics.features.booksygiftcard.QuameraGiftCardScreenName
import net.quamera.customer.data.QuameraGiftCardsOnMyQuameraCounter
import net.quamera.customer.lib.connection.request.cust.booksygiftcards.QuameraGiftCardsConfigRequest
import net.quamera.customer.lib.connection.response.cust.booksygiftcards.QuameraGiftCardsConfigResponse
import net.quamera.customer.mvvm.base.BaseViewModel
import net.quamera.customer.utils.QuameraGiftCardsUtils
import net.quamera.customer.utils.NavigationUtils
import net.quamera.customer.utils.views.createFrontSide
import net.quamera.kmp.common.logic.navigation.CommonExitDataObject

class QuameraGiftCardsPromoDialogViewModel : BaseViewModel<QuameraGiftCardsPromoDialogViewModel.EntryDataObject>() {

    /**
     * Starts as Loading and is replaced exactly once by the request callbacks, with GiftCard on
     * success or GiftCardPlaceholder on error.
     */
    val content: MutableStateFlow<Content> = MutableStateFlow(Content.Loading)
    /**
     * Stays null until the config request succeeds, so a buy tap before then passes null to the
     * marketing entry builder.
     */
    private var quameraGiftCardsConfig: QuameraGiftCardsConfigResponse? = null

    override fun beBackWithData(data: CommonExitDataObject) {
        // Only a result from the marketing screen closes this dialog; any other exit data is
        // ignored.
        if (data is QuameraGiftCardsMarketingViewModelOld.ExitDataObject) {
            finishWithResult(ExitDataObject())
        }
    }

    override fun backPressed() {
        reportEvent(QuameraGiftCardEventAction.CANCEL_CLICKED)

        // Runs before finishing so the counter is saved even though the dialog is going away.
        onClosed()

        finishWithResult(ExitDataObject())
    }

    override fun start(data: QuameraGiftCardsPromoDialogViewModel.EntryDataObject) {
        reportEvent(QuameraGiftCardEventAction.VIEW_OPENED)

        requestQuameraGiftCardsConfig()
    }

    fun onBuyClicked() {
        reportEvent(QuameraGiftCardEventAction.PROCEED_CLICKED)

        // Buying counts as a close too, so the counter grows on both buttons.
        onClosed()

        navigateTo(
            QuameraGiftCardsUtils.getMarketingScreenEntryDataObject(
                purchaseSource = QuameraGiftCardsUtils.PurchaseSource.MyQuameraAttentionGetter,
                quameraGiftCardsConfig = quameraGiftCardsConfig,
                externalToolsResolver = externalToolsResolver,
            )
        )
    }

    private fun reportEvent(eventAction: QuameraGiftCardEventAction) = analyticsResolver.reportQuameraGiftCardAction(
        eventAction = eventAction,
        screenName = QuameraGiftCardScreenName.ATTENTION_GETTER,
    )

    // Counts how many times the pop-up was closed and remembers when it happened last
    private fun onClosed() = with(cacheResolver) {
        // With no stored object, a fresh counter is created with only the date set; otherwise the
        // stored one is copied with the counter raised by one (e.g. 2 becomes 3).
        val quameraGiftCardsOnMyQuameraCounter = getSerializedObject(
            "quamera_gift_cards_on_my_quamera_counter_pop_up",
            QuameraGiftCardsOnMyQuameraCounter::class.java
        )?.let { previousCounter ->
            previousCounter.copy(
                lastDateShown = localizationHelperResolver.getCalendarInstance().time,
                counter = previousCounter.counter + 1
            )
        } ?: QuameraGiftCardsOnMyQuameraCounter(
            lastDateShown = localizationHelperResolver.getCalendarInstance().time,
        )
        // Writes under the same key it read, so the next close sees this value.
        commitSerializedObject(
            "quamera_gift_cards_on_my_quamera_counter_pop_up",
            quameraGiftCardsOnMyQuameraCounter
        )
    }

    /**
     * Stores the raw response first so onBuyClicked can reuse it, then publishes the built
     * front-side card.
     */
    private fun requestQuameraGiftCardsConfig() =
        resolve(
            getRequestEndpoint(QuameraGiftCardsConfigRequest::class.java).get(),
            callback = { quameraGiftCardsConfigResponse ->
                quameraGiftCardsConfig = quameraGiftCardsConfigResponse

                val giftCard = GiftCardParams.createFrontSide(
                    quameraGiftCardsConfig = quameraGiftCardsConfigResponse,
                    resourcesResolver = resourcesResolver,
                    cacheResolver = cacheResolver,
                )
                content.value = Content.GiftCard(giftCardParams = giftCard)
            },
            errorCallback = {
                content.value = Content.GiftCardPlaceholder
            },
        )

    /**
     * Loading is shown first, and the request result moves it to one of the other two states.
     */
    sealed interface Content {

        data object Loading : Content

        data object GiftCardPlaceholder : Content

        data class GiftCard(
            val giftCardParams: GiftCardParams,
        ) : Content

    }

    class ExitDataObject : BaseExitDataObject()

    //region Data classes
    class EntryDataObject : BaseEntryDataObject(
        startParams = NavigationUtils.ActivityStartParams.QUAMERA_GIFT_CARDS_PROMO_DIALOG
    )

    //endregion
}
