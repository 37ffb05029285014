/*
 * Drives the booking confirmation screen: start saves the appointment (an edit when original
 * details exist, otherwise a create), and the save response picks the next step: BLIK status
 * polling, a 3DS screen, an external payment web page, or the final result. Every outcome ends up
 * in the state flow as one of the sealed State variants. setState first fetches the backend
 * notification settings, so enableNotificationsAlertVisible is current before a success or waiting
 * state appears. Results from the 3DS, web view, service details and system settings screens come
 * back through beBackWithData and legacyBeBackWithData and feed the same setState path. Analytics
 * and CUJ tracking read the current state, so each state is set before its events are reported.
 */
package net.quamera.customer.mvvm.booking

import androidx.lifecycle.viewModelScope
import java.io.Serializable
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.navigation.BaseExitDataObject
import net.quamera.common.base.networking.RequestType
import net.quamera.common.base.networking.response.BaseResponse
import net.quamera.common.base.utils.DateFormatUtils
import net.quamera.common.base.utils.PermissionGroup
import net.quamera.common.base.utils.StringUtils
import net.quamera.common.base.utils.letMoreThanZero
import net.quamera.common.base.utils.mvvm.postEvent
import net.quamera.common.base.utils.safeLet
import net.quamera.common.base.utils.zeroIfLessOrNull
import net.quamera.common.ui.utils.CircleModalIconParams
import net.quamera.common.ui.utils.ClickableContent
import net.quamera.customer.R
import net.quamera.customer.basic.logic.navigation.WebViewEntryDataObject
import net.quamera.customer.basic.logic.navigation.WebViewExitDataObject
import net.quamera.customer.basic.logic.utils.UrlHelper
import net.quamera.customer.basic.logic.utils.analytics.AnalyticsConstants
import net.quamera.customer.basic.logic.utils.analytics.isTrySomethingNewGallery
import net.quamera.customer.basic.logic.utils.cuj.CujFlowUtils
import net.quamera.customer.basic.logic.utils.date.DateUtils
import net.quamera.customer.booking.analytics.BookingEventAction
import net.quamera.customer.booking.analytics.BookingScreenName
import net.quamera.customer.data.BookingEventParams
import net.quamera.customer.data.BookingNavigationParams
import net.quamera.customer.lib.connection.request.cust.CreateAppointmentRequest
import net.quamera.customer.lib.connection.request.cust.EditAppointmentRequest
import net.quamera.customer.lib.connection.request.cust.pos.BalanceTransactionRequest
import net.quamera.customer.lib.connection.request.cust.pushnotification.NotificationsRequest
import net.quamera.customer.lib.connection.response.cust.appointment.AppointmentResponse
import net.quamera.customer.lib.connection.response.cust.pushnotification.NotificationsResponse
import net.quamera.customer.lib.data.BookingStatus
import net.quamera.customer.lib.data.cust.AppointmentMeta
import net.quamera.customer.lib.data.cust.AppointmentParams
import net.quamera.customer.lib.data.cust.ThreeDsData
import net.quamera.customer.lib.data.cust.appointment.AppointmentDetails
import net.quamera.customer.lib.data.cust.pos.BalanceTransactionStatus
import net.quamera.customer.lib.data.cust.pushnotification.NotificationActive
import net.quamera.customer.lib.data.cust.pushnotification.NotificationType
import net.quamera.customer.mvvm.base.BaseViewModel
import net.quamera.customer.mvvm.base.resolvers.LegacyResultResolver
import net.quamera.customer.mvvm.base.resolvers.ResourcesResolver
import net.quamera.customer.mvvm.businessdetails.ServiceDetailsNewViewModel
import net.quamera.customer.mvvm.payments.PaymentsAttentionGetterViewModel
import net.quamera.customer.mvvm.stripe.ThreeDSViewModel
import net.quamera.customer.utils.AddOnsUtils
import net.quamera.customer.utils.AppointmentUtils
import net.quamera.customer.utils.QuameraPayUtils
import net.quamera.customer.utils.NavigationUtils
import net.quamera.customer.utils.NavigationUtilsOld
import net.quamera.customer.utils.PaymentsAttentionGetterUtils
import net.quamera.customer.utils.ReserveWithGoogleUtils
import net.quamera.customer.utils.analytics.AnalyticsUtils
import net.quamera.customer.utils.datadog.BookingCujFlow
import net.quamera.customer.utils.datadog.BookingCujFlowUtils
import net.quamera.customer.utils.googlecal.toCalendarReminderInput
import net.quamera.customer.views.compose.booksypay.QuameraPayBannerParams
import net.quamera.kmp.common.logic.navigation.CommonExitDataObject

class OldBookingConfirmViewModel : BaseViewModel<OldBookingConfirmViewModel.EntryDataObject>() {

    /**
     * Assigned in start and read by almost every method, so no handler may run before start; the
     * appointment details inside it are replaced by the save response.
     */
    private lateinit var bookingNavigationParams: BookingNavigationParams
    private lateinit var bookingEventParams: BookingEventParams

    /**
     * Passed unchanged to both the create and the edit request.
     */
    private var nethoneAttemptReference: String? = null
    private var recommendedBusinessId: Int = 0
    /**
     * Set only by backPressed; the confirm handlers read it to report CANCEL_CLICKED instead of
     * PROCEED_CLICKED.
     */
    private var isAfterBackPress = false
    /**
     * Holds the payment page URL from the save response. A non-empty value is what
     * isDuringMomentPayTransaction checks, and the failed state's retry button reopens this URL.
     */
    private var momentPaymentUrlWithReturnUrl: String? = null
    /**
     * Kept so that payment result analytics can send the last failure code, such as the value
     * "3ds_failed" set after a failed 3DS or web view return.
     */
    private var paymentErrorCode: String? = null
    /**
     * Taken from the save response. When true, it hides the notifications alert, shows the
     * complete-payment button, relabels the confirm button to "not now" and keeps the attention
     * screen from offering the same payment.
     */
    private var quameraPayButtonVisible: Boolean = false
    /**
     * Once every backend update has succeeded, areNotificationsEnabledOnBackend answers true for
     * every type without reading notificationsResponse again.
     */
    private var notificationsEnabledSuccessfully: Boolean = false

