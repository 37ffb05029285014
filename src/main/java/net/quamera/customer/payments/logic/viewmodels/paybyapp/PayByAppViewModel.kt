/*
 * Runs a pay-by-app checkout for one basket and exposes state flows for the screen: appointment
 * info, summary rows, tip choices, the chosen payment method and the pay button. On creation it
 * loads tip choices first, then starts Nethone profiling and loads payment options, and it ends
 * the screen if the tip call fails. Results from the add-card, payment-option, custom-tip and
 * payment-status screens, and from the Google Pay sheet, arrive in beBackWithData or
 * legacyBeBackWithData. These update the shared PaymentOptionsHandler selection, tipChoices or the
 * basketDetails flow, then rebuild the derived UI params. The pay and cancel paths both ask the
 * server first whether the payment is already terminal.
 */
package net.quamera.customer.payments.logic.viewmodels.paybyapp

import androidx.lifecycle.viewModelScope
import com.google.android.gms.wallet.PaymentsClient
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import net.quamera.common.base.utils.ListUtils
import net.quamera.common.base.utils.StringUtils
import net.quamera.common.base.utils.zeroIfNull
import net.quamera.common.ui.buttons.ActionButtonParams
import net.quamera.common.ui.utils.CircleModalIconParams
import net.quamera.customer.basic.R
import net.quamera.customer.basic.android.views.compose.AppointmentInfoItemParams
import net.quamera.customer.basic.android.views.compose.AppointmentSummaryParams
import net.quamera.customer.basic.logic.navigation.dialogs.confirm.ConfirmDialogEntryDataObject
import net.quamera.customer.basic.logic.resolvers.BasicLegacyResultResolver
import net.quamera.customer.lib.connection.request.cust.pos.PosTransactionRequest
import net.quamera.customer.lib.connection.request.cust.pos.basket.BasketRequest
import net.quamera.customer.lib.data.cust.pos.basket.BasketDetails
import net.quamera.customer.lib.data.cust.pos.basket.BasketElementType
import net.quamera.customer.lib.data.cust.pos.basket.BasketItem
import net.quamera.customer.lib.data.cust.pos.basket.BasketTotalElement
import net.quamera.customer.lib.data.cust.pos.basket.PaymentAmountDetails
import net.quamera.customer.payments.android.resolvers.Resolvers
import net.quamera.customer.payments.android.utils.CurrencyUtils
import net.quamera.customer.payments.android.utils.GooglePayUtils
import net.quamera.customer.payments.android.views.PaymentMethodItemParams
import net.quamera.customer.payments.android.views.PaymentSummaryItemParams
import net.quamera.customer.payments.android.views.TipSelectionParams
import net.quamera.customer.payments.logic.navigation.addcard.AddCardEntryDataObject
import net.quamera.customer.payments.logic.navigation.addcard.AddCardExitDataObject
import net.quamera.customer.payments.logic.navigation.paybyapp.PayByAppEntryDataObject
import net.quamera.customer.payments.logic.navigation.paybyapp.PayByAppExitDataObject
import net.quamera.customer.payments.logic.navigation.paybyapp.PayByAppStatusEntryDataObject
import net.quamera.customer.payments.logic.navigation.paybyapp.PayByAppStatusExitDataObject
import net.quamera.customer.payments.logic.navigation.paymentoptions.SelectPaymentOptionEntryDataObject
import net.quamera.customer.payments.logic.navigation.paymentoptions.SelectPaymentOptionExitDataObject
import net.quamera.customer.payments.logic.navigation.transactionhandling.TipSelectionEntryDataObject
import net.quamera.customer.payments.logic.navigation.transactionhandling.TipSelectionExitDataObject
import net.quamera.customer.payments.logic.networking.data.paymentoption.PaymentOptionType
import net.quamera.customer.payments.logic.networking.data.tip.TipChoice
import net.quamera.customer.payments.logic.networking.data.tip.UpdateTipParams
import net.quamera.customer.payments.logic.networking.request.BasketsRequest
import net.quamera.customer.payments.logic.networking.response.BasketTipsResponse
import net.quamera.customer.payments.logic.utils.PaymentOptionsHandler
import net.quamera.customer.payments.logic.viewmodels.BaseViewModel
import net.quamera.customer.payments.networking.data.makingpayment.PaymentMethod
import net.quamera.customer.payments.networking.request.makingpayment.PaymentStatusRequest
import net.quamera.kmp.common.logic.navigation.CommonExitDataObject

