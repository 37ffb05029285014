/*
 * Runs a gift-card checkout screen in one of two modes, chosen by the payment type passed to
 * start: online payment with a stored card or Google Pay, or an order placed with the business.
 * start copies the entry data into fields. In online mode it then fetches the customer's payment
 * methods, keeps the ones for the active provider (Stripe or Adyen), appends Google Pay when the
 * device is ready, picks a selection and publishes a Compose-observed State; order mode publishes
 * its State at once. Results from child screens come back through beBackWithData and
 * legacyBeBackWithData, which refetch methods, change the selection or go on to a status screen.
 * start must run first, because several lateinit fields are only assigned there.
 */
package net.quamera.customer.mvvm.giftcards

import android.app.Activity
import android.content.Intent

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

import com.google.android.gms.tasks.Task
import com.google.android.gms.wallet.AutoResolveHelper
import com.google.android.gms.wallet.PaymentData
import com.google.android.gms.wallet.PaymentsClient

import net.quamera.common.base.utils.StringUtils
import net.quamera.customer.R
import net.quamera.customer.data.PaymentMethod
import net.quamera.customer.lib.connection.request.cust.giftcards.GiftCardOrderRequest
import net.quamera.customer.lib.connection.request.cust.pos.PaymentMethodsRequest
import net.quamera.customer.lib.data.business.giftcards.VoucherOrderParams
import net.quamera.customer.lib.data.cust.pos.PaymentMethodDetails
import net.quamera.customer.lib.data.cust.pos.PaymentProvider
import net.quamera.customer.lib.data.cust.pos.PosExternalPaymentMethod
import net.quamera.customer.mvvm.base.BaseViewModel
import net.quamera.customer.mvvm.base.resolvers.LegacyResultResolver
import net.quamera.customer.mvvm.bookingpayment.SelectPaymentMethodViewModel
import net.quamera.customer.mvvm.dialogs.HintDialogViewModel
import net.quamera.customer.mvvm.payments.NewCreditCardViewModel
import net.quamera.customer.mvvm.stripe.StripeAddCardViewModel
import net.quamera.customer.utils.AvsUtils
import net.quamera.customer.utils.GiftCardsUtils
import net.quamera.customer.utils.GooglePayUtils
import net.quamera.customer.utils.NavigationUtils
import net.quamera.customer.utils.PosUtils
import net.quamera.customer.views.compose.bookingpayment.PaymentMethodItemParams
import net.quamera.customer.views.compose.giftcards.GiftCardBusinessInformationParams
import net.quamera.customer.views.compose.giftcards.GiftCardOrderPaymentDetailsParams

import net.quamera.common.base.navigation.BaseExitDataObject

