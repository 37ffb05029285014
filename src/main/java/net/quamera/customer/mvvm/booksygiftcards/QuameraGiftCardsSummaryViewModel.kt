/*
 * Drives the summary step of a gift card purchase. start copies the entry data into private
 * fields, then builds the card front, the card detail rows and, if given, the personal information
 * rows, publishing each through a state flow for the view. The continue action passes the stored
 * id, amount, config and purchase source to the purchase screen, and the conditions action opens
 * the configured terms link in a web view. Every analytics event is tagged with the summary screen
 * and the purchase source, so start must run before back, continue or any other reporting path.
 */
package net.quamera.customer.mvvm.booksygiftcards

import kotlinx.coroutines.flow.MutableStateFlow
import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.navigation.BaseExitDataObject
import net.quamera.common.base.utils.StringUtils
import net.quamera.common.base.utils.safeLet
import net.quamera.common.ui.cards.GiftCardParams
import net.quamera.common.ui.utils.QuameraTextStyle
import net.quamera.customer.R
import net.quamera.customer.analytics.features.booksygiftcard.QuameraGiftCardEventAction
import net.quamera.customer.analytics.features.booksygiftcard.QuameraGiftCardScreenName
import net.quamera.customer.basic.logic.navigation.WebViewEntryDataObject
import net.quamera.customer.lib.connection.response.cust.booksygiftcards.QuameraGiftCardsConfigResponse
import net.quamera.customer.mvvm.base.BaseViewModel
import net.quamera.customer.mvvm.giftcards.GiftCardPurchaseViewModel
import net.quamera.customer.utils.QuameraGiftCardsUtils
import net.quamera.customer.utils.NavigationUtils
import net.quamera.customer.utils.views.createFrontSide

class QuameraGiftCardsSummaryViewModel : BaseViewModel<QuameraGiftCardsSummaryViewModel.EntryDataObject>() {

    private var giftCardId: String? = null
    private var amount: Int = 0
    private var quameraGiftCardsConfig: QuameraGiftCardsConfigResponse? = null
    /**
     * Assigned only in start; reading it earlier, for example through reportAnalytics from
     * backPressed, throws because the lateinit field is uninitialised.
     */
    private lateinit var purchaseSource: QuameraGiftCardsUtils.PurchaseSource
    val giftCardParams: MutableStateFlow<GiftCardParams?> = MutableStateFlow(null)
    /**
     * Holds null until start runs, then the four detail rows in display order: value, email,
     * validity and expiry.
     */
    val giftCardDetails: MutableStateFlow<List<ListingItemParams>?> = MutableStateFlow(null)
    /**
     * Stays null when the entry data carries no personal information, so the view can tell "no
     * section" from an empty one.
     */
    val personalInformation: MutableStateFlow<List<ListingItemParams>?> = MutableStateFlow(null)

    data class EntryDataObject(
        val quameraGiftCardsConfig: QuameraGiftCardsConfigResponse,
        val giftCardId: String,
        val amount: Int,
        val personalInformation: QuameraGiftCardsBuyViewModel.PersonalInformation?,
        val purchaseSource: QuameraGiftCardsUtils.PurchaseSource = QuameraGiftCardsUtils.PurchaseSource.Wallet,
    ) : BaseEntryDataObject(NavigationUtils.ActivityStartParams.QUAMERA_GIFT_CARDS_SUMMARY)

    class ExitDataObject : BaseExitDataObject()

    override fun backPressed() {
        reportAnalytics(QuameraGiftCardEventAction.CANCEL_CLICKED)
        // Leaving through back reports the cancel event first and then finishes with an exit
        // object that carries no data.
        finishWithResult(ExitDataObject())
    }