    /**
     * The empty loading title is replaced in start before anything else observes a change.
     */
    val state = MutableStateFlow<State>(State.Loading(""))
    val enableNotificationsAlertVisible = MutableStateFlow(false)
    /**
     * Filled by requestNotificationsStatus; while it is null, every notification type reads as
     * disabled on the backend.
     */
    private var notificationsResponse: NotificationsResponse? = null

    /**
     * Handles three returns. A 3DS result sets a success or failed state. A service choice opens
     * time slots for the recommended business. A web view result counts only while a payment page
     * transaction is active.
     */
    override fun beBackWithData(data: CommonExitDataObject) {
        if (data is ThreeDSViewModel.ExitDataObject) {
            // The 3DS outcome is tracked before setState, so the CUJ log has SCA_COMPLETED ahead
            // of the final status action.
            track3DSAction(action = BookingCujFlow.Action.SCA_COMPLETED, outcome = data.isResultOk())
            setState(
                paymentFailed = !data.isResultOk(),
                paymentErrorCode = if (!data.isResultOk()) "3ds_failed" else null,
            )
        } else if (data is ServiceDetailsNewViewModel.ExitDataObject) {
            val variantId = data.variant?.id
            // A service return without a variant does nothing and leaves the current state in
            // place.
            if (variantId != null) {
                navigateTo(
                    TimeSlotsViewModel.EntryDataObject(
                        businessId = recommendedBusinessId,
                        variantId = variantId,
                        bookingSource = AnalyticsConstants.BookingSource.BookingConfirmed,
                    )
                )
            }
        } else if (data is WebViewExitDataObject && isDuringMomentPayTransaction()) {
            // Example: a web view closed with a result that is not OK gives paymentFailed = true
            // and error code "3ds_failed", which leads to the failed state whose retry button
            // reopens the payment URL.
            setState(
                paymentFailed = !data.isResultOk(),
                paymentErrorCode = if (!data.isResultOk()) "3ds_failed" else null,
            )
        }
    }

    override fun legacyBeBackWithData(
        requestCode: Int,
        resultCode: Int,
        result: Any?,
        legacyResultResolver: LegacyResultResolver,
    ) {
        when (requestCode) {
            // Reached after the system notification settings that onTurnOnNotificationsClicked
            // opens when permission is missing; the backend is updated only if the user granted
            // the permission there.
            NavigationUtilsOld.NotificationsSettings.REQUEST -> {
                if (areNotificationsEnabledOnDevice())
                    requestUpdateNotificationsOnBackendIfNeeded()
            }
        }
    }

    /**
     * Acts as if the current state's confirm button were pressed. Loading and
     * WaitingForBlikConfirmation have no button, so back presses in those states do nothing here.
     */
    override fun backPressed() {
        state.value.confirmButton?.onClick?.let {
            // Set before the click so the handler reports CANCEL_CLICKED.
            isAfterBackPress = true
            it()
        }
    }

    /**
     * The navigation and event params must be stored first, because the state choice and the
     * request read them through the private getters.
     */
    override fun start(data: EntryDataObject) {
        bookingNavigationParams = data.bookingNavigationParams
        bookingEventParams = data.bookingEventParams
        nethoneAttemptReference = data.nethoneAttemptReference

        // A BLIK external method gets its own waiting state. Otherwise the loading text is chosen
        // in this order: no payment method at all, then prepayment, then card authorization.
        state.value =
            if (bookingNavigationParams.appointmentParams?.getExternalPaymentMethod()?.isBlik == true)
                State.WaitingForBlikConfirmation(resourcesResolver)
            else
                State.Loading(
                    getString(
                        when {
                            isConfirmWithoutPayment() -> R.string.booking_confirm_check
                            isPrepayment() -> R.string.pos_transaction_payment_verified
                            else -> R.string.booking_card_authorization_title_in_progress
                        }
                    )
                )

        // Runs while the state is still loading or waiting for BLIK, so the CUJ log starts with
        // PROCESSING_STARTED.
        trackBookingStatus()
        requestSaveAppointment()
    }

    /**
     * Runs only when the saved appointment has a uid above zero and sends it as the appointment to
     * pay, with the "attention_getter" source.
     */
    fun onCompletePaymentClicked() {
        bookingNavigationParams.appointmentDetails?.appointmentUid?.letMoreThanZero {
            QuameraPayUtils.requestAppointmentPayAndHandle(
                this,
                appointmentId = it,
                paymentSource = "attention_getter",
                shouldRestartAppAfterSuccessPayment = true,
                utilsResolver = utilsResolver,
            )
        }
    }

    fun onTrySomethingNewTermsClick() {
        navigateTo(WebViewEntryDataObject(UrlHelper.getTrySomethingNewTermsUrl(cacheResolver)))
    }

    /**
     * Returns null without adding a reminder when the save response has not yet given appointment
     * details.
     */
    fun onAddToCalendarClicked() = appointmentDetails?.let { details ->
        utilsResolver.addCalendarReminder(details.toCalendarReminderInput())
    }

    fun onTurnOnNotificationsClicked() {
        reportBookingActionEventForBookingConfirmed(BookingEventAction.NOTIFICATIONS_BUTTON_CLICKED)
        // When permission is granted the first lambda updates the backend; otherwise the second
        // opens system settings, whose return is handled in legacyBeBackWithData.
        utilsResolver.permissionUtilsCheckPermissionAndRun(
            PermissionGroup.NOTIFICATIONS,
            {
                requestUpdateNotificationsOnBackendIfNeeded()
            },
            {
                goToNotificationsSystemSettingsEvent.postEvent()
            }
        )
    }

