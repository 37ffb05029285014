/*
 * Runs the checkout screen for two kinds of gift card: a business's own card, either paid online
 * or ordered for offline payment, and a Quamera card paid by card, Google Pay or Blik. start
 * stores the entry data, creates a Google Pay client when enabled, and loads payment methods into
 * three state flows: method list, selected method and Blik field. state combines these flows into
 * one State for the screen. Purchase clicks branch on the selected method and either navigate to a
 * status screen or open the Google Pay sheet, whose result comes back through
 * legacyBeBackWithData. The profiling session is started, cancelled, finished and restarted only
 * for online business cards.
 */
package net.quamera.customer.mvvm.giftcards

import android.app.Activity
import android.content.Intent
import androidx.annotation.StringRes
import androidx.lifecycle.viewModelScope
import com.google.android.gms.tasks.Task
import com.google.android.gms.wallet.AutoResolveHelper
import com.google.android.gms.wallet.PaymentData
import com.google.android.gms.wallet.PaymentsClient
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.navigation.BaseExitDataObject
import net.quamera.common.base.utils.StringUtils
import net.quamera.common.ui.buttons.ActionButtonParams
import net.quamera.common.ui.cards.GiftCardParams
import net.quamera.common.ui.forms.FormLayoutParams
import net.quamera.customer.R
import net.quamera.customer.analytics.features.booksygiftcard.QuameraGiftCardEventAction
import net.quamera.customer.analytics.features.booksygiftcard.QuameraGiftCardScreenName
import net.quamera.customer.basic.logic.navigation.StaticRequestCodes
import net.quamera.customer.lib.connection.request.cust.giftcards.GiftCardOrderRequest
import net.quamera.customer.lib.connection.request.cust.pos.PaymentMethodsRequest
import net.quamera.customer.lib.connection.response.cust.booksygiftcards.QuameraGiftCardsConfigResponse
import net.quamera.customer.lib.connection.response.cust.pos.PaymentMethodsResponse
import net.quamera.customer.lib.data.business.giftcards.VoucherOrderParams
import net.quamera.customer.lib.data.cust.pos.PaymentMethodDetails
import net.quamera.customer.lib.data.cust.pos.PosExternalPaymentMethod
import net.quamera.customer.mvvm.base.BaseViewModel
import net.quamera.customer.mvvm.base.resolvers.LegacyResultResolver
import net.quamera.customer.mvvm.base.resolvers.ResourcesResolver
import net.quamera.customer.mvvm.booksygiftcards.QuameraGiftCardsPurchaseStatusViewModel
import net.quamera.customer.mvvm.payments.SelectPaymentMethodViewModel
import net.quamera.customer.payments.android.views.PaymentMethodItemParams
import net.quamera.customer.payments.logic.data.BlikCodeState
import net.quamera.customer.payments.logic.data.PaymentMethod
import net.quamera.customer.payments.logic.navigation.addcard.AddCardEntryDataObject
import net.quamera.customer.payments.logic.navigation.addcard.AddCardExitDataObject
import net.quamera.customer.utils.QuameraGiftCardsUtils
import net.quamera.customer.utils.GiftCardsUtils
import net.quamera.customer.utils.GooglePayUtils
import net.quamera.customer.utils.NavigationUtils
import net.quamera.customer.utils.views.createFrontSide
import net.quamera.customer.views.compose.giftcards.GiftCardBusinessInformationParams
import net.quamera.customer.views.compose.giftcards.GiftCardOrderPaymentDetailsParams
import net.quamera.kmp.common.logic.navigation.CommonExitDataObject

/**
 * Holds the entry data and all payment selection state for one checkout, and rebuilds the screen
 * state from it.
 */
class GiftCardPurchaseViewModel : BaseViewModel<GiftCardPurchaseViewModel.EntryDataObject>() {