class PayByAppViewModel(
    private val data: PayByAppEntryDataObject,
    resolvers: Resolvers,
) : BaseViewModel<PayByAppEntryDataObject>(resolvers) {

    /**
     * Becomes true once an add-card screen reports success and is never reset, so every later exit
     * object built from it tells the caller a card was added.
     */
    private var cardAdded = false
    /**
     * Holds the loaded payment options and the current selection. This view model writes the
     * selection directly and reads the option type, method and button params back from it.
     */
    private val paymentOptionsHandler = PaymentOptionsHandler(this)
    /**
     * May be null. It is passed along when payment options are loaded, and a null client makes a
     * Google Pay payment attempt return without opening the sheet.
     */
    private val googlePayClient: PaymentsClient? = utilsResolver.googlePayUtilsGetPaymentsClient(cacheResolver)
    /**
     * Replaced as a whole by the tips response and by a successful tip update. The selected tip is
     * whichever entry has selected == true.
     */
    private var tipChoices: List<TipChoice> = emptyList()

    /**
     * Starts as the entry basket and is replaced only by requestBasketDetails.
     * appointmentInfoParams and appointmentSummaryParams below read data.basket once, so they do
     * not follow later refreshes.
     */
    private val basketDetails = MutableStateFlow(data.basket)
    val appointmentInfoParams = data.basket.createAppointmentInfoParams()
    val appointmentSummaryParams: AppointmentSummaryParams
    /**
     * Rebuilt on every basket change: all non-tip total elements in their order, then a bold Total
     * row showing the remaining amount. For example, elements SUBTOTAL, TIPS and TAXES_AND_FEES
     * give three rows (subtotal, taxes, total), and a null element list gives only the Total row.
     */
    val paymentSummaries = basketDetails.mapAsStateInViewModelScope(emptyList()) { details ->
        (details.totalElements
            ?.filter { it.type != BasketElementType.TIPS } // tips displayed in tipSelectionParams
            ?.map { element -> element.toPaymentSummaryItemParams() }
            .orEmpty()) + PaymentSummaryItemParams(
            info = getString(R.string.total),
            value = details.getAmountToBePaid(),
            forTotal = true,
            bottomPadding = PaymentSummaryItemParams.BottomPadding.LARGE
        )
    }
    /**
     * Stays null until payment options have loaded successfully.
     */
    val paymentMethodItemParams = MutableStateFlow<PaymentMethodItemParams?>(null)
    val buttonParams = MutableStateFlow<ActionButtonParams?>(null)
    val tipSelectionParams = MutableStateFlow<TipSelectionParams?>(null)

    init {
        val serviceItems = data.basket.items?.toServiceParams().orEmpty()
        // An empty string when the basket has no SUBTOTAL element.
        val subtotalAmount = data.basket.getBasketElementAmountByType(BasketElementType.SUBTOTAL)?.amountFormatted.orEmpty()
        appointmentSummaryParams = AppointmentSummaryParams(
            services = serviceItems,
            subtotal = AppointmentSummaryParams.SubtotalItemParams(
                label = getString(R.string.booking_deposit_subtotal),
                value = subtotalAmount
            ),
        )

        // Tips must load before profiling starts and before payment options are requested. A
        // failed tip request finishes the screen with cardAdded and basketChanged both false, so
        // no payment UI is ever built.
        viewModelScope.launch {
            requestTipChoices()
                .onSuccess {
                    tipChoices = it.result?.tipChoices.orEmpty()
                    updateTipSelectionParams()
                    externalToolsResolver.startNethoneProfiling()
                    requestPaymentOptions()
                }
                .onFailure { finishWithResult(PayByAppExitDataObject(cardAdded = false, basketChanged = false)) }
        }
    }

    override fun beBackWithData(data: CommonExitDataObject) {
        when (data) {
            is AddCardExitDataObject -> {
                // Only a successful add triggers a reload of the options, so the new card can
                // appear in the handler's list.
                if (data.cardAdded) {
                    cardAdded = true
                    viewModelScope.launch { requestPaymentOptions() }
                }
            }
            is SelectPaymentOptionExitDataObject -> {
                when (val result = data.result) {
                    is SelectPaymentOptionExitDataObject.Result.PaymentMethodSelected -> {
                        // The chosen method is stored on the handler before the item and the
                        // button are rebuilt, because both read the selection from it.
                        paymentOptionsHandler.selectedPaymentOption = result.selectedPaymentMethod
                        updatePaymentMethodItem()
                        updateButtonParams()
                    }
                    is SelectPaymentOptionExitDataObject.Result.AddNewCard -> navigateToAddNewCard()
                    is SelectPaymentOptionExitDataObject.Result.Canceled -> {} // don't do anything
                }
            }
            is TipSelectionExitDataObject ->
                data.selectedTip?.value?.let { tipValue -> viewModelScope.launch { requestSelectTip(tipValue) } }
                    ?: updateTipSelectionParams()
            is PayByAppStatusExitDataObject -> {
                // After a completed payment the basket is always reported as changed, and the
                // appointment view is requested only when the status screen returned an
                // appointment id.
                if (data.paymentCompleted) {
                    finishWithResult(
                        PayByAppExitDataObject(
                            cardAdded = cardAdded,
                            basketChanged = true,
                            viewToNavigate = data.appointmentIdToNavigate?.let {
                                PayByAppExitDataObject.ViewToNavigate.Appointment(it)
                            },
                        )
                    )
                } else {
                    // Profiling is finished or cancelled when leaving for the status screen, so it
                    // is started again for a new attempt.
                    externalToolsResolver.startNethoneProfiling()
                }
            }
        }
    }

    @Suppress("DEPRECATION")
    override fun legacyBeBackWithData(
        requestCode: Int,
        resultCode: Int,
        result: Any?,
        legacyResultResolver: BasicLegacyResultResolver
    ) {
        // Every other request code is ignored. For the handled code, the Google Pay token is
        // turned into a payment method by the handler, and nothing happens when that yields null.
        when (requestCode) {
            // Google Pay sheet result
            71 ->
                GooglePayUtils.handleGooglePayResult(resultCode, result, externalToolsResolver) { googlePay ->
                    paymentOptionsHandler.getSelectedPaymentMethod(googlePay.token)?.let {
                        navigateToPayByAppStatus(it)
                    }
                }
        }
    }

    /**
     * Back does not leave directly. It opens a confirm dialog whose confirm button runs
     * cancelBasketIfNeeded and whose other button does nothing.
     */
    override fun backPressed() {
        val circleModalIconParams = CircleModalIconParams(
            content = CircleModalIconParams.Content.Icon(R.drawable.misc_trash),
            type = CircleModalIconParams.Type.Negative,
        )
        navigateTo(
            ConfirmDialogEntryDataObject(
                icon = circleModalIconParams,
                header = getString(R.string.cancel_mobile_payment_question),
                paragraph = null,
                firstButton = ConfirmDialogEntryDataObject.ButtonData(
                    text = getString(R.string.yes_cancel),
                    type = ActionButtonParams.Type.Primary(ActionButtonParams.PrimaryColor.Sea),
                    onClick = ::cancelBasketIfNeeded,
                ),
                secondButton = ConfirmDialogEntryDataObject.ButtonData(
                    text = getString(R.string.no),
                    type = ActionButtonParams.Type.Secondary(ActionButtonParams.SecondaryColor.White),
                    onClick = {},
                ),
            )
        )
    }

    /**
     * Runs in order: a network check for a terminal status, then a branch on the selected option
     * type. Any other type, or a CARD selection with no method, does nothing.
     */
    internal fun initiatePayment() {
        viewModelScope.launch {
            when {
                isPaymentInTerminalStatus() -> navigateToPayByAppStatus(null)
                paymentOptionsHandler.selectedPaymentOptionType == PaymentOptionType.CARD -> {
                    paymentOptionsHandler.getSelectedPaymentMethod()?.let { paymentMethod ->
                        navigateToPayByAppStatus(paymentMethod)
                    }
                }
                paymentOptionsHandler.selectedPaymentOptionType == PaymentOptionType.GOOGLE_PAY -> {
                    val config = cacheResolver.getConfig()
                    // The remaining amount is in cents and is converted before it goes into the
                    // request. A missing amount, request or client ends the coroutine with nothing
                    // shown, and the sheet result returns through legacyBeBackWithData.
                    val amount = basketDetails.value.paymentsSummary?.remaining?.amount ?: return@launch
                    val paymentDataRequest = GooglePayUtils.createPaymentDataRequest(
                        config,
                        CurrencyUtils.formatCentsToDecimalCurrency(amount),
                        config?.stripePublicKey,
                    ) ?: return@launch
                    val task = googlePayClient?.loadPaymentData(paymentDataRequest) ?: return@launch
                    externalToolsResolver.googlePayInitializeSheet(task)
                }
                else -> {}
            }
        }
    }

    /**
     * Passes the index of the current selection so the chooser can mark it.
     */
    internal fun navigateToSelectPaymentMethod() {
        navigateTo(
            SelectPaymentOptionEntryDataObject(
                paymentOptions = paymentOptionsHandler.paymentOptions,
                selectedPaymentMethodIndex = paymentOptionsHandler.selectedPaymentOptionIndex,
            )
        )
    }

    internal fun navigateToAddNewCard() {
        navigateTo(AddCardEntryDataObject())
    }

    /**
     * Subtotal and taxes are converted from cents, and each falls back to zero when its element is
     * missing. The current selected tip is passed so the custom screen can prefill it.
     */
    internal fun navigateToCustomTipSelection() {
        navigateTo(
            TipSelectionEntryDataObject(
                subtotal = basketDetails.value.getBasketElementAmountByType(BasketElementType.SUBTOTAL)?.amount
                    ?.let { CurrencyUtils.formatCentsToDecimalCurrency(it) }.zeroIfNull(),
                taxesAndFees = basketDetails.value.getBasketElementAmountByType(BasketElementType.TAXES_AND_FEES)?.amount
                    ?.let { CurrencyUtils.formatCentsToDecimalCurrency(it) }.zeroIfNull(),
                selectedTipAmount = getSelectedTip()?.amountInDecimalCurrency.zeroIfNull(),
            )
        )
    }

    private suspend fun requestPaymentOptions() {
        // On success the method item and button are rebuilt from the fresh options. On failure
        // profiling is cancelled and the screen finishes with basketChanged false.
        paymentOptionsHandler.requestPaymentOptions("pay_by_app", googlePayClient)
            .onSuccess {
                updatePaymentMethodItem()
                updateButtonParams()
            }
            .onFailure { cancelNethoneSessionAndFinish(false) }
    }

    private suspend fun requestTipChoices(): Result<BasketTipsResponse> {
        val call = getRequestEndpoint(BasketsRequest::class.java)
            .getTips(data.basket.id.orEmpty())
        return resolve(call, false)
    }

    /**
     * Called after a tip change because the totals and remaining amount change. The new basket
     * updates paymentSummaries through the flow, while the button label must be rebuilt by hand.
     * On failure nothing changes.
     */
    private suspend fun requestBasketDetails() {
        val call = getRequestEndpoint(BasketRequest::class.java)
            .getBasketDetails(data.basket.id.orEmpty())
        resolve(call)
            .onSuccess {
                it.result?.let { result -> basketDetails.value = result }
                updateButtonParams()
            }
    }

    /**
     * Takes the tip amount in cents. On success it adopts the returned choices when present, then
     * refetches the basket. The tip chips are rebuilt whatever the outcome, so after a failure
     * they show the previous tipChoices again.
     */
    internal suspend fun requestSelectTip(amount: Int) {
        val call = getRequestEndpoint(BasketsRequest::class.java)
            .updateTip(basketId = data.basket.id.orEmpty(), params = UpdateTipParams(amount))
        resolve(call)
            .onSuccess {
                it.result?.tipChoices?.let { tipChoices = it }
                requestBasketDetails()
            }
        updateTipSelectionParams()
    }

    /**
     * Only a successful cancellation finishes the screen, and the receipt target uses the current
     * basket's id and transaction id. On failure the screen stays open.
     */
    private suspend fun requestCancelBasketAndGoToReceipt(basketPaymentId: String) {
        val call = getRequestEndpoint(PosTransactionRequest::class.java)
            .cancelBasketPayment(basketPaymentId)
        resolve(call)
            .onSuccess {
                cancelNethoneSessionAndFinish(
                    basketChanged = true,
                    viewToNavigate = PayByAppExitDataObject.ViewToNavigate.Receipt(
                        basketId = basketDetails.value.id.orEmpty(),
                        transactionId = basketDetails.value.transactionId,
                    ),
                )
            }
    }

    /**
     * A failed call, a missing status or a missing flag all count as not terminal, so the callers
     * then continue with payment or cancellation.
     */
    private suspend fun isPaymentInTerminalStatus(): Boolean {
        val call = getRequestEndpoint(PaymentStatusRequest::class.java)
            .get(data.basket.id.orEmpty())
        return resolve(call).getOrNull()
            ?.status?.isTerminalStatus == true
    }

    private fun cancelNethoneSessionAndFinish(
        basketChanged: Boolean,
        viewToNavigate: PayByAppExitDataObject.ViewToNavigate? = null,
    ) {
        externalToolsResolver.cancelNethoneProfiling()
        finishWithResult(PayByAppExitDataObject(cardAdded, basketChanged, viewToNavigate))
    }

    /**
     * Uses the first basket payment that needs customer acceptance. A terminal status goes to the
     * status screen instead of cancelling. With no such payment the screen finishes as changed
     * without calling the server. Otherwise that payment is cancelled on the server.
     */
    internal fun cancelBasketIfNeeded() {
        viewModelScope.launch {
            val basketPaymentId = basketDetails.value.payments?.firstOrNull {
                it.customerAcceptRequired == true
            }?.id
            when {
                isPaymentInTerminalStatus() -> navigateToPayByAppStatus(null)
                basketPaymentId == null -> cancelNethoneSessionAndFinish(basketChanged = true)
                else -> requestCancelBasketAndGoToReceipt(basketPaymentId)
            }
        }
    }

    /**
     * The basket id and payment id are read before the delay, so the values current at the call
     * are used even if the basket is refreshed while waiting.
     */
    private fun navigateToPayByAppStatus(paymentMethod: PaymentMethod?) {
        val id = basketDetails.value.id.orEmpty()
        val basketPaymentId = basketDetails.value.payments?.firstOrNull { it.customerAcceptRequired == true }?.id
        viewModelScope.launch {
            // Waits for the length of the animation_duration resource before navigating.
            delay(resourcesResolver.getInteger(R.integer.animation_duration).toLong())

            when {
                // A null method, as passed from the terminal-status paths, or a basket with no
                // payment awaiting acceptance opens the status screen in WithoutPayment mode after
                // cancelling profiling.
                paymentMethod == null || basketPaymentId == null -> {
                    externalToolsResolver.cancelNethoneProfiling()
                    navigateTo(PayByAppStatusEntryDataObject(id, PayByAppStatusEntryDataObject.Mode.WithoutPayment))
                }
                else -> {
                    showProgressDialog.postValue(true)
                    // The progress dialog surrounds the suspend call that finishes profiling, and
                    // the finally block hides it even if that call throws. The returned session
                    // data goes to the status screen as the attempt reference.
                    val nethoneProfilingSessionData = try {
                        externalToolsResolver.finishNethoneProfiling()
                    } finally {
                        showProgressDialog.postValue(false)
                    }
                    navigateTo(
                        PayByAppStatusEntryDataObject(
                            basketId = id,
                            mode = PayByAppStatusEntryDataObject.Mode.WithPayment(
                                basketPaymentId = basketPaymentId,
                                paymentMethod = paymentMethod,
                                nethoneAttemptReference = nethoneProfilingSessionData,
                            )
                        )
                    )
                }
            }
        }
    }

    private fun updatePaymentMethodItem() {
        paymentMethodItemParams.value = paymentOptionsHandler.createPaymentMethodItem(
            onMethodClicked = ::navigateToSelectPaymentMethod,
            resourcesResolver = resourcesResolver,
        )
    }

    /**
     * Checked in priority order. A disabled current method sends the user to the chooser to update
     * it. No selection offers adding a card. Otherwise the label joins the pay text and the
     * remaining amount with a space, and the click starts payment.
     */
    private fun updateButtonParams() {
        val (buttonLabel, onButtonClick) = when {
            paymentOptionsHandler.isCurrentPaymentMethodDisabled() -> getString(R.string.pos_card_update_information) to ::navigateToSelectPaymentMethod
            paymentOptionsHandler.noPaymentOptionSelected() -> getString(R.string.pos_card_add) to ::navigateToAddNewCard
            else -> {
                StringUtils.format2Values(
                    value1 = getString(R.string.pos_transaction_pay),
                    value2 = basketDetails.value.getAmountToBePaid(),
                    format = StringUtils.Format2Values.SPACE,
                ) to ::initiatePayment
            }
        }

        // The handler builds the final button from the label and click target chosen here.
        buttonParams.value = paymentOptionsHandler.getPaymentButtonParams(buttonLabel, onButtonClick)
    }

    /**
     * Tapping the already-selected tip maps to null and sends no request, and tips without a cents
     * amount are also ignored. Any other tap sends that tip's cents amount to requestSelectTip.
     */
    private fun updateTipSelectionParams() {
        tipSelectionParams.value = ListUtils.letNotEmpty(tipChoices) {
            TipSelectionParams.create(
                tips = it,
                customTipSelectionLabel = getString(R.string.custom),
                onTipSelected = { clickedTip ->
                    val newTip = when (clickedTip) {
                        getSelectedTip() -> null
                        else -> clickedTip
                    }
                    newTip?.amountUnformattedInCents?.let {
                        viewModelScope.launch { requestSelectTip(it) }
                    }
                },
                onCustomTipClicked = ::navigateToCustomTipSelection,
            )
        }
    }

    /**
     * Null when no choice is marked selected, including when tipChoices is empty.
     */
    internal fun getSelectedTip() = tipChoices.firstOrNull { it.selected == true }

    private fun BasketTotalElement.toPaymentSummaryItemParams(): PaymentSummaryItemParams = PaymentSummaryItemParams(
        info = label.orEmpty(),
        value = amount?.amountFormatted.orEmpty(),
        forTotal = false,
    )

    /**
     * The formatted remaining amount, or an empty string when the summary or remaining amount is
     * missing.
     */
    private fun BasketDetails.getAmountToBePaid(): String = paymentsSummary?.remaining?.amountFormatted.orEmpty()

    /**
     * Returns the amount of the first total element of that type, or null when none matches.
     */
    private fun BasketDetails.getBasketElementAmountByType(type: BasketElementType): PaymentAmountDetails? {
        return totalElements?.find { it.type == type }?.amount
    }

    /**
     * The date comes from the basket's creation time, formatted as a short time with a medium
     * date.
     */
    private fun BasketDetails.createAppointmentInfoParams() = AppointmentInfoItemParams(
        name = businessDetails?.name.orEmpty(),
        address = businessDetails?.address.orEmpty(),
        date = localizationHelperResolver.formatShortTimeWithMediumDate(createdAsDate),
    )

    /**
     * Each basket item becomes one service row. The name comes from the quantity-with-name
     * resource filled with quantity and nameLine1, nameLine2 is used as the staffer, and add-ons
     * are always null.
     */
    private fun List<BasketItem>.toServiceParams(): List<AppointmentSummaryParams.ServiceParams> = map { item ->
        AppointmentSummaryParams.ServiceParams(
            serviceName = StringUtils.formatSafe(getString(R.string.quantity_x_with_name), item.quantity, item.nameLine1),
            withStaffer = item.nameLine2,
            servicePrice = item.totalFormatted.orEmpty(),
            addons = null,
        )
    }
}
