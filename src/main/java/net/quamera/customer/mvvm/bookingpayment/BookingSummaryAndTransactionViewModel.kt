/*
 * Runs the booking review and payment screen. On start it loads business details, asks the
 * calculator for a transaction overview, loads payment options only when that first overview
 * carries a no-show-protection payment, then builds the appointment summary and starts the
 * client-consent chain. Private MutableStateFlows are combined into uiState and
 * quameraGiftCardItemParams, while the payment flows are public and read directly by the view.
 * Results from other screens arrive in beBackWithData and legacyBeBackWithData, and most of them
 * rerun requestCalculator, which refreshes the button and payment-method item. The confirm button
 * checks medical consent, then a free booking, then the payment method, then the chosen payment
 * type, and ends in navigateToConfirmation.
 */
package net.quamera.customer.mvvm.bookingpayment

import android.app.Activity
import android.content.Intent
import androidx.annotation.StringRes
import com.google.android.gms.tasks.Task
import com.google.android.gms.wallet.AutoResolveHelper
import com.google.android.gms.wallet.PaymentData
import com.google.android.gms.wallet.PaymentsClient
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import androidx.lifecycle.viewModelScope
import net.quamera.common.base.networking.response.BaseResponse
import net.quamera.common.base.utils.StringUtils
import net.quamera.common.ui.buttons.ActionButtonParams
import net.quamera.common.ui.dialogs.ConfirmDialogParams
import net.quamera.common.ui.forms.FormLayoutParams
import net.quamera.common.ui.images.ImageSource
import net.quamera.common.ui.textindicators.AlertParams
import net.quamera.common.ui.utils.CircleModalIconParams
import net.quamera.customer.analytics.definitions.segment.SegmentScreen
import net.quamera.customer.analytics.features.streamlinedbookingpayment.StreamlinedBookingPaymentEventAction
import net.quamera.customer.basic.R
import net.quamera.customer.basic.android.views.compose.AppointmentInfoItemParams
import net.quamera.customer.basic.android.views.compose.AppointmentSummaryParams
import net.quamera.customer.basic.android.views.compose.bookingpayment.QuameraGiftCardItemParams
import net.quamera.customer.basic.logic.navigation.ShowTextEntryDataObject
import net.quamera.customer.basic.logic.navigation.StaticRequestCodes
import net.quamera.customer.basic.logic.navigation.WebViewEntryDataObject
import net.quamera.customer.basic.logic.navigation.bookingpayment.BookingDiscountsEntryDataObject
import net.quamera.customer.basic.logic.navigation.bookingpayment.BookingDiscountsExitDataObject
import net.quamera.customer.basic.logic.navigation.bookingpayment.BookingSummaryAndTransactionEntryDataObject
import net.quamera.customer.basic.logic.navigation.bookingpayment.BookingSummaryAndTransactionExitDataObject
import net.quamera.customer.basic.logic.navigation.booksygiftcards.QuameraGiftCardsCodeEntryDataObject
import net.quamera.customer.basic.logic.navigation.booksygiftcards.QuameraGiftCardsCodeExitDataObject
import net.quamera.customer.basic.logic.navigation.consents.MarketingConsentDialogEntryDataObject
import net.quamera.customer.basic.logic.navigation.consents.MarketingConsentDialogExitDataObject
import net.quamera.customer.basic.logic.navigation.dialogs.confirm.ConfirmDialogEntryDataObject
import net.quamera.customer.basic.logic.navigation.dialogs.confirm.ConfirmDialogExitDataObject
import net.quamera.customer.basic.logic.navigation.dialogs.confirm.ConfirmDialogResult
import net.quamera.customer.basic.logic.navigation.dialogs.hint.HintDialogEntryDataObject
import net.quamera.customer.basic.logic.navigation.poll.PollEntryDataObject
import net.quamera.customer.basic.logic.navigation.poll.PollType
import net.quamera.customer.basic.logic.utils.UrlHelper
import net.quamera.customer.basic.logic.utils.analytics.AnalyticsConstants
import net.quamera.customer.basic.logic.utils.analytics.isTrySomethingNewGallery
import net.quamera.customer.basic.logic.utils.cuj.CujFlow
import net.quamera.customer.booking.analytics.BookingEventAction
import net.quamera.customer.booking.analytics.BookingScreenName
import net.quamera.customer.booking.api.MedicalConsentUtils
import net.quamera.customer.booking.api.ReviewAppointmentParamsProvider
import net.quamera.customer.booking.api.analytics.BookingReportingHelper
import net.quamera.customer.booking.api.analytics.ErrorComponentType
import net.quamera.customer.booking.utils.RequestConnectionErrorUtils
import net.quamera.customer.lib.connection.request.cust.BusinessDetailsRequest
import net.quamera.customer.lib.connection.request.cust.bci.BciRequest
import net.quamera.customer.lib.connection.request.cust.booksygiftcards.QuameraGiftCardsWalletRequest
import net.quamera.customer.lib.connection.request.utils.UiTextRequest
import net.quamera.customer.lib.connection.response.utils.UiTextResponse
import net.quamera.customer.lib.data.BusinessDetails
import net.quamera.customer.booking.networking.request.params.bci.RecurringAnswerParameters
import net.quamera.customer.lib.data.business.booksygiftcards.QuameraGiftCard
import net.quamera.customer.lib.data.cust.Agreement
import net.quamera.customer.lib.data.cust.UiTextType
import net.quamera.customer.lib.data.cust.booksygiftcards.QuameraGiftCardsViewMode
import net.quamera.customer.mvvm.base.BaseViewModel
import net.quamera.customer.mvvm.base.resolvers.LegacyResultResolver
import net.quamera.customer.mvvm.base.resolvers.Resolvers
import net.quamera.customer.payments.android.views.PaymentMethodItemParams
import net.quamera.customer.payments.android.views.PaymentSummaryItemParams
import net.quamera.customer.payments.android.views.TipSelectionParams
import net.quamera.customer.payments.logic.data.BlikCodeState
import net.quamera.customer.payments.logic.navigation.addcard.AddCardEntryDataObject
import net.quamera.customer.payments.logic.navigation.addcard.AddCardExitDataObject
import net.quamera.customer.payments.logic.navigation.paymentoptions.SelectPaymentOptionEntryDataObject
import net.quamera.customer.payments.logic.navigation.paymentoptions.SelectPaymentOptionExitDataObject
import net.quamera.customer.payments.logic.navigation.transactionhandling.TipSelectionExitDataObject
import net.quamera.customer.payments.logic.networking.data.paymentoption.PaymentOptionType
import net.quamera.customer.payments.logic.utils.AppointmentCalculatorUtils
import net.quamera.customer.payments.logic.utils.PaymentOptionsHandler
import net.quamera.customer.payments.networking.data.Tip
import net.quamera.customer.payments.networking.data.TipInfo
import net.quamera.customer.payments.networking.data.makingpayment.PaymentMethod
import net.quamera.customer.utils.GooglePayUtils
import net.quamera.customer.utils.datadog.BookingCujFlow
import net.quamera.kmp.common.logic.navigation.CommonEntryDataObject
import net.quamera.kmp.common.logic.navigation.CommonExitDataObject
import kotlin.coroutines.resume

