/*
 * Drives the screen shown after a booking draft is submitted: on creation it sends the schedule
 * request for the draft and turns the outcome into a UiState published through a state flow. A
 * successful result is stored, reported to analytics for creating flows, and shown as either a
 * confirmed or an awaiting-confirmation state. Draft-specific failures become full-screen errors
 * whose buttons report the action and then finish the screen with a result telling the caller
 * whether to look for the next slot. Other failures only show a toast. The stored appointment is
 * what the add-to-calendar action later reads.
 */
package net.quamera.customer.booking.mvvm

import net.quamera.customer.booking.mvvm.BookingConfirmationViewModel.BookingConfirmationEntryDataObject
import androidx.lifecycle.viewModelScope
import java.time.LocalDateTime
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import net.quamera.common.base.utils.StringUtils
import net.quamera.common.ui.buttons.ActionButtonParams
import net.quamera.common.ui.utils.CircleModalIconParams
import net.quamera.common.ui.utils.ClickableContent
import net.quamera.customer.analytics.definitions.segment.SegmentScreen
import net.quamera.customer.basic.R
import net.quamera.customer.basic.logic.navigation.WebViewEntryDataObject
import net.quamera.customer.basic.logic.navigation.booking.StreamlinedTimeSlotsMode
import net.quamera.customer.basic.logic.resolvers.BasicResourcesResolver
import net.quamera.customer.basic.logic.utils.UrlHelper
import net.quamera.customer.basic.logic.utils.analytics.AnalyticsConstants
import net.quamera.customer.basic.logic.utils.analytics.isTrySomethingNewGallery
import net.quamera.customer.basic.logic.utils.date.DateTimeUtils
import net.quamera.customer.booking.api.AppointmentScheduleUtils
import net.quamera.customer.booking.api.analytics.ErrorComponentType
import net.quamera.customer.booking.api.models.ScheduledAppointment
import net.quamera.customer.booking.api.models.ScheduledAppointmentStatus
import net.quamera.customer.booking.api.models.ScheduledService
import net.quamera.customer.booking.api.models.ScheduledSubbooking
import net.quamera.customer.booking.base.resolvers.Resolvers
import net.quamera.customer.booking.base.viewmodel.BaseViewModel
import net.quamera.customer.booking.networking.response.appointment.ScheduleDraftException
import net.quamera.customer.booking.networking.response.service.PromotionType
import net.quamera.customer.booking.utils.RealBookingReportingHelper
import net.quamera.customer.booking.utils.RequestConnectionErrorUtils
import net.quamera.customer.booking.views.FullScreenErrorParams
import net.quamera.customer.lib.data.cust.appointment.SurchargeType
import net.quamera.kmp.common.logic.navigation.CommonEntryDataObject
import net.quamera.kmp.common.logic.navigation.CommonExitDataObject
import net.quamera.shared.resources.text.textResource