    private fun requestUpdateNotificationsOnBackendIfNeeded() {
        // Requests run one after another inside a coroutine, each suspended until its callback
        // resumes it.
        viewModelScope.launch {
            var allOperationsSuccess = true

            for (notificationType in NotificationType.entries) {
                if (!areNotificationsEnabledOnBackend(notificationType)) {
                    // The && short-circuits: after the first failed update, no update request is
                    // sent for any later disabled type. Types already enabled on the backend are
                    // skipped, and they do not affect the result.
                    allOperationsSuccess =
                        allOperationsSuccess && requestUpdateNotifications(notificationType)
                }
            }

            // On full success the alert is hidden and the flag makes later backend checks report
            // enabled. A partial failure leaves the alert and the cached response unchanged.
            if (allOperationsSuccess) {
                this@OldBookingConfirmViewModel.enableNotificationsAlertVisible.value = false
                this@OldBookingConfirmViewModel.notificationsEnabledSuccessfully = true
                showSuccessToast(R.string.notifications_activated)
            }
        }
    }

    private fun areNotificationsEnabledOnDevice(): Boolean =
        utilsResolver.permissionUtilsIsPermissionGranted(PermissionGroup.NOTIFICATIONS)

    /**
     * Looks only at the "booking_status_change" category of the cached response; a missing
     * response, category or type counts as disabled.
     */
    private fun areNotificationsEnabledOnBackend(notificationType: NotificationType): Boolean {
        if (notificationsEnabledSuccessfully) return true

        val categoryOnBackend = notificationsResponse?.notifications
            ?.firstOrNull { it.code == "booking_status_change" }

        return categoryOnBackend?.types
            ?.firstOrNull { it.notificationType == notificationType }
            ?.isActive == true
    }

    /**
     * Turns the callback-based resolve into a suspend call that returns true on success and false
     * on error, so the loop in requestUpdateNotificationsOnBackendIfNeeded can combine the
     * results.
     */
    private suspend fun requestUpdateNotifications(notificationType: NotificationType) =
        suspendCoroutine { continuation ->
            resolve(
                requestCall = getRequestEndpoint(NotificationsRequest::class.java).put(
                    "booking_status_change",
                    notificationType,
                    NotificationActive(true),
                ),
                callback = {
                    continuation.resume(true)
                },
                errorCallback = {
                    continuation.resume(false)
                }
            )
        }

    /**
     * Without appointment params no request is sent, and the state set in start stays as it is.
     */
    private fun requestSaveAppointment() {
        val appointmentParams = appointmentParams ?: return
        // Without business data the create request receives business id 0.
        val businessId = bookingNavigationParams.businessData?.id ?: 0

        // Both helpers receive the same params object that is sent below, so their work happens
        // before the request is built.
        AddOnsUtils.filterOutEmptyAddonsChoices(appointmentParams.subbookings)

        ReserveWithGoogleUtils.setExtraFieldsToAppointmentParamsIfNeeded(
            appointmentParams,
            businessId,
            cacheResolver,
            localizationHelperResolver,
        )

        // Original details mean an edit: PUT on the original uid. Otherwise the appointment is
        // created with POST under the business id.
        val endpoint = (originalAppointmentDetails?.let {
            getRequestEndpoint(
                EditAppointmentRequest::class.java,
                RequestType.Quamera(true)
            ).put(it.appointmentUid, appointmentParams, nethoneAttemptReference)
        }) ?: getRequestEndpoint(
            CreateAppointmentRequest::class.java,
            RequestType.Quamera(true)
        ).post(businessId, appointmentParams, nethoneAttemptReference)

        resolve(
            endpoint,
            ::onSaveAppointmentRequestSuccess,
            false,
            ::onSaveAppointmentRequestError,
            false,
        )
    }

    /**
     * Checks the payment branches in a fixed order: BLIK, then 3DS, then external payment page.
     * Each returns early, so the booked analytics and setState at the end run only for a booking
     * that needs no further payment step.
     */
    private fun onSaveAppointmentRequestSuccess(appointmentResponse: AppointmentResponse) {
        AppointmentUtils.reportDatadogAppointmentChangeSuccessAfterErrorAction(externalToolsResolver)

        // Stored back into the navigation params, so every later read of appointmentDetails sees
        // the saved appointment.
        bookingNavigationParams.appointmentDetails = appointmentResponse.appointmentDetails

        quameraPayButtonVisible =
            bookingNavigationParams.appointmentDetails?.isQuameraPayAvailable == true

        // Copies the new uid into the event params so later booking action events carry it.
        safeLet(appointmentDetails, bookingEventParams) { details, eventParams ->
            eventParams.appointmentUid = details.appointmentUid
        }

        // BLIK payment
        appointmentResponse.blikData?.let { blikData ->
            val balanceTransactionId = blikData.balanceTransactionId
            // Without a balance transaction id nothing can be polled, and the screen finishes with
            // the default CANCELLED result.
            if (balanceTransactionId != null) {
                requestBlikPaymentStatus(balanceTransactionId)
            } else {
                finishWithResult(ExitDataObject())
            }
            return
        }

        // 3DS/SCA
        if (appointmentResponse.threeDData != null) {
            // tryToStart3Ds finishes the screen itself when the 3DS data has no client secret.
            tryToStart3Ds(appointmentResponse.threeDData)
            return
        }

        // Moment Payment
        if (appointmentResponse.appointmentPartnerPayment != null) {
            // The URL is stored before navigating, so the web view's return is recognised in
            // beBackWithData. When the URL chain gives null, the screen finishes with the default
            // CANCELLED result.
            appointmentResponse.appointmentPartnerPayment?.getPaymentUrlWithReturnUrl()?.let { url ->
                StringUtils.letNotEmpty(url) {
                    momentPaymentUrlWithReturnUrl = it
                    navigateTo(WebViewEntryDataObject(url = it))
                }
            } ?: finishWithResult(ExitDataObject())
            return
        }

        appointmentResponse.appointmentDetails?.appointmentMeta?.let {
            reportAppointmentBookedRelatedEvents(it)
        }

        // A deposit id in the payment info marks a cancellation fee, which gets its own completion
        // event.
        val depositId = appointmentResponse.appointmentDetails?.paymentInfo?.depositId
        if (depositId != null) {
            appointmentResponse.appointmentDetails?.let { analyticsResolver.reportBookingCancellationFeeCompleted(it) }
        }

        // Called with no arguments, so setState goes on to the notification check and the success
        // or waiting state.
        setState()
    }

