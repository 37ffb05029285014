/*
 * Drives the screen where a customer picks how to pay for an appointment and then starts the
 * payment. On creation it starts Nethone profiling. It then checks Google Pay readiness and loads
 * the payment options at the same time, fetches a banner, and keeps a progress dialog up until all
 * of these finish. Three state flows (options, selected index, Google Pay availability) feed the
 * derived flows for the total, the rows, the pay button and the policy text. A pay click branches
 * on the selected option's type: it opens a BLIK input sheet, the Google Pay sheet, or goes
 * straight to the status screen. Results from those screens come back through beBackWithData or
 * legacyBeBackWithData.
 */
package net.quamera.customer.mvvm.booksypay

import androidx.lifecycle.viewModelScope
import java.io.Serializable
import kotlin.coroutines.resume
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeoutOrNull
import kotlinx.coroutines.flow.MutableStateFlow
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.navigation.BaseExitDataObject
import net.quamera.common.base.utils.StringUtils
import net.quamera.common.ui.buttons.ActionButtonParams
import net.quamera.customer.R
import net.quamera.customer.analytics.features.booksypay.QuameraPayEventAction
import net.quamera.customer.analytics.features.booksypay.QuameraPayScreenName
import net.quamera.customer.basic.logic.navigation.InputSheetEntryDataObject
import net.quamera.customer.basic.logic.navigation.InputSheetExitDataObject
import net.quamera.customer.basic.logic.navigation.StaticRequestCodes
import net.quamera.customer.basic.logic.navigation.dialogs.hint.HintDialogEntryDataObject
import net.quamera.customer.basic.logic.resolvers.BasicExternalToolsAppResolver
import net.quamera.customer.basic.logic.utils.analytics.AnalyticsConstants
import net.quamera.customer.lib.connection.request.cust.pos.PaymentOptionsRequest
import net.quamera.customer.lib.data.cust.pos.PosExternalPaymentMethod
import net.quamera.customer.lib.data.cust.pos.PosPaymentTip
import net.quamera.customer.lib.data.cust.pos.paymentoption.PaymentOption
import net.quamera.customer.lib.data.cust.pos.paymentoption.PaymentOptionType
import net.quamera.customer.lib.data.payments.attentiongetters.AttentionGetterStep
import net.quamera.customer.mvvm.base.BaseViewModel
import net.quamera.customer.mvvm.bookingpayment.QuameraPayStatusViewModel
import net.quamera.customer.mvvm.base.resolvers.LegacyResultResolver
import net.quamera.customer.mvvm.base.resolvers.Resolvers
import net.quamera.customer.payments.logic.navigation.addcard.AddCardEntryDataObject
import net.quamera.customer.payments.logic.navigation.addcard.AddCardExitDataObject
import net.quamera.customer.utils.QuameraPayUtils
import net.quamera.customer.utils.GooglePayUtils
import net.quamera.customer.utils.NavigationUtils
import net.quamera.customer.utils.featuremanagement.FeatureFlags
import net.quamera.customer.views.compose.booksypay.QuameraPayBannerParams
import net.quamera.customer.views.compose.payments.PaymentMethodRowParams
import net.quamera.kmp.common.logic.navigation.CommonExitDataObject

