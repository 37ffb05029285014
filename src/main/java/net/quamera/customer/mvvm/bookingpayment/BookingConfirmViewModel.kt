/*
 * Schedules a booked appointment from a draft as soon as the view model is created, then shows the
 * outcome: a confirmed or awaiting-confirmation state, or a payment for the new appointment.
 * Payment results all pass through handlePaymentStatus, which may poll a basket's status, hand off
 * to 3DS, or settle on success, timeout, waiting or failure. After a failure the user can pick
 * another method, and the picker's result comes back through beBackWithData to start the payment
 * again. scheduledAppointment, basketId, paymentFailed and isBlikSelected are shared by these
 * steps, and uiState is the single flow the screen renders. Payment can only start once scheduling
 * has stored the appointment; otherwise the screen finishes.
 */
package net.quamera.customer.mvvm.bookingpayment

import androidx.lifecycle.viewModelScope
import java.time.LocalDateTime
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import net.quamera.common.base.utils.mvvm.postEvent
import net.quamera.common.base.utils.safeLet
import net.quamera.common.base.utils.StringUtils
import net.quamera.common.base.utils.zeroIfNull
import net.quamera.common.ui.buttons.ActionButtonParams
import net.quamera.common.ui.utils.CircleModalIconParams
import net.quamera.common.ui.utils.ClickableContent
import net.quamera.common.ui.utils.ClickableItem
import net.quamera.customer.R
import net.quamera.customer.analytics.definitions.segment.SegmentScreen
import net.quamera.customer.analytics.features.streamlinedbookingpayment.StreamlinedBookingPaymentEventAction
import net.quamera.customer.basic.logic.navigation.WebViewEntryDataObject
import net.quamera.customer.basic.logic.navigation.booking.StreamlinedTimeSlotsMode
import net.quamera.customer.basic.logic.navigation.dialogs.confirm.ConfirmDialogEntryDataObject
import net.quamera.customer.basic.logic.navigation.transactionhandling.ThreeDsEntryDataObject
import net.quamera.customer.basic.logic.navigation.transactionhandling.ThreeDsExitDataObject
import net.quamera.customer.basic.logic.resolvers.BasicResourcesResolver
import net.quamera.customer.basic.logic.utils.UrlHelper
import net.quamera.customer.basic.logic.utils.analytics.AnalyticsConstants
import net.quamera.customer.basic.logic.utils.analytics.isTrySomethingNewGallery
import net.quamera.customer.basic.logic.utils.date.DateTimeUtils
import net.quamera.customer.booking.api.AppointmentScheduleUtils
import net.quamera.customer.booking.api.analytics.ErrorComponentType
import net.quamera.customer.booking.api.models.ScheduledAppointment
import net.quamera.customer.booking.api.models.ScheduledAppointmentStatus
import net.quamera.customer.booking.networking.response.appointment.ScheduleDraftException
import net.quamera.customer.booking.utils.RequestConnectionErrorUtils
import net.quamera.customer.booking.views.FullScreenErrorParams
import net.quamera.customer.lib.connection.request.cust.appointment.PerformActionOnAppointmentRequest
import net.quamera.customer.lib.data.cust.appointment.AppointmentAction
import net.quamera.customer.lib.data.cust.appointment.PerformActionOnAppointmentParams
import net.quamera.customer.mvvm.appointment.AppointmentsViewModel
import net.quamera.customer.mvvm.base.BaseViewModel
import net.quamera.customer.mvvm.base.resolvers.Resolvers
import net.quamera.customer.mvvm.base.resolvers.ResourcesResolver
import net.quamera.customer.payments.logic.navigation.transactionhandling.PayWithMethodEntryDataObject
import net.quamera.customer.payments.logic.navigation.transactionhandling.PayWithMethodExitDataObject
import net.quamera.customer.payments.logic.networking.data.paymentoption.PaymentOptionType
import net.quamera.customer.payments.logic.utils.AppointmentPaymentUtils
import net.quamera.customer.payments.networking.data.makingpayment.PaymentMethod
import net.quamera.customer.utils.googlecal.toCalendarReminderInput
import net.quamera.kmp.common.logic.navigation.CommonEntryDataObject
import net.quamera.kmp.common.logic.navigation.CommonExitDataObject
import net.quamera.shared.resources.text.textResource

