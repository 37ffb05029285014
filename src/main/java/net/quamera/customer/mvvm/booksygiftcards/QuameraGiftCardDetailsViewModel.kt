/*
 * Loads one gift card by id and exposes its details as state flows for the details screen. start
 * must run first. It stores the id and fires the request. The success callback fills the card
 * visuals, the status and amount texts, the alert and the PDF section visibility. A missing card
 * or a failed call closes the screen through backPressed instead. Until a card arrives, the flows
 * keep their empty defaults. The saved id and terms link then back the PDF download and terms
 * click handlers.
 */
package net.quamera.customer.mvvm.booksygiftcards

import kotlinx.coroutines.flow.MutableStateFlow
import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.navigation.BaseExitDataObject
import net.quamera.common.base.utils.StringUtils.letNotEmpty
import net.quamera.common.ui.cards.GiftCardParams
import net.quamera.common.ui.textindicators.AlertParams
import net.quamera.common.ui.utils.ClickableItem
import net.quamera.customer.R
import net.quamera.customer.basic.logic.navigation.WebViewEntryDataObject
import net.quamera.customer.lib.connection.request.cust.booksygiftcards.QuameraGiftCardDetailsRequest
import net.quamera.customer.lib.data.business.booksygiftcards.QuameraGiftCard
import net.quamera.customer.mvvm.base.BaseViewModel
import net.quamera.customer.utils.DownloadUtils
import net.quamera.customer.utils.NavigationUtils
import net.quamera.customer.utils.views.createBackSide

class QuameraGiftCardDetailsViewModel :
    BaseViewModel<QuameraGiftCardDetailsViewModel.EntryDataObject>() {

    /**
     * Set in start. Reading it earlier throws, so requestGiftCard and onDownloadPdfClicked must
     * not run before start.
     */
    private lateinit var giftCardId: String

    /**
     * Stays null until a response arrives. It is stored even when the response has no giftCard,
     * although the screen then closes.
     */
    private var termsAndConditionsLink: String? = null

    /**
     * These flows are observed by the UI. On an error callback none of them is written.
     */
    val giftCardParams = MutableStateFlow<GiftCardParams?>(null)
    val status = MutableStateFlow("")
    val expiresAfter = MutableStateFlow("")
    val value = MutableStateFlow("")
    val balance = MutableStateFlow("")
    val alertParams = MutableStateFlow<AlertParams?>(null)
    val downloadPdfSectionVisible = MutableStateFlow(false)

    override fun backPressed() {
        finishWithResult(ExitDataObject())
    }

    override fun start(data: EntryDataObject) {
        giftCardId = data.giftCardId

        requestGiftCard()
    }

    fun onConditionsClicked() {
        // Does nothing while the link is still null, for example before the response has arrived.
        termsAndConditionsLink?.letNotEmpty { navigateTo(WebViewEntryDataObject(it)) }
    }

    fun onDownloadPdfClicked() {
        utilsResolver.downloadFile(DownloadUtils.FileToDownload.QuameraGiftCardPdf(giftCardId))
    }

    private fun createGiftCardParams(
        quameraGiftCard: QuameraGiftCard
    ) {
        // The copy button is shown only when the card has a code, and clicking it copies that
        // code.
        val clickable = quameraGiftCard.code?.let { ClickableItem.Show { copyText(it) } } ?: ClickableItem.Hide

        giftCardParams.value = GiftCardParams.createBackSide(
            quameraGiftCard = quameraGiftCard,
            resourcesResolver = resourcesResolver,
            cacheResolver = cacheResolver,
            copyButton = clickable
        )
    }

    private fun createGiftCardDetails(
        quameraGiftCard: QuameraGiftCard
    ) {
        // A missing status or expiry date becomes an empty string rather than null.
        status.value = quameraGiftCard.status?.let { utilsResolver.textUtilsTranslateEnum(it) }.orEmpty()
        expiresAfter.value = quameraGiftCard.validTill ?: ""
        value.value = parseCurrencyDouble(quameraGiftCard.initialValue)
        balance.value = parseCurrencyDouble(quameraGiftCard.currentBalance)
    }

    private fun createAlertParams(
        quameraGiftCard: QuameraGiftCard
    ) {
        // The text depends on the code. A null or empty code selects the alert_assigned resource,
        // and any other code selects alert_not_assigned.
        alertParams.value = AlertParams(
            text = if (quameraGiftCard.code.isNullOrEmpty())
                getString(R.string.quamera_gift_card_details_alert_assigned)
            else
                getString(R.string.quamera_gift_card_details_alert_not_assigned),
        )
    }

    private fun requestGiftCard() {
        val request: QuameraGiftCardDetailsRequest = getRequestEndpoint(QuameraGiftCardDetailsRequest::class.java)

        resolve(
            request.get(giftCardId = giftCardId),
            callback = {
                termsAndConditionsLink = it.termsAndConditionsLink

                it.giftCard?.let { card ->
                    createGiftCardParams(card)
                    createGiftCardDetails(card)
                    createAlertParams(card)
                    // This check is only for null, unlike the null-or-empty test for the alert.
                    // For code "", the PDF section and the copy button are shown, and the alert
                    // takes its null-or-empty branch.
                    downloadPdfSectionVisible.value = card.code != null
                } ?: kotlin.run { backPressed() }
            },
            errorCallback = {
                backPressed()
            }
        )
    }

    class EntryDataObject(
        val giftCardId: String
    ) : BaseEntryDataObject(NavigationUtils.ActivityStartParams.QUAMERA_GIFT_CARD_DETAILS)

    class ExitDataObject() : BaseExitDataObject()
}
