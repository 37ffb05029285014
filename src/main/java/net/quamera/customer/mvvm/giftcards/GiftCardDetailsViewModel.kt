/*
 * Drives the gift card details screen: start copies the voucher template and business data from
 * the entry object into Compose state holders that the UI reads, and also into plain fields kept
 * for the purchase step. Based on the cached config and forceOldGiftCardFlow, start either fetches
 * the business's order payment details or sets the online payment type at once. onContinueClicked
 * runs inside utilsResolver.loggedUserUtilsCallForLoggedUserOrLogin, needs paymentType to be set,
 * and then either requests payment options first (online) or goes straight to proceedTransaction.
 * proceedTransaction builds the purchase entry object from both the state and the fields.
 * Analytics events are sent only when the payment type is online.
 */
package net.quamera.customer.mvvm.giftcards

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.navigation.BaseExitDataObject
import net.quamera.common.base.utils.StringUtils
import net.quamera.common.ui.cards.GiftCardParams
import net.quamera.customer.R
import net.quamera.customer.basic.logic.navigation.WebViewEntryDataObject
import net.quamera.customer.basic.logic.utils.UrlHelper
import net.quamera.customer.lib.connection.request.cust.giftcards.GiftCardAdditionalInfoRequest
import net.quamera.customer.lib.connection.request.cust.pos.PaymentOptionsRequest
import net.quamera.customer.lib.data.business.giftcards.VoucherService
import net.quamera.customer.lib.data.business.giftcards.VoucherTemplate
import net.quamera.customer.mvvm.base.BaseViewModel
import net.quamera.customer.mvvm.base.resolvers.ResourcesResolver
import net.quamera.customer.utils.GiftCardsUtils
import net.quamera.customer.utils.NavigationUtils
import net.quamera.customer.utils.views.createFrontSide
import net.quamera.customer.views.compose.giftcards.GiftCardBusinessInformationParams
import net.quamera.customer.views.compose.giftcards.GiftCardDescriptionParams
import net.quamera.customer.views.compose.giftcards.GiftCardInformationParams
import net.quamera.customer.views.compose.giftcards.GiftCardOrderPaymentDetailsParams
import net.quamera.customer.views.compose.giftcards.GiftCardServicesNamesParams

class GiftCardDetailsViewModel : BaseViewModel<GiftCardDetailsViewModel.EntryDataObject>() {

    /**
     * Each holder starts as null, so the UI has nothing to draw for a section until start or a
     * response sets it. descriptionParams stays null for a missing description, and
     * orderPaymentDetailsParams stays null for the whole online flow.
     */
    private val giftCardParamsState = mutableStateOf<GiftCardParams?>(null)
    private val descriptionParamsState = mutableStateOf<GiftCardDescriptionParams?>(null)
    private val servicesNamesParamsState = mutableStateOf<GiftCardServicesNamesParams?>(null)
    private val businessInformationParamsState =
        mutableStateOf<GiftCardBusinessInformationParams?>(null)
    private val orderPaymentDetailsParamsState =
        mutableStateOf<GiftCardOrderPaymentDetailsParams?>(null)
    private val extraInformationState =
        mutableStateOf<ExtraInformation?>(null)

    /**
     * The getValue/setValue delegates let callers read and write plain values while Compose still
     * tracks reads and writes on the backing holder.
     */
    var giftCardParams by giftCardParamsState
    var descriptionParams by descriptionParamsState
    var servicesNamesParams by servicesNamesParamsState
    var businessInformationParams by businessInformationParamsState
    var orderPaymentDetailsParams by orderPaymentDetailsParamsState
    var extraInformation by extraInformationState

    /**
     * These are copied from the entry data in start and read again only for URLs and the purchase
     * entry object; the zero defaults hold until start runs.
     */
    private var businessId: Int = 0
    private var giftCardId: Int = 0
    private var giftCardPrice: Double = 0.0
    /**
     * expiresAfter, value and servicesNames are set on every path through start, so they are ready
     * before any click handler can run.
     */
    private lateinit var expiresAfter: String
    private lateinit var value: String
    private lateinit var servicesNames: List<String>
    /**
     * paymentType is set only on the online branch of start or in the payment details callback, so
     * every read is guarded by an isInitialized check.
     */
    private lateinit var paymentType: GiftCardsUtils.PaymentType