    /**
     * Two checkout variants share only price, which feeds the displayed total, the Google Pay
     * amount and, for Quamera cards, the card amount and analytics value.
     */
    sealed class EntryDataObject(open val price: Double) :
        BaseEntryDataObject(NavigationUtils.ActivityStartParams.GIFT_CARD_PURCHASE) {

        /**
         * Returns null for the other variant, so handlers that start with this cast do nothing
         * when called for the wrong kind of card.
         */
        fun asProviderGiftCard(): ProviderGiftCard? = this as? ProviderGiftCard

        fun asQuameraGiftCard(): QuameraGiftCard? = this as? QuameraGiftCard

        /**
         * paymentType picks between the online purchase flow and the order flow. googlePayActive
         * is read only in start, to decide whether a Google Pay client is created.
         */
        data class ProviderGiftCard(
            override val price: Double,
            val businessId: Int,
            val giftCardId: Int,
            val giftCardName: String,
            val businessName: String,
            val expiresAfter: String,
            val value: String,
            val servicesNames: List<String>,
            val businessLogoUrl: String?,
            val businessAddress: String,
            val paymentType: GiftCardsUtils.PaymentType,
            val googlePayActive: Boolean,
        ) : EntryDataObject(price)

        /**
         * Google Pay for this variant is enabled by quameraGiftCardsConfig rather than by a flag
         * on the entry data.
         */
        data class QuameraGiftCard(
            override val price: Double,
            val giftCardId: String,
            val quameraGiftCardsConfig: QuameraGiftCardsConfigResponse,
            val purchaseSource: QuameraGiftCardsUtils.PurchaseSource,
        ) : EntryDataObject(price)
    }

    /**
     * Title and price default to null, and AddPaymentCard is the only state that leaves them null.
     * Every other state supplies both through its overrides.
     */
    sealed class State(
        open val sheetHeaderTitleResId: Int? = null,
        open val priceLabelAndValue: Pair<Int, String>? = null,
        open val buttonParams: ActionButtonParams,
    ) {
        data class AddPaymentCard(
            override val buttonParams: ActionButtonParams,
        ) : State(
            buttonParams = buttonParams,
        )

        /**
         * The overridden properties take precedence over the values passed to State, so each
         * subclass sets its own header title here.
         */
        sealed class ProviderGiftCard(
            override val sheetHeaderTitleResId: Int,
            override val priceLabelAndValue: Pair<Int, String>?,
            override val buttonParams: ActionButtonParams,
            open val providerGiftCardSummaryParams: ProviderGiftCardSummaryParams,
        ) : State(
            buttonParams = buttonParams,
        ) {
            data class Online(
                override val buttonParams: ActionButtonParams,
                override val providerGiftCardSummaryParams: ProviderGiftCardSummaryParams,
                override val priceLabelAndValue: Pair<Int, String>?,
                val paymentMethodItemParams: PaymentMethodItemParams?,
            ) : ProviderGiftCard(
                sheetHeaderTitleResId = R.string.gift_cards_checkout,
                priceLabelAndValue = priceLabelAndValue,
                buttonParams = buttonParams,
                providerGiftCardSummaryParams = providerGiftCardSummaryParams,
            )

            data class Order(
                override val buttonParams: ActionButtonParams,
                override val providerGiftCardSummaryParams: ProviderGiftCardSummaryParams,
                override val priceLabelAndValue: Pair<Int, String>?,
                val paymentDetailsParams: GiftCardOrderPaymentDetailsParams,
            ) : ProviderGiftCard(
                sheetHeaderTitleResId = R.string.gift_cards_summary,
                priceLabelAndValue = priceLabelAndValue,
                buttonParams = buttonParams,
                providerGiftCardSummaryParams = providerGiftCardSummaryParams,
            )
        }

        /**
         * blikCodeState is non-null only while Blik is the selected method, which drives whether
         * the code field is shown.
         */
        data class QuameraGiftCard(
            override val buttonParams: ActionButtonParams,
            override val priceLabelAndValue: Pair<Int, String>?,
            val giftCardParams: GiftCardParams,
            val paymentMethodItemParams: PaymentMethodItemParams?,
            val blikCodeState: BlikCodeState?,
        ) : State(
            sheetHeaderTitleResId = R.string.quamera_gift_cards_payment,
            priceLabelAndValue = priceLabelAndValue,
            buttonParams = buttonParams,
        )
    }

    /**
     * The internal constructor means callers outside the module build this through create.
     */
    data class ProviderGiftCardSummaryParams internal constructor(
        val giftCardName: String,
        val businessName: String,
        val expiresAfter: String,
        val value: String,
        val servicesNames: List<String>,
        val businessLogoUrl: String?,
    ) {
        companion object {
            /**
             * Joins the expiry label and value with a colon and a space. An empty service list
             * becomes a list of one localized string, so the summary always shows at least one
             * entry.
             */
            fun create(
                entryDataObject: EntryDataObject.ProviderGiftCard,
                resourcesResolver: ResourcesResolver,
            ): ProviderGiftCardSummaryParams {
                return ProviderGiftCardSummaryParams(
                    giftCardName = entryDataObject.giftCardName,
                    businessName = entryDataObject.businessName,
                    expiresAfter = StringUtils.format2Values(
                        resourcesResolver.getString(R.string.gift_cards_expires_after),
                        entryDataObject.expiresAfter,
                        StringUtils.Format2Values.COLON_WITH_SPACE,
                    ),
                    value = entryDataObject.value,
                    servicesNames = entryDataObject.servicesNames.ifEmpty {
                        listOf(resourcesResolver.getString(R.string.all_services_and_products))
                    },
                    businessLogoUrl = entryDataObject.businessLogoUrl,
                )
            }
        }
    }