    /**
     * Matches the request errors in a set order: an access_token field error, then HTTP 409, then
     * 400 or 402 when a payment method was used. Anything else falls through to the generic error
     * exit.
     */
    private fun onSaveAppointmentRequestError(response: BaseResponse) {
        trackError(response.exception)

        (response.exception as? net.quamera.customer.lib.connection.RequestConnectionException)
            ?.errors?.let { errors ->
                if (errors.any { it.field == "access_token" }) {
                    // The expired token is reported only for a logged-in session, and the stored
                    // token is then cleared before the screen finishes with LOGIN_NEEDED.
                    if (cacheResolver.isLoggedIn) {
                        analyticsResolver.reportExpiredSessionToken(cacheResolver.accessToken)
                    }
                    cacheResolver.accessToken = ""
                    showSuccessToast(R.string.session_error)
                    finishWithResult(ExitDataObject(result = Result.LOGIN_NEEDED))
                    return
                } else {
                    // Code and description come from the first error, even when a later error
                    // matches a field check.
                    val errorData = errors.firstOrNull()
                    val errorCode = errorData?.code
                    val errorDescription = errorData?.getDescription()
                    // A 409 conflict finishes with TIME_SLOT_INVALID. The conflict report flags
                    // whether the first lead time notice equals MIN_LEAD_TIME.
                    if (response.httpStatusCode == 409) {
                        analyticsResolver.reportBookingConflict(
                            (errorData?.notices?.leadTimeNotices
                                ?.firstOrNull() == MIN_LEAD_TIME),
                            response.httpStatusCode,
                            errorCode.orEmpty(),
                            errorDescription.orEmpty(),
                        )
                        showToastFromException(response)
                        finishWithResult(ExitDataObject(result = Result.TIME_SLOT_INVALID))
                        return
                    } else if ((response.httpStatusCode == 400 ||
                            response.httpStatusCode == 402) &&
                        !isConfirmWithoutPayment()
                    ) {
                        // Example: a 402 with a payment_method error shows the failed state with
                        // the first error's description and the payment_method error's code.
                        // Without such an error, the booking error is reported and the screen
                        // finishes.
                        errors.firstOrNull { it.field == "payment_method" }?.let {
                            setPaymentFailedState(errorDescription, it.code)
                            return
                        } ?: reportBookingErrorAndFinishWithToast(
                            response = response,
                            errorCode = errorCode,
                            errorDescription = errorDescription,
                        )
                        return
                    }
                }
            }
        // Reached for any exception that is not a request connection exception, for an error list
        // with no matching case, and for a missing error list.
        reportBookingErrorAndFinishWithToast(response)
    }

    /**
     * Shows the error toast, reports the booking error with whatever code and description were
     * passed (empty strings when null) and finishes with BAD_APPOINTMENT_PARAMS.
     */
    private fun reportBookingErrorAndFinishWithToast(
        response: BaseResponse,
        errorCode: String? = null,
        errorDescription: String? = null,
    ) {
        AppointmentUtils.reportDatadogAppointmentChangeErrorAction(externalToolsResolver)

        showToastFromException(response)
        analyticsResolver.reportBookingError(
            eventProperties,
            response.httpStatusCode,
            errorCode.orEmpty(),
            errorDescription.orEmpty()
        )
        finishWithResult(ExitDataObject(result = Result.BAD_APPOINTMENT_PARAMS))
    }

    /**
     * True only when neither an external nor a regular payment method is set, which also holds
     * when appointmentParams is null.
     */
    private fun isConfirmWithoutPayment(): Boolean {
        return appointmentParams?.getExternalPaymentMethod() == null && appointmentParams?.getPaymentMethod() == null
    }

    private fun isPrepayment(): Boolean {
        return bookingNavigationParams.hasPrepayment()
    }

    /**
     * These getters read the navigation params on every access, so they reflect the details
     * replaced after a save.
     */
    private val originalAppointmentDetails: AppointmentDetails?
        get() = bookingNavigationParams.originalAppointmentDetails

    private val appointmentDetails: AppointmentDetails?
        get() = bookingNavigationParams.appointmentDetails

    private val eventProperties: Map<String, Serializable>
        get() = bookingNavigationParams.eventProperties.orEmpty()

    private val appointmentParams: AppointmentParams?
        get() = bookingNavigationParams.appointmentParams

    /**
     * A failure skips the CB-created report and the notification check. On success, the state is
     * chosen only once the notification status request has answered, after alert visibility has
     * been updated.
     */
    private fun setState(
        paymentFailed: Boolean = false,
        errorDescription: String? = null,
        paymentErrorCode: String? = null,
    ) {
        // Example: a BLIK status other than SUCCESS or PROCESSING arrives here with paymentFailed
        // = true and shows the failed state at once, without any notification request.
        if (paymentFailed) {
            setPaymentFailedState(errorDescription, paymentErrorCode)
            return
        }

        reportCbCreatedForCustomerEventIfNeeded()
        requestNotificationsStatus {
            val status = appointmentDetails?.status
            // Outside a payment page transaction, any status other than ACCEPTED or
            // WAITING_CONFIRMATION, including null, gives the waiting state. Inside one, the
            // status is ignored and success follows.
            if (!isDuringMomentPayTransaction() &&
                status !in arrayOf(
                    BookingStatus.ACCEPTED,
                    BookingStatus.WAITING_CONFIRMATION
                )
            ) {
                setAppointmentWaitingState()
            } else {
                setStateBasedOn(status, isDuringMomentPayTransaction())
            }
        }
    }