class GiftCardPurchaseViewModelOld :
    BaseViewModel<GiftCardPurchaseViewModelOld.EntryDataObject>() {

    /**
     * Copied from the entry data in start and sent to the status screens and the order request;
     * stays 0 until start runs.
     */
    private var businessId: Int = 0

    private var giftCardId: Int = 0

    /**
     * Assigned only in online mode when Google Pay is active; while null, the readiness check
     * answers false and no Google Pay transaction can be loaded.
     */
    private var googlePayPaymentsClient: PaymentsClient? = null

    /**
     * Used as the gateway account for the Google Pay request whenever Stripe is not active.
     */
    private var adyenMerchantAccount: String? = null

    /**
     * Holds the Google Pay token wrapper built after a successful payment sheet, then handed to
     * the purchase status screen.
     */
    private var externalPaymentMethod: PosExternalPaymentMethod? = null

    /**
     * Selects the provider in three places: the card filter, the Google Pay gateway and the
     * add-card screen. It also keeps the add-card button visible and the change-method action
     * attached.
     */
    private var stripeActive: Boolean = false

    /**
     * Assigned in start; reading it, paymentType or businessAddress before start throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var giftCardData: GiftCardData

    private lateinit var paymentType: GiftCardsUtils.PaymentType

    private lateinit var businessAddress: String

    /**
     * Compose snapshot state, so each new State assigned here recomposes the UI; it stays Init
     * until the first updateState, and reportEventIfNeeded reads it to decide what to report.
     */
    var state: State by mutableStateOf<State>(State.Init)

    /**
     * Null only when the method list is empty; a Card leads straight to the purchase, GooglePay
     * opens the payment sheet.
     */
    private var selectedPaymentMethod: PaymentMethod? = null

    /**
     * Rebuilt by updatePaymentMethods: provider-matching cards in server order first, then
     * GooglePay last when available.
     */
    private val paymentMethods = mutableListOf<PaymentMethod>()

    /**
     * The progress dialog is shown only while an asynchronous readiness check runs; with no client
     * the callback gets false synchronously.
     */
    private fun checkGooglePayAvailability(function: (Boolean) -> Unit) {
        googlePayPaymentsClient?.run {
            showProgressDialog.value = true
            GooglePayUtils.isReadyToPay(this) {
                showProgressDialog.value = false
                function.invoke(it)
            }
        } ?: function.invoke(false)
    }

    /**
     * Returns null for a zero or negative price, when no request can be built, or when there is no
     * payments client; onBuyGiftCardClicked then does nothing. Example: price 25.0 with
     * stripeActive true builds the request with the Stripe public key from the cached config.
     */
    private fun getGooglePayTransaction(price: Double): Task<PaymentData>? =
        if (price > 0.0) {
            GooglePayUtils.createPaymentDataRequest(
                total = price,
                googlePayPaymentProvider = if (stripeActive) {
                    GooglePayUtils.GooglePayPaymentProvider.Stripe(cacheResolver.getConfig()?.stripePublicKey)
                } else {
                    GooglePayUtils.GooglePayPaymentProvider.Adyen(adyenMerchantAccount)
                },
            )?.let { paymentDataRequest ->
                googlePayPaymentsClient?.loadPaymentData(paymentDataRequest)
            }
        } else {
            null
        }

    /**
     * Null when nothing is selected or the selection is Google Pay.
     */
    private fun getSelectedPaymentMethodDetails() =
        (selectedPaymentMethod as? PaymentMethod.Card)?.paymentMethodDetails

    override fun beBackWithData(data: BaseExitDataObject) {
        when (data) {
            is SelectPaymentMethodViewModel.ExitDataObject -> {
                // Only the payment-method picker can return these three results.
                when (val result = data.result) {
                    is SelectPaymentMethodViewModel.ExitDataObject.Result.PaymentMethodSelected -> {
                        // User picked one payment method.
                        result.selectedPaymentMethod?.let {
                            // A null choice from the picker keeps the earlier selection, though
                            // the state is still rebuilt.
                            selectedPaymentMethod = it
                        }

                        updateState()
                    }

                    is SelectPaymentMethodViewModel.ExitDataObject.Result.Canceled -> {
                        // Nothing to be handled
                    }

                    is SelectPaymentMethodViewModel.ExitDataObject.Result.AddNewCard -> {
                        // Reuses the same add-card path as the button on the empty-state screen.
                        onAddPaymentCardClicked()
                    }
                }
            }

            is StripeAddCardViewModel.ExitDataObject, is NewCreditCardViewModel.ExitDataObject -> {
                // Only a successful add-card result refetches, which rebuilds the list and
                // recomputes the selection.
                if (data.isResultOk()) {
                    requestPaymentMethods()
                }
            }

            is HintDialogViewModel.ExitDataObject -> {
                // The hint dialog result deletes the selected card; once the list is refetched,
                // the card entry screen opens.
                requestDeletePaymentMethod {
                    navigateTo(NewCreditCardViewModel.EntryDataObject())
                }
            }
        }
    }

    override fun legacyBeBackWithData(
        requestCode: Int,
        resultCode: Int,
        data: Any?,
        legacyResultResolver: LegacyResultResolver,
    ) {
        // Results for any other request code are ignored.
        when (requestCode) {
            // Google Pay request code
            71 -> handleGooglePayRequest(resultCode, data)
        }
    }

    private fun onPaymentMethodClicked() {
        reportEventIfNeeded("change_payment_method")

        val paymentMethodsTmp = paymentMethods
        val currentPaymentMethod = paymentMethodsTmp.firstOrNull()
        // The add-card button shows for Stripe, or for Adyen only when no card is stored; for
        // example, Adyen with one card hides it.
        val addCardButtonVisible = stripeActive || paymentMethodsTmp.none { it is PaymentMethod.Card }

        navigateTo(
            SelectPaymentMethodViewModel.EntryDataObject(
                paymentMethods = paymentMethodsTmp,
                selectedPaymentMethod = currentPaymentMethod,
                addCardButtonVisible = addCardButtonVisible,
            )
        )
    }

    fun onBuyGiftCardClicked() {
        reportEventIfNeeded("proceed_clicked")

        val paymentMethodDetails = getSelectedPaymentMethodDetails()
        val config = cacheResolver.getConfig()

        // When a zip code is needed, the hint dialog opens instead of paying, and its result
        // continues at the HintDialogViewModel branch above.
        if (PosUtils.shouldAskForCardZipCode(paymentMethodDetails, config)) {
            val apiCountry = cacheResolver.getApiCountry()
            HintDialogViewModel.EntryDataObject(
                title = AvsUtils
                    .getAvsHintTitleId(apiCountry)
                    .run(::getString),
                description = AvsUtils
                    .getAvsHintDescriptionId(apiCountry)
                    .run(::getString),
            ).run {
                navigateTo(this)
            }
        } else {
            // If "card on file" was selected then the transaction is performed with it.
            if (selectedPaymentMethod is PaymentMethod.Card) {
                // Card payments skip any external method; the status screen receives only the card
                // id.
                proceedTransaction(
                    paymentMethodDetails = getSelectedPaymentMethodDetails(),
                    externalPaymentMethod = null,
                )
            }
            // If GooglePay was selected then begin transaction. If it will be successful - we have to handle it.
            else if (selectedPaymentMethod is PaymentMethod.GooglePay) {
                // The payment sheet's result comes back through legacyBeBackWithData and then
                // handleGooglePayRequest.
                getGooglePayTransaction((giftCardData.price))?.run {
                    externalToolsResolver.googlePayInitializeSheet(this)
                }
            }
        }
    }

    /**
     * Reached from the order-mode screen, where paymentType is Order.
     */
    fun onOrderGiftCardClicked() {
        requestOrderGiftCard()
    }

    fun onAddPaymentCardClicked() {
        reportEventIfNeeded("proceed_clicked")

        PosUtils.navigateToAddCardViewModel(
            viewModel = this,
            isStripe = stripeActive,
        )
    }

    /**
     * Exactly one source is passed: a card id for stored cards, or the external method for Google
     * Pay.
     */
    private fun proceedTransaction(
        paymentMethodDetails: PaymentMethodDetails?,
        externalPaymentMethod: PosExternalPaymentMethod?,
    ) {
        navigateTo(
            GiftCardPurchaseStatusViewModel.EntryDataObject(
                businessId = businessId,
                giftCardId = giftCardId,
                paymentMethodId = paymentMethodDetails?.paymentMethodId,
                externalPaymentMethod = externalPaymentMethod,
            )
        )
    }

    /**
     * On RESULT_OK the token is stored and the purchase continues; on RESULT_ERROR the status is
     * only recorded; any other result code changes nothing.
     */
    private fun handleGooglePayRequest(resultCode: Int, data: Any?) {
        val intentData = data as? Intent

        when (resultCode) {
            Activity.RESULT_OK -> {
                GooglePayUtils
                    .getToken(
                        paymentData = intentData?.run { PaymentData.getFromIntent(this) },
                        forStripeProvider = stripeActive,
                    ).also { token ->
                        externalPaymentMethod = PosExternalPaymentMethod.createForGooglePay(
                            token = token
                        )
                    }

                // Passes the field just assigned, so the status screen gets the newly created
                // Google Pay method.
                proceedTransaction(
                    paymentMethodDetails = null,
                    externalPaymentMethod = externalPaymentMethod,
                )
            }

            AutoResolveHelper.RESULT_ERROR -> {
                val status = intentData?.run { AutoResolveHelper.getStatusFromIntent(this) }

                // Only a crash report is recorded; the screen stays as it was and the user may try
                // again.
                externalToolsResolver.firebaseCrashlyticsRecordException(
                    Exception(
                        "GPay error: ${status?.toString() ?: "unknown error"}"
                    )
                )
            }
        }
    }

    override fun start(data: GiftCardPurchaseViewModelOld.EntryDataObject) {
        businessId = data.businessId
        giftCardId = data.giftCardId
        // Keeps the price as a number; updateState formats it with the cached currency each time
        // the state is built.
        giftCardData = GiftCardData(
            giftCardName = data.giftCardName,
            businessName = data.businessName,
            expiresAfter = data.expiresAfter,
            value = data.value,
            servicesNames = data.servicesNames,
            price = data.price,
            businessLogoUrl = data.businessLogoUrl,
        )
        businessAddress = data.businessAddress
        paymentType = data.paymentType

        when (paymentType) {
            is GiftCardsUtils.PaymentType.Online -> {
                adyenMerchantAccount = data.adyenMerchantAccount
                stripeActive = data.stripeActive
                // Without this client every later readiness check reports false, so Google Pay is
                // never added to the list.
                if (data.googlePayActive) {
                    googlePayPaymentsClient = utilsResolver.googlePayUtilsGetPaymentsClient()
                }
                // view_opened is reported only after the list arrives and the state is built,
                // since reportEventIfNeeded ignores Init.
                requestPaymentMethods(callback = {
                    reportEventIfNeeded("view_opened")
                })
            }

            is GiftCardsUtils.PaymentType.Order -> {
                // The Order state is set first, so the following report sees Order and sends
                // nothing, because only Online and AddPaymentCard states are reported.
                updateState()
                reportEventIfNeeded("view_opened")
            }
        }
    }

    /**
     * Fetches the first page of at most 20 methods. A null list leaves the state and callback
     * untouched, and a request error closes the screen through backPressed.
     */
    private fun requestPaymentMethods(
        newStripeCardAdded: Boolean = false,
        callback: (() -> Unit)? = null,
    ) {
        // The Google Pay check runs inside the response callback, so the list is built only after
        // both answers are known.
        resolve(
            requestCall = getRequestEndpoint(
                requestClass = PaymentMethodsRequest::class.java
            ).get(
                page = 1,
                perPage = 20,
            ),
            callback = { response ->
                response.paymentMethods?.let { paymentMethods ->
                    checkGooglePayAvailability { isGooglePayAvailable ->
                        updatePaymentMethods(
                            paymentMethods = paymentMethods,
                            isGooglePayAvailable = isGooglePayAvailable,
                            newStripeCardAdded = newStripeCardAdded,
                        )

                        callback?.invoke()
                    }
                }
            },
            errorCallback = { backPressed() },
        )
    }

    /**
     * Selection example with cards A (id 5) and B (id 9, default) plus GooglePay: B is chosen;
     * with no default, A as the first entry; with no cards, GooglePay; with an empty list, null.
     * When newStripeCardAdded is true, the highest id (9) wins.
     */
    private fun updatePaymentMethods(
        paymentMethods: List<PaymentMethodDetails>,
        isGooglePayAvailable: Boolean,
        newStripeCardAdded: Boolean,
    ) {
        this.paymentMethods.clear()
        this.paymentMethods.addAll(
            paymentMethods
                .filter { it.provider == if (stripeActive) PaymentProvider.STRIPE else PaymentProvider.ADYEN }
                .map { PaymentMethod.Card(it) },
        )

        if (isGooglePayAvailable) {
            this.paymentMethods.add(PaymentMethod.GooglePay)
        }

        val selectedPaymentMethodTmp = if (!newStripeCardAdded) {
            // First is selected by default. If default is inside array then choose it instead.
            this.paymentMethods
                .mapNotNull { it as? PaymentMethod.Card }
                .find { it.paymentMethodDetails.default }
        } else {
            // If a new card was added then latest card is selected.
            this.paymentMethods
                .mapNotNull { it as? PaymentMethod.Card }
                .maxByOrNull { it.paymentMethodDetails.paymentMethodId }
        } ?: this.paymentMethods.firstOrNull()

        selectedPaymentMethod = selectedPaymentMethodTmp

        updateState()
    }

    /**
     * Turns the fields into one immutable State so that the UI only reads complete snapshots.
     */
    private fun updateState() {
        when (paymentType) {
            is GiftCardsUtils.PaymentType.Online -> {
                // An empty list in online mode switches the screen to the add-card prompt instead
                // of checkout.
                val state: State = if (paymentMethods.isNotEmpty()) {
                    State.Online(
                        sheetHeaderTitle =
                        getString(R.string.gift_cards_checkout),
                        giftCardName =
                        giftCardData.giftCardName,
                        businessName = giftCardData.businessName,
                        expiresAfter = StringUtils.c(
                            getString(R.string.gift_cards_expires_after),
                            giftCardData.expiresAfter,
                            StringUtils.Format2Values.COLON_WITH_SPACE
                        ),
                        value = giftCardData.value,
                        servicesNames = giftCardData.servicesNames,
                        price = cacheResolver.currency?.parseDouble(giftCardData.price).orEmpty(),
                        businessLogoUrl = giftCardData.businessLogoUrl,
                        selectedPaymentMethodItemParams = selectedPaymentMethod
                            ?.let {
                                // True under Stripe, or under Adyen when Google Pay is in the
                                // list; the change-method action is attached only when it is true.
                                val gPayEnabled = stripeActive || paymentMethods.any { it is PaymentMethod.GooglePay }

                                PaymentMethodItemParams.create(
                                    selectedPaymentMethod = it,
                                    resourcesResolver = resourcesResolver,
                                    gPayEnabledForStripeProvider = gPayEnabled,
                                    isForwardArrowVisible = true,
                                    isDeletePaymentMethodButtonVisible = false,
                                    onChangeActionClick = if (gPayEnabled) ::onPaymentMethodClicked else null,
                                )
                            },
                        isSelectedPaymentMethodGooglePay = selectedPaymentMethod is PaymentMethod.GooglePay,
                    )
                } else {
                    State.AddPaymentCard
                }

                // Assigning the property, not the local, triggers recomposition.
                this.state = state
            }

            is GiftCardsUtils.PaymentType.Order -> {
                // This branch runs only when paymentType is Order, so the cast of paymentType
                // below holds.
                val state = State.Order(
                    sheetHeaderTitle =
                    getString(R.string.gift_cards_summary),
                    giftCardName =
                    giftCardData.giftCardName,
                    businessName = giftCardData.businessName,
                    expiresAfter = StringUtils.c(
                        StringUtils.e(
                            "%s%s",
                            getString(R.string.gift_cards_expires_after),
                            ":"
                        ),
                        giftCardData.expiresAfter,
                        StringUtils.Format2Values.SPACE
                    ),
                    value = giftCardData.value,
                    servicesNames = giftCardData.servicesNames,

                    price = cacheResolver.currency?.parseDouble(giftCardData.price).orEmpty(),
                    businessLogoUrl =
                    giftCardData.businessLogoUrl,

                    orderPaymentDetailsParams = GiftCardOrderPaymentDetailsParams.create(
                        paymentDetails = (paymentType as GiftCardsUtils.PaymentType.Order).paymentDetails,
                        resourcesResolver = resourcesResolver,
                    ),
                )
                this.state = state
            }
        }
    }

    /**
     * Places the order for this gift card id; on success it opens the order status screen with the
     * business details, using an empty logo URL when none is set.
     */
    private fun requestOrderGiftCard() {
        resolve(
            requestCall = getRequestEndpoint(
                requestClass = GiftCardOrderRequest::class.java
            ).post(
                businessId = businessId,
                voucherOrderParams = VoucherOrderParams(
                    id = giftCardId,
                ),
            ),
            callback = {
                navigateTo(
                    GiftCardOrderStatusViewModel.EntryDataObject(
                        businessId = businessId,
                        paymentDetails = (paymentType as GiftCardsUtils.PaymentType.Order).paymentDetails,
                        businessInformationParams = GiftCardBusinessInformationParams(
                            logoImageUrl = giftCardData.businessLogoUrl ?: "",
                            name = giftCardData.businessName,
                            address = businessAddress,
                            highlightggBusiness = false,
                        ),
                    )
                )
            },
        )
    }

    /**
     * The list is refetched before callback runs, so the next screen opens with the deleted card
     * already gone; an error closes the screen.
     */
    private fun requestDeletePaymentMethod(callback: (() -> Unit)?) {
        // First delete selected payment method and then fetch available payment methods
        resolve(
            requestCall = getRequestEndpoint(
                requestClass = PaymentMethodsRequest::class.java
            ).delete(
                paymentMethodId = (selectedPaymentMethod as PaymentMethod.Card).paymentMethodDetails.paymentMethodId,
            ),
            callback = {
                requestPaymentMethods(
                    callback = callback,
                )
            },
            errorCallback = { backPressed() },
        )
    }

    /**
     * Reports only in Online or AddPaymentCard states. For example, in AddPaymentCard the screen
     * name is gc_add_payment_method and no voucher id is sent, while Online sends gc_buying with
     * giftCardId.
     */
    private fun reportEventIfNeeded(action: String) {
        if (state is State.Online || state is State.AddPaymentCard) {
            analyticsResolver.reportGiftCardAction(
                eventAction = action,
                screenName = if (state is State.AddPaymentCard) {
                    "gc_add_payment_method"
                } else {
                    "gc_buying"
                },
                voucherId =
                (if (state is State.AddPaymentCard) null else giftCardId),
            )
        }
    }

    /**
     * Also serves as the error handler for payment-method requests, so a failed request reports
     * cancel_clicked and closes the screen as well.
     */
    override fun backPressed() {
        reportEventIfNeeded("cancel_clicked")

        // The caller receives an exit object with no payload, whether the user left or a request
        // failed.
        finishWithResult(ExitDataObject())
    }

    /**
     * Only the provider fields and googlePayActive matter in online mode; the order-mode values
     * come from paymentType itself.
     */
    class EntryDataObject(
        val paymentType: GiftCardsUtils.PaymentType,
        val adyenMerchantAccount: String?,
        val googlePayActive: Boolean,
        val stripeActive: Boolean,
        val businessId: Int,
        val giftCardId: Int,
        val giftCardName: String,
        val businessName: String,
        val expiresAfter: String,
        val value: String,
        val servicesNames: List<String>,
        val price: Double,
        val businessLogoUrl: String?,
        val businessAddress: String,
    ) : tq.a_2(NavigationUtils.ActivityStartParams.GIFT_CARD_PURCHASE_OLD)

    /**
     * Signals only that the screen finished; it carries no data.
     */
    class ExitDataObject() : BaseExitDataObject()

    /**
     * Raw display values from the entry data; updateState derives the formatted price and expiry
     * text from them.
     */
    private data class GiftCardData(
        val giftCardName: String,
        val businessName: String,
        val expiresAfter: String,
        val value: String,
        val servicesNames: List<String>,
        var price: Double = 0.0,
        var businessLogoUrl: String? = null,
    )

    /**
     * Init shows nothing yet, AddPaymentCard prompts for a first card, and the BuyGiftCard
     * subtypes carry the full checkout sheet.
     */
    sealed class State {
        object Init : State()

        object AddPaymentCard : State()

        /**
         * Fields shared by both checkout modes, so the UI can render the common gift card summary
         * without knowing the mode.
         */
        abstract class BuyGiftCard : State() {
            abstract val sheetHeaderTitle: String
            abstract val giftCardName: String
            abstract val businessName: String
            abstract val expiresAfter: String
            abstract val value: String
            abstract val servicesNames: List<String>
            abstract val price: String
            abstract val businessLogoUrl: String?
        }

        /**
         * Online checkout, adding the selected method's row, which is null when nothing is
         * selected, and whether Google Pay is the selection.
         */
        data class Online(
            override val sheetHeaderTitle: String,
            override val giftCardName: String,
            override val businessName: String,
            override val expiresAfter: String,
            override val value: String,
            override val servicesNames: List<String>,
            override val price: String,
            override val businessLogoUrl: String?,
            val selectedPaymentMethodItemParams: PaymentMethodItemParams?,
            val isSelectedPaymentMethodGooglePay: Boolean,
        ) : BuyGiftCard()

        /**
         * Order checkout, adding the business payment details shown instead of a payment method.
         */
        data class Order(
            override val sheetHeaderTitle: String,
            override val giftCardName: String,
            override val businessName: String,
            override val expiresAfter: String,
            override val value: String,
            override val servicesNames: List<String>,
            override val price: String,
            override val businessLogoUrl: String?,
            val orderPaymentDetailsParams: GiftCardOrderPaymentDetailsParams,
        ) : BuyGiftCard()
    }
}