    /**
     * Set in start and read by the state transform and by almost every handler. Each handler
     * branches on its runtime variant.
     */
    private lateinit var entryDataObject: EntryDataObject

    /**
     * Null until payment methods load; afterwards it holds the first loaded method or the user's
     * pick.
     */
    private val selectedPaymentMethod = MutableStateFlow<PaymentMethod?>(null)
    /**
     * Empty until the first successful load. For an online business card it stays empty if the
     * user has no cards and Google Pay is not ready.
     */
    private val paymentMethods = MutableStateFlow(listOf<PaymentMethod>())

    /**
     * Non-null only while Blik is selected for a Quamera card. See toggleBlikTextFieldVisibility.
     */
    private val blikCodeState = MutableStateFlow<BlikCodeState?>(null)

    /**
     * Recomputed whenever the selection, the method list or the Blik field changes. It reads
     * entryDataObject, which start sets.
     */
    val state: StateFlow<State?> = combineAsStateInViewModelScope(
        selectedPaymentMethod,
        paymentMethods,
        blikCodeState,
        null,
        true,
    ) { paymentMethod, methods, blikCodeState ->
        val providerPrice = cacheResolver.currency?.parseDouble(entryDataObject.price) ?: ""
        when (val dataObject = entryDataObject) {
            is EntryDataObject.ProviderGiftCard -> {
                when (dataObject.paymentType) {
                    is GiftCardsUtils.PaymentType.Online -> {
                        // An empty list, whether before loading finishes or when nothing was
                        // returned, turns the screen into an add-card prompt.
                        if (methods.isEmpty()) {
                            State.AddPaymentCard(
                                buttonParams = createAddPaymentCardButtonParams(),
                            )
                        } else {
                            createProviderOnlineGiftCardState(
                                entryDataObject = dataObject,
                                selectedPaymentMethod = paymentMethod,
                                price = providerPrice,
                            )
                        }
                    }

                    is GiftCardsUtils.PaymentType.Order -> {
                        // The order flow ignores payment methods entirely, so its state never
                        // depends on the loaded list.
                        createProviderOrderGiftCardState(
                            entryDataObject = dataObject,
                            price = providerPrice,
                        )
                    }
                }
            }

            is EntryDataObject.QuameraGiftCard -> {
                // For a Quamera card, every successful load adds Blik, so the list is never empty
                // afterwards. This branch only shows while the first request is still pending, or
                // when the response had no payment methods.
                if (methods.isEmpty()) {
                    State.AddPaymentCard(
                        buttonParams = createAddPaymentCardButtonParams(),
                    )
                } else {
                    createQuameraGiftCardState(
                        entryDataObject = dataObject,
                        selectedPaymentMethod = paymentMethod,
                        price = providerPrice,
                        blikCodeState = blikCodeState,
                    )
                }
            }
        }
    }

    /**
     * Read by proceedQuameraTransaction rather than passed to it. It is set on a successful Google
     * Pay result and on a valid Blik submit.
     */
    private var externalPaymentMethod: PosExternalPaymentMethod? = null

    /**
     * Disables automatic marking, so start decides when initial data counts as loaded. For the
     * order flow that happens at once; for the other flows it happens after payment methods
     * arrive.
     */
    override fun setInitialDataLoadedInInit(): Boolean = false