    /**
     * ACCEPTED or an active payment page transaction gives success, and WAITING_CONFIRMATION gives
     * the waiting state.
     */
    private fun setStateBasedOn(
        bookingStatus: BookingStatus?,
        isDuringMomentPayTransaction: Boolean,
    ) {
        when {
            bookingStatus == BookingStatus.ACCEPTED || isDuringMomentPayTransaction -> {
                requestAttentionGetterAndSetSuccessState()
            }
            bookingStatus == BookingStatus.WAITING_CONFIRMATION -> {
                setAppointmentWaitingState()
            }
            else -> {
                requestAttentionGetterAndSetSuccessState()
            }
        }
    }

    /**
     * Fetches the FCM registration token first and then the backend settings for that token.
     * Success and error both refresh the alert and then run the callback, so the state transition
     * waits for the request to end.
     */
    private fun requestNotificationsStatus(callback: () -> Unit) {
        externalToolsResolver.fcmRegistrationManagerGetToken { token ->
            // On an error the status stays unknown, so every type still reads as disabled.
            resolve(
                getRequestEndpoint(NotificationsRequest::class.java).get(token),
                { response: NotificationsResponse ->
                    notificationsResponse = response
                    updateNotificationsAlertVisibility()
                    callback()
                },
                false,
                { _: BaseResponse ->
                    updateNotificationsAlertVisibility()
                    callback()
                },
                false,
            )
        }
    }

    private fun updateNotificationsAlertVisibility() {
        // The alert shows when push or email is off on the backend, or when the device permission
        // is missing. It never shows while the Quamera Pay button is visible.
        enableNotificationsAlertVisible.value = (
                (!areNotificationsEnabledOnBackend(NotificationType.PUSH)
                        || !areNotificationsEnabledOnBackend(NotificationType.EMAIL)
                        || !areNotificationsEnabledOnDevice()) && !quameraPayButtonVisible
                )
    }

    /**
     * With a saved uid above zero, the success state is set in a coroutine launched on
     * viewModelScope. The run branch handles the case where that chain gives null, for example
     * when details or uid are missing.
     */
    private fun requestAttentionGetterAndSetSuccessState() {
        appointmentDetails?.appointmentUid?.letMoreThanZero {
            viewModelScope.launch {
                setSuccessStateAndReportProperEvent()
            }
        } ?: run {
            setSuccessStateAndReportProperEvent()
        }
    }

    /**
     * The state is set before the events, so the payment result event reads paymentFailed = false
     * and trackBookingStatus maps the state to SUCCEEDED plus FLOW_COMPLETED.
     */
    private fun setSuccessStateAndReportProperEvent(
        quameraPayBannerParams: QuameraPayBannerParams? = null,
    ) {
        setSuccessState(quameraPayBannerParams)
        reportBookingActionEventForBookingConfirmed(BookingEventAction.VIEW_OPENED)
        reportBookingActionEventForPaymentResultIfNeeded(BookingEventAction.VIEW_OPENED)
        trackBookingStatus()
    }

    private fun setSuccessState(quameraPayBannerParams: QuameraPayBannerParams?) {
        // During a payment page transaction the date comes from the first subbooking's bookedFrom
        // in the request params; otherwise it comes from the saved appointment details.
        val appointmentDate = if (isDuringMomentPayTransaction())
            DateFormatUtils.formatAsDate(appointmentParams?.subbookings?.firstOrNull()?.bookedFrom)
        else
            appointmentDetails?.bookedFromAsDate

        val date = localizationHelperResolver.formatMediumDateWithShortTime(appointmentDate)

        val title = StringUtils.format2Values(
            resourcesResolver.getString(R.string.booking_confirmation_title_success),
            date,
            StringUtils.Format2Values.TWO_LINES
        )

        val titlePrefix = resourcesResolver.getString(
            when {
                isPrepayment() -> R.string.pos_transaction_payment_completed
                else -> R.string.booking_card_authorization_title_success
            }
        )

        // Example: an appointment 30 hours away is at least the 26-hour threshold, so the reminder
        // sentence is appended to the description after a space. One 10 hours away gets only the
        // done text.
        val showNotificationInfo = (
                DateUtils.hoursBetween(
                    localizationHelperResolver.getCalendarInstance().time,
                    appointmentDate
                ) >= BOOKING_REMINDER_DELAY_IN_HOURS
                )

        var description = resourcesResolver.getString(R.string.booking_confirm_success_extra_done)

        if (showNotificationInfo) {
            description = StringUtils.format2Values(
                description,
                resourcesResolver.getString(R.string.booking_confirm_success_extra_notification),
                StringUtils.Format2Values.SPACE
            )
        }

        state.value = State.Success(
            title = if (!isConfirmWithoutPayment() && !isDuringMomentPayTransaction()) {
                StringUtils.format2Values(
                    titlePrefix,
                    title,
                    StringUtils.Format2Values.TWO_LINES
                )
            } else {
                title
            },
            description = description,
            showDiscountBanner = bookingEventParams.bookingSource.isTrySomethingNewGallery(),
            completePaymentButtonVisible = quameraPayButtonVisible,
            confirmButton = ClickableContent(
                getString(if (quameraPayButtonVisible) R.string.not_now else R.string.got_it),
            ) {
                // The booking-confirmed event is reported here, and
                // onConfirmClickedForSuccessOrWaitingState then reports the payment result event
                // for the same click.
                reportBookingActionEventForBookingConfirmed(
                    if (isAfterBackPress) {
                        BookingEventAction.CANCEL_CLICKED
                    } else {
                        BookingEventAction.PROCEED_CLICKED
                    }
                )
                this.onConfirmClickedForSuccessOrWaitingState()
            },
            quameraPayBannerParams = quameraPayBannerParams,
        )
    }

