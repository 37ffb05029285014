/*
 * Drives the booking review-and-confirm screen. On creation it loads the draft's appointment info
 * and summary into two state flows, and uiState combines them with a fixed warning alert and a
 * discount-banner flag. A successful load reports the view as opened and runs the BCI consent
 * check. That check may open a recurring question dialog or a marketing consent dialog, whose
 * results come back through beBackWithData and are sent with putRecurringAnswer. Confirming opens
 * the booking confirmation screen, with a medical consent step first while
 * shouldShowMedicalConsent is true.
 */
package net.quamera.customer.booking.mvvm.reviewconfirm

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import net.quamera.common.base.networking.response.BaseResponse
import net.quamera.common.base.utils.StringUtils
import net.quamera.common.base.utils.zeroIfLessOrNull
import net.quamera.common.ui.textindicators.AlertParams
import net.quamera.customer.analytics.definitions.segment.SegmentScreen
import net.quamera.customer.basic.R
import net.quamera.customer.basic.android.utils.text.TextUtils
import net.quamera.customer.basic.android.views.compose.AppointmentInfoItemParams
import net.quamera.customer.basic.android.views.compose.AppointmentSummaryParams
import net.quamera.customer.basic.logic.navigation.ShowTextEntryDataObject
import net.quamera.customer.basic.logic.navigation.WebViewEntryDataObject
import net.quamera.customer.basic.logic.navigation.booking.StreamlinedTimeSlotsMode
import net.quamera.customer.basic.logic.navigation.consents.MarketingConsentDialogEntryDataObject
import net.quamera.customer.basic.logic.navigation.consents.MarketingConsentDialogExitDataObject
import net.quamera.customer.basic.logic.navigation.dialogs.confirm.ConfirmDialogExitDataObject
import net.quamera.customer.basic.logic.navigation.dialogs.confirm.ConfirmDialogResult
import net.quamera.customer.basic.logic.navigation.poll.PollEntryDataObject
import net.quamera.customer.basic.logic.navigation.poll.PollType
import net.quamera.customer.basic.logic.resolvers.BasicLocalizationHelperResolver
import net.quamera.customer.basic.logic.utils.UrlHelper
import net.quamera.customer.basic.logic.utils.analytics.AnalyticsConstants.BookingSource
import net.quamera.customer.basic.logic.utils.analytics.isTrySomethingNewGallery
import net.quamera.customer.basic.logic.viewmodels.resolve
import net.quamera.customer.booking.analytics.BookingEventAction
import net.quamera.customer.booking.analytics.BookingScreenName
import net.quamera.customer.booking.api.MedicalConsentUtils
import net.quamera.customer.booking.api.ReviewAppointmentParamsProvider
import net.quamera.customer.booking.api.analytics.ErrorComponentType
import net.quamera.customer.booking.base.resolvers.Resolvers
import net.quamera.customer.booking.base.viewmodel.BaseViewModel
import net.quamera.customer.booking.mvvm.BookingConfirmationViewModel
import net.quamera.customer.booking.utils.RealBookingReportingHelper
import net.quamera.customer.booking.utils.RequestConnectionErrorUtils
import net.quamera.customer.lib.connection.request.cust.bci.BciRequest
import net.quamera.customer.lib.connection.request.utils.UiTextRequest
import net.quamera.customer.lib.connection.response.cust.bci.RecurringResponse
import net.quamera.customer.lib.connection.response.utils.UiTextResponse
import net.quamera.customer.booking.networking.request.params.bci.RecurringAnswerParameters
import net.quamera.customer.lib.data.cust.Agreement
import net.quamera.customer.lib.data.cust.UiTextType
import net.quamera.kmp.common.logic.navigation.CommonEntryDataObject
import net.quamera.kmp.common.logic.navigation.CommonExitDataObject

/**
 * Entry data is kept for the whole lifetime and is read by every request, report and navigation
 * below; the screen closes only through finishWithResult with an ExitDataObject.
 */