    // Toggled by the services list's show more / show less action
    private var showMore = true

    override fun start(data: EntryDataObject) {
        businessId = data.businessId
        giftCardId = data.voucherTemplate.id
        giftCardPrice = data.voucherTemplate.itemPrice
        // A null validTillLabel becomes an empty string here and in expiresAfterParams below.
        expiresAfter = data.voucherTemplate.validTillLabel.orEmpty()
        // This holds the same formatted text as valueParams, and it is passed on to the purchase
        // screen.
        value = parseCurrencyDouble(data.voucherTemplate.value)
        // A null services list becomes an empty list; each service is formatted together with its
        // duration.
        servicesNames = data.voucherTemplate.services?.map {
            GiftCardsUtils.formatVoucherServiceWithDuration(it)
        } ?: emptyList()

        giftCardParams = GiftCardParams.createFrontSide(
            voucherTemplate = data.voucherTemplate,
            businessName = data.businessName,
            businessLogoUrl = data.businessLogoUrl,
            cacheResolver = cacheResolver,
            resourcesResolver = resourcesResolver,
        )

        // A null description leaves descriptionParams null; otherwise the text also goes through
        // StringUtils.letNotEmpty before the section is built.
        data.voucherTemplate.description?.let { description ->
            StringUtils.letNotEmpty(description) {
                descriptionParams = GiftCardDescriptionParams(text = it)
            }
        }

        // proceedTransaction later reads the address back from this object.
        businessInformationParams = GiftCardBusinessInformationParams(
            logoImageUrl = data.businessLogoUrl,
            name = data.businessName,
            address = data.businessAddress,
            bottomLineVisible = true,
        )

        extraInformation = ExtraInformation(
            priceParams = GiftCardInformationParams(
                label = getString(R.string.gift_cards_price),
                text = parseCurrencyDouble(data.voucherTemplate.itemPrice),
            ),
            valueParams = GiftCardInformationParams(
                label = getString(R.string.gift_cards_value),
                text = parseCurrencyDouble(data.voucherTemplate.value),
            ),
            expiresAfterParams = GiftCardInformationParams(
                label = getString(R.string.gift_cards_expires_after),
                text = data.voucherTemplate.validTillLabel.orEmpty(),
            )
        )

        // The first build uses showMore = true; later builds come from the toggle callback.
        updateServicesNames(
            services = data.voucherTemplate.services,
            resourcesResolver = resourcesResolver,
        )

        val config = cacheResolver.getConfig()
        // If config is null, or vouchersOnlineSale is null or false, the left side is true and the
        // order flow is used. If vouchersOnlineSale is true and the flag is false, the online
        // branch runs. There, paymentType must be set before reportEventIfNeeded, or "view_opened"
        // would not be sent.
        if (config?.vouchersOnlineSale != true || data.forceOldGiftCardFlow) {
            requestGiftCardOrderPaymentDetails()
        } else {
            paymentType = GiftCardsUtils.PaymentType.Online
            reportEventIfNeeded("view_opened")
        }
    }

    fun onPartnerInformationClicked() {
        navigateTo(
            WebViewEntryDataObject(
                url = UrlHelper.getPartnerInformationUrl(businessId, cacheResolver),
            )
        )
    }

    fun onTermsAndConditionsClicked() {
        navigateTo(
            WebViewEntryDataObject(
                url = UrlHelper.getTermsOfServiceUrl(cacheResolver),
            )
        )
    }

    fun onContinueClicked() {
        utilsResolver.loggedUserUtilsCallForLoggedUserOrLogin {
            // In the order flow, a click made before the payment details response arrives does
            // nothing.
            if (!::paymentType.isInitialized) return@loggedUserUtilsCallForLoggedUserOrLogin
            when (paymentType) {
                is GiftCardsUtils.PaymentType.Online -> {
                    requestPaymentOptionsAndProceedTransaction()
                }

                else -> {
                    // The order payment type skips the payment options request, and Google Pay is
                    // always passed as inactive.
                    proceedTransaction(googlePayActive = false)
                }
            }
        }
    }