class QuameraPaySelectPaymentMethodViewModel(
    val data: EntryDataObject,
    resolvers: Resolvers,
) : BaseViewModel<QuameraPaySelectPaymentMethodViewModel.EntryDataObject>(resolvers) {

    /**
     * May be null. In that case checkIfGooglePayIsAvailable returns false and the Google Pay
     * branch of onPayClicked does nothing.
     */
    private val googlePayPaymentsClient = utilsResolver.googlePayUtilsGetPaymentsClient()

    /**
     * Holds the list as filtered in requestPaymentMethods. selectedPaymentOptionIndex points into
     * this list, so replacing it can leave a stale index that getOrNull then resolves to null.
     */
    private val paymentOptions = MutableStateFlow<List<PaymentOption>>(emptyList())
    /**
     * Null means nothing is selected. The pay button is then disabled, and the total uses the
     * no-method value.
     */
    private val selectedPaymentOptionIndex = MutableStateFlow<Int?>(null)
    private val googlePayAvailable = MutableStateFlow(false)

    /**
     * Recomputed only when the selected index emits, not when paymentOptions changes. With
     * CustomerCoversPlatformFee(100.0, 103.0), no selection gives 103.0, and selecting an option
     * whose shouldAddPlatformFee is false gives 100.0.
     */
    val total = selectedPaymentOptionIndex.mapAsStateInViewModelScope(
        parseCurrencyDouble(data.transactionValue.getTotalForPaymentMethod(null)),
    ) { option ->
        parseCurrencyDouble(data.transactionValue.getTotalForPaymentMethod(paymentOptions.value.getOrNull(option)))
    }

    val quameraPayBanner = MutableStateFlow<QuameraPayBannerParams?>(null)

    /**
     * Rebuilt whenever any of the three flows emits. A row tap writes the selected index, which in
     * turn refreshes the total, the pay button and the policy text.
     */
    val paymentMethodRowParamsList = combineAsStateInViewModelScope(
        paymentOptions,
        selectedPaymentOptionIndex,
        googlePayAvailable,
        initialValue = emptyList(),
    ) { paymentOptions, selectedPaymentOptionIndex, googlePayAvailable ->
        PaymentMethodRowParams.createPaymentMethodList(
            paymentOptions,
            selectedPaymentOptionIndex,
            googlePayAvailable,
            paymentHasPlatformFee = data.transactionValue is QuameraPayTotal.CustomerCoversPlatformFee,
            onPaymentOptionSelected = { index ->
                this@QuameraPaySelectPaymentMethodViewModel.selectedPaymentOptionIndex.value = index
            },
        )
    }

    /**
     * Starts disabled. Each emission looks the index up in the options list as it is at that
     * moment.
     */
    val payButtonParams = selectedPaymentOptionIndex.mapAsStateInViewModelScope(
        ActionButtonParams.createPrimary(
            text = getString(R.string.pos_transaction_pay),
            color = ActionButtonParams.PrimaryColor.Sea,
            enabled = false,
        ),
    ) { optionIndex ->
        val paymentOption = paymentOptions.value.getOrNull(optionIndex)
        // The string given to onPayClicked is only sent as an analytics label. onPayClicked
        // decides what to do by re-reading the selected option's type.
        when (paymentOption?.type) {
            PaymentOptionType.CARD -> ActionButtonParams.createPrimary(
                text = getString(R.string.pos_transaction_pay),
                color = ActionButtonParams.PrimaryColor.Sea,
                enabled = optionIndex != null,
            ) { onPayClicked("Card") }

            PaymentOptionType.BLIK -> ActionButtonParams.createPrimary(
                text = getString(R.string.pos_transaction_pay),
                color = ActionButtonParams.PrimaryColor.Sea,
                enabled = optionIndex != null,
            ) { onPayClicked("BLIK") }

            PaymentOptionType.GOOGLE_PAY -> ActionButtonParams.createGooglePay(
                theme = ActionButtonParams.GooglePayTheme.DARK,
                onClick = { onPayClicked("Google_Pay") },
            )

            PaymentOptionType.CASH_APP -> ActionButtonParams.createBrandButton(
                theme = ActionButtonParams.BrandTheme.CASH_APP_BLACK,
                text = getString(R.string.payments_cash_app_button_pay),
                onClick = { onPayClicked("Cash_App") },
            )

            PaymentOptionType.KLARNA -> ActionButtonParams.createBrandButton(
                theme = ActionButtonParams.BrandTheme.KLARNA_BLACK,
                text = getString(R.string.pay_with_klarna),
                onClick = { onPayClicked("Klarna") },
            )

            // Covers both no selection and an index that is outside the current list.
            null -> ActionButtonParams.createPrimary(
                text = getString(R.string.pos_transaction_pay),
                color = ActionButtonParams.PrimaryColor.Sea,
                enabled = false,
            )
        }
    }

    /**
     * Picks the policy text resource to show under the button. Only Klarna and Cash App get their
     * own text.
     */
    val depositPolicyResId = selectedPaymentOptionIndex.mapAsStateInViewModelScope(
        R.string.quamera_pay_refund_policy,
    ) { optionIndex ->
        val paymentOption = paymentOptions.value.getOrNull(optionIndex)
        when (paymentOption?.type) {
            PaymentOptionType.KLARNA -> R.string.pay_with_klarna_alert
            PaymentOptionType.CASH_APP -> R.string.payments_cash_app_android_refund_policy
            PaymentOptionType.GOOGLE_PAY,
            PaymentOptionType.CARD,
            PaymentOptionType.BLIK
            -> R.string.quamera_pay_refund_policy

            null -> R.string.quamera_pay_refund_policy
        }
    }

    /**
     * Runs once per view model instance, before the screen can react to any selection.
     */
    init {
        reportEvent(QuameraPayEventAction.VIEW_OPENED)

        // The profiling started here is finished in navigateToStatus, cancelled in backPressed,
        // and started again when the status screen returns without success.
        externalToolsResolver.startNethoneProfiling()

        viewModelScope.launch {
            showProgressDialog.postValue(true)

            // This call and the next one run concurrently with the banner request below. Both are
            // awaited before the dialog is hidden.
            val googlePayIsAvailablePromise = async {
                checkIfGooglePayIsAvailable()
            }

            val requestPaymentMethodsPromise = async {
                // No loader is requested because the progress dialog posted above already covers
                // this load.
                requestPaymentMethods(showLoader = false)
            }

            quameraPayBanner.value =
                QuameraPayUtils.requestAttentionGetterAndCreateBannerParams(
                    viewModel = this@QuameraPaySelectPaymentMethodViewModel,
                    appointmentUid = data.appointmentUid,
                    step = AttentionGetterStep.PAYMENT_METHOD,
                )

            // The availability flag is published only after the banner request has returned.
            googlePayAvailable.value = googlePayIsAvailablePromise.await()
            requestPaymentMethodsPromise.await()

            showProgressDialog.postValue(false)
        }
    }

    override fun beBackWithData(beBackData: CommonExitDataObject) {
        super.beBackWithData(beBackData)

        when (beBackData) {
            is QuameraPayStatusViewModel.ExitDataObject -> {
                // A successful status result closes this screen with an OK result.
                if (beBackData.isResultOk()) {
                    finishWithResult(ExitDataObject().applyResultOk())
                } else {
                    // Payment not completed, restart Nethone profiling
                    externalToolsResolver.startNethoneProfiling()
                }
            }

            is AddCardExitDataObject -> {
                // Clearing the selection stops a stale index from pointing at a different option
                // once the reloaded list arrives.
                if (beBackData.cardAdded) {
                    // Reset selection until payment options are reloaded
                    selectedPaymentOptionIndex.value = null

                    viewModelScope.launch {
                        requestPaymentMethods(showLoader = true)
                    }
                }
            }

            is InputSheetExitDataObject -> {
                // A null or empty BLIK code is ignored. A non-empty code goes to the status screen
                // as a BLIK external method.
                beBackData.value?.let { value ->
                    StringUtils.letNotEmpty(value) {
                        navigateToStatus(PosExternalPaymentMethod.createForBlik(it))
                    }
                }
            }

            else -> {
                // Do nothing
            }
        }
    }

    override fun legacyBeBackWithData(
        requestCode: Int,
        resultCode: Int,
        data: Any?,
        legacyResultResolver: LegacyResultResolver,
    ) {
        // Only the Google Pay request code is handled. On success, the payment method built from
        // the sheet's result goes to the status screen.
        if (requestCode == StaticRequestCodes.GOOGLE_PAY_REQUEST_CODE) {
            GooglePayUtils.handleGooglePayResult(
                resultCode = resultCode,
                result = data,
                externalToolsResolver = externalToolsResolver,
                onSuccessAction = { navigateToStatus(it) },
            )
        }
    }

    /**
     * Also called from the error callback in requestPaymentMethods, so a failed options load
     * closes the screen with a result that is not OK.
     */
    override fun backPressed() {
        externalToolsResolver.cancelNethoneProfiling()
        reportEvent(QuameraPayEventAction.CANCEL_CLICKED)
        finishWithResult(ExitDataObject())
    }

    fun onAddPaymentMethodClicked() {
        reportEvent(QuameraPayEventAction.CARD_ADDED)
        navigateTo(
            another = AddCardEntryDataObject(
                wayOfAdding = "choose_payment_method",
            ),
        )
    }

    /**
     * Falls back to a generic text when the cancellation policy is null or empty.
     */
    fun onRefundPolicyClicked() {
        navigateTo(
            another = HintDialogEntryDataObject(
                title = getString(R.string.cancellation_policy),
                hint = data.cancellationPolicy.takeUnless { it.isNullOrEmpty() }
                    ?: getString(R.string.booking_deposit_cancellation_policy_empty),
            ),
        )
    }

    /**
     * Acts on whatever option is selected when the click happens. If nothing is selected, the
     * event is reported but nothing else happens.
     */
    private fun onPayClicked(paymentMethod: String) {
        reportEvent(QuameraPayEventAction.PAYMENT_CLICKED, paymentMethod)

        val paymentOption = paymentOptions.value.getOrNull(selectedPaymentOptionIndex.value)
        when (paymentOption?.type) {
            PaymentOptionType.CARD -> navigateToStatus()
            PaymentOptionType.BLIK -> navigateTo(
                InputSheetEntryDataObject(
                    title = getString(R.string.enter_blik_code),
                    label = getString(R.string.blik_code),
                    buttonText = getString(R.string.booking_pay_to_confirm),
                    type = InputSheetEntryDataObject.Type.BLIK,
                ),
            )

            PaymentOptionType.GOOGLE_PAY -> {
                // When the request cannot be built or the client is null, nothing is shown. The
                // sheet's outcome arrives later through legacyBeBackWithData.
                GooglePayUtils.createPaymentDataRequest(
                    total = data.transactionValue.getTotalForPaymentMethod(paymentOption),
                    cacheResolver = cacheResolver,
                )
                    ?.also { paymentDataRequest ->
                        googlePayPaymentsClient?.loadPaymentData(paymentDataRequest)
                            ?.also { task ->
                                externalToolsResolver.googlePayInitializeSheet(task)
                            }
                    }
            }

            PaymentOptionType.CASH_APP -> navigateToStatus(PosExternalPaymentMethod.createForCashApp())

            PaymentOptionType.KLARNA -> navigateToStatus(PosExternalPaymentMethod.createForKlarna())

            null -> Unit
        }
    }

    /**
     * A null externalPaymentMethod is passed for card payments. The status screen then receives
     * the selected option's id.
     */
    private fun navigateToStatus(externalPaymentMethod: PosExternalPaymentMethod? = null) {
        viewModelScope.launch {
            showProgressDialog.postValue(true)
            // Finishing profiling yields the session id passed to the status screen. The finally
            // block hides the dialog even if that call throws, in which case the coroutine ends
            // without navigating.
            val nethoneSessionId = try {
                externalToolsResolver.finishNethoneProfiling()
            } finally {
                showProgressDialog.postValue(false)
            }
            // Waits 500 ms after the dialog is hidden and before navigating.
            delay(NAVIGATE_TO_STATUS_DELAY)

            // Arguments are positional. The fifth is always null here, and the sixth is the
            // selected option's data id, or null when there is no selection.
            navigateTo(
                another = QuameraPayStatusViewModel.EntryDataObject(
                    data.appointmentUid,
                    externalPaymentMethod,
                    data.tip,
                    data.bookingSource,
                    null,
                    paymentOptions.value.getOrNull(selectedPaymentOptionIndex.value)?.data?.id,
                    data.shouldRestartAppAfterSuccessPayment,
                    nethoneSessionId,
                ),
            )
        }
    }

    /**
     * Returns false when there is no client, when readiness is not reported within five seconds,
     * or when the client reports it is not ready.
     */
    private suspend fun checkIfGooglePayIsAvailable(): Boolean {
        return googlePayPaymentsClient != null &&
                withTimeoutOrNull(GOOGLE_PAY_INIT_TIMEOUT) {
                    return@withTimeoutOrNull suspendCancellableCoroutine { continuation ->
                        GooglePayUtils.isReadyToPay(
                            googlePayPaymentsClient,
                            object : GooglePayUtils.GooglePayListener {
                                override fun isReadyToPay(isReady: Boolean) {
                                    // After a timeout the continuation is cancelled. This check
                                    // keeps a late readiness callback from resuming it.
                                    if (continuation.isActive) {
                                        continuation.resume(isReady)
                                    }
                                }
                            },
                        )
                    }
                } ?: false
    }

    /**
     * Suspends until either the success callback or the error callback fires, so init's await
     * covers the whole request.
     */
    private suspend fun requestPaymentMethods(
        showLoader: Boolean,
    ) {
        suspendCancellableCoroutine { continuation ->
            resolve(
                requestCall = getRequestEndpoint(PaymentOptionsRequest::class.java)
                    .getQuameraPayPaymentOptions(
                        appointmentId = data.appointmentUid,
                    ),
                callback = { result ->
                    paymentOptions.value = result.paymentOptions
                        ?.filter { paymentOption ->
                            paymentOption.type != null &&
                                    (
                                            paymentOption.type != PaymentOptionType.CASH_APP ||
                                    (externalToolsResolver as BasicExternalToolsAppResolver)
                                        .featureFlagsGet(FeatureFlags.FEATURE_QUAMERA_PAY_CASH_APP_IMPLEMENTATION)
                                            )
                        }
                        .orEmpty()
                    if (continuation.isActive) {
                        continuation.resume(Unit)
                    }
                },
                showLoader = showLoader,
                errorCallback = {
                    if (continuation.isActive) {
                        // Resuming before backPressed lets the awaiting init coroutine finish and
                        // hide its progress dialog.
                        continuation.resume(Unit)
                    }

                    backPressed()
                },
            )
        }
    }

    //region Navigation
    class EntryDataObject(
        val cancellationPolicy: String?,
        val appointmentUid: Int,
        val bookingSource: AnalyticsConstants.BookingSource?,
        val tip: PosPaymentTip?,
        val transactionValue: QuameraPayTotal,
        val shouldRestartAppAfterSuccessPayment: Boolean,
        val businessId: Int?,
    ) : BaseEntryDataObject(
        startParams = NavigationUtils.ActivityStartParams.QUAMERA_PAY_SELECT_PAYMENT_METHOD,
    )

    class ExitDataObject : BaseExitDataObject()
    //endregion Navigation

    interface QuameraPayTotal : Serializable {
        /**
         * A null method means nothing is selected.
         */
        fun getTotalForPaymentMethod(method: PaymentOption?): Double

        class CustomerCoversPlatformFee(
            val totalWithoutPlatformFee: Double,
            val totalWithPlatformFee: Double,
        ) : QuameraPayTotal {

            override fun getTotalForPaymentMethod(method: PaymentOption?): Double {
                // A null method, or a flag that is null or true, gives the total with the fee.
                // Only an explicit false gives the total without it.
                return if (method?.shouldAddPlatformFee == false) {
                    totalWithoutPlatformFee
                } else {
                    totalWithPlatformFee
                }
            }
        }

        /**
         * Returns the same total whichever method is chosen.
         */
        class CustomerDoesNotCoverPlatformFee(val total: Double) : QuameraPayTotal {

            override fun getTotalForPaymentMethod(method: PaymentOption?): Double {
                return total
            }
        }
    }

    private fun reportEvent(
        eventAction: QuameraPayEventAction,
        paymentMethod: String? = null,
    ) {
        analyticsResolver.reportCustomerQuameraPayAction(
            eventAction = eventAction,
            screenName = QuameraPayScreenName.CHOOSE_PAYMENT_METHOD,
            appointmentId = data.appointmentUid,
            paymentMethod = paymentMethod,
        )
    }

    /**
     * Takes a nullable index. A null or out-of-range index returns null, so index 3 on a
     * three-item list gives null instead of throwing.
     */
    private fun <T> List<T>.getOrNull(index: Int?): T? = if (index != null && index in indices) get(index) else null

    companion object {
        /**
         * Upper bound for the Google Pay readiness check. On timeout, availability is treated as
         * false.
         */
        private val GOOGLE_PAY_INIT_TIMEOUT = 5.toDuration(DurationUnit.SECONDS)
        /**
         * Delay between hiding the progress dialog and opening the status screen.
         */
        val NAVIGATE_TO_STATUS_DELAY = 500.toDuration(DurationUnit.MILLISECONDS)
    }
}