    /**
     * Stores the entry data first, because requestPaymentMethods and the report helpers branch on
     * it.
     */
    override fun start(data: EntryDataObject) {
        entryDataObject = data
        when (data) {
            is EntryDataObject.ProviderGiftCard -> {
                when (data.paymentType) {
                    is GiftCardsUtils.PaymentType.Online -> {
                        // Without a client, checkGooglePayAvailability reports false and Google
                        // Pay never appears in the list.
                        if (data.googlePayActive) {
                            googlePayPaymentsClient = utilsResolver.googlePayUtilsGetPaymentsClient()
                        }
                        // The view_opened event is sent after loading, so its screen name reflects
                        // whether the add-card state is shown.
                        requestPaymentMethods {
                            setInitialDataLoaded()
                            reportProviderGiftCardEventIfNeeded("view_opened")
                        }
                        // Profiling starts only for online business cards. backPressed cancels it,
                        // proceedProviderTransaction finishes it, and returning from the purchase
                        // status screen starts it again.
                        externalToolsResolver.startNethoneProfiling()
                    }

                    else -> setInitialDataLoaded()
                }
            }

            is EntryDataObject.QuameraGiftCard -> {
                // Only an explicit true enables Google Pay; a missing externalPartners object
                // leaves the client null.
                if (data.quameraGiftCardsConfig.externalPartners?.googlePay == true) {
                    googlePayPaymentsClient = utilsResolver.googlePayUtilsGetPaymentsClient()
                }
                requestPaymentMethods {
                    setInitialDataLoaded()
                    reportQuameraGiftCardEventIfNeeded(QuameraGiftCardEventAction.VIEW_OPENED)
                }
            }
        }
    }

    /**
     * Only the Google Pay request code is handled; results for any other request code are ignored.
     */
    override fun legacyBeBackWithData(
        requestCode: Int,
        resultCode: Int,
        result: Any?,
        legacyResultResolver: LegacyResultResolver,
    ) {
        when (requestCode) {
            // Google Pay payment sheet result
            StaticRequestCodes.GOOGLE_PAY_REQUEST_CODE -> {
                handleGooglePayRequest(resultCode, result)
            }
        }
    }

    override fun beBackWithData(data: CommonExitDataObject) {
        when (data) {
            is SelectPaymentMethodViewModel.ExitDataObject -> {
                when (val result = data.result) {
                    is SelectPaymentMethodViewModel.ExitDataObject.Result.Canceled -> {
                        // no op
                    }
                    is SelectPaymentMethodViewModel.ExitDataObject.Result.AddNewCard -> {
                        // Reuses the add-card handler, so the proceed_clicked event is also
                        // reported for online business cards.
                        onAddPaymentCardClicked()
                    }
                    is SelectPaymentMethodViewModel.ExitDataObject.Result.PaymentMethodSelected -> {
                        // A null selection leaves the current method unchanged.
                        result.selectedPaymentMethod?.let {
                            selectedPaymentMethod.value = it
                            // Re-selecting Blik builds a fresh BlikCodeState, which drops any code
                            // typed earlier.
                            toggleBlikTextFieldVisibility()
                        }
                    }
                }
            }

            is AddCardExitDataObject -> {
                if (data.cardAdded) {
                    // Reloads without an onResolved callback, so view_opened is not sent again.
                    // The selection resets to the first method of the new list.
                    requestPaymentMethods()
                }
            }

            is GiftCardPurchaseStatusViewModel.ExitDataObject -> {
                // proceedProviderTransaction finished the profiling session before navigating, so
                // a new one starts when the user comes back.
                if (isProviderGiftCardOnline()) {
                    externalToolsResolver.startNethoneProfiling()
                }
            }

            is QuameraGiftCardsPurchaseStatusViewModel.ExitDataObject -> {
                // Only a successful Quamera purchase closes this screen with an OK result;
                // otherwise the user stays here to retry.
                if (data.isResultOk()) {
                    finishWithResult(ExitDataObject().applyResultOk())
                }
            }
        }
    }

    /**
     * Also used as the error callback of requestPaymentMethods, so a failed load reports a cancel
     * event and closes the screen.
     */
    override fun backPressed() {
        if (isProviderGiftCardOnline()) {
            externalToolsResolver.cancelNethoneProfiling()
        }
        // Each report helper does nothing for the other variant, so only one of these two calls
        // sends an event.
        reportProviderGiftCardEventIfNeeded("cancel_clicked")
        reportQuameraGiftCardEventIfNeeded(QuameraGiftCardEventAction.CANCEL_CLICKED)
        finishWithResult(ExitDataObject())
    }

    private var googlePayPaymentsClient: PaymentsClient? = null

    /**
     * Accepts only empty or all-digit input: "12a" is rejected and leaves the state unchanged,
     * while "" clears the code. Length is checked only at submit, and nothing happens while the
     * Blik field is hidden.
     */
    fun onBlikCodeChanged(code: String) {
        if (code.any { it.isDigit().not() } && code.isNotEmpty()) return
        blikCodeState.value = blikCodeState.value?.copy(code = code)
    }

    fun onBlikCodeErrorCleared() {
        updateBlikCodeValidationState()
    }