internal class ReviewAndConfirmViewModel(
    private val data: EntryDataObject,
    resolvers: Resolvers
) : BaseViewModel<ReviewAndConfirmViewModel.EntryDataObject>(resolvers) {

    /**
     * Draft and business identifiers feed every request; listingId and mode are only passed on to
     * the confirmation screen, and showMedicalConsent seeds the medical consent gate, off by
     * default.
     */
    data class EntryDataObject(
        val draftId: String,
        val versionId: String,
        val businessId: Int,
        val listingId: String?,
        val bookingSource: BookingSource,
        val businessName: String?,
        val businessLogoUrl: String?,
        val mode: StreamlinedTimeSlotsMode,
        val showMedicalConsent: Boolean = false,
    ) : CommonEntryDataObject()

    /**
     * findNextSlot is false on back press and true only when the confirmation screen returns
     * asking for the next slot.
     */
    class ExitDataObject(val findNextSlot: Boolean = false) : CommonExitDataObject()

    /**
     * Both params stay null until the init load succeeds, while alertParams and showDiscountBanner
     * never change after construction.
     */
    data class UiState(
        val appointmentInfoParams: AppointmentInfoItemParams? = null,
        val appointmentSummaryParams: AppointmentSummaryParams? = null,
        val alertParams: AlertParams,
        val showDiscountBanner: Boolean = false,
    )

    companion object {
        /**
         * Token replaced with the business name inside server-provided recurring question text.
         */
        private const val BUSINESS_NAME_PLACEHOLDER = "{business_name}"
    }

    /**
     * Created on first use from utilsResolver, so the service is only requested once a recurring
     * dialog is actually prepared.
     */
    private val recurringDialogService by lazy { utilsResolver.provideRecurringDialogService() }
    internal val hintDialogService by lazy { utilsResolver.provideHintDialogService() }

    /**
     * Null until the recurring dialog returns, then true for the first button and false for any
     * other result; loadAndShowProviderDiscoveryModalIfNeeded opens the poll only on false.
     */
    private var lastRecurringAnswerFromDialog: Boolean? = null

    /**
     * Written only in the success branch of the init load; uiState follows both flows.
     */
    private val appointmentInfoParams = MutableStateFlow<AppointmentInfoItemParams?>(null)
    private val appointmentSummaryParams = MutableStateFlow<AppointmentSummaryParams?>(null)
    /**
     * Fixed for the screen's lifetime because it is derived once from the entry booking source.
     */
    private val showDiscountBanner = data.bookingSource.isTrySomethingNewGallery()
    /**
     * Mutable so that a confirmed medical consent lets later clicks skip straight to confirmation.
     */
    private var shouldShowMedicalConsent = data.showMedicalConsent

    /**
     * Built lazily on first report from the analytics and cache resolvers.
     */
    private val bookingReportingUtils by lazy {
        RealBookingReportingHelper(analyticsResolver, cacheResolver)
    }

    /**
     * The header and description are joined with an HTML line break, and the header is passed as
     * the substring to bold; header "A" and description "B" give "A<br>B" with "A" bold.
     */
    private val alertParams = AlertParams(
        text = getString(R.string.booking_confirmation_no_payment_alert_header).let { headerText ->
            TextUtils.getTextWithBoldSubstring(
                headerText + "<br>" + getString(R.string.booking_confirmation_no_payment_alert_description),
                headerText
            )
        },
        type = AlertParams.Type.Warning
    )

    /**
     * Before either flow emits, the initial state has null params; each later emission of either
     * flow rebuilds UiState from the latest value of both plus the fixed alert and banner flag.
     */
    val uiState = combineAsStateInViewModelScope(
        initialValue = UiState(alertParams = alertParams, showDiscountBanner = showDiscountBanner),
        flow1 = appointmentInfoParams,
        flow2 = appointmentSummaryParams
    ) { infoParams, summaryParams ->
        UiState(
            appointmentInfoParams = infoParams,
            appointmentSummaryParams = summaryParams,
            alertParams = alertParams,
            showDiscountBanner = showDiscountBanner
        )
    }

    /**
     * The review screen-open event is reported on every return to this screen, after the base
     * handling.
     */
    override fun beBackToActivity() {
        super.beBackToActivity()

        analyticsResolver.screenOpen(SegmentScreen.BOOKING_APPOINTMENT_REVIEW)
    }

    /**
     * The load starts as soon as the view model is built and runs in viewModelScope, so it is
     * cancelled when the view model is cleared.
     */
    init {
        viewModelScope.launch {
            // The two callbacks open a peak-hours hint dialog and a text screen with the mobile
            // service policy. On success, a null result leaves both params null, but VIEW_OPENED
            // is still reported and consents are still checked. On failure, the parsed error code
            // is reported as a toast error and its message is shown, falling back to the
            // no-connection title, and consents are not checked.
            ReviewAppointmentParamsProvider.getReviewAppointmentParams(
                viewModel = this@ReviewAndConfirmViewModel,
                draftId = data.draftId,
                showLoader = true,
                resourcesResolver = resourcesResolver,
                localizationHelperResolver = localizationHelperResolver as BasicLocalizationHelperResolver,
                onPremiumTimeSlotClick = {
                    navigateTo(
                        hintDialogService.prepareHintDialogEntryObject(
                            title = getString(R.string.peak_hours_info_modal_title),
                            body = getString(R.string.peak_hours_info_modal_description)
                        )
                    )
                },
                onMobileServicePolicyClick = { policy ->
                    navigateTo(
                        ShowTextEntryDataObject(
                            title = getString(R.string.traveling_fee_and_policy),
                            text = policy
                        )
                    )
                }
            ).fold(
                onSuccess = {
                    appointmentInfoParams.value = it?.appointmentInfoParams
                    appointmentSummaryParams.value = it?.appointmentSummaryParams

                    reportBookingActionEvent(eventAction = BookingEventAction.VIEW_OPENED)

                    checkBCIConsents()
                },
                onFailure = {
                    val parsedError = RequestConnectionErrorUtils.parse(it)
                    bookingReportingUtils.reportBookingErrorViewOpened(
                        componentType = ErrorComponentType.TOAST,
                        draftId = data.draftId,
                        errorCode = parsedError?.errorCode
                    )
                    val errorMessage = parsedError?.message
                        ?: getString(R.string.no_connection_title)
                    showErrorToast(errorMessage)
                }
            )
        }
    }

    /**
     * Back reports CANCEL_CLICKED and closes with findNextSlot false.
     */
    override fun backPressed() {
        reportBookingActionEvent(eventAction = BookingEventAction.CANCEL_CLICKED)

        finishWithResult(ExitDataObject(findNextSlot = false))
    }

    /**
     * Results are dispatched by type; any other exit object is ignored.
     */
    override fun beBackWithData(data: CommonExitDataObject) {
        when (data) {
            is MarketingConsentDialogExitDataObject -> {
                // Marketing consent is sent with askForConsent false and the recurring answer left
                // null.
                sendClientAnswers(
                    webCommunicationAgreement = data.accepted,
                    askForConsent = false
                )
                return
            }

            is ConfirmDialogExitDataObject -> {
                // Send positive recurring only when confirm is clicked
                // Send negative recurring when dismissed or negative button is clicked
                lastRecurringAnswerFromDialog = data.result == ConfirmDialogResult.FIRST_BUTTON

                // The answer is sent with askForConsent true. sendClientAnswers only launches the
                // request, so the poll check below runs without waiting for the response.
                sendClientAnswers(
                    recruiring = lastRecurringAnswerFromDialog,
                    askForConsent = true
                )
                loadAndShowProviderDiscoveryModalIfNeeded()
            }
            is BookingConfirmationViewModel.BookingConfirmationExitDataObject -> {
                // A false findNextSlot keeps the user on this review screen.
                if (data.findNextSlot) {
                    finishWithResult(ReviewAndConfirmViewModel.ExitDataObject(true))
                }
            }
        }
    }

    /**
     * With the gate off, it goes straight to confirmation. Otherwise it requests the medical
     * agreement and shows its modal, whose confirm button calls onMedicalConsentConfirmed. This
     * method takes no action on a null agreement or a failed request.
     */
    fun onConfirmAndBookClicked() {
        viewModelScope.launch {
            if (!shouldShowMedicalConsent) {
                navigateToConfirmation()
                return@launch
            }

            MedicalConsentUtils.requestMedicalConsent(this@ReviewAndConfirmViewModel).onSuccess {
                it?.let {
                    MedicalConsentUtils.showMedicalConsentModal(
                        viewModel = this@ReviewAndConfirmViewModel,
                        medicalAgreement = it,
                        getString = this@ReviewAndConfirmViewModel::getString,
                        onConfirmClicked = this@ReviewAndConfirmViewModel::onMedicalConsentConfirmed
                    )
                }
            }
        }
    }

    /**
     * Opens a web view whose terms URL is built from cached data.
     */
    fun onTrySomethingNewTermsClick() {
        navigateTo(
            WebViewEntryDataObject(
                url = UrlHelper.getTrySomethingNewTermsUrl(
                    cacheResolver = cacheResolver
                )
            )
        )
    }

    /**
     * Runs only after an explicit false answer. A null or true answer skips the poll.
     */
    private fun loadAndShowProviderDiscoveryModalIfNeeded() {
        if (lastRecurringAnswerFromDialog == false) {
            // The display chance comes from config, and is 0.0 when the config or the value is
            // missing. A load failure is ignored, and a loaded poll opens the poll screen with the
            // business context.
            utilsResolver.provideProviderDiscoveryPollService()
                .loadProviderDiscoveryPollIfEligible(
                    displayChance = cacheResolver.getConfig()?.providerDiscoveryPollDisplayChance ?: 0.0,
                    onFailure = {
                        // Empty
                    },
                    viewModel = this,
                    onLoaded = {
                        navigateTo(
                            PollEntryDataObject(
                                poll = it,
                                pollType = PollType.PROVIDER_DISCOVERY,
                                businessId = data.businessId,
                                bookingSource = data.bookingSource,
                                businessName = data.businessName
                            )
                        )
                    }
                )
        }
    }

    /**
     * The BCI is created first and its result discarded, and the consents are fetched afterwards
     * whether or not creation succeeded. A failed consents fetch shows nothing.
     */
    private fun checkBCIConsents() {
        viewModelScope.launch {
            requestCreateBCI(data.businessId).getOrNull()
            requestBCIConsents().onSuccess { bciConsents ->
                val customerInfo = bciConsents.customerInfo
                val webCommunicationAgreement = Agreement.getAgreement(
                    agreements = bciConsents.bciAgreements,
                    name = "web_communication_agreement"
                )
                // Worked cases: recurring null opens the recurring dialog. Recurring set,
                // agreement present, askForConsent true and 3 appointments opens the marketing
                // dialog. Recurring set with 0 appointments sends askForConsent true. Recurring
                // set with 2 appointments and askForConsent false sends nothing.
                when {
                    // No recurring answer yet, ask the recurring question
                    customerInfo?.recurring == null -> showRecurringQuestionDialog()
                    // Recurring answered, ask for the marketing consent when requested
                    webCommunicationAgreement != null
                        && customerInfo.askForConsent == true
                        && customerInfo.appointmentsNumber.zeroIfLessOrNull() > 0 -> {
                        showMarketingConsentDialog(
                            businessId = data.businessId,
                            bookingSource = data.bookingSource,
                            businessLogoUrl = data.businessLogoUrl,
                            businessName = data.businessName,
                            webCommunicationAgreement = webCommunicationAgreement
                        )
                    }
                    else -> {
                        // customerInfo is non-null here because a null customerInfo already
                        // matched the first branch; a null appointmentsNumber matches no case and
                        // sends nothing.
                        val appointmentsNumber = customerInfo.appointmentsNumber

                        when {
                            // Client without appointments, send the answer asking for consent
                            appointmentsNumber == 0 -> sendClientAnswers(askForConsent = true)
                        }
                    }
                }
            }
        }
    }

    /**
     * A missing business name or agreement description becomes an empty string, and the dialog is
     * asked to report its own screen-open.
     */
    private fun showMarketingConsentDialog(
        businessId: Int,
        bookingSource: BookingSource,
        businessLogoUrl: String?,
        businessName: String?,
        webCommunicationAgreement: Agreement
    ) {
        navigateTo(
            MarketingConsentDialogEntryDataObject(
                businessId = businessId,
                bookingSource = bookingSource,
                image = businessLogoUrl,
                name = businessName.orEmpty(),
                consent = webCommunicationAgreement.description.orEmpty(),
                sendScreenOpen = true
            )
        )
    }

    /**
     * When the server text is null or empty, the localized question is formatted with the business
     * name; otherwise the placeholder is replaced, so "Been to {business_name}?" with "Studio"
     * becomes "Been to Studio?". The survey screen-open is reported just before navigating. A
     * failed request opens no dialog.
     */
    private fun showRecurringQuestionDialog() {
        viewModelScope.launch {
            requestRecurringQuestion(data.businessId).onSuccess {
                val uiText = it.uiText
                val businessName = data.businessName.orEmpty()

                val text = if (uiText.isNullOrEmpty()) {
                    StringUtils.formatSafe(
                        getString(R.string.time_slot_did_you_use_business),
                        businessName
                    )
                } else {
                    uiText.replace(
                        oldValue = BUSINESS_NAME_PLACEHOLDER,
                        newValue = businessName
                    )
                }
                analyticsResolver.screenOpen(SegmentScreen.BOOKING_SURVEY_USED_SERVICES_BEFORE)
                navigateTo(
                    recurringDialogService.prepareRecurringDialogEntryObject(
                        logoUrl = data.businessLogoUrl,
                        dialogText = text,
                        buttonYesText = getString(R.string.yes),
                        buttonNoText = getString(R.string.no)
                    )
                )
            }
        }
    }

    /**
     * Fire-and-forget: each call launches its own request and ignores the response, and null
     * values are passed through unchanged.
     */
    private fun sendClientAnswers(
        recruiring: Boolean? = null,
        webCommunicationAgreement: Boolean? = null,
        askForConsent: Boolean
    ) {
        viewModelScope.launch {
            requestSendBoostAndConsentAnswer(
                recruiring = recruiring,
                webCommunicationAgreement = webCommunicationAgreement,
                askForConsent = askForConsent
            )
        }
    }

    /**
     * Only a successful confirmation clears the gate and moves on; on failure the user stays on
     * this screen.
     */
    internal fun onMedicalConsentConfirmed() {
        viewModelScope.launch {
            MedicalConsentUtils.requestConfirmMedicalConsent(this@ReviewAndConfirmViewModel)
                .onSuccess {
                    shouldShowMedicalConsent = false
                    navigateToConfirmation()
                }
        }
    }

    /**
     * PROCEED_CLICKED is reported before navigating, and the medical consent flag is not passed
     * on.
     */
    private fun navigateToConfirmation() {
        reportBookingActionEvent(eventAction = BookingEventAction.PROCEED_CLICKED)

        navigateTo(
            BookingConfirmationViewModel.BookingConfirmationEntryDataObject(
                draftId = data.draftId,
                bookingSource = data.bookingSource,
                businessId = data.businessId,
                listingId = data.listingId,
                mode = data.mode,
                businessName = data.businessName
            )
        )
    }

    /**
     * Each request helper wraps its endpoint call with resolve, which callers read through
     * onSuccess or getOrNull.
     */
    private suspend fun requestCreateBCI(businessId: Int) = resolve<BaseResponse>(
        getRequestEndpoint(BciRequest::class.java).postBCI(businessId = businessId)
    )

    /**
     * Uses the entry businessId directly instead of taking it as a parameter.
     */
    private suspend fun requestBCIConsents() = resolve<RecurringResponse>(
        getRequestEndpoint(BciRequest::class.java)
            .getRecurringParameters(businessId = data.businessId)
    )

    /**
     * Fetches the recurring customer question text for the given business.
     */
    private suspend fun requestRecurringQuestion(businessId: Int) = resolve<UiTextResponse>(
        getRequestEndpoint(UiTextRequest::class.java).get(
            type = UiTextType.RECURRING_CUSTOMER_QUESTION,
            businessId = businessId
        )
    )

    /**
     * The three values are packed into RecurringAnswerParameters for the entry business; a null
     * field is passed as null.
     */
    private suspend fun requestSendBoostAndConsentAnswer(
        recruiring: Boolean?,
        webCommunicationAgreement: Boolean?,
        askForConsent: Boolean
    ) = resolve<BaseResponse>(
        getRequestEndpoint(BciRequest::class.java).putRecurringAnswer(
            businessId = data.businessId,
            parameters = RecurringAnswerParameters(
                recurring = recruiring,
                webCommunicationAgreement = webCommunicationAgreement,
                askForConsent = askForConsent
            ),
        )
    )

    /**
     * All action events are tagged with the appointment confirmation screen name and the current
     * draft id.
     */
    private fun reportBookingActionEvent(eventAction: BookingEventAction) {
        bookingReportingUtils.reportBookingActionEvent(
            eventAction = eventAction,
            screenName = BookingScreenName.APPOINTMENT_CONFIRMATION,
            draftId = data.draftId
        )
    }
}