    /**
     * Unlike the success path, this state reports only the payment result event, not the
     * booking-confirmed view event, before tracking.
     */
    private fun setAppointmentWaitingState() {
        state.value = State.WaitingForConfirmation(
            resourcesResolver = resourcesResolver,
            showDiscountBanner = bookingEventParams.bookingSource.isTrySomethingNewGallery(),
            confirmButtonClicked = ::onConfirmClickedForSuccessOrWaitingState
        )
        reportBookingActionEventForPaymentResultIfNeeded(BookingEventAction.VIEW_OPENED)
        trackBookingStatus()
    }

    /**
     * Businesses with pay-by-app enabled may get a payments attention screen; all others restart
     * the app after a delayed action that first shows and then hides a progress dialog.
     */
    private fun onConfirmClickedForSuccessOrWaitingState() {
        reportConfirmButtonClickedEvent()

        val posPayByAppEnabled = bookingNavigationParams.businessData?.posPayByAppEnabled == true

        if (posPayByAppEnabled) {
            navigateToAttentionGetterIfNeeded()
        } else {
            showProgressDialog.postValue(true)
            postDelayedAction {
                showProgressDialog.postValue(false)
                restartApp()
            }
        }
    }

    private fun restartApp() {
        // The new-customer flow posts a full restart event; otherwise a soft restart event is
        // posted.
        val isNewCustomerFlow = bookingNavigationParams.isNewCustomerFlow
        if (isNewCustomerFlow) {
            restartAppEvent.postEvent()
        } else {
            softRestartAppEvent.postEvent()
        }
    }

    private fun navigateToAttentionGetterIfNeeded() {
        viewModelScope.launch {
            // Quamera Pay is offered only without a gift card and when its button isn't already shown
            val quameraPayAvailability = appointmentDetails?.paymentInfo?.quameraPayAvailability?.takeIf {
                // Quamera Pay is offered only without a gift card and while its button isn't
                // already shown.
                appointmentDetails?.paymentInfo?.hasQuameraGiftCard() == false && !quameraPayButtonVisible
            }
            // A null variant means no attention screen applies, and the app restarts instead. The
            // data passed uses zero for a missing or non-positive uid or business id, with the
            // "booking_confirmed" source.
            val screenVariant = PaymentsAttentionGetterUtils.selectProperPaymentsAttentionGetterVariantIfNeeded(
                this@OldBookingConfirmViewModel,
                quameraPayAvailability,
                PaymentsAttentionGetterViewModel.ScreenVariant.QuameraPayData(
                    appointmentDetails?.appointmentUid.zeroIfLessOrNull(),
                    appointmentDetails?.business?.id.zeroIfLessOrNull(),
                    bookingEventParams.bookingSource,
                    "booking_confirmed",
                ),
                cacheResolver,
            )
            if (screenVariant != null) navigateToPaymentsAttentionGetter(screenVariant) else restartApp()
        }
    }

    private fun navigateToPaymentsAttentionGetter(screenVariant: PaymentsAttentionGetterViewModel.ScreenVariant) {
        val isNewCustomerFlow = bookingNavigationParams.isNewCustomerFlow
        navigateTo(
            PaymentsAttentionGetterViewModel.EntryDataObject(
                screenVariant = screenVariant,
                isNewCustomerFlow = isNewCustomerFlow
            )
        )
    }

    /**
     * A missing client secret, or null 3DS data, finishes the screen with the default CANCELLED
     * result instead of opening 3DS.
     */
    private fun tryToStart3Ds(threeDsData: ThreeDsData?) {
        threeDsData?.clientSecret?.let {
            track3DSAction(action = BookingCujFlow.Action.SCA_STARTED)
            navigateTo(ThreeDSViewModel.EntryDataObject(it))
        } ?: finishWithResult(ExitDataObject())
    }

    private fun setPaymentFailedState(
        errorDescription: String? = null,
        paymentErrorCode: String? = null,
    ) {
        // Stored before the state is set, so the payment result event reported below includes it.
        this.paymentErrorCode = paymentErrorCode

        // Prepayment and payment page transactions share the transaction-failed texts; every other
        // payment uses the card-failed texts.
        val (title, description) = when {
            isPrepayment() -> R.string.pos_transaction_payment_failed to R.string.pos_transaction_payment_failed2_hint
            isDuringMomentPayTransaction() -> R.string.pos_transaction_payment_failed to R.string.pos_transaction_payment_failed2_hint
            else -> R.string.booking_confirm_card_failed to R.string.booking_confirm_card_failed_text
        }

        state.value = State.Failed(
            title = resourcesResolver.getString(title),
            description = errorDescription?.let { errorText -> StringUtils.letNotEmpty(errorText) { it } }
                ?: resourcesResolver.getString(description),
            confirmButtonClicked = {
                reportConfirmButtonClickedEvent()
                if (isDuringMomentPayTransaction()) {
                    // Retry reopens the payment page; without a stored URL the web view receives
                    // an empty string. Outside a payment page transaction the screen finishes with
                    // CANCELLED.
                    navigateTo(WebViewEntryDataObject(url = momentPaymentUrlWithReturnUrl ?: ""))
                } else {
                    finishWithResult(ExitDataObject())
                }
            },
            resourcesResolver = resourcesResolver,
        )
        // The payment failure event is skipped for payment page transactions.
        if (!isDuringMomentPayTransaction()) {
            analyticsResolver.reportPaymentFailed(eventProperties)
        }
        reportBookingActionEventForPaymentResultIfNeeded(BookingEventAction.VIEW_OPENED)
        trackBookingStatus()
    }