    /**
     * The typed code is kept through copy. A null error restores the normal hint; a resource id
     * shows that error message instead.
     */
    private fun updateBlikCodeValidationState(error: Int? = null) {
        blikCodeState.value = blikCodeState.value?.copy(
            validationState = error?.let {
                FormLayoutParams.ValidationState.Error(getString(error))
            } ?: FormLayoutParams.ValidationState.Normal(getString(R.string.blik_code_where_to_find)),
        )
    }

    /**
     * Builds the order-flow state: an order button, the card summary, the total and payment
     * details taken from the Order payment type.
     */
    private fun createProviderOrderGiftCardState(
        entryDataObject: EntryDataObject.ProviderGiftCard,
        price: String,
    ): State.ProviderGiftCard.Order {
        return State.ProviderGiftCard.Order(
            buttonParams = createPurchaseButtonParams(
                stringResId = R.string.gift_cards_order_gift_card,
                onClick = ::onOrderGiftCardClicked,
            ),
            providerGiftCardSummaryParams = ProviderGiftCardSummaryParams.create(
                entryDataObject = entryDataObject,
                resourcesResolver = resourcesResolver,
            ),
            priceLabelAndValue = R.string.total to price,
            paymentDetailsParams = GiftCardOrderPaymentDetailsParams.create(
                paymentDetails = (entryDataObject.paymentType as? GiftCardsUtils.PaymentType.Order)?.paymentDetails ?: "",
                resourcesResolver = resourcesResolver,
            ),
        )
    }

    /**
     * paymentMethodItemParams is null when nothing is selected, so no method row is built.
     */
    private fun createProviderOnlineGiftCardState(
        entryDataObject: EntryDataObject.ProviderGiftCard,
        selectedPaymentMethod: PaymentMethod?,
        price: String,
    ): State.ProviderGiftCard.Online {
        return State.ProviderGiftCard.Online(
            buttonParams = createPurchaseButtonParams(
                selectedPaymentMethod = selectedPaymentMethod,
                onClick = ::onBuyGiftCardClicked,
            ),
            providerGiftCardSummaryParams = ProviderGiftCardSummaryParams.create(
                entryDataObject = entryDataObject,
                resourcesResolver = resourcesResolver,
            ),
            paymentMethodItemParams = selectedPaymentMethod.createPaymentMethodItemParams(),
            priceLabelAndValue = R.string.total to price,
        )
    }

    /**
     * The card preview uses the price truncated to an Int, so 49.99 is shown as 49.
     */
    private fun createQuameraGiftCardState(
        entryDataObject: EntryDataObject.QuameraGiftCard,
        selectedPaymentMethod: PaymentMethod?,
        price: String,
        blikCodeState: BlikCodeState?,
    ): State.QuameraGiftCard {
        return State.QuameraGiftCard(
            buttonParams = createPurchaseButtonParams(
                selectedPaymentMethod = selectedPaymentMethod,
                onClick = ::onBuyQuameraGiftCardClicked,
            ),
            paymentMethodItemParams = selectedPaymentMethod.createPaymentMethodItemParams(),
            priceLabelAndValue = R.string.quamera_gift_cards_price to price,
            giftCardParams = GiftCardParams.createFrontSide(
                quameraGiftCardsConfig = entryDataObject.quameraGiftCardsConfig,
                amount = entryDataObject.price.toInt(),
                resourcesResolver = resourcesResolver,
                cacheResolver = cacheResolver,
            ),
            blikCodeState = blikCodeState,
        )
    }

    /**
     * Every button built here is enabled, so which actions are available depends on the state
     * variant rather than on a disabled flag.
     */
    private fun createButtonParams(stringResId: Int, onClick: () -> Unit): ActionButtonParams {
        return ActionButtonParams.createPrimary(
            text = getString(stringResId),
            color = ActionButtonParams.PrimaryColor.Sea,
            size = ActionButtonParams.Size.Large,
            enabled = true,
            onClick = onClick,
        )
    }

    private fun createAddPaymentCardButtonParams(): ActionButtonParams = createButtonParams(
        stringResId = R.string.pos_card_add,
        onClick = ::onAddPaymentCardClicked,
    )