    override fun start(data: EntryDataObject) {
        giftCardId = data.giftCardId
        amount = data.amount
        quameraGiftCardsConfig = data.quameraGiftCardsConfig
        purchaseSource = data.purchaseSource

        // The card front is built from the config and the amount before any detail rows are set.
        giftCardParams.value = GiftCardParams.createFrontSide(
            data.quameraGiftCardsConfig,
            data.amount,
            resourcesResolver,
            cacheResolver,
        )

        // A missing currency or logged-in account leaves the matching second line as an empty
        // string rather than failing.
        giftCardDetails.value = listOf(
            ListingItemParams(
                firstLineResId = R.string.gift_cards_value,
                secondLine = cacheResolver.currency
                    ?.parseInt(data.amount) ?: "",
                testTag = "quamera_gift_cards_summary_gift_card_value",
            ),
            ListingItemParams(
                firstLineResId = R.string.quamera_gift_cards_we_will_send_card_to,
                secondLine = cacheResolver.loggedInAccount?.email ?: "",
                testTag = "quamera_gift_cards_summary_email",
                textStyle = QuameraTextStyle.LabelL,
            ),
            ListingItemParams(
                firstLineResId = R.string.quamera_gift_cards_valid_for_title,
                secondLine = getString(R.string.all_services_and_products),
                testTag = "quamera_gift_cards_summary_valid_for",
            ),
            ListingItemParams(
                firstLineResId = R.string.gift_cards_expires_after,
                secondLine = StringUtils.formatSafe(
                    getString(R.string.quamera_gift_cards_expiration_desc),
                    data.quameraGiftCardsConfig.defaultValidityPeriodLabel,
                ),
                testTag = "quamera_gift_cards_summary_gift_card_expires_after",
            ),
        )

        // When personalInformation is null this block is skipped and the flow keeps its current
        // value, which is null after construction.
        data.personalInformation?.let {
            personalInformation.value = listOf(
                ListingItemParams(
                    firstLineResId = R.string.quamera_gift_cards_sender_name,
                    secondLine = it.senderName,
                    testTag = "quamera_gift_cards_summary_sender_name",
                ),
                ListingItemParams(
                    firstLineResId = R.string.quamera_gift_cards_recipient_name,
                    secondLine = it.recipientName,
                    testTag = "quamera_gift_cards_summary_recipient_name",
                ),
                ListingItemParams(
                    firstLineResId = R.string.quamera_gift_cards_message,
                    secondLine = it.message,
                    testTag = "quamera_gift_cards_summary_message",
                ),
            )
        }

        // Reported last, after purchaseSource has been assigned, because reportAnalytics reads it.
        reportAnalytics(QuameraGiftCardEventAction.VIEW_OPENED)
    }

    fun onConditionsClicked() {
        // Navigation to the web view is left to letNotEmpty; with no config yet the link passed in
        // is null.
        StringUtils.letNotEmpty(quameraGiftCardsConfig?.termsAndConditionsLink) {
            navigateTo(WebViewEntryDataObject(it))
        }
    }

    fun onContinueClicked() {
        // The proceed event is reported before the navigation check runs.
        reportAnalytics(QuameraGiftCardEventAction.PROCEED_CLICKED)

        // The id and config stored by start are passed together with the amount widened to Double,
        // so 50 becomes 50.0, and the stored purchase source.
        safeLet(giftCardId, quameraGiftCardsConfig) { id, config ->
            navigateTo(
                GiftCardPurchaseViewModel.EntryDataObject.QuameraGiftCard(
                    amount.toDouble(),
                    id,
                    config,
                    purchaseSource,
                )
            )
        }
    }

    /**
     * Each event carries the screen name SUMMARY and the analytics value of the purchase source
     * stored by start.
     */
    private fun reportAnalytics(eventAction: QuameraGiftCardEventAction) {
        analyticsResolver.reportQuameraGiftCardAction(
            eventAction,
            QuameraGiftCardScreenName.SUMMARY,
            purchaseSource.analyticsValue,
        )
    }

    /**
     * Describes one summary row: a string resource for the label, an already-resolved value, and a
     * test tag. The text style defaults to ParagraphL; only the email row overrides it, with
     * LabelL.
     */
    data class ListingItemParams(
        val firstLineResId: Int,
        val secondLine: String,
        val testTag: String,
        val textStyle: QuameraTextStyle = QuameraTextStyle.ParagraphL,
    )
}
