/*
 * Loads one gift card from the wallet endpoint and turns it into Compose-observable state for a
 * details screen. start stores the card id and sends the request. The success callback records the
 * status and business id, then fills the card back side, description, business block, five
 * information rows and the services list. A failed request closes the screen through backPressed.
 * Every user action and the view opening go through reportEventIfNeeded, which reads the status
 * stored by the callback, so events fired before a response arrives carry a null status.
 */
package net.quamera.customer.mvvm.giftcards

import android.content.Intent
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.navigation.BaseExitDataObject
import net.quamera.common.base.utils.StringUtils
import net.quamera.common.base.utils.mvvm.postEvent
import net.quamera.common.ui.cards.GiftCardParams
import net.quamera.customer.R
import net.quamera.customer.basic.logic.utils.analytics.AnalyticsConstants
import net.quamera.customer.lib.connection.request.cust.giftcards.GiftCardsWalletRequest
import net.quamera.customer.lib.connection.response.cust.giftcards.GiftCardsWalletGiftCardDetailsResponse
import net.quamera.customer.lib.data.business.giftcards.VoucherService
import net.quamera.customer.lib.data.business.giftcards.VoucherStatus
import net.quamera.customer.mvvm.base.BaseViewModel
import net.quamera.customer.mvvm.base.resolvers.ResourcesResolver
import net.quamera.customer.mvvm.businessdetails.BusinessDetailsViewModel
import net.quamera.customer.utils.DownloadUtils
import net.quamera.customer.utils.NavigationUtils
import net.quamera.customer.utils.views.createBackSide
import net.quamera.customer.views.compose.giftcards.GiftCardBusinessInformationParams
import net.quamera.customer.views.compose.giftcards.GiftCardDescriptionParams
import net.quamera.customer.views.compose.giftcards.GiftCardInformationParams
import net.quamera.customer.views.compose.giftcards.GiftCardServicesNamesParams