    /**
     * Blik gets a branded button carrying the text, and Google Pay gets its own button without
     * text, so stringResId has no effect there. Card, null and the order flow fall through to the
     * primary button.
     */
    private fun createPurchaseButtonParams(
        @StringRes stringResId: Int = R.string.gift_cards_buy_gift_card,
        selectedPaymentMethod: PaymentMethod? = null,
        onClick: () -> Unit,
    ): ActionButtonParams = when (selectedPaymentMethod) {
        is PaymentMethod.Blik -> ActionButtonParams.createBrandButton(
            theme = ActionButtonParams.BrandTheme.BLIK_BLACK,
            text = getString(stringResId),
            onClick = onClick,
        )

        is PaymentMethod.GooglePay -> ActionButtonParams.createGooglePay(ActionButtonParams.GooglePayTheme.DARK, onClick)

        else -> createButtonParams(stringResId, onClick)
    }

    private fun onAddPaymentCardClicked() {
        // Sends an event only for online business cards; for other flows the helper does nothing.
        reportProviderGiftCardEventIfNeeded("proceed_clicked")
        navigateTo(AddCardEntryDataObject())
    }

    private fun onBuyGiftCardClicked() {
        entryDataObject.asProviderGiftCard()?.let {
            reportProviderGiftCardEventIfNeeded("proceed_clicked")
            // Blik is only offered for Quamera cards. This branch also covers a null selection,
            // which does nothing.
            when (selectedPaymentMethod.value) {
                is PaymentMethod.Card -> {
                    // The selection is a Card here, so selectedPaymentMethodDetails is non-null
                    // and no external method is passed.
                    proceedProviderTransaction(selectedPaymentMethodDetails, null)
                }

                is PaymentMethod.GooglePay -> {
                    // Only opens the Google Pay sheet; the purchase continues in
                    // handleGooglePayRequest when the result arrives.
                    initializeGooglePayTransaction(it.price)
                }

                else -> Unit
            }
        }
    }

    private fun onBuyQuameraGiftCardClicked() {
        entryDataObject.asQuameraGiftCard()?.let {
            reportQuameraGiftCardEventIfNeeded(QuameraGiftCardEventAction.PROCEED_CLICKED)
            when (selectedPaymentMethod.value) {
                is PaymentMethod.Card -> {
                    // The card's tokenized id is read from the selection inside
                    // proceedQuameraTransaction.
                    proceedQuameraTransaction()
                }

                is PaymentMethod.GooglePay -> {
                    initializeGooglePayTransaction(it.price)
                }

                is PaymentMethod.Blik -> {
                    // A null Blik state, meaning the field is hidden, makes the click do nothing.
                    blikCodeState.value?.code?.let { code ->
                        when {
                            // Validation order: "" shows the empty error, "12345" shows the length
                            // error, and only a six-character code such as "123456" proceeds.
                            code.isEmpty() -> updateBlikCodeValidationState(R.string.blik_code_empty_error)
                            code.length != 6 -> updateBlikCodeValidationState(R.string.blik_code_length_error)
                            else -> {
                                // proceedQuameraTransaction reads this field rather than taking a
                                // parameter, so it has to be set before the call.
                                externalPaymentMethod = PosExternalPaymentMethod.createForBlik(code)
                                proceedQuameraTransaction()
                            }
                        }
                    }
                }

                else -> Unit // no-op
            }
        }
    }

    /**
     * Runs only for the order payment type with non-null payment details. It posts the order and,
     * on success, opens the order status screen with the business details, showing a missing logo
     * as an empty URL.
     */
    private fun onOrderGiftCardClicked() {
        entryDataObject.asProviderGiftCard()?.let { dataObject ->
            (dataObject.paymentType as? GiftCardsUtils.PaymentType.Order)?.paymentDetails?.also { paymentDetails ->
                resolve(
                    requestCall = getRequestEndpoint<GiftCardOrderRequest>().post(
                        dataObject.businessId,
                        VoucherOrderParams(dataObject.giftCardId),
                    ),
                    callback = { result ->
                        navigateTo(
                            GiftCardOrderStatusViewModel.EntryDataObject(
                                businessId = dataObject.businessId,
                                paymentDetails = paymentDetails,
                                businessInformationParams = GiftCardBusinessInformationParams(
                                    logoImageUrl = dataObject.businessLogoUrl.orEmpty(),
                                    name = dataObject.businessName,
                                    address = dataObject.businessAddress,
                                    bottomLineVisible = false,
                                ),
                            ),
                        )
                    },
                )
            }
        }
    }

    /**
     * Nothing happens when no transaction can be built, for example with a zero price or no Google
     * Pay client.
     */
    private fun initializeGooglePayTransaction(price: Double) {
        getGooglePayTransaction(price)?.let {
            externalToolsResolver.googlePayInitializeSheet(it)
        }
    }