    /**
     * paymentType and the payment details section both come from one response; null paymentDetails
     * becomes an empty string for each.
     */
    private fun requestGiftCardOrderPaymentDetails() {
        resolve(
            requestCall = getRequestEndpoint<GiftCardAdditionalInfoRequest>().get(
                businessId = businessId,
            ),
            callback = { response ->
                paymentType = GiftCardsUtils.PaymentType.Order(paymentDetails = response.paymentDetails.orEmpty())

                orderPaymentDetailsParams = GiftCardOrderPaymentDetailsParams.create(
                    paymentDetails = response.paymentDetails.orEmpty(),
                    resourcesResolver = resourcesResolver,
                )
            },

            // Closes the screen when the payment details can't be loaded
            errorCallback = {
                backPressed()
            },
        )
    }

    /**
     * googlePayActive is true only when externalPartners is present and googlePay is exactly true.
     * No errorCallback is passed here.
     */
    private fun requestPaymentOptionsAndProceedTransaction() {
        resolve(
            requestCall = getRequestEndpoint<PaymentOptionsRequest>().get(
                businessId = businessId,
            ),
            callback = { response ->
                proceedTransaction(
                    googlePayActive = response.externalPartners?.googlePay == true,
                )
            },
        )
    }

    private fun proceedTransaction(googlePayActive: Boolean) {
        // This cast gives null for any side other than Front, and then the business name becomes
        // empty and the logo null.
        val frontSideCardParams = giftCardParams?.cardSide as? GiftCardParams.CardSide.Front

        reportEventIfNeeded("proceed_clicked")

        navigateTo(
            GiftCardPurchaseViewModel.EntryDataObject.ProviderGiftCard(
                paymentType = paymentType,
                businessId = businessId,
                giftCardId = giftCardId,
                price = giftCardPrice,
                giftCardName = giftCardParams?.cardName.orEmpty(),
                businessName = frontSideCardParams?.bottomLeftText.orEmpty(),
                businessLogoUrl = frontSideCardParams?.logoImageUrl,
                expiresAfter = expiresAfter,
                value = value,
                servicesNames = servicesNames,
                businessAddress = businessInformationParams?.address.orEmpty(),
                googlePayActive = googlePayActive,
            )
        )
    }

    /**
     * Each toggle flips showMore and rebuilds the params with a new callback over the same
     * services, so Compose sees a new value. For example, true becomes false on the first tap and
     * true again on the second.
     */
    private fun updateServicesNames(services: List<VoucherService>?, resourcesResolver: ResourcesResolver) {
        servicesNamesParams = GiftCardServicesNamesParams.create(
            services = services,
            showMore = showMore,
            resourcesResolver = resourcesResolver,
        ) {
            showMore = !showMore
            updateServicesNames(services, resourcesResolver)
        }
    }

    private fun reportEventIfNeeded(eventAction: String) {
        // The isInitialized check is needed because backPressed can run before paymentType is set,
        // for example from the payment details error callback.
        if (::paymentType.isInitialized && paymentType is GiftCardsUtils.PaymentType.Online) {
            analyticsResolver.reportGiftCardAction(
                eventAction = eventAction,
                screenName = "gc_details",
                voucherTemplateId = giftCardId,
            )
        }
    }

    /**
     * forceOldGiftCardFlow defaults to false, so the config alone picks the flow unless the caller
     * sets it.
     */
    class EntryDataObject(
        val voucherTemplate: VoucherTemplate,
        val businessId: Int,
        val businessName: String,
        val businessAddress: String,
        val forceOldGiftCardFlow: Boolean = false,
        val businessLogoUrl: String? = null,
    ) : BaseEntryDataObject(
        startParams = NavigationUtils.ActivityStartParams.GIFT_CARD_DETAILS
    )

    class ExitDataObject : BaseExitDataObject()

    /**
     * A cancel event is sent only for the online type, and then the screen finishes with an empty
     * ExitDataObject.
     */
    override fun backPressed() {
        reportEventIfNeeded("cancel_clicked")
        finishWithResult(
            result = ExitDataObject(),
        )
    }

    /**
     * These are the price, value and expiry rows, each a label paired with its text.
     */
    data class ExtraInformation(
        val priceParams: GiftCardInformationParams,
        val valueParams: GiftCardInformationParams,
        val expiresAfterParams: GiftCardInformationParams,
    )
}