class GiftCardsWalletDetailsViewModel :
    BaseViewModel<GiftCardsWalletDetailsViewModel.EntryDataObject>() {

    /**
     * Set from the response's business in requestGiftCardDetails and used as the navigation target
     * in onVisitSalonsPageClicked.
     */
    private var businessId: Int = 0

    /**
     * Kept so onDownloadPdfClicked can build the PDF download after start has returned.
     */
    private var giftCardId: Int = 0

    /**
     * Null until a response with a voucher arrives; reportEventIfNeeded maps it to the analytics
     * status string.
     */
    private var giftCardStatus: VoucherStatus? = null

    /**
     * These are Compose state, so each assignment in the response callback recomposes their
     * readers. They hold null, or false for downloadPdfActive, until a voucher is received.
     */
    var giftCardParams: GiftCardParams? by mutableStateOf(null)
    var descriptionParams: GiftCardDescriptionParams? by mutableStateOf(null)
    var servicesNamesParams: GiftCardServicesNamesParams? by mutableStateOf(null)
    var businessInformationParams: GiftCardBusinessInformationParams? by mutableStateOf(null)
    var extraInformation: ExtraInformation? by mutableStateOf(null)
    var downloadPdfActive: Boolean by mutableStateOf(false)

    /**
     * Expanded or collapsed choice for the services list, starting true and flipped by the toggle
     * built in updateServicesNames.
     */
    private var showMore = true

    /**
     * errorCallback also calls this, so a failed load reports cancel_clicked and finishes with an
     * empty ExitDataObject too.
     */
    override fun backPressed() {
        reportEventIfNeeded(
            eventAction = "cancel_clicked",
        )

        finishWithResult(ExitDataObject())
    }

    /**
     * The id is stored before the request so the download action has it regardless of the
     * response.
     */
    override fun start(data: EntryDataObject) {
        giftCardId = data.giftCardId

        requestGiftCardDetails(data.giftCardId)
    }

    fun onVisitSalonsPageClicked() {
        reportEventIfNeeded(
            eventAction = "visit_salon_page",
        )

        // FLAG_ACTIVITY_CLEAR_TOP is set on the entry data through apply before navigateTo
        // receives it.
        navigateTo(BusinessDetailsViewModel.EntryDataObject(
            businessId,
            AnalyticsConstants.BookingSource.Undefined
        ).apply {
            extraIntentFlags = Intent.FLAG_ACTIVITY_CLEAR_TOP
        })

    }

    fun onDownloadPdfClicked() {
        reportEventIfNeeded(
            eventAction = "download_PDF",
        )
        utilsResolver.downloadFile(DownloadUtils.FileToDownload.GiftCardPdf(giftCardId))
    }

    /**
     * When the response has no voucher, nothing is assigned and every state field keeps its
     * previous value.
     */
    private fun requestGiftCardDetails(giftCardId: Int) {
        resolve(
            callback = { response: GiftCardsWalletGiftCardDetailsResponse ->
                response.voucher?.let { gift ->
                    val notActiveGiftCard = gift.status != VoucherStatus.ACTIVE
                    // Stored before the view_opened event below, so that event is reported with
                    // the card's status.
                    giftCardStatus = gift.status
                    // The PDF download is offered only for ACTIVE cards. Every other status,
                    // including null, also counts as not active for the archived
                    // flags.
                    downloadPdfActive = gift.status == VoucherStatus.ACTIVE

                    reportEventIfNeeded(
                        eventAction = "view_opened",
                    )

                    // The copy action is always reported, but a copy event is posted only when the
                    // card has a non-null code.
                    giftCardParams = GiftCardParams.createBackSide(
                        voucher = gift,
                        cacheResolver = cacheResolver,
                        resourcesResolver = resourcesResolver,
                        utilsResolver = utilsResolver,
                        externalToolsResolver = externalToolsResolver,
                        onCopyClick = {
                            reportEventIfNeeded(
                                eventAction = "copy_number",
                            )
                            gift.code?.let {
                                copyTextEvent.postEvent(it)
                            }
                        })

                    // A null description skips this block entirely, leaving descriptionParams
                    // unchanged.
                    gift.description?.let { description ->
                        StringUtils.letNotEmpty(description) {
                            descriptionParams = GiftCardDescriptionParams(
                                it,
                                notActiveGiftCard
                            )
                        }
                    }

                    // Without a business, businessId and businessInformationParams keep their
                    // prior values, which are 0 and null on the first load. Null name, logo or
                    // address become empty strings.
                    gift.business?.let { business ->
                        businessId = business.id
                        businessInformationParams = GiftCardBusinessInformationParams(
                            logoImageUrl = business.logoUrl.orEmpty(),
                            name = business.name.orEmpty(),
                            address = business.displayAddress.orEmpty(),
                            bottomLineVisible = false
                        )
                    }

                    // Only the status row is never marked archived. The expiry label switches for
                    // EXPIRED: an EXPIRED card gets gift_cards_expired, while a REDEEMED card
                    // keeps gift_cards_expires_after but is archived. Amount rows show an empty
                    // string when their field is null.
                    extraInformation = ExtraInformation(
                        statusParams = GiftCardInformationParams(
                            label = resourcesResolver.getString(R.string.gift_cards_status),
                            text = gift.statusLabel.orEmpty()
                        ),
                        expiresAfterParams = GiftCardInformationParams(
                            label = resourcesResolver.getString(if (gift.status == VoucherStatus.EXPIRED) R.string.gift_cards_expired else R.string.gift_cards_expires_after),
                            text = gift.validTill.orEmpty(),
                            archived = notActiveGiftCard
                        ),
                        balanceParams = GiftCardInformationParams(
                            label = resourcesResolver.getString(R.string.gift_cards_balance),
                            text = gift.currentBalance?.let { parseCurrencyDouble(it) }.orEmpty(),
                            archived = notActiveGiftCard
                        ),
                        valueParams = GiftCardInformationParams(
                            label = resourcesResolver.getString(R.string.gift_cards_value),
                            text = gift.value?.let { parseCurrencyDouble(it) }.orEmpty(),
                            archived = notActiveGiftCard
                        ),
                        priceParams = GiftCardInformationParams(
                            label = resourcesResolver.getString(R.string.gift_cards_purchase_price),
                            text = gift.itemPrice?.let { parseCurrencyDouble(it) }.orEmpty(),
                            archived = notActiveGiftCard
                        )
                    )
                    // Archived and resolver are passed along so the toggle callback can rebuild
                    // the list with the same inputs.
                    updateServicesNames(
                        services = gift.services,
                        archived = notActiveGiftCard,
                        resourcesResolver = resourcesResolver
                    )
                }
            },
            errorCallback = {
                backPressed()
            },
            requestCall = getRequestEndpoint(GiftCardsWalletRequest::class.java).getGiftCard(giftCardId),
        )
    }

    /**
     * Each call builds the params from the current showMore and a callback that flips the flag and
     * calls this method again with the same arguments. The first tap therefore rebuilds with
     * showMore false, the next with true.
     */
    private fun updateServicesNames(
        services: List<VoucherService>?,
        archived: Boolean,
        resourcesResolver: ResourcesResolver
    ) {
        servicesNamesParams = GiftCardServicesNamesParams.create(
            services = services,
            showMore = showMore,
            archived = archived,
            resourcesResolver = resourcesResolver
        ) {
            showMore = !showMore
            updateServicesNames(
                services = services,
                archived = archived,
                resourcesResolver = resourcesResolver
            )
        }
    }

    /**
     * Groups the five rows so one assignment to extraInformation updates them together.
     */
    data class ExtraInformation(
        val statusParams: GiftCardInformationParams,
        val expiresAfterParams: GiftCardInformationParams,
        val balanceParams: GiftCardInformationParams,
        val valueParams: GiftCardInformationParams,
        val priceParams: GiftCardInformationParams
    )

    /**
     * Carries only the card id; the start parameter ties the entry to the gift card detail screen.
     */
    class EntryDataObject(val giftCardId: Int) :
        BaseEntryDataObject(NavigationUtils.ActivityStartParams.GIFT_CARD_WALLET_CARD_DETAILS)

    class ExitDataObject() : BaseExitDataObject()

    /**
     * Reports only when the cached config's vouchersOnlineSale is exactly true, so a null config
     * or a null flag means no event.
     */
    fun reportEventIfNeeded(eventAction: String) {
        val isGiftCardActive = cacheResolver.getConfig()?.vouchersOnlineSale == true
        if (isGiftCardActive) {
            // REDEEMED maps to "redeem" rather than "redeemed". Null or any unlisted status yields
            // a null cardStatus.
            val status = when (giftCardStatus) {
                VoucherStatus.ACTIVE -> "active"
                VoucherStatus.NOT_ACTIVATED -> "not_activated"
                VoucherStatus.EXPIRED -> "expired"
                VoucherStatus.REDEEMED -> "redeem"
                else -> null
            }

            // The screen name is fixed for every action reported from this screen.
            analyticsResolver.reportGiftCardAction(
                eventAction = eventAction,
                screenName = "gc_my_card_detail",
                cardStatus = status,
            )
        }
    }
}