    /**
     * The list order is Google Pay when ready, then cards in response order, then Blik for Quamera
     * cards. For example, Google Pay ready with two cards on a Quamera card gives [GooglePay,
     * Card, Card, Blik] with GooglePay selected. A null paymentMethods in the response updates
     * nothing and skips onResolved.
     */
    private fun requestPaymentMethods(onResolved: (() -> Unit)? = null) {
        resolve(
            requestCall = getRequestEndpoint<PaymentMethodsRequest>().get(1, 20),
            errorCallback = { backPressed() },
            callback = { result: PaymentMethodsResponse ->
                result.paymentMethods?.let { paymentMethods ->
                    checkGooglePayAvailability {
                        this@GiftCardPurchaseViewModel.paymentMethods.value = buildList {
                            if (it) add(PaymentMethod.GooglePay)
                            addAll(paymentMethods.map { details -> PaymentMethod.Card(details) })
                            if (entryDataObject is EntryDataObject.QuameraGiftCard) {
                                add(PaymentMethod.Blik)
                            }
                        }
                        // firstOrNull leaves the selection null when the list is empty.
                        selectedPaymentMethod.value = this@GiftCardPurchaseViewModel.paymentMethods.value.firstOrNull()
                        toggleBlikTextFieldVisibility()
                        // Runs after the list and selection are set, so callbacks see the loaded
                        // state.
                        onResolved?.invoke()
                    }
                }
            },
        )
    }

    private fun toggleBlikTextFieldVisibility() {
        // The Blik field exists only when Blik is selected and the card is a Quamera one. Every
        // other case clears it.
        blikCodeState.value = if (selectedPaymentMethod.value != PaymentMethod.Blik) null else {
            if (entryDataObject is EntryDataObject.QuameraGiftCard) BlikCodeState(resourcesResolver) else null
        }
    }

    /**
     * Opens the selector with the current list and selection; the choice comes back through
     * beBackWithData.
     */
    private fun onPaymentMethodClicked() {
        reportProviderGiftCardEventIfNeeded("change_payment_method")
        navigateTo(SelectPaymentMethodViewModel.EntryDataObject(paymentMethods.value, selectedPaymentMethod.value))
    }

    /**
     * tokenizedPaymentMethodId is null unless a Card is selected. The external method comes from
     * the field set by the Google Pay or Blik paths.
     */
    private fun proceedQuameraTransaction() {
        entryDataObject.asQuameraGiftCard()?.let {
            navigateTo(
                QuameraGiftCardsPurchaseStatusViewModel.EntryDataObject(
                    giftCardId = it.giftCardId,
                    tokenizedPaymentMethodId = selectedPaymentMethodDetails?.tokenizedPmId,
                    externalPaymentMethod = externalPaymentMethod,
                    purchaseSource = it.purchaseSource,
                ),
            )
        }
    }

    /**
     * Returns null for a Quamera card. For an online business card, a progress dialog shows while
     * the profiling session finishes, and finally hides it even if finishing throws. The session
     * result is passed as nethoneAttemptReference; the order flow passes null.
     */
    private fun proceedProviderTransaction(
        paymentMethodDetails: PaymentMethodDetails?,
        externalPaymentMethod: PosExternalPaymentMethod?,
    ): Job? {
        return entryDataObject.asProviderGiftCard()?.let {
            viewModelScope.launch {
                val profilingSessionId = if (isProviderGiftCardOnline()) {
                    showProgressDialog.postValue(true)
                    try {
                        externalToolsResolver.finishNethoneProfiling()
                    } finally {
                        showProgressDialog.postValue(false)
                    }
                } else {
                    null
                }
                navigateTo(
                    GiftCardPurchaseStatusViewModel.EntryDataObject(
                        businessId = it.businessId,
                        giftCardId = it.giftCardId,
                        paymentMethodId = paymentMethodDetails?.paymentMethodId,
                        externalPaymentMethod = externalPaymentMethod,
                        nethoneAttemptReference = profilingSessionId,
                    ),
                )
            }
        }
    }

    /**
     * Without a client the callback gets false at once, with no progress dialog. With a client,
     * the dialog stays up until the readiness check answers.
     */
    private fun checkGooglePayAvailability(callback: (Boolean) -> Unit) {
        googlePayPaymentsClient?.also { client ->
            showProgressDialog.postValue(true)
            GooglePayUtils.isReadyToPay(client) { isReady ->
                showProgressDialog.postValue(false)
                callback.invoke(isReady)
            }
        } ?: run {
            callback.invoke(false)
        }
    }

