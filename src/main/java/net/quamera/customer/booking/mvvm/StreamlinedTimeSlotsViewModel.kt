/*
 * Drives the streamlined booking screen from a few private state flows: the current draft, the
 * shown date, that date's slots, the staffers, the calendar markers and a full-screen error. They
 * are combined into uiState, which the screen renders. init opens the draft once, and every server
 * answer carrying a draft reaches onDraftChanged through onAppointmentResponse or beBackWithData.
 * onDraftChanged then decides which of slots, calendar and staffers to fetch again. Server
 * messages about changes leave through modifications, and each request or next screen gets the
 * current draft's id and version.
 */
package net.quamera.customer.booking.mvvm

import androidx.annotation.StringRes
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.viewModelScope
import java.time.LocalDate
import java.time.LocalTime
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.launch
import net.quamera.common.ui.buttons.ActionButtonParams
import net.quamera.common.ui.calendar.CalendarParams
import net.quamera.common.ui.calendar.TimeSlotParams
import net.quamera.customer.basic.R
import net.quamera.customer.basic.android.views.compose.ServiceBadgeParams
import net.quamera.customer.basic.logic.navigation.booking.StreamlinedTimeSlotsEntryDataObject
import net.quamera.customer.basic.logic.navigation.booking.StreamlinedTimeSlotsExitDataObject
import net.quamera.customer.basic.logic.navigation.booking.StreamlinedTimeSlotsMode
import net.quamera.customer.basic.logic.viewmodels.resolve
import net.quamera.customer.booking.base.resolvers.Resolvers
import net.quamera.customer.booking.base.viewmodel.BaseViewModel
import net.quamera.customer.booking.mvvm.ParamsMappers.toSingleTimeSlotAppointmentBoxParams
import net.quamera.customer.booking.mvvm.StafferParamsMapper.toStafferListItemParams
import net.quamera.customer.booking.mvvm.StaffersUtils.requestChangeStaffer
import net.quamera.customer.booking.mvvm.StaffersUtils.requestFetchStaffers
import net.quamera.customer.booking.mvvm.addons.AddonsSelectionViewModel
import net.quamera.customer.booking.mvvm.mobileserviceaddress.MobileServiceAddressViewModel
import net.quamera.customer.booking.mvvm.reviewconfirm.ReviewAndConfirmEntryDataObjectFactory
import net.quamera.customer.booking.mvvm.reviewconfirm.ReviewAndConfirmViewModel
import net.quamera.customer.booking.mvvm.services.ServicesViewModel
import net.quamera.customer.booking.networking.request.api.calendar.FetchCalendarDataRequest
import net.quamera.customer.booking.networking.request.api.note.AddCustomerNoteRequest
import net.quamera.customer.booking.networking.request.api.subbooking.RemoveSubbookingRequest
import net.quamera.customer.booking.networking.request.api.timeslots.ChangeTimeSlotRequest
import net.quamera.customer.booking.networking.request.api.timeslots.FetchTimeSlotsRequest
import net.quamera.customer.booking.networking.request.api.timeslots.SetFirstAvailableTimeSlotRequest
import net.quamera.customer.booking.networking.request.params.appointment.CreateDraftAppointmentBodyParams
import net.quamera.customer.booking.networking.request.params.appointment.CreateDraftFromAppointmentRecommendationBodyParams
import net.quamera.customer.booking.networking.request.params.appointment.MetaParams
import net.quamera.customer.booking.networking.request.params.bookagain.BookAgainParams
import net.quamera.customer.booking.networking.request.params.common.DateRangeParams
import net.quamera.customer.booking.networking.request.params.note.AddCustomerNoteParams
import net.quamera.customer.booking.networking.request.params.subbooking.RemoveSubbookingParams
import net.quamera.customer.booking.networking.request.params.timeslots.ChangeTimeslotParams
import net.quamera.customer.booking.networking.request.params.timeslots.DateTimeSlotParams
import net.quamera.customer.booking.networking.request.params.timeslots.SetFirstAvailableTimeslotParams
import net.quamera.customer.booking.networking.response.appointment.Appointment
import net.quamera.customer.booking.networking.response.appointment.AppointmentResponse
import net.quamera.customer.booking.networking.response.appointment.isMobileBooking
import net.quamera.customer.booking.networking.response.appointment.isOnlineBooking
import net.quamera.customer.booking.networking.response.calendar.CalendarDay
import net.quamera.customer.booking.networking.response.timeslots.TimeSlotItem
import net.quamera.customer.booking.utils.DraftsUtils.requestBookAgainAppointment
import net.quamera.customer.booking.utils.DraftsUtils.requestCreateDraftAppointment
import net.quamera.customer.booking.utils.DraftsUtils.requestCreateDraftFromAppointmentRecommendation
import net.quamera.customer.booking.utils.DraftsUtils.requestEditDraftAppointment
import net.quamera.customer.booking.views.FullScreenErrorParams
import net.quamera.customer.booking.views.SingleTimeSlotAppointmentBoxParams
import net.quamera.customer.booking.views.SummaryParams
import net.quamera.customer.booking.views.mobileserviceaddress.MobileDetailsParams
import net.quamera.customer.booking.views.staffers.StafferListItemParams
import net.quamera.common.ui.utils.ClickableItem
import net.quamera.kmp.common.logic.navigation.CommonExitDataObject
import net.quamera.shared.resources.text.textResource