/**
 * Holds the entry data as the property data. Inside beBackWithData the parameter also called data
 * shadows it, so data there means the exit object.
 */
class BookingConfirmViewModel(private val data: EntryDataObject, resolvers: Resolvers) :
    BaseViewModel<BookingConfirmViewModel.EntryDataObject>(resolvers) {

    /**
     * Basket of the payment in progress. It is set from a RequestStatus or ThreeDsData status and
     * read when 3DS returns, to resume polling. It is also sent with analytics events, so it stays
     * null in reports made before any payment.
     */
    private var basketId: String? = null
    /**
     * Set to true when a payment request or a status poll fails, and back to false when a poll
     * succeeds. While it is true, back press opens the cancel dialog.
     */
    private var paymentFailed = false
    private val bookingReportingHelper = utilsResolver.bookingReportingHelper
    /**
     * Stays null until scheduling returns an appointment. Payment, success display, the calendar
     * reminder and cancellation all read it from here.
     */
    private val scheduledAppointment = MutableStateFlow<ScheduledAppointment?>(null)
    /**
     * Starts from the entry method and is replaced whenever the picker returns a method. It is
     * passed to status polling so polling matches the chosen method type.
     */
    private var isBlikSelected: Boolean = data.paymentMethod?.type == PaymentOptionType.BLIK

    /**
     * A BLIK method starts in the BLIK waiting state. Any other method, or no method at all,
     * starts in Loading.
     */
    val uiState = MutableStateFlow<UiState>(
        if (data.paymentMethod?.type == PaymentOptionType.BLIK) {
            UiState.WaitingForBlikConfirmation(getString(R.string.booking_confirm_confirm_blik))
        } else {
            UiState.Loading(getString(R.string.streamlined_booking_processing_booking))
        }
    )

    init {
        // Scheduling starts at construction, so the screen has nothing to call first. A draft
        // error shows a full-screen state; any other error shows a toast and finishes the screen.
        viewModelScope.launch {
            AppointmentScheduleUtils.scheduleAppointmentRequest(
                this@BookingConfirmViewModel,
                data.draftId,
                data.bookingSource,
                cacheResolver
            ).onSuccess { appointment ->
                appointment?.let {
                    scheduledAppointment.value = it
                    // Creation is reported for the BookAgain, Create and
                    // FromAppointmentRecommendation modes only. Editing an appointment reports
                    // nothing here.
                    when (data.mode) {
                        is StreamlinedTimeSlotsMode.BookAgain,
                        is StreamlinedTimeSlotsMode.Create,
                        is StreamlinedTimeSlotsMode.FromAppointmentRecommendation,
                            -> reportCBCreated(appointment = it)

                        is StreamlinedTimeSlotsMode.Edit -> {
                            // do nothing
                        }
                    }
                    // A gift card payment is requested whatever status the appointment came back
                    // with. The confirmed screen-open event is sent before the payment result is
                    // known.
                    if (data.paymentMethod?.type == PaymentOptionType.QUAMERA_GIFT_CARD) {
                        analyticsResolver.screenOpen(SegmentScreen.BOOKING_APPOINTMENT_CONFIRMED)
                        requestMakePayment(data.paymentMethod, data.nethoneAttemptReference)
                    } else {
                        when (it.status) {
                            ScheduledAppointmentStatus.ACCEPTED -> {
                                analyticsResolver.screenOpen(SegmentScreen.BOOKING_APPOINTMENT_CONFIRMED)
                                handleAcceptedState(it)
                            }

                            ScheduledAppointmentStatus.PENDING_PAYMENT -> {
                                // A PENDING_PAYMENT appointment with no method in the entry data
                                // is recorded as an exception. The screen then finishes with
                                // findNextSlot false.
                                if (data.paymentMethod != null) {
                                    analyticsResolver.screenOpen(SegmentScreen.BOOKING_APPOINTMENT_CONFIRMED)
                                    requestMakePayment(
                                        data.paymentMethod,
                                        data.nethoneAttemptReference
                                    )
                                } else {
                                    externalToolsResolver.firebaseCrashlyticsRecordException(Exception("BookingConfirmViewModel - no payment option selected during payment"))
                                    finishWithResult(ExitDataObject())
                                }
                            }

                            else -> {
                                // Any status other than ACCEPTED or PENDING_PAYMENT shows the
                                // awaiting-confirmation state. Its button reports the click and
                                // restarts the app.
                                analyticsResolver.screenOpen(SegmentScreen.BOOKING_APPOINTMENT_AWAITING_CONFIRMATION)
                                uiState.value = UiState.WaitingForConfirmation(
                                    resourcesResolver,
                                    data.bookingSource.isTrySomethingNewGallery()
                                ) {
                                    onConfirmButtonClicked()
                                }
                            }
                        }
                    }
                }
            }
                .onFailure { error ->
                    scheduleAppointmentErrorHandling(error)
                }
        }
    }

    /**
     * Handles only ThreeDsExitDataObject and PayWithMethodExitDataObject. Any other exit type is
     * ignored.
     */
    override fun beBackWithData(data: CommonExitDataObject) {
        when (data) {
            is ThreeDsExitDataObject -> {
                viewModelScope.launch {
                    // The 3DS exit object's content is not read. Polling resumes with the stored
                    // basketId as a fresh RequestStatus, and if no basket is stored the screen
                    // finishes.
                    basketId?.let { basketId ->
                        handlePaymentStatus(
                            status = AppointmentPaymentUtils.TransactionStatus.RequestStatus(
                                basketId = basketId
                            )
                        )
                    }
                        ?: run {
                            finishWithResult(ExitDataObject())
                        }
                }
            }

            is PayWithMethodExitDataObject -> {
                // A picker result with no method changes nothing, so the payment error state stays
                // on screen.
                data.paymentMethod?.let { paymentMethod ->
                    uiState.value = if (paymentMethod.type == PaymentOptionType.BLIK) {
                        UiState.WaitingForBlikConfirmation(getString(R.string.booking_confirm_confirm_blik))
                    } else {
                        UiState.Loading(getString(R.string.streamlined_booking_processing_booking))
                    }
                    isBlikSelected = paymentMethod.type == PaymentOptionType.BLIK
                    viewModelScope.launch {

                        // The reference here comes from the picker's exit object, not from the
                        // entry data.
                        requestMakePayment(
                            paymentMethod = paymentMethod,
                            nethoneAttemptReference = data.nethoneAttemptReference
                        )

                    }
                }
            }
        }
    }

    override fun backPressed() {
        // Back press acts only after a payment failure. In every other state this override does
        // nothing.
        if (paymentFailed) {
            navigateToAppointmentCancelDialog()
        }
    }

    /**
     * The click is reported even when no appointment exists. The reminder is added only when one
     * does.
     */
    fun onAddToCalendarClicked() {
        reportStreamlinedBookingPayment(StreamlinedBookingPaymentEventAction.CALENDAR_CLICKED)
        scheduledAppointment.value?.let {
            utilsResolver.addCalendarReminder(it.toCalendarReminderInput())
        }
    }

    /**
     * RequestStatus starts polling, and the poll's successful result is fed back into this method.
     * That result may be another RequestStatus, a 3DS step or a final state, so the method can run
     * several times for one payment.
     */
    private fun handlePaymentStatus(status: AppointmentPaymentUtils.TransactionStatus?) {
        when (status) {
            is AppointmentPaymentUtils.TransactionStatus.RequestStatus -> {
                val requestBasketId = status.basketId
                // basketId is overwritten even with null, and a null basket finishes the screen.
                // The value is assigned before the coroutine starts, so a report made right after
                // this call already sees it.
                basketId = requestBasketId
                if (requestBasketId != null) {
                    viewModelScope.launch {
                        AppointmentPaymentUtils.startRequestingStatus(
                            this@BookingConfirmViewModel,
                            requestBasketId,
                            isBlikSelected
                        )
                            .onSuccess {
                                // A successful poll clears an earlier failure, so back press no
                                // longer opens the cancel dialog.
                                paymentFailed = false
                                handlePaymentStatus(it)
                            }
                            .onFailure {
                                paymentFailed = true
                                setPaymentErrorState()
                            }
                    }
                } else {
                    finishWithResult(ExitDataObject())
                }
            }

            is AppointmentPaymentUtils.TransactionStatus.ThreeDsData -> {
                // The basket is kept so that ThreeDsExitDataObject in beBackWithData can resume
                // polling after the challenge.
                basketId = status.basketId
                navigateTo(ThreeDsEntryDataObject(status.clientSecret))
            }

            is AppointmentPaymentUtils.TransactionStatus.Success -> {
                // Success shows the same state as an appointment that was ACCEPTED at scheduling.
                // If no appointment is stored, the screen finishes instead.
                scheduledAppointment.value?.let {
                    handleAcceptedState(it)
                } ?: run {
                    finishWithResult(ExitDataObject())
                }
            }

            AppointmentPaymentUtils.TransactionStatus.TimeOut -> {
                // The timeout button opens the appointments list rather than finishing this
                // screen.
                uiState.value = UiState.PaymentTimeout(
                    resourcesResolver = resourcesResolver,
                    confirmButtonClicked = {
                        navigateTo(
                            AppointmentsViewModel.EntryDataObject()
                        )
                    }
                )
            }

            AppointmentPaymentUtils.TransactionStatus.Authorized -> {
                // Authorized shows the same awaiting-confirmation state as an unconfirmed booking.
                uiState.value = UiState.WaitingForConfirmation(
                    resourcesResolver,
                    data.bookingSource.isTrySomethingNewGallery()
                ) {
                    onConfirmButtonClicked()
                }
            }

            null -> {
                // A null status finishes the screen with the default exit data.
                finishWithResult(ExitDataObject())
            }
        }
    }

    /**
     * Builds the success state. For example, if hoursBetween(now, bookedFrom) gives 30, which is
     * at least 26, shouldReminder becomes true and the description is only the all-done text. If
     * it gives 10, the reminder info is appended after a space. A null bookedFrom leaves
     * shouldReminder false.
     */
    private fun handleAcceptedState(appointment: ScheduledAppointment) {
        var shouldReminder = false
        appointment.bookedFrom?.let { bookedFrom ->
            val now = LocalDateTime.now()
            if (DateTimeUtils.hoursBetween(now, bookedFrom) >= BOOKING_REMINDER_DELAY_IN_HOURS) {
                shouldReminder = true
            }
        }

        // The title puts the confirmed text and the formatted visit time on two lines.
        uiState.value = UiState.Success(
            title = StringUtils.format2Values(
                getString(R.string.streamlined_booking_confirmed),
                localizationHelperResolver.formatMediumDateWithShortTime(
                    appointment.bookedFrom
                ),
                StringUtils.Format2Values.TWO_LINES
            ),
            description = if (shouldReminder) {
                getString(R.string.streamlined_booking_all_done)
            } else {
                StringUtils.format2Values(
                    getString(R.string.streamlined_booking_all_done),
                    getString(R.string.streamlined_booking_reminder_info),
                    StringUtils.Format2Values.SPACE
                )
            },
            showDiscountBanner = data.bookingSource.isTrySomethingNewGallery(),
            confirmButton = ClickableContent(
                content = getString(R.string.done),
                onClick = {
                    onConfirmButtonClicked()
                }
            )
        )
    }

    /**
     * Needs the stored appointment's id to parse as an Int. If there is no appointment, no id, or
     * an id that does not parse, the screen finishes without paying.
     */
    private fun requestMakePayment(paymentMethod: PaymentMethod, nethoneAttemptReference: String?) {
        scheduledAppointment.value?.id?.toIntOrNull()?.let {
            viewModelScope.launch {
                AppointmentPaymentUtils.requestMakePayment(
                    this@BookingConfirmViewModel,
                    appointmentId = it,
                    selectedPaymentMethod = paymentMethod,
                    nethoneAttemptReference = nethoneAttemptReference
                )
                    .onSuccess {
                        // The status is handled before VIEW_OPENED is reported. RequestStatus and
                        // ThreeDsData set basketId synchronously, so the report carries the new
                        // basket.
                        handlePaymentStatus(it)
                        reportStreamlinedBookingPayment(StreamlinedBookingPaymentEventAction.VIEW_OPENED)
                    }
                    .onFailure {
                        paymentFailed = true
                        // Shows the PaymentException's description when there is one. Any other
                        // error falls back to the default failure text.
                        setPaymentErrorState((it as? AppointmentPaymentUtils.PaymentException)?.errorDescription)
                    }
            }
        } ?: run {
            finishWithResult(ExitDataObject())
        }
    }

    /**
     * The cancel request is sent only when both id and version are present, with an empty callback
     * and no loader. restartApp runs right after, whatever the outcome and even when no request
     * was sent.
     */
    private fun requestCancelAppointmentAndRestartApp() {
        safeLet(
            scheduledAppointment.value?.id?.toIntOrNull(),
            scheduledAppointment.value?.version
        ) { id, version ->
            resolve(
                requestCall = getRequestEndpoint(PerformActionOnAppointmentRequest::class.java).post(
                    id,
                    PerformActionOnAppointmentParams(
                        action = AppointmentAction.CANCEL,
                        version = version,
                    )
                ),
                callback = {},
                showLoader = false,
            )
        }
        restartApp()
    }

    /**
     * The first button cancels the appointment and restarts the app. The second button has an
     * empty action.
     */
    private fun navigateToAppointmentCancelDialog() {
        navigateTo(
            ConfirmDialogEntryDataObject(
                image = null,
                header = getString(R.string.quamera_pay_cancel_prepaid_appointment_header),
                paragraph = getString(R.string.payments_streamlined_booking_cancel_appointment_description),
                firstButton = ConfirmDialogEntryDataObject.ButtonData(
                    text = getString(R.string.payments_streamlined_booking_cancel_appointment_first_button_text),
                    type = ActionButtonParams.Type.Primary(ActionButtonParams.PrimaryColor.Sea),
                    onClick = {
                        requestCancelAppointmentAndRestartApp()
                    }
                ),
                secondButton = ConfirmDialogEntryDataObject.ButtonData(
                    text = getString(R.string.payments_streamlined_booking_cancel_appointment_second_button_text),
                    type = ActionButtonParams.Type.Secondary(ActionButtonParams.SecondaryColor.White),
                    onClick = {},
                )
            )
        )
    }

    /**
     * Shows the payment failure screen. Its primary button reopens the method picker, and its top
     * icon opens the cancel dialog.
     */
    private fun setPaymentErrorState(errorDescription: String? = null) {
        uiState.value = UiState.Error(

            fullScreenErrorParams = FullScreenErrorParams(
                titleRes = R.string.payments_streamlined_booking_status_failed_title,
                descriptionRes = textResource(
                    errorDescription
                        ?: getString(R.string.payments_streamlined_booking_status_failed_description)
                ),
                primaryButton = ActionButtonParams.createPrimary(
                    text = getString(R.string.payments_streamlined_booking_status_failed_button_text),
                    color = ActionButtonParams.PrimaryColor.Sea
                ) {
                    // A null transactionValue is sent as zero, and no method is preselected for
                    // this picker.
                    navigateTo(
                        PayWithMethodEntryDataObject(
                            paymentSource = "prepayment",
                            selectedPaymentMethodIndex = null,
                            transactionValue = data.transactionValue.zeroIfNull(),
                            cancellationPolicy = data.cancellationPolicy,
                            businessId = data.businessId
                        )
                    )
                },
                topIcon = ClickableItem.Show { navigateToAppointmentCancelDialog() },
            )


        )
    }

    private fun scheduleAppointmentErrorHandling(error: Throwable) {
        // Draft errors get a full-screen state. Any other failure shows a toast and closes the
        // screen.
        if (error is ScheduleDraftException) {
            // LeadTimeError and ScheduleTimeSlotConflict get two actions: proceeding finishes with
            // findNextSlot true, cancelling finishes plainly. ServiceNoLongerAvailable only offers
            // proceeding, which finishes without asking for the next slot. Both actions are
            // wrapped so the helper reports the user's choice.
            val uiStateErrorParams = when (error) {
                is ScheduleDraftException.LeadTimeError,
                is ScheduleDraftException.ScheduleTimeSlotConflict,
                    -> {
                    toUiStateError(
                        error,
                        bookingReportingHelper.withBookingErrorProceedActionReported(
                            componentType = ErrorComponentType.FULL_SCREEN,
                            draftId = data.draftId,
                            errorCode = error.errorCode,
                            action = { finishWithResult(ExitDataObject(true)) },
                        ),
                        onSecondaryClick = bookingReportingHelper.withBookingErrorCancelActionReported(
                            componentType = ErrorComponentType.FULL_SCREEN,
                            draftId = data.draftId,
                            errorCode = error.errorCode,
                            action = {
                                finishWithResult(ExitDataObject())
                            },
                        )
                    )
                }

                is ScheduleDraftException.ServiceNoLongerAvailable -> {
                    toUiStateError(
                        error,
                        bookingReportingHelper.withBookingErrorProceedActionReported(
                            componentType = ErrorComponentType.FULL_SCREEN,
                            draftId = data.draftId,
                            errorCode = error.errorCode,
                            action = { finishWithResult(ExitDataObject()) },
                        )
                    )
                }
            }
            // The error view is reported before the state is shown. The same draftId and errorCode
            // go to the action reports.
            bookingReportingHelper.reportBookingErrorViewOpened(
                componentType = ErrorComponentType.FULL_SCREEN,
                draftId = data.draftId,
                errorCode = error.errorCode,
            )
            uiState.value = uiStateErrorParams
        } else {
            // The parse result may be null. In that case the error code is reported as null and
            // the toast falls back to the no-connection title.
            val parsedError = RequestConnectionErrorUtils.parse(error)
            bookingReportingHelper.reportBookingErrorViewOpened(
                componentType = ErrorComponentType.TOAST,
                draftId = data.draftId,
                errorCode = parsedError?.errorCode,
            )
            showErrorToast(
                parsedError?.message ?: getString(R.string.no_connection_title)
            )
            finishWithResult(ExitDataObject())
        }
    }

    /**
     * Takes texts and resources from the exception. A secondary button appears only when the
     * exception defines one, and it does nothing if onSecondaryClick is null.
     */
    private fun toUiStateError(
        draftException: ScheduleDraftException,
        onPrimaryClick: () -> Unit,
        onSecondaryClick: (() -> Unit)? = null,
    ) = UiState.Error(
        fullScreenErrorParams = FullScreenErrorParams(
            titleRes = draftException.titleRes,
            descriptionRes = textResource(draftException.descriptionRes),
            primaryButton = ActionButtonParams.createPrimary(
                text = getString(draftException.primaryButton),
                color = ActionButtonParams.PrimaryColor.Sea,
                onClick = onPrimaryClick,
            ),
            secondaryButton = draftException.secondaryButton?.let {
                ActionButtonParams.createSecondary(
                    text = getString(it),
                    color = ActionButtonParams.SecondaryColor.White,
                    onClick = { onSecondaryClick?.invoke() },
                )
            },
        ),
    )

    /**
     * A missing appointment id is reported as an empty string. Subbookings with no service, or
     * services with no id, are skipped. Surcharge and promotion types come from the first
     * subbooking whose service has one.
     */
    private fun reportCBCreated(appointment: ScheduledAppointment) {
        analyticsResolver.reportCBCreatedForCustomer(
            bookingSource = data.bookingSource,
            businessId = data.businessId,
            draftId = data.draftId,
            appointmentId = appointment.id ?: "",
            servicesIds = appointment.subbookings.mapNotNull { it.service }
                .mapNotNull { it.id },
            subbookingsIds = appointment.subbookings.mapNotNull { it.id },
            listingId = data.listingId,
            surchargeType = appointment.subbookings.firstNotNullOfOrNull { it.service?.surchargeType },
            promotionType = appointment.subbookings.firstNotNullOfOrNull { it.service?.promotionType },
            cacheResolver = cacheResolver,
        )
        // Booking completion is reported right after creation, with the id as returned, which may
        // be null.
        analyticsResolver.reportBookingCompleted(appointment.id, cacheResolver)
    }

    /**
     * Reports the proceed click before restarting, so the event carries the current basket and
     * appointment ids.
     */
    private fun onConfirmButtonClicked() {
        reportStreamlinedBookingPayment(StreamlinedBookingPaymentEventAction.PROCEED_CLICKED)
        restartApp()
    }

    /**
     * Reads basketId and the appointment id at call time. A report made before payment or
     * scheduling sends null for them.
     */
    private fun reportStreamlinedBookingPayment(eventAction: StreamlinedBookingPaymentEventAction) {
        analyticsResolver.reportStreamlinedBookingPayment(
            eventAction = eventAction,
            basketPaymentId = basketId,
            appointmentId = scheduledAppointment.value?.id,
        )
    }

    private fun restartApp() {
        // Restarting is requested by posting softRestartAppEvent.
        softRestartAppEvent.postEvent()
    }

    fun onTrySomethingNewTermsClick() {
        // The terms URL is built from cached data through cacheResolver.
        navigateTo(
            WebViewEntryDataObject(
                url = UrlHelper.getTrySomethingNewTermsUrl(cacheResolver),
            )
        )
    }

    /**
     * Each state fills the shared fields the screen renders. Error passes an empty title and keeps
     * its content in fullScreenErrorParams.
     */
    sealed class UiState(
        val title: String,
        val description: String? = null,
        val showDiscountBanner: Boolean = false,
        val icon: CircleModalIconParams? = null,
        val confirmButton: ClickableContent<String>? = null
    ) {
        /**
         * All texts are resolved when the state is built. The confirm action is supplied by the
         * caller.
         */
        class WaitingForConfirmation(
            resourcesResolver: BasicResourcesResolver,
            showDiscountBanner: Boolean,
            confirmButtonClicked: () -> Unit
        ) : UiState(
            title = resourcesResolver.getString(R.string.booking_confirm_need_confirmation),
            description = resourcesResolver.getString(R.string.booking_confirm_success_extra_unconfirmed),
            showDiscountBanner = showDiscountBanner,
            icon = CircleModalIconParams(
                content = CircleModalIconParams.Content.Icon(R.drawable.misc_hourglass),
                type = CircleModalIconParams.Type.Warning,
            ),
            confirmButton = ClickableContent(
                content = resourcesResolver.getString(R.string.got_it),
                onClick = confirmButtonClicked
            )
        )

        /**
         * Shows only the title passed in, with no button, so the screen waits for a payment
         * update.
         */
        class WaitingForBlikConfirmation(title: String) : UiState(title = title)

        /**
         * Carries only a title, with no icon or button.
         */
        class Loading(title: String) : UiState(title = title)

        /**
         * Shown when polling gives up with TimeOut. Unlike the other states built here, it takes a
         * ResourcesResolver.
         */
        class PaymentTimeout(
            resourcesResolver: ResourcesResolver,
            confirmButtonClicked: () -> Unit
        ) : UiState(
            title = resourcesResolver.getString(R.string.payments_streamlined_booking_status_timeout_title),
            description = resourcesResolver.getString(R.string.payments_streamlined_booking_status_timeout_subtitle),
            showDiscountBanner = false,
            icon = CircleModalIconParams(
                content = CircleModalIconParams.Content.Icon(R.drawable.misc_hourglass),
                type = CircleModalIconParams.Type.Warning,
            ),
            confirmButton = ClickableContent(
                content = resourcesResolver.getString(R.string.payments_streamlined_booking_status_timeout_button_text),
                onClick = confirmButtonClicked
            )
        )

        /**
         * Always shows the large tick icon with the positive type. Title, description and button
         * come from handleAcceptedState.
         */
        class Success(
            title: String,
            description: String,
            showDiscountBanner: Boolean,
            confirmButton: ClickableContent<String>
        ) : UiState(
            title = title,
            description = description,
            showDiscountBanner = showDiscountBanner,
            icon = CircleModalIconParams(
                content = CircleModalIconParams.Content.Icon(net.quamera.customer.basic.R.drawable.control_tick_large),
                type = CircleModalIconParams.Type.Positive,
            ),
            confirmButton = confirmButton
        )

        /**
         * As a data class, two Error states are equal when their parameters are equal.
         */
        data class Error(
            val fullScreenErrorParams: FullScreenErrorParams
        ) : UiState(title = "")
    }

    /**
     * findNextSlot is true only when the user proceeds from a lead-time or slot-conflict error.
     * Every other exit leaves it false.
     */
    class ExitDataObject(val findNextSlot: Boolean = false) : CommonExitDataObject()

    /**
     * paymentMethod is null when no method was chosen before confirming. transactionValue,
     * cancellationPolicy and businessId feed the method picker opened from the payment error
     * state.
     */
    class EntryDataObject(
        val draftId: String,
        val bookingSource: AnalyticsConstants.BookingSource,
        val businessId: Int,
        val listingId: String?,
        val mode: StreamlinedTimeSlotsMode,
        val nethoneAttemptReference: String?,
        val paymentMethod: PaymentMethod? = null,
        val businessName: String? = null,
        val transactionValue: Double? = null,
        val cancellationPolicy: String? = null,
    ) :
        CommonEntryDataObject()

    companion object {
        /**
         * Threshold in hours compared with the time until the visit to decide whether the reminder
         * info is left out of the success text.
         */
        private const val BOOKING_REMINDER_DELAY_IN_HOURS = 26
    }
}