    /**
     * Returns null for a non-positive amount such as 0.0, when no request can be built, or when
     * there is no client.
     */
    private fun getGooglePayTransaction(value: Double): Task<PaymentData>? {
        if (value <= 0) {
            return null
        }
        val paymentDataRequest = GooglePayUtils.createPaymentDataRequest(value, cacheResolver) ?: return null
        return googlePayPaymentsClient?.loadPaymentData(paymentDataRequest)
    }

    /**
     * On success the token from the returned Intent becomes the external method and the purchase
     * continues for the current variant. On error the status, or "unknown error", is recorded as
     * an exception. Any other result code, such as a cancel, is ignored.
     */
    private fun handleGooglePayRequest(resultCode: Int, result: Any?) {
        val data: Intent? = result as? Intent
        when (resultCode) {
            Activity.RESULT_OK -> {
                val token = GooglePayUtils.getToken(data?.let { PaymentData.getFromIntent(it) })
                externalPaymentMethod = PosExternalPaymentMethod.createForGooglePay(token)
                when (entryDataObject) {
                    is EntryDataObject.QuameraGiftCard -> proceedQuameraTransaction()
                    is EntryDataObject.ProviderGiftCard -> proceedProviderTransaction(null, externalPaymentMethod)
                }
            }

            AutoResolveHelper.RESULT_ERROR -> {
                val status = data?.let { AutoResolveHelper.getStatusFromIntent(it) }
                externalToolsResolver.firebaseCrashlyticsRecordException(Exception("GPay error: ${status ?: "unknown error"}"))
            }

            else -> Unit
        }
    }

    /**
     * Non-null only when a Card is selected; Google Pay, Blik and no selection all give null.
     */
    private val selectedPaymentMethodDetails: PaymentMethodDetails?
        get() = (selectedPaymentMethod.value as? PaymentMethod.Card)?.paymentMethodDetails

    /**
     * Events are sent only for online business cards. The screen name follows the current state,
     * and the gift card id is left out while the add-card prompt is shown.
     */
    private fun reportProviderGiftCardEventIfNeeded(eventAction: String) {
        entryDataObject.asProviderGiftCard()?.also {
            if (it.paymentType is GiftCardsUtils.PaymentType.Online) {
                val screenName = if (state.value is State.AddPaymentCard) {
                    "gc_add_payment_method"
                } else {
                    "gc_buying"
                }
                val giftCardId = it.giftCardId.takeIf { state.value !is State.AddPaymentCard }
                analyticsResolver.reportGiftCardAction(
                    eventAction = eventAction,
                    screenName = screenName,
                    voucherTemplateId = giftCardId,
                )
            }
        }
    }

    /**
     * hasPaymentMethod counts only cards and Google Pay, so a list holding just Blik reports
     * false. The amount is sent truncated, so 50.0 becomes "50".
     */
    private fun reportQuameraGiftCardEventIfNeeded(eventAction: QuameraGiftCardEventAction) {
        entryDataObject.asQuameraGiftCard()?.also {
            analyticsResolver.reportQuameraGiftCardAction(
                eventAction = eventAction,
                screenName = QuameraGiftCardScreenName.ORDER_PAYMENT,
                purchaseSource = it.purchaseSource.analyticsValue,
                hasPaymentMethod = paymentMethods.value.any { paymentMethod ->
                    paymentMethod is PaymentMethod.Card || paymentMethod is PaymentMethod.GooglePay
                },
                quameraGiftCardAmount = it.price.toInt().toString(),
                paymentMethod = selectedPaymentMethod.value,
                quameraGiftCardId = it.giftCardId,
            )
        }
    }

    /**
     * A null method gives no row; the row's click opens the payment method selector.
     */
    private fun PaymentMethod?.createPaymentMethodItemParams(): PaymentMethodItemParams? =
        this?.let {
            PaymentMethodItemParams.create(
                showTopSeparator = false,
                showBottomSeparator = true,
                selectedPaymentMethod = this,
                resourcesResolver = resourcesResolver,
                onMethodClick = ::onPaymentMethodClicked,
            )
        }

    /**
     * False for Quamera cards and for the order flow, so profiling calls are skipped for both.
     */
    private fun isProviderGiftCardOnline(): Boolean =
        entryDataObject.asProviderGiftCard()?.paymentType is GiftCardsUtils.PaymentType.Online

    /**
     * Returned plain on back press and marked OK after a successful Quamera purchase.
     */
    class ExitDataObject : BaseExitDataObject()
}