    /**
     * Runs only for new bookings; edits, which carry original details, report nothing here.
     */
    private fun reportCbCreatedForCustomerEventIfNeeded() {
        if (originalAppointmentDetails == null) {
            appointmentDetails?.let {
                analyticsResolver.reportCBCreatedForCustomerOld(
                    it,
                    eventProperties
                )
            }
        }
    }

    private fun reportAppointmentBookedRelatedEvents(meta: AppointmentMeta) {
        if (originalAppointmentDetails == null) {
            // Only the first matching flag is reported, in the order first, firstCross, cross,
            // then the plain booked event; edits report none.
            if (meta.first) {
                analyticsResolver.reportFirstCustomerBooking(eventProperties)
                analyticsResolver.reportFbEventFirstAppointmentBooked()
            } else if (meta.firstCross) {
                analyticsResolver.reportFbEventFirstCrossBooking()
            } else if (meta.cross) {
                analyticsResolver.reportFbEventCrossBooking()
            } else {
                analyticsResolver.reportFbEventAppointmentBooked()
            }
        }
    }

    private fun reportConfirmButtonClickedEvent() {
        reportBookingActionEventForPaymentResultIfNeeded(
            if (isAfterBackPress) {
                BookingEventAction.CANCEL_CLICKED
            } else {
                BookingEventAction.PROCEED_CLICKED
            }
        )
    }

    private fun reportBookingActionEventForPaymentResultIfNeeded(eventAction: BookingEventAction) {
        // Only bookings with a prepayment or a cancellation fee get payment result events.
        if (!isPrepayment() && !bookingNavigationParams.hasCancellationFee()) return

        analyticsResolver.reportBookingAction(
            eventAction = eventAction,
            screenName = BookingScreenName.APPOINTMENT_PAYMENT_RESULT,
            bookingEventParams = bookingEventParams,
            paymentFailed = when (state.value) {
                is State.Failed -> true
                is State.Loading -> null
                else -> false
            },
            paymentInfo = appointmentDetails?.paymentInfo,
            errorCode = paymentErrorCode,
        )
    }

    /**
     * Bookings with no source are reported as Undefined. The notification flag is true only when
     * every type is enabled on the backend.
     */
    private fun reportBookingActionEventForBookingConfirmed(
        eventAction: BookingEventAction,
        bookingSource: AnalyticsConstants.BookingSource? = bookingEventParams.bookingSource,
        galleryServiceVariantId: Int? = null,
        orderNumber: Int? = null,
        businessId: Int? = bookingNavigationParams.businessData?.id,
    ) {
        analyticsResolver.reportBookingAction(
            eventAction,
            BookingScreenName.BOOKING_CONFIRMED,
            bookingSource ?: AnalyticsConstants.BookingSource.Undefined,
            orderNumber,
            galleryServiceVariantId,
            bookingEventParams.appointmentUid,
            businessId,
            AnalyticsUtils.getBookmarkedFromCustomerInfoIfNeeded(
                appointmentDetails?.customerInfo,
                cacheResolver,
            ),
            AnalyticsConstants.QuameraPayAppointmentAvailability.Single(
                appointmentDetails?.paymentInfo?.quameraPayAvailability?.isAvailable == true,
            ),
            NotificationType.entries.map {
                areNotificationsEnabledOnBackend(
                    notificationType = it
                )
            }.let {
                // With no notification types, all() would already give true; the explicit branch
                // returns true as well.
                if (it.isNotEmpty())
                    it.all { it }
                else
                    true
            },
            areNotificationsEnabledOnDevice()
        )
    }

    /**
     * True from the moment a non-empty payment URL is stored; nothing in this class clears it.
     */
    private fun isDuringMomentPayTransaction(): Boolean =
        momentPaymentUrlWithReturnUrl.isNullOrEmpty().not()

    /**
     * Polls the balance transaction. While it is PROCESSING, the same request is sent again every
     * 3000 ms for as long as that status lasts. Any other status ends polling through setState,
     * which fails unless the status is SUCCESS. A request error shows the failed state with
     * default texts.
     */
    private fun requestBlikPaymentStatus(balanceTransactionId: String) {
        resolve(
            getRequestEndpoint(BalanceTransactionRequest::class.java).get(
                balanceTransactionId
            ),
            {
                when (it.status) {
                    BalanceTransactionStatus.PROCESSING -> {
                        viewModelScope.launch {
                            // The delay suspends inside viewModelScope, so polling stops once that
                            // scope is cancelled.
                            delay(BLIK_PAYMENT_STATUS_REQUEST_DELAY)
                            requestBlikPaymentStatus(balanceTransactionId)
                        }
                    }
                    else -> {
                        setState(
                            paymentFailed = it.status != BalanceTransactionStatus.SUCCESS,
                            errorDescription = it.errorMessage,
                            paymentErrorCode = it.errorCode
                        )
                    }
                }
            },
            errorCallback = {
                setPaymentFailedState()
            }
        )
    }

    /**
     * Does nothing without a CUJ flow. Otherwise it logs the action mapped from the current state,
     * and for success or waiting it also logs FLOW_COMPLETED.
     */
    private fun trackBookingStatus() {
        bookingNavigationParams.bookingCujFlow?.let { flow ->
            BookingCujFlowUtils.trackAction(
                flow,
                mapStateToCujAction(),
                bookingNavigationParams,
                bookingEventParams.bookingSource,
                externalToolsResolver
            )

            if (state.value is State.Success || state.value is State.WaitingForConfirmation) {
                BookingCujFlowUtils.trackAction(
                    flow,
                    BookingCujFlow.Action.FLOW_COMPLETED,
                    bookingNavigationParams,
                    bookingEventParams.bookingSource,
                    externalToolsResolver,
                    true
                )
            }
        }
    }