/**
 * The streamlined booking screen: it opens a draft for the chosen service (or the appointment to
 * book again or to change), then lets the customer pick a staffer, a day and a time, add or remove
 * services, leave a note, and continue to review and confirm.
 */
class StreamlinedTimeSlotsViewModel(
    private val data: StreamlinedTimeSlotsEntryDataObject,
    resolvers: Resolvers,
) : BaseViewModel<StreamlinedTimeSlotsEntryDataObject>(resolvers) {

    /**
     * All three states expose the same fields, so the screen can read them without checking the
     * subtype; Error and Empty fill them with nulls and Loading.
     */
    sealed class UiState {
        @get:StringRes
        abstract val headerTitleRes: Int
        abstract val staffersState: StaffersState?
        abstract val calendarParams: CalendarParams.TimeSlots?
        abstract val timeSlotsState: TimeSlotsState
        abstract val servicesState: ServicesState?
        abstract val summaryParams: SummaryParams?

        data class Data(
            override val headerTitleRes: Int,
            override val staffersState: StaffersState?,
            override val calendarParams: CalendarParams.TimeSlots?,
            override val timeSlotsState: TimeSlotsState,
            override val servicesState: ServicesState?,
            override val summaryParams: SummaryParams?,
        ) : UiState()

        /**
         * Before the draft exists: only the header and the loader are shown.
         */
        data class Empty(
            override val headerTitleRes: Int,
            override val staffersState: StaffersState? = null,
            override val calendarParams: CalendarParams.TimeSlots? = null,
            override val timeSlotsState: TimeSlotsState = TimeSlotsState.Loading,
            override val servicesState: ServicesState? = null,
            override val summaryParams: SummaryParams? = null,
        ) : UiState()

        /**
         * Its default title is the booking one, but uiState always passes the mode's title.
         */
        data class Error(
            val fullScreenErrorParams: FullScreenErrorParams,
            override val headerTitleRes: Int = R.string.time_slot_book_appointment,
        ) : UiState() {
            override val staffersState: StaffersState? = null
            override val calendarParams: CalendarParams.TimeSlots? = null
            override val timeSlotsState: TimeSlotsState = TimeSlotsState.Loading
            override val servicesState: ServicesState? = null
            override val summaryParams: SummaryParams? = null
        }
    }

    data class StaffersState(
        val staffers: List<StafferListItemParams>,
    )

    /**
     * Loading covers both a day whose slots are still being fetched and the time before any date
     * is set; see toTimeSlotsState.
     */
    sealed class TimeSlotsState {
        data object Loading : TimeSlotsState()

        data class Data(val timeSlots: List<TimeSlotParams>) : TimeSlotsState()

        /**
         * The chosen day has no free slot; the button looks for the first free one after it.
         */
        data class EmptyOnDate(
            val avatar: String?,
            val title: String,
            val primaryButton: ActionButtonParams,
            val secondaryButton: ActionButtonParams?,
        ) : TimeSlotsState()

        /**
         * The business has no free slot at all for this draft.
         */
        data class Empty(
            val title: String,
            val description: String,
            val primaryButton: ActionButtonParams?,
            val secondaryButton: ActionButtonParams?,
        ) : TimeSlotsState()
    }

    /**
     * onClickAddService is nullable in the type, but toServicesState sets it in every case.
     */
    data class ServicesState(
        val serviceBadgeParams: ServiceBadgeParams?,
        val servicesParams: List<SingleTimeSlotAppointmentBoxParams>,
        val mobileDetailsParams: MobileDetailsParams?,
        val onClickAddService: (() -> Unit)?,
    )

    /**
     * Only Edit gets the change-appointment title; Create, BookAgain and
     * FromAppointmentRecommendation all get the booking one.
     */
    private val headerTitleRes =
        if (data.mode is StreamlinedTimeSlotsMode.Edit) R.string.time_slot_change_appointment else R.string.time_slot_book_appointment

    /**
     * Null until the first draft arrives. This keeps uiState at Empty and lets onDraftChanged
     * recognise the first draft.
     */
    private val appointment = MutableStateFlow<Appointment?>(null)
    private val selectedDate = MutableStateFlow<LocalDate?>(null)
    /**
     * Null means not loaded: fetchTimeSlots clears it before each request, and a failed request
     * leaves it null, which toTimeSlotsState shows as Loading.
     */
    private val timeSlots = MutableStateFlow<Map<LocalDate, List<TimeSlotItem>>?>(null)
    private val staffers = MutableStateFlow<List<StafferListItemParams>?>(null)
    /**
     * Stays empty until fetchCalendar succeeds; a failed request shows no error and leaves the
     * calendar without markers.
     */
    private val calendar = MutableStateFlow<Map<LocalDate, CalendarDay>>(emptyMap())
    /**
     * Set only when opening the draft fails; uiState then shows the error whatever the other flows
     * hold.
     */
    private val error = MutableStateFlow<FullScreenErrorParams?>(null)

    /**
     * With UNLIMITED capacity, trySend never fails for lack of room, so messages queue until the
     * screen collects them; through receiveAsFlow each message goes to one collector only.
     */
    private val modificationsChannel = Channel<String>(Channel.UNLIMITED)

    /**
     * Messages about what the server changed in the draft (a moved slot, a removed add-on), one
     * snackbar each.
     */
    val modifications: Flow<String> = modificationsChannel.receiveAsFlow()

    /**
     * The note typed so far; it is sent with the draft when the customer continues.
     */
    var customerNotes: String by mutableStateOf("")
        private set

    /**
     * The inner combine bundles date, slots and calendar so that four flows go into the outer one.
     * The calendar value itself is dropped: it is there only so new markers trigger a rebuild, and
     * toCalendarParams reads calendar.value instead. The order of cases matters: an error beats
     * everything, then a missing draft gives Empty. Eagerly starts collecting at once, so uiState
     * holds Empty before the first draft.
     */
    val uiState: StateFlow<UiState> = combine(
        appointment,
        combine(selectedDate, timeSlots, calendar) { date, slots, _ -> date to slots },
        staffers,
        error,
    ) { appointment, (date, slots), staffers, error ->
        when {
            error != null -> UiState.Error(error, headerTitleRes)
            appointment == null -> UiState.Empty(headerTitleRes)
            else -> UiState.Data(
                headerTitleRes = headerTitleRes,
                staffersState = staffers?.let { StaffersState(it) },
                calendarParams = date?.let { toCalendarParams(it) },
                timeSlotsState = toTimeSlotsState(appointment, date, slots),
                servicesState = toServicesState(appointment),
                summaryParams = SummaryParams(
                    price = appointment.total,
                    duration = appointment.duration,
                    buttonLabel = getString(R.string.continue_label),
                    onButtonClicked = ::onContinueClicked,
                ),
            )
        }
    }.stateIn(viewModelScope, SharingStarted.Eagerly, UiState.Empty(headerTitleRes))

    init {
        // The draft is opened once per view model; on failure appointment stays null and error is
        // set.
        viewModelScope.launch { openDraft() }
    }

    private suspend fun openDraft() {
        val meta = MetaParams.create(data.bookingSource.value, cacheResolver)
        // Each mode calls a different draft request, but all four give a result holding a draft,
        // so one fold handles them. In Create mode a missing variantId is sent as 0. On failure,
        // the error screen's button and top icon both lead back through backPressed.
        when (val mode = data.mode) {
            is StreamlinedTimeSlotsMode.Create -> requestCreateDraftAppointment(
                CreateDraftAppointmentBodyParams(
                    businessId = data.businessId,
                    serviceVariantId = data.variantId ?: 0,
                    stafferId = data.stafferId,
                    bookedFrom = mode.bookedFrom,
                    meta = meta,
                )
            )
            is StreamlinedTimeSlotsMode.BookAgain -> requestBookAgainAppointment(BookAgainParams(mode.appointmentId, meta))
            is StreamlinedTimeSlotsMode.Edit -> requestEditDraftAppointment(mode.appointmentId)
            is StreamlinedTimeSlotsMode.FromAppointmentRecommendation -> requestCreateDraftFromAppointmentRecommendation(
                CreateDraftFromAppointmentRecommendationBodyParams(mode.recommendationId, meta)
            )
        }.fold(
            onSuccess = { onDraftChanged(it) },
            onFailure = {
                error.value = FullScreenErrorParams(
                    titleRes = R.string.streamlined_booking_timeslot_not_found_error_title,
                    descriptionRes = textResource(R.string.streamlined_booking_timeslot_not_found_error_default_description),
                    primaryButton = ActionButtonParams.createSecondary(
                        text = getString(R.string.go_back),
                        onClick = ::backPressed,
                    ),
                    topIcon = ClickableItem.Show(::backPressed),
                )
            },
        )
    }

    /**
     * Every change of the draft lands here: the slots, staffers and calendar follow its day.
     */
    private fun onDraftChanged(newAppointment: Appointment) {
        val previous = appointment.value
        // True only for the first draft to arrive; later drafts, including those coming back from
        // other screens, see a non-null previous.
        val firstDraft = previous == null
        appointment.value = newAppointment
        if (firstDraft) {
            // The note is seeded from the first draft only, so later drafts never overwrite what
            // the customer has typed.
            customerNotes = newAppointment.customerNote.orEmpty()
        }
        // Fallback order: the draft's booked day, else the day already shown, else today. For
        // example, a draft without a slot keeps the date the customer was browsing.
        val date = newAppointment.bookedFrom?.toLocalDate() ?: selectedDate.value ?: LocalDate.now()
        // A picked slot moves the draft and may give its items other free staffers, which leaves the
        // slots as they are; another staffer, service or add-on at the same time changes them.
        val draftShapeChanged = previous?.bookedFrom == newAppointment.bookedFrom && (previous?.duration != newAppointment.duration ||
            previous?.subbookings?.map { it.id to it.staffer?.id } != newAppointment.subbookings?.map { it.id to it.staffer?.id })
        // Slots are fetched again when the day changes, when none are loaded (first draft, or a
        // failed or pending fetch), or when the draft's shape changed. For example, another
        // staffer at the same 10:00 makes draftShapeChanged true and refetches the same day, while
        // moving from 10:00 to 11:00 on that day leaves the slots alone.
        if (date != selectedDate.value || timeSlots.value == null || draftShapeChanged) {
            selectedDate.value = date
            fetchTimeSlots(date)
        }
        if (firstDraft) {
            // The calendar is fetched once, for the first draft's date; later date changes do not
            // fetch it again.
            fetchCalendar(date)
        }
        // Staffers are refetched after every draft change, even when the slots are kept.
        fetchStaffers(newAppointment)
    }

    private fun onAppointmentResponse(response: AppointmentResponse) {
        // Messages are queued before the new draft is applied. Entries without a message are
        // skipped, and a response without an appointment only yields messages.
        response.modifications.orEmpty().mapNotNull { it.message }.forEach { modificationsChannel.trySend(it) }
        response.appointment?.let { onDraftChanged(it) }
    }

    private fun fetchTimeSlots(date: LocalDate) {
        // Without a draft id nothing is fetched and timeSlots keeps its value.
        val draftId = appointment.value?.id ?: return
        // Cleared first so the screen shows Loading instead of the previous day's slots under the
        // new date.
        timeSlots.value = null
        viewModelScope.launch {
            // The request covers only the given day, since start and end are both that date.
            resolve(
                call = getRequestEndpoint(FetchTimeSlotsRequest::class.java)
                    .postFetchTimeSlots(draftId, DateRangeParams(start = date, end = date)),
                showLoader = false,
            ).onSuccess {
                // A missing map is stored as empty, so the day shows as EmptyOnDate rather than
                // Loading.
                timeSlots.value = it.timeslotsByDate.orEmpty()
            }
        }
    }

    /**
     * Availability markers for the shown month and the next one.
     */
    private fun fetchCalendar(date: LocalDate) {
        val draftId = appointment.value?.id ?: return
        viewModelScope.launch {
            // The range runs from day 1 of the date's month to the last day of the next month.
            // plusMonths clamps the day, so day 31 plus one month gives day 30 of a 30-day month,
            // but withDayOfMonth(lengthOfMonth()) then moves it to that month's last day anyway.
            resolve(
                call = getRequestEndpoint(FetchCalendarDataRequest::class.java)
                    .postFetchCalendarData(draftId, DateRangeParams(start = date.withDayOfMonth(1), end = date.plusMonths(1).withDayOfMonth(date.plusMonths(1).lengthOfMonth()))),
                showLoader = false,
                showErrorFromException = false,
            ).onSuccess {
                calendar.value = it.calendarDayByDate.orEmpty()
            }
        }
    }

    private fun fetchStaffers(appointment: Appointment) {
        // Only the first subbooking's staffers are fetched; with no subbookings nothing is fetched
        // and the staffers list keeps its value.
        val subbooking = appointment.subbookings?.firstOrNull() ?: return
        viewModelScope.launch {
            requestFetchStaffers(
                draftId = appointment.id,
                subbookingId = subbooking.id,
                showLoader = false,
                showErrorFromException = false,
            ).onSuccess { availability ->
                staffers.value = with(StafferParamsMapper) {
                    // Ratings are passed empty. The selected staffer and time come from the first
                    // subbooking, and a tap changes that subbooking's staffer.
                    availability.toStafferListItemParams(
                        selectedStafferId = subbooking.staffer?.id,
                        selectedTimeSlot = subbooking.bookedFrom?.toLocalTime(),
                        stafferRatings = emptyMap(),
                        resourcesResolver = resourcesResolver,
                        onClick = { stafferId -> onStafferClicked(subbooking.id, stafferId) },
                    )
                }
            }
        }
    }

    /**
     * selectedDate is the day being browsed, and slotSelectedDate is the day the draft is booked
     * on; they differ while the customer looks at another day. Only working days are highlighted,
     * and only days with a slotsAmountMarker get a marker.
     */
    private fun toCalendarParams(date: LocalDate): CalendarParams.TimeSlots = CalendarParams.TimeSlots(
        isWeekCalendar = true,
        selectedDate = date,
        slotSelectedDate = appointment.value?.bookedFrom?.toLocalDate(),
        highlightedDates = calendar.value.filterValues { it.isWorkingDay }.keys,
        timeMarkerParamsByDate = calendar.value.mapNotNull { (day, calendarDay) ->
            calendarDay.slotsAmountMarker?.let { day to with(ParamsMappers) { it.toTimeMarkerParams() } }
        }.toMap(),
        timeMarkerLegend = CalendarParams.TimeSlots.TimeMarkerLegend(
            availableTimeSlotsLabel = getString(R.string.time_slots_bar_slots_available),
            greenTimeMarkerLabel = getString(R.string.streamlined_booking_highest_availability),
            yellowTimeMarkerLabel = getString(R.string.low_availability_badge),
            redTimeMarkerLabel = getString(R.string.no_availability_left_title),
        ),
        onSelectedDateChanged = ::onDateSelected,
    )

    private fun toTimeSlotsState(
        appointment: Appointment,
        date: LocalDate?,
        slots: Map<LocalDate, List<TimeSlotItem>>?,
    ): TimeSlotsState {
        // A missing date or slot map means a fetch is pending or failed, so the state is Loading.
        if (date == null || slots == null) return TimeSlotsState.Loading
        // Slots without a time are dropped, so a day with only such entries counts as empty.
        val daySlots = slots[date].orEmpty().filter { it.time != null }
        if (daySlots.isEmpty()) {
            // The button searches for the first free slot starting from the shown date; the avatar
            // is the first subbooking's staffer photo, if it has one.
            return TimeSlotsState.EmptyOnDate(
                avatar = appointment.subbookings?.firstOrNull()?.staffer?.photoUrl,
                title = getString(R.string.time_slot_no_available),
                primaryButton = ActionButtonParams.createSecondary(
                    text = getString(R.string.time_slot_find_first_available),
                    onClick = { onFindFirstAvailableClicked(date) },
                ),
                secondaryButton = null,
            )
        }
        // A slot is marked only when the draft is booked on the shown day; for example, a draft at
        // 10:00 on Monday marks nothing while Tuesday is shown.
        val selectedTime = appointment.bookedFrom?.takeIf { it.toLocalDate() == date }?.toLocalTime()
        return TimeSlotsState.Data(
            daySlots.map { slot ->
                with(ParamsMappers) {
                    // The !! holds because the filter above kept only slots with a time.
                    slot.time!!.toTimeSlotParams(
                        isSelected = slot.time == selectedTime,
                        promotion = slot.promotion,
                        onClick = { onTimeSlotClicked(date, slot.time) },
                    )
                }
            }
        )
    }

    private fun toServicesState(appointment: Appointment): ServicesState {
        val subbookings = appointment.subbookings.orEmpty()
        return ServicesState(
            serviceBadgeParams = when {
                // The mobile check comes first, so a draft that passes both checks shows the
                // Mobile badge.
                appointment.isMobileBooking() -> ServiceBadgeParams.Mobile
                appointment.isOnlineBooking() -> ServiceBadgeParams.Online
                else -> null
            },
            servicesParams = subbookings.mapNotNull { subbooking ->
                with(ParamsMappers) {
                    // mapNotNull drops any subbooking the mapper gives null for. Remove is offered
                    // only when the draft has more than one service, so the last one cannot be
                    // removed here.
                    subbooking.toSingleTimeSlotAppointmentBoxParams(
                        resolveString = ::getString,
                        onStaffClientChangeClick = { onChangeStafferClicked(subbooking.id) },
                        onRemoveClick = if (subbookings.size > 1) ({ onRemoveServiceClicked(subbooking.id) }) else null,
                        onPremiumTimeSlotClick = null,
                        onAddonsClick = { onAddonsClicked(subbooking.id) },
                    )
                }
            },
            mobileDetailsParams = appointment.mobileDetails?.price?.let {
                // Mobile details appear only when the draft has a mobile price, and the travel fee
                // link gets no click handler.
                MobileDetailsParams(price = it, onTravelFeeAndPolicyClick = null)
            },
            onClickAddService = ::onAddServiceClicked,
        )
    }

    /**
     * A null date is ignored. Picking a day refetches only that day's slots; the draft, staffers
     * and calendar stay as they are.
     */
    fun onDateSelected(date: LocalDate?) {
        date ?: return
        selectedDate.value = date
        fetchTimeSlots(date)
    }

    /**
     * Needs the draft, its id and its version, and does nothing if any is missing. The version
     * goes with the request, and the returned draft goes through onAppointmentResponse.
     */
    private fun onTimeSlotClicked(date: LocalDate, time: LocalTime) {
        val draft = appointment.value ?: return
        val draftId = draft.id ?: return
        val version = draft.version ?: return
        viewModelScope.launch {
            resolve(
                call = getRequestEndpoint(ChangeTimeSlotRequest::class.java)
                    .postChangeTimeSlot(draftId, ChangeTimeslotParams(version, DateTimeSlotParams(date, time))),
            ).onSuccess(::onAppointmentResponse)
        }
    }

    /**
     * Searches from the given date. If the returned draft is booked on another day, onDraftChanged
     * moves selectedDate there and fetches that day's slots.
     */
    private fun onFindFirstAvailableClicked(date: LocalDate) {
        val draft = appointment.value ?: return
        val draftId = draft.id ?: return
        val version = draft.version ?: return
        viewModelScope.launch {
            resolve(
                call = getRequestEndpoint(SetFirstAvailableTimeSlotRequest::class.java)
                    .postSetFirstAvailableTimeSlot(draftId, SetFirstAvailableTimeslotParams(version, date)),
            ).onSuccess(::onAppointmentResponse)
        }
    }

    /**
     * Only a StafferChangeException's message reaches the screen, as a modification; any other
     * failure is not handled here.
     */
    private fun onStafferClicked(subbookingId: String?, stafferId: Int) {
        val draft = appointment.value ?: return
        viewModelScope.launch {
            requestChangeStaffer(
                draftId = draft.id,
                version = draft.version,
                subbookingId = subbookingId,
                stafferId = stafferId,
            ).onSuccess(::onAppointmentResponse)
                .onFailure { throwable ->
                    (throwable as? StaffersUtils.StafferChangeException)?.let { modificationsChannel.trySend(it.error) }
                }
        }
    }

    /**
     * Each ?: return inside the constructor call returns from this whole function. Nothing is
     * opened unless the draft id, version, subbooking id and the subbooking's booked time are all
     * present.
     */
    private fun onChangeStafferClicked(subbookingId: String?) {
        val draft = appointment.value ?: return
        val subbooking = draft.subbookings?.firstOrNull { it.id == subbookingId } ?: return
        navigateTo(
            StafferSelectionViewModel.StafferSelectionEntryDataObject(
                businessId = data.businessId,
                draftId = draft.id ?: return,
                version = draft.version ?: return,
                subbookingId = subbookingId ?: return,
                selectedTimeSlot = subbooking.bookedFrom?.toLocalTime() ?: return,
                selectedStafferId = subbooking.staffer?.id,
            )
        )
    }

    /**
     * A null subbookingId ends the coroutine before any request is sent.
     */
    private fun onRemoveServiceClicked(subbookingId: String?) {
        val draft = appointment.value ?: return
        val draftId = draft.id ?: return
        val version = draft.version ?: return
        viewModelScope.launch {
            resolve(
                call = getRequestEndpoint(RemoveSubbookingRequest::class.java)
                    .postRemoveSubbooking(draftId, RemoveSubbookingParams(subbookingId ?: return@launch, version)),
            ).onSuccess(::onAppointmentResponse)
        }
    }

    /**
     * The add-ons screen gets the whole draft and an empty availableAddons list; its result comes
     * back through beBackWithData.
     */
    private fun onAddonsClicked(subbookingId: String?) {
        val draft = appointment.value ?: return
        navigateTo(
            AddonsSelectionViewModel.AddonsEntryDataObject(
                appointment = draft,
                subbookingId = subbookingId ?: return,
                availableAddons = emptyList(),
            )
        )
    }

    /**
     * The chosen services come back as ServicesViewModel.ExitDataObject.Success in beBackWithData,
     * which applies the returned draft.
     */
    private fun onAddServiceClicked() {
        val draft = appointment.value ?: return
        navigateTo(
            ServicesViewModel.EntryDataObject(
                draftId = draft.id ?: return,
                versionId = draft.version ?: return,
                businessId = data.businessId,
                bookingSource = data.bookingSource,
            )
        )
    }

    /**
     * Only updates the local note; nothing is sent until the customer continues.
     */
    fun onCustomerNotesChanged(notes: String) {
        customerNotes = notes
    }

    /**
     * The snackbar was closed by hand; nothing more is pending for it.
     */
    fun onModificationDismissed() = Unit

    /**
     * The note is saved only when it differs from the draft's note. On success the saved draft
     * replaces both appointment and current. On failure the coroutine stops and the customer stays
     * on this screen. A success without an appointment carries on with the draft as it was.
     */
    private fun onContinueClicked() {
        val draft = appointment.value ?: return
        val draftId = draft.id ?: return
        viewModelScope.launch {
            var current = draft
            if (customerNotes != draft.customerNote.orEmpty()) {
                resolve(
                    call = getRequestEndpoint(AddCustomerNoteRequest::class.java)
                        .postAddCustomerNote(draftId, AddCustomerNoteParams(customerNotes, draft.version.orEmpty())),
                ).onSuccess { response -> response.appointment?.let { current = it; appointment.value = it } }
                    .onFailure { return@launch }
            }
            navigateToNextStep(current)
        }
    }

    /**
     * Needs the draft id and version. The cases are checked in order: a mobile booking without a
     * customer address goes to the address screen, then a draft with service questions goes to the
     * question form, and any other draft goes to review and confirm. For example, a mobile draft
     * that has an address and questions goes to the question form.
     */
    private fun navigateToNextStep(draft: Appointment) {
        val draftId = draft.id ?: return
        val version = draft.version ?: return
        val business = draft.business
        navigateTo(
            when {
                draft.isMobileBooking() && draft.mobileDetails?.customerAddress == null -> MobileServiceAddressViewModel.EntryDataObject(
                    appointment = draft,
                    draftId = draftId,
                    version = version,
                    businessId = data.businessId,
                    listingId = data.listingId,
                    bookingSource = data.bookingSource,
                    mode = data.mode,
                )
                draft.hasServiceQuestions -> QuestionFormViewModel.EntryDataObject(
                    draftId = draftId,
                    versionId = version,
                    businessId = data.businessId,
                    listingId = data.listingId,
                    bookingSource = data.bookingSource,
                    businessName = business?.name,
                    businessLogoUrl = business?.logoUrl,
                    mode = data.mode,
                    showMedicalConsent = draft.showMedicalConsent,
                )
                else -> ReviewAndConfirmEntryDataObjectFactory.create(
                    draftId = draftId,
                    versionId = version,
                    businessId = data.businessId,
                    listingId = data.listingId,
                    bookingSource = data.bookingSource,
                    businessName = business?.name,
                    businessLogoUrl = business?.logoUrl,
                    mode = data.mode,
                    showMedicalConsent = draft.showMedicalConsent,
                    externalToolsResolver = externalToolsResolver,
                )
            }
        )
    }

    /**
     * Handles results from the next screens. Those that carry a draft pass it to onDraftChanged,
     * and findNextSlot starts a first-available search from the shown date. For the address screen
     * the draft is applied first, so the search uses the new draft's id and version. Other results
     * are ignored.
     */
    override fun beBackWithData(data: CommonExitDataObject) {
        when (data) {
            is ServicesViewModel.ExitDataObject.Success -> onDraftChanged(data.appointment)
            is StafferSelectionViewModel.StafferSelectionExitDataObject -> data.appointment?.let(::onDraftChanged)
            is AddonsSelectionViewModel.AddonsExitDataObject.Success -> data.appointment?.let(::onDraftChanged)
            is MobileServiceAddressViewModel.ExitDataObject -> {
                data.appointment?.let(::onDraftChanged)
                if (data.findNextSlot) selectedDate.value?.let(::onFindFirstAvailableClicked)
            }
            is QuestionFormViewModel.ExitDataObject -> if (data.findNextSlot) selectedDate.value?.let(::onFindFirstAvailableClicked)
            is ReviewAndConfirmViewModel.ExitDataObject -> if (data.findNextSlot) selectedDate.value?.let(::onFindFirstAvailableClicked)
            else -> Unit
        }
    }

    /**
     * Closes with no result, even after a draft was opened or changed.
     */
    override fun backPressed() {
        finishWithResult(StreamlinedTimeSlotsExitDataObject())
    }
}