class BookingConfirmationViewModel(
    private val data: BookingConfirmationEntryDataObject,
    resolvers: Resolvers,
) : BaseViewModel<BookingConfirmationEntryDataObject>(resolvers) {

    /**
     * Stays null until the schedule request succeeds with a non-null appointment, so
     * onAddToCalendarClicked does nothing before that.
     */
    private val scheduledAppointment = MutableStateFlow<ScheduledAppointment?>(null)
    /**
     * Starts as Loading with the processing title; init replaces it on success or on a
     * ScheduleDraftException, while any other failure only shows a toast and leaves this value as
     * it was.
     */
    val uiState = MutableStateFlow<UiState>(UiState.Loading(getString(R.string.streamlined_booking_processing_booking)))

    /**
     * Lazy, so the helper is built on first use, which in this class is only inside the failure
     * branches of init.
     */
    private val bookingReportingUtils by lazy { RealBookingReportingHelper(analyticsResolver, cacheResolver) }

    init {
        // Launched from init, so the request runs once per view model instance and is bound to
        // viewModelScope.
        viewModelScope.launch {
            AppointmentScheduleUtils.scheduleAppointmentRequest(
                viewModel = this@BookingConfirmationViewModel,
                draftId = data.draftId,
                bookingSource = data.bookingSource,
                cacheResolver = cacheResolver,
            ).onSuccess { appointment ->
                appointment?.let {
                    // Saved before any reporting or state change so that add-to-calendar can use
                    // it as soon as the result screen is shown.
                    scheduledAppointment.value = it
                    // Only the BookAgain, Create and FromAppointmentRecommendation modes report
                    // creation analytics; Edit reports nothing here.
                    when (data.mode) {
                        is StreamlinedTimeSlotsMode.BookAgain, is StreamlinedTimeSlotsMode.Create,
                        is StreamlinedTimeSlotsMode.FromAppointmentRecommendation -> {
                            reportBookingCreatedEvents(it)
                        }
                        is StreamlinedTimeSlotsMode.Edit -> {}
                    }
                    // Any status other than ACCEPTED, including a null one, is treated as awaiting
                    // confirmation.
                    if (it.status == ScheduledAppointmentStatus.ACCEPTED) {
                        analyticsResolver.screenOpen(SegmentScreen.BOOKING_APPOINTMENT_CONFIRMED)
                        handleAcceptedState(it)
                    } else {
                        analyticsResolver.screenOpen(SegmentScreen.BOOKING_APPOINTMENT_AWAITING_CONFIRMATION)
                        uiState.value = UiState.WaitingForConfirmation(
                            resourcesResolver,
                            data.bookingSource.isTrySomethingNewGallery(),
                        ) {
                            // The Got it button shares the Done button's handler, which requests a
                            // soft restart.
                            onConfirmButtonClicked()
                        }
                    }
                }
            }.onFailure {
                when (it) {
                    is ScheduleDraftException -> {
                        // LeadTimeError and ScheduleTimeSlotConflict get two buttons: primary
                        // finishes with findNextSlot true and secondary with false.
                        // ServiceNoLongerAvailable passes no secondary callback, and its primary
                        // button finishes with findNextSlot false.
                        val error = when (it) {
                            is ScheduleDraftException.LeadTimeError -> {
                                toUiStateError(
                                    scheduleDraftException = it,
                                    onPrimaryClick = bookingReportingUtils.withBookingErrorProceedActionReported(
                                        componentType = ErrorComponentType.FULL_SCREEN,
                                        draftId = data.draftId,
                                        errorCode = it.errorCode,
                                    ) {
                                        finishWithResult(BookingConfirmationExitDataObject(findNextSlot = true))
                                    },
                                    onSecondaryClick = bookingReportingUtils.withBookingErrorCancelActionReported(
                                        componentType = ErrorComponentType.FULL_SCREEN,
                                        draftId = data.draftId,
                                        errorCode = it.errorCode,
                                    ) {
                                        finishWithResult(BookingConfirmationExitDataObject(findNextSlot = false))
                                    },
                                )
                            }

                            is ScheduleDraftException.ScheduleTimeSlotConflict -> {
                                toUiStateError(
                                    scheduleDraftException = it,
                                    onPrimaryClick = bookingReportingUtils.withBookingErrorProceedActionReported(
                                        componentType = ErrorComponentType.FULL_SCREEN,
                                        draftId = data.draftId,
                                        errorCode = it.errorCode,
                                    ) {
                                        finishWithResult(BookingConfirmationExitDataObject(findNextSlot = true))
                                    },
                                    onSecondaryClick = bookingReportingUtils.withBookingErrorCancelActionReported(
                                        componentType = ErrorComponentType.FULL_SCREEN,
                                        draftId = data.draftId,
                                        errorCode = it.errorCode,
                                    ) {
                                        finishWithResult(BookingConfirmationExitDataObject(findNextSlot = false))
                                    },
                                )
                            }

                            is ScheduleDraftException.ServiceNoLongerAvailable -> {
                                toUiStateError(
                                    scheduleDraftException = it,
                                    onPrimaryClick = bookingReportingUtils.withBookingErrorProceedActionReported(
                                        componentType = ErrorComponentType.FULL_SCREEN,
                                        draftId = data.draftId,
                                        errorCode = it.errorCode,
                                    ) {
                                        finishWithResult(BookingConfirmationExitDataObject(findNextSlot = false))
                                    },
                                )
                            }
                        }
                        // The error view is reported after the state is built and before it is
                        // published, with the same draft id and error code that the button
                        // callbacks report.
                        bookingReportingUtils.reportBookingErrorViewOpened(
                            componentType = ErrorComponentType.FULL_SCREEN,
                            draftId = data.draftId,
                            errorCode = it.errorCode,
                        )
                        uiState.value = error
                    }
                    else -> {
                        // When parsing yields null, the error code is reported as null and the
                        // toast falls back to the no-connection title.
                        val parsedError = RequestConnectionErrorUtils.parse(it)
                        bookingReportingUtils.reportBookingErrorViewOpened(
                            componentType = ErrorComponentType.TOAST,
                            draftId = data.draftId,
                            errorCode = parsedError?.errorCode,
                        )
                        showErrorToast(parsedError?.message ?: getString(R.string.no_connection_title))
                    }
                }
            }
        }
    }

    override fun backPressed() {
        // Leaving by back press never asks the caller to search for another slot.
        finishWithResult(BookingConfirmationExitDataObject(false))
    }

    fun onAddToCalendarClicked() {
        // No-op when the request has not succeeded yet.
        scheduledAppointment.value?.let {
            utilsResolver.addCalendarReminder(it)
        }
    }

    private fun handleAcceptedState(appointment: ScheduledAppointment) {
        // Compares the hours from now until the appointment start with the 26-hour threshold. For
        // example, 27 hours ahead gives true, so only the all-done text is shown; 25 hours ahead
        // gives false, so the reminder info is appended. A null bookedFrom also gives false.
        val hasBookedFarAhead = if (appointment.bookedFrom != null) {
            val now = LocalDateTime.now()
            DateTimeUtils.hoursBetween(startDateTime = now, endDateTime = appointment.bookedFrom) >= BOOKING_REMINDER_DELAY_IN_HOURS
        } else {
            false
        }
        // Joins the confirmed label and the formatted appointment start into a two-line title.
        val title = StringUtils.format2Values(
            value1 = getString(R.string.streamlined_booking_confirmed),
            value2 = localizationHelperResolver.formatMediumDateWithShortTime(appointment.bookedFrom),
            format = StringUtils.Format2Values.TWO_LINES,
        )
        // The reminder sentence is added only when the booking is less than the threshold ahead.
        val description = if (hasBookedFarAhead) {
            getString(R.string.streamlined_booking_all_done)
        } else {
            StringUtils.format2Values(
                value1 = getString(R.string.streamlined_booking_all_done),
                value2 = getString(R.string.streamlined_booking_reminder_info),
                format = StringUtils.Format2Values.SPACE,
            )
        }
        // The discount banner depends only on whether the booking came from the try-something-new
        // gallery, not on the appointment.
        uiState.value = UiState.Success(
            title = title,
            description = description,
            confirmButton = ClickableContent(content = getString(R.string.done)) { onConfirmButtonClicked() },
            showDiscountBanner = data.bookingSource.isTrySomethingNewGallery(),
        )
    }

    private fun reportBookingCreatedEvents(appointment: ScheduledAppointment) {
        // Subbookings without a service, and services without an id, are dropped, so the id lists
        // can be shorter than the subbooking list.
        val services = appointment.subbookings.mapNotNull(ScheduledSubbooking::service)
        val serviceIds = services.mapNotNull(ScheduledService::id)
        val subbookingIds = appointment.subbookings.mapNotNull(ScheduledSubbooking::id)

        val listingId = data.listingId
        // Only the first non-null surcharge type and promotion type across subbookings are
        // reported; later ones are ignored.
        val surchargeType: SurchargeType? = appointment.subbookings.firstNotNullOfOrNull { it.service?.surchargeType }
        val promotionType: PromotionType? = appointment.subbookings.firstNotNullOfOrNull { it.service?.promotionType }

        // A missing appointment id is sent as an empty string here, while reportBookingCompleted
        // below receives the nullable id as is.
        analyticsResolver.reportCBCreatedForCustomer(
            bookingSource = data.bookingSource,
            businessId = data.businessId,
            draftId = data.draftId,
            appointmentId = appointment.id ?: "",
            servicesIds = serviceIds,
            subbookingsIds = subbookingIds,
            surchargeType = surchargeType,
            promotionType = promotionType,
            listingId = listingId,
            cacheResolver = cacheResolver,
        )

        analyticsResolver.reportBookingCompleted(appointment.id, cacheResolver)
    }

    private fun onConfirmButtonClicked() {
        // Both the Done and Got it buttons end here, so the screen finishes through a soft restart
        // rather than through finishWithResult.
        utilsResolver.requestSoftRestart()
    }

    /**
     * Titles, texts and button labels come from the exception's resources; a secondary button
     * exists only when the exception defines one, and clicking it calls onSecondaryClick only if a
     * callback was supplied.
     */
    private fun toUiStateError(
        scheduleDraftException: ScheduleDraftException,
        onPrimaryClick: () -> Unit,
        onSecondaryClick: (() -> Unit)? = null,
    ) = UiState.Error(
        FullScreenErrorParams(
            titleRes = scheduleDraftException.titleRes,
            descriptionRes = textResource(scheduleDraftException.descriptionRes),
            primaryButton = ActionButtonParams.createPrimary(
                text = getString(scheduleDraftException.primaryButton),
                color = ActionButtonParams.PrimaryColor.Sea,
                onClick = onPrimaryClick,
            ),
            secondaryButton = scheduleDraftException.secondaryButton?.let {
                ActionButtonParams.createSecondary(
                    getString(it),
                    ActionButtonParams.SecondaryColor.White,
                    onClick = { onSecondaryClick?.invoke() },
                )
            },
        ),
    )

    fun onTrySomethingNewTermsClick() {
        // The terms URL is resolved through the cache resolver at click time.
        navigateTo(WebViewEntryDataObject(url = UrlHelper.getTrySomethingNewTermsUrl(cacheResolver)))
    }

    /**
     * draftId keys both the schedule request and every analytics call, mode decides whether
     * creation events are reported, and bookingSource decides the discount banner.
     */
    data class BookingConfirmationEntryDataObject(
        val draftId: String,
        val bookingSource: AnalyticsConstants.BookingSource,
        val businessId: Int,
        val listingId: String?,
        val mode: StreamlinedTimeSlotsMode,
        val businessName: String? = null,
    ) : CommonEntryDataObject()

    /**
     * findNextSlot is true only from the primary action of the lead-time and time-slot-conflict
     * errors.
     */
    class BookingConfirmationExitDataObject(
        val findNextSlot: Boolean = false,
    ) : CommonExitDataObject()

    /**
     * The common fields let the screen read title, description, icon, button and banner from any
     * state; Error sets them all empty and carries its content in fullScreenErrorParams instead.
     */
    sealed class UiState private constructor(
        val title: String?,
        val description: String?,
        val icon: CircleModalIconParams?,
        val confirmButton: ClickableContent<String>?,
        val showDiscountBanner: Boolean,
    ) {
        data class Error(
            val fullScreenErrorParams: FullScreenErrorParams,
        ) : UiState(null, null, null, null, false)

        /**
         * Loading carries only a title; it has no icon, no button and no banner.
         */
        class Loading(
            title: String,
        ) : UiState(title, null, null, null, false)

        /**
         * Success always uses the positive tick icon; only the texts, button and banner vary.
         */
        class Success(
            title: String,
            description: String,
            confirmButton: ClickableContent<String>,
            showDiscountBanner: Boolean,
        ) : UiState(
            title = title,
            description = description,
            icon = CircleModalIconParams(
                content = CircleModalIconParams.Content.Icon(R.drawable.control_tick_large),
                type = CircleModalIconParams.Type.Positive,
            ),
            confirmButton = confirmButton,
            showDiscountBanner = showDiscountBanner,
        )

        /**
         * Texts are resolved when the state is constructed, and the icon is the warning hourglass.
         */
        class WaitingForConfirmation(
            resourcesResolver: BasicResourcesResolver,
            showDiscountBanner: Boolean,
            confirmButtonClicked: () -> Unit,
        ) : UiState(
            title = resourcesResolver.getString(R.string.booking_confirm_need_confirmation),
            description = resourcesResolver.getString(R.string.booking_confirm_success_extra_unconfirmed),
            icon = CircleModalIconParams(
                content = CircleModalIconParams.Content.Icon(R.drawable.misc_hourglass),
                type = CircleModalIconParams.Type.Warning,
            ),
            confirmButton = ClickableContent(resourcesResolver.getString(R.string.got_it), confirmButtonClicked),
            showDiscountBanner = showDiscountBanner,
        )
    }

    companion object {
        /**
         * The threshold in hours at or above which the confirmed description leaves out the
         * reminder info.
         */
        private const val BOOKING_REMINDER_DELAY_IN_HOURS = 26
    }
}