    private fun track3DSAction(action: BookingCujFlow.Action, outcome: Boolean? = null) {
        bookingNavigationParams.bookingCujFlow?.let { flow ->
            BookingCujFlowUtils.trackAction(
                flow,
                action,
                bookingNavigationParams,
                bookingEventParams.bookingSource,
                externalToolsResolver,
                additionalAttributes = buildMap {
                    // SCA_STARTED passes no outcome, so its attribute map stays empty;
                    // SCA_COMPLETED adds the boolean result.
                    outcome?.let {
                        put(BookingCujFlow.Attribute.SCA_OUTCOME, outcome)
                    }
                }
            )
        }
    }

    /**
     * Every error is tagged with the APPOINTMENT_SAVE stage, since this class calls it only from
     * the save error handler.
     */
    private fun trackError(exception: Throwable?) {
        bookingNavigationParams.bookingCujFlow?.let { flow ->
            CujFlowUtils.trackError(
                flow,
                exception,
                additionalAttributes = mapOf(
                    BookingCujFlow.Attribute.ERROR_STAGE to BookingCujFlow.Error.APPOINTMENT_SAVE
                ),
                externalToolsResolver = externalToolsResolver
            )
        }
    }

    /**
     * The when is exhaustive over the sealed State, so adding a variant requires a branch here.
     */
    private fun mapStateToCujAction() = when (state.value) {
        is State.Loading,
        is State.WaitingForBlikConfirmation -> BookingCujFlow.Action.PROCESSING_STARTED

        is State.Failed -> BookingCujFlow.Action.FAILED

        is State.Success,
        is State.WaitingForConfirmation -> BookingCujFlow.Action.SUCCEEDED
    }

    /**
     * Carries the booking data and the optional attempt reference that start copies into fields.
     */
    class EntryDataObject(
        val bookingNavigationParams: BookingNavigationParams,
        val bookingEventParams: BookingEventParams,
        val nethoneAttemptReference: String? = null,
    ) : BaseEntryDataObject(NavigationUtils.ActivityStartParams.OLD_BOOKING_CONFIRM)

    /**
     * The no-argument form means CANCELLED, which every plain finish in this class uses.
     */
    class ExitDataObject(val result: Result = Result.CANCELLED) : BaseExitDataObject()

    enum class Result {
        LOGIN_NEEDED,
        TIME_SLOT_INVALID,
        BAD_APPOINTMENT_PARAMS,
        CANCELLED,
        EDIT_CARD,
    }

    /**
     * Shared fields the screen renders. Loading and WaitingForBlikConfirmation leave confirmButton
     * null, which backPressed relies on to ignore back presses while a request is in progress.
     */
    sealed class State(
        val title: String,
        val description: String? = null,
        val icon: CircleModalIconParams? = null,
        val showDiscountBanner: Boolean = false,
        val confirmButton: ClickableContent<String>? = null,
    ) {

        class Loading(title: String) : State(title = title)

        class Success(
            title: String,
            description: String,
            confirmButton: ClickableContent<String>,
            showDiscountBanner: Boolean,
            val completePaymentButtonVisible: Boolean = false,
            val quameraPayBannerParams: QuameraPayBannerParams? = null,
        ) : State(
            title = title,
            description = description,
            icon = createCircleModalIconParams(
                R.drawable.control_tick_large,
                CircleModalIconParams.Type.Positive
            ),
            showDiscountBanner = showDiscountBanner,
            confirmButton = confirmButton,
        )

        /**
         * The button is always labelled try again; the caller's lambda decides whether it reopens
         * the payment page or finishes.
         */
        class Failed(
            title: String,
            description: String,
            confirmButtonClicked: () -> Unit,
            resourcesResolver: ResourcesResolver,
        ) : State(
            title = title,
            description = description,
            icon = createCircleModalIconParams(
                R.drawable.control_close_large,
                CircleModalIconParams.Type.Negative
            ),
            confirmButton = ClickableContent(
                resourcesResolver.getString(R.string.try_again),
                confirmButtonClicked
            ),
        )

        class WaitingForBlikConfirmation(
            resourcesResolver: ResourcesResolver,
        ) : State(title = resourcesResolver.getString(R.string.booking_confirm_confirm_blik))

        /**
         * Texts and the hourglass warning icon are fixed; only the banner flag and the click
         * handler vary.
         */
        class WaitingForConfirmation(
            resourcesResolver: ResourcesResolver,
            showDiscountBanner: Boolean,
            confirmButtonClicked: () -> Unit,
        ) : State(
            title = resourcesResolver.getString(R.string.booking_confirm_need_confirmation),
            description = resourcesResolver.getString(R.string.booking_confirm_success_extra_unconfirmed),
            icon = createCircleModalIconParams(
                R.drawable.misc_hourglass,
                CircleModalIconParams.Type.Warning
            ),
            showDiscountBanner = showDiscountBanner,
            confirmButton = ClickableContent(
                resourcesResolver.getString(R.string.got_it),
                confirmButtonClicked
            ),
        )

        companion object {
            private fun createCircleModalIconParams(
                iconResId: Int,
                type: CircleModalIconParams.Type
            ) = CircleModalIconParams(
                CircleModalIconParams.Content.Icon(iconResId),
                type
            )
        }
    }

    companion object {
        /**
         * Milliseconds between BLIK status requests, so a transaction in PROCESSING for 9 seconds
         * is queried about four times.
         */
        internal const val BLIK_PAYMENT_STATUS_REQUEST_DELAY = 3000L
        private const val MIN_LEAD_TIME = "min_lead_time"

        /**
         * Appointments at least this many hours away get the reminder sentence in the success
         * description.
         */
        private const val BOOKING_REMINDER_DELAY_IN_HOURS = 26
    }
}