/**
 * Holds the entry data as the private field data. Inside beBackWithData the parameter of the same
 * name shadows it, so data there means the exit object. Helpers called from that method still read
 * the entry data.
 */
class BookingSummaryAndTransactionViewModel(
    private val data: BookingSummaryAndTransactionEntryDataObject,
    resolvers: Resolvers,
) : BaseViewModel<BookingSummaryAndTransactionEntryDataObject>(resolvers) {

    companion object {
        /**
         * Delay passed to postDelayedAction before the first scrollToBottomEvent is sent from
         * updatePaymentMethodItem.
         */
        private const val SCROLL_TO_BOTTOM_DELAY = 700
        /**
         * Token in the server-supplied recurring question text. It is replaced with the business
         * name, or with an empty string when the entry data has no name.
         */
        const val BUSINESS_NAME_PLACEHOLDER = "{business_name}"
    }

    /**
     * May be null. In that case getGooglePayTransaction returns null and the Google Pay sheet is
     * never opened, though the client is still passed on to the payment options request.
     */
    private val googlePayPaymentsClient: PaymentsClient? =
        utilsResolver.googlePayUtilsGetPaymentsClient()

    /**
     * Holds the loaded payment options and the current selection, and builds the payment-method
     * item and pay button. requestPaymentOptions fills it, and a SelectPaymentOptionExitDataObject
     * result sets its selectedPaymentOption.
     */
    private val paymentOptionsHandler = PaymentOptionsHandler(this)

    /**
     * Assigned only in requestCalculator when wasNoShowProtectionOriginallyAppliedToBooking is
     * true. reportPaymentEventIfNeeded reads it only under the same check.
     */
    private lateinit var analyticsData: AppointmentCalculatorUtils.TransactionOverview.AnalyticsData

    /**
     * Starts from the entry data. It is cleared only after requestConfirmMedicalConsent succeeds,
     * so later confirm clicks skip the consent step.
     */
    private var shouldShowMedicalConsent: Boolean = data.showMedicalConsent

    /**
     * Gift cards the user entered by code. A successful code result appends one card. A discounts
     * screen result replaces the whole list, even when that result is not OK.
     */
    private var quameraGiftCardsAddedByUser: List<QuameraGiftCard> = listOf()

    /**
     * Null until requestBusinessDetails returns, and stays null when that request fails or returns
     * nothing. Every reader uses safe calls: deposit policy, id and acceptQuameraGiftCards.
     */
    private var businessDetails: BusinessDetails? = null

    private val bookingReportingHelper: BookingReportingHelper = utilsResolver.bookingReportingHelper

    /**
     * Set only on the first calculator call. It decides whether payment summaries, payment
     * options, profiling and payment analytics are used at all.
     */
    private var originalNoShowProtectionOverview: AppointmentCalculatorUtils.NoShowProtectionOverview? = null
    /**
     * Overwritten by every successful calculator call. It drives the button text and the
     * free-booking branch of onConfirmButtonClicked.
     */
    private var currentNoShowProtectionOverview: AppointmentCalculatorUtils.NoShowProtectionOverview? = null

    /**
     * Filled only when getReviewAppointmentParams succeeds in init.
     */
    private val appointmentInfoParams = MutableStateFlow<AppointmentInfoItemParams?>(null)

    private val appointmentSummaryParams =
        MutableStateFlow<AppointmentSummaryParams?>(null)

    /**
     * Fixed at construction from the booking source. uiState passes it through unchanged and does
     * not observe it.
     */
    private val showDiscountBanner = data.bookingSource.isTrySomethingNewGallery()

    /**
     * Written only by syncGiftCardAvailability. quameraGiftCardItemParams hides the gift-card item
     * while this is false.
     */
    private val quameraGiftCardsEnabled = MutableStateFlow(false)
    /**
     * A non-null value means a gift card is applied. updatePaymentMethodItem then hides the
     * payment-method item, updatePaySummarySection shows the fixed confirm-and-book button, and
     * analytics report the gift card as the payment method.
     */
    private val quameraGiftCardDiscount = MutableStateFlow<String?>(null)

    /**
     * Copied from every successful calculator overview.
     */
    private val alertParams: MutableStateFlow<AlertParams?> = MutableStateFlow(null)

    /**
     * Rebuilt whenever one of the three flows emits. The initial value already carries
     * showDiscountBanner, so the banner does not wait for the first emission.
     */
    val uiState: StateFlow<UiState> = combineAsStateInViewModelScope(
        appointmentInfoParams,
        appointmentSummaryParams,
        alertParams,
        initialValue = UiState(
            showDiscountBanner = showDiscountBanner,
        ),
    ) { infoParams, params, alertParams ->
        UiState(
            appointmentInfoParams = infoParams,
            appointmentSummaryParams = params,
            showDiscountBanner = showDiscountBanner,
            alertParams = alertParams,
        )
    }

    /**
     * Null while gift cards are disabled, so no item is shown. When enabled, the item shows the
     * current discount, and its button starts the wallet request.
     */
    val quameraGiftCardItemParams: StateFlow<QuameraGiftCardItemParams?> =
        combineAsStateInViewModelScope(
            quameraGiftCardsEnabled,
            quameraGiftCardDiscount,
            initialValue = null,
        ) { enabled, discountValue ->
            if (enabled) {
                QuameraGiftCardItemParams.create(
                    discountValue,
                    onButtonClicked = { requestGiftCardsWalletAndNavigateToCorrectScreen() }
                )
            } else {
                null
            }
        }

    /**
     * Only written when the original overview had a payment. Otherwise it stays an empty list.
     */
    val paymentSummaryItemsParams = MutableStateFlow<List<PaymentSummaryItemParams>>(listOf())

    /**
     * Only written under the same original-payment check as paymentSummaryItemsParams.
     */
    val tipSelectionParams = MutableStateFlow<TipSelectionParams?>(null)

    /**
     * Last calculated amount to pay. It feeds the pay button label and the Google Pay amount, and
     * is passed to the confirmation screen. It stays null until a calculator success with an
     * original payment.
     */
    private var transactionValue: Double? = null

    /**
     * Tip delivered through the calculator's callback. It is reused on every later recalculation
     * unless a custom tip is passed.
     */
    private var selectedTip: Tip? = null

    val paymentMethodItemParams = MutableStateFlow<PaymentMethodItemParams?>(null)

    /**
     * Null whenever BLIK is not selected. updatePaymentMethodItem keeps the existing state across
     * refreshes, so a typed code survives recalculation.
     */
    val blikCodeState = MutableStateFlow<BlikCodeState?>(null)

    val paymentButton = MutableStateFlow<ActionButtonParams?>(null)

    /**
     * getActionButtonText also writes this while building the label. updatePaySummarySection
     * overwrites it afterwards, so after each refresh it equals shouldShowDepositAgreementInfo().
     */
    val showBottomDepositAgreement: MutableStateFlow<Boolean> = MutableStateFlow(false)

    /**
     * Stays null until the recurring dialog returns. Only an explicit false, meaning the second
     * button or any result other than FIRST_BUTTON, triggers the provider discovery poll.
     */
    private var lastRecurringAnswerFromDialog: Boolean? = null

    /**
     * Sent to every calculator request. When non-empty, getPaymentMethod pays with these cards
     * instead of the selected payment option.
     */
    private var selectedGiftCardsIds: List<String> = listOf()

    /**
     * Sent once when the payment-method item first appears, after the delay, and again when a BLIK
     * code fails validation.
     */
    val scrollToBottomEvent = Channel<Unit>()
    /**
     * Sent when the user picks BLIK on the payment option screen, so the code field can take
     * focus.
     */
    val requestBlikTextFieldFocusEvent = Channel<Unit>()

    /**
     * Drops any input containing a non-digit, so "12a" leaves the previous code in place while
     * "123" is stored. An empty string passes the all() check and is stored. Length is not limited
     * here; tryToInitiatePayment requires six digits. Nothing happens while blikCodeState is null.
     */
    fun onBlikCodeChanged(code: String) {
        if (code.all { it.isDigit() }) {
            blikCodeState.value = blikCodeState.value?.copy(code = code)
        }
    }

    init {
        viewModelScope.launch {
            // The progress dialog stays up through the calculator, payment options, summary and
            // VIEW_OPENED report. It is hidden only before profiling starts.
            showProgressDialog.postValue(true)
            // Business details load first because the payment options request passes the business
            // id and syncGiftCardAvailability reads acceptQuameraGiftCards. A failed load leaves
            // this null and the flow continues without them.
            businessDetails = requestBusinessDetails()
            // The first call records originalNoShowProtectionOverview. Every check of
            // wasNoShowProtectionOriginallyAppliedToBooking below depends on it.
            requestCalculator(requestingFirstTime = true)
            // Payment options are loaded only for bookings that carry a payment. A failure there
            // finishes the screen.
            if (wasNoShowProtectionOriginallyAppliedToBooking()) {
                requestPaymentOptions()
            }

            syncGiftCardAvailability()

            // On success this sets the summary flows, reports VIEW_OPENED and starts the BCI
            // consent chain. On failure it reports a toast error and shows the parsed message, or
            // the no-connection text when parsing yields nothing.
            ReviewAppointmentParamsProvider.getReviewAppointmentParams(
                viewModel = this@BookingSummaryAndTransactionViewModel,
                draftId = data.draftId,
                resourcesResolver = resourcesResolver,
                localizationHelperResolver = localizationHelperResolver,
                onPremiumTimeSlotClick = {
                    navigateTo(
                        HintDialogEntryDataObject(
                            title = getString(R.string.peak_hours_info_modal_title),
                            hint = getString(R.string.peak_hours_info_modal_description),
                        )
                    )
                },
                onMobileServicePolicyClick = { policy ->
                    navigateTo(
                        ShowTextEntryDataObject(
                            title = getString(R.string.traveling_fee_and_policy),
                            text = policy,
                        )
                    )
                },
            ).onSuccess {
                // A null result clears both flows, and uiState then shows no appointment info.
                appointmentInfoParams.value = it?.appointmentInfoParams
                appointmentSummaryParams.value = it?.appointmentSummaryParams

                reportBookingActionEvent(BookingEventAction.VIEW_OPENED)
                checkBCIConsents()
            }.onFailure { error ->
                val errorData = RequestConnectionErrorUtils.parse(error)
                bookingReportingHelper.reportBookingErrorViewOpened(
                    ErrorComponentType.TOAST,
                    data.draftId,
                    errorData?.errorCode,
                )

                val toastMessage = errorData?.message ?: getString(
                    R.string.no_connection_title
                )

                showErrorToast(toastMessage)
            }

            // Reported whether or not the summary request succeeded, and only for bookings with a
            // payment.
            reportPaymentEventIfNeeded(StreamlinedBookingPaymentEventAction.VIEW_OPENED)

            showProgressDialog.postValue(false)

            // Profiling starts only for paid bookings. backPressed cancels it, and
            // navigateToConfirmation finishes it.
            if (wasNoShowProtectionOriginallyAppliedToBooking()) {
                externalToolsResolver.startNethoneProfiling()
            }
        }
    }

    override fun beBackToActivity() {
        super.beBackToActivity()
        // Reports the screen as opened each time the user returns to it.
        analyticsResolver.screenOpen(SegmentScreen.BOOKING_APPOINTMENT_REVIEW)
    }

    /**
     * Cancels profiling when a paid booking had started it, reports the cancel and closes the
     * screen with a default exit object.
     */
    override fun backPressed() {
        if (wasNoShowProtectionOriginallyAppliedToBooking()) {
            externalToolsResolver.cancelNethoneProfiling()
        }

        reportPaymentEventIfNeeded(StreamlinedBookingPaymentEventAction.CANCEL_CLICKED)
        reportBookingActionEvent(BookingEventAction.CANCEL_CLICKED)
        finishWithResult(BookingSummaryAndTransactionExitDataObject())
    }

    override fun beBackWithData(data: CommonExitDataObject) {
        when (data) {
            is MarketingConsentDialogExitDataObject -> {
                val marketingDialogAnswer = data.accepted
                // The marketing answer is sent with askForConsent false, which ends the consent
                // chain.
                sendClientAnswers(
                    webCommunicationAgreement = marketingDialogAnswer,
                    askForConsent = false
                )
            }

            is BookingConfirmViewModel.ExitDataObject -> {
                // When the confirmation screen asks for the next slot, this screen also finishes
                // and passes true. Otherwise a paid booking starts a new profiling session,
                // because navigateToConfirmation already finished the previous one.
                if (data.findNextSlot) {
                    finishWithResult(
                        BookingSummaryAndTransactionExitDataObject(true)
                    )
                } else if (wasNoShowProtectionOriginallyAppliedToBooking()) {
                    externalToolsResolver.startNethoneProfiling()
                }
            }

            is ConfirmDialogExitDataObject -> {
                // FIRST_BUTTON is the "yes" button built in prepareRecurringDialogEntryObject, so
                // it maps to true. Every other result maps to false.
                lastRecurringAnswerFromDialog =
                    (data.result == ConfirmDialogResult.FIRST_BUTTON)
                sendClientAnswers(
                    recurring = lastRecurringAnswerFromDialog,
                    askForConsent = true
                )
                // Must run after lastRecurringAnswerFromDialog is set, because the poll checks
                // that field.
                loadAndShowProviderDiscoveryModalIfNeeded()
            }

            is SelectPaymentOptionExitDataObject -> {
                when (val result = data.result) {
                    is SelectPaymentOptionExitDataObject.Result.Canceled -> {
                        // No action needed
                    }

                    is SelectPaymentOptionExitDataObject.Result.AddNewCard -> {
                        navigateTo(
                            AddCardEntryDataObject(
                                wayOfAdding = "prepayment"
                            )
                        )
                    }

                    is SelectPaymentOptionExitDataObject.Result.PaymentMethodSelected -> {
                        // Stores the pick, then rebuilds the item and the button, since the label
                        // and the disabled-method branch depend on the selection.
                        paymentOptionsHandler.selectedPaymentOption = result.selectedPaymentMethod
                        updatePaymentMethodItem()
                        updatePaySummarySection()
                        if (paymentOptionsHandler.isBlikSelected()) {
                            requestBlikTextFieldFocusEvent.sendInViewModelScope(Unit)
                        }
                    }
                }
            }

            is QuameraGiftCardsCodeExitDataObject -> {
                // The newly added card becomes the only selected id, replacing any earlier
                // selection. The calculator is then rerun to apply it.
                if (data.isResultOk()) {
                    showSuccessToast(R.string.quamera_gift_card_added)
                    data.giftCard?.let {
                        quameraGiftCardsAddedByUser = quameraGiftCardsAddedByUser + it
                        selectedGiftCardsIds = listOf(it.id)
                    }
                    viewModelScope.launch {
                        requestCalculator()
                    }
                }
            }

            is BookingDiscountsExitDataObject -> {
                // The added-cards list is taken even from a non-OK result, so cards entered on
                // that screen are kept. The selection changes only on OK.
                quameraGiftCardsAddedByUser = data.quameraGiftCardsAddedByUser
                if (data.isResultOk()) {
                    selectedGiftCardsIds = data.selectedQuameraGiftCardsIds
                    viewModelScope.launch {
                        requestCalculator()
                    }
                }
            }

            is TipSelectionExitDataObject -> {
                // The chosen tip is used for this one calculation. selectedTip itself changes only
                // through the calculator's callback.
                data.selectedTip?.let {
                    viewModelScope.launch {
                        requestCalculator(customTip = it)
                    }
                }
            }

            is AddCardExitDataObject -> {
                // Reloads the options so the new card can be selected. Any other result leaves the
                // options unchanged.
                if (data.cardAdded) {
                    viewModelScope.launch {
                        requestPaymentOptions()
                    }
                }
            }
        }
    }

    override fun legacyBeBackWithData(
        requestCode: Int,
        resultCode: Int,
        result: Any?,
        legacyResultResolver: LegacyResultResolver,
    ) {
        when (requestCode) {
            // Result of the Google Pay payment sheet
            StaticRequestCodes.GOOGLE_PAY_REQUEST_CODE -> {
                // A non-Intent result becomes null. Then paymentData is null and
                // GooglePayUtils.getToken receives null.
                val intent = result as? Intent

                when (resultCode) {
                    Activity.RESULT_OK -> {
                        val paymentData = intent?.let { PaymentData.getFromIntent(it) }
                        // The token travels through navigateToConfirmation into getPaymentMethod,
                        // unless gift cards are selected.
                        val paymentToken = GooglePayUtils.getToken(paymentData)
                        navigateToConfirmation(paymentToken)
                    }

                    // The error is tracked and recorded with the status text, or "unknown error"
                    // when the intent is missing. The user stays on this screen.
                    AutoResolveHelper.RESULT_ERROR -> {
                        val status = intent?.let { AutoResolveHelper.getStatusFromIntent(it) }
                        val exception = Exception("GPay error: ${status ?: "unknown error"}")
                        trackBookingError(
                            stage = BookingCujFlow.Error.GOOGLE_PAY,
                            exception = exception,
                        )
                        externalToolsResolver.firebaseCrashlyticsRecordException(exception)
                    }

                    else -> Unit
                }
            }

            else -> Unit
        }
    }

    fun onCancellationPolicySpanClicked() {
        trackBookingAction(BookingCujFlow.Action.CANCELLATION_POLICY_OPENED)
        reportPaymentEventIfNeeded(StreamlinedBookingPaymentEventAction.INFO_CLICKED)

        // Shows the business deposit policy. When it is null or empty, a generic cancellation text
        // is shown instead.
        navigateTo(
            HintDialogEntryDataObject(
                title = getString(R.string.cancellation_policy),
                hint = businessDetails?.depositPolicy?.takeIf { it.isNotEmpty() }
                    ?: getString(R.string.booking_deposit_cancellation_policy_empty),
            )
        )
    }

    fun onBlikCodeErrorCleared() {
        // Passing no error resource resets the field to the normal state with the "where to find"
        // hint.
        updateBlikCodeValidationState(errorResId = null)
    }

    private suspend fun requestPaymentOptions() {
        // Runs only for paid bookings, from init or after a card is added. A failed load closes
        // the screen with a default exit object.
        paymentOptionsHandler.requestPaymentOptions(
            paymentSource = "prepayment",
            googlePaymentsClient = googlePayPaymentsClient,
            businessId = businessDetails?.id,
        ).onSuccess {
            updatePaymentMethodItem()
            updatePaySummarySection()
        }.onFailure {
            finishWithResult(
                BookingSummaryAndTransactionExitDataObject()
            )
        }
    }

    private fun updateBlikCodeValidationState(@StringRes errorResId: Int? = null) {
        // Does nothing while blikCodeState is null. An error resource yields an Error state with
        // that message; null restores the hint.
        blikCodeState.value = blikCodeState.value?.let { state ->
            val validationState = if (errorResId != null) {
                FormLayoutParams.ValidationState.Error(
                    bottomMessage = getString(errorResId)
                )
            } else {
                FormLayoutParams.ValidationState.Normal(
                    bottomMessage = getString(R.string.blik_code_where_to_find)
                )
            }
            state.copy(validationState = validationState)
        }
    }

    private fun updatePaymentMethodItem() {
        // The null check happens before assignment, so the delayed scroll is scheduled when the
        // item goes from absent to present.
        if (paymentMethodItemParams.value == null) {
            // The first time the item appears, scroll to the bottom after a delay.
            postDelayedAction(SCROLL_TO_BOTTOM_DELAY) {
                scrollToBottomEvent.sendInViewModelScope(Unit)
            }
        }
        // An applied gift card replaces the payment-method item. Otherwise the handler builds it,
        // and tapping it reports PAYMENT_METHOD_CHANGE and opens the selection screen.
        paymentMethodItemParams.value = if (isQuameraGiftCardCurrentlyAppliedToBooking()) {
            null
        } else {
            paymentOptionsHandler.createPaymentMethodItem(
                {
                    reportPaymentEventIfNeeded(StreamlinedBookingPaymentEventAction.PAYMENT_METHOD_CHANGE)
                    navigateToSelectPaymentMethod()
                },
                resourcesResolver,
            )
        }
        // An existing BLIK state is reused so the typed code is kept. Switching to BLIK creates a
        // fresh state, and any other method clears it.
        blikCodeState.value = if (paymentOptionsHandler.isBlikSelected()) {
            blikCodeState.value ?: BlikCodeState(resourcesResolver)
        } else {
            null
        }
    }

    private fun updatePaySummarySection() {
        // An applied gift card always gets the plain confirm-and-book button. Otherwise the
        // handler builds the pay button around the text from getActionButtonText.
        paymentButton.value = if (isQuameraGiftCardCurrentlyAppliedToBooking()) {
            ActionButtonParams.createPrimary(
                getString(R.string.quamera_gift_cards_confirm_and_book),
                ActionButtonParams.PrimaryColor.Sea,
                onClick = { onConfirmButtonClicked() },
            )
        } else {
            val buttonMessage = getActionButtonText()
            paymentOptionsHandler.getPaymentButtonParams(
                buttonMessage,
                onConfirmButtonClicked = { onConfirmButtonClicked() },
            )
        }
        // Runs last, so it overrides whatever getActionButtonText wrote to this flow.
        showBottomDepositAgreement.value = shouldShowDepositAgreementInfo()
    }

    /**
     * Branch order matters. A free booking gets confirm-and-book, no selected option gets "add
     * card", a disabled method gets "update information", and otherwise the label is combined with
     * the amount. Take a transactionValue of 50.0 with BLIK: the label and
     * parseCurrencyDouble(50.0) are joined with the DOT_WITH_SPACES format. A card payment uses
     * the SPACE format.
     */
    private fun getActionButtonText(): String = when {
        !isNoShowProtectionCurrentlyAppliedToBooking() -> getString(R.string.quamera_gift_cards_confirm_and_book)

        paymentOptionsHandler.noPaymentOptionSelected() -> {
            showBottomDepositAgreement.value = false
            getString(R.string.pos_card_add)
        }

        paymentOptionsHandler.isCurrentPaymentMethodDisabled() -> {
            showBottomDepositAgreement.value = true
            getString(R.string.pos_card_update_information)
        }

        else -> {
            showBottomDepositAgreement.value = true
            val (textRes, format) = when {
                paymentOptionsHandler.isBlikSelected() -> R.string.booking_pay_to_confirm to StringUtils.Format2Values.DOT_WITH_SPACES
                else -> R.string.pos_transaction_pay to StringUtils.Format2Values.SPACE
            }
            StringUtils.format2Values(
                value2 = getString(textRes),
                value1 = parseCurrencyDouble(transactionValue),
                format = format
            )
        }
    }

    private fun onConfirmButtonClicked() {
        when {
            // Medical consent is checked first, even for free bookings.
            // requestConfirmMedicalConsent re-enters this method once consent is confirmed.
            shouldShowMedicalConsent -> {
                requestMedicalAgreementAndShowDialog()
            }

            // A booking with no current payment goes straight to confirmation without a payment
            // method.
            !isNoShowProtectionCurrentlyAppliedToBooking() -> {
                reportPaymentEventIfNeeded(StreamlinedBookingPaymentEventAction.PROCEED_CLICKED)
                navigateToConfirmation()
            }

            // A missing or disabled method sends the user to selection instead of paying.
            paymentOptionsHandler.isCurrentPaymentMethodDisabled()
                    || paymentOptionsHandler.noPaymentOptionSelected() -> {
                navigateToSelectPaymentMethod()
            }

            else -> {
                reportPaymentEventIfNeeded(StreamlinedBookingPaymentEventAction.PROCEED_CLICKED)
                tryToInitiatePayment()
            }
        }
    }

    private fun tryToInitiatePayment() {
        // Cards go to confirmation with no token. Google Pay opens the payment sheet, and its
        // result comes back through legacyBeBackWithData. Any other type opens the add-card
        // screen.
        when (paymentOptionsHandler.selectedPaymentOptionType) {
            PaymentOptionType.CARD -> {
                navigateToConfirmation()
            }

            PaymentOptionType.GOOGLE_PAY -> {
                onPayByGoogleClicked(transactionValue)
            }

            PaymentOptionType.BLIK -> {
                // Nothing happens while blikCodeState is null. An empty code gets the empty error
                // and "123" gets the length error, and both scroll down so the field is visible. A
                // code such as "123456" is passed to navigateToConfirmation as the payment token.
                blikCodeState.value?.code?.let { code ->
                    if (code.length != 6) {
                        updateBlikCodeValidationState(
                            errorResId = if (code.isEmpty()) {
                                R.string.blik_code_empty_error
                            } else {
                                R.string.blik_code_length_error
                            },
                        )
                        scrollToBottomEvent.sendInViewModelScope(Unit)
                    } else {
                        navigateToConfirmation(code)
                    }
                }
            }

            else -> {
                navigateTo(
                    AddCardEntryDataObject(
                        wayOfAdding = "prepayment"
                    )
                )
            }
        }
    }

    private fun onPayByGoogleClicked(transactionValue: Double?) {
        // A null amount, meaning no successful paid calculation yet, opens nothing.
        transactionValue?.let {
            getGooglePayTransaction(it)?.let {
                externalToolsResolver.googlePayInitializeSheet(it)
            }
        }
    }

    private fun getGooglePayTransaction(amount: Double): Task<PaymentData>? {
        // Zero or negative amounts never reach Google Pay. A null request or a null client also
        // gives null, and onPayByGoogleClicked then does nothing.
        if (amount <= 0) {
            return null
        }

        val paymentDataRequest = GooglePayUtils.createPaymentDataRequest(
            total = amount,
            cacheResolver = cacheResolver
        ) ?: return null

        return googlePayPaymentsClient?.loadPaymentData(paymentDataRequest)
    }

    private suspend fun requestCalculator(
        requestingFirstTime: Boolean = false,
        customTip: TipInfo? = null,
    ) {
        // A custom tip wins. Otherwise the stored selectedTip is converted through the Tip
        // companion's toTipInfo.
        val tip = customTip ?: with(Tip) { selectedTip.toTipInfo() }

        AppointmentCalculatorUtils.requestTransactionOverview(
            viewModel = this,
            draftId = data.draftId,
            selectedTip = tip,
            originalNoShowProtectionOverview = originalNoShowProtectionOverview,
            giftCardsIds = selectedGiftCardsIds,
            resourcesResolver = resourcesResolver,
            cacheResolver = cacheResolver,
        ) {
            // The tip passed to this callback is stored before another calculation starts, so
            // later recalculations for gift cards keep it.
            selectedTip = it
            viewModelScope.launch {
                requestCalculator()
            }
        }.onSuccess { overview ->
            if (requestingFirstTime) {
                // Only the first call sets the original overview, which fixes the paid flow for
                // the rest of the screen.
                originalNoShowProtectionOverview = overview.noShowProtectionOverview
            }
            currentNoShowProtectionOverview = overview.noShowProtectionOverview
            // The summaries, tip, amount and analytics data are written only for paid bookings.
            // Free bookings keep their defaults.
            if (wasNoShowProtectionOriginallyAppliedToBooking()) {
                paymentSummaryItemsParams.value = overview.summaries ?: emptyList()
                tipSelectionParams.value = overview.tipSelectionParams
                transactionValue = overview.transactionValue
                analyticsData = overview.analyticsData
            }

            // Set before the two updates below, because both read quameraGiftCardDiscount to decide
            // between gift-card and payment-method UI.
            quameraGiftCardDiscount.value = overview.quameraGiftCardDiscount
            alertParams.value = overview.alertParams

            // Both updates run after every successful calculation, because the current overview
            // and the discount decide the button and the item.
            updatePaySummarySection()
            updatePaymentMethodItem()
        }
    }

    private fun checkBCIConsents() {
        // The calls are chained through callbacks: create the BCI, fetch recurring parameters,
        // then show the recurring question. The parameters response is not read.
        requestCreateBCI(data.businessId) {
            requestBCIConsents { showRecurringQuestionDialog() }
        }
    }

    private fun showMarketingConsentDialog(
        businessId: Int,
        bookingSource: AnalyticsConstants.BookingSource,
        businessLogoUrl: String?,
        businessName: String?,
        webCommunicationAgreement: Agreement
    ) {
        // A null business name or consent description becomes an empty string. The dialog sends
        // its own screen-open event.
        MarketingConsentDialogEntryDataObject(
            businessId = businessId,
            bookingSource = bookingSource,
            image = businessLogoUrl,
            name = businessName.orEmpty(),
            consent = webCommunicationAgreement.description.orEmpty(),
            sendScreenOpen = true,
        ).let {
            navigateTo(it)
        }
    }

    private fun showRecurringQuestionDialog() {
        // Only a UiTextResponse opens the dialog. Take the text "Been to {business_name}?" with
        // the name "Studio": the title becomes "Been to Studio?". An empty or null text falls back
        // to a formatted resource string.
        analyticsResolver.screenOpen(SegmentScreen.BOOKING_SURVEY_USED_SERVICES_BEFORE)
        requestRecurringQuestion(data.businessId) {
            if (it is UiTextResponse) {
                val text = it.uiText
                val businessName = data.businessName ?: ""
                val title = if (text.isNullOrEmpty()) {
                    StringUtils.formatSafe(
                        getString(R.string.time_slot_did_you_use_business),
                        businessName
                    )
                } else {
                    text.replace(BUSINESS_NAME_PLACEHOLDER, businessName)
                }

                val entryDataObject = prepareRecurringDialogEntryObject(
                    businessImage = data.businessLogoUrl,
                    usedBeforeQuestion = title,
                    firstButtonLabel = getString(R.string.yes),
                    secondButtonLabel = getString(R.string.no),
                )
                navigateTo(entryDataObject)
            }
        }
    }

    /**
     * Both button click handlers are empty. The answer comes back as a ConfirmDialogExitDataObject
     * result handled in beBackWithData.
     */
    fun prepareRecurringDialogEntryObject(
        businessImage: String?,
        usedBeforeQuestion: String,
        firstButtonLabel: String,
        secondButtonLabel: String,
    ): CommonEntryDataObject {
        return ConfirmDialogEntryDataObject(
            image = prepareDialogImageParams(businessImage),
            header = null,
            paragraph = usedBeforeQuestion,
            firstButton = ConfirmDialogEntryDataObject.ButtonData(
                text = firstButtonLabel,
                type = ActionButtonParams.Type.Secondary(ActionButtonParams.SecondaryColor.White),
                onClick = {},
            ),
            secondButton = ConfirmDialogEntryDataObject.ButtonData(
                text = secondButtonLabel,
                type = ActionButtonParams.Type.Secondary(ActionButtonParams.SecondaryColor.White),
                onClick = {},
            ),
        )
    }

    private fun prepareDialogImageParams(businessImage: String?): ConfirmDialogParams.ImageParams {
        // Uses the business image URL when StringUtils.letNotEmpty yields an image. A null URL, or
        // a null from letNotEmpty, gets a help icon instead.
        val imageParams = businessImage?.let {
            StringUtils.letNotEmpty(it) { image ->
                ConfirmDialogParams.ImageParams.Image(ImageSource.Url(url = image))
            }
        } ?: ConfirmDialogParams.ImageParams.CircleModalIcon(
            CircleModalIconParams(
                content = CircleModalIconParams.Content.Icon(R.drawable.control_help_large),
                type = CircleModalIconParams.Type.Info,
            )
        )
        return imageParams
    }

    private fun sendClientAnswers(
        recurring: Boolean? = null,
        webCommunicationAgreement: Boolean? = null,
        askForConsent: Boolean
    ) {
        // Sends the answer without waiting for it. The response is not checked, because
        // requestSendBoostAndConsentAnswer is given no callback here.
        viewModelScope.launch {
            requestSendBoostAndConsentAnswer(
                recurring = recurring,
                webCommunicationAgreement = webCommunicationAgreement,
                askForConsent = askForConsent,
            )
        }
    }

    private fun loadAndShowProviderDiscoveryModalIfNeeded() {
        // The poll is offered only after an explicit "no". The display chance comes from config,
        // or 0.0 when there is no config, and a load failure is ignored.
        if (lastRecurringAnswerFromDialog == false) {
            utilsResolver.provideProviderDiscoveryPollService().loadProviderDiscoveryPollIfEligible(
                displayChance = cacheResolver.getConfig()?.providerDiscoveryPollDisplayChance ?: 0.0,
                onFailure = {},
                onLoaded = { poll ->
                    navigateTo(
                        PollEntryDataObject(
                            poll = poll,
                            pollType = PollType.PROVIDER_DISCOVERY,
                            businessId = data.businessId,
                            bookingSource = data.bookingSource,
                            businessName = data.businessName,
                        )
                    )
                },
                viewModel = this,
            )
        }
    }

    private fun navigateToConfirmation(paymentToken: String? = null) {
        // The proceed event is reported once per call, before the launch.
        reportBookingActionEvent(BookingEventAction.PROCEED_CLICKED)
        viewModelScope.launch {
            // For paid bookings, profiling is finished while the progress dialog is shown. The
            // finally block hides the dialog even if finishing throws. Free bookings send a null
            // attempt reference.
            val sessionId = if (wasNoShowProtectionOriginallyAppliedToBooking()) {
                showProgressDialog.postValue(true)
                try {
                    externalToolsResolver.finishNethoneProfiling()
                } finally {
                    showProgressDialog.postValue(false)
                }
            } else {
                null
            }
            // The payment method is resolved now: gift cards first, otherwise the selected option
            // with the token.
            navigateTo(
                BookingConfirmViewModel.EntryDataObject(
                    draftId = data.draftId,
                    bookingSource = data.bookingSource,
                    businessId = data.businessId,
                    listingId = data.listingId,
                    mode = data.mode,
                    nethoneAttemptReference = sessionId,
                    paymentMethod = getPaymentMethod(paymentToken),
                    businessName = data.businessName,
                    transactionValue = this@BookingSummaryAndTransactionViewModel.transactionValue,
                    cancellationPolicy = businessDetails?.depositPolicy,
                )
            )
        }
    }

    private fun getPaymentMethod(paymentToken: String? = null): PaymentMethod? {
        // Selected gift cards take priority over any payment option and ignore the token.
        if (selectedGiftCardsIds.isNotEmpty()) {
            return PaymentMethod.createForQuameraGiftCards(selectedGiftCardsIds)
        }

        // The token applies to Google Pay or BLIK. A card payment passes null.
        return paymentOptionsHandler.getSelectedPaymentMethod(paymentToken)
    }

    private fun syncGiftCardAvailability() {
        // The card entry appears only when both the remote config flag and the business's
        // acceptQuameraGiftCards are true. Otherwise the flow stays false and no item is shown.
        if (cacheResolver.getConfig()?.quameraGiftCardsEnabled == true) {
            quameraGiftCardsEnabled.value = businessDetails?.acceptQuameraGiftCards == true
        }
    }

    private fun requestGiftCardsWalletAndNavigateToCorrectScreen() {
        // If the wallet endpoint returns no cards and the user has added none, the code entry
        // screen opens. Otherwise the discounts screen receives both lists and the current
        // selection.
        resolve(
            requestCall = getRequestEndpoint(QuameraGiftCardsWalletRequest::class.java)
                .get(viewMode = QuameraGiftCardsViewMode.APPOINTMENT_WALLET),
            callback = { response ->
                val bookingGiftCards = response.results

                val nextScreenDataObject = if (
                    bookingGiftCards.isNullOrEmpty() && quameraGiftCardsAddedByUser.isEmpty()
                ) {
                    QuameraGiftCardsCodeEntryDataObject()
                } else {
                    BookingDiscountsEntryDataObject(
                        quameraGiftCardsFromApi = bookingGiftCards.orEmpty(),
                        quameraGiftCardsAddedByUser = quameraGiftCardsAddedByUser,
                        selectedQuameraGiftCardsIds = selectedGiftCardsIds,
                    )
                }

                navigateTo(nextScreenDataObject)
            }
        )
    }

    private suspend fun requestBusinessDetails(): BusinessDetails? {
        // Wraps the callback-based resolve in a suspending call. Cancelling the coroutine cancels
        // the request. An error or a null response resumes with null, so init continues.
        return suspendCancellableCoroutine { cont ->
            val request = getRequestEndpoint(BusinessDetailsRequest::class.java)
                .get(data.businessId)
            cont.invokeOnCancellation { request.cancel() }

            resolve(
                requestCall = request,
                callback = { response -> cont.resume(response.businessDetails) },
                errorCallback = { cont.resume(null) },
                nullResponseCallback = { cont.resume(null) },
            )
        }
    }

    private fun requestCreateBCI(
        businessId: Int,
        callback: () -> Unit = {}
    ) {
        // The callback runs only from resolve's success callback, so the consent chain stops if
        // creating the BCI fails.
        resolve(
            requestCall = getRequestEndpoint(BciRequest::class.java).postBCI(
                businessId = businessId,
            ),
            callback = { callback() },
        )
    }

    private fun requestBCIConsents(
        callback: (BaseResponse) -> Unit
    ) {
        // Uses the entry data's business id.
        resolve(
            getRequestEndpoint(BciRequest::class.java).getRecurringParameters(data.businessId),
            callback,
        )
    }

    private fun requestRecurringQuestion(
        businessId: Int,
        callback: (BaseResponse) -> Unit
    ) {
        // The response is handed to the caller, which checks whether it is a UiTextResponse.
        resolve(
            requestCall = getRequestEndpoint(UiTextRequest::class.java).get(
                type = UiTextType.RECURRING_CUSTOMER_QUESTION,
                businessId = businessId,
            ),
            callback = callback
        )
    }

    private fun requestSendBoostAndConsentAnswer(
        recurring: Boolean?,
        webCommunicationAgreement: Boolean?,
        askForConsent: Boolean,
        callback: (() -> Unit)? = null
    ) {
        // Any of the two answers may be null. askForConsent tells the request whether to keep
        // asking for consent.
        resolve(
            requestCall = getRequestEndpoint(BciRequest::class.java).putRecurringAnswer(
                businessId = data.businessId,
                parameters = RecurringAnswerParameters(
                    recurring = recurring,
                    webCommunicationAgreement = webCommunicationAgreement,
                    askForConsent = askForConsent,
                ),
            ),
            callback = { callback?.invoke() },
        )
    }

    fun onTrySomethingNewTermsClick() {
        navigateTo(
            WebViewEntryDataObject(UrlHelper.getTrySomethingNewTermsUrl(cacheResolver))
        )
    }

    /**
     * Only paid bookings report payment events. The gift-card flag is null while the feature is
     * disabled; otherwise it says whether the user added any card by code or on the discounts
     * screen, not whether one is applied.
     */
    private fun reportPaymentEventIfNeeded(eventAction: StreamlinedBookingPaymentEventAction) {
        if (wasNoShowProtectionOriginallyAppliedToBooking()) {
            analyticsResolver.reportStreamlinedBookingPayment(
                eventAction = eventAction,
                analyticsData = analyticsData,
                draftId = data.draftId,
                paymentMethod = getPaymentMethodAnalyticsName(),
                quameraGiftCardAdded = if (quameraGiftCardsEnabled.value) {
                    quameraGiftCardsAddedByUser.isNotEmpty()
                } else {
                    null
                },
            )
        }
    }

    private fun getPaymentMethodAnalyticsName(): String = when {
        // An applied gift card reports a fixed name. Otherwise the handler's name is used, or an
        // empty string.
        isQuameraGiftCardCurrentlyAppliedToBooking() -> "quamera_gift_card"
        else -> paymentOptionsHandler.getPaymentMethodAnalyticsName().orEmpty()
    }

    private fun wasNoShowProtectionOriginallyAppliedToBooking(): Boolean =
        with(AppointmentCalculatorUtils.NoShowProtectionOverview) { originalNoShowProtectionOverview.hasPayment() }

    private fun isNoShowProtectionCurrentlyAppliedToBooking(): Boolean =
        with(AppointmentCalculatorUtils.NoShowProtectionOverview) { currentNoShowProtectionOverview.hasPayment() }

    private fun isQuameraGiftCardCurrentlyAppliedToBooking(): Boolean {
        return quameraGiftCardDiscount.value != null
    }

    private fun navigateToSelectPaymentMethod() {
        trackBookingAction(BookingCujFlow.Action.PAYMENT_METHOD_SELECTION_OPENED)
        // Passes the current options and the selected index so the selection screen can mark the
        // current choice.
        navigateTo(
            SelectPaymentOptionEntryDataObject(
                paymentOptionsHandler.paymentOptions,
                paymentOptionsHandler.selectedPaymentOptionIndex
            )
        )
    }

    private fun requestMedicalAgreementAndShowDialog() {
        viewModelScope.launch {
            // A successful request with a null agreement shows no modal, and the confirm button
            // then does nothing further.
            MedicalConsentUtils.requestMedicalConsent(
                viewModel = this@BookingSummaryAndTransactionViewModel,
            ).onSuccess { consentAgreement ->
                consentAgreement?.let {
                    MedicalConsentUtils.showMedicalConsentModal(
                        viewModel = this@BookingSummaryAndTransactionViewModel,
                        medicalAgreement = consentAgreement,
                        getString = this@BookingSummaryAndTransactionViewModel::getString,
                        onConfirmClicked = { requestConfirmMedicalConsent() },
                    )
                }
            }
        }
    }

    private fun reportBookingActionEvent(eventAction: BookingEventAction) {
        bookingReportingHelper.reportBookingActionEvent(
            eventAction = eventAction,
            screenName = BookingScreenName.APPOINTMENT_CONFIRMATION,
            draftId = data.draftId,
        )
    }

    private fun requestConfirmMedicalConsent() {
        viewModelScope.launch {
            // On success the flag is cleared before re-entering onConfirmButtonClicked. Without
            // that order, the medical branch would be chosen again.
            MedicalConsentUtils.requestConfirmMedicalConsent(
                viewModel = this@BookingSummaryAndTransactionViewModel,
            ).onSuccess {
                shouldShowMedicalConsent = false
                onConfirmButtonClicked()
            }
        }
    }

    /**
     * True whenever the handler has a payment option selected, whatever its type.
     */
    private fun shouldShowDepositAgreementInfo() = !paymentOptionsHandler.noPaymentOptionSelected()

    /**
     * State for the appointment section, built by uiState from the three private flows and the
     * fixed banner flag.
     */
    data class UiState(
        val appointmentInfoParams: AppointmentInfoItemParams? = null,
        val appointmentSummaryParams: AppointmentSummaryParams? = null,
        val showDiscountBanner: Boolean = false,
        val alertParams: AlertParams? = null,
    )

    private fun trackBookingAction(
        action: BookingCujFlow.Action,
        additionalAttributes: Map<CujFlow.Attribute, Any?> = emptyMap(),
    ) {
    }

    private fun trackBookingError(
        stage: BookingCujFlow.Error,
        exception: Throwable,
    ) {
    }
}
